/*
 * Selection listener for the multi-select name adapter that only keeps a reference to the
 * registration activity.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.adapters.MultiSelectNameAdapter;

class RegistEmptyCallback implements MultiSelectNameAdapter.SelectionListener {
    final RegistNewInfoActivity activity;

    RegistEmptyCallback(RegistNewInfoActivity registNewInfoActivity) {
        this.activity = registNewInfoActivity;
    }
}
