/*
 * Shows one discussion-group chat inside the RongIM ConversationFragment declared in the layout.
 * onCreate sizes the title bar and registers the conversation behavior listener. It then calls
 * handleIntent, which reads the target id, title and conversation type from the launching "rong"
 * URI. From the stored token and the "push" flag, handleIntent either shows the chat at once,
 * connects to Rong with the token, or starts a background token load. onActivityResult for request
 * code 700 either closes the screen or renames the title.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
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
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

import java.util.Locale;

/**
 * 描述: 讨论组会话界面
 */
public class ConversationForDisActivity extends BaseFragmentActivity {
    private RelativeLayout titleBar;//标题栏
    private TextView titleText;//标题栏文字
    private TextView editText;//标题栏编辑
    private ImageView backButton;//标题栏返回按钮
    /**
     * Parsed from the last path segment of the launching URI in handleIntent and passed on to
     * showConversation.
     */
    Conversation.ConversationType conversationType;
    /**
     * While true, startConnectThread returns at once; nothing in this class assigns it.
     */
    boolean reconnecting;
    /**
     * Raw "targetIds" query parameter of the launching URI, kept as it arrives.
     */
    private String targetIds;
    String targetId;
    /**
     * Created in handleIntent; its stored Rong token decides which connection path is taken.
     */
    ChatPreferences session;

    /**
     * 设置标题栏
     */
    private void setupTitleBar() {
        // One grid gap serves as both the bar height and the side of the square back button; a
        // quarter of it as padding on each side leaves the icon half the size, e.g. gap 120 gives
        // a 120 px button with a 60 px icon.
        int titleHeight = BaseApplication.gridGap;
        int margin = BaseApplication.spacing;
        //标题栏
        ViewHelper.setLinearLayoutSize(titleBar, LinearLayout.LayoutParams.MATCH_PARENT, titleHeight);
        ViewHelper.setRelativeSizeAndMargins(backButton, titleHeight, titleHeight, margin, 10000);
        backButton.setPadding(titleHeight / 4, titleHeight / 4, titleHeight / 4, titleHeight / 4);
        ViewHelper.setRelativeMargins(editText, 10000, 10000, margin, 10000);
        backButton.setOnClickListener(new ConversationForDisCloseListener(this));
        editText.setOnClickListener(new ConversationForDisNavListener(this));
    }

    final void showConversation(final Conversation.ConversationType conversationType,final String targetId) {
        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        //设置会话详细页面界面参数
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(conversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId).build();
        fragment.setUri(uri);
    }
    /**
     * Connects only when the current process name equals the package name, i.e. in the app's main
     * process; in any other process of the app the call does nothing.
     */
    final void connectRong(final String token){
        if(getApplicationInfo().packageName.equals(BaseApplication.getProcessName(getApplicationContext()))){
            RongIM.connect(token, new ConversationForDisConnectCallback(this));
        }
    }
    /**
     * Loads a token on a new thread through ConversationForDisTokenLoader with the given id; no
     * thread is started while reconnecting is true.
     */
    final void startConnectThread(String id){
        if(reconnecting)
            return;
        Thread thread = new Thread(new ConversationForDisTokenLoader(this,id));
        thread.start();
    }
    /**
     * The whole body sits in one try block, so a missing URI, a missing path segment or an unknown
     * type only prints a stack trace and leaves the chat unshown.
     */
    private void handleIntent() {
        Intent intent = getIntent();//通过Intent对象返回会话信息
        try {
            targetId = intent.getData().getQueryParameter("targetId"); //从intent中获取会话id
            targetIds = intent.getData().getQueryParameter("targetIds");
            titleText.setText(getIntent().getData().getQueryParameter("title"));
            // Upper-cases with Locale.US so the enum lookup is not changed by locale-specific case
            // rules; an unknown segment makes valueOf throw IllegalArgumentException, which the
            // catch below swallows.
            conversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));
            String token=null;
            session = new ChatPreferences(getApplicationContext());
            if(session!=null) {
                token = session.getRongyunToken();
            }
			/*自动建立Rong连接*/
            if (intent != null && intent.getData() != null && intent.getData().getScheme().equals("rong")) {
                if (!TextUtils.isEmpty(token)) {
                    // push=true forces a fresh connect even when a client already exists.
                    if (intent.getData().getQueryParameter("push") != null
                            && intent.getData().getQueryParameter("push").equals("true")) {
                        connectRong(token);
                    } else {
                        // With a live RongIM client the chat is shown directly, with no reconnect.
                        if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null) {
                            showConversation(conversationType, targetId);
                        } else {
                            connectRong(token);
                        }
                    }
                } else {
                    startConnectThread("0");
                }
            } else {
                Log.i("msg","okkkerrior");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("msg","msg con="+requestCode+"re"+resultCode);
        // Request 700: result 201 closes this screen; result 202 sets the title to the "nDisName"
        // extra when that extra is not empty. Any other result is ignored.
        if(requestCode==700){//请求码
            if(resultCode==201){
                this.finish();
            }else if(resultCode==202){
                if(data!=null){
                    String name = data.getStringExtra("nDisName");
                    if(!TextUtils.isEmpty(name)){
                        titleText.setText(name);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * requestWindowFeature has to run before setContentView, as Android requires. The views must
     * be found before setupTitleBar uses them, and the behavior listener is set before
     * handleIntent may show the chat.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.conversation_activity);
        titleBar = (RelativeLayout)findViewById(R.id.rl_title_mytitlebar_id);
        titleText = (TextView)findViewById(R.id.tv_title_mytitlebar_id);
        editText = (TextView)findViewById(R.id.tv_edit_mytitlebar_id);
        backButton = (ImageView)findViewById(R.id.iv_back_title_mytitlebar_id);
        ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetY);
        editText.setText("菜单");
        ViewHelper.setTextSizeValue(editText, BaseApplication.offsetX);
        setupTitleBar();//设置标题栏
        RongIM.setConversationBehaviorListener(new ConversationForDisBehaviorListener(this));//设置聊天界面行为监听
        handleIntent();//处理intent
        RongUtils.resetInputProviders();
    }
}
