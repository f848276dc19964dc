package com.pelneria.yida.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Full-width gallery of pictures; an entry is a drawable id (Integer) or an image URL.
 */
public class GalleryAdapter extends ImageCellAdapter<Object> {

    public GalleryAdapter(Context context) {
        // Cells fill the Gallery in both directions, and pictures are cropped to fill them.
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    protected void show(ImageView image, Object item) {
        // An Integer is a drawable id; any other non-null entry is shown by its toString as a URL;
        // null shows nothing.
        if (item instanceof Integer) {
            image.setImageResource((Integer) item);
        } else if (item != null) {
            bitmapUtils.display(image, item.toString());
        }
    }
}
