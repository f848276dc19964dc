package com.pelneria.yida.myactivitys;

import com.pelneria.yida.adapter.SelectionAdapter;

/**
 * Selection listener that holds the activity and adds no behaviour of its own.
 */
class RegistEmptyCallback implements SelectionAdapter.SelectionListener {
    final RegistNewInfoActivity activity;

    RegistEmptyCallback(RegistNewInfoActivity registNewInfoActivity) {
        this.activity = registNewInfoActivity;
    }
}
