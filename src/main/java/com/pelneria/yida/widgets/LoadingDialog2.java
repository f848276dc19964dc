package com.pelneria.yida.widgets;

import android.content.Context;

/**
 * The same loading spinner as LoadingDialog, under the name the login and profile screens use.
 */
public class LoadingDialog2 extends LoadingDialog {

    public LoadingDialog2(Context context) {
        // Adds nothing to LoadingDialog; both behave alike.
        super(context);
    }
}
