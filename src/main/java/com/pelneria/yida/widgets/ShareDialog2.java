/*
 * Builds a share dialog with up to five option cells in two rows plus share and save buttons, all
 * sized from BaseApplication screen metrics computed in the constructor. The type passed at
 * construction decides the layout: type 1 makes the bottom row and both buttons invisible and
 * shortens the dialog by four base units, while any other type shows them and shortens it by two.
 * onCreate inflates the layout, finds and wires the views, then sizes them. Clicks map to numeric
 * codes for an OnShareClickListener, and every dismissal resets WxShareHelper's share type to 0.
 */
package com.pelneria.yida.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.ViewHelper;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

public class ShareDialog2 extends Dialog implements android.view.View.OnClickListener
{
    public interface OnShareClickListener
    {
        /**
         * Receives 3, 4 or 5 from the top row, 6 or 1 from the bottom row, and 2 from the save
         * button.
         */
        public void onItemSelected(int type);
    }

    private BitmapUtils bitmapUtils = null;

    private RelativeLayout rootLayout;

    private TextView titleText;

    private RelativeLayout leftLayout;

    private ImageView leftIcon;

    private TextView leftText;

    private RelativeLayout midLayout;

    private ImageView midIcon;

    private TextView midText;

    private RelativeLayout rightLayout;

    private ImageView rightIcon;

    private TextView rightText;

    private RelativeLayout leftBottomLayout;

    private ImageView leftBottomIcon;

    private TextView leftBottomText;

    private RelativeLayout midBottomLayout;

    private ImageView midBottomIcon;

    private TextView midBottomText;

    private TextView shareButton;

    private TextView saveButton;

    private ChatPreferences contextHelper;

    private Context context;

    private Window window = null;

    /**
     * May stay null; option clicks are then ignored.
     */
    private OnShareClickListener listener;

    // 为1时隐藏底部一行及按钮
    private int dialogType;

    private int largeUnit;

    private int halfUnit;

    private int buttonSpacing;

    private int tagWidth;

    private int dialogRowHeight;

    private int dialogWidth;

    private int textSizeLarge;

    private int margin;

    private int padding;

    private int screenWidth;

    private int screenHeight;

    private int baseWidth;

    private int baseUnit;

    public ShareDialog2(Context context, int type)
    {
        super(context, R.style.RegDialog);
        this.context = context;
        // Stored before onCreate runs, since findViews and layoutViews both branch on it.
        this.dialogType = type;
        // All derived sizes are fixed here, before the views exist.
        initSizes();
    }

