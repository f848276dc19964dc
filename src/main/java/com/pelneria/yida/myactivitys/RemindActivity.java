/*
 * Shows the user's reminder messages in a pull-to-refresh list and opens the screen that each
 * message points to. onCreate reads layout sizes from BaseApplication, builds the views, starts
 * the first load and registers a broadcast receiver that reloads the list. Each load runs on a new
 * thread through RemindLoadRunnable. Results and UI work come back as Message codes to
 * RemindHandler, which calls refreshAdapter, onLoadFinished, onLoadFailed or showToast on the
 * handler's thread. The messages vector and the loading flag are shared by loadMessages, the
 * receiver and openMessage. While loading is true, loadMessages does nothing, the receiver skips
 * its reload and openMessage skips the in-place read update.
 */
package com.pelneria.yida.myactivitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.MessageListAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.database.MessageStore;
import com.pelneria.yida.models.UserMessageModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoadingDialog;
import com.pelneria.yida.widgets.MyListView;

import java.lang.ref.WeakReference;
import java.util.Vector;

public class RemindActivity extends BaseActivity {

    /**
     * Created together with the activity on the main thread, so messages posted from a worker
     * thread run there; the activity is held only weakly.
     */
    RemindHandler handler = new RemindHandler(this);

    /**
     * Registered in onCreate and unregistered in onDestroy; both steps are skipped if this field
     * is null.
     */
    private GpsStatusReceiver serviceReceiver = new GpsStatusReceiver();

    /**
     * dismissLoadingDialog accepts this being null.
     */
    private LoadingDialog loadingDialog;

    private int screenWidth;

    private int screenHeight;

    /**
     * Copied from BaseApplication.gridGap in readScreenSize; used as the title bar height and as
     * the size of the back and edit buttons.
     */
    private int titleBarHeight;

    /**
     * Copied from BaseApplication.spacing; doubled for the list's top margin and for the content
     * layout's margin.
     */
    private int contentMargin;

    private RelativeLayout titleBar;

    private ImageView backButton;

    private TextView titleText;

    private TextView editText;

    private RelativeLayout contentLayout;

    /**
     * Built in code in initViews rather than inflated; finishRefresh is called on it when a flag-2
     * load finishes or fails.
     */
    MyListView listView;

    private MessageListAdapter adapter;

    /**
     * Backing list handed to the adapter by refreshAdapter(2); cleared by loadMessages(true) and
     * by handler code 1001053.
     */
    Vector<UserMessageModel> messages = new Vector<UserMessageModel>();

    private static int pageSize = 20;

    /**
     * While true, loadMessages returns at once, the receiver skips its reload and openMessage
     * leaves the on-screen item untouched.
     */
    boolean loading;

    MessageStore messageStore;

    /**
     * Checks both for null and for a dialog that is already closed, so the load-finished,
     * load-failed and 1001036 paths can all call it.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Only flag 2 calls finishRefresh on the list; any other flag only dismisses the dialog.
     */
    private void onLoadFinished(int flag) {
        if (flag == 2 && listView != null) {
            listView.finishRefresh();
        }
        dismissLoadingDialog();
    }

    /**
     * Takes the same steps as onLoadFinished, so a failed flag-2 load still calls finishRefresh.
     */
    private void onLoadFailed(int flag) {
        if (flag == 2 && listView != null) {
            listView.finishRefresh();
        }
        dismissLoadingDialog();
    }

