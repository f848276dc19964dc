package com.pelneria.yida.widgets;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title row of an info block: a square icon as tall as the row, then the title text.
 */
public class InfoItemTitleLayout extends LinearLayout {

    private ImageView iconImage;
    private TextView titleText;

    public InfoItemTitleLayout(Context context, int width, int height, int iconRes, String title) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        iconImage = new ImageView(context);
        // The icon is two thirds of the row height: a 60 px row gives a 40 by 40 icon.
        LayoutParams iconParams = new LayoutParams(height * 2 / 3, height * 2 / 3);
        iconImage.setLayoutParams(iconParams);
        iconImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconImage.setImageResource(iconRes);
        addView(iconImage);

        titleText = new TextView(context);
        // Text width leaves height pixels for the icon and margin: with height 60 that is 40 + 15
        // = 55.
        LayoutParams textParams = new LayoutParams(width - height, height);
        textParams.leftMargin = height / 4;
        titleText.setLayoutParams(textParams);
        titleText.setGravity(Gravity.CENTER_VERTICAL);
        titleText.setSingleLine(true);
        // Text is 45% of the row height in pixels, so 27 px on a 60 px row.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * 0.45f);
        titleText.setTextColor(0xff333333);
        titleText.setText(title);
        addView(titleText);
    }
}
