/*
 * Shows a bottom-anchored selection panel inside a full-screen dialog, sliding it up on show and
 * down before dismissing. onCreate runs during the first show(); it inflates the layout and builds
 * a NewCardSelectedLayout from three fixed label sets. The confirm button hands the panel's
 * NewAskForCardModel to selectListener and then animates out. captureWindow must be called before
 * showDialog, which reads the cached window.
 */
package com.pelneria.yida.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.NewAskForCardModel;
import com.pelneria.yida.util.ChatPreferences;

public class CardSelectDialog extends Dialog {

    private RelativeLayout cardSelectedRoot;
    private Context context;
    private ChatPreferences helper;
    /**
     * Package-visible so that DialogConfirmClickListener can read the chosen model; it stays null
     * until onCreate has run.
     */
    NewCardSelectedLayout cardLayout;
    private int mode;
    private int width, height, paddingX, paddingY, gap, unit, unitHalf, layoutHeight;
    /**
     * Read by DialogConfirmClickListener; when it is null, confirming only closes the dialog.
     */
    CardSelectListener selectListener;
    /**
     * Stays null until captureWindow runs, and showDialog uses it without a null check.
     */
    private Window window = null;

    public CardSelectDialog(Context context, int them) {
        super(context, R.style.MyDialognobg);
        this.context = context;
        this.mode = them;
        // The sizes are copied from BaseApplication's static fields at construction, so those
        // fields must be filled before the dialog is created.
        initSizes();
    }


    private void initSizes() {
        this.width = BaseApplication.screenPixelWidth;
        this.height = BaseApplication.screenHeightPx;
        this.paddingX = BaseApplication.totalScreenHeight;
        this.paddingY = BaseApplication.gridGap;
        this.gap = (int) BaseApplication.fontSize;
        this.unit = BaseApplication.spacing;
        this.unitHalf = BaseApplication.toolbarHeight;
    }

    private void initViews() {
        cardSelectedRoot = (RelativeLayout) findViewById(R.id.rl_new_cardselected_dialog_id);
        int baseH = BaseApplication.spacing;
        int gap = BaseApplication.gridGap / 2;
        // The result is 13 spacing units plus 10 half-gaps. For example, spacing 40 and gridGap 20
        // give a gap of 10 and a height of 520 + 100 = 620.
        layoutHeight = baseH + (gap * 6 + baseH * 12 + gap * 2 + gap * 2);
        cardLayout = new NewCardSelectedLayout(context, new String[]{"风格搭配", "品牌大片", "时尚单品", "潮流自拍"}, new String[]{"约会", "校园", "职场", "社交", "度假", "日常"}, new String[]{"显脸小", "显腿长", "显高", "显腰瘦", "显曲线", "显瘦"}, width,
                layoutHeight, mode);

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width, layoutHeight);
        // A top margin of the window height minus the panel height pins the panel to the bottom
        // edge.
        param.topMargin = height - layoutHeight;
        cardLayout.setLayoutParams(param);
        // An alpha byte of 0xee makes the white background almost, but not fully, opaque.
        cardLayout.setBackgroundColor(0xeeffffff);

        cardSelectedRoot.addView(cardLayout);
        cardLayout.confirmButton.setOnClickListener(new DialogConfirmClickListener(this));
        // Clicks inside the panel are taken by this listener and do nothing, so they never reach
        // the root's dismiss handler below.
        cardLayout.setOnClickListener(new DialogNoopClickListener(this));
        // A click on the root outside the panel closes the dialog with the slide-out animation.
        cardSelectedRoot.setOnClickListener(new DialogDismissClickListener(this));
    }

    private void initExtras() {

    }

    private void slideIn() {
        // The panel starts one panel height below its place, which is just off screen, and moves
        // up to its resting position in 200 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, layoutHeight, 0);
        translateAnimation.setDuration(200);
        cardLayout.startAnimation(translateAnimation);
    }

    private void slideOut() {
        // The panel moves down by twice its height. The dialog is closed only from the listener
        // when the slide ends, so dismiss must not be called first.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, layoutHeight * 2);
        translateAnimation.setDuration(200);
        cardLayout.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new DialogAnimationEndListener(this));
    }

    public void captureWindow() {
        window = getWindow();
    }

    public void setSelectListener(CardSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void showDialog() {
        // The first show() triggers onCreate, which builds cardLayout. The window size is set only
        // after that.
        show();
        Window win = window;

        // Clearing the decor view padding and setting the size from the screen values make the
        // window cover the screen.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = width;
        lp.height = height;
        getWindow().setAttributes(lp);
        // This guard skips the slide when onCreate has not created the panel.
        if (cardLayout == null)
            return;
        slideIn();
    }


    public void dismissWithAnimation() {
        slideOut();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews, because initViews looks up the root by
        // id.
        setContentView(R.layout.new_cardselected_dialog_layout);
        helper = new ChatPreferences(context.getApplicationContext());
        initViews();
        initExtras();
    }


    /**
     * Receives the model built by the panel when the user confirms.
     */
    public interface CardSelectListener {
        void onCardSelected(NewAskForCardModel nacm);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnValue = false;
        // The Back key runs the slide-out instead of closing the dialog at once, and false is
        // returned for it. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissWithAnimation();
        } else {
            returnValue = super.onKeyDown(keyCode, event);
        }
        return returnValue;
    }

}
