/*
 * Lists users whose name matches the "nameStr" extra, with a pull-to-refresh MyListView backed by
 * SimilarUserAdapter. loadUsers runs a load runnable on a worker thread. That runnable's reply
 * goes to parseUserPage, which fills pageBuffer and posts message 1001032. The handler then runs
 * applyResults on the UI thread, which either replaces the user list or appends a page to it. Taps
 * inside list items reach onItemAction, which opens chats, outfit details or user pages, or starts
 * a follow request on another thread.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.SimilarUserAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.GuangjieDarenArrayModel;
import com.pelneria.yida.models.SimilarUserModel;
import com.pelneria.yida.util.GuangjieParser;
import com.pelneria.yida.util.IntentNavigator;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoadingDialog;
import com.pelneria.yida.widgets.MyListView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Vector;

/**
 * 用户搜索结果页
 */
public class SearchUserResultActivity extends BaseActivity {

	private SimilarUserAdapter adapter;

	private RelativeLayout titleBar;				//标题所在的层
	private ImageView backButton;					//后退按钮
	private TextView titleText;							//标题文字
	private TextView editText;
	private RelativeLayout contentLayout;
	private int screenWidth;
	private int screenHeight;
	private int titleBarHeight;
	private int iconSize;
	MyListView listView;

	private LoadingDialog loadingDialog;
	String searchName;
	boolean loading;

	/**
	 * Entries per page; parseUserPage multiplies the page number by it to get the absolute index
	 * of the first entry in a batch.
	 */
	static int PAGE_SIZE = 20;    //每页显示的个数
	/**
	 * The list shown by the adapter; it is changed only in applyResults on the UI thread.
	 */
	Vector<SimilarUserModel> users = new Vector<SimilarUserModel>();

	/**
	 * Filled by parseUserPage on a worker thread and emptied by loadUsers before each load; a
	 * Vector is synchronized per call.
	 */
	private Vector<SimilarUserModel> pageBuffer=new Vector<SimilarUserModel>();
	UserSearchHandler handler=new UserSearchHandler(this);
	static class  UserSearchHandler extends  Handler{
		WeakReference<SearchUserResultActivity> activityRef;
		UserSearchHandler(SearchUserResultActivity activity){
			activityRef=new WeakReference<SearchUserResultActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// Ignores messages once the page is gone or finishing, so no destroyed views are
			// touched.
			SearchUserResultActivity host=activityRef.get();
			if(host==null||host.isFinishing() ){
				return;
			}
			switch (msg.what){
				case 1001063:
					host.onRefreshDone(msg.arg1);
					break;
				case 1001064:
					host.onRequestFailed(msg.arg1);
					break;
				case 1001021:
					host.showToast((String)msg.obj);
					break;
				case 1001036:
					host.dismissLoading();
					break;
				case 1001032:			//更新列表数据
					host.applyResults(msg.arg1, msg.arg2);
					break;

			}
		}
	}

