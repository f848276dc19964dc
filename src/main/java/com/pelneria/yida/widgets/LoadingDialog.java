package com.pelneria.yida.widgets;

import android.app.Dialog;
import android.content.Context;

import com.pelneria.yida.R;

/**
 * Modal "loading" spinner shown while a request runs. The callers close it with dismiss().
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.MyDialognobg);
        setContentView(R.layout.loading_dialog_layout);
        // Back can close the dialog before the request ends, so callers must not rely on it still
        // showing.
        setCancelable(true);
    }

    public void showLoading() {
        show();
    }

    public void showDialog() {
        show();
    }
}
