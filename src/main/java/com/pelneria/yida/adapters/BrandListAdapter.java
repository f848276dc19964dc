/*
 * Builds the rows of a brand list in code and binds each BrandMatchBoxModel to them. getView
 * builds a vertical row only for a new view, keeps its parts in a ViewHolder stored as the view's
 * tag, and then bindItem fills the header, picture and favourite bar from the model at that
 * position. Each bind attaches new BrandInfoClickListener, BrandImageClickListener and
 * BrandLoveListener objects that capture that position and model. Those listeners report back
 * through dispatchItemClick or dispatchAction to the one BrandListener set with setListener. The
 * brands list is shared with BrandLoveListener, which writes favourite state into it.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.BrandMatchBoxModel;
import com.pelneria.yida.models.GuangjiePollyTopicModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.GuangjieItemHeadLayout;
import com.pelneria.yida.widgets.GuanjieLoveItemLayout;
import com.pelneria.yida.widgets.TextViewForD;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.ArrayList;
import java.util.List;

public class BrandListAdapter extends BaseAdapter {
    private Context context;
    private int screenWidth;
    private int screenHeight;
    private int padding;
    private int spacing;
    private int titleColor;
    private int subtitleColor;
    private int backgroundColor;
    private int headHeight;
    private int dividerHeight;
    private int imageHeight;
    private int itemWidth;
    private int paddingTop;

    private BitmapUtils bitmapUtils;
    List<BrandMatchBoxModel> brands = new ArrayList<BrandMatchBoxModel>();

    public BrandListAdapter(Context context) {
        this.context = context;
        initialize();
    }

    /**
     * Sizes come from the static screen metrics in BaseApplication, so they are fixed when the
     * adapter is built. On a 1080 px wide screen headHeight is (int)(1080 × 0.16f) = 172 and
     * imageHeight is 4320 / 3.0f = 1440, a 3:4 picture that spans the full width.
     */
    private void initialize() {
        screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.screenHeightPx;
        spacing = BaseApplication.gridGap;
        padding = BaseApplication.spacing;
        headHeight = (int) (screenWidth * 0.16f);
        imageHeight = (int) (screenWidth * 4 / 3.0f);
        dividerHeight = 2;
        itemWidth = screenWidth;
        paddingTop = 0;
        titleColor = context.getResources().getColor(R.color.black_333333_menu_bg);
        subtitleColor = context.getResources().getColor(R.color.black_20_9a9a9a);
        backgroundColor = context.getResources().getColor(R.color.black_333333_menu_bg);
        bitmapUtils = BitmapHelp.getBitmapUtils(context.getApplicationContext());
    }

    /**
     * Replaces any earlier listener; passing null stops all click reports, because both dispatch
     * methods skip a null listener.
     */
    public void setListener(BrandListener listener) {
        this.listener = listener;
    }

    BrandListener listener;

    /**
     * Callback for row events: onItemClick carries the reported view, position, model, type, an
     * action string, an index and a label, while onAction passes on what the favourite bar reports
     * from its user clicks.
     */
    public interface BrandListener {
        void onItemClick(View view, int position, BrandMatchBoxModel item, String type, String action, int index, String label);

        void onAction(String content, String object_id, String object_type, String type);
    }

    void dispatchAction(String content, String object_id, String object_type, String type) {
        if (listener != null) {
            listener.onAction(content, object_id, object_type, type);
        }
    }

    /**
     * Called by the row listeners; an event that arrives before a listener is set is dropped.
     */
    void dispatchItemClick(View view, int position, BrandMatchBoxModel item, String type, String action, int index, String label) {
        if (listener != null) {
            listener.onItemClick(view, position, item, type, action, index, label);
        }
    }


    /**
     * Holds the parts of one row view so a recycled row can be rebound without rebuilding it;
     * imageContainer is the view handed to every item click.
     */
    public class ViewHolder {
        GuangjieItemHeadLayout headLayout;
        RelativeLayout imageContainer;
        SimpleDraweeView image;
        GuanjieLoveItemLayout loveLayout;

    }

    /**
     * Keeps the caller's list itself, so edits made through BrandLoveListener land in that same
     * list; a null list makes getCount throw.
     */
    public void setBrands(List<BrandMatchBoxModel> brands) {
        this.brands = brands;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not the model at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // The row is a vertical stack: a 2 px divider, a gap twice the padding, the header,
            // the picture box and the favourite bar, all screenWidth wide.
            LinearLayout itemView = new LinearLayout(context);
            convertView = itemView;
            ViewGroup.LayoutParams views = new AbsListView.LayoutParams(screenWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setOrientation(LinearLayout.VERTICAL);
            itemView.setId(1000);
            itemView.setLayoutParams(views);

            // 分割线
            View divider = new View(context);
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(screenWidth, 2);
            divider.setBackgroundColor(0xffe5e5e5);// gray
            divider.setLayoutParams(dividerParams);
            itemView.addView(divider);

            View paddingView = new View(context);
            LinearLayout.LayoutParams paddingParams = new LinearLayout.LayoutParams(screenWidth, padding + padding);
            paddingView.setBackgroundColor(0xfff3f3f3);
            paddingView.setLayoutParams(paddingParams);
            itemView.addView(paddingView);

            RelativeLayout headView = new RelativeLayout(context);
            LinearLayout.LayoutParams headParams = new LinearLayout.LayoutParams(screenWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            headView.setLayoutParams(headParams);
            itemView.addView(headView);

            GuangjieItemHeadLayout layout = new GuangjieItemHeadLayout(context);
            layout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, headHeight));
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setId(10010011);
            headView.addView(layout);

            // A position badge, headHeight square, in the header's top left corner; it is hidden
            // at once and is not kept in the ViewHolder, so binding does not touch it.
            TextViewForD positionView = new TextViewForD(context, headHeight, headHeight, BaseApplication.gridGap / 2, 45);
            RelativeLayout.LayoutParams positionParams = new RelativeLayout.LayoutParams(headHeight, headHeight);
            positionView.setLayoutParams(positionParams);
            headView.addView(positionView);
            positionView.setVisibility(View.GONE);

            RelativeLayout imageLayout = new RelativeLayout(context);
            imageLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, imageHeight));
            imageLayout.setId(10010012);
            itemView.addView(imageLayout);

            SimpleDraweeView image = new SimpleDraweeView(context);
            image.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, imageHeight));
            image.setBackgroundColor(0xfffafafa);
            // FIT_CENTER scales the whole picture into the screenWidth × imageHeight box without
            // cropping, so the background colour shows in any spare space.
            image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            imageLayout.addView(image);

            // The bar is three gridGaps tall and the two values after it are half of that; a gap
            // of 20 gives a 60 px bar with 30 px values.
            GuanjieLoveItemLayout loveLayout = new GuanjieLoveItemLayout(context, screenWidth, spacing * 3, spacing * 3 / 2, spacing * 3 / 2, 0);
            loveLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, spacing * 3));
            itemView.addView(loveLayout);
            holder.headLayout = layout;
            holder.imageContainer = imageLayout;
            holder.image = image;
            holder.loveLayout = loveLayout;

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // An empty list or a null model skips binding, and an exception from the lookup is caught
        // and printed; the view is returned either way.
        try {
            if (brands.size() > 0) {
                BrandMatchBoxModel model = brands.get(position);
                if (model != null) {
                    bindItem(holder, model, position);
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return convertView;
    }

    /**
     * Fills every holder part from the model and replaces all three click listeners, so the
     * listeners describe the item now shown in this row.
     */
    private void bindItem(ViewHolder holder, BrandMatchBoxModel model, int position) {
        try {
            String id = model.getPolly_id();
            holder.headLayout.setVisibility(View.VISIBLE);
            holder.headLayout.setDataToView(model.getTitle(), model.getUser_name(), model.getUser_icon());
            ViewHelper.setRelativeLayoutSize(holder.image, screenWidth, imageHeight);
            String type = model.getType();
            holder.headLayout.setOnClickListener(new BrandInfoClickListener(this, holder, position, model, type));
            String image = model.getImage();
            if (!TextUtils.isEmpty(image)) {
                StringBuilder urlBuilder = new StringBuilder();
                image = urlBuilder.append(image).append("@").append(screenWidth).append("w_1x.png").toString();
                Uri parse = Uri.parse(image);
                holder.image.setImageURI(parse);
            }
            holder.image.setOnClickListener(new BrandImageClickListener(this, holder, position, model, type));
            holder.loveLayout.setVisibility(View.VISIBLE);
            List<GuangjiePollyTopicModel> topics = model.getTopic_array();
            holder.loveLayout.setPositionToView(topics);
            String count = model.getFavour_count();
            String is_att = model.getSelf_favour();
            // This list passes empty strings for all three price values.
            holder.loveLayout.setPriceToView("", "", "");
            holder.loveLayout.setAttToView(is_att, count, false);
            // The favourite flag and count read above are captured here; BrandLoveListener uses
            // them to decide whether a favourite click counts and to compute the new count.
            holder.loveLayout.setGuanjieLoveItemLayoutListener(new BrandLoveListener(this, holder, position, model, type, is_att, count));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
