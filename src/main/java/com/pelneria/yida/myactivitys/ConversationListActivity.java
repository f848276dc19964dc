/*
 * Lists private RongIM conversations in the ConversationListFragment declared in the layout, with
 * a fixed title and a back button. handleIntent reads the stored Rong token and the launching
 * "rong" URI. With a token it connects (always, when push=true) or, if a client already exists,
 * shows the list at once. Without a token it starts a background token load.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.ViewHelper;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

/**
 * 描述: 私聊会话列表
 */
public class ConversationListActivity extends BaseFragmentActivity {
    private RelativeLayout titleBar;//标题栏
    private TextView titleText;//标题栏文字
    private TextView editText;//标题栏编辑
    private ImageView backButton;//标题栏返回按钮
    /**
     * Created in handleIntent; source of the stored Rong token.
     */
    ChatPreferences session;
    /**
     * While true, startConnectThread returns without starting a thread; nothing in this class
     * assigns it.
     */
    boolean reconnecting;
    /**
     * 设置标题栏
     */
    private void setupTitleBar() {
        // Bar height doubles as the square back button size; quarter-height padding leaves the
        // icon half as wide, e.g. 100 px gives a 50 px icon.
        int titleHeight = BaseApplication.gridGap;
        int margin = BaseApplication.spacing;
        //标题栏
        ViewHelper.setLinearLayoutSize(titleBar, LinearLayout.LayoutParams.MATCH_PARENT, titleHeight);
        ViewHelper.setRelativeSizeAndMargins(backButton, titleHeight, titleHeight, margin, 10000);
        backButton.setPadding(titleHeight / 4, titleHeight / 4, titleHeight / 4, titleHeight / 4);
        ViewHelper.setRelativeMargins(editText, 10000, 10000, margin, 10000);

        // The edit text gets no listener here; onCreate hides it.
        backButton.setOnClickListener(new ConversationListCloseListener(this));
    }
    /**
     * Connects only in the process whose name equals the package name, so other processes of the
     * app skip the connection.
     */
    final void connectRong(final String token){
        if(getApplicationInfo().packageName.equals(BaseApplication.getProcessName(getApplicationContext()))){
            RongIM.connect(token, new ConversationListConnectCallback(this));
        }
    }
    final void showConversationList(){
        ConversationListFragment fragment = (ConversationListFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false").build();
        fragment.setUri(uri);
    }
    /**
     * Starts RongTokenLoader on a new thread with the given id, unless reconnecting is set.
     */
    final void startConnectThread(String id){
        if(reconnecting)
            return;
        Thread thread = new Thread(new RongTokenLoader(this,id));
        thread.start();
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
                        showConversationList();
                    }else {
                        connectRong(token);
                    }
                }
            }else {
                // No stored token: fetch one in the background first.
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
        titleText.setText("私聊");
        // INVISIBLE rather than GONE keeps the right-hand slot's space, so the title layout does
        // not shift.
        editText.setVisibility(View.INVISIBLE);
        setupTitleBar();//设置标题栏
        handleIntent();
    }
}
