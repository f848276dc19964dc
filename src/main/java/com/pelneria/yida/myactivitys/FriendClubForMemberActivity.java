/*
 * Shows one list for a discussion whose id comes from the intent. When type is "0" it lists the
 * current members and shows an add button; for any other type it lists applicants and hides that
 * button. Loading starts by asking the RongIM client for the discussion, and MemberListLoader
 * threads feed loadMemberPage, which fills pendingMembers and posts to MessageHandler so
 * appendList can update the adapter on the main thread. Applicant decisions, invites and member
 * additions run on worker threads or RongUtils callbacks, and report back through the same handler
 * codes. Leaving by the back key sets result 100.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.AttAndFansAdapter2;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.AttAndFansModel;
import com.pelneria.yida.util.DialogFactory;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.RongUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoadingDialog;
import com.pelneria.yida.widgets.MyListView;
import com.pelneria.yida.widgets.OptionListDialog;

import io.rong.imkit.RongIM;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 小组成员 / 申请人列表页。
 */
public class FriendClubForMemberActivity extends BaseActivity {

    private int screenWidth;
    private int screenHeight;
    private int titleBarHeight;

    private int density;

    private RelativeLayout titleBar;
    private ImageView backButton;
    private TextView titleText;
    private TextView editText;

    MyListView memberList;
    private AttAndFansAdapter2 memberAdapter;

    /**
     * The "type" extra: "0" selects member mode, and null or any other value selects applicant
     * mode.
     */
    String type;

    private LoadingDialog loadingDialog;

    String requestSource;
    static int pageSize = 20;

    /**
     * Rows shown in the list; only appendList changes them, on the main thread.
     */
    Vector<AttAndFansModel> members = new Vector<AttAndFansModel>();
    /**
     * Rows parsed by the worker thread and waiting for appendList; cleared before each load.
     */
    private Vector<AttAndFansModel> pendingMembers = new Vector<AttAndFansModel>();

    /**
     * While true, loadMembers returns without starting a thread, and resetListState does not start
     * a refresh.
     */
    boolean loading;
    /**
     * The discussion id from the intent; if it is null or empty, fetchDiscussion does nothing and
     * the list never loads.
     */
    String discussionId;

    MessageHandler handler = new MessageHandler(this);

