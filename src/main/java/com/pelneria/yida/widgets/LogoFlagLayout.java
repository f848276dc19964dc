package com.pelneria.yida.widgets;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * One row of small tag labels (age, body type, height…), each as tall as the row, set with
 * setDataToView.
 */
public class LogoFlagLayout extends LinearLayout {

    private Context context;
    private int layoutWidth;
    private int layoutHeight;

    public LogoFlagLayout(Context context, int width, int height) {
        super(context);
        this.context = context;
        this.layoutWidth = width;
        this.layoutHeight = height;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /** Replaces the shown tags with one label per string, in order. */
    public void setDataToView(List<String> tags) {
        // Old labels go first, so repeated calls replace the row, and a null list leaves it empty.
        removeAllViews();
        if (tags == null) {
            return;
        }
        int margin = layoutHeight / 4;
        for (String tag : tags) {
            TextView tagText = new TextView(context);
            // Labels are three quarters of the row height, with a quarter as gap and side padding:
            // a 40 px row gives 30 px labels and 10 px gaps.
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, layoutHeight * 3 / 4);
            params.rightMargin = margin;
            tagText.setLayoutParams(params);
            tagText.setGravity(Gravity.CENTER);
            tagText.setPadding(margin, 0, margin, 0);
            tagText.setSingleLine(true);
            tagText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutHeight * 0.4f);
            tagText.setTextColor(0xff666666);
            tagText.setBackgroundColor(0xffeeeeee);
            // Each label is capped at the row width, but labels past the row's end are not moved
            // to a new line.
            tagText.setMaxWidth(layoutWidth);
            tagText.setText(tag);
            addView(tagText);
        }
    }
}
