/*
 * Renames a RongIM discussion group. The launching intent supplies the id ("disId") and current
 * name ("disName"), and the name prefills a ClearEditText. The title bar's right slot is
 * relabelled as a confirm button and given RefreshOnClickListener. saveDiscussionName sends a
 * non-empty name to the RongIM client with NameChangeCallback as the result handler. An empty name
 * instead posts a toast through the static Handler. readIntentExtras must run before initViews,
 * since initViews writes discussionName into the input.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.ClearEditText;
import com.pelneria.yida.widgets.LoadingDialog;

import io.rong.imkit.RongIM;

import java.lang.ref.WeakReference;

public class FriendClubForENameActivity extends BaseActivity  {
    // 数据变量声明
    private String discussionName;
    /**
     * Target of the rename; null if the intent had no "disId", and passed to RongIM as is.
     */
    private String discussionId;
    private int screenWidth;// 屏幕宽度
    private int screenHeight;// 屏幕高度
    // 尺寸变量声明
    private int unitSpacing;// 间距基数
    private int baseSpacing;// 标准间距
    
    private RelativeLayout titleBar;
    private ImageView backButton;
    private TextView titleText;
    private TextView confirmButton;
    private ScrollView scrollView;
    private LinearLayout contentLayout;
    private TextView hintText;
    private ClearEditText nameInput;
    // 对话框变量声明
    private LoadingDialog progressDialog;
    
    
    /**
     * Same code-to-action dispatch as the other screens, weakly bound so pending messages are
     * dropped once the activity is finishing.
     */
    static class FriendClubForENameHandler extends Handler {
        WeakReference<FriendClubForENameActivity> activityRef;

        FriendClubForENameHandler(FriendClubForENameActivity activity) {
            activityRef = new WeakReference<FriendClubForENameActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FriendClubForENameActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    case 1001021:
                        // Shows msg.obj as a toast; sendToastMessage is the shown producer of this
                        // code.
                        activity.showToast((String) msg.obj);
                        break;
                    case 1001063:
                        activity.onRequestFailed(msg.arg1);
                        break;
                    case 1001064:
                        activity.onRequestSucceeded(msg.arg1);
                        break;
                    case 1001032:
                        activity.onResultCode(msg.arg1, msg.arg2);
                        break;
                    case 1001036:
                        activity.dismissDialog();
                        break;
                    default:
                        break;
                }

            }
        }
    };
    /**
     * Bound to the Looper of the thread creating the activity, so its messages run there.
     */
    private FriendClubForENameHandler handler = new FriendClubForENameHandler(this);;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 500 returning 201 also closes this screen.
        switch (requestCode) {
            case 500:
                if(resultCode == 201){
                    finish();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sizes first, then layout, then extras, then views: initViews needs both the sizes and
        // discussionName.
        initSizes();
        setContentView(R.layout.friendclubforename_activity_layout);
        readIntentExtras();
        initViews();
    }


    // /////////////////////////////////////Message handle
    // methods/////////////////////////////////////
    private void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void onRequestFailed(int what) {
        dismissDialog();
    }

    private void onRequestSucceeded(int what) {
        dismissDialog();
    }

    private void onResultCode(int requestCode, int resultCode) {
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    // //////////////////////////////////////////other
    // methods////////////////////////
    void showToast(String msg){
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    /**
     * Goes through the handler with code 1001021 instead of calling showToast directly, so the
     * toast is skipped if the activity is already finishing.
     */
    private void sendToastMessage(String msg){
        Message msMessage=Message.obtain();
        msMessage.obj=msg;
        msMessage.what=1001021;
        handler.sendMessage(msMessage);
    }
    // ///////////////////////////////设置视图尺寸/////////////////////////////
    private void initSizes() {
        screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.screenHeightPx;
        unitSpacing = BaseApplication.gridGap;
        baseSpacing = BaseApplication.spacing;

    }

    private void readIntentExtras() {
        Intent intent = this.getIntent();
        if(intent!=null){
            discussionId=intent.getStringExtra("disId");
            discussionName=intent.getStringExtra("disName");
        }
    }

    private void initViews() {
        titleBar = (RelativeLayout) this.findViewById(R.id.rl_title_mytitlebar_id);
        titleText = (TextView) this.findViewById(R.id.tv_title_mytitlebar_id);
        confirmButton = (TextView) this.findViewById(R.id.tv_edit_mytitlebar_id);
        backButton = (ImageView) this.findViewById(R.id.iv_back_title_mytitlebar_id);
        ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetY);
          
        // The title text and the relabelled confirm button reuse the shared title bar IDs.
        titleText.setText("修改小组名称");
        ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetY);
        confirmButton.setText("确定");
        confirmButton.setTextColor(0xff64c8c8);
        scrollView = (ScrollView) findViewById(R.id.sv_fcfenaid);
        contentLayout = (LinearLayout) findViewById(R.id.ll_ename_fcfenaid);
        hintText=(TextView) findViewById(R.id.tv_ename_fcfenaid);
        nameInput=(ClearEditText) findViewById(R.id.ev_ename_fcfenaid);
        // Both the hint and the input use BaseApplication.offsetX for text size, while the title
        // uses offsetY.
        ViewHelper.setTextSizeValue(hintText, BaseApplication.offsetX);
        ViewHelper.setTextSizeValue(nameInput, BaseApplication.offsetX);
        
        // 设置UI元素尺寸
        applyLayout();
        // 设置监听器
        setListeners();
        initEmptyState();
        // Prefills the current name; it needs readIntentExtras to have run first.
        nameInput.setText(discussionName);
    }
    private void initEmptyState(){

    }


    
    // ////////////////////////////////添加监听器/////////////////////////////////
    private void setListeners() {
        // 返回按钮监听器
        backButton.setOnClickListener(new CloseOnClickListener(this));
        // The confirm button gets RefreshOnClickListener, which is built with this activity.
        confirmButton.setOnClickListener(new RefreshOnClickListener(this));
    }

    /**
     * A whitespace-only name passes the isEmpty check and is sent. Any exception from the RongIM
     * lookup or call is caught and printed, so the screen stays open; the result arrives in
     * NameChangeCallback.
     */
    final void saveDiscussionName(){
        try {
            String discussionNames = nameInput.getText().toString();
            if(!TextUtils.isEmpty(discussionNames)){
                RongIM.getInstance().getRongIMClient().setDiscussionName(discussionId, discussionNames, new NameChangeCallback(this));
            }else{
                // Empty input never reaches RongIM and only posts a toast.
                sendToastMessage("名称不能为空");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void applyLayout(){
        ViewHelper.setRelativeLayoutSize(titleBar, -1, unitSpacing);
        ViewHelper.setRelativeSizeAndMargins(backButton, unitSpacing, unitSpacing, baseSpacing, 10000);
        backButton.setPadding(unitSpacing/4, unitSpacing/4, unitSpacing/4, unitSpacing/4);
        ViewHelper.setRelativeSizeAndMargins(confirmButton, unitSpacing, unitSpacing, 10000, 10000);
        ViewHelper.setRelativeMargins(confirmButton, 10000, 10000, baseSpacing, 10000);
        // The scroll area takes the screen height below the unitSpacing-tall title bar, e.g. 1920
        // - 40 = 1880.
        ViewHelper.setRelativeSizeAndMargins(scrollView, -1, screenHeight-unitSpacing, 10000, unitSpacing);
    }
}
