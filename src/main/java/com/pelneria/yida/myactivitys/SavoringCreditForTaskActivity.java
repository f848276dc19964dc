/*
 * Shows four beginner tasks, each worth 30 experience points, and adds "(已完成)" to a row when its
 * status string equals "1". onCreate sizes the title bar and builds the first labels from intent
 * extras. onStart then loads fresh task info on a background thread. Results come back through
 * CreditTaskHandler on the UI thread, where message 1001054 makes refreshTaskStatus rebuild the
 * labels from otherInfo. The other messages only close the loading dialog or show a toast.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.OtherInfoModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoadingDialog;
import com.pelneria.yida.widgets.RoundLinearLayout;

import java.lang.ref.WeakReference;

/**
 * 新手任务页
 */
public class SavoringCreditForTaskActivity extends BaseActivity  {
	private RelativeLayout titleBar;				//标题所在的层
	private ImageView backButton;					//后退按钮
	private TextView titleText;							//标题文字
	private TextView editText;
	private ScrollView scrollView;
	private LinearLayout contentLayout;

	private RoundLinearLayout roundContent;

	private View firstItemView;
	private TextView firstItemText;
	private View secondItemView;
	private TextView secondItemText;
	private View thirdItemView;
	private TextView thirdItemText;
	private View fourthItemView;
	private TextView fourthItemText;

	/**
	 * Completion flags for the four tasks, filled first from intent extras and later overwritten
	 * from otherInfo; the value "1" marks a task as done.
	 */
	private String publishTopic,pickup,joinDiscussion,userInfo;

	/**
	 * Copied from BaseApplication statics in readScreenMetrics and used only for sizing in
	 * layoutViews.
	 */
	private int screenWidth;
	private int screenHeight;
	private int titleBarHeight;
	private int iconSize;
	private LoadingDialog loadingDialog;
	/**
	 * fetchTaskInfo starts a load thread only while this is false.
	 */
	boolean requestSent;

	/**
	 * Created while the activity is constructed, so messages sent from worker threads are handled
	 * on that thread's looper, which lets the cases below touch views.
	 */
	CreditTaskHandler handler=new CreditTaskHandler(this);
	static class  CreditTaskHandler extends  Handler{
		/**
		 * Holds the activity weakly so queued messages do not keep a closed page in memory.
		 */
		WeakReference<SavoringCreditForTaskActivity> activityRef;
		CreditTaskHandler(SavoringCreditForTaskActivity activity){
			activityRef=new WeakReference<SavoringCreditForTaskActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			SavoringCreditForTaskActivity host=activityRef.get();
			// Drops late messages once the page is gone or closing, so no view is touched after
			// finish.
			if(host==null||host.isFinishing() ){
				return;
			}
			switch (msg.what){
				case 1001063:
					host.onRequestDone(msg.arg1);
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

				case 1001032:
					host.onIndexChanged(msg.arg1, msg.arg2);
					break;
				case 1001054:			//任务信息已加载，刷新完成状态
					host.refreshTaskStatus();
					break;
			}
		}
	}
	/**
	 * Read only by refreshTaskStatus; while it is null, that refresh changes nothing.
	 */
	OtherInfoModel otherInfo;




