package com.pelneria.yida.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelneria.yida.models.RelevantMatchModel;
import com.pelneria.yida.models.RelevantMatchZuModel;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of relevant matches: each page shows one RelevantMatchZuModel, its left and right item
 * side by side; a tap on an item reports its id, image and title. type is kept for the host
 * (1 for matches, 0 for single items).
 */
public class RelevantAdapter extends PagerAdapter {

    public interface OnItemClickListener {
        void onItemClick(int type, String id, String image, String title);
    }

    private Context context;
    private int type;
    private List<RelevantMatchZuModel> data = new ArrayList<RelevantMatchZuModel>();
    private OnItemClickListener listener;
    private BitmapUtils bitmapUtils;

    public RelevantAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        // One BitmapUtils is built from the application context, so the loader does not hold the
        // calling activity.
        bitmapUtils = BitmapHelp.getBitmapUtils(context.getApplicationContext());
    }

    /**
     * A null list keeps the current pages. getItemPosition is not overridden, so pages already
     * built keep their views.
     */
    public void setData(List<RelevantMatchZuModel> data) {
        if (data != null) {
            this.data = data;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.HORIZONTAL);
        RelevantMatchZuModel group = data.get(position);
        // A null group still yields an empty page, so the number of pages matches getCount.
        if (group != null) {
            addItem(page, group.getLeftModel());
            addItem(page, group.getRightModel());
        }
        container.addView(page);
        return page;
    }

    private void addItem(LinearLayout page, final RelevantMatchModel model) {
        ImageView image = new ImageView(context);
        // Width 0 with weight 1 makes the left and right items share the page width equally.
        image.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.addView(image);
        // A missing model still leaves its empty half, so the other item does not widen.
        if (model == null) {
            return;
        }
        if (!TextUtils.isEmpty(model.getImage())) {
            bitmapUtils.display(image, model.getImage());
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after the pages are built still
                // receives taps.
                if (listener != null) {
                    listener.onItemClick(type, model.getId(), model.getImage(), model.getTitle());
                }
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
