/*
 * Shows one fashion-club topic with its comment thread, and lets the user reply, praise comments
 * and attach pictures. onCreate runs initSizes before setContentView, reads the topic id from the
 * intent, then builds the list and starts the first load. Loading, publishing and praise requests
 * each run on a new Thread built from a task object. Results come back to the main thread as
 * messages to MessageHandler, which runs the matching activity method. The shared state is topic,
 * commentList and hotCommentList for the list, plus selectedPics and the reply target for the
 * comment being written.
 */
package com.pelneria.yida.myactivitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.FashionClubCommentAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.FashClubPicSeletedModel;
import com.pelneria.yida.models.FashClubUploadImageModel;
import com.pelneria.yida.models.FashionClubCmmtModel;
import com.pelneria.yida.models.FashionClubItemCmmtModel;
import com.pelneria.yida.models.FashionClubItemCmmtPicModel;
import com.pelneria.yida.models.FashionClubItemModel;
import com.pelneria.yida.util.FashionClubParser;
import com.pelneria.yida.util.ImageFileUtils;
import com.pelneria.yida.util.SystemUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.CircleBgTextView;
import com.pelneria.yida.widgets.CopyCpidDialog;
import com.pelneria.yida.widgets.FashClubDetailHeadLayout;
import com.pelneria.yida.widgets.LoadingDialog;
import com.pelneria.yida.widgets.MyListView;
import com.pelneria.yida.widgets.MyTextViewWithBound;
import com.pelneria.yida.widgets.SmallToolDialog;
import com.pelneria.yida.widgets.TopicPicDialog;
import com.pelneria.yida.widgets.ZhugeTracker;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FashClubCmmtActivity extends BaseActivity{

	//图片加载库
	private BitmapUtils bitmapUtils;
	private DisplayImageOptions imageOptions;
	private int screenWidth,screenHeight;
	private int headHeight;
	private int topMargin,unitSize;
	private int margin;
	private int sendSize,circleSize;
	private int thumbSize;
	private int circleMarginTop,circleMarginRight;
	private int editWidth,editMinHeight,editMaxHeight;
	private int circleTextSize,editTextSize;
	private int whiteColor;
	private int grayColor,blueColor;
	private boolean keyboardShown;
	private RelativeLayout titleBar;
	private ImageView backButton;
	private TextView titleText;
	private TextView editAction;
	private RelativeLayout contentLayout;//内容层
	MyListView commentListView;//列表的listview
	private FashionClubCommentAdapter commentAdapter;//列表的adapter
	private FashClubDetailHeadLayout headerLayout;//列表header view
	private int headPaddingLeft,headPaddingRight;
	private RelativeLayout bottomBar;//底部浮层
	EditText commentInput;//底部输入框
	private RelativeLayout picEntry;//底部图片选择项
	private ImageView picThumb;//底部选中的图片缩略图
	private MyTextViewWithBound picCountBound;//缩略图边框背景
	private CircleBgTextView picCountBadge;//图片数量角标
	private CopyCpidDialog hintPopup;//帮助窗口
	private LoadingDialog loadingDialog;
	private SmallToolDialog picPickerDialog;
	TopicPicDialog picChooser;
	FashClubPicSeletedModel selectedPics;//当前选中的图片数据模型
	//跳转数据项
	private String fromTag;
	String topicId;
	FashionClubCmmtModel topic;//该评论项的整个数据模型
	int fromPosition;//当前评论处的position
	//回复发送目标item数据
	String replyToUserId;
	String replyToUserName;
	boolean sending;//发送标记
	boolean loading;//更新的标记
	String lastSendKey;//上一次发送的评论的key，所有 xxxid+type就是一条评论
	List<FashionClubItemCmmtModel> commentList = new ArrayList<FashionClubItemCmmtModel>();//评论总列表
	private List<FashionClubItemCmmtModel> hotCommentList = new ArrayList<FashionClubItemCmmtModel>();
	/**
	 * Built in a field initializer while the activity is constructed on the main thread, so the
	 * no-argument Handler binds to the main looper and every message it handles can touch views.
	 */
	MessageHandler messageHandler = new MessageHandler(this);

	/**
	 * Runs on the main thread through message 1001063 and ends the list's pull-to-refresh
	 * indicator. It does nothing if the list has not been built yet.
	 */
	private void stopRefresh(int state)
	{
		if(commentListView != null)
			commentListView.finishRefresh();
	}
	/*
	* 重置屏幕的软键盘输入模式
	*
	* */
	private void resetSoftInputMode(Context context)
	{
		// This only acts when the window's current mode is exactly SOFT_INPUT_STATE_VISIBLE. It
		// sets the hidden state on the window and on the cached attributes, so a later
		// showKeyboard check sees the new mode. It is called from onPause and just before a
		// comment is sent.
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		if(lp.softInputMode ==  WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
		{
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;

		}
	}
	/**
	 * 回复某个评论
	 * @param fcicm
	 */
	void replyToComment(FashionClubItemCmmtModel fcicm) {
		// The input is cleared and the old reply target dropped before the new one is stored. When
		// the comment's author id is empty, the input stays blank and the next send is a plain
		// comment, not a reply. For a name "Ann" the input is prefilled with " @Ann: " (7
		// characters) and the caret is placed at index 7.
		if(fcicm != null)
		{
			if(commentInput != null)
			{
		  //弹出键盘
		  showKeyboard(this);
		  commentInput.setText("");
		  clearReplyTarget();
				String uid = fcicm.getFrom_user_id();
				String uname = fcicm.getFrom_user_name();
				if(!TextUtils.isEmpty(uid))
				{
					replyToUserId = uid;
					replyToUserName = uname;
					String pre = " @"+uname+": ";
					int preLen = pre.length();
					commentInput.setText(pre);
					commentInput.setSelection(preLen);
				}
			}
		}
	}
	void postToast(String info)
	{
		// Workers cannot show a Toast themselves, so they call this. The text travels as msg.obj
		// under code 1001021 and showToast runs on the main thread.
		Message msg = Message.obtain();
		msg.obj = info;
		msg.what = 1001021;
		messageHandler.sendMessage(msg);
	}
	/*
	*
	* 发送回复评论
	* */
	private void sendComment(String uploadInfo,String topicType,String uid,String qid)
	{
		// While sending is true, the request is refused with a toast instead of starting a second
		// publish thread. Otherwise the loading dialog is shown first, and the publish task
		// receives the topic id, comment type, text and target user id.
		if(!sending)
		{
			showLoadingDialog();
			Thread t = new Thread(new PublishCommentTask(this,qid,topicType,uploadInfo,uid));
			t.start();
		}
		else
			postToast("请稍后,话题正在发送中...");
	}
	/**
	 * 请求评论列表，init为true时代表刷新
	 * @param init
	 */
	void loadComments(boolean init) {
		// This is ignored while loading is true. On a refresh both lists are emptied before the
		// loader thread starts, so parseComments rebuilds them from scratch rather than appending
		// to stale rows.
		if(!loading)
		{
			if(init)
			{
				commentList.clear();
				hotCommentList.clear();
			}
			Thread t = new Thread(new CommentListLoader(this,init));
			t.start();
		}
	}
	/**
	 * 解析评论列表数据
	 * @param result
	 * @param state
	 */
	boolean  parseComments(String result,int state)
	{
		// Returns true only when the parser yields a model. Empty input, a null model or a thrown
		// exception all return false, and exceptions are only printed.
		boolean valid = false;
		if(!TextUtils.isEmpty(result))
		{
			try
			{
				FashionClubCmmtModel fccm = FashionClubParser.parseComment(result);
				if(fccm != null)
				{
					// State 0 is the first page or a refresh. Only then is the topic replaced, the
					// hot list taken and the header filled later.
					if(state == 0)
					{
						topic = fccm;//赋值全局评论的整个item数据
					}
					List<FashionClubItemCmmtModel> hotComments = fccm.getHot_list();
					if(hotComments != null && hotComments.size()>0)
					{
						// The first hot comment is tagged "host" on every page, but hot comments
						// are only appended to commentList when state is 0.
						FashionClubItemCmmtModel fcicm = hotComments.get(0);
						if(fcicm != null)
							fcicm.setIshost("host");
						if(state == 0)
						{
							hotCommentList = hotComments;
							commentList.addAll(hotComments);
						}
					}
					List<FashionClubItemCmmtModel> normalComments = fccm.getGeneral_list();
					if(normalComments != null && normalComments.size() > 0)
					{
						for(int i=0; i<normalComments.size(); i++)
						{
							FashionClubItemCmmtModel fcicm = normalComments.get(i);
							if(fcicm != null)
							{
								// On the first page, only the first general comment is tagged
								// "nomal". On later pages, general comments are just appended
								// after the existing rows.
								if(state == 0 && i==0)
									fcicm.setIshost("nomal");
								commentList.add(fcicm);
							}
						}
				  }
					
					// Message 1001032 makes refreshCommentList run on the main thread with the
					// same state. It is posted after commentList has been filled.
					Message msg = Message.obtain();
					msg.arg1 = state;
					msg.what = 1001032;
					messageHandler.sendMessage(msg);
					
					valid = true;
				}
				else
				{
					// When the parser returns null, the list is still redrawn for the first page
					// so that rows cleared by a refresh disappear. Later pages post nothing.
					if(state == 0)
					{
						Message msg = Message.obtain();
						msg.arg1 = state;
						msg.what = 1001032;
						messageHandler.sendMessage(msg);
					}
				}
			}catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return valid;
	}
	boolean isUploadComplete(List<FashClubUploadImageModel> fcuims)
	{
		// With no selected pictures this is always true. Otherwise the built list must have
		// exactly one entry per selection: for example, 3 selected and 2 built gives false.
		// buildUploadList drops null entries, so a shorter list makes this false.
		boolean valid = true;
		if(selectedPics != null)
		{
			List<FashionClubItemCmmtPicModel> selectedModels = selectedPics.getSelectedList();
			if(selectedModels != null && selectedModels.size()>0)
			{
				if(fcuims == null || fcuims.size()<=0 || fcuims.size() != selectedModels.size())
					valid = false;
			}
		}
		return valid;
	}
	//编辑完成后，重置列表状态
	private void resetAfterPublish() {
		// Runs on the main thread through message 1001005. Selection, input and reply target are
		// reset before the list is reloaded with init=true.
		showToast("+50点经验值");
		selectedPics = new  FashClubPicSeletedModel();
		if(commentInput != null)
		{
			clearReplyTarget();
			commentInput.setText("");
		}
		refreshPicPreview();
		loadComments(true);
	}
	private void stopLoadMore(int state)
	{
		if(commentListView != null)
			commentListView.onLoadComplete();
	}
	private void showKeyboard(Context context)
	{
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Only toggles the input method when the window mode is not SOFT_INPUT_STATE_VISIBLE.
		if(lp.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
		{
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	void showToast(String info)
	{
		// Shows a long toast centred on screen. It must run on the main thread, so background code
		// goes through postToast instead.
		Toast toast = Toast.makeText(getApplicationContext(), info, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	/**
	 * 跳转到用户个人页
	 * @param vip
	 * @param userId
	 */
	final  void openUserProfile(String vip,String userId)
	{
		// Nothing opens unless both the level and the user id are non-empty.
		if(!TextUtils.isEmpty(vip) && !TextUtils.isEmpty(userId))
		{
			Intent it = new Intent(this,NewOtherBoxActivity.class);
			it.putExtra("from", "NewOtherBoxActivity");
			it.putExtra("userId", userId);
			it.putExtra("level", vip);
			startActivity(it);
		}
	}
	private void showLoadingDialog()
	{
		// A new dialog is created whenever none exists or the current one is hidden. If one is
		// already showing, it is kept and no second dialog stacks on top.
		if(loadingDialog != null)
		{
			if(!loadingDialog.isShowing())
			{
				loadingDialog = new LoadingDialog(this);
				loadingDialog.show();
			}
		}
		else
		{
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show();
		}
	}
	private void refreshCommentList(int state)
	{
		// The header is only filled for the first page. The adapter always receives the whole
		// commentList.
		if(state == 0)
			fillHeader();
		commentAdapter.setComments(commentList);
	}
	/**
	 * 打开配搭详情页
	 * @param mid
	 */
	void openMatchDetail(String mid)
	{
		Intent it = new Intent(this, NewMatchDressDetailActivity.class);
		it.putExtra("flag", "HomeFragment");
		it.putExtra("id", mid);
		startActivity(it);
	}
	/**
	 * 打开大图显示
	 * @param surl
	 * @param furl
	 */
	final void openBigPic(String surl,String furl)
	{
		Intent it = new Intent(this, ShowBigPicActivity.class);
		it.putExtra("ourl", surl);
		it.putExtra("ourl", furl);
		startActivity(it);
		// Passing 0 for both animations opens the big picture with no transition.
		overridePendingTransition(0, 0);
	}
	private void dismissLoadingDialog()
	{
		// Runs through message 1001036 and closes the dialog only if it is showing.
		if(loadingDialog != null)
		{
			if(loadingDialog.isShowing())
				loadingDialog.dismiss();
		}
	}
	/**
	 * 喜欢/取消赞
	 * @param cmmtIndex
	 */
	void togglePraise(int cmmtIndex) {
		// Only the upper bound of the index is checked before reading the row.
		if(cmmtIndex < commentList.size())
		{
			FashionClubItemCmmtModel fcicm = commentList.get(cmmtIndex);
			if(fcicm != null)
			{
				String praiseNumStr = fcicm.getPraise_count();
				String hadPraise = fcicm.getSelf_praise();
				String cmmtId = fcicm.getComment_id();
				
				int praiseNum = SystemUtils.parseIntSafe(praiseNumStr);
				// The count is updated locally before the request is sent. Only a self_praise
				// value that isEqualNonEmpty matches to "0" counts as not yet praised; any other
				// value, including null, takes the unpraise branch. Example: count "5", self "0"
				// becomes "6" and "1", and type "1" is sent.
				if(ViewHelper.isEqualNonEmpty("0", hadPraise))
				{
					++praiseNum;
					fcicm.setPraise_count(""+praiseNum);
					fcicm.setSelf_praise("1");
					
					praiseComment(cmmtId,"1");
				}
				else
				{
					--praiseNum;
					// Unpraising from a count of "0", or from an unparsable count, stays at 0
					// instead of going negative.
					if(praiseNum < 0)
						praiseNum = 0;
					fcicm.setPraise_count(""+praiseNum);
					fcicm.setSelf_praise("0");
					
					praiseComment(cmmtId,"2");
				}
				commentAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 喜欢/取消赞评论
	 * @param cmmtId
	 * @param type
	 */
	private void praiseComment(String cmmtId, String type) {
		// The key joins the comment id and the type, so id "123" with type "1" gives "1231". No
		// thread is started when the key matches lastSendKey, and the task receives the key.
		String sendKey = cmmtId+type;
		if(!ViewHelper.isEqualNonEmpty(lastSendKey, sendKey))
		{
			Thread t = new Thread(new CommentReportTask(this,sendKey,cmmtId,type));
			t.start();
		}
	}
	boolean isCommentTag(String tag) {
	 return (!TextUtils.isEmpty(tag) && tag.startsWith("fccomment_"));
	}
	private void initSizes()
	{
		// The flag holds the result of enabling the fullscreen status bar. When it is false, the
		// translucent status bar is used instead. This runs before setContentView in onCreate.
		keyboardShown = ViewHelper.enableFullscreenStatusBar(this);
		if(!keyboardShown)
			ViewHelper.enableTranslucentStatusBar(this);
		
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.screenHeightPx;
		unitSize = BaseApplication.gridGap;
		topMargin = BaseApplication.spacing;
		// All bar sizes scale from gridGap. With a gap of 100 and a 1080 px width: headHeight and
		// sendSize are 125, circleSize is 32, thumbSize is 125-35=90, head padding is 17 on each
		// side, margin is 32 and editWidth is 1080-32-125=923.
		headHeight = (int)(1.25f*unitSize);
		sendSize = headHeight;
		circleSize = (int)(0.26f*headHeight);
		circleMarginTop = (int)(0.015f*headHeight);
		circleMarginRight = (int)(0.015f*headHeight);
		thumbSize = sendSize-(int)(0.28f*headHeight);
		margin = (int)(0.03f*screenWidth);
		headPaddingLeft = (headHeight-thumbSize)/2;
		headPaddingRight = (headHeight-thumbSize)/2;
		editWidth = screenWidth-margin-sendSize;
		editMinHeight = headHeight;
		editMaxHeight = screenHeight/3;
		// Text sizes follow the same scale. With the numbers above, the badge text is 21 px and
		// the input text base is 41 px.
		circleTextSize = circleSize*2/3; 
		editTextSize = editMinHeight/3;
		grayColor = getResources().getColor(R.color.gray_ff999999);
		whiteColor = getResources().getColor(R.color.white_ffffffff_gallery_title);
		blueColor = getResources().getColor(R.color.blue_ff64C8C8);
		// The same placeholder drawable is used while loading, for an empty URI and on failure.
		// Results are cached in memory and on disk.
		imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.xiangce)
		.showImageForEmptyUri(R.drawable.xiangce)
		.showImageOnFail(R.drawable.xiangce)
		.cacheInMemory(true)  
		.cacheOnDisk(true)  
		.considerExifParams(true)
		.build();
	}
	/**
	 * 打开喜欢/投票界面
	 * @param state
	 */
	void openVote(int state) {
		// Does nothing until a topic has loaded. The topic's type and four image id/path pairs are
		// copied into a new item marked self_praise "1" and passed to the vote screen with request
		// code 600.
		if(topic != null)
		{
			FashionClubItemModel fcim = new FashionClubItemModel();
			String type = topic.getType();
			String image0Id = topic.getImage_id();
			String image0Path = topic.getImage_path();
			
			String image1Id = topic.getImage_1_id();
			String image1Path = topic.getImage_1_path();
			
			String image2Id = topic.getImage_2_id();
			String image2Path = topic.getImage_2_path();
			
			String image3Id = topic.getImage_3_id();
			String image3Path = topic.getImage_3_path();
			fcim.setSelf_praise("1");
			fcim.setType(type);
			fcim.setImage_id(image0Id);
			fcim.setImage_path(image0Path);
			fcim.setImage_1_id(image1Id);
			fcim.setImage_1_path(image1Path);
			fcim.setImage_2_id(image2Id);
			fcim.setImage_2_path(image2Path);
			fcim.setImage_3_id(image3Id);
			fcim.setImage_3_path(image3Path);
			Intent it = new Intent(this,FashionClubVoteActivity.class);
			it.putExtra("num", state);
			it.putExtra("fcim", fcim);
			startActivityForResult(it, 600);
		}
	}
	/**
	 * 打开图库
	 * @param from
	 */
	void openAlbum(String from) {
		// The current selection goes with the request so the album can show it. The result returns
		// under code 500 to onActivityResult.
		Intent it = new Intent(this,FashClubAlbumActivity.class);
		it.putExtra("from", from);
		it.putExtra("selected", selectedPics);
		startActivityForResult(it, 500);
	}
	/**
	 *读取传递过来的数据
	 */
	private void readIntent()
	{
		Intent it = getIntent();
		if(it != null)
		{
			fromTag = it.getStringExtra("from");
			topicId = it.getStringExtra("topic_id");
			// from_position defaults to -1 when the extra is absent.
			fromPosition = it.getIntExtra("from_position", -1);
		}
	}
	/**
	 * 显示图片选择器
	 * @param picCount
	 */
	void showPicPicker(int picCount) {
		// A new dialog, 1.25 grid units tall, is created on every call. The listener is attached
		// after it is shown and carries the picture count.
		picPickerDialog = new SmallToolDialog(this,(int)(1.25*unitSize));
		picPickerDialog.showDialog();
		picPickerDialog.setListener(new PicSelectCallback(this,picCount));
	}
	private boolean isAlbumTag(String tag) {
		return (!TextUtils.isEmpty(tag) && tag.startsWith("album_"));
	}

	//初始化view
	private void initViews()
	{
		// bitmapUtils must be set before refreshPicPreview below, which uses it to draw the
		// thumbnail.
		bitmapUtils = BitmapHelp.getBitmapUtils(getApplicationContext());
		//标题栏
		titleBar = (RelativeLayout)findViewById(R.id.rl_title_fcma_id);//标题
		titleText = (TextView)findViewById(R.id.tv_title_fcma_id);
		editAction = (TextView)findViewById(R.id.tv_edit_fcma_id);
		contentLayout = (RelativeLayout)findViewById(R.id.rl_content_fcma_id);//主要内容区域
		backButton = (ImageView)findViewById(R.id.iv_back_title_fcma_id);//退出箭头
		titleText.setText("评论");
		ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetY);
		editAction.setText("回复");
		ViewHelper.setTextSizeValue(editAction, 0.9f*BaseApplication.offsetY);
		//底部功能区
		bottomBar = (RelativeLayout)findViewById(R.id.rl_btm_fcma_id);
		commentInput =  (EditText) findViewById(R.id.et_btm_fcms_id);
		commentInput.setMinHeight(editMinHeight);
		commentInput.setMaxHeight(editMaxHeight);
		// The input text is 0.9 of the base size, given in pixels.
		commentInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, editTextSize*0.9f);
		commentInput.setTypeface(Typeface.SANS_SERIF); 
		commentInput.setTextColor(grayColor);
		//底部引导项
		picEntry  = (RelativeLayout)findViewById(R.id.rl_pic_btm_fcms_id);//图片元素布局
		picCountBound =  (MyTextViewWithBound)findViewById(R.id.mtvwb_btm_fcms_id);//图片边框背景
		// The blue border stroke is 6% of the thumbnail width.
		picCountBound.setPaintColor(blueColor, 0.06f*thumbSize);
		picThumb =  (ImageView) findViewById(R.id.iv_btm_fcms_id);//图片缩略图
		picCountBadge = (CircleBgTextView)findViewById(R.id.cbtv_btm_fcms_id);//图片数量角标
		picCountBadge.setText("");
		picCountBadge.setCircleColor(blueColor);
		picCountBadge.setTextSize(TypedValue.COMPLEX_UNIT_PX, circleTextSize);
		picCountBadge.setTextColor(whiteColor);
		//评论列表
		commentListView = new MyListView(this);
		//listview 样式，分隔线隐藏
		RelativeLayout.LayoutParams lvLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		commentListView.setLayoutParams(lvLp);
		commentListView.setDivider(null);
		commentListView.setDividerHeight(0);
		//header view for detai info
		headerLayout = new FashClubDetailHeadLayout(this);
		// The header starts 1 px tall, so it is effectively hidden until fillHeader finds a topic.
		// It is added before setAdapter so the list wraps it as a header row.
		AbsListView.LayoutParams headerParams = new AbsListView.LayoutParams(screenWidth, 1);
		headerLayout.setLayoutParams(headerParams);
		headerLayout.setOrientation(LinearLayout.VERTICAL);
		commentListView.addHeaderView(headerLayout);
		commentAdapter = new FashionClubCommentAdapter(this);
		commentListView.setAdapter(commentAdapter);
		contentLayout.addView(commentListView);
		// Layout, listeners and the empty picture preview are all set before the first load. That
		// load uses init=false because the lists are still empty.
		layoutViews();
		
		bindListeners();
		
		refreshPicPreview();
		loadComments(false);
	}
	
	private void trackPage()
	{
		ZhugeTracker zhugeTracker = new ZhugeTracker(getApplicationContext());
		// Records a visit to the comment detail page with the tracker.
		zhugeTracker.trackAskOutfit("评论详情页");
	}
	//绑定按钮事件监听器
	private void bindListeners()
	{
		commentListView.setOnRefreshListener(new CommentListScrollListener(this));
		backButton.setOnClickListener(new CloseClickListener2(this));//后退按钮监听器
		picEntry.setOnClickListener(new ShoppingClickListener(this));//选择图片的按钮监听器
		editAction.setOnClickListener(new LoginCheckClickListener(this));
		commentInput.setOnKeyListener(new MentionDeleteKeyListener(this));
		commentInput.setOnTouchListener(new TouchUpListener(this));
		// The input's IME action is set to send, so the editor action listener receives the send
		// key.
		commentInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
		commentInput.setOnEditorActionListener(new EditorSendActionListener(this));
		//评论列表adapter内部点击事件监听eventListener
		commentAdapter.setListener(new CmmtItemClickListener(this));
		//评论页面header背后层处的相关点击
		headerLayout.avatarImage.setOnClickListener(new CmmtUserClickListener(this));
		headerLayout.contentLayout.setOnClickListener(new ClearInputClickListener(this));
		headerLayout.imgLayout.setOnClickListener(new CommentSubmitClickListener(this));
		headerLayout.contentLayout.contentText.setOnLongClickListener(new CommentLongClickListener(this));
	}
	/**
	 * 填充listview的头部布局可见
	 */
	private void fillHeader() {
		if(topic != null)
		{
			// A height below 5 means the header is still at the 1 px set in initViews. It is
			// switched to wrap content and bound to the topic only then. Once laid out (for
			// example 400 px), later refreshes only log the height and leave the header data
			// unchanged.
			int headerHeight = headerLayout.getHeight();
	if(headerHeight < 5)
	{
		// The header's own params are kept, so the list still sees it as a header and never hands it to the adapter as a row.
		AbsListView.LayoutParams headerParams = (AbsListView.LayoutParams) headerLayout.getLayoutParams();
		headerParams.height = LayoutParams.WRAP_CONTENT;
		headerLayout.setLayoutParams(headerParams);
				headerLayout.setDataToView(topic);
	}
	else
	{
		Log.i("msgkkkkkkk","okkkkkkceshi"+headerHeight);
	}
		}
	}
	final void clearReplyTarget()
	{
		// Both reply fields go back to null, so sendReply treats the next text as a plain comment
		// with no prefix to strip.
		replyToUserId = null;
		if(replyToUserName != null)
		{
			replyToUserName = null;
		}
	}
	private void adjustCursor()
	{
		if(commentInput != null)
		{
			// Runs through message 1001090. A caret at 0 is left alone; otherwise
			// FashionClubParser.snapToMention computes the new caret position from the caret and
			// the text.
			int caretPosition = commentInput.getSelectionEnd();
			if(caretPosition > 0)
			{
				String text = commentInput.getText().toString();
				int finalPos = FashionClubParser.snapToMention(caretPosition, text);
				commentInput.setSelection(finalPos);
			}
		}
	}
	
	/**
	 * 调整所有view布局
	 */
	private void layoutViews()
	{
		//头布局尺寸定位
		ViewHelper.setRelativeLayoutSize(titleBar, LayoutParams.MATCH_PARENT, unitSize);
		ViewHelper.setRelativeSizeAndMargins(backButton,unitSize,unitSize,topMargin,10000);
		backButton.setPadding(unitSize/4, unitSize/4, unitSize/4, unitSize/4);
		ViewHelper.setRelativeMargins(editAction,10000,10000,topMargin,10000);
		//内容区域
		ViewHelper.setRelativeSizeAndMargins(contentLayout, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,
											 10000, 10000);
		//编辑区域尺寸定位
		ViewHelper.setRelativeLayoutSize(commentInput, editWidth, LayoutParams.MATCH_PARENT);
		// The input starts at margin. The picture entry starts at margin+editWidth, which is
		// 32+923=955 in the example, and is 125 wide, so together they end exactly at the 1080
		// screen width.
		ViewHelper.setRelativeMargins(commentInput, margin, 10000,10000,10000);
		ViewHelper.setRelativeSizeAndMargins(picEntry,sendSize,sendSize,margin+editWidth,10000);
		ViewHelper.setRelativeLayoutSize(picThumb,thumbSize,thumbSize);
		ViewHelper.setRelativeLayoutSize(picCountBound,thumbSize,thumbSize);
		ViewHelper.setRelativeSizeAndMargins(picCountBadge, circleSize, circleSize, circleMarginTop, circleMarginRight);
	}
	private int getSelectedType()
	{
		// Only the first selected picture decides the type: "cpb" gives 3, "cloth" 2, "album" 1
		// and "creat" 4. Any other value, an empty list or a null model gives 0.
		int type = 0;
		if(selectedPics != null)
		{
			List<FashionClubItemCmmtPicModel> pics = selectedPics.getSelectedList();
			if(pics != null && pics.size()>0)
			{
				FashionClubItemCmmtPicModel fcicpm = pics.get(0);
				if(fcicpm != null)
				{
					String fromCloth = fcicpm.getFromCloth();
					if(ViewHelper.isEqualNonEmpty(fromCloth,"cpb"))
						type = 3;
					else if(ViewHelper.isEqualNonEmpty(fromCloth,"cloth"))
						type = 2;
					else if(ViewHelper.isEqualNonEmpty(fromCloth,"album"))
						type = 1;
					else if(ViewHelper.isEqualNonEmpty(fromCloth,"creat"))
						type = 4;
				}
			}
			else
				type = 0;
		}
		else
			type = 0;
		return type;
	}
	/**
	 * 调整上传图片的预览
	 */
	private void refreshPicPreview() {
		if(selectedPics != null) 
		{
			List<FashionClubItemCmmtPicModel> pics = selectedPics.getSelectedList();
			if(pics != null)
			{
				int size = pics.size();
				if(size>0)
				{
					FashionClubItemCmmtPicModel fcicpm = pics.get(0);
					if(fcicpm != null)
					{
						
						String image_id = fcicpm.getImage_id();
						String path = fcicpm.getPath();
		if(!isAlbumTag(image_id))//如果不是相册来源，可以直接默认服务器塞选小图片#
		path+="@"+thumbSize+"w_1x.png";
		else
		{
			if(!TextUtils.isEmpty(path) && path.startsWith("file://"))
				path = path.replace("file://", "");
		}
						bitmapUtils.display(picThumb, path);
					}
					// The border and the count badge show only when at least one picture is
					// selected. The badge shows the number of selected pictures, not only the one
					// drawn.
					picCountBound.setVisibility(View.VISIBLE);
					picCountBadge.setVisibility(View.VISIBLE);
					picCountBadge.setText(""+size);
				}
				else//无图的情况
				{
					picThumb.setImageResource(R.drawable.xiangce);
					picCountBound.setVisibility(View.INVISIBLE);
					picCountBadge.setVisibility(View.INVISIBLE);
				}
			}
			else//无图的情况
			{
				picThumb.setImageResource(R.drawable.xiangce);
				picCountBound.setVisibility(View.INVISIBLE);
				picCountBadge.setVisibility(View.INVISIBLE);
			}
		}
		else//无图的情况
		{
			picThumb.setImageResource(R.drawable.xiangce);
			picCountBound.setVisibility(View.INVISIBLE);
			picCountBadge.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * 提交评论
	 */
	final void sendReply()
	{
	    try{
    	// For a reply, the prefix length is recomputed from the stored name, and the text must be
    	// longer than it to count as written. With " @Ann: " (7 characters), the text from index 6
    	// onward is sent.
    	String replyStr = commentInput.getText().toString();
    	int prefixLen = 0;
    	if(!TextUtils.isEmpty(replyToUserId))
    	{
    		String realPre = " @"+replyToUserName+": ";
    		prefixLen = realPre.length();
    	}
    	if(!TextUtils.isEmpty(replyStr))
    	{
    		if(replyStr.length() > prefixLen)
    		{
    			int realTailIndex = prefixLen-1;
    			if(realTailIndex < 0)
    				realTailIndex = 0;
    			String realStr = replyStr.substring(realTailIndex);
    			if(topic != null)
				{
    				Log.i("msgkk","fccm"+topic.toString());
	    			String  qid = topic.getTopic_id();
	    			String topicType = null;
	    			String uid = topic.getUser_id();
	    			// A reply is sent as type "2" to the target user. Otherwise the comment is
	    			// sent to the topic owner as type "1", or as type "3" when pictures are
	    			// selected.
	    			if(!TextUtils.isEmpty(replyToUserId))
	    			{
	    				uid = replyToUserId;
	    				topicType = "2";
	    			}
					else
					{
						topicType  = "1";
						int picCount = getSelectedCount();
						if(picCount>0)
							topicType  = "3";
					}
					// Both the topic id and the target user id must be non-empty. The keyboard
					// mode is reset before the publish thread starts.
					if(!TextUtils.isEmpty(qid) && !TextUtils.isEmpty(uid))
					{
						resetSoftInputMode(this);
						sendComment(realStr,topicType,uid,qid);
					}
					else
						postToast("数据不全，请重新进入页面");
	    		}
				else
					postToast("数据不全，请重新进入页面");
    		}
    		else
    			postToast("你还没写任何东西呢");
    	}
    	else
    		postToast("你还没写任何东西呢");
	    }catch(Exception e){
	    	// Any exception while reading the input or the topic is only printed.
	    	e.printStackTrace();
	    }
	}
	private int getSelectedCount()
	{
		// Returns 0 when there is no model or no list.
		int count = 0;
		if(selectedPics != null)
		{
			List<FashionClubItemCmmtPicModel> selectedList = selectedPics.getSelectedList();
			if(selectedList != null)
			{
				count = selectedList.size();
			}
		}
		return count;
	}
	/**
	 * 生成上次图片的参数列表
	 */
	final List<FashClubUploadImageModel> buildUploadList()
	{
		// Returns null when nothing is selected. It also returns null as soon as a local picture
		// has no upload name yet, so a partly uploaded selection never yields a partial list.
		List<FashClubUploadImageModel> imageList = null;
		if(selectedPics != null)
		{
			List<FashionClubItemCmmtPicModel> selectedList = selectedPics.getSelectedList();
			if(selectedList != null && selectedList.size()>0)
			{
				imageList = new ArrayList<FashClubUploadImageModel>();
				for(int i=0; i<selectedList.size(); i++)
				{
					FashionClubItemCmmtPicModel fcipm = selectedList.get(i);
					if(fcipm != null)
					{
					Log.i("msgsssss","fcicpm"+fcipm.toString());
						String imageId =  fcipm.getImage_id();
						String path = fcipm.getPath();
						String uploadName = fcipm.getUploadUrl();
						String  uploadId = fcipm.getUploadId();
						FashClubUploadImageModel ficm = new FashClubUploadImageModel();
			//如果是服务器图片，无需上传，直接获取图片id即可
						if(path.startsWith("http://"))//来自服务器
						{
							ficm.setImage_id(imageId);
							ficm.setImage_name(path);
						}
						else
						{
							if(TextUtils.isEmpty(uploadName))
							{
								imageList = null;
								break;
							}
							ficm.setImage_name(uploadName);
							if(!TextUtils.isEmpty(uploadName))
							{
								ficm.setImage_id(uploadId);
							}
							else
							{
								imageList = null;
								break;
							}
						}
						imageList.add(ficm);
					}
				}
			}
		}
		return imageList;
	}
	/**
	 * 发送图片
	 */
	final boolean uploadPictures()
	{
		// Returns false only when an exception is thrown. A true result only means the uploads
		// were started, not that they finished.
		boolean finished = true;
		try{
			if(selectedPics != null)
			{
				List<FashionClubItemCmmtPicModel> selectedList = selectedPics.getSelectedList();
				if(selectedList != null && selectedList.size()>0)
				{
					for(int i=0; i<selectedList.size(); i++)
					{
						FashionClubItemCmmtPicModel fcipm = selectedList.get(i);
						if(fcipm != null)
						{
							String image_id = fcipm.getImage_id();
							String path = fcipm.getPath();
							String uploadUrl  = fcipm.getUploadUrl();
			//如果是服务器图片，无需上传，直接获取图片id即可
				if(!path.startsWith("http://") && TextUtils.isEmpty(uploadUrl))//本地图库的图片，需要上传到服务器
				{
					if(!TextUtils.isEmpty(path) && path.startsWith("file://"))
						path = path.replace("file://", "");
					BaseApplication.chatToken=path;
					File picFile = new File(path);
										//回调嵌套方式实现上传
					ImageFileUtils.uploadFashionCircleImage(picFile, path, this, new PicUploadCallback(this,i,path));
				}
						}
						else
							postToast("图片上传失败error");
					}
				}
			}
		}catch(Exception e)
		{
			e.printStackTrace();
			finished = false;
			postToast("发送图片错误");
		}
		return finished;
	}

	public void showPicChooser() {
		// Once a picture is selected, further choices come from the same source: types 1 to 3 go
		// straight to the album with that source. Types 0 and 4 open the type dialog with
		// different callbacks.
		int type = getSelectedType();
		if(type == 0)
		{
			picChooser = new TopicPicDialog(this);
			picChooser.showFullSize();
			picChooser.setCallback(new InputTypeSelectListener(this));
		}
		else if(type == 1)
		{
			openAlbum("album");
		}
		else if(type == 2)
		{
			openAlbum("cloth");
		}
		else if(type == 3)
		{
			openAlbum("cpb");
		}
		else if(type == 4)
		{
			picChooser = new TopicPicDialog(this);
			picChooser.showFullSize();
			picChooser.setCallback(new PicSelectTypeListener(this));
		}
	}
	public void showHintPopup(String cpbId,int x, int y)
	{
		// If a popup is already showing, the new request is ignored. Otherwise a new popup is
		// created at the given coordinates for that id.
		if(hintPopup != null)
		{
			if(!hintPopup.isShowing())
			{
				hintPopup = new CopyCpidDialog(this, x,y, cpbId);
				hintPopup.showSized();
			}
		}
		else
		{
			hintPopup = new CopyCpidDialog(this, x,y, cpbId);	
			hintPopup.showSized();
		}
	}
	public void openCreateMatch(String needMatch,String type) {
		// Opens the match editor tagged for the comment page. The selection comes back under
		// request code 501.
		Intent it = new Intent(this,CreateMatchActivity.class);
		it.putExtra("from",needMatch);
		it.putExtra("topage","cmt");
		it.putExtra("needType", type);
		startActivityForResult(it, 501);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try{
		    if(requestCode == 500)
			{
				// Both picker screens report success with result code 200 and return the whole new
				// selection under "selected". That selection replaces the old one and redraws the
				// preview. A bad extra is caught and printed.
				if(resultCode == 200 && data != null)
				{
					selectedPics = (FashClubPicSeletedModel)data.getSerializableExtra("selected");
					refreshPicPreview();
				}
			}
		    else if(requestCode == 501)
		    {
		    	if(resultCode == 200 && data != null)
		    	{
		    		selectedPics = (FashClubPicSeletedModel)data.getSerializableExtra("selected");
		    		refreshPicPreview();
		    	}
		    }
		}catch(Exception e){
			e.printStackTrace();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	static class MessageHandler extends Handler
	{
		/**
		 * A weak reference lets the finished activity be collected while messages are still
		 * queued. Messages that arrive after it is gone or finishing are dropped.
		 */
		WeakReference<FashClubCmmtActivity> activityRef;
		MessageHandler(FashClubCmmtActivity activity)
		{
			activityRef = new WeakReference<FashClubCmmtActivity>(activity);
		}
		@Override
		public void handleMessage(Message msg) {
			FashClubCmmtActivity activity = activityRef.get();
			if(activity == null  || activity.isFinishing())
			{
				return;
			}
			switch(msg.what)
			{
				case 1001063:
				{
					int state = msg.arg1;
					activity.stopRefresh(state);//停止刷新
					break;
				}
				case 1001032:
				{
					int state = msg.arg1;
					activity.refreshCommentList(state);//刷新列表
					break;
				}
				case 1001064:
				{
					int state = msg.arg1;
					activity.stopLoadMore(state);
					break;
				}
				case 1001005:
				{
					activity.resetAfterPublish();
					break;
				}
				case 1001021:
				{
					String info = (String)msg.obj;
					activity.showToast(info);
					break;
				}
                case 1001036:
				{
					activity.dismissLoadingDialog();
					break;
				}
				case 1001090:
				{
					activity.adjustCursor();
					break;
				}
				default:
					break;
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sizes and status-bar flags come before setContentView. readIntent comes before
		// initViews, whose first load needs topicId.
		initSizes();
		setContentView(R.layout.fashclub_cmmt_activity);
		readIntent();
		initViews();
		trackPage();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the page drops a visible soft-input state, so it is not forced open when the
		// page returns.
		resetSoftInputMode(this);
	}
}