    OptionListDialog actionDialog;
    List<String> options = new ArrayList<String>();

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
            discussionId = intent.getStringExtra("discussionId");
        }
    }

    private void initDimensions() {
        screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.screenHeightPx;
        titleBarHeight = BaseApplication.gridGap;
        density = BaseApplication.spacing;

    }

    private void triggerInitialLoad() {
        // The first-entry marker is passed along to the discussion callback as requestSource.
        fetchDiscussion("第一次进入");
    }

    private void bindListeners() {

        // The back view and the edit view each get their own listener, and the adapter's row
        // clicks go to MemberItemClickListener.
        backButton.setOnClickListener(new AddMemberClickListener(this));
        editText.setOnClickListener(new InviteClickListener(this));
        memberList.setOnRefreshListener(new MemberListListener(this));
        memberAdapter.setListener(new MemberItemClickListener(this));

    }

    private void applyLayout() {
        ViewHelper.setRelativeLayoutSize(titleBar, RelativeLayout.LayoutParams.MATCH_PARENT, titleBarHeight);

        ViewHelper.setRelativeSizeAndMargins(backButton, titleBarHeight, titleBarHeight, density,
                10000);
        backButton.setPadding(titleBarHeight / 4, titleBarHeight / 4, titleBarHeight / 4, titleBarHeight / 4);

        ViewHelper.setRelativeSizeAndMargins(editText, titleBarHeight, titleBarHeight, 10000, 10000);
        ViewHelper.setRelativeMargins(editText, 10000, 10000, density,
                10000);

    }

    private void initViews() {

        // the title part
        titleBar = (RelativeLayout) findViewById(R.id.rl_title_mytitlebar_id);
        titleText = (TextView) findViewById(R.id.tv_title_mytitlebar_id);
        editText = (TextView) findViewById(R.id.tv_edit_mytitlebar_id);
        backButton = (ImageView) findViewById(R.id.iv_back_title_mytitlebar_id);
        ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetY);
        ViewHelper.setTextSizeValue(editText, BaseApplication.offsetX);

        // A null type fails this check, so a missing extra opens the applicant view.
        if (ViewHelper.isEqualNonEmpty("0", type)) {
            titleText.setText("小组成员");
            editText.setText("添加");

        } else {
            titleText.setText("申请人");
            // 4 is View.INVISIBLE, so the edit view keeps its space in the title bar but cannot be
            // seen.
            editText.setVisibility(4);
        }

        memberList = (MyListView) findViewById(R.id.mlv_fcfmaid);
        memberList.setBackgroundColor(0xffffffff);

        // Reuses the params from the XML layout and fills the screen below the title; for example,
        // a 1920 px screen with a 120 px title bar gives a height of 1800 and a top margin of 120.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) memberList.getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight - titleBarHeight;
        params.topMargin = titleBarHeight;

        memberList.setLayoutParams(params);

        memberList.setDivider(null);
        memberList.setDividerHeight(0);
        memberAdapter = new AttAndFansAdapter2(this, 0);
        memberList.setAdapter(memberAdapter);

        applyLayout();
        bindListeners();
        triggerInitialLoad();

    }

    private void reloadGroupMembers() {
        try {

            // Runs after request 501 returns 200; AddMemberCallback receives the result of adding
            // the members to the discussion.
            RongUtils.addAllMembersToDiscussion(discussionId, new AddMemberCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This screen has only list type 0, and other values just dismiss the loading dialog.
     */
    private void finishRefresh(int listType) {
        if (listType == 0) {
            if (memberList != null) {
                memberList.finishRefresh();
            }

        }
        dismissLoadingDialog();
    }

    private void finishLoadMore(int listType) {
        if (listType == 0) {
            if (memberList != null) {
                memberList.onLoadComplete();
            }
        }
        dismissLoadingDialog();
    }

    /**
     * Same offset rule as elsewhere: -1 replaces the list, and any other offset is appended only
     * if it equals the current row count, so a page with a mismatched offset is dropped.
     */
    private void appendList(int listType, int pageIndex) {
        if (listType == 0) {
            if (pageIndex == -1) {
                members.clear();
                members.addAll(pendingMembers);
                memberAdapter.setModels(members);
            } else {
                if (pageIndex == members.size()) {
                    members.addAll(pendingMembers);
                    memberAdapter.setModels(members);
                }
            }
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Handler code 11112; starts a new refresh of the list unless a load is already running.
     */
    private void resetListState() {
        if (!loading) {
            memberList.startRefreshing();
        }
    }

    void loadMembers(final boolean paging) {

        if (loading) {
            return;
        }

        // Emptying the buffer before the thread starts means a previous page's rows are not shown
        // twice.
        pendingMembers.clear();
        Thread loader = new Thread(new MemberListLoader(this, paging));
        loader.start();
    }

    /**
     * Runs on a worker thread. It keeps rows whose absolute index reaches baseOffset: with
     * pageIndex 2, pageSize 20 and baseOffset 40, realIndex runs from 40 to 59 and all 20 rows are
     * kept. It returns true only for a non-empty page, and exceptions are printed, not thrown.
     */
    boolean loadMemberPage(String json, int pageIndex, int baseOffset) {
        if (!TextUtils.isEmpty(json)) {
            try {
                List<AttAndFansModel> models = JsonParser.parseAttAndFansList(json);
                int total = models.size();

                if (total > 0) {

                    for (int i = 0; i < models.size(); i++) {
                        int realIndex = i + pageIndex * pageSize;
                        AttAndFansModel userModel = models.get(i);
                        if (userModel == null){
                            userModel = new AttAndFansModel();
                        }

                        if (realIndex >= baseOffset) {
                            pendingMembers.add(userModel);
                        }
                    }

                    Message msg = Message.obtain();
                    msg.arg1 = 0;
                    msg.arg2 = baseOffset;
                    msg.what = 1001032;
                    handler.sendMessage(msg);
                    return true;
                } else {
                    // An empty first page still posts, so a refresh clears the list, while an
                    // empty later page changes nothing.
                    if (pageIndex == 0) {
                        Message msg = Message.obtain();
                        msg.arg1 = 0;
                        msg.arg2 = baseOffset;
                        msg.what = 1001032;
                        handler.sendMessage(msg);
                    }
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

        }
        return false;

    }

    /**
     * Posts the text as message 1001021, so the toast is shown on the main thread whichever thread
     * calls this.
     */
    void showToastMessage(String msg) {
        Message message = Message.obtain();
        message.obj = msg;
        message.what = 1001021;
        handler.sendMessage(message);
    }

    final void fetchDiscussion(final String requestSource) {
        try {

            // The request is skipped when RongIM has no instance or there is no discussion id; the
            // callback receives requestSource to tell why it was asked.
            if (RongIM.getInstance() != null && !TextUtils.isEmpty(discussionId)) {
                RongIM.getInstance().getRongIMClient().getDiscussion(discussionId, new DiscussionInfoCallback2(this, requestSource));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 显示吐司
    private void showToast(String show) {
        Toast toast = Toast.makeText(getApplicationContext(), show, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Builds a new three-choice dialog each time, and the listener receives userId to act on the
     * chosen applicant.
     */
    void showApplyDialog(String userId) {
        List<String> list = new ArrayList<String>();
        list.add("同意");
        list.add("拒绝");
        list.add("取消");
        actionDialog = DialogFactory.getInstance().createOptionDialog(this, "是否允许申请人加入", list, new ApplyDialogListener(this, userId));
        actionDialog.showSized();
    }

    void sendRequestResult(String result, String userId, String discussionId) {
        // Each decision on an applicant starts its own ApplyActionTask thread with the discussion,
        // user and result text.
        Thread apply = new Thread(new ApplyActionTask(this, discussionId, userId, result));
        apply.start();
    }

    void processRequest(int type, String inviteMobiles, String discuszzionId) {
        // Each invite starts its own SendInviteTask thread with the mobile list, type and
        // discussion id.
        Thread invite = new Thread(new SendInviteTask(this, inviteMobiles, type, discuszzionId));
        invite.start();
    }

    void finishWithResult(int code) {
        setResult(code);
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent i) {
        // Only request 501 ending with 200 reloads the members; every result is still passed to
        // super.
        if (requestCode == 501) {
            if (resultCode == 200) {
                reloadGroupMembers();
            }
        }
        super.onActivityResult(requestCode, resultCode, i);
    }

    /**
     * Handler code 11113; the JSON is passed to RongUtils to add one member, and an empty string
     * does nothing.
     */
    private void fetchApplicantInfo(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                RongUtils.addMemberToDiscussion2(discussionId, json, new AddSingleMemberCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDimensions();
        setContentView(R.layout.friendclubformember_activity_layout);

        readIntent();
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets result 100 for the caller; the default back handling in super still runs
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult(100);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    static class MessageHandler extends Handler {
        WeakReference<FriendClubForMemberActivity> mActivity;
        MessageHandler(FriendClubForMemberActivity activity) {
            mActivity= new WeakReference<FriendClubForMemberActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            final FriendClubForMemberActivity theActivity = mActivity.get();
            // Messages that arrive after the screen is gone or finishing are dropped.
            if (theActivity == null || theActivity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 11112:
                    theActivity.resetListState();
                    break;
                case 11113:
                    theActivity.fetchApplicantInfo((String) msg.obj);
                    break;
                case 1001021:
                    theActivity.showToast((String) msg.obj);
                    break;
                case 1001032:
                    theActivity.appendList(msg.arg1, msg.arg2);
                    break;
                case 1001036:
                    theActivity.dismissLoadingDialog();
                    break;
                case 1001063:
                    theActivity.finishLoadMore(msg.arg1);
                    break;
                case 1001064:
                    theActivity.finishRefresh(msg.arg1);
                    break;
                default:
                    break;
            }
        }
    }
}
