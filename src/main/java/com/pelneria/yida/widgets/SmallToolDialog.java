/*
 * Presents a full-screen overlay with two circular buttons that grow and slide into place, letting
 * the user pick a free mode or a template mode. Sizes come from the screen metrics and the offsetY
 * passed in; onCreate binds, positions and animates the buttons, then attaches click listeners
 * written as separate classes. A mode tap, a background tap and the back key each play the exit
 * animation, whose end hides the buttons and posts dismissDialog; dismiss() reports onDismiss to
 * the listener before closing.
 */
package com.pelneria.yida.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;

public class SmallToolDialog extends Dialog
        implements View.OnClickListener {

    // 变量结构

    private FrameLayout rootLayout;

    /**
     * Package-visible so SmallToolAnimationListener can hide them when the exit animation ends.
     */
    MyTextViewWithCircleBound freeButton;
    MyTextViewWithCircleBound modelButton;

    /**
     * Read by FreeModeClickListener and TemplateModeClickListener; may be null, and each reader
     * checks.
     */
    SmallToolListener listener = null;

    private Window window = null;
    private Context context;

    // 公共

    private int screenWidth;
    private int screenHeight;
    private int screenDensity;
    private int unit;

    private int statusBarHeight;
    private int navBarHeight;
    private int bottomHeight;

    private int offsetY;
    private int halfUnit;

    private int freeButtonX;
    private int freeButtonY;
    private int freeButtonWidth;
    private int freeButtonHeight;
    private int modelButtonX;
    private int modelButtonY;
    private int modelButtonWidth;
    private int modelButtonHeight;

    private int slideX;
    private int slideY;

    // 颜色
    int circleColor;
    int grayColor;
    int textSize;

    /**
     * offsetY shortens both buttons and moves the slide origin; sizes are computed here because
     * onCreate reads them.
     */
    public SmallToolDialog(Context context, int offsetY)
    {
        super(context, R.style.RegDialog);

        this.context = context;
        this.offsetY = offsetY;

        initSizes();
    }

    // ===============工具===============

    private void initSizes()
    {
        // Example with a 1080×1920 screen, unit 100 and offsetY 300: freeButtonX and Y are 200,
        // free width (1080 − 400)/3 = 226, both heights 1920 − 300 − 200 − 50 = 1370, model width
        // 1080 − 226 − 200 = 654, slideX 113 + 100 = 213, slideY 100 + 50 + 150 = 300.
        screenWidth = BaseApplication.screenWidth;
        screenHeight = BaseApplication.screenHeight;
        screenDensity = (int) BaseApplication.screenDensity;
        unit = BaseApplication.baseUnit;

        statusBarHeight = (int) BaseApplication.statusBarHeight;
        navBarHeight = BaseApplication.cornerRadius;
        bottomHeight = BaseApplication.bottomPadding;

        halfUnit = unit / 2;

        freeButtonX = unit * 2;
        freeButtonY = (int) (freeButtonX);
        freeButtonHeight = screenHeight - offsetY - freeButtonY - halfUnit;
        freeButtonWidth = (screenWidth - freeButtonY * 2) / 3;

        modelButtonX = (int) (unit * 2);
        modelButtonY = (int) (modelButtonX);
        modelButtonHeight = screenHeight - offsetY - freeButtonY - halfUnit;
        modelButtonWidth = screenWidth - freeButtonWidth - modelButtonX;

        slideX = freeButtonWidth / 2 + freeButtonX / 2;
        slideY = freeButtonY / 2 + halfUnit + offsetY / 2;

        circleColor = 0xFF64C8C8;
        grayColor = context.getResources().getColor(
                R.color.gray_ffe5e5e5);

        textSize = (int) BaseApplication.textSize;
    }

    private void bindViews()
    {
        rootLayout = (FrameLayout) findViewById(R.id.ll_stdl_id);
        freeButton = (MyTextViewWithCircleBound) findViewById(R.id.tv_free_stdl_id);
        freeButton.setColorPaint(circleColor);
        freeButton.setTextSize(0, BaseApplication.textSize);

        modelButton = (MyTextViewWithCircleBound) findViewById(R.id.tv_model_stdl_id);
        modelButton.setColorPaint(circleColor);
        modelButton.setTextSize(0, BaseApplication.textSize);
    }

    /**
     * Needs the buttons from bindViews and the sizes from initSizes.
     */
    private void layoutButtons()
    {

        ViewHelper.setFrameSizeAndLeftTop(freeButton, freeButtonX, freeButtonY,
                freeButtonWidth, freeButtonHeight);

        ViewHelper.setFrameSizeAndLeftTop(modelButton, modelButtonX, modelButtonY,
                modelButtonWidth, modelButtonHeight);

    }

    private void bindClicks()
    {
        freeButton.setOnClickListener(new FreeModeClickListener(this));

        modelButton.setOnClickListener(new TemplateModeClickListener(this));

        rootLayout.setOnClickListener(new ToolDismissClickListener(this));
    }

    /**
     * Each button scales from 20% to full size about its centre while translating back to its
     * laid-out spot over 400 ms; the free button starts offset by (+slideX, +slideY) and the model
     * button by (−slideX, +slideY), so they come in from mirrored sides.
     */
    private void startEnterAnimation()
    {
        AnimationSet leftEnterAnimation = new AnimationSet(true);
        TranslateAnimation leftTranslateAnimation = new TranslateAnimation(
                slideX, 0, slideY, 0);
        leftTranslateAnimation.setDuration(400);

        ScaleAnimation scaleAnimation = new ScaleAnimation(0.2f, 1.0f, 0.2f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(400);

        leftEnterAnimation.addAnimation(scaleAnimation);
        leftEnterAnimation.addAnimation(leftTranslateAnimation);

        freeButton.startAnimation(leftEnterAnimation);

        // ============

        AnimationSet rightEnterAnimation = new AnimationSet(true);
        TranslateAnimation rightTranslateAnimation = new TranslateAnimation(-slideX,
                0, slideY, 0);
        rightTranslateAnimation.setDuration(400);

        new ScaleAnimation(0.2f, 1.0f, 0.2f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f).setDuration(400);

        rightEnterAnimation.addAnimation(scaleAnimation);
        rightEnterAnimation.addAnimation(rightTranslateAnimation);

        modelButton.startAnimation(rightEnterAnimation);
    }

    /**
     * Reverses the enter motion. Only the free button's set gets the end listener, so the free
     * button's animation end hides both buttons and closes the dialog.
     */
    final void startExitAnimation()
    {
        AnimationSet leftExitAnimation = new AnimationSet(true);
        TranslateAnimation leftTranslateAnimation = new TranslateAnimation(0,
                slideX, 0, slideY);
        leftTranslateAnimation.setDuration(400);

        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(400);

        leftExitAnimation.addAnimation(scaleAnimation);
        leftExitAnimation.addAnimation(leftTranslateAnimation);

        freeButton.startAnimation(leftExitAnimation);

        AnimationSet rightExitAnimation = new AnimationSet(true);
        TranslateAnimation rightTranslateAnimation = new TranslateAnimation(0,
                -slideX, 0, slideY);
        rightTranslateAnimation.setDuration(400);

        new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f).setDuration(400);

        rightExitAnimation.addAnimation(scaleAnimation);
        rightExitAnimation.addAnimation(rightTranslateAnimation);

        modelButton.startAnimation(rightExitAnimation);

        leftExitAnimation.setAnimationListener(new SmallToolAnimationListener(this));
    }

    /**
     * show() runs onCreate and the enter animation on first use; the window is then given the full
     * screen width and height.
     */
    public void showDialog()
    {
        show();

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = screenWidth;
        params.height = screenHeight;
        getWindow().setAttributes(params);
    }

    // ===============公开方法===============

    public void setListener(SmallToolListener listener)
    {
        this.listener = listener;
    }

    public void dismissDialog()
    {
        this.dismiss();
    }

    // ===============系统方法===============

    @Override
    public void dismiss()
    {
        // Every close path, including dismissDialog, notifies onDismiss first; a null listener is
        // skipped.
        if (listener != null)
        {
            listener.onDismiss();
        }

        super.dismiss();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_stdl_id:
                break;
        }

    }

    /**
     * Order matters: views are bound before they are positioned and animated, and clicks are
     * attached after the enter animation starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smalltool_dialog_layout);

        bindViews();
        layoutButtons();

        startEnterAnimation();

        bindClicks();
    }

    /**
     * Back plays the exit animation instead of closing at once; the dialog closes when that
     * animation ends.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            startExitAnimation();
            return false;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * onItemSelected receives "onclick" and the chosen mode's label; onDismiss fires just before
     * the dialog closes.
     */
    public interface SmallToolListener
    {
        public void onDismiss();

        public void onItemSelected(String action, String value);
    }
}
