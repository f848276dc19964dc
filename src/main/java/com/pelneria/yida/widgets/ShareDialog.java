/*
 * Shows share targets in a grid that slides up from the screen bottom above a cancel bar. The
 * constructor computes sizes from BaseApplication metrics, and onCreate builds and animates the
 * views. The dialog's own close paths (item pick, cancel, container tap, back key) play a
 * slide-down animation whose end listener calls dismissDialog. dismiss() resets the WxShareHelper
 * share type and notifies the listener.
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
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.ShareLayoutAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.ShareLayoutModel;
import com.pelneria.yida.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends Dialog implements
        View.OnClickListener {
    private Window window = null;
    private GridView gridView;
    private int shareType;
    private Context context;
    private int density, columnWidthCopy, rowHeight, gridHeight, iconSize, shadowColor, lineColor,
            screenWidth, screenHeight, itemWidth, halfUnit, marginUnit, cornerUnit,
            gridUnit, topMargin, columnWidth, itemHeight;
    private LinearLayout containerLayout;
    private TextView cancelView;
    private ShareLayoutAdapter shareAdapter;
    /**
     * Receives the chosen item and the dismissal. While it is null, item taps do nothing, not even
     * close the dialog.
     */
    ShareDialogListener listener;

    public interface ShareDialogListener {
        void onShareSelected(String type, String name);

        void onDismiss();
    }

    /**
     * Replaced by the constructor's list. A null list gives the two-row grid height, and item taps
     * then do nothing.
     */
    List<ShareLayoutModel> shareModels = new ArrayList<ShareLayoutModel>();

    public ShareDialog(Context context, int type, List<ShareLayoutModel> models) {
        super(context, R.style.RegDialog);
        this.context = context;
        shareType = type;
        shareModels = models;
        initSizes();
    }

    private void initSizes() {
        screenWidth = BaseApplication.screenWidth;
        screenHeight = BaseApplication.screenHeight;
        itemWidth = BaseApplication.itemWidth;
        gridUnit = BaseApplication.gridUnit;
        density = (int) BaseApplication.density;
        marginUnit = (int) BaseApplication.marginUnit;
        cornerUnit = BaseApplication.cornerUnit;
        // Worked example with screenWidth 1080 and gridUnit 100: columnWidth is 270, rowHeight is
        // 100 + 50 + 1 + 100 = 251, and gridHeight is 2 * 251 + 50 = 552.
        columnWidth = screenWidth / 4;
        columnWidthCopy = columnWidth;
        itemHeight = gridUnit;
        halfUnit = gridUnit / 2;
        rowHeight = (itemHeight + halfUnit + 1 + gridUnit);
        gridHeight = rowHeight * 2 + gridUnit / 2;
        // Fewer than five items use one row, which gives 251 + 50 = 301 in the example above.
        if (shareModels != null && shareModels.size() < 5) {
            gridHeight = rowHeight + gridUnit / 2;
        }
        // Places the grid so that it and a cancel bar gridUnit high end at the screen bottom: with
        // screenHeight 1920 this is 1920 - 552 - 100 = 1268.
        topMargin = screenHeight - gridHeight - gridUnit;
        iconSize = (int) BaseApplication.iconSize;
        // Caps iconSize so that seven icons fit in one column width; a 270 column caps it at 38.
        if((iconSize * 7) > (columnWidth)){
        	iconSize=(columnWidth)/7;
        }
        shadowColor = 0xFF64C8C8;
        lineColor = context.getResources().getColor(R.color.gray_ffe5e5e5);
    }

    private void initViews() {
        containerLayout = (LinearLayout) findViewById(R.id.ll_nnsd_id);
        gridView = (GridView) findViewById(R.id.gv_nnsd_id);
        shareAdapter = new ShareLayoutAdapter(context, shareModels);
        gridView.setAdapter(shareAdapter);
        cancelView = (TextView) findViewById(R.id.tv_cancel_nnsd_id);
    }

    private void layoutGridView() {
        // Must follow initViews, because it resizes the gridView and cancelView found there; the
        // cancel bar gets full width and gridUnit height.
        LinearLayout.LayoutParams gridParams = (LinearLayout.LayoutParams) gridView
                .getLayoutParams();
        gridParams.width = screenWidth;
        gridParams.height = gridHeight;
        gridParams.topMargin = topMargin;
        gridView.requestLayout();
        ViewHelper.setLinearLayoutSize(cancelView, screenWidth, gridUnit);
    }

    private void bindListeners() {
        gridView.setOnItemClickListener(new ShareItemClickListener(this));
        containerLayout.setOnClickListener(new ShareContainerClickListener(this));
        cancelView.setOnClickListener(new ShareCancelClickListener(this));
    }

    // dialog从下到上部升起
    private void showEnterAnimation() {
        // Starts gridHeight + gridUnit below its place, the height of grid plus cancel bar, and
        // slides up over 400 ms.
        TranslateAnimation trans = new TranslateAnimation(0, 0, gridHeight + gridUnit, 0);
        trans.setDuration(400);
        containerLayout.startAnimation(trans);
    }

    // dialog从上到下部降落消失
    final void hideExitAnimation() {
        TranslateAnimation trans = new TranslateAnimation(0, 0, 0, gridHeight + gridUnit);
        trans.setDuration(400);
        containerLayout.startAnimation(trans);
        // The end listener calls dismissDialog, so the dialog closes only after this 400 ms
        // slide-down finishes.
        Animation.AnimationListener listener = new ShareDismissAnimationListener(this);
        trans.setAnimationListener(listener);
    }

    // dismis dialog
    public void dismissDialog() {
        dismiss();
    }

    // 显示Dialog
    public void showDialog() {
        // On first use show() runs onCreate; the window is then stretched to the full screen so
        // that topMargin puts the grid at the bottom.
        show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = screenWidth;
        lp.height = screenHeight;
        getWindow().setAttributes(lp);
    }

    public void setListener(ShareDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // Every dismissal, including the one from dismissDialog, resets the share type to 0 before
        // the listener hears onDismiss.
        WxShareHelper.getInstance(context).setShareType(0);
        if (listener != null) {
            listener.onDismiss();
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newnew_share_dialog_layout);

        initViews();
        layoutGridView();
        showEnterAnimation();
        bindListeners();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back plays the exit animation instead of the superclass handling, and the
            // animation's end listener then dismisses the dialog.
            hideExitAnimation();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
