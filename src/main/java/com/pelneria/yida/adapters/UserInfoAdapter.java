package com.pelneria.yida.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.pelneria.yida.models.UserInfoFromItemModel;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

/**
 * Users found by a search: avatar and name; a tap reports the row's model.
 */
public class UserInfoAdapter extends NameRowAdapter<UserInfoFromItemModel> {

    public interface OnFindUserClickListener {
        void onUserClick(int position, UserInfoFromItemModel model, String userId);
    }

    private OnFindUserClickListener listener;
    private BitmapUtils bitmapUtils;

    public UserInfoAdapter(Context context) {
        // Built with icons, so holder.icon exists when bind uses it.
        super(context, true);
        bitmapUtils = BitmapHelp.getBitmapUtils(context.getApplicationContext());
    }

    public void setOnUserClickListener(OnFindUserClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bind(ViewHolder holder, UserInfoFromItemModel model) {
        holder.name.setText(model.getUser_name());
        // An empty avatar address skips loading.
        if (!TextUtils.isEmpty(model.getUser_icon())) {
            bitmapUtils.display(holder.icon, model.getUser_icon());
        }
    }

    @Override
    protected void onRowClick(View view, int position, UserInfoFromItemModel model) {
        if (listener != null) {
            // Passes the user id read from the model alongside the model.
            listener.onUserClick(position, model, model.getUser_id());
        }
    }
}
