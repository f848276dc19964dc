/*
 * Renders ShareLayoutModel entries as fixed-size cells, four per screen width, each a vertical
 * stack of icon, label and one-pixel divider. Sizes and colours are computed once in initSizes
 * from BaseApplication metrics and colour resources. Cells are built once and rebound through the
 * holder in the view tag. A model's type picks the label colour: exactly "nomal" gives the normal
 * text colour, and any other value gives the gray disabled colour.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.graphics.Typeface;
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
import com.pelneria.yida.models.ShareLayoutModel;
import com.pelneria.yida.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class ShareLayoutAdapter extends BaseAdapter {
    private int itemWidth;
    private int iconWidth;
    private int iconHeight;
    private int labelHeight;
    private int itemHeight;
    private int textColor;
    private int disabledTextColor;
    private int screenWidth;
    private int screenHeight;
    private int textSize;
    private int gridGap;
    private int spacing;
    private int dividerColor;
    private Context context;
    private List<ShareLayoutModel> shareLayouts = new ArrayList<ShareLayoutModel>();

    public ShareLayoutAdapter(Context context,List<ShareLayoutModel> shareLayouts){

        this.context = context;
        this.shareLayouts = shareLayouts;
        initSizes();
    }

    private void initSizes() {
        screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.screenHeightPx;
        gridGap = BaseApplication.gridGap;
        spacing = BaseApplication.spacing;
        // Quarter of the screen width, e.g. 1080 gives 270 px per cell.
        itemWidth = screenWidth/4;
        iconWidth = itemWidth;
        iconHeight = gridGap;
        labelHeight = gridGap/2;
        // Sums the icon (gridGap), the label (gridGap / 2), the 1 px divider, and gridGap for the
        // two gridGap / 2 top margins, e.g. gridGap 120 gives 120 + 60 + 1 + 120 = 301.
        itemHeight = iconHeight+labelHeight+1+gridGap;
        textSize = (int)BaseApplication.offsetX;
        // Caps the text so seven glyph heights fit the cell width, e.g. offsetX 40 gives 280 >
        // 270, so the size becomes 270 / 7 = 38 px.
        textSize = textSize*7>itemWidth?itemWidth/7:textSize;
        textColor = context.getResources().getColor(R.color.black_ff333333);
        // The disabled label and the divider use the same gray colour resource.
        disabledTextColor = context.getResources().getColor(R.color.gray_ffe5e5e5);
        dividerColor =  context.getResources().getColor(R.color.gray_ffe5e5e5);

    }

    @Override
    public int getCount() {
        return shareLayouts.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ShareLayoutViewHolder holder = null;
        if(null==convertView){
            holder = new ShareLayoutViewHolder();
            LinearLayout itemlayout = new LinearLayout(context);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemWidth,itemHeight);
            itemlayout.setOrientation(LinearLayout.VERTICAL);
            itemlayout.setLayoutParams(params);
            convertView = itemlayout;
            ImageView icon = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconWidth,iconHeight);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // This margin and the divider's are both gridGap / 2, and together they account for
            // the extra gridGap in itemHeight.
            layoutParams.topMargin = gridGap/2;
            icon.setLayoutParams(layoutParams);
            itemlayout.addView(icon);
            TextView label = new TextView(context);
            label.setLayoutParams(new LinearLayout.LayoutParams(itemWidth,labelHeight));
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
            label.setGravity(Gravity.CENTER);
            label.setTypeface(Typeface.SANS_SERIF);
            label.setTextColor(textColor);
            itemlayout.addView(label);

            View divider = new View(context);
            LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,1);
            layParams.topMargin = gridGap / 2;
            divider.setLayoutParams(layParams);
            divider.setBackgroundColor(dividerColor);
            itemlayout.addView(divider);
            holder.icon = icon;
            holder.label = label;
            convertView.setTag(holder);
        }
        else{
            holder = (ShareLayoutViewHolder)convertView.getTag();
        }
        try{
            if(null!=shareLayouts&&shareLayouts.size()>0) {
                ShareLayoutModel model = shareLayouts.get(position);
                if (null != model) {
                    String name = model.getName();
                    String type = model.getType();
                    int iconId = model.getIcon();
                    holder.icon.setImageResource(iconId);
                    holder.label.setText(name);
                    // Both branches set the colour on every bind, so a recycled cell never keeps
                    // the previous entry's enabled or disabled look.
                    if(ViewHelper.isEqualNonEmpty(type,"nomal")){
                        holder.label.setTextColor(textColor);
                    }else{
                        holder.label.setTextColor(disabledTextColor);
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return convertView;
    }

    class ShareLayoutViewHolder{
        TextView label;
        ImageView icon;
    }
}
