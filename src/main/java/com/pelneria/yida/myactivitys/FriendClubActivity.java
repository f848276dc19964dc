/*
 * A friends hub screen: a title bar over a list of three fixed menu entries (new friends, my
 * friends, similar users) that are built locally and shown by FriendListAdapter. onCreate runs
 * initSizes, setContentView, readIntentExtras and initViews in that order. initViews in turn lays
 * out the title bar, attaches listeners and fills the list. A static Handler turns message codes
 * into a toast or a dialog dismissal. Returning from request 500 with result 201 closes this
 * screen too.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.FriendListAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.NewMyPageModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoadingDialog;
import com.pelneria.yida.widgets.MyListView;

import java.lang.ref.WeakReference;
import java.util.Vector;

public class FriendClubActivity extends BaseActivity  {
    // 数据变量声明
    private int screenWidth;// 屏幕宽度
    private int screenHeight;// 屏幕高度
    // 尺寸变量声明
    private int unitSpacing;// 间距基数

    private int baseSpacing;// 标准间距
    
    private RelativeLayout titleBar;
    private ImageView backButton;
    private TextView titleText;
    private TextView editText;
    
    private MyListView listView;
    private FriendListAdapter friendAdapter;
    // 对话框变量声明
    private LoadingDialog progressDialog;
    
    /**
     * Filled once by loadMenuItems and passed to the adapter; its order gives list positions 0, 1
     * and 2.
     */
    private Vector<NewMyPageModel> menuItems = new Vector<NewMyPageModel>();

    /**
     * Static and holding only a weak reference, so queued messages do not keep a destroyed
     * activity alive; messages are dropped once it is gone or finishing.
     */
    static class FriendClubHandler extends Handler {
        WeakReference<FriendClubActivity> activityRef;

        FriendClubHandler(FriendClubActivity activity) {
            activityRef = new WeakReference<FriendClubActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FriendClubActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    case 1001021:
                        // Code 1001021 expects a String in msg.obj; any other object type throws
                        // ClassCastException here.
                        activity.showToast((String) msg.obj);
                        break;
                    case 1001063:
                        // Failure and success both end up only closing the progress dialog; arg1
                        // is not used beyond that.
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
     * The no-argument Handler constructor binds to the Looper of the thread that creates the
     * activity.
     */
    private FriendClubHandler handler = new FriendClubHandler(this);;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A 201 result from request 500 finishes this screen as well; other results only reach
        // super.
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
        // Only copies statics, but must run before initViews, which sizes the list from these
        // fields.
        initSizes();
        setContentView(R.layout.friendclub_activity_layout);
        readIntentExtras();
        initViews();
    }


    // /////////////////////////////////////Message handle
    // methods/////////////////////////////////////
    private void dismissDialog() {
        // The null check lets this run safely even when no dialog was ever created.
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
    private void showToast(String msg){
        // Shown centered with the long duration, on the application context.
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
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
    }

    private void initViews() {
        titleBar = (RelativeLayout) this.findViewById(R.id.rl_title_mytitlebar_id);
        titleText = (TextView) this.findViewById(R.id.tv_title_mytitlebar_id);
        editText = (TextView) this.findViewById(R.id.tv_edit_mytitlebar_id);
        backButton = (ImageView) this.findViewById(R.id.iv_back_title_mytitlebar_id);
        ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetY);
        // INVISIBLE rather than GONE, so the hidden title-bar slot still takes up its space.
        editText.setVisibility(View.INVISIBLE);
        
        titleText.setText("朋友圈");
        // listView
        listView = (MyListView) findViewById(R.id.mlv_fcaid);
        listView.setBackgroundColor(Color.WHITE);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listView.getLayoutParams();
        params.width = screenWidth;
        // Fills the screen below a title bar that applyLayout makes unitSpacing tall, e.g. 1920 -
        // 40 = 1880 with a 40 px top margin.
        params.height = screenHeight - unitSpacing;
        params.topMargin = unitSpacing;
        listView.setLayoutParams(params);
        // Clearing the divider and setting its height to 0 removes the line drawn between rows.
        listView.setDivider(null);
        listView.setDividerHeight(0);
        // The adapter is stored because setListeners and loadMenuItems both use it, so they must
        // run after this line.
        listView.setAdapter(friendAdapter = new FriendListAdapter(this));
        
        
        // 设置UI元素尺寸
        applyLayout();
        // 设置监听器
        setListeners();
        loadMenuItems();
    }
    
    private void loadMenuItems() {
        // Fills only when the vector is empty, so a repeated call does not duplicate the three
        // entries.
        if(menuItems!=null&&menuItems.size()==0){
            NewMyPageModel model=new NewMyPageModel();
            model.setImageId(R.drawable.new_friend);
            model.setName("新的朋友");
            menuItems.add(model);
            NewMyPageModel model1=new NewMyPageModel();
            model1.setImageId(R.drawable.my_friend);
            model1.setName("我的好友");
            menuItems.add(model1);
            NewMyPageModel model2=new NewMyPageModel();
            model2.setImageId(R.drawable.my_similar);
            model2.setName("相似用户");
            menuItems.add(model2);
            // The adapter receives the same Vector instance, not a copy made here.
            friendAdapter.setData(menuItems);
        }
    }


    
    // ////////////////////////////////添加监听器/////////////////////////////////
    private void setListeners() {
        // 返回按钮监听器
        backButton.setOnClickListener(new FriendClubCloseListener(this));
      //朋友圈列表监听器
        friendAdapter.setOnItemClickListener(new FriendClubItemListener(this));
    }

    private void applyLayout(){
        // Sets the title bar height to unitSpacing, matching the list's top margin in initViews.
        ViewHelper.setRelativeLayoutSize(titleBar, -1, unitSpacing);
        ViewHelper.setRelativeSizeAndMargins(backButton, unitSpacing, unitSpacing, baseSpacing, 10000);
        // A quarter of unitSpacing on every side, e.g. 10 px when unitSpacing is 40.
        backButton.setPadding(unitSpacing/4, unitSpacing/4, unitSpacing/4, unitSpacing/4);
        ViewHelper.setRelativeSizeAndMargins(editText, unitSpacing, unitSpacing, 10000, 10000);
        // A second call on the hidden edit slot that adds a baseSpacing margin after its size is
        // set.
        ViewHelper.setRelativeMargins(editText, 10000, 10000, baseSpacing, 10000);
        
    }
}
