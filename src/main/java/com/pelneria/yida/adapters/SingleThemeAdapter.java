package com.pelneria.yida.adapters;

import android.content.Context;
import android.view.View;

import com.pelneria.yida.models.GuangjieSigleThemeModel;
import com.pelneria.yida.widgets.GuanjieLoveItemLayout;
import com.lidroid.xutils.BitmapUtils;

/**
 * Row adapter of GuangjieListAdapter for a "single_theme" row: the theme's items, each a square
 * picture on the theme image over its price and favour bar.
 */
public class SingleThemeAdapter extends LoveBarAdapter<GuangjieSigleThemeModel, ActionCallback> {

    /**
     * View creation and binding are left to LoveBarAdapter. Only the model fields read below
     * differ.
     */
    public SingleThemeAdapter(Context context, BitmapUtils bitmapUtils) {
        super(context, bitmapUtils);
    }

    @Override
    void onAction(ActionCallback listener, View v, int position, String action) {
        listener.onItemAction(v, position, action);
    }

    @Override
    void onEvent(ActionCallback listener, String kind, String extra, String value, String topic) {
        listener.forwardEvent(kind, extra, value, topic);
    }

    @Override
    String imageOf(GuangjieSigleThemeModel model) {
        // The picture comes from single_image.
        return model.getSingle_image();
    }

    @Override
    String selfFavourOf(GuangjieSigleThemeModel model) {
        return model.getSelf_favour();
    }

    @Override
    String favourCountOf(GuangjieSigleThemeModel model) {
        return model.getFavour_count();
    }

    @Override
    void showTopicsAndPrice(GuanjieLoveItemLayout loveLayout, GuangjieSigleThemeModel model) {
        loveLayout.setPositionToView(model.getTopic_array());
        // Unlike the polly row, this bar shows the price prefix, the discounted price and the buy
        // link.
        loveLayout.setPriceToView(model.getPrice_prefix(), model.getDiscount_price(), model.getBuy_url());
    }
}
