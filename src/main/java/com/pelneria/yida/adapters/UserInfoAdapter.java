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
import com.pelneria.yida.models.UserInfoFromItemModel;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * Users found by a search: avatar and name; a tap reports the row's model.
 */
public class UserInfoAdapter extends BaseAdapter {

    public interface OnFindUserClickListener {
        void onUserClick(int position, UserInfoFromItemModel model, String userId);
    }

    private Context context;
    private List<UserInfoFromItemModel> data = new ArrayList<UserInfoFromItemModel>();
    private OnFindUserClickListener listener;
    private BitmapUtils bitmapUtils;
    private int rowHeight;
    private int avatarSize;

    public UserInfoAdapter(Context context) {
        this.context = context;
        avatarSize = BaseApplication.gridGap;
        rowHeight = (int) (avatarSize * 1.5);
        bitmapUtils = BitmapHelp.getBitmapUtils(context.getApplicationContext());
    }

    public void setData(List<UserInfoFromItemModel> data) {
        if (data != null) {
            this.data = data;
        }
        notifyDataSetChanged();
    }

    public void setOnUserClickListener(OnFindUserClickListener listener) {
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
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(BaseApplication.spacing * 2, 0, BaseApplication.spacing * 2, 0);
            holder.avatar = new ImageView(context);
            holder.avatar.setLayoutParams(new LinearLayout.LayoutParams(avatarSize, avatarSize));
            row.addView(holder.avatar);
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
        final UserInfoFromItemModel model = data.get(position);
        if (model != null) {
            holder.name.setText(model.getUser_name());
            if (!TextUtils.isEmpty(model.getUser_icon())) {
                bitmapUtils.display(holder.avatar, model.getUser_icon());
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onUserClick(position, model, model.getUser_id());
                    }
                }
            });
        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView avatar;
        TextView name;
    }
}
