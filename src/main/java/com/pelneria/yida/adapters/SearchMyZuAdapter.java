/*
 * Lays out SearchMyZuModel entries in an AbsListView as rows of three square image slots, filling
 * one slot per entry of the model's getSmms list, up to three. Images come from the Universal
 * Image Loader singleton, using a URL built from the system or user base URL according to each
 * entry's type, so setSystemItems or setItems must supply those URLs along with the list. Each
 * shown slot gets a First, Second or ThirdSlotClickListener that reports back through listener,
 * which the constructor takes from the Context itself.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.SearchMyModel;
import com.pelneria.yida.models.SearchMyZuModel;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SearchMyZuAdapter extends BaseAdapter {

    private List<SearchMyZuModel> items = new ArrayList<SearchMyZuModel>();

    /**
     * Package-private so the slot click listeners can read it. It is cast from the Context, so the
     * Context must implement OnSmmClickListener or the constructor throws ClassCastException.
     */
    OnSmmClickListener listener;

    private Context context;

    private int rowHeight;
    private int screenWidth;
    private int screenHeight;
    private int margin;

    private DisplayImageOptions imageOptions;
    private BitmapUtils imageLoader;

    private String sysBaseUrl;
    private String userBaseUrl;

    /**
     * Side of one square slot in pixels; the image inside it, and the size sent with clicks, are
     * four fifths of this value. The slot listeners read it directly.
     */
    int itemSize;

    public SearchMyZuAdapter(Context context) {
        this.context = context;
        listener = (OnSmmClickListener) context;

        initSizes();
    }

    private void initSizes() {
        screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.screenHeightPx;
        rowHeight = BaseApplication.gridGap;
        margin = (int) BaseApplication.fontSize;
        // The three slots share 94% of the screen width, truncated: a width of 1080 gives
        // (int)(338.4) = 338, and the image side is 338*4/5 = 270.
        itemSize=(int)(0.94*screenWidth/3);

        imageLoader = new BitmapUtils(context,3,true);
        // Placeholder, empty-URI and failure images for Universal Image Loader, plus cache flags.
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.bg_test).showImageForEmptyUri(R.drawable.bg_test)
                .showImageOnFail(R.drawable.usertest).resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisk(true).build();
    }

    /**
     * Callback for slot taps: position is the row, flags is the slot index (0, 1 or 2), and
     * imageSize is itemSize*4/5.
     */
    public interface OnSmmClickListener {
        void onSmmClick(int position, int flags, int imageSize);
    }

    // builds the sized image URL from the base URL that matches the item type
    private void loadImage(String type, String image, ImageView imageView) {
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("sys")) {
                if (!TextUtils.isEmpty(image) && !TextUtils.isEmpty(sysBaseUrl)) {
                    String hash = sysBaseUrl + image + "@" + itemSize*4/5 + "w_1x.png";
                    ImageLoader.getInstance().displayImage(hash, imageView, imageOptions);
                }
            } else if (type.equals("usr")) {
                if (!TextUtils.isEmpty(image) && !TextUtils.isEmpty(userBaseUrl)) {
                    String hash = userBaseUrl + image + "@" + itemSize*4/5 + "w_1x.png";
                    ImageLoader.getInstance().displayImage(hash, imageView, imageOptions);
                }
            }
        } else {
            if (!TextUtils.isEmpty(image) && !TextUtils.isEmpty(sysBaseUrl)) {
                String hash = sysBaseUrl + image + "@" + itemSize*4/5 + "w_1x.png";
                ImageLoader.getInstance().displayImage(hash, imageView, imageOptions);
            }
        }
    }

    /**
     * Replaces the list and the system base URL but leaves userBaseUrl as it was, so "usr" entries
     * load only if an earlier setItems call supplied one.
     */
    public void setSystemItems(List<SearchMyZuModel> items, String sysUrl) {
        this.items = items;
        sysBaseUrl = sysUrl;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list and both base URLs together, then refreshes the list view.
     */
    public void setItems(List<SearchMyZuModel> items, String sysUrl, String userUrl) {
        this.items = items;
        sysBaseUrl = sysUrl;
        userBaseUrl = userUrl;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than the model.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SmmHolder holder;
        if (convertView == null){
            holder = new SmmHolder();
            // The casts below assume the layout nests each slot container in a LinearLayout and
            // each ImageView in a RelativeLayout. These sizes are set once here and kept when the
            // row is reused.
            convertView = LinearLayout.inflate(context, R.layout.material_item, null);
            RelativeLayout rl_one = (RelativeLayout) convertView.findViewById(R.id.rl_one_material_item_id);
            LinearLayout.LayoutParams ll_one = (LinearLayout.LayoutParams) rl_one.getLayoutParams();
            ll_one.width=itemSize;
            ll_one.height=itemSize;
            rl_one.setLayoutParams(ll_one);
            ImageView iv_one = (ImageView) convertView.findViewById(R.id.iv_one_material_item_id);
            RelativeLayout.LayoutParams rl_iv_one = (RelativeLayout.LayoutParams) iv_one.getLayoutParams();
            rl_iv_one.width=itemSize*4/5;
            rl_iv_one.height=itemSize*4/5;
            iv_one.setLayoutParams(rl_iv_one);
            RelativeLayout rl_two = (RelativeLayout)convertView.findViewById(R.id.rl_two_material_item_id);
            LinearLayout.LayoutParams ll_two = (LinearLayout.LayoutParams) rl_two.getLayoutParams();
            ll_two.width=itemSize;
            ll_two.height=itemSize;
            rl_two.setLayoutParams(ll_two);
            ImageView iv_two = (ImageView) convertView.findViewById(R.id.iv_two_material_item_id);
            RelativeLayout.LayoutParams rl_iv_two = (RelativeLayout.LayoutParams) iv_two.getLayoutParams();
            rl_iv_two.width=itemSize*4/5;
            rl_iv_two.height=itemSize*4/5;
            iv_two.setLayoutParams(rl_iv_two);
            RelativeLayout rl_three = (RelativeLayout)convertView.findViewById(R.id.rl_three_material_item_id);
            LinearLayout.LayoutParams ll_three = (LinearLayout.LayoutParams) rl_three.getLayoutParams();
            ll_three.width=itemSize;
            ll_three.height=itemSize;
            rl_three.setLayoutParams(ll_three);
            ImageView iv_three = (ImageView) convertView.findViewById(R.id.iv_three_material_item_id);
            RelativeLayout.LayoutParams rl_iv_three = (RelativeLayout.LayoutParams) iv_three.getLayoutParams();
            rl_iv_three.width=itemSize*4/5;
            rl_iv_three.height=itemSize*4/5;
            iv_three.setLayoutParams(rl_iv_three);
            holder.firstImage = iv_one;
            holder.secondImage = iv_two;
            holder.thirdImage = iv_three;
            convertView.setTag(holder);
        } else {
            holder = (SmmHolder) convertView.getTag();
        }

        // Slot i shows the i-th entry when the list has more than i entries and is hidden
        // otherwise. A null entry leaves the slot's visibility and image unchanged but still gets
        // a click listener.
        if (items != null && items.size() > 0) {
            SearchMyZuModel model = items.get(position);
            if (model != null) {
                List<SearchMyModel> myModels = model.getSmms();
                if (myModels != null) {
                    if (myModels.size() > 0) {
                        Log.i("msg", "size" + myModels.size());
                        SearchMyModel firstModel = myModels.get(0);
                        if (firstModel != null) {
                            holder.firstImage.setVisibility(View.VISIBLE);
                            loadImage(firstModel.getType(), firstModel.getImage(), holder.firstImage);
                        }
                        // The listener is replaced on every bind, so a reused row reports its
                        // current position.
                        holder.firstImage.setOnClickListener(new FirstSlotClickListener(this, position));

                    } else {
                        holder.firstImage.setVisibility(View.INVISIBLE);
                    }

                    if (myModels.size() > 1) {
                        SearchMyModel secondModel = myModels.get(1);
                        if (secondModel != null) {
                            holder.secondImage.setVisibility(View.VISIBLE);
                            loadImage(secondModel.getType(), secondModel.getImage(), holder.secondImage);
                        }
                        holder.secondImage.setOnClickListener(new SecondSlotClickListener(this, position));
                    } else{
                        holder.secondImage.setVisibility(View.INVISIBLE);
                    }

                    if (myModels.size() > 2) {
                        SearchMyModel thirdModel = myModels.get(2);
                        if (thirdModel != null) {
                            holder.thirdImage.setVisibility(View.VISIBLE);
                            loadImage(thirdModel.getType(), thirdModel.getImage(), holder.thirdImage);
                        }
                        holder.thirdImage.setOnClickListener(new ThirdSlotClickListener(this, position));
                    }else{
                        holder.thirdImage.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // A null entry list, or a null row model in the else branch below, hides all
                    // three slots.
                    hideSlots(holder);
                }

            } else {
                hideSlots(holder);
            }
        }
        return convertView;
    }

    /**
     * Using INVISIBLE rather than GONE keeps each slot's space, so the remaining images stay in
     * their columns.
     */
    private void hideSlots(SmmHolder holder) {
        holder.firstImage.setVisibility(View.INVISIBLE);
        holder.secondImage.setVisibility(View.INVISIBLE);
        holder.thirdImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Built once per created row and stored in its tag; the three fields hold the slot ImageViews,
     * not their containers.
     */
    class SmmHolder {
        ImageView firstImage;
        ImageView secondImage;
        ImageView thirdImage;
    }

}
