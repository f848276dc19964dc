package com.pelneria.yida.widgets;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelneria.yida.R;

/**
 * Shows one message with a "确定" button that closes it.
 */
public class MessageDialog extends Dialog implements View.OnClickListener {

    private TextView messageText;

    public MessageDialog(Context context) {
        super(context, R.style.RegDialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        // Padding is in raw pixels, while the text sizes are in sp and follow the user's font
        // scale.
        root.setPadding(40, 40, 40, 20);
        messageText = new TextView(context);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageText.setTextColor(0xff333333);
        root.addView(messageText);
        TextView confirmText = new TextView(context);
        confirmText.setGravity(Gravity.CENTER);
        confirmText.setPadding(0, 30, 0, 10);
        confirmText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        confirmText.setTextColor(0xffff5a5f);
        confirmText.setText("确定");
        confirmText.setOnClickListener(this);
        root.addView(confirmText);
        setContentView(root);
    }

    /**
     * The message is empty until this is set; it may be called before or after show.
     */
    public void setMessage(String message) {
        messageText.setText(message);
    }

    @Override
    public void onClick(View v) {
        // The button only closes the dialog; no caller is told.
        dismiss();
    }
}
