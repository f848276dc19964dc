/*
 * A borderless dialog with a single copy button for a cpid string. The button sits either in the
 * middle of the screen or just above a given point. Sizes are copied from BaseApplication statics
 * when the object is built, views are bound and laid out in onCreate, and showSized resizes the
 * window after show(). The copy button, background taps and the back key all close it through
 * dismissLater, which posts a DialogDismissTask onto the root layout so the dismiss runs on a
 * later pass of the UI message queue.
 */
package com.pelneria.yida.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;

public class CopyCpidDialog extends Dialog implements View.OnClickListener {

    private Window window = null;
    private int dialogWidth;
    private int dialogHeight;
    private int contentWidth;
    private int copyButtonSize;
    private int bottomMargin;
    private int leftMargin;
    private int rightMargin;
    private int screenHeight;
    private RelativeLayout rootLayout;
    private TextView copyButton;
    private int anchorX;
    private int anchorY;
    String cpid;
    Context context;

    /**
     * The vertical anchor comes before the horizontal one in the parameter list. Passing 0 for
     * both centres the button.
     */
    public CopyCpidDialog(Context context, int anchorY, int anchorX,final String cpid) {
        super(context, R.style.MyDialognobg);
        this.cpid = cpid;
        this.context = context;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        initSizes();
    }

    /**
     * The dimensions are captured once, in the constructor, so later changes to these
     * BaseApplication statics do not reach a dialog that already exists.
     */
    private void initSizes() {
        this.dialogWidth = BaseApplication.screenPixelWidth;
        this.dialogHeight = BaseApplication.screenHeightPx;
        this.contentWidth = BaseApplication.totalScreenHeight;
        this.copyButtonSize = BaseApplication.gridGap;
        this.bottomMargin = (int) BaseApplication.fontSize;
        this.leftMargin = BaseApplication.spacing;
        this.rightMargin = BaseApplication.toolbarHeight;
        this.screenHeight = (int) BaseApplication.offsetX;
    }

    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root_cpid);
        copyButton = (TextView) findViewById(R.id.tv_copy_cpid);
        ViewHelper.setDefaultTextSize(copyButton);
        copyButton.setOnClickListener(new CopyClickListener(this));
    }

    /**
     * Must run after initViews, since it reads copyButton's existing layout params and adds rules
     * to them.
     */
    private void layoutCopyButton() {
        //按钮尺寸
        RelativeLayout.LayoutParams copyParams = (RelativeLayout.LayoutParams) copyButton.getLayoutParams();
        copyParams.width = copyButtonSize;
        copyParams.height = copyButtonSize;
        // When both anchors are 0, no point was supplied, so the button is centred. Otherwise it
        // stays horizontally centred, and only anchorY moves it vertically.
        if (this.anchorY == 0 && this.anchorX == 0) {
            copyParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            //按钮位置
            copyButton.setLayoutParams(copyParams);
        } else {
            copyParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Puts the button's bottom edge dpiValue pixels above anchorY. Example: with anchorY
            // 800, dpiValue 50 and copyButtonSize 120, the topMargin is 630. A small anchorY makes
            // the margin negative.
            copyParams.topMargin = anchorY - BaseApplication.dpiValue - copyButtonSize;
        }
        copyButton.setLayoutParams(copyParams);

    }
    private void bindRootClick() {
        rootLayout.setOnClickListener(new DialogRootClickListener(this));
    }

    /**
     * Posting to rootLayout delays the dismiss until the current click or key event has finished.
     * rootLayout is only assigned in onCreate, so this needs the dialog to have been shown.
     */
    final void dismissLater() {
        this.rootLayout.post(new DialogDismissTask(this));
    }

    /**
     * show() has to come first because it triggers onCreate; the window size is then overridden to
     * dialogWidth by dialogHeight.
     */
    public void showSized() {
        show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = dialogWidth;
        params.height = dialogHeight;
        dialogWindow.setAttributes(params);
    }


    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews, whose findViewById lookups search
        // copydialog_layout.
        setContentView(R.layout.copydialog_layout);
        initViews();
        layoutCopyButton();
        bindRootClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back bypasses super.onKeyDown and closes the dialog through dismissLater instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissLater();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
