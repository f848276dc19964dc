/*
 * Shows three paged lists of items tied to the current user (a topic list, a comment list and a
 * second topic list) in a ViewPager, with a tab bar and a sliding indicator above them. onCreate
 * computes sizes from BaseApplication, then builds the title bar, the tabs and one MyListView per
 * page, binds listeners and starts all three lists refreshing. Each load* method clears its
 * staging vector and starts a thread running a runnable. The matching parse* method turns a
 * response into staged items and posts a message to the handler. The handler then merges the
 * staged items into the displayed vector on the handler's thread, or ends refresh and load-more
 * states, dismisses the dialog or shows toasts.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.R;
import com.pelneria.yida.adapters.CommentListAdapter;
import com.pelneria.yida.adapters.TopicListAdapter;
import com.pelneria.yida.adapters.ViewPagerAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.FashClubForMeCmmtModel;
import com.pelneria.yida.models.FashClubForMeTopicModel;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoadingDialog;
import com.pelneria.yida.widgets.MyListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 时尚圈中与我相关的内容，分三个标签页显示
 */
public class FashClubForMeActivity extends BaseActivity{ 
    /**
     * Items per server page; parse* uses it to turn a page index into the absolute number of that
     * page's first item.
     */
    static int PAGE_SIZE = 20;
    
    //变量部分
    //适配器部分
    private TopicListAdapter topicAdapter;
    /**
     * Each adapter gets its list from refreshTabData after every merge, never from the background
     * loaders directly.
     */
    private CommentListAdapter commentAdapter;
    private TopicListAdapter otherTopicAdapter;
    
    private LoadingDialog loadingDialog;
    /**
     * load* starts a loader thread only while the matching flag is false.
     */
    boolean loadingTopics, loadingComments,loadingOtherTopics;
    
    private int screenWidth,screenHeight;
    private int titleBarHeight,unitMargin;
    private int textSize;
    
    //标题条
    private RelativeLayout titleBar;
    private ImageView backButton;
    private TextView titleText;
    private TextView editButton;
    
    //tab项
    private LinearLayout tabBar;
    /**
     * tabOffset is the left margin of the tab bar, and tabWidth is one third of the bar's width;
     * selectTab steps the indicator in multiples of tabWidth.
     */
    private int tabBarWidth,tabOffset,tabBarTop;
    private LinearLayout leftTab;
    private TextView leftTabText;
    private LinearLayout rightTab;
    private TextView rightTabText;
    private LinearLayout newRightTab;
    private TextView newRightTabText;
    private View indicatorView;
    private int indicatorX,tabWidth;
    
    //viewpager
    ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;
    private List<View> pageViews;
    
    //第一个标签页的话题清单
    MyListView topicListView;
    /**
     * Displayed topics on the first page; the thread-safe Vector is used because parse* fills
     * newTopics while refreshTabData reads it through the handler.
     */
    Vector<FashClubForMeTopicModel> topics = new Vector<FashClubForMeTopicModel>();
    /**
     * Staging buffer for one page of topics; loadTopics clears it before each load and
     * refreshTabData copies it into topics.
     */
    private Vector<FashClubForMeTopicModel> newTopics = new Vector<FashClubForMeTopicModel>();
    
    //显示评论清单
    MyListView commentListView; 
    Vector<FashClubForMeCmmtModel> comments = new Vector<FashClubForMeCmmtModel>();
    private Vector<FashClubForMeCmmtModel> newComments = new Vector<FashClubForMeCmmtModel>();
    
    //第三个标签页的话题清单
    MyListView  otherTopicListView;
    Vector<FashClubForMeTopicModel> otherTopics = new Vector<FashClubForMeTopicModel>();
    private Vector<FashClubForMeTopicModel> newOtherTopics = new Vector<FashClubForMeTopicModel>();
    