    private void initSizes()
    {
        // If these BaseApplication metrics are still zero, every size below is zero too.
        screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.screenHeightPx;
        baseWidth = BaseApplication.totalScreenHeight;
        baseUnit = BaseApplication.gridGap;
        textSizeLarge = (int) BaseApplication.fontSize;
        margin = BaseApplication.spacing;
        padding = BaseApplication.toolbarHeight;
        bitmapUtils = BitmapHelp.getBitmapUtils(context);
        largeUnit = (int) (1.1 * baseUnit);
        halfUnit = baseUnit / 2;
        // With a 1080-pixel screen, 1080 / 1.25 gives 864 pixels of dialog width.
        dialogWidth = (int) (screenWidth / 1.25);
        // With baseUnit 100, (int) (100 / 1.32) = 75; this row unit sizes the icons and cell
        // heights.
        dialogRowHeight = (int) (baseUnit / 1.32);
        buttonSpacing = (int) (1.1 * baseUnit);
        // 379 for baseUnit 100; the buttons get 2 * margin added to it.
        tagWidth = (int) (3.79 * baseUnit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The ids looked up in findViews belong to this layout, so it is set first.
        setContentView(R.layout.new_share_dialog_layout);
        contextHelper = new ChatPreferences(context.getApplicationContext());
        findViews();
        // layoutViews uses the fields findViews assigned, so it must run second.
        layoutViews();
    }

    private void findViews()
    {
        rootLayout = (RelativeLayout) findViewById(R.id.rl_new_share_dialog_id);
        // 主标题区域
        titleText = (TextView) findViewById(R.id.tv_title_center_new_share_id);
        // 上方左侧区域
        leftLayout = (RelativeLayout) findViewById(R.id.rl_left_new_share_dialog_id);
        leftIcon = (ImageView) findViewById(R.id.iv_left_new_share_dialog_id);
        leftText = (TextView) findViewById(R.id.tv_left_new_share_dialog_id);
        // 上方中间区域
        midLayout = (RelativeLayout) findViewById(R.id.rl_mid_new_share_dialog_id);
        midIcon = (ImageView) findViewById(R.id.iv_mid_new_share_dialog_id);
        midText = (TextView) findViewById(R.id.tv_mid_new_share_dialog_id);
        // 上方右侧区域
        rightLayout = (RelativeLayout) findViewById(R.id.rl_right_new_share_dialog_id);
        rightIcon = (ImageView) findViewById(R.id.iv_right_new_share_dialog_id);
        rightText = (TextView) findViewById(R.id.tv_right_new_share_dialog_id);
        // leftBottomLayout
        leftBottomLayout = (RelativeLayout) findViewById(R.id.rl_left_bottom_new_share_dialog_id);
        leftBottomIcon = (ImageView) findViewById(R.id.iv_left_bottom_new_share_dialog_id);
        leftBottomText = (TextView) findViewById(R.id.tv_left_bottom_new_share_dialog_id);
        // midBottomLayout
        midBottomLayout = (RelativeLayout) findViewById(R.id.rl_mid_bottom_new_share_dialog_id);
        midBottomIcon = (ImageView) findViewById(R.id.iv_mid_bottom_new_share_dialog_id);
        midBottomText = (TextView) findViewById(R.id.tv_mid_bottom_new_share_dialog_id);

        // INVISIBLE keeps the bottom cells' space, so neighbouring views keep their positions, and
        // Android does not deliver touches to invisible views, so their click listeners stay idle.
        if (dialogType == 1)
        {
            leftBottomLayout.setVisibility(View.INVISIBLE);
            midBottomLayout.setVisibility(View.INVISIBLE);
        }
        else
        {
            leftBottomLayout.setVisibility(View.VISIBLE);
            midBottomLayout.setVisibility(View.VISIBLE);
        }
        // 底部区域
        shareButton = (TextView) findViewById(R.id.tv_share_to_clothesbox_new_share_dialog_id);
        saveButton = (TextView) findViewById(R.id.tv_save_to_clothesbox_new_share_dialog_id);
        // 事件绑定
        leftLayout.setOnClickListener(this);
        midLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        leftBottomLayout.setOnClickListener(this);
        midBottomLayout.setOnClickListener(this);
        // shareButton has no case in onClick, so its clicks fall into the default branch.
        shareButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    private void layoutViews()
    {
        // The cast only works if the root view carries FrameLayout params; otherwise it throws
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
        if (dialogType == 1)
        {
            // Type 1 drops the bottom row's space: with screenHeight 1920, a row of 75 and
            // baseUnit 100, the height is 75 + 960 - 400 = 635 pixels.
            layoutParams.height = dialogRowHeight + screenHeight / 2 - 4 * baseUnit;
            layoutParams.width = dialogWidth;
            // The buttons are hidden with INVISIBLE, so they still take their space in the layout.
            shareButton.setVisibility(View.INVISIBLE);
            saveButton.setVisibility(View.INVISIBLE);
        }
        else
        {
            // Other types subtract only two base units: 75 + 960 - 200 = 835 pixels with the same
            // numbers.
            layoutParams.height = dialogRowHeight + screenHeight / 2 - 2 * baseUnit;
            layoutParams.width = dialogWidth;
        }
        rootLayout.setLayoutParams(layoutParams);

        // Each cell is a third of the width less two margins: with width 864 and margin 20 that is
        // 864 / 3 - 40 = 248 pixels wide and 4 * 75 = 300 tall.
        ViewHelper.setRelativeLayoutSize(leftLayout, dialogWidth / 3 - 2 * margin, 4 * dialogRowHeight);
        // The left cell gets 2 * margin as its first margin and the right cell as its third, while
        // the middle cell has none.
        ViewHelper.setRelativeMargins(leftLayout, 2 * margin, 0, 0, 0);
        // Icons are square, one row unit per side.
        ViewHelper.setRelativeLayoutSize(leftIcon, dialogRowHeight, dialogRowHeight);
        // Top-row icons get dialogWidth / 10 as their second margin, 86 for a width of 864, while
        // bottom-row icons get 0.
        ViewHelper.setRelativeMargins(leftIcon, 10000, dialogWidth / 10, 10000, 10000);
        ViewHelper.setRelativeMargins(leftText, 10000, 2 * margin, 10000, 10000);

        ViewHelper.setRelativeLayoutSize(midLayout, dialogWidth / 3 - 2 * margin, 4 * dialogRowHeight);
        ViewHelper.setRelativeMargins(midLayout, 0, 0, 0, 0);
        ViewHelper.setRelativeLayoutSize(midIcon, dialogRowHeight, dialogRowHeight);
        ViewHelper.setRelativeMargins(midIcon, 10000, dialogWidth / 10, 10000, 10000);
        ViewHelper.setRelativeMargins(midText, 10000, 2 * margin, 10000, 10000);

        ViewHelper.setRelativeLayoutSize(rightLayout, dialogWidth / 3 - 2 * margin, 4 * dialogRowHeight);
        ViewHelper.setRelativeMargins(rightLayout, 0, 0, 2 * margin, 0);
        ViewHelper.setRelativeLayoutSize(rightIcon, dialogRowHeight, dialogRowHeight);
        ViewHelper.setRelativeMargins(rightIcon, 10000, dialogWidth / 10, 10000, 10000);
        ViewHelper.setRelativeMargins(rightText, 10000, 2 * margin, 10000, 10000);

        // Bottom cells repeat the top cells' sizes and outer margins; only their icon margin
        // differs.
        ViewHelper.setRelativeLayoutSize(leftBottomLayout, dialogWidth / 3 - 2 * margin, 4 * dialogRowHeight);
        ViewHelper.setRelativeMargins(leftBottomLayout, 2 * margin, 0, 0, 0);
        ViewHelper.setRelativeLayoutSize(leftBottomIcon, dialogRowHeight, dialogRowHeight);
        ViewHelper.setRelativeMargins(leftBottomIcon, 10000, 0, 10000, 10000);
        ViewHelper.setRelativeMargins(leftBottomText, 10000, 2 * margin, 10000, 10000);

        ViewHelper.setRelativeLayoutSize(midBottomLayout, dialogWidth / 3 - 2 * margin, 4 * dialogRowHeight);
        ViewHelper.setRelativeMargins(midBottomLayout, 0, 0, 0, 0);
        ViewHelper.setRelativeLayoutSize(midBottomIcon, dialogRowHeight, dialogRowHeight);
        ViewHelper.setRelativeMargins(midBottomIcon, 10000, 0, 10000, 10000);
        ViewHelper.setRelativeMargins(midBottomText, 10000, 2 * margin, 10000, 10000);

        // Share and save have equal size, 2 * margin + tagWidth by baseUnit, and differ in their
        // second margin.
        ViewHelper.setRelativeMargins(shareButton, 10000, buttonSpacing, 10000, margin);
        ViewHelper.setRelativeLayoutSize(shareButton, 2 * margin + tagWidth, baseUnit);

        ViewHelper.setRelativeMargins(saveButton, 10000, 2 * margin, 10000, margin);
        ViewHelper.setRelativeLayoutSize(saveButton, 2 * margin + tagWidth, baseUnit);

        ViewHelper.setRelativeLayoutSize(titleText, dialogWidth, baseUnit);

        // Text
        ViewHelper.setTextSizeValue(leftText, BaseApplication.scaleY);
        ViewHelper.setTextSizeValue(midText, BaseApplication.scaleY);
        ViewHelper.setTextSizeValue(rightText, BaseApplication.scaleY);
        ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetX);
        ViewHelper.setTextSizeValue(shareButton, BaseApplication.offsetX);
        ViewHelper.setTextSizeValue(saveButton, BaseApplication.offsetX);

    }

    /**
     * 展开对话框
     */
    public void showDialog()
    {
        show(); // 显示对话框
    }

    public void setListener(OnShareClickListener listener)
    {
        this.listener = listener;
    }

    public void hideDialog()
    {
        dismiss(); // 关闭对话框
    }

    /**
     * dismiss要做的一些事
     */
    @Override
    public void dismiss()
    {
        // Runs on every close, whether it comes from hideDialog, the back key or a direct dismiss
        // call.
        WxShareHelper.getInstance(context).setShareType(0);
        super.dismiss();
    }

    /**
     * 监听对话框里面的button点击事件
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.rl_left_new_share_dialog_id:
                if (listener != null)
                {
                    // No branch dismisses the dialog; the listener decides what follows a choice.
                    listener.onItemSelected(3);
                }
                break;
            case R.id.rl_mid_new_share_dialog_id:
                if (listener != null)
                {
                    listener.onItemSelected(4);
                }
                break;
            case R.id.rl_right_new_share_dialog_id:
                if (listener != null)
                {
                    listener.onItemSelected(5);
                }
                break;
            case R.id.rl_left_bottom_new_share_dialog_id:
                if (listener != null)
                {
                    listener.onItemSelected(6);
                }
                break;
            case R.id.rl_mid_bottom_new_share_dialog_id:
                if (listener != null)
                {
                    // Codes do not follow cell order: the middle bottom cell reports 1.
                    listener.onItemSelected(1);
                }
                break;
            case R.id.tv_save_to_clothesbox_new_share_dialog_id:
                if (listener != null)
                {
                    // Unlike PublishDialog, save reports 2 to the listener instead of closing the
                    // dialog.
                    listener.onItemSelected(2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 监听手机按键动作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            hideDialog();
            // The dialog is dismissed, yet false reports the back key as not handled.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
