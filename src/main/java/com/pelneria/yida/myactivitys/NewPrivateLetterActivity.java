/*
 * Private chat screen with one user. onCreate sets up the status bar and layout, registers a
 * broadcast receiver, reads the peer's details from the Intent extras, derives pixel sizes from
 * BaseApplication values and wires the views. onResume and every matching broadcast call loadData,
 * which starts a LoadMessagesTask thread. LetterHandler's case 1001062 takes a message list back
 * onto the main thread, where it replaces the adapter's data. The send button runs SendMessageTask
 * on its own thread, and the emoji button moves faceView and the bottom bar between two positions.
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
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.PrivateChatAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.database.MessageStore;
import com.pelneria.yida.models.UserMessageModel;
import com.pelneria.yida.util.MsgUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.EmojiEditText;
import com.pelneria.yida.widgets.EmojiPanel;
import com.pelneria.yida.widgets.MyFaceView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 新私信界面
 */
public class NewPrivateLetterActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    // 各个控件
    private RelativeLayout titleBar;// 标题
    private ImageView backButton;
    private TextView titleView;
    private ListView listView;// 聊天内容
    RelativeLayout bottomBar;// 底部布局
    EmojiEditText inputEdit;// 输入框
    private TextView sendButton;// 发送按钮
    private ImageView faceButton;
    MyFaceView faceView;// 表情布局
    private ImageView bottomIcon;
    private EmojiPanel facePanel;// 表情面板
    // 传递的值
    String trimId;// 用户id
    String userLevel;// 用户级别
    String userName;// 显示的用户名称
    String userIcon;// 用户图标
    private String userUrl;// 用户地址
    // 存放数据
    private List<UserMessageModel> messages;// 信息数据
    private PrivateChatAdapter adapter;
    // 其他
    boolean sending;// 是否正在发送
    private boolean statusBarReady;// 状态栏是否准备
    boolean dataLoaded;// 是否已加载数据
    boolean faceShown;// 表情布局是否显示
    MessageStore dataManager;// 存储器
    LetterHandler handler = new LetterHandler(this);
    private LetterStatusReceiver statusReceiver = new LetterStatusReceiver();
    private int iconSize;
    int spacing;// 间隔
    private int padding;// 边距
    private int rowHeight;// 行高
    int screenWidth;// 屏幕宽度
    int screenHeight;// 屏幕高度
    private int screenDensity;
    private int unitSize;// 尺寸大小
    int faceHeight;// 表情布局高度
    private int sendWidth;// 底部发送框宽度
    private int bottomBarWidth;// 底部输入框宽度
    private int bottomBarHeight;// 底部栏高度

    /**
     * Holds the activity only through a WeakReference, so a queued message does not keep a closed
     * screen in memory. Messages that arrive after the activity is gone or finishing are dropped.
     */
    static class LetterHandler extends Handler {

        WeakReference<NewPrivateLetterActivity> activityRef;

        LetterHandler(NewPrivateLetterActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            NewPrivateLetterActivity act = activityRef.get();
            if (act == null || act.isFinishing())
                return;
            switch (msg.what) {

                // msg.obj must be a List<UserMessageModel>, because the cast is unchecked. The
                // input box is cleared even when the list is null and updateMessages ignores it.
                case 1001062:// 找到了数据
                    // 刷新状态
                    act.updateMessages((List<UserMessageModel>) msg.obj);
                    // 清除文本
                    act.inputEdit.setText("");
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * A null list leaves the current data in place. Otherwise the field points at the list that
     * was passed in, and the adapter gets that same list.
     */
    private void updateMessages(List<UserMessageModel> messages) {
        if (messages == null)
            return;
        this.messages = messages;
        if (adapter != null) {
            adapter.setData(messages);
        }
    }

    /**
     * Registers the same receiver instance that onDestroy unregisters, so the two calls must stay
     * paired or unregisterReceiver will throw.
     */
    private void registerStatusReceiver() {
        if (this.statusReceiver != null) {
            IntentFilter intentFilter = new IntentFilter(
                    "com.galmera.action.service");
            registerReceiver(this.statusReceiver, intentFilter);
        }
    }

    /**
     * getStringExtra returns null for any extra the caller did not put, so each of these fields
     * may be null.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        trimId = intent.getStringExtra("trimid");
        userLevel = intent.getStringExtra("userlevel");
        userName = intent.getStringExtra("username");
        userIcon = intent.getStringExtra("usericon");
        userUrl = intent.getStringExtra("userurl");
    }

    /**
     * Every size here derives from BaseApplication values, so this must run before initViews and
     * applyLayout read the fields. For unitSize 150 the results are a bar height of 165, a bar
     * width of 1173, a row height of 118 and a send width of 228.
     */
    private void computeSizes() {
        this.screenWidth = BaseApplication.screenPixelWidth;
        this.screenHeight = BaseApplication.screenHeightPx;
        this.screenDensity = BaseApplication.totalScreenHeight;
        this.unitSize = BaseApplication.gridGap;
        this.iconSize = (int) BaseApplication.fontSize;
        this.spacing = BaseApplication.spacing;
        this.padding = BaseApplication.toolbarHeight;
        this.bottomBarHeight = (int) (unitSize * 1.1);
        this.bottomBarWidth = (int) (unitSize * 7.82);
        this.rowHeight = (int) (unitSize / 1.27);
        this.sendWidth = (int) (unitSize * 1.52);
        int bbHeight = (int) (unitSize * 1.1f);// 底部图标布局高度
        // The face grid cell is 6 across and 4 down in half the screen, after the icon bar and one
        // unit are taken off.
        int itemWidth = screenWidth / 6;
        int itemHeight = (screenHeight / 2 - bbHeight - unitSize) / 4;
        int itemSize = unitSize;
        // The three branches together make itemSize the smallest of unitSize, itemWidth and
        // itemHeight. For a 1080x1920 screen with unitSize 170, bbHeight is 187 and itemWidth is
        // 180. itemHeight is (960-187-170)/4 = 150, so itemSize is 150 and faceHeight is 610.
        if (itemWidth <= unitSize && itemHeight > unitSize)
            itemSize = itemWidth;
        else if (itemWidth > unitSize && itemHeight <= unitSize)
            itemSize = itemHeight;
        else if (itemWidth <= unitSize && itemHeight <= unitSize)
            itemSize = itemWidth < itemHeight ? itemWidth : itemHeight;
        this.faceHeight = itemSize * 4 + 10;
    }

    /**
     * Needs setContentView and computeSizes to have run first. The adapter starts on an empty
     * list, so the ListView has data before the first load finishes.
     */
    private void initViews() {
        titleBar = (RelativeLayout) findViewById(R.id.rl_title_new_private_letter_chat_id);
        titleView = (TextView) findViewById(R.id.tv_title_new_private_letter_chat_id);
        backButton = (ImageView) findViewById(R.id.iv_back_title_new_private_letter_chat_id); // 返回
        listView = (ListView) findViewById(R.id.lv_private_letter_chat_contact_id);// 内容
        bottomBar = (RelativeLayout) findViewById(R.id.rl_btm_private_letter_chat_id);
        bottomIcon = (ImageView) findViewById(R.id.iv_btm_private_letter_chat_id);
        inputEdit = (EmojiEditText) findViewById(R.id.et_btm_private_letter_chat_id);// 输入框
        sendButton = (TextView) findViewById(R.id.tv_btm_private_letter_chat_id);// 发送按钮
        // 设置listView的touch事件
        listView.setOnTouchListener(new ConditionalTouchListener(this));
        inputEdit.setOnTouchListener(new ResetTouchListener(this));// 输入框点击监听
        faceButton = (ImageView) findViewById(R.id.tv_face_private_letter_chat_id);
        faceView = (MyFaceView) findViewById(R.id.mfv_title_private_letter_chat_id);
        faceButton.setOnClickListener(this);// 设置表情图片点击事件
        messages = new ArrayList<UserMessageModel>();
        adapter = new PrivateChatAdapter(this);// 适配器
        adapter.setData(messages);
        listView.setAdapter(adapter);// 设置适配器
        // Set the sizes only after every view above has been found, because applyLayout reads them
        // all.
        applyLayout();// 设置布局
        backButton.setOnClickListener(this);// 点击返回按钮
        sendButton.setOnClickListener(this);// 点击发送按钮
    }

    /**
     * faceView starts with yPos = screenHeight as its offset. The emoji toggle's closing branch
     * writes the same values, so the two places must stay in step.
     */
    private void applyLayout() {
        // 标题栏
        ViewHelper.setRelativeLayoutSize(titleBar, screenWidth, unitSize);
        // 返回图标
        ViewHelper.setRelativeLayoutSize(backButton, unitSize, unitSize * 22 / 13);
        // A quarter-unit padding on every side shrinks the drawn back icon inside its touch area.
        backButton.setPadding(unitSize / 4, unitSize / 4, unitSize / 4, unitSize / 4);
        ViewHelper.setRelativeSizeAndMargins(backButton, unitSize, unitSize, spacing,
                10000);
        // 底部栏
        int yPos = screenHeight;
        ViewHelper.setRelativeLayoutSize(bottomBar, screenWidth, bottomBarHeight);
        ViewHelper.setRelativeMargins(bottomBar, spacing * 2, 0, spacing * 2, spacing);
        // 输入框
        ViewHelper.setRelativeLayoutSize(inputEdit, bottomBarWidth, rowHeight);
        ViewHelper.setRelativeMargins(inputEdit, spacing, 10000, 10000,
                10000);
        // 发送按钮
        ViewHelper.setRelativeLayoutSize(sendButton, sendWidth, rowHeight);
        // faceView
        ViewHelper
                .setRelativeSizeAndMargins(faceView, screenWidth, faceHeight, 10000, yPos);
        // faceButton
        ViewHelper.setRelativeSizeAndMargins(faceButton, rowHeight, rowHeight, 10000,
                10000);
        faceButton.setPadding(rowHeight / 5, rowHeight / 5, rowHeight / 5, rowHeight / 5);
        // 字体大小
        ViewHelper.setTextSizeValue(titleView, BaseApplication.offsetY);
        ViewHelper.setTextSizeValue(inputEdit, BaseApplication.offsetX);
        ViewHelper.setTextSizeValue(sendButton, BaseApplication.offsetX);
    }

    /**
     * Does nothing once dataLoaded is true. dataManager is fetched on the calling thread before
     * the worker thread starts.
     */
    final void loadData() {
        if (!dataLoaded) {
            dataManager = MessageStore.getInstance(this);
            LoadMessagesTask task = new LoadMessagesTask(this);
            new Thread(task).start();
        }
    }

    /**
     * Empty text only shows a toast. Non-empty text hides the soft keyboard first, then goes
     * through the sending guard in startSend.
     */
    private void sendMessage() {
        if (!TextUtils.isEmpty(inputEdit.getText().toString())) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive())
                imm.hideSoftInputFromWindow(inputEdit.getApplicationWindowToken(), 0);
            startSend();
        } else {
            MsgUtils.showToastMessage("你什么都没留下呢", this, 9);
        }
    }

    /**
     * While sending is true, another tap shows a toast instead of starting a second
     * SendMessageTask thread.
     */
    private void startSend() {
        if (!sending) {
            this.dataManager = MessageStore.getInstance(this);
            // 运行消息处理线程
            SendMessageTask task = new SendMessageTask(this);
            new Thread(task).start();
        } else {
            MsgUtils.showToastMessage("正在发送中.....", this, 9);
        }
    }

    private void closeActivity() {
        finish();
    }

    /**
     * Any exception from the input method service is swallowed, so a failed hide leaves the
     * keyboard up without an error.
     */
    public void hideKeyboard() {
        try {
            final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(inputEdit.getApplicationWindowToken(), 0);
            }
        } catch (Exception e) {
            // 忽略
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.iv_back_title_new_private_letter_chat_id:
                closeActivity();
                break;
            // 发送
            case R.id.tv_btm_private_letter_chat_id:
                sendMessage();
                break;
            // 表情
            case R.id.tv_face_private_letter_chat_id:
                // The emoji panel is built on the first tap and reused after that.
                if (facePanel == null) {
                    facePanel = new EmojiPanel(this, faceView);
                    facePanel.setOnEmojiClickListener(new EmojiKeyboardListener(this));
                }
                // 如果当前是显示状态
                if (faceShown) {
                    // 设置是否显示属性
                    faceShown = false;
                    // Closing puts the bottom bar back to its base bottom margin and moves
                    // faceView back to offset screenHeight, as in applyLayout.
                    int yPos = screenHeight;
                    // 底部栏
                    ViewHelper.setRelativeMargins(bottomBar, spacing * 2, 0, spacing * 2, spacing);
                    // faceView
                    ViewHelper.setRelativeSizeAndMargins(faceView, screenWidth, faceHeight,
                            10000, yPos);
                } else {
                    // Opening hides the keyboard, raises the bottom bar's last margin by
                    // faceHeight and moves faceView to screenHeight - faceHeight. With a 1920
                    // screen and faceHeight 610 that offset is 1310.
                    faceShown = true;
                    hideKeyboard();
                    int yPos = faceHeight;
                    // 底部栏
                    ViewHelper.setRelativeMargins(bottomBar, spacing * 2, 0, spacing * 2, spacing + yPos);
                    // faceView
                    ViewHelper.setRelativeSizeAndMargins(faceView, screenWidth, faceHeight,
                            10000, screenHeight - yPos);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The order matters: the layout must exist before initViews, and computeSizes must run before
     * initViews because applyLayout uses its fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 状态栏透明
        this.statusBarReady = ViewHelper.enableFullscreenStatusBar(this);
        if (!statusBarReady)
            ViewHelper.enableTranslucentStatusBar(this);
        // 设置布局
        setContentView(R.layout.new_private_letter_chat_layout);
        // 注册广播接受器
        registerStatusReceiver();
        // 解析参数
        readIntentExtras();
        // 计算尺寸
        computeSizes();
        // 初始化各个控件
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        // Reload on every resume, so the list is refreshed when the user comes back to the screen.
        super.onResume();
        // 加载数据
        loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregister before super.onDestroy, so the receiver registered in onCreate does not
        // outlive the activity.
        if (this.statusReceiver != null)
            unregisterReceiver(this.statusReceiver);
        super.onDestroy();
    }

    /**
     * 收到广播后重新加载数据
     */
    public class LetterStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast with the registered action goes through the same dataLoaded guard as
            // onResume.
            loadData();
        }
    }

}
