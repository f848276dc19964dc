/*
 * Feeds a RecyclerView a profile header followed by one square tile per item image. Position 0
 * shows the FindModel from setData in a FindItemFirstLayout, and position n shows items[n - 1], so
 * the count is the item count plus one. Every holder contains both the header layout and the
 * image, and bindItem chooses which one is visible. Click listener classes call notifyAction with
 * an action name and an item index, or -1 for header actions, and notifyAction passes these to the
 * OnActionListener when one is set.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.FindItemModel;
import com.pelneria.yida.models.FindModel;
import com.pelneria.yida.myactivitys.FindItemFirstLayout;
import com.pelneria.yida.util.ViewHelper;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.ArrayList;
import java.util.List;

public class FindItemAdapter extends RecyclerView.Adapter {
    private FindModel findModel;
    /**
     * Package-visible so ImageClickListener can read it; setData replaces it only with a non-null
     * list.
     */
    List<FindItemModel> items = new ArrayList<>();
    private BitmapUtils bitmapUtils;
    private Context context;

    private int headerWidth, itemSize;
    private OnActionListener actionListener;

    public interface OnActionListener {
        void onAction(int position, String name);
    }

    public static class FindViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout root;
        public FindItemFirstLayout firstItem;
        public ImageView imageView;

        public FindViewHolder(View itemView) {
            super(itemView);

            root = (RelativeLayout)itemView;
            firstItem = (FindItemFirstLayout) root.getChildAt(0);
            imageView = (ImageView) root.getChildAt(1);
        }

    }

    public FindItemAdapter(Context context) {
        this.context = context;
        headerWidth = BaseApplication.unitSize;
        // Tiles are squares 80% of the screen width, for example 864 pixels on a 1080-pixel
        // screen, and image URLs request this width.
        itemSize = (int) (BaseApplication.screenWidth * 0.8f);
        bitmapUtils = BitmapHelp.getBitmapUtils(context);
    }

    // 通知事件
    void notifyAction(int position, String name) {
        if (actionListener != null) {
            actionListener.onAction(position, name);
        }
    }

    //关注
    void onFollowClicked(View view) {
        try {
            // The follow icon's tag must hold an Integer, with 0 meaning not followed; a null or
            // non-Integer tag throws here and is caught, so no action is sent.
            int tag = (Integer) view.getTag();
            if (tag == 0) {
                if (view instanceof ImageView) {
                    ImageView imageView = (ImageView) view;
                    // Setting the tag to 1 sends a second tap down the else branch, which reports
                    // "已关注" instead.
                    imageView.setTag(1);
                    imageView.setImageResource(R.drawable.yiguanzhu);
                }

                findModel.setUser_att("1");
                notifyAction(-1, "关注");
            } else {
                notifyAction(-1, "已关注");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position gets the same holder with both layers, whatever the viewType.
        return createFirstItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        FindItemAdapter.FindViewHolder viewHolder = (FindItemAdapter.FindViewHolder) holder;
        bindItem(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return items.size() + 1; // Plus 1 for head item
    }

    public void setOnActionListener(OnActionListener listener) {
        this.actionListener = listener;
    }

    public FindViewHolder createFirstItemViewHolder(ViewGroup parent, int viewType) {
        // 外层layout
        RelativeLayout root = new RelativeLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(itemSize, itemSize));
        // 布局widget
        FindItemFirstLayout firstItem = new FindItemFirstLayout(context, itemSize, itemSize);
        firstItem.setLayoutParams(ViewHelper.createRelativeLayoutParams(itemSize, itemSize));
        // Child order matters: FindViewHolder reads child 0 as the header layout and child 1 as
        // the image, so a view inserted before them breaks its casts.
        root.addView(firstItem);
        // 第二个是图片
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(ViewHelper.createRelativeLayoutParams(itemSize, itemSize));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(R.drawable.usertest);
        root.addView(imageView);
        // 分割线
        View divider = new View(context);
        RelativeLayout.LayoutParams lyParam0 = ViewHelper.createRelativeLayoutParams(1, itemSize);
        // The 1-pixel line with left margin itemSize - 1 sits on the tile's right edge, at x = 863
        // for an 864-pixel tile.
        lyParam0.leftMargin = itemSize - 1;
        divider.setLayoutParams(lyParam0);
        divider.setBackgroundColor(0xffe5e5e5);
        root.addView(divider);
        return new FindViewHolder(root);
    }

    public void bindItem(FindViewHolder holder, final int position) {
        try {
            if (position == 0) {
                // INVISIBLE rather than GONE keeps both children laid out at full size while
                // hiding one of them.
                holder.imageView.setVisibility(View.INVISIBLE);
                holder.firstItem.setVisibility(View.VISIBLE);
                holder.firstItem.setInfo(findModel);
                holder.firstItem.setOnClickListener(new AvatarClickListener3(this));
                holder.firstItem.attentionIcon.setOnClickListener(new FollowClickListener3(this));
                holder.firstItem.messageIv.setOnClickListener(new PrivateChatClickListener(this));
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.firstItem.setVisibility(View.INVISIBLE);

                if (items != null && items.size() > 0) {
                    // Adapter position n maps to items[n - 1], so position 3 shows the third item.
                    FindItemModel itemModel = items.get(position - 1);
                    if (itemModel != null) {
                        String image = itemModel.getImage();

                        // With an empty image path no load starts, and the view keeps whatever it
                        // last displayed.
                        if (!TextUtils.isEmpty(image)) {
                            String url = image + "@" + itemSize + "w_1x.png";
                            bitmapUtils.display(holder.imageView, url);
                        }

                        // The listener keeps the adapter position and subtracts one itself when it
                        // reports.
                        holder.imageView.setOnClickListener(new ImageClickListener(this, position));
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during binding is printed, and the holder stays as far as it was
            // bound.
            e.printStackTrace();
        }
    }

    public void setData(FindModel findModel, List<FindItemModel> itemModels) {
        // findModel is replaced even when it is null, while a null list keeps the previous items;
        // the refresh then rebinds the header and every tile.
        this.findModel = findModel;
        if (itemModels != null) {
            items = itemModels;
        }
        notifyDataSetChanged();
    }

}
