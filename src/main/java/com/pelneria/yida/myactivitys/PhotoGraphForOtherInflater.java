/*
 * A LayoutInflater bound to the given context that also holds the other-user activity;
 * cloneInContext returns null for any context passed to it.
 */
package com.pelneria.yida.myactivitys;

import android.content.Context;
import android.view.LayoutInflater;

class PhotoGraphForOtherInflater extends LayoutInflater {
    final PhotoGraphForOtherActivity activity;

    PhotoGraphForOtherInflater(PhotoGraphForOtherActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public LayoutInflater cloneInContext(Context newContext) {
        return null;
    }
}