    /**
     * Created when the activity is constructed, so its messages are handled on that thread's
     * looper; parse* methods can post here to update views.
     */
    ActivityHandler handler = new ActivityHandler(this);
    /**
     * Holds the activity only weakly, so queued messages do not keep a closed activity in memory.
     */
    static class ActivityHandler extends Handler{
        WeakReference<FashClubForMeActivity> activityRef;
        ActivityHandler(FashClubForMeActivity activity){
            activityRef = new WeakReference<FashClubForMeActivity>(activity);
        }
        
        @Override
        public void handleMessage(Message msg) {
            FashClubForMeActivity activity =  activityRef.get();
            // Drops the message once the activity is collected or finishing, so no view or adapter
            // of a closing screen is touched.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Routing: 1001032 merges staged data (arg1 tab, arg2 offset), 1001036 dismisses the
            // dialog, 1001021 shows obj as a toast, and 1001063 and 1001064 end refresh or
            // load-more for tab arg1.
            switch (msg.what) {
                case 1001032:
                    activity.refreshTabData(msg.arg1, msg.arg2);
                    break;
                case 1001036:
                    activity.dismissLoadingDialog();
                    break;
                case 1001021:
                    activity.showToast((String)msg.obj);
                    break;
                case 1001063:
                    activity.finishRefresh(msg.arg1);
                    break;
                case 1001064:
                    activity.finishLoadMore(msg.arg1);
                    break;
                default:
                    break;
            }
        }   
    }
    
    /**
     * 结束标签页的刷新状态
     * @param tabNo
     */
    private void finishRefresh(int tabNo){
        // Tab numbers here follow the loaders (0 first topics, 2 comments, 3 other topics), not
        // the pager index; any other value only dismisses the dialog.
        if (tabNo==0) {
            if (this.topicListView!=null) {
                this.topicListView.finishRefresh();
            }
        }else if (tabNo==2) {
            if (this.commentListView!=null) {
                this.commentListView.finishRefresh();
            }
        }else if (tabNo==3){
            if (this.otherTopicListView!=null) {
                this.otherTopicListView.finishRefresh();
            }
        }
        dismissLoadingDialog();
    }
    
    /**
     * 更新数据
     * @param tabNo
     * @param position
     */
    private void refreshTabData(int tabNo, int position){
        // position -1 replaces the whole list with the staged items, and a position equal to the
        // current size appends them; any other position is ignored. For example, with 20 topics
        // shown, a page parsed with offset 20 appends, but one with offset 25 is dropped.
        if (tabNo==0) {
            if (position == -1) {
                topics.clear();
                topics.addAll(newTopics);
                this.topicAdapter.setTopics(topics);
            }else if (position == topics.size()){
                topics.addAll(newTopics);
                this.topicAdapter.setTopics(topics);
            }
        }else if (tabNo==2) {
            if (position == -1) {
                comments.clear();
                comments.addAll(newComments);
                this.commentAdapter.setComments(comments);
            }else if (position == comments.size()){
                comments.addAll(newComments);
                this.commentAdapter.setComments(comments);
            }
        }else if (tabNo==3) {
            if (position == -1) {
                otherTopics.clear();
                otherTopics.addAll(newOtherTopics);
                this.otherTopicAdapter.setTopics(otherTopics);
            }else if (position == otherTopics.size()){
                otherTopics.addAll(newOtherTopics);
                this.otherTopicAdapter.setTopics(otherTopics);
            }
        }
    }
    
    /**
     * The target screen reads the topic id and the caller's list position from the extras topic_id
     * and from_position.
     */
    void startCommentActivity(int from,String contentId){
        Intent intent  = new Intent(FashClubForMeActivity.this,FashClubCmmtActivity.class);
        intent.putExtra("topic_id",contentId);
        intent.putExtra("from_position",from);
        startActivity(intent);
    }
    
    /**
     * Routes the text through the handler, so callers on any thread can show a toast.
     */
    void sendToastMessage(String msg){
        Message toastMsg = Message.obtain();
        toastMsg.obj=msg;
        toastMsg.what=1001021;
        this.handler.sendMessage(toastMsg);
    }
    
