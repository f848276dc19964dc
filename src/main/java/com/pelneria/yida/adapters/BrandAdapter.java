package com.pelneria.yida.adapters;

import android.content.Context;
import android.view.View;

import com.pelneria.yida.models.GuangjieSigleArrayModel;
import com.pelneria.yida.widgets.GuanjieLoveItemLayout;
import com.lidroid.xutils.BitmapUtils;

/**
 * Row adapter of GuangjieListAdapter for a "brand" row: the brand's items, each a square picture
 * on the brand background over its price and favour bar.
 */
public class BrandAdapter extends LoveBarAdapter<GuangjieSigleArrayModel, ArrayActionCallback> {

    public BrandAdapter(Context context, BitmapUtils bitmapUtils) {
        super(context, bitmapUtils);
    }

    @Override
    void onAction(ArrayActionCallback listener, View v, int position, String action) {
        // position is the item's index within this brand's row.
        listener.onArrayItemAction(v, position, action);
    }

    @Override
    void onEvent(ArrayActionCallback listener, String kind, String extra, String value, String topic) {
        listener.forwardEvent(kind, extra, value, topic);
    }

    /**
     * LoveBarAdapter reads the picture and favour state of an item through these accessors.
     */
    @Override
    String imageOf(GuangjieSigleArrayModel model) {
        return model.getImage();
    }

    @Override
    String selfFavourOf(GuangjieSigleArrayModel model) {
        return model.getSelf_favour();
    }

    @Override
    String favourCountOf(GuangjieSigleArrayModel model) {
        return model.getFavour_count();
    }

    @Override
    void showTopicsAndPrice(GuanjieLoveItemLayout loveLayout, GuangjieSigleArrayModel model) {
        // Topics are shown first, then the price prefix, the discount price and the buy link.
        loveLayout.setPositionToView(model.getTopic_array());
        loveLayout.setPriceToView(model.getPrice_prefix(), model.getDiscount_price(), model.getBuy_url());
    }
}
