/*
 * Builds a row of five equal-width icon buttons, each a drawable scaled to fit inside vertical
 * padding. Everything happens in the constructor through initIcons. The icons are public fields,
 * so a caller attaches click handlers after construction. Left-to-right order follows the add
 * order: backIcon, cameraIcon, selectIcon, matchIcon, infoIcon.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;

/**
 * 底部icon按钮组
 */
public class HomeCardBtmBtnGroup extends LinearLayout {
    private Context context;
    public ImageView backIcon; // 返回icon
    public ImageView cameraIcon;
    public ImageView selectIcon;
    public ImageView matchIcon;
    public ImageView infoIcon;

    public HomeCardBtmBtnGroup(Context context) {
        super(context);
        this.context = context;
        initIcons();
    }

    private void initIcons() {
        // BaseApplication.spacing is applied as top and bottom padding only, so each drawable area
        // is the row height minus twice that value. FIT_CENTER then scales the drawable to fit
        // that area without changing its aspect ratio.
        int offset = BaseApplication.spacing;

        backIcon = new ImageView(context);
        // MATCH_PARENT width plus weight 1 on all five icons splits the row into equal fifths.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        backIcon.setLayoutParams(layoutParams);
        backIcon.setImageResource(R.drawable.iv_backtvbg);
        backIcon.setPadding(0, offset, 0, offset);
        backIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(backIcon);

        cameraIcon = new ImageView(context);
        LayoutParams layoutParams1 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams1.weight = 1;
        cameraIcon.setLayoutParams(layoutParams1);
        cameraIcon.setImageResource(R.drawable.iv_cameratvbg);
        cameraIcon.setPadding(0, offset, 0, offset);
        cameraIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(cameraIcon);

        selectIcon = new ImageView(context);
        LayoutParams layoutParams2 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams2.weight = 1;
        selectIcon.setLayoutParams(layoutParams2);
        selectIcon.setImageResource(R.drawable.iv_selectvbg);
        selectIcon.setPadding(0, offset, 0, offset);
        selectIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(selectIcon);

        matchIcon = new ImageView(context);
        LayoutParams layoutParams3 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams3.weight = 1;
        matchIcon.setLayoutParams(layoutParams3);
        matchIcon.setImageResource(R.drawable.iv_dapeitvbg);
        matchIcon.setPadding(0, offset, 0, offset);
        matchIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(matchIcon);

        infoIcon = new ImageView(context);
        LayoutParams layoutParams4 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams4.weight = 1;
        infoIcon.setLayoutParams(layoutParams4);
        infoIcon.setImageResource(R.drawable.iv_infotvbg);
        infoIcon.setPadding(0, offset, 0, offset);
        infoIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(infoIcon);

    }

}
