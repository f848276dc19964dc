package com.pelneria.yida.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that ends text longer than its maxLines with "…".
 */
public class EllipsizeText extends TextView {

    public EllipsizeText(Context context) {
        super(context);
        // End ellipsizing only shows once a line limit such as maxLines or singleLine is set.
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public EllipsizeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
