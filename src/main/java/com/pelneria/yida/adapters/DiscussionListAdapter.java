package com.pelneria.yida.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.DiscussionInfoModel;

import java.util.List;
import java.util.Vector;

/**
 * Interest groups: each row shows the group's name and its number of members; a tap reports the
 * row's model.
 */
public class DiscussionListAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, DiscussionInfoModel model, String name);
    }

    private Context context;
    private List<DiscussionInfoModel> data = new Vector<DiscussionInfoModel>();
    private OnItemClickListener listener;
    private int rowHeight;

    public DiscussionListAdapter(Context context) {
        this.context = context;
        rowHeight = (int) (BaseApplication.gridGap * 1.5);
    }

    public void setData(Vector<DiscussionInfoModel> data) {
        if (data != null) {
            this.data = data;
        }
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            LinearLayout row = new LinearLayout(context);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(BaseApplication.spacing * 2, 0, BaseApplication.spacing * 2, 0);
            holder.name = new TextView(context);
            holder.name.setLayoutParams(new LinearLayout.LayoutParams(0, rowHeight, 1));
            holder.name.setGravity(Gravity.CENTER_VERTICAL);
            holder.name.setTextSize(0, BaseApplication.offsetX);
            holder.name.setTextColor(context.getResources().getColor(R.color.black_ff333333));
            row.addView(holder.name);
            holder.count = new TextView(context);
            holder.count.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, rowHeight));
            holder.count.setGravity(Gravity.CENTER_VERTICAL);
            holder.count.setTextSize(0, BaseApplication.offsetX);
            holder.count.setTextColor(0xff9a9a9a);
            row.addView(holder.count);
            convertView = row;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DiscussionInfoModel model = data.get(position);
        if (model != null) {
            holder.name.setText(model.getDiscussionName());
            holder.count.setText(model.getPeopleNum() + "人");
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, position, model, model.getDiscussionName());
                    }
                }
            });
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView name;
        TextView count;
    }
}
