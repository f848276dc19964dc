package com.pelneria.yida.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelneria.yida.models.DiscussionInfoModel;

/**
 * Interest groups: each row shows the group's name and its number of members; a tap reports the
 * row's model.
 */
public class DiscussionListAdapter extends NameRowAdapter<DiscussionInfoModel> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, DiscussionInfoModel model, String name);
    }

    private OnItemClickListener listener;

    public DiscussionListAdapter(Context context) {
        super(context, false);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void addViews(LinearLayout row, ViewHolder holder) {
        // The count follows the name at its own width and the row's height.
        holder.count = newText(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, rowHeight), 0xff9a9a9a);
        row.addView(holder.count);
    }

    @Override
    protected void bind(ViewHolder holder, DiscussionInfoModel model) {
        holder.name.setText(model.getDiscussionName());
        // The number is followed by "人": 12 members show as "12人".
        holder.count.setText(model.getPeopleNum() + "人");
    }

    @Override
    protected void onRowClick(View view, int position, DiscussionInfoModel model) {
        // A tap is dropped while no listener is set; the listener gets the name as well as the
        // model.
        if (listener != null) {
            listener.onItemClick(view, position, model, model.getDiscussionName());
        }
    }
}