    /**
     * Navigates by message type, matched ignoring case, then marks the message read in
     * MessageStore by its local id. For example, type "comm" with item id "topic_7" opens the
     * topic screen, while "comm" with "55" opens the dress detail. "att" and "mess" open nothing
     * but are still marked read. Any exception along the way is printed and swallowed.
     */
    void openMessage(int pos, UserMessageModel message) {
        try {
            if (message != null) {
                String userId = message.getUser_id();
                String userName = message.getUser_name();
                String type = message.getType();
                int localId = message.getLocalId();
                String itemId = message.getItem_id();
                if ("comm".equalsIgnoreCase(type)) {
                    if (this.isTopicId(itemId)) {
                        openTopic(-1, itemId);
                    } else {
                        openDressDetail(itemId);
                    }
                } else if ("comms".equalsIgnoreCase(type)) {
                    openDressDetail(itemId);
                } else if ("att".equalsIgnoreCase(type)) {
                } else if ("topic".equalsIgnoreCase(type)) {
                    openTopic(-1, itemId);
                } else if ("tpcomm".equalsIgnoreCase(type)) {
                    openTopic(-1, itemId);
                } else if ("mess".equalsIgnoreCase(type)) {
                }
                // markReadById returns a count, and only a positive count updates the item shown
                // in the list.
                this.messageStore = MessageStore.getInstance(this);
                int ret = messageStore.markReadById(localId);
                if (ret > 0) {
                    // Skipped while loading is true; the store has been updated either way.
                    if (!loading) {
                        if (messages != null && pos < messages.size()) {
                            // The item is re-read from the list at pos instead of using the
                            // argument, so the flag change lands on the object held in messages.
                            message = messages.get(pos);
                            if (message != null) {
                                // mark the item as read and refresh the list
                                message.setFlag("0");
                                Message msg = Message.obtain();
                                msg.arg1 = 2;
                                // Code 1001032 with arg1 set to 2 makes the handler call
                                // refreshAdapter(2), which passes the updated list back to the
                                // adapter.
                                msg.what = 1001032;
                                this.handler.sendMessage(msg);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * pos is forwarded as the from_position extra; both calls in openMessage pass -1.
     */
    private void openTopic(int pos, String itemId) {
        try {
            if (isTopicId(itemId)) {
                // Strips the "topic_" prefix only when something follows it. "topic_42" becomes
                // "42", while a bare "topic_" is sent unchanged because the index 6 equals its
                // length.
                int index = "topic_".length();
                if (index < itemId.length()) {
                    itemId = itemId.substring(index);
                }
            }
            Intent intent = new Intent(this, FashClubCmmtActivity.class);
            intent.putExtra("topic_id", itemId);
            intent.putExtra("from_position", pos);
            this.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only flag 2 pushes the list to the adapter; other flags leave the adapter as it is.
     */
    private void refreshAdapter(int flag) {
        if (flag == 2) {
            adapter.setMessages(messages);
        }
    }

    /**
     * Callable from any thread: the text travels as code 1001021 in msg.obj, and showToast runs on
     * the handler's thread.
     */
    void postToast(String msg) {
        Message message = Message.obtain();
        message.obj = msg;
        message.what = 1001021;
        this.handler.sendMessage(message);
    }

    /**
     * When loading is true nothing happens, not even the clear. Otherwise replace empties the
     * current messages before the new thread starts. Each call that passes the guard starts one
     * new RemindLoadRunnable thread.
     */
    void loadMessages(boolean replace) {
        if (loading) {
            return;
        }
        if (replace) {
            messages.clear();
        }

        this.messageStore = MessageStore.getInstance(this);

        new Thread(new RemindLoadRunnable(this, replace)).start();
    }

    private void showToast(String msg) {
        Toast toast = Toast.makeText(this.getApplicationContext(), msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Must run before initViews, because applyLayout and the list margin read titleBarHeight and
     * contentMargin.
     */
    private void readScreenSize() {
        screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.screenHeightPx;
        titleBarHeight = BaseApplication.gridGap;
        contentMargin = BaseApplication.spacing;
    }

    private void readIntent() {
        Intent intent = this.getIntent();

    }

    /**
     * Sends the item id under "id" and a fixed "flag" extra of "HomeFragment".
     */
    private void openDressDetail(String itemId) {
        Intent intent = new Intent(this, NewMatchDressDetailActivity.class);
        intent.putExtra("flag", "HomeFragment");
        intent.putExtra("id", itemId);
        this.startActivity(intent);
    }

    /**
     * Any "com.galmera.action.service" broadcast triggers a full reload; it must be unregistered in
     * onDestroy to match.
     */
    private void registerServiceReceiver() {
        if (this.serviceReceiver != null) {
            IntentFilter filter = new IntentFilter("com.galmera.action.service");
            this.registerReceiver(serviceReceiver, filter);
        }
    }

    /**
     * Needs setContentView to have run so findViewById can find the title bar and content views.
     * The list is created here and added to contentLayout. The views are then sized and wired, and
     * refreshMessages starts the first load.
     */
    private void initViews() {
        titleBar = (RelativeLayout) findViewById(R.id.rl_title_mytitlebar_id);
        titleText = (TextView) findViewById(R.id.tv_title_mytitlebar_id);
        editText = (TextView) findViewById(R.id.tv_edit_mytitlebar_id);
        backButton = (ImageView) findViewById(R.id.iv_back_title_mytitlebar_id);

        ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetY);
        ViewHelper.setTextSizeValue(editText, BaseApplication.offsetX);

        editText.setText("私信");
        titleText.setText("消息提醒");

        contentLayout = (RelativeLayout) findViewById(R.id.rl_content_ra_id);
        listView = new MyListView(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Example: a contentMargin of 15 gives a 30-pixel gap above the list.
        lp.topMargin = contentMargin * 2;
        listView.setLayoutParams(lp);
        // A null divider together with zero height removes the lines between rows.
        listView.setDivider(null);
        listView.setDividerHeight(0);

        adapter = new MessageListAdapter(this);
        listView.setAdapter(adapter);

        contentLayout.addView(listView);

        this.applyLayout();
        this.bindListeners();

        this.refreshMessages();
    }

    /**
     * True only for non-empty ids that start with "topic_", compared case-sensitively; null and ""
     * give false.
     */
    private boolean isTopicId(String itemId) {
        boolean ret = false;
        if (!TextUtils.isEmpty(itemId)) {
            if (itemId.startsWith("topic_")) {
                ret = true;
                return ret;
            }
        }
        return ret;
    }

    /**
     * Always replaces the whole list; used for the first load and for each service broadcast.
     */
    private void refreshMessages() {
        loadMessages(true);
    }

    /**
     * Each listener receives the activity itself. Item clicks go through the adapter to
     * RemindUserCallback, and pull-to-refresh goes to RemindListListener.
     */
    private void bindListeners() {
        backButton.setOnClickListener(new RemindCloseClickListener(this));
        editText.setOnClickListener(new RemindChatClickListener(this));
        this.adapter.setOnItemClickListener(new RemindUserCallback(this));
        this.listView.setOnRefreshListener(new RemindListListener(this));
    }

    /**
     * The back button is a square of titleBarHeight with a quarter of that as padding on each
     * side; for example, 120 gives 30 pixels of padding. The edit text gets the same square size
     * and then contentMargin as a margin through setRelativeMargins.
     */
    private void applyLayout() {
        ViewHelper.setLinearLayoutSize(titleBar, ViewGroup.LayoutParams.MATCH_PARENT, titleBarHeight);
        ViewHelper.setRelativeSizeAndMargins(backButton, titleBarHeight, titleBarHeight, contentMargin,
                10000);
        backButton.setPadding(titleBarHeight / 4, titleBarHeight / 4, titleBarHeight / 4, titleBarHeight / 4);

        ViewHelper.setRelativeSizeAndMargins(editText, titleBarHeight, titleBarHeight, 10000,
                10000);
        ViewHelper.setRelativeMargins(editText, 10000, 10000, contentMargin,
                10000);

        ViewHelper.setLinearSizeAndMargins(contentLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 10000, contentMargin * 2);
    }

    /**
     * Sizes are read before the layout is inflated, and initViews needs the inflated layout. The
     * receiver is registered last, after the list and adapter that its reload fills already exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.readScreenSize();
        this.setContentView(R.layout.remind_activity);
        this.readIntent();
        this.initViews();
        this.registerServiceReceiver();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Unregisters before super.onDestroy, so the receiver is released while the activity is still
     * valid.
     */
    @Override
    protected void onDestroy() {
        if (serviceReceiver != null) {
            this.unregisterReceiver(serviceReceiver);
        }
        super.onDestroy();
    }

    /**
     * Result 201 for request 500 closes this screen as well; super still receives every result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 500 && resultCode == 201) {
            this.finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Static, holding the activity through a WeakReference so queued messages do not keep a closed
     * activity alive. Messages that arrive after the activity is gone or finishing are dropped.
     */
    static class RemindHandler extends Handler {

        WeakReference<RemindActivity> activityRef;

        RemindHandler(RemindActivity activity) {
            activityRef = new WeakReference<RemindActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RemindActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    case 1001032:
                        // refresh the adapter
                        int flag = msg.arg1;
                        activity.refreshAdapter(flag);
                        break;
                    case 1001064:
                        // loading failed
                        flag = msg.arg1;
                        activity.onLoadFailed(flag);
                        break;
                    case 1001063:
                        // loading finished
                        flag = msg.arg1;
                        activity.onLoadFinished(flag);
                        break;
                    case 1001021:
                        String errMsg = (String) msg.obj;
                        activity.showToast(errMsg);
                        break;
                    case 1001053:
                        // clear the list
                        activity.messages.clear();
                        // refreshAdapter(2) then hands the now empty list to the adapter.
                        activity.refreshAdapter(2);
                        break;
                    case 1001036:
                        activity.dismissLoadingDialog();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Inner and non-static so it can read loading and call refreshMessages on its activity. A
     * broadcast that arrives during a load is ignored, not queued.
     */
    public class GpsStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!loading) {
                refreshMessages();
            }
        }
    }
}