	/**
	 * Checks for null and isShowing, so it can be called even when no dialog was ever shown.
	 */
	private void dismissLoading(){
		if(loadingDialog!=null&&loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
	}


	/**
	 * Any finished request, whatever its type, only closes the loading dialog.
	 */
	private void onRequestDone(int reqType){
		dismissLoading();
	}
	private void onIndexChanged(int leftIndex,int rightIndex){

	}

	private void showToast(String txt){
		Toast toast = Toast.makeText(getApplicationContext(),
				txt, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Must run before layoutViews, which sizes views from these values; onCreate calls it first.
	 */
	private void readScreenMetrics(){
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.screenHeightPx;
		titleBarHeight=BaseApplication.gridGap;

		iconSize=BaseApplication.spacing;
	}
	private void onRequestFailed(int reqType){
		dismissLoading();
	}
	/**
	 * Request 500 returning 201 closes this page as well, so a screen opened from here can close
	 * both at once; super still runs in every case.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 500){
			if(resultCode == 201){
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * A missing extra leaves its field null until refreshTaskStatus replaces it.
	 */
	private void readIntentExtras(){
		Intent myIntent=getIntent();
		if(myIntent!=null){
			publishTopic=myIntent.getStringExtra("user_task_publish_topic");
			pickup=myIntent.getStringExtra("user_task_pickup");
			joinDiscussion=myIntent.getStringExtra("user_task_join_discussion");
			userInfo=myIntent.getStringExtra("user_task_user_info");
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readScreenMetrics();
		setContentView(R.layout.savoringcreditfortask_activity_layout);
		// Extras are read before initViews because the first row labels are built from them.
		readIntentExtras();
		initViews();
	}


	@Override
	protected void onStart() {
		super.onStart();
		// Runs every time the page becomes visible again, for example after returning from a task
		// screen, so finished tasks get marked.
		loadTaskData();
	}


	/**
	 * The first four children of roundContent must be the task rows in this order: user info, ask
	 * a question, favourite a log, join a group; each holds a tv_name_sciid text view. Example:
	 * userInfo "1" gives "完善用户信息  +30点经验(已完成)".
	 */
	private void initViews(){
		titleBar = (RelativeLayout)findViewById(R.id.rl_title_mytitlebar_id);
		titleText = (TextView)findViewById(R.id.tv_title_mytitlebar_id);
		editText=(TextView)findViewById(R.id.tv_edit_mytitlebar_id);
		backButton = (ImageView)findViewById(R.id.iv_back_title_mytitlebar_id);
		ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetY);
		editText.setVisibility(View.INVISIBLE);
		titleText.setText("新手任务");

		scrollView=(ScrollView)findViewById(R.id.sv_scftaid);
		contentLayout=(LinearLayout)findViewById(R.id.ll_sv_scftaid);
		roundContent=(RoundLinearLayout)findViewById(R.id.rll_content_scftaid);
		firstItemView=roundContent.getChildAt(0);
		firstItemText=(TextView)firstItemView.findViewById(R.id.tv_name_sciid);
		String firstStatus=ViewHelper.isEqualNonEmpty(userInfo,"1")?"(已完成)":"";
		firstItemText.setText("完善用户信息  +30点经验"+firstStatus);

		secondItemView=roundContent.getChildAt(1);
		secondItemText=(TextView)secondItemView.findViewById(R.id.tv_name_sciid);
		String secondStatus=ViewHelper.isEqualNonEmpty(publishTopic,"1")?"(已完成)":"";
		secondItemText.setText("问搭提问  +30点经验"+secondStatus);

		thirdItemView=roundContent.getChildAt(2);
		thirdItemText=(TextView)thirdItemView.findViewById(R.id.tv_name_sciid);
		String thirdStatus=ViewHelper.isEqualNonEmpty(pickup,"1")?"(已完成)":"";
		thirdItemText.setText("收藏时尚日志  +30点经验"+thirdStatus);
		fourthItemView=roundContent.getChildAt(3);
		fourthItemText=(TextView)fourthItemView.findViewById(R.id.tv_name_sciid);
		String fourthStatus=ViewHelper.isEqualNonEmpty(joinDiscussion,"1")?"(已完成)":"";
		fourthItemText.setText("加兴趣小组  +30点经验"+fourthStatus);
		layoutViews();
		bindClickListeners();
	}
	private void loadTaskData(){

		fetchTaskInfo();
	}
	/**
	 * Each row gets its own listener holding this activity; the favourite listener goes on the
	 * third row and the submit listener on the first.
	 */
	private void bindClickListeners(){
		backButton.setOnClickListener(new SavoringCreditForTaskCloseClickListener(this));
		thirdItemView.setOnClickListener(new SavoringCreditForTaskFavoriteClickListener(this));
		firstItemView.setOnClickListener(new SavoringCreditForTaskSubmitClickListener(this));
		secondItemView.setOnClickListener(new SavoringCreditForTaskBackClickListener(this));
		fourthItemView.setOnClickListener(new SavoringCreditForTaskChatClickListener(this));
	}

	private void layoutViews(){
		ViewHelper.setRelativeLayoutSize(titleBar, RelativeLayout.LayoutParams.MATCH_PARENT,  titleBarHeight);
		ViewHelper.setRelativeSizeAndMargins(backButton,titleBarHeight,titleBarHeight,iconSize, 10000);
		// Pads the square back button by a quarter of the bar height on each side; for a 120px bar
		// that is 30px, leaving a 60px icon.
		backButton.setPadding(titleBarHeight/4,titleBarHeight/4,titleBarHeight/4,titleBarHeight/4);
		ViewHelper.setRelativeSizeAndMargins(editText,titleBarHeight,titleBarHeight,10000, 10000);
		ViewHelper.setRelativeMargins(editText, 10000, 10000,iconSize,10000);

		// Fills the height below the title bar and is pushed down by the bar's height; for a
		// 1920px screen and a 120px bar that is 1800px.
		ViewHelper.setRelativeSizeAndMargins(scrollView,RelativeLayout.LayoutParams.MATCH_PARENT,screenHeight-titleBarHeight, 10000,titleBarHeight);

	}

	/**
	 * Each call that passes the check starts a new thread.
	 */
	private void fetchTaskInfo(){
		if(!requestSent){
			new Thread(new SavoringCreditForTaskInfoLoadRunnable(this)).start();
		}
	}
	/**
	 * Rebuilds the same four labels as initViews from the loaded model; an exception only logs its
	 * stack trace and leaves the old labels.
	 */
	private  void refreshTaskStatus(){

		try{
			if(otherInfo!=null){
				publishTopic=otherInfo.getUser_task_publish_topic();
				pickup=otherInfo.getUser_task_pickup();
				joinDiscussion=otherInfo.getUser_task_join_discussion();
				userInfo=otherInfo.getUser_task_user_info();
				String firstStatus= ViewHelper.isEqualNonEmpty(userInfo,"1")?"(已完成)":"";
				firstItemText.setText("完善用户信息  +30点经验"+firstStatus);

				String secondStatus=ViewHelper.isEqualNonEmpty(publishTopic,"1")?"(已完成)":"";
				secondItemText.setText("问搭提问  +30点经验"+secondStatus);

				String thirdStatus=ViewHelper.isEqualNonEmpty(pickup,"1")?"(已完成)":"";
				thirdItemText.setText("收藏时尚日志  +30点经验"+thirdStatus);

				String fourthStatus=ViewHelper.isEqualNonEmpty(joinDiscussion,"1")?"(已完成)":"";
				fourthItemText.setText("加兴趣小组  +30点经验"+fourthStatus);
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}
}
