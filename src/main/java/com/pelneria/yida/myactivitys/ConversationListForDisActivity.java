/*
 * Lists RongIM discussion groups, with a fixed "new group" entry added above the list and a
 * title-bar action that opens another screen. On start, handleIntent shows the list, connects with
 * the stored token, or fetches a token in the background. Returning from request 670 with result
 * 200 calls RongUtils.createDiscussionWithMembers through refreshList. loadDiscussion and
 * startRequestThread are package-visible; this class never calls them itself.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.RongUtils;
import com.pelneria.yida.util.ViewHelper;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

/**
 * 描述: 讨论组列表
 */
public class ConversationListForDisActivity extends BaseFragmentActivity{
    private RelativeLayout titleBar;//标题栏
    private TextView titleText;//标题栏文字
    private TextView editText;//标题栏编辑
    private ImageView backButton;//标题栏返回按钮
    ChatPreferences session;
    /**
     * Blocks startConnectThread while true; nothing in this class assigns it.
     */
    boolean reconnecting;
    /**
     * Container from the layout that receives the inflated top entry in addTopItem.
     */
    private LinearLayout topList;
    /**
     * 获取讨论组信息
     * @param conversationId  讨论组id
     */
    final void loadDiscussion(String conversationId){
        try{
            if(RongIM.getInstance()!=null&&!TextUtils.isEmpty(conversationId)){
                RongIM.getInstance().getRongIMClient().getDiscussion(conversationId,new DiscussionInfoCallback(this,conversationId));
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 在后台线程中执行创建讨论组的任务
     */
    final void startRequestThread(String nw,int topic,String mid,String nm){
        Thread thread = new Thread(new DiscussionCreateTask(this,mid,topic,nw,nm));
        thread.start();
    }
    /**
     * 设置标题栏
     */
    private void setupTitleBar() {
        // Bar height is also the square back button size, with quarter-height padding on every
        // side.
        int titleHeight = BaseApplication.gridGap;
        int margin = BaseApplication.spacing;
        //标题栏
        ViewHelper.setLinearLayoutSize(titleBar, LinearLayout.LayoutParams.MATCH_PARENT, titleHeight);
        ViewHelper.setRelativeSizeAndMargins(backButton, titleHeight, titleHeight, margin, 10000);
        backButton.setPadding(titleHeight / 4, titleHeight / 4, titleHeight / 4, titleHeight / 4);
        ViewHelper.setRelativeMargins(editText, 10000, 10000, margin, 10000);

        backButton.setOnClickListener(new CloseClickListener(this));
        // The "新建小组" text acts as the button that StartActivityClickListener handles.
        editText.setOnClickListener(new StartActivityClickListener(this));
    }
    /**
     * Connects only when the current process name equals the package name.
     */
    final void connectRong(final String token){
        if(getApplicationInfo().packageName.equals(BaseApplication.getProcessName(getApplicationContext()))){
            RongIM.connect(token, new DisConnectCallback(this));
        }
    }
    /**
     * Same list URI shape as the private list, but the query key is the DISCUSSION type's name,
     * set to "false".
     */
    final void showDiscussionList(){
        ConversationListFragment fragment = (ConversationListFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false").build();
        fragment.setUri(uri);
    }
    private void setListBehaviorListener(){
        // Registered through a static RongIM call, so it works at the RongIM level rather than
        // through this activity's view.
        RongIM.setConversationListBehaviorListener(new ConversationBehaviorListener(this));//设置讨论组列表点击事件监听
    }
    private void refreshList(){
        // Rebuilds the list through RongUtils; the outcome is handled in DiscussionCreateCallback.
        RongUtils.createDiscussionWithMembers(new DiscussionCreateCallback(this));
    }
    /**
     * 添加讨论组置顶项菜单
     */
    private void addTopItem(){
        topList = (LinearLayout)findViewById(R.id.ll_top_cid);
        // Inflating with a null parent means the item root's own layout_ attributes are not
        // applied; addView falls back to the container's default layout parameters.
        View view = LayoutInflater.from(this).inflate(R.layout.rongyun_dislistitem_layout, null);
        topList.addView(view);
        view.setOnClickListener(new NetworkCheckClickListener(this));
    }
    /**
     * Background token load via DisTokenLoader; skipped while reconnecting.
     */
    final void startConnectThread(String id){
        if(reconnecting)
            return;
        Thread thread = new Thread(new DisTokenLoader(this,id));
        thread.start();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 670 with result 200 triggers a refresh; super still runs for every result.
        if(requestCode==670) {//请求码
            if (resultCode == 200) {
                refreshList();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    private void handleIntent() {
        Intent intent = getIntent();//通过Intent对象返回会话信息
        String token=null;
        session = new ChatPreferences(getApplicationContext());
        if(session!=null) {
            token = session.getRongyunToken();
        }
			/*自动建立Rong连接*/
        if (intent != null && intent.getData() != null && intent.getData().getScheme().equals("rong")) {
            if (!TextUtils.isEmpty(token)) {
                if (intent.getData().getQueryParameter("push") != null
                        && intent.getData().getQueryParameter("push").equals("true")) {
                    connectRong(token);
                }else {
                    if(RongIM.getInstance()!=null&&RongIM.getInstance().getRongIMClient()!=null) {
                        showDiscussionList();
                    }else {
                        connectRong(token);
                    }
                }
            }else {
                // No token stored: load one on a thread before any connect.
                startConnectThread("0");
            }
        } else {
            Log.i("msg","okkkerrior");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation_list);
        titleBar = (RelativeLayout)findViewById(R.id.rl_title_mytitlebar_id);
        titleText = (TextView)findViewById(R.id.tv_title_mytitlebar_id);
        editText = (TextView)findViewById(R.id.tv_edit_mytitlebar_id);
        backButton = (ImageView)findViewById(R.id.iv_back_title_mytitlebar_id);
        ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetY);
        titleText.setText("兴趣小组");
        ViewHelper.setTextSizeValue(editText, BaseApplication.offsetX);
        editText.setText("新建小组");
        // ARGB value with full alpha, so the action text is opaque.
        editText.setTextColor(0xff64c8c8);
        // The top entry and the title bar listeners are set before handleIntent, so they are in
        // place however the list is then reached.
        addTopItem();
        setupTitleBar();//设置标题栏
        setListBehaviorListener();
        handleIntent();
    }
}
