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
 * Notice from the server with one "知道了" button; the button tells the callback and closes the
 * dialog.
 */
public class NoticeDialog extends Dialog implements View.OnClickListener {

    /** Told when the user has read the notice. */
    public interface NoticeCallback {
        void onConfirm();
    }

    /**
     * With no callback set, the button just closes the dialog.
     */
    private NoticeCallback callback;

    public NoticeDialog(Context context, String content) {
        super(context, R.style.RegDialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        // Padding is in raw pixels; text sizes are in sp.
        root.setPadding(40, 40, 40, 20);
        TextView contentText = new TextView(context);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentText.setTextColor(0xff333333);
        // The content is fixed at construction; nothing changes it later.
        contentText.setText(content);
        root.addView(contentText);
        TextView confirmText = new TextView(context);
        confirmText.setGravity(Gravity.CENTER);
        confirmText.setPadding(0, 30, 0, 10);
        confirmText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        confirmText.setTextColor(0xffff5a5f);
        confirmText.setText("知道了");
        confirmText.setOnClickListener(this);
        root.addView(confirmText);
        setContentView(root);
    }

    public void setCallback(NoticeCallback callback) {
        this.callback = callback;
    }

    public void showDialog() {
        show();
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            // The callback runs before dismiss, so the dialog is still showing while it runs.
            callback.onConfirm();
        }
        dismiss();
    }
}
