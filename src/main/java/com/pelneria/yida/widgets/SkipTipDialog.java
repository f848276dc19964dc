/*
 * Shows a small confirm-or-cancel dialog whose root is sized to a fraction of the screen. The
 * caller registers listeners for the two buttons; onCreate binds the views, then sizes them, and
 * each button tap runs the matching caller listener and then closes the dialog. The back key
 * closes it without calling either listener.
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
import com.pelneria.yida.util.ViewHelper;

public class SkipTipDialog extends Dialog
        implements View.OnClickListener {

    private RelativeLayout rootLayout;
    private TextView messageView;
    private TextView confirmButton, cancelButton;
    private View divider;

    private Context context;
    private int screenDensity;
    private int screenWidth, screenHeight;
    private int unit;

    private int statusBarHeight, navBarHeight, bottomPadding;
    private int buttonHeight, gap, dialogWidth;

    private View.OnClickListener confirmListener, cancelListener;
    private Window window = null;


    public SkipTipDialog(Context context) {

        super(context, R.style.RegDialog);

        this.context = context;

        initSizes();
    }

    /**
     * Reads the screen metrics once, from the constructor; dialogWidth is the screen width divided
     * by 1.35, e.g. 1080 gives 800.
     */
    private void initSizes() {
        screenWidth = BaseApplication.screenWidth;
        screenHeight = BaseApplication.screenHeight;
        screenDensity = (int) BaseApplication.screenDensity;
        unit = BaseApplication.baseUnit;
        statusBarHeight = (int) BaseApplication.statusBarHeight;
        navBarHeight = BaseApplication.cornerRadius;
        bottomPadding = BaseApplication.bottomPadding;

        buttonHeight = (int) (unit * 1.1);
        gap = (int) (unit / 2);

        dialogWidth = (int) (screenWidth / 1.35);
    }


    private void bindViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.skip_tip_root_relativelayout);
        messageView = (TextView) findViewById(R.id.skip_picture_tip_hint_content_textview);
        confirmButton = (TextView) findViewById(R.id.confirm_skip_textview);
        cancelButton = (TextView) findViewById(R.id.cancel_skip_textview);
        divider = findViewById(R.id.line_center_skip_picture_dialog);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

    }

    private void layoutViews() {
        // The cast requires the root's layout parameters to be FrameLayout ones. The root becomes
        // dialogWidth wide and a quarter of the screen tall, e.g. 800×480 on a 1080×1920 screen.
        FrameLayout.LayoutParams framelayoutParams = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
        framelayoutParams.height = screenHeight / 4;
        framelayoutParams.width = dialogWidth;
        rootLayout.setLayoutParams(framelayoutParams);
        // The message is three units minus bottomPadding tall and each button one unit plus it, so
        // together they span four units, the divider's height.
        ViewHelper.setRelativeLayoutSize(messageView, screenWidth / 2, unit * 3 - bottomPadding);
        // Each button takes half the dialog width, leaving the three-pixel divider between them.
        ViewHelper.setRelativeLayoutSize(confirmButton, dialogWidth / 2, unit + bottomPadding);
        ViewHelper.setRelativeLayoutSize(divider, 3, unit * 4);
        ViewHelper.setRelativeLayoutSize(cancelButton, dialogWidth / 2, unit + bottomPadding);

        ViewHelper.setTextSizeValue(messageView, BaseApplication.textSize);
        ViewHelper.setTextSizeValue(confirmButton, BaseApplication.textSize);
        ViewHelper.setTextSizeValue(cancelButton, BaseApplication.textSize);

    }

    public void showDialog() {
        this.show();
    }

    /**
     * onClick reads both listeners at tap time, so they can be set before or after showing; a null
     * listener means the tap only dismisses.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Closes without calling either listener.
     */
    public void dismissDialog() {
        this.dismiss();
    }

    public void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_skip_textview:
                if (confirmListener != null) {
                    // The caller's listener is called directly. This class keeps handling clicks
                    // on that button, so the dismiss() below runs on every tap.
                    confirmListener.onClick(v);
                }
                break;
            case R.id.cancel_skip_textview:
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                break;
            default:
                break;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skip_picture_tip_dialog_layout);
        bindViews();
        layoutViews();
    }

    /**
     * Back closes the dialog directly, skipping the cancel listener; other keys use the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissDialog();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
