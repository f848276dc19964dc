/*
 * Builds cells for a list of NameModel entries in code: a white rounded background, a name label
 * strip at the top and a centre-cropped image below it, sized once in initSizes from
 * BaseApplication screen metrics. During binding, a cell whose name matches selectedKey gets the
 * selected text colour and its holder is recorded as selectedHolder, so callers can recolour that
 * cell later through updateTextColor. Images load through xUtils BitmapUtils with a fade-in
 * callback. Every tap reaches the OnItemActionListener through NameItemClickListener2 with the
 * type "item".
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.NameModel;
import com.pelneria.yida.myactivitys.FadeInBitmapCallback;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.RoundBgView;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.ArrayList;
import java.util.List;

public class NameListAdapter2 extends BaseAdapter{

    private int padding;
    private int imageTop;
    private int labelHeight;
    private int imageHeight;
    private int imageLeft;
    private int itemHeightSmall;
    private int itemInnerWidth;
    private int rowHeight;
    private int itemHeight;
    private int imageLeftMargin;
    private int itemWidth;
    private int imageSize;
    private int imageWidth;
    private int textSize;
    private String selectedKey;
    private int normalTextColor;
    private int selectedTextColor;
    private Context context;
    private NameViewHolder selectedHolder;
    private List<NameModel> data = new ArrayList<NameModel>();
    private BitmapUtils bitmapUtils;
    OnItemActionListener itemActionListener;

    public NameListAdapter2(Context context){
        this.context = context;
        initSizes();
    }

    private void initSizes() {
        itemWidth = BaseApplication.screenPixelWidth;
        itemHeightSmall = BaseApplication.screenHeightPx;
        itemHeight = BaseApplication.gridGap;
        padding = BaseApplication.spacing;
        rowHeight = itemHeight;
        // Cell width for two columns separated by three paddings, e.g. screen width 1080 and
        // padding 30 give (1080 - 90) / 2 = 495.
        itemInnerWidth = (itemWidth-3*padding)/2;
        // Image side is two fifths of the width less two paddings, in integer arithmetic: (1080 -
        // 60) * 2 / 5 = 408.
        imageSize = 2*(itemWidth-2*padding)/5;
        // Centres the image inside half of the padded width: (1020 / 2 - 408) / 2 = 51. The next
        // line clamps it to 0 when the image is wider than that half.
        imageLeftMargin = (((itemWidth-2*padding)/2)-imageSize)/2;
        imageLeftMargin = imageLeftMargin<0?0:imageLeftMargin;
        // The background covers the label strip (one gridGap high) plus the image beneath it, e.g.
        // gridGap 120 gives 408 + 120 = 528; imageTop = gridGap places the image just under the
        // strip.
        labelHeight = imageSize+itemHeight;
        imageHeight = imageSize;
        imageWidth = imageSize;
        imageLeft = imageLeftMargin;
        imageTop = itemHeight;
        textSize = (int)BaseApplication.offsetX;
        // Caps the text so twelve glyph heights fit the image width, e.g. offsetX 40 gives 480 >
        // 408, so the size becomes 408 / 12 = 34 px.
        textSize = textSize*12>imageSize?imageSize/12:textSize;
        normalTextColor = context.getResources().getColor(R.color.black_ff333333);
        selectedTextColor = context.getResources().getColor(R.color.blue_ff64C8C8);
        bitmapUtils = BitmapHelp.getBitmapUtils(context.getApplicationContext());
    }

    public String getSelectedKey() {
        return selectedKey;
    }

    /**
     * Exceptions are printed and swallowed, so a failure, such as a null view, leaves the colour
     * unchanged without stopping the caller.
     */
    public void updateTextColor(TextView tv,boolean isSelected){
        try{
            if(isSelected){
                tv.setTextColor(selectedTextColor);
            }else{
                tv.setTextColor(normalTextColor);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void setOnItemActionListener(OnItemActionListener itemActionListener){
        this.itemActionListener = itemActionListener;
    }

    public void setSelectedHolder(NameViewHolder selectedHolder) {
        this.selectedHolder = selectedHolder;
    }

    /**
     * Only stores the key; cells pick it up when they are next bound, e.g. after setData, and any
     * earlier selectedHolder is kept until a matching cell is bound.
     */
    public void setSelectedKey(String selectedKey){
        this.selectedKey = selectedKey;
    }

    public void setData(List<NameModel> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    public NameViewHolder getSelectedHolder(){
        return selectedHolder;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * Returns the position, not the model; the model reaches callers through the item action
     * callback.
     */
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

        NameViewHolder holder = null;
        if(null==convertView){
            holder = new NameViewHolder();
            RelativeLayout item = new RelativeLayout(context);
            // AbsListView.LayoutParams because the cell is handed to an AdapterView: fixed column
            // width, height following its content.
            item.setLayoutParams(new AbsListView.LayoutParams(itemInnerWidth,RelativeLayout.LayoutParams.WRAP_CONTENT));
            convertView = item;
            RoundBgView roundBgView = new RoundBgView(context);
            roundBgView.setBgColor(Color.WHITE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageSize,labelHeight);
            layoutParams.leftMargin = imageLeftMargin;
            roundBgView.setLayoutParams(layoutParams);
            item.addView(roundBgView);
            ImageView imageView = new ImageView(context);
            layoutParams = new RelativeLayout.LayoutParams(imageWidth,imageHeight);
            layoutParams.leftMargin = imageLeft;
            layoutParams.topMargin = imageTop;
            imageView.setLayoutParams(layoutParams);
            imageView.setPadding(1,1,1,1);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            item.addView(imageView);
            TextView textView = new TextView(context);
            textView.setId(10010013);
            layoutParams = new RelativeLayout.LayoutParams(imageSize,itemHeight);
            layoutParams.leftMargin = imageLeftMargin;
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setTextColor(normalTextColor);
            textView.setPadding(padding,padding/2,padding,padding/2);
            item.addView(textView);
            holder.imageView =  imageView;
            holder.nameView =  textView;
            convertView.setTag(holder);
        }
        else{
            holder = (NameViewHolder)convertView.getTag();
        }
        try{
            // An empty list returns the cell unbound. The data list must not be null, because
            // getCount calls size() on it.
            if(data.size()>0) {
                NameModel model = data.get(position);
                // Clears the recycled cell's image first, so it does not show the previous entry's
                // picture while the new one loads or when the new model has no image.
                holder.imageView.setImageDrawable(null);
                if (null != model) {
                    String name = model.getName();
                    boolean isEqual = ViewHelper.isEqualNonEmpty(selectedKey,name);
                    if(isEqual) {
                        // Holders are recycled, so selectedHolder always points at whichever cell
                        // most recently displayed the selected name.
                        setSelectedHolder(holder);
                        updateTextColor(holder.nameView,true);
                    }else{
                        updateTextColor(holder.nameView,false);
                    }
                    holder.nameView.setText(name);
                    String img = model.getImage();
                    if (!TextUtils.isEmpty(img)) {
                        img +="@"+imageWidth+"w_1x.png";
                        bitmapUtils.display(holder.imageView,img,new FadeInBitmapCallback());
                    }
                }
                // Attached even when the model is null, in which case a tap reports a null model
                // for that position.
                convertView.setOnClickListener(new NameItemClickListener2(this,position,model));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return convertView;
    }

    public class NameViewHolder{
        TextView nameView;
        ImageView imageView;
    }

    /**
     * The type string tells actions apart; this adapter only ever sends "item".
     */
    public static interface OnItemActionListener{
        public void onItemAction(View v,int position,NameModel model, String type);
    }
}
