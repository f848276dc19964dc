package com.pelneria.yida.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.pelneria.yida.models.NewMyPageModel;

/**
 * Rows of the friend club menus: an icon and a name; a tap reports the row's model.
 */
public class FriendListAdapter extends NameRowAdapter<NewMyPageModel> {

    public interface OnFriendItemClickListener {
        void onFriendItemClick(View view, int position, NewMyPageModel model, String name);
    }

    private OnFriendItemClickListener listener;

    public FriendListAdapter(Context context) {
        super(context, true);
    }

    public void setOnItemClickListener(OnFriendItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bind(ViewHolder holder, NewMyPageModel model) {
        // 0 is never a valid resource id, so it marks no icon and the icon is left as it is.
        if (model.getImageId() != 0) {
            holder.icon.setImageResource(model.getImageId());
        }
        // An empty name leaves the text as it is.
        if (!TextUtils.isEmpty(model.getName())) {
            holder.name.setText(model.getName());
        }
    }

    @Override
    protected void onRowClick(View view, int position, NewMyPageModel model) {
        // A tap is dropped while no listener is set.
        if (listener != null) {
            listener.onFriendItemClick(view, position, model, model.getName());
        }
    }
}
