/*
 * Supplies text rows to the RecyclerView from com.pelneria.myrecyclerview in one of two modes
 * fixed at construction. In colour mode each string is parsed as a colour and painted as the
 * background of a small square. Otherwise the string is shown as text with every comma removed.
 * Each row is a RelativeLayout whose only child is the TextView that TextViewHolder picks up at
 * index 0. The overridden hooks delegate to createViewHolder and bindItem, and each bind attaches
 * a StringItemClickListener for that row.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter extends RecyclerView.a {

    private int itemHeight;
    private Context context;
    private boolean colorMode;
    private List<String> items = new ArrayList<String>();
    OnItemClickListener itemClickListener;

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public StringListAdapter(Context context,boolean colorMode,List<String> items) {
        this.context = context;
        this.colorMode = colorMode;
        this.items = items;
        // All row dimensions derive from this height; text size, colour square side and left
        // margin are each a third of it, e.g. gridGap 120 gives 40 px.
        itemHeight = BaseApplication.gridGap;
    }

    public TextViewHolder createViewHolder(ViewGroup parent, int viewType) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        ViewGroup.LayoutParams layoutParams = colorMode?new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,itemHeight):new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,itemHeight);
        relativeLayout.setGravity(Gravity.CENTER);
        relativeLayout.setLayoutParams(layoutParams);
        TextView tv = new TextView(context);
        // Colour mode uses a square of itemHeight / 3 per side; text mode uses content width and
        // the full row height so the text can centre vertically.
        RelativeLayout.LayoutParams textLayoutParams = colorMode?ViewHelper.createRelativeLayoutParams(itemHeight/3,itemHeight/3):ViewHelper.createRelativeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,itemHeight);
        textLayoutParams.leftMargin = itemHeight/3;
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemHeight / 3);
        tv.setTextColor(context.getResources().getColor(R.color.black_ff000000));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setLayoutParams(textLayoutParams);
        relativeLayout.addView(tv);
        return new TextViewHolder(relativeLayout);
    }

    // binds the holder handed in by the recycler view
    @Override
    public void a(RecyclerView.u holder, int position) {
        bindItem((TextViewHolder) holder, position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    /**
     * Keeps the new list by reference; it must not be null, since the item count calls size() on
     * it.
     */
    public void setItems(List<String> items) {
        this.items = items;
        e();
    }

    public void bindItem(StringListAdapter.TextViewHolder holder, final int position) {
        if(colorMode)
            holder.textView.setBackgroundColor(Color.parseColor(items.get(position)));
        else{
            String itemStr = items.get(position);
            if(!TextUtils.isEmpty(itemStr)) {
                // Example: "1,200" is shown as "1200"; an empty or null item leaves the recycled
                // row's previous text in place.
                if(itemStr.contains(",")){
                    itemStr = itemStr.replaceAll(",","");
                }
                holder.textView.setText(itemStr);
            }
        }
        // A new listener is set on each bind, so a recycled row always reports its current
        // position.
        holder.textView.setOnClickListener(new StringItemClickListener(this,position));
    }

    // number of items shown
    @Override
    public int b() {
        return items.size();
    }

    // creates a new holder for the recycler view
    @Override
    public RecyclerView.u b(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    public static class TextViewHolder extends RecyclerView.u {
        public TextView textView;

        public TextViewHolder(View itemView) {
            super(itemView);
            RelativeLayout relativeLayout = (RelativeLayout)itemView;
            // Relies on createViewHolder adding the TextView as the first and only child; adding a
            // view before it would make this cast fail.
            textView  =(TextView) relativeLayout.getChildAt(0);
        }
    }
}