	private void onRefreshDone(int reqType){
		// Only request type 0 stops the list's refresh indicator; every type closes the loading
		// dialog.
		if(reqType ==0){
			if(listView!=null)
				listView.finishRefresh();
		}
		dismissLoading();
	}
	private void dismissLoading(){
		if(loadingDialog!=null&&loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
	}
	/**
	 * whatType 0 is the only branch handled, and parseUserPage always sends 0. reqType -1 replaces
	 * the whole list. Any other value is the offset the page starts at, and the page is appended
	 * only when it equals the current size. Example: with 20 users shown, a page sent with reqType
	 * 20 is added, but a late copy of that page arrives when the size is 40 and is dropped.
	 */
	private void applyResults(int whatType,int reqType){

		if(whatType ==0){
			if(reqType==-1){
				users.clear();
				users.addAll(pageBuffer);
				adapter.setUsers(users);
			}else{
				if(reqType==users.size()){
					users.addAll(pageBuffer);
					adapter.setUsers(users);
				}
			}
		}
	}


	private void onRequestFailed(int reqType){
		if(reqType==0){
			if(listView!=null)
				listView.onLoadComplete();
		}
		dismissLoading();
	}
	/**
	 * 显示提示
	 *
	 *            提示信息
	 */
	private void showToast(String txt){
		Toast toast = Toast.makeText(getApplicationContext(), txt, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	/**
	 * Can be called from worker threads: the text goes through the handler and is shown by
	 * showToast on the UI thread.
	 */
	void postToast(String txt){

		Message msg=Message.obtain();
		msg.obj=txt;
		msg.what=1001021;
		handler.sendMessage(msg);
	}

	private void readScreenMetrics(){
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.screenHeightPx;
		titleBarHeight=BaseApplication.gridGap;

		iconSize=BaseApplication.spacing;

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 500){
			if(resultCode == 201){
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readScreenMetrics();
		setContentView(R.layout.similar_activity);
		readIntentExtras();
		// initViews ends by starting the first refresh, so the metrics and the search name must
		// already be set.
		initViews();
	}



	@Override
	protected void onStart() {
		super.onStart();

	}

	private void readIntentExtras(){
		Intent myIntent=getIntent();
		if(myIntent!=null){
			searchName=myIntent.getStringExtra("nameStr");
		}
	}


	private void initViews(){
		titleBar = (RelativeLayout)findViewById(R.id.rl_title_mytitlebar_id);
		titleText = (TextView)findViewById(R.id.tv_title_mytitlebar_id);
		editText=(TextView)findViewById(R.id.tv_edit_mytitlebar_id);
		backButton = (ImageView)findViewById(R.id.iv_back_title_mytitlebar_id);
		ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetY);
		editText.setVisibility(View.INVISIBLE);
		titleText.setText("搜索结果");
		contentLayout=(RelativeLayout)findViewById(R.id.rl_content_sa_id);
		// The list is created before layoutViews and bindListeners, which both use it.
		setupList();
		layoutViews();
		bindListeners();
		refreshList();
	}

	private void setupList(){
		listView = new MyListView(this);
		RelativeLayout.LayoutParams lps=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		// Places the list two spacing units below the top of the content area, for example 40px
		// when spacing is 20.
		lps.topMargin=iconSize*2;
		listView.setLayoutParams(lps);
		listView.setDivider(null);
		listView.setDividerHeight(0);
		adapter=new SimilarUserAdapter(this);
		listView.setAdapter(adapter);
		contentLayout.addView(listView);
	}

	private void layoutViews(){
		ViewHelper.setLinearLayoutSize(titleBar, RelativeLayout.LayoutParams.MATCH_PARENT,  titleBarHeight);
		ViewHelper.setRelativeSizeAndMargins(backButton,titleBarHeight,titleBarHeight,iconSize, 10000);
		backButton.setPadding(titleBarHeight/4,titleBarHeight/4,titleBarHeight/4,titleBarHeight/4);
		ViewHelper.setRelativeSizeAndMargins(editText,titleBarHeight,titleBarHeight,10000, 10000);
		ViewHelper.setRelativeMargins(editText, 10000, 10000,iconSize,10000);
	}
	private void refreshList(){

		// Starts the list's refresh state; loading then relies on the refresh listener registered
		// in bindListeners.
		listView.startRefreshing();
	}
	private void bindListeners(){
		backButton.setOnClickListener(new SearchUserResultCloseClickListener(this));
		adapter.setOnItemActionListener(new SearchUserItemCallback(this));
		listView.setOnRefreshListener(new SearchUserResultListListener(this));
	}
	/**
	 * Dispatches on the action string. Most actions act only when source is "daren", and each
	 * needs a non-null user; "buy", "tiwen" and "shoucang" do nothing here. Every exception,
	 * including an item index past the end of the image list, is caught and only logged.
	 */
	final void onItemAction(View v, int index, SimilarUserModel user, String source,
							String action, int item, String image) {
		try {
			if(ViewHelper.isEqualNonEmpty(action, "buy") ||ViewHelper.isEqualNonEmpty(action, "tiwen")
					|| ViewHelper.isEqualNonEmpty(action, "shoucang")){
				// 这几种动作在此页不做处理
			} else if(ViewHelper.isEqualNonEmpty("私聊", action)){
				if (user != null) {
					IntentNavigator.startPrivateChat3(this, user
							.getUser_id(), user.getUser_name());

				}
			}else if(ViewHelper.isEqualNonEmpty("图片", action)){
				if (ViewHelper.isEqualNonEmpty("daren", source)) {
					// item is the position of the tapped image in the user's image list, and its
					// id opens the outfit detail page.
					if(user != null && item>=0) {
						List<GuangjieDarenArrayModel> ai = user
								.getImage_info_list();
						if(ai!=null &&ai.size()>0){
							IntentNavigator.startMatchDressDetailActivity(
									this,
									ai.get(item).getId());
						}

					}
				}
			}else if(ViewHelper.isEqualNonEmpty("头像", action)){
				if (ViewHelper.isEqualNonEmpty("daren", source)) {
					if(user != null) {
						IntentNavigator.startOtherBoxActivityFromFind(this, user.getUser_level(), user.getUser_id());
					}
				}
			}else if(ViewHelper.isEqualNonEmpty("标题头像", action)){
				if (ViewHelper.isEqualNonEmpty("daren", source)) {
					if(user != null) {
						IntentNavigator.startOtherBoxActivityFromFind(this, user.getUser_level(), user.getUser_id());
					}
				}

			}else if(ViewHelper.isEqualNonEmpty("关注",action)){
				if (ViewHelper.isEqualNonEmpty("daren", source)) {
					if(user!=null) {
						followUser(user.getUser_id());
					}
				}
			}else if(ViewHelper.isEqualNonEmpty("已关注",action)){
				if (ViewHelper.isEqualNonEmpty("daren", source)) {
					postToast("已关注");
				}
			}else if(ViewHelper.isEqualNonEmpty("see_more",action)){
				if (ViewHelper.isEqualNonEmpty("daren", source)) {
					if(user != null) {
						IntentNavigator.startOtherBoxActivityFromFind(this, user.getUser_level(), user.getUser_id());
					}
				}
			}

		}catch (Exception e){
			e.printStackTrace();
		}
	}
	private void followUser(String id){
		// Each tap starts its own thread, so repeated taps send repeated follow requests.
		new Thread(new SearchUserAttentionRunnable(this,id)).start();
	}

	void loadUsers(boolean showSpinner){
		// Skips the call while loading is true. The buffer is cleared before the thread starts, so
		// parseUserPage always fills an empty buffer.
		if(!loading){
			pageBuffer.clear();
			new Thread(new SearchUserResultLoadRunnable(this, showSpinner)).start();
		}
	}

	/**
	 * Runs off the UI thread. Returns true only when the response is non-empty and parses into at
	 * least one user. A page's entries get absolute indexes whatType*PAGE_SIZE onward, and only
	 * those at or past reqType are buffered. Example: page 1 with reqType 20 buffers indexes 20 to
	 * 39. With reqType -1, every entry is kept.
	 */
	final boolean parseUserPage(String result, int whatType, int reqType) {

		if (!TextUtils.isEmpty(result)) {
			try {
				List batch = GuangjieParser.parseSimilarUserList(result);
				Log.i("msg", "okkkk"+batch.toString());
				if (batch.size() > 0) {
					int start = whatType * PAGE_SIZE;

					for (int i = 0; i < batch.size(); i++) {
						int index = start + i;
						SimilarUserModel sh = (SimilarUserModel) batch.get(i);
						if (sh == null) {
							// Null entries become empty models so the indexes of later entries
							// stay aligned.
							sh = new SimilarUserModel();
						}
						if (index>= reqType) {
							pageBuffer.add(sh);
						}
					}
					Message msg = Message.obtain();
					msg.arg1 = 0;
					msg.arg2=reqType;
					msg.what = 1001032;
					handler.sendMessage(msg);
					return true;
				} else {
					// An empty first page still posts the update, so a new search with no results
					// clears the old list; an empty later page posts nothing.
					if (whatType== 0) {
						Message msg = Message.obtain();
						msg.arg1 = 0;
						msg.arg2=reqType;
						msg.what = 1001032;
						handler.sendMessage(msg);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

}
