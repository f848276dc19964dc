package com.pelneria.yida.adapters;

import android.app.Activity;

/**
 * Links the two galleries of a cloth-matching screen; it keeps the screen that owns them.
 */
public class GalleryHelper {

    private Activity activity;

    public GalleryHelper(Activity activity) {
        // The helper holds a reference to the activity for as long as the helper lives.
        this.activity = activity;
    }
}
