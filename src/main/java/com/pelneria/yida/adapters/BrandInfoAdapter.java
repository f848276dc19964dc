/*
 * Displays AtteBrandInfoModel entries in the custom RecyclerView as circular avatars whose row
 * height comes from BaseApplication.gridGap. Rows are built in code with the avatar as child 0 and
 * a label as child 1, and the holder reads them back by index. bindItem first clears any click
 * listener left from a previous binding. It then shows a placeholder when the user id is empty, or
 * loads a size-suffixed icon and attaches a BrandClickListener when an icon exists. Clicks reach
 * the BrandInfoItemListener registered through setListener.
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
import com.pelneria.yida.models.AtteBrandInfoModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.CircleImageView;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.ArrayList;
import java.util.List;

public class BrandInfoAdapter extends RecyclerView.a {

    /**
     * Package-private so BrandClickListener can read it at click time; set by the constructor and
     * by setModels, and b() reads its size, so it must not be null while the adapter is in use.
     */
    List<AtteBrandInfoModel> models = new ArrayList<AtteBrandInfoModel>();
    private Context context;
    private int itemSize;
    private BitmapUtils imageLoader;
    BrandInfoItemListener listener;

    public static class BrandInfoViewHolder extends RecyclerView.u {
        public CircleImageView avatar;
        public TextView nameLabel;

        public BrandInfoViewHolder(View itemView) {
            super(itemView);
            RelativeLayout vgs = (RelativeLayout) itemView;
            avatar = (CircleImageView) vgs.getChildAt(0);
            nameLabel = (TextView) vgs.getChildAt(1);
        }
    }

    public BrandInfoAdapter(Context c, List<AtteBrandInfoModel> models) {
        this.context = c;
        this.models = models;
        // The row size is not passed in but read from the application-wide gridGap, so all
        // instances share it.
        itemSize = BaseApplication.gridGap;
        imageLoader = BitmapHelp.getBitmapUtils(context);
    }

    public BrandInfoViewHolder createViewHolder(ViewGroup parent, int viewType) {
        RelativeLayout itemView = new RelativeLayout(context);

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemSize);
        itemView.setLayoutParams(lp);

        CircleImageView iv = new CircleImageView(context);
        RelativeLayout.LayoutParams ivParams = ViewHelper.createRelativeLayoutParams(itemSize, itemSize);
        // The left margin is a quarter of the avatar size, e.g. 120 px gives 30 px.
        ivParams.leftMargin = itemSize / 4;
        iv.setLayoutParams(ivParams);
        iv.setImageResource(R.drawable.usertest);
        itemView.addView(iv);

        TextView tv = new TextView(context);
        RelativeLayout.LayoutParams tvPreferences = ViewHelper.createRelativeLayoutParams(itemSize, itemSize);
        tv.setLayoutParams(tvPreferences);
        itemView.addView(tv);

        return new BrandInfoViewHolder(itemView);
    }

    @Override
    public void a(RecyclerView.u h, final int position) {
        bindItem((BrandInfoViewHolder) h, position);
    }

    public void setListener(BrandInfoItemListener listener) {
        this.listener = listener;
    }

    public void bindItem(BrandInfoViewHolder h, final int position) {
        if (models != null && models.size() > 0) {
            AtteBrandInfoModel model = models.get(position);
            if (model != null) {
                // Cleared before branching so a recycled holder never keeps the listener of the
                // row it showed before.
                h.avatar.setOnClickListener(null);
                if (TextUtils.isEmpty(model.getUser_id())) {
                    h.avatar.setImageResource(R.drawable.iv_user_more);
                } else {
                    String imageUrl = model.getIcon();
                    if (!TextUtils.isEmpty(imageUrl)) {
                        imageUrl = "" + imageUrl + "@" + itemSize + "h_1x.png";
                        imageLoader.display(h.avatar, imageUrl);

                        // A click listener is attached only for users with an icon; placeholder
                        // rows and users without an icon have none.
                        h.avatar.setOnClickListener(new BrandClickListener(this, position));
                    }

                }
            }
        }
    }

    public void setModels(List<AtteBrandInfoModel> models) {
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

    public interface BrandInfoItemListener {
        public void onItemClick(int position, String userId, AtteBrandInfoModel model);
    }

}
