package com.pelneria.yida.widgets;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Layout that shows one image from a URL, size by size pixels, centred.
 */
public class ImageViewLayout extends RelativeLayout {

    private ImageView imageView;

    public ImageViewLayout(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView);
    }

    public void setUrlToIv(String url, int size) {
        // Each call resizes the image to size by size pixels, centred in this layout.
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(CENTER_IN_PARENT);
        imageView.setLayoutParams(params);
        // The loader fills the image later, so a newer call on the same view can replace an image
        // still loading.
        ImageLoader.getInstance().displayImage(url, imageView);
    }
}
