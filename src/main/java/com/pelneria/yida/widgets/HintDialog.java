/*
 * Shows a one-button hint dialog whose text is either the message passed in or one of two fixed
 * hints chosen by hintType. The constructor caches screen-derived sizes from BaseApplication.
 * onCreate then inflates the layout, fills and wires the views in initViews, and sizes them in
 * layoutViews. The confirm text and the back key both close the dialog through dismissDialog.
 */
package com.pelneria.yida.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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

public class HintDialog extends Dialog implements android.view.View.OnClickListener {
    private Context context;
    private RelativeLayout rootLayout;
    private TextView hintText;
    private TextView confirmText;
    private ChatPreferences progressHelper;
    private int screenWidth;
    private int screenHeight;
    private int unitWidth;
    private int unitHeight;
    private int topMargin;
    private int baseSize;
    private int margin;
    private int doubleUnit;
    private int halfUnit;
    private int dialogWidth;
    private Window window;
    private String message;
    private int hintType;

    /**
     * The context is kept so onCreate can build preferences from its application context. The text
     * may be null or empty, which falls back to the fixed hints.
     */
    public HintDialog(Context context, String text) {
        super(context, R.style.RegDialog);
        this.window = null;
        this.context = context;
        this.message = text;
        initSizes();
    }

    private void initSizes() {
        this.screenWidth = BaseApplication.screenPixelWidth;
        this.screenHeight = BaseApplication.screenHeightPx;
        this.unitWidth = BaseApplication.totalScreenHeight;
        this.unitHeight = BaseApplication.gridGap;
        this.topMargin = (int) BaseApplication.fontSize;
        this.baseSize = BaseApplication.spacing;
        this.margin = BaseApplication.toolbarHeight;
        this.doubleUnit = (int) (((double) this.unitHeight) * 1.1d);
        this.halfUnit = this.unitHeight / 2;
        // The dialog width is the screen width divided by 1.35, so a 1080 px screen gives 800 px.
        // layoutViews uses this width for both the root and the confirm text.
        this.dialogWidth = (int) (((double) this.screenWidth) / 1.35d);
    }

    private void initViews() {
        this.rootLayout = (RelativeLayout) findViewById(R.id.rl_register_or_login_dialog_id);
        this.hintText = (TextView) findViewById(R.id.tv_hint_register_or_login);
        this.confirmText = (TextView) findViewById(R.id.tv_queding_register_or_login_dialog);
        this.confirmText.setText("已阅");
        // TextUtils.isEmpty treats null and an empty message alike, so both show a fixed hint.
        // hintType 1 picks the first hint, and any other value picks the second.
        if (TextUtils.isEmpty(this.message)) {
            if (this.hintType == 1) {
                this.hintText.setText("提示\n已保存到我的衣橱");
            } else {
                this.hintText.setText("提示\n这个搭配你再也找不见了");
            }
        } else {
            this.hintText.setText(new StringBuilder(String.valueOf(this.message)).toString());
        }
        this.confirmText.setOnClickListener(this);
    }

    /**
     * Must run after initViews, because it reads rootLayout, hintText and confirmText set there.
     * The root's params are cast to FrameLayout.LayoutParams, so that cast throws unless the
     * root's parent supplies that type.
     */
    private void layoutViews() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.rootLayout.getLayoutParams();
        // Example with a 1920 px tall screen, unitHeight 100 and margin 20: the root is 480 px
        // high, the hint text 280 px and the confirm text 120 px.
        layoutParams.height = this.screenHeight / 4;
        layoutParams.width = this.dialogWidth;
        this.rootLayout.setLayoutParams(layoutParams);
        ViewHelper.setRelativeLayoutSize(this.hintText, this.screenWidth / 2, (this.unitHeight * 3) - this.margin);
        ViewHelper.setRelativeLayoutSize(this.confirmText, this.dialogWidth, this.unitHeight + this.margin);
        ViewHelper.setTextSizeValue(this.hintText, BaseApplication.offsetX);
        ViewHelper.setTextSizeValue(this.confirmText, BaseApplication.offsetX);
    }

    private void onConfirm() {
        dismissDialog();
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_queding_register_or_login_dialog:
                onConfirm();
                return;
            default:
                return;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews, whose findViewById calls find nothing until the content view
        // is set.
        setContentView(R.layout.myalert_dialog_layout);
        this.progressHelper = new ChatPreferences(this.context.getApplicationContext());
        initViews();
        layoutViews();
    }

    /**
     * Back (key code 4) dismisses the dialog and returns false without calling super; every other
     * key gets the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            dismissDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
