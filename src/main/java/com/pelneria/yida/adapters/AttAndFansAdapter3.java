/*
 * Feeds a list of AttAndFansModel entries to the custom RecyclerView as circular avatars built in
 * code. createViewHolder builds each row as a RelativeLayout whose first child is the avatar and
 * second a text label, and the holder picks them up again by that child index. bindItem chooses
 * one of three images: a placeholder, a size-suffixed icon loaded through the shared BitmapUtils,
 * or a default image. It attaches an AttAndFansClickListener only in the icon case. That listener
 * looks the model up again in models at click time and reports it to the AttAndFansItemListener
 * set through setOnItemClickListener.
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
import com.pelneria.yida.models.AttAndFansModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.CircleImageView;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.ArrayList;
import java.util.List;

public class AttAndFansAdapter3 extends RecyclerView.a {

    /**
     * Package-private so AttAndFansClickListener can read the current list on each click. The
     * constructor and setData replace it wholesale, and b() reads its size, so it must not be null
     * once the adapter is in use.
     */
    List<AttAndFansModel> models = new ArrayList<AttAndFansModel>();
    private Context context;
    private int itemSize;
    private BitmapUtils imageLoader;
    /**
     * Package-private for the same reason; it stays null until setOnItemClickListener is called,
     * and clicks do nothing while it is null.
     */
    AttAndFansItemListener listener;

    public static class AttAndFansViewHolder extends RecyclerView.u {
        public CircleImageView avatar;
        public TextView nameLabel;

        public AttAndFansViewHolder(View itemView) {
            super(itemView);
            // Relies on the child order set in createViewHolder, where index 0 is the avatar and
            // index 1 the label; changing that order breaks these casts.
            RelativeLayout vgs = (RelativeLayout) itemView;
            avatar = (CircleImageView) vgs.getChildAt(0);
            nameLabel = (TextView) vgs.getChildAt(1);
        }
    }

    public AttAndFansAdapter3(Context c, List<AttAndFansModel> models, int size) {
        this.context = c;
        this.models = models;
        itemSize = size;
        imageLoader = BitmapHelp.getBitmapUtils(context);
    }

    public AttAndFansViewHolder createViewHolder(ViewGroup parent, int viewType) {
        RelativeLayout itemView = new RelativeLayout(context);

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemSize);
        itemView.setLayoutParams(lp);

        CircleImageView iv = new CircleImageView(context);
        RelativeLayout.LayoutParams ivParams = ViewHelper.createRelativeLayoutParams(itemSize, itemSize);
        // Indents the avatar by a quarter of its own size, e.g. itemSize 120 gives a 30 px left
        // margin.
        ivParams.leftMargin = itemSize / 4;
        iv.setLayoutParams(ivParams);
        iv.setImageResource(R.drawable.usertest);
        itemView.addView(iv);

        TextView tv = new TextView(context);
        RelativeLayout.LayoutParams tvPreferences = ViewHelper.createRelativeLayoutParams(itemSize, itemSize);
        tv.setLayoutParams(tvPreferences);
        itemView.addView(tv);

        return new AttAndFansViewHolder(itemView);
    }

    @Override
    public void a(RecyclerView.u h, final int position) {
        bindItem((AttAndFansViewHolder) h, position);
    }

    public void setOnItemClickListener(AttAndFansItemListener listener) {
        this.listener = listener;
    }

    public void bindItem(AttAndFansViewHolder h, final int position) {
        if (models != null && models.size() > 0) {
            AttAndFansModel model = models.get(position);
            if (model != null) {
                // A model without a user id is shown as the placeholder image and is not
                // clickable.
                if (TextUtils.isEmpty(model.getUser_id())) {
                    h.avatar.setImageResource(R.drawable.iv_user_more);
                    h.avatar.setOnClickListener(null);
                } else {
                    String imageUrl = model.getIcon();
                    if (!TextUtils.isEmpty(imageUrl)) {
                        imageUrl = "" + imageUrl + "@" + itemSize + "h_1x.png";
                        imageLoader.display(h.avatar, imageUrl);

                        // Only rows with both an id and an icon get a click listener; other
                        // rows have it cleared.
                        h.avatar.setOnClickListener(new AttAndFansClickListener(this, position));
                    } else {
                        h.avatar.setImageResource(R.drawable.usertest);
                        h.avatar.setOnClickListener(null);
                    }

                }
            }
        }
    }

    public void setData(List<AttAndFansModel> models) {
        this.models = models;
        e();
    }

    @Override
    public int b() {
        return models.size();
    }

    @Override
    public RecyclerView.u b(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    public interface AttAndFansItemListener {
        public void onItemClick(int position, String userId, AttAndFansModel model);
    }

}
