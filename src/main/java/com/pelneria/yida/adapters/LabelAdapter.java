package com.pelneria.yida.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.applications.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal row of an outfit's labels, one text a label.
 */
public class LabelAdapter extends RecyclerView.Adapter {

    public static class LabelViewHolder extends RecyclerView.ViewHolder {
        public TextView labelView;

        public LabelViewHolder(View itemView) {
            super(itemView);
            // The item view is the TextView itself, so it is cast directly.
            labelView = (TextView) itemView;
        }
    }

    private Context context;
    private List<Object> labels = new ArrayList<Object>();

    public LabelAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Object> labels) {
        // A null list keeps the current labels but still refreshes.
        if (labels != null) {
            this.labels = labels;
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView labelView = new TextView(context);
        // MarginLayoutParams lets rightMargin space the labels; the height is half a grid gap: 60
        // px gives 30 px.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, BaseApplication.gridGap / 2);
        params.rightMargin = BaseApplication.spacing;
        labelView.setLayoutParams(params);
        labelView.setGravity(Gravity.CENTER);
        labelView.setPadding(BaseApplication.spacing, 0, BaseApplication.spacing, 0);
        // offsetX is taken as a size in pixels.
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
        labelView.setTextColor(0xff64c8c8);
        return new LabelViewHolder(labelView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // A null label shows as empty text rather than failing on toString.
        Object label = labels.get(position);
        ((LabelViewHolder) viewHolder).labelView.setText(label == null ? "" : label.toString());
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }
}
