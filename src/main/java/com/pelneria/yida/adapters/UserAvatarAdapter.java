/*
 * Feeds a RecyclerView with circular user avatars, one per HotUserModel. Each holder is a
 * RelativeLayout whose first child is a CircleImageView and whose second is a TextView, and
 * UserHolder finds both again by index. Binding loads the user's image through BitmapHelp's
 * BitmapUtils and attaches a UserClickListener2, which reads the users list and listener fields
 * when tapped.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.HotUserModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.CircleImageView;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.ArrayList;
import java.util.List;

public class UserAvatarAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Package-private so UserClickListener2 can read it; it must be non-null because getItemCount
     * calls size on it.
     */
    List<HotUserModel> users = new ArrayList<HotUserModel>();
    OnUserClickListener listener;

    private BitmapUtils imageLoader;

    private int imageSize;

    public UserAvatarAdapter(Context context, List<HotUserModel> users) {
        this.context = context;
        this.users = users;

        // Avatar side and row height are both BaseApplication.gridGap.
        imageSize = BaseApplication.gridGap;

        imageLoader = BitmapHelp.getBitmapUtils(context);
    }

    public UserHolder buildHolder(ViewGroup parent, int viewType) {
        RelativeLayout container = new RelativeLayout(context);
        ViewGroup.LayoutParams llContainerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, imageSize);
        container.setLayoutParams(llContainerParams);

        CircleImageView avatar = new CircleImageView(context);
        RelativeLayout.LayoutParams ivParams = ViewHelper.createRelativeLayoutParams(imageSize, imageSize);
        // Left gap is a quarter of the avatar side, for example 30 px for a 120 px avatar.
        ivParams.leftMargin = imageSize / 4;
        avatar.setLayoutParams(ivParams);
        avatar.setImageResource(R.drawable.usertest);
        container.addView(avatar);

        TextView nameLabel = new TextView(context);
        // The label is added after the avatar; changing that order would break the index-based
        // casts in UserHolder.
        nameLabel.setLayoutParams(ViewHelper.createRelativeLayoutParams(imageSize, imageSize));
        container.addView(nameLabel);
        return new UserHolder(container);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((UserHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildHolder(parent, viewType);
    }

    public void setListener(OnUserClickListener listener) {
        this.listener = listener;
    }

    public void bindHolder(UserHolder holder, int position) {
        if (users != null && users.size() > 0) {
            HotUserModel user = users.get(position);
            if (user != null) {
                String id = user.getId();
                // Clearing the listener first means a reused holder drops its earlier position's
                // listener when this user has no id or no image.
                holder.avatar.setOnClickListener(null);
                // Users without an id show the iv_baselinecircle placeholder and are not
                // clickable.
                if (TextUtils.isEmpty(id)) {
                    holder.avatar.setImageResource(R.drawable.iv_baselinecircle);
                } else {
                    String hash = user.getImage();
                    // A user with an id but no image URL keeps whatever the avatar showed before
                    // and gets no listener.
                    if (!TextUtils.isEmpty(hash)){
                        // append the size suffix to the image URL
                        if (hash.contains("iyeeda")) {
                            // Only URLs containing that marker get the size suffix; with imageSize
                            // 120, the URL gains "@120h_1x.png".
                            hash = hash + "@" + imageSize + "h_1x.png";
                        }
                        imageLoader.display(holder.avatar, hash);

                        // The listener is set only when an image loads. Otherwise the holder
                        // is left with no listener, as cleared above.
                        UserClickListener2 itemClickListener=new UserClickListener2(this,position);
                        holder.avatar.setOnClickListener(itemClickListener);
                    }
                }
            }
        }
    }

    public void setUsers(List<HotUserModel> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public interface OnUserClickListener {
        /**
         * pID is the adapter position, and ID is the user's non-empty id.
         */
        void onUserClick(int pID, String ID, HotUserModel model);
    }

    public static class UserHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public TextView nameLabel;

        public UserHolder(View itemView) {
            super(itemView);

            // These indices match the order in which buildHolder adds the children.
            RelativeLayout container = (RelativeLayout) itemView;
            avatar = (CircleImageView) container.getChildAt(0);
            nameLabel = (TextView) container.getChildAt(1);
        }

    }
}
