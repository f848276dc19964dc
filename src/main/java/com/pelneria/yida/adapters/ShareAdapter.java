/*
 * Shows ShareModel entries as cells with an icon above a centred label. Each cell's views are
 * built in code once and reused through the ShareViewHolder stored in the view's tag. Sizes derive
 * from BaseApplication.gridGap, and the list passed to the constructor is kept by reference. On
 * binding, an empty name or a zero icon id leaves the recycled cell's previous text or image in
 * place.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.ShareModel;
import com.pelneria.yida.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends BaseAdapter {

    private int labelHeight;
    private int iconSize;
    private int itemHeight;
    private int screenWidth;
    private int screenHeight;
    private int gridGap;
    private int spacing;
    private int padding;
    private Context context;
    private List<ShareModel> shares = new ArrayList<ShareModel>();

    public ShareAdapter(Context context,List<ShareModel> shares){

        this.context = context;
        this.shares = shares;
        initSizes();
    }

    private void initSizes() {
        screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.screenHeightPx;
        gridGap = BaseApplication.gridGap;
        spacing = BaseApplication.spacing;
        padding = (screenWidth-2*spacing)/2;
        int siteSize = padding/4;
        // Example: gridGap 120 gives iconSize (int) 115.2 = 115, labelHeight 60 and itemHeight
        // 175.
        iconSize = (int)(gridGap*0.96f);
        labelHeight = (int)(gridGap*0.5f);
        itemHeight = iconSize+labelHeight;
    }

    @Override
    public int getCount() {
        return shares.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the ShareModel at it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ShareViewHolder holder = null;
        if(null==convertView){
            holder = new ShareViewHolder();
            LinearLayout contentLayout = new LinearLayout(context);
            // The outer layout fills the cell, while the inner item layout has the fixed
            // itemHeight and centres its children horizontally.
            contentLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            convertView = contentLayout;
            LinearLayout itemlayout = new LinearLayout(context);
            itemlayout.setLayoutParams(ViewHelper.createLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,itemHeight));
            itemlayout.setOrientation(LinearLayout.VERTICAL);
            itemlayout.setGravity(Gravity.CENTER_HORIZONTAL);
            contentLayout.addView(itemlayout);

            ImageView icon = new ImageView(context);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            icon.setLayoutParams(ViewHelper.createLinearLayoutParams(iconSize,iconSize));
            itemlayout.addView(icon);
            TextView label = new TextView(context);
            label.setLayoutParams(ViewHelper.createLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,labelHeight));
            label.setGravity(Gravity.CENTER_HORIZONTAL);
            label.setTextColor(context.getResources().getColor(R.color.black_30_3d3d3d));
            // The label size is BaseApplication.offsetX used directly as pixels, with no cap
            // against the cell width.
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX,BaseApplication.offsetX);
            itemlayout.addView(label);
            holder.label = label;
            holder.icon = icon;
            holder.container = itemlayout;
            convertView.setTag(holder);
        }
        else{
            holder = (ShareViewHolder)convertView.getTag();
        }
        // The list must not be null at this point either, since getCount already calls size() on
        // it.
        if(null!=shares&&shares.size()>0) {
            ShareModel model = shares.get(position);
            if (null != model) {
                String title = model.getName();
                if(!TextUtils.isEmpty(title)) {
                    holder.label.setText(title);
                }
                int iconurl = model.getUrlId();
                // Zero is treated as "no icon", since Android never issues 0 as a valid resource
                // id.
                if(0!=iconurl) {
                    holder.icon.setImageResource(iconurl);
                }
            }
        }
        return convertView;
    }

    class ShareViewHolder{
        TextView label;
        ImageView icon;
        LinearLayout container;
    }
}
