/*
 * Sizes and shows a publish dialog whose dimensions are computed from screen metrics held in
 * BaseApplication. The constructor derives all sizes first; onCreate then inflates the layout,
 * looks up the views and applies sizes, margins and text sizes through ViewHelper. A click on the
 * publish button is passed to an OnPublishClickListener as type 1, while the save button and the
 * back key close the dialog. Every dismissal resets WxShareHelper's share type to 0 before the
 * dialog goes away.
 */
package com.pelneria.yida.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.ViewHelper;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

public class PublishDialog extends Dialog implements android.view.View.OnClickListener
{
    public interface OnPublishClickListener
    {
        /**
         * Receives 1 when the publish button is pressed.
         */
        public void onItemSelected(int type);
    }

    private BitmapUtils bitmapUtils = null;

    private RelativeLayout rootLayout;

    private TextView titleText;

    private RelativeLayout rightLayout;

    private TextView rightText;

    private TextView publishButton;

    private TextView saveButton;

    private ChatPreferences contextHelper;

    private Context context;

    private Window window = null;

    /**
     * Optional; publish clicks are ignored while it is null.
     */
    private OnPublishClickListener listener;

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

    public PublishDialog(Context context)
    {
        super(context, R.style.RegDialog);
        this.context = context;
        // Sizes are computed in the constructor so they are ready before onCreate calls
        // layoutViews.
        initSizes();
    }

    private void initSizes()
    {
        // If these BaseApplication metrics are still zero, every size derived below is zero too.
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
        // With a 1080-pixel screen width, 1080 / 1.25 = 864, so the dialog takes four fifths of
        // the width.
        dialogWidth = (int) (screenWidth / 1.25);
        // With baseUnit 100 this is (int) 75.75 = 75, as the cast truncates.
        dialogRowHeight = (int) (baseUnit / 1.32);
        buttonSpacing = (int) (1.1 * baseUnit);
        // With baseUnit 100, tagWidth is 379, and each button later gets 2 * margin + 379 pixels
        // of width.
        tagWidth = (int) (3.79 * baseUnit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The ids looked up in findViews belong to this layout, so it has to be set first.
        setContentView(R.layout.new_publish_dialog_layout);
        contextHelper = new ChatPreferences(context.getApplicationContext());
        findViews();
        // layoutViews reads the views that findViews assigned, so it must run second.
        layoutViews();
    }

    private void findViews()
    {
        rootLayout = (RelativeLayout) findViewById(R.id.rl_publish_dialog_id);
        // 主标题区域
        titleText = (TextView) findViewById(R.id.tv_title_center_publish_id);
        // 右侧区域
        rightLayout = (RelativeLayout) findViewById(R.id.rl_right_publish_dialog_id);
        rightText = (TextView) findViewById(R.id.tv_right_publish_dialog_id);
        // 底部区域
        publishButton = (TextView) findViewById(R.id.tv_publish_to_clothesbox_publish_dialog_id);
        saveButton = (TextView) findViewById(R.id.tv_save_to_clothesbox_publish_dialog_id);
        // 事件绑定
        rightLayout.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    private void layoutViews()
    {
        // The cast requires FrameLayout params on the root view; any other parent type throws
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
        // Half the screen height plus one row: with screenHeight 1920 and a row of 75, the height
        // is 75 + 960 = 1035 pixels.
        layoutParams.height = dialogRowHeight + screenHeight / 2;
        layoutParams.width = dialogWidth;
        rootLayout.setLayoutParams(layoutParams);

        // The right area spans the full dialog width and four rows, 300 pixels tall for a row of
        // 75.
        ViewHelper.setRelativeLayoutSize(rightLayout, dialogWidth, 4 * dialogRowHeight);
        ViewHelper.setRelativeMargins(rightLayout, 2 * margin, 0, 2 * margin, 0);
        ViewHelper.setRelativeMargins(rightText, 10000, 2 * margin, 10000, 10000);

        // Publish and save differ only in their second margin value, buttonSpacing against 2 *
        // margin; both get the same size.
        ViewHelper.setRelativeMargins(publishButton, 10000, buttonSpacing, 10000, margin);
        ViewHelper.setRelativeLayoutSize(publishButton, 2 * margin + tagWidth, baseUnit);
        ViewHelper.setRelativeMargins(saveButton, 10000, 2 * margin, 10000, margin);
        ViewHelper.setRelativeLayoutSize(saveButton, 2 * margin + tagWidth, baseUnit);
        ViewHelper.setRelativeLayoutSize(titleText, dialogWidth, baseUnit);

        // Text
        ViewHelper.setTextSizeValue(rightText, BaseApplication.scaleY);
        // Title and both buttons share one text size value, while the right text uses a different
        // one.
        ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetX);
        ViewHelper.setTextSizeValue(publishButton, BaseApplication.offsetX);
        ViewHelper.setTextSizeValue(saveButton, BaseApplication.offsetX);

    }

    public void showDialog()
    {
        show(); // 显示对话框
    }

    public void setListener(OnPublishClickListener listener)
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
        // Runs on every close, including hideDialog and the back key, since both go through
        // dismiss.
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
            // 发布
            case R.id.tv_publish_to_clothesbox_publish_dialog_id:
                if (listener != null)
                {
                    // The dialog stays open; closing it is left to the listener or the user.
                    listener.onItemSelected(1);
                }
                break;
            // 留着
            case R.id.tv_save_to_clothesbox_publish_dialog_id:
                // Save closes the dialog without informing the listener.
                hideDialog();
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
            // Returning false reports the key as unhandled even though the dialog has already been
            // dismissed.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
