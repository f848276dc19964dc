package com.pelneria.yida.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.models.GuangjiePollyArrayModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.GuanjieLoveItemLayout;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * Row adapter of GuangjieListAdapter for a "polly" row with several outfits: each outfit is a 3:4
 * picture at nine tenths of the row width over its favour bar. An entry whose polly_id is "more"
 * shows only the picture and reports "see_more".
 */
public class PollyAdapter2 extends LoveBarAdapter<GuangjiePollyArrayModel, ActionCallback> {

    private int mImageHeight;

    public PollyAdapter2(Context context, BitmapUtils bitmapUtils) {
        super(context, bitmapUtils);
        // Pictures are 3:4, multiplied before dividing: a width of 300 gives a height of 400.
        mImageHeight = mItemWidth * 4 / 3;
    }

    /**
     * The item view must be a RelativeLayout with the picture as its first child and the favour
     * bar as its second. Otherwise these casts throw.
     */
    public static class PollyViewHolder extends RecyclerView.u {
        public RelativeLayout root;
        public ImageView image;
        public GuanjieLoveItemLayout loveLayout;

        public PollyViewHolder(View itemView) {
            super(itemView);
            root = (RelativeLayout) itemView;
            image = (ImageView) root.getChildAt(0);
            loveLayout = (GuanjieLoveItemLayout) root.getChildAt(1);
        }
    }

    public void setItems(List<GuangjiePollyArrayModel> items) {
        setData(items, null);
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
    String imageOf(GuangjiePollyArrayModel model) {
        return model.getImage();
    }

    @Override
    String selfFavourOf(GuangjiePollyArrayModel model) {
        return model.getSelf_favour();
    }

    @Override
    String favourCountOf(GuangjiePollyArrayModel model) {
        return model.getFavour_count();
    }

    @Override
    void showTopicsAndPrice(GuanjieLoveItemLayout loveLayout, GuangjiePollyArrayModel model) {
        loveLayout.setPositionToView(model.getTopic_array());
        // Outfits carry no price, so the prefix and price are empty.
        loveLayout.setPriceToView("", "", "polly");
    }

    @Override
    public RecyclerView.u b(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The grey shows around a FIT_CENTER picture that does not fill the 3:4 area.
        image.setBackgroundColor(0xFFFAFAFA);
        return new PollyViewHolder(newItemView(mImageHeight, image));
    }

    @Override
    public void a(RecyclerView.u viewHolder, final int position) {
        final PollyViewHolder holder = (PollyViewHolder) viewHolder;
        final GuangjiePollyArrayModel model = mItems.get(position);
        if (model == null) {
            return;
        }
        // A "more" entry reports "see_more" instead of "图片" and hides its favour bar.
        boolean more = ViewHelper.isEqualNonEmpty(model.getPolly_id(), "more");
        showImage(holder.image, position, model, more ? "see_more" : "图片");
        if (more) {
            // INVISIBLE rather than GONE keeps the entry the same height as its neighbours.
            holder.loveLayout.setVisibility(View.INVISIBLE);
            return;
        }
        // This is set again because a recycled holder may have been hidden by a "more" entry.
        holder.loveLayout.setVisibility(View.VISIBLE);
        bindLoveBar(holder.loveLayout, holder.image, position, model, "图片");
    }
}
