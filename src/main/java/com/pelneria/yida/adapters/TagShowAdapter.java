/*
 * Shows a list of strings as tag labels in the custom RecyclerView, styled by a mode fixed at
 * construction. createViewHolder builds a centred RelativeLayout holding a single TextView, which
 * the holder reads back as child 0. In mode 0 the row is one gridGap tall and the label gets the
 * corners_bund_tagshow_bg background and 5 px padding. In mode 1 the row is half as tall with
 * plain grey text. Binding sets the text and a TagShowClickListener that reports only the position
 * to the listener.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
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

public class TagShowAdapter extends RecyclerView.a {

    private Context context;
    private int itemHeight;
    private int mode;
    /**
     * Package-private so TagShowClickListener can read it; clicks are ignored while it is null.
     */
    TagShowItemListener listener;
    /**
     * Starts empty, so b() returns 0 until setItems supplies a list.
     */
    private List<String> items = new ArrayList<String>();

    public TagShowAdapter(Context c, int mode) {
        this.context = c;
        this.mode = mode;
        itemHeight = BaseApplication.gridGap;
    }

    public TagShowViewHolder createViewHolder(ViewGroup parent, int viewType) {
        RelativeLayout itemView = new RelativeLayout(context);

        ViewGroup.LayoutParams lp = null;
        if (mode == 0) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);

        } else if (mode == 1) {
            // Half height, e.g. gridGap 120 gives 60 px rows.
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight / 2);
        }

        itemView.setGravity(Gravity.CENTER);
        itemView.setLayoutParams(lp);

        TextView tagValue = new TextView(context);
        RelativeLayout.LayoutParams tagValueParams = ViewHelper.createRelativeLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Every label is inset from the left by BaseApplication.spacing, whatever the mode.
        tagValueParams.leftMargin = BaseApplication.spacing;

        if (mode == 0) {
            tagValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
            tagValue.setTextColor(context.getResources().getColor(R.color.title_bgcolor));
            tagValue.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.corners_bund_tagshow_bg));
            tagValue.setGravity(Gravity.CENTER_VERTICAL);
            tagValue.setPadding(5, 5, 5, 5);
        } else if (mode == 1) {
            tagValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.scaleY);
            tagValue.setTextColor(context.getResources().getColor(R.color.black_20_9b9b9b));
            tagValue.setGravity(Gravity.CENTER_VERTICAL);
        }

        tagValue.setLayoutParams(tagValueParams);
        itemView.addView(tagValue);

        return new TagShowViewHolder(itemView);
    }

    @Override
    public void a(RecyclerView.u h, final int position) {
        bindItem((TagShowViewHolder) h, position);
    }

    public void bindItem(TagShowViewHolder h, final int position) {
        String tag = items.get(position);
        if (!TextUtils.isEmpty(tag)) {
            h.label.setText(tag);
        }
        // A new listener is attached on every bind, replacing the one from the holder's previous
        // position.
        h.label.setOnClickListener(new TagShowClickListener(this, position));
    }

    public static class TagShowViewHolder extends RecyclerView.u {
        public TextView label;

        public TagShowViewHolder(View itemView) {
            super(itemView);
            RelativeLayout vgs = (RelativeLayout) itemView;
            label = (TextView) vgs.getChildAt(0);
        }
    }

    public void setItems(List<String> items) {
        this.items = items;
        e();
    }

    @Override
    public int b() {
        return items.size();
    }

    @Override
    public RecyclerView.u b(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    public interface TagShowItemListener {
        public void onItemClick(int position);
    }

}
