package com.pelneria.yida.adapters;

import android.content.Context;
import android.text.TextUtils;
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
import com.pelneria.yida.models.NewMyPageModel;

import java.util.List;
import java.util.Vector;

/**
 * Rows of the friend club menus: an icon and a name; a tap reports the row's model.
 */
public class FriendListAdapter extends BaseAdapter {

    public interface OnFriendItemClickListener {
        void onFriendItemClick(View view, int position, NewMyPageModel model, String name);
    }

    private Context context;
    private List<NewMyPageModel> data = new Vector<NewMyPageModel>();
    private OnFriendItemClickListener listener;
    private int rowHeight;
    private int iconSize;

    public FriendListAdapter(Context context) {
        this.context = context;
        iconSize = BaseApplication.gridGap;
        rowHeight = (int) (iconSize * 1.5);
    }

    public void setData(Vector<NewMyPageModel> data) {
        if (data != null) {
            this.data = data;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnFriendItemClickListener listener) {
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
            holder.icon = new ImageView(context);
            holder.icon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
            row.addView(holder.icon);
            holder.name = new TextView(context);
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0, rowHeight, 1);
            nameParams.leftMargin = BaseApplication.spacing * 2;
            holder.name.setLayoutParams(nameParams);
            holder.name.setGravity(Gravity.CENTER_VERTICAL);
            holder.name.setTextSize(0, BaseApplication.offsetX);
            holder.name.setTextColor(context.getResources().getColor(R.color.black_ff333333));
            row.addView(holder.name);
            convertView = row;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NewMyPageModel model = data.get(position);
        if (model != null) {
            if (model.getImageId() != 0) {
                holder.icon.setImageResource(model.getImageId());
            }
            if (!TextUtils.isEmpty(model.getName())) {
                holder.name.setText(model.getName());
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFriendItemClick(v, position, model, model.getName());
                    }
                }
            });
        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView icon;
        TextView name;
    }
}