    /**
     * 加载时尚圈资讯
     * @param isRefresh
     */
    void loadTopics(boolean isRefresh){
        // Clears staging before the thread starts, so the next merge holds only this load's items.
        if (!loadingTopics) {
            newTopics.clear();
            new Thread(new ForMeTopicLoadRunnable(this,isRefresh)).start();
        }
    }
    
    /**
     * Returns true only when a non-empty array was parsed and a merge was posted. index is the
     * page number and offset is the first absolute item to keep. With index 1 and offset 25, items
     * are numbered 20 upward, so the first five are skipped. With offset -1 every item is kept,
     * and the merge replaces the list.
     */
    final boolean parseTopics(String req, int index,int offset){
        if(!TextUtils.isEmpty(req)){
            try {
                String json=JsonParser.extractListArray(req);
                if(TextUtils.isEmpty(json)){
                    Log.i("msg", "json is null");
                    return false;
                }
                // Uses the local name topics, which hides the field; only newTopics is written
                // here.
                List<FashClubForMeTopicModel> topics = JSON.parseArray(json, FashClubForMeTopicModel.class);
                if (topics.size()>0) {
                    int itemIndex=index*PAGE_SIZE;
                    for(int i=0;i<topics.size();i++){
                        int itemNo=itemIndex+i;
                        FashClubForMeTopicModel item=topics.get(i);
                        // A null entry becomes an empty model, so the items after it keep their
                        // absolute numbers and positions.
                        if (item==null) {
                            item=new FashClubForMeTopicModel();
                        }
                        //只保留从offset开始的项
                        if(itemNo >= offset){
                            this.newTopics.add(item);
                        }
                    }
                    Message msg = Message.obtain();
                    msg.arg1=0;
                    msg.arg2=offset;
                    msg.what=1001032;
                    this.handler.sendMessage(msg);
                    return true;
                }else{
                    //服务器上没有数据
                    if(index==0){
                        Message msg = Message.obtain();
                        msg.arg1=0;
                        msg.arg2=offset;
                        msg.what=1001032;
                        this.handler.sendMessage(msg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }
    
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    
    /**
     * Same tab numbering as finishRefresh; it ends the list's load-more state instead of its
     * refresh state.
     */
    private void finishLoadMore(int tabNo){
        if (tabNo==0) {
            if (topicListView!=null) {
                topicListView.onLoadComplete();
            }
        }else if (tabNo==2) {
            if (commentListView!=null) {
                commentListView.onLoadComplete();
            }
        }else if (tabNo==3) {
            if (otherTopicListView!=null) {
                otherTopicListView.onLoadComplete();
            }
        }
        dismissLoadingDialog();
    }
    
    private void showToast(String msg) {
        // Uses the application context and centres the toast on screen for the long duration.
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    
    /**
     * 加载评论
     * @param isRefresh
     */
    void loadComments(boolean isRefresh){
        // Same pattern as loadTopics, for the comment list and its staging vector.
        if (!loadingComments) {
            newComments.clear();
            new Thread(new ForMeCmmtLoadRunnable(this,isRefresh)).start();
        }
    }
    
    /**
     * Same paging and offset rules as parseTopics, but it fills newComments and posts tab 2.
     */
    final boolean parseComments(String req, int index,int offset){
        if(!TextUtils.isEmpty(req)){
            try {
                String json=JsonParser.extractListArray(req);
                if(TextUtils.isEmpty(json)){
                    Log.i("msg", "json is null");
                    return false;
                }
                List<FashClubForMeCmmtModel> comments = JSON.parseArray(json, FashClubForMeCmmtModel.class);
                if (comments.size()>0) {
                    int itemIndex=index*PAGE_SIZE;
                    for(int i=0;i<comments.size();i++){
                        int itemNo=itemIndex+i;
                        FashClubForMeCmmtModel item=comments.get(i);
                        if (item==null) {
                            item=new FashClubForMeCmmtModel();
                        }
                        if(itemNo >= offset){
                            this.newComments.add(item);
                        }
                    }
                    Message msg = Message.obtain();
                    msg.arg1=2;
                    msg.arg2=offset;
                    msg.what=1001032;
                    this.handler.sendMessage(msg);
                    return true;
                }else{
                    //服务器上没有数据
                    if(index==0){
                        Message msg = Message.obtain();
                        msg.arg1=2;
                        msg.arg2=offset;
                        msg.what=1001032;
                        this.handler.sendMessage(msg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }
    
    /**
     * 初始化尺寸
     */
    private void initSizes(){
        // Must run before initViews and layoutViews, which read every size set here.
        this.screenWidth=BaseApplication.screenPixelWidth;
        this.screenHeight=BaseApplication.screenHeightPx;
        this.titleBarHeight=BaseApplication.gridGap;
        this.unitMargin= BaseApplication.spacing;
        // The tab bar leaves two margins on each side, so tabOffset works out to 2*unitMargin. For
        // example, with width 1080 and margin 30, the bar is 960 wide, starts at 60, and each tab
        // is 320 wide.
        this.tabBarWidth=screenWidth-4*this.unitMargin;
        this.tabOffset=(screenWidth-tabBarWidth)/2;
        this.tabBarTop=0;
        this.indicatorX=this.tabOffset;
        this.tabWidth=this.tabBarWidth/3;
        this.textSize=(int)BaseApplication.offsetX;
        // Caps the text so about seven characters fit in one tab; with 320-pixel tabs the size
        // becomes at most 45 (integer division).
        if (this.textSize*7>this.tabWidth) {
            this.textSize=this.tabWidth/7;
        }
    }
    
    /**
     * Highlights one tab label and moves the indicator to tabOffset + tabNo*tabWidth; any tabNo
     * other than 0 or 1 selects the third tab.
     */
    void selectTab(int tabNo){
        if (tabNo==0){
            this.leftTabText.setTextColor(this.getResources().getColor(R.color.black_ff333333));
            this.rightTabText.setTextColor(this.getResources().getColor(R.color.gray_ffcccccc));
            this.newRightTabText.setTextColor(this.getResources().getColor(R.color.gray_ffcccccc));
            this.indicatorX=this.tabOffset;
        }else if(tabNo==1){
            this.leftTabText.setTextColor(this.getResources().getColor(R.color.gray_ffcccccc));
            this.rightTabText.setTextColor(this.getResources().getColor(R.color.black_ff333333));
            this.newRightTabText.setTextColor(this.getResources().getColor(R.color.gray_ffcccccc));
            this.indicatorX=this.tabOffset+this.tabWidth;
        }else{
            this.leftTabText.setTextColor(this.getResources().getColor(R.color.gray_ffcccccc));
            this.rightTabText.setTextColor(this.getResources().getColor(R.color.gray_ffcccccc));
            this.newRightTabText.setTextColor(this.getResources().getColor(R.color.black_ff333333));
            this.indicatorX=this.tabOffset+2*this.tabWidth;
        }
        //设置标识放置的位置
        ViewHelper.setLinearSizeAndMargins(this.indicatorView, -1, -1, this.indicatorX, 10000);
    }
    
    /**
     * 加载时尚圈资讯
     * @param isRefresh
     */
    void loadOtherTopics(boolean isRefresh){
        // Same pattern as loadTopics, for the third page's list and its staging vector.
        if (!loadingOtherTopics) {
            newOtherTopics.clear();
            new Thread(new ForMeFeedLoadRunnable(this,isRefresh)).start();
        }
    }
    
    /**
     * Same paging and offset rules as parseTopics, but it fills newOtherTopics and posts tab 3.
     */
    final boolean parseOtherTopics(String req, int index,int offset){
        if(!TextUtils.isEmpty(req)){
            try {
                String json=JsonParser.extractListArray(req);
                if(TextUtils.isEmpty(json)){
                    Log.i("msg", "json is null");
                    return false;
                }
                List<FashClubForMeTopicModel> topics = JSON.parseArray(json, FashClubForMeTopicModel.class);
                if (topics.size()>0) {
                    int itemIndex=index*PAGE_SIZE;
                    for(int i=0;i<topics.size();i++){
                        int itemNo=itemIndex+i;
                        FashClubForMeTopicModel item=topics.get(i);
                        if (item==null) {
                            item=new FashClubForMeTopicModel();
                        }
                        if(itemNo >= offset){
                            this.newOtherTopics.add(item);
                        }
                    }
                    Message msg = Message.obtain();
                    msg.arg1=3;
                    msg.arg2=offset;
                    msg.what=1001032;
                    this.handler.sendMessage(msg);
                    return true;
                }else{
                    //服务器上没有数据
                    if(index==0){
                        Message msg = Message.obtain();
                        msg.arg1=3;
                        msg.arg2=offset;
                        msg.what=1001032;
                        this.handler.sendMessage(msg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }
    
    
    private void readIntent(){
        this.getIntent(); 
    }
    
    /**
     * Needs setContentView and initSizes to have run first, because it looks up views by id and
     * sizes text from textSize.
     */
    private void initViews() {
        this.titleBar = (RelativeLayout) findViewById(R.id.rl_title_mytitlebar_id);
        this.titleText = (TextView) findViewById(R.id.tv_title_mytitlebar_id);
        this.editButton = (TextView) findViewById(R.id.tv_edit_mytitlebar_id);
        this.backButton = (ImageView) findViewById(R.id.iv_back_title_mytitlebar_id);
        ViewHelper.setTextSizeValue(this.titleText, BaseApplication.offsetY);
        // Hidden rather than gone, so it still takes its space in the title bar and the title
        // keeps its position.
        this.editButton.setVisibility(View.INVISIBLE);
        
        this.titleText.setText("我的问答");
        
        this.tabBar=(LinearLayout)findViewById(R.id.ll_stylebar_fcfm_id);
        this.leftTab=(LinearLayout)findViewById(R.id.ll_left_stylebar_fcfm_id);
        this.leftTabText=(TextView)findViewById(R.id.tv_left_stylebar_fcfm_id);
        ViewHelper.setTextSizeValue(this.leftTabText, this.textSize);
        this.rightTab=(LinearLayout)findViewById(R.id.ll_right_stylebar_fcfm_id);
        this.rightTabText=(TextView)findViewById(R.id.tv_right_stylebar_fcfm_id);
        ViewHelper.setTextSizeValue(this.rightTabText, this.textSize);
        this.newRightTab=(LinearLayout)findViewById(R.id.ll_newright_stylebar_fcfm_id);
        this.newRightTabText=(TextView)findViewById(R.id.tv_newright_stylebar_fcfm_id);
        ViewHelper.setTextSizeValue(this.newRightTabText, this.textSize);
        this.indicatorView=findViewById(R.id.v_selected_fcfm_id);
        
        this.viewPager=(ViewPager)findViewById(R.id.vp_concent_fcfm_id);
        this.pagerAdapter=new ViewPagerAdapter();
        this.pageViews=new ArrayList<View>();
        
        this.topicListView=new MyListView(this);
        // -1 is MATCH_PARENT for both width and height.
        RelativeLayout.LayoutParams topShowlayout=new RelativeLayout.LayoutParams(-1, -1);
        topShowlayout.topMargin = (int) unitMargin * 2;
        this.topicListView.setLayoutParams(topShowlayout);
        this.topicListView.setDivider(null);
        this.topicListView.setDividerHeight(0);
        this.topicAdapter = new TopicListAdapter(this);
        this.topicListView.setAdapter(topicAdapter);
        // The order of pageViews sets the pager pages: topics, then comments, then other topics.
        this.pageViews.add(topicListView);
        
        this.commentListView=new MyListView(this);
        RelativeLayout.LayoutParams commentLayout=new RelativeLayout.LayoutParams(-1, -1);
        commentLayout.topMargin = (int) unitMargin * 2;
        this.commentListView.setLayoutParams(commentLayout);
        this.commentListView.setDivider(null);
        this.commentListView.setDividerHeight(0);
        this.commentAdapter = new CommentListAdapter(this);
        this.commentListView.setAdapter(commentAdapter);
        this.pageViews.add(commentListView);
        
        this.otherTopicListView=new MyListView(this);
        RelativeLayout.LayoutParams otherTopicLayout=new RelativeLayout.LayoutParams(-1, -1);
        otherTopicLayout.topMargin = (int) unitMargin * 2;
        this.otherTopicListView.setLayoutParams(otherTopicLayout);
        this.otherTopicListView.setDivider(null);
        this.otherTopicListView.setDividerHeight(0);
        this.otherTopicAdapter = new TopicListAdapter(this);
        this.otherTopicListView.setAdapter(otherTopicAdapter);
        this.pageViews.add(otherTopicListView);
        
        // The pager gets its adapter only after all three pages are added.
        this.pagerAdapter.setViews(pageViews);
        this.viewPager.setAdapter(pagerAdapter);
        
        //开始装置数据
        this.viewPager.setCurrentItem(0);
        // Needs the tab text views found above, and sets indicatorX before layoutViews positions
        // the indicator with it.
        this.selectTab(0);
        this.layoutViews();
        this.bindListeners();
        // Runs after bindListeners, so the refresh listeners are attached before the lists start
        // refreshing.
        this.refreshAllLists();
    }
    
    /**
     * 装置数据
     */
    private void refreshAllLists(){
        // Starts all three lists at once, so the first visit to any page already has data loading.
        this.topicListView.startRefreshing();
        this.commentListView.startRefreshing();
        this.otherTopicListView.startRefreshing();
    }
    
    /**
     * The other-topics adapter gets a click listener type, while the first two adapters get item
     * callbacks.
     */
    private void bindListeners() {
        this.backButton.setOnClickListener(new ForMeBackClickListener(this));
        this.topicAdapter.setListener(new ForMeTopicItemCallback(this));
        this.commentAdapter.setListener(new ForMeCmmtItemCallback(this));
        this.otherTopicAdapter.setListener(new ForMeTopicClickListener(this));
        this.topicListView.setOnRefreshListener(new ForMeTopicListListener(this));
        this.commentListView.setOnRefreshListener(new ForMeCmmtListListener(this));
        this.otherTopicListView.setOnRefreshListener(new ForMeFeedListListener(this));
        this.viewPager.setOnPageChangeListener(new ForMePageChangeListener(this));
        this.leftTab.setOnClickListener(new ForMeFirstTabClickListener(this));
        this.rightTab.setOnClickListener(new ForMeSecondTabClickListener(this));
        this.newRightTab.setOnClickListener(new ForMeThirdTabClickListener(this));
    }
    
    private void layoutViews() {
        ViewHelper.setLinearLayoutSize(this.titleBar, -1, this.titleBarHeight);
        ViewHelper.setRelativeSizeAndMargins(this.backButton, this.titleBarHeight, this.titleBarHeight, this.unitMargin, 10000);
        // A quarter of the bar height on each side, which shrinks the back icon inside its square
        // touch area.
        this.backButton.setPadding(this.titleBarHeight/4, this.titleBarHeight/4,this.titleBarHeight/4,this.titleBarHeight/4);
        ViewHelper.setRelativeSizeAndMargins(this.editButton, this.titleBarHeight,this.titleBarHeight,10000,10000);
        ViewHelper.setRelativeMargins(this.editButton, 10000,10000,this.unitMargin,10000);
        
        ViewHelper.setLinearSizeAndMargins(this.tabBar, this.tabBarWidth, this.titleBarHeight, this.tabOffset, this.tabBarTop);
        // The indicator is one tab wide and starts at the indicatorX that selectTab(0) just set.
        ViewHelper.setLinearSizeAndMargins(this.indicatorView, this.tabWidth, -1, this.indicatorX, 10000);
        
        ViewHelper.setLinearSizeAndMargins(this.viewPager, -1, -1, 10000, this.unitMargin*2);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes this screen too when a screen started with request code 500 returns result 201.
        if(requestCode==500){
            if (resultCode==201) {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sizes are computed before the layout is inflated and views are built, because initViews
		// and layoutViews read them.
		this.initSizes();
        setContentView(R.layout.fashclub_forme_activity); 
        readIntent();
        initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
