/*
 * Shows picture thumbnails as square cells, each a quarter of the screen width, with a selection
 * mark laid over each image. setPics supplies the models. getView builds the two-image cell once,
 * keeps it in a PicViewHolder tag, and on each bind loads the thumbnail through the shared
 * ImageLoader, showing the mark when the model's selected flag is set. Taps on a thumbnail go
 * through PicClickListener to the package-visible listener.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.FashionClubItemCmmtPicModel;
import com.pelneria.yida.util.ViewHelper;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.ArrayList;
import java.util.List;

public class FashionClubPicAdapter extends BaseAdapter {
    private BitmapUtils bitmapUtils;
    private int cellGap;
    private int cellSize;
    private Context context;
    private DisplayImageOptions displayOptions;
    /**
     * Read by PicClickListener at tap time; while it is null, taps are ignored.
     */
    OnPicClickListener listener;
    /**
     * setPics replaces this by assignment, without copying. It must not be null, since getCount
     * calls size on it.
     */
    private List<FashionClubItemCmmtPicModel> pics = new ArrayList<>();
    private int screenDensity;
    private int screenHeight;
    private int screenScale;
    private int screenWidth;

    public interface OnPicClickListener {
        void onPicClick(int position, int index, FashionClubItemCmmtPicModel model);
    }

    class PicViewHolder {
        ImageView selectedView;
        ImageView thumbView;

        PicViewHolder() {
        }
    }

    public FashionClubPicAdapter(Context context) {
        this.context = context;
        initSizes();
    }

    private void initSizes() {
        this.screenWidth = BaseApplication.screenPixelWidth;
        this.screenHeight = BaseApplication.screenHeightPx;
        this.screenDensity = BaseApplication.gridGap;
        this.screenScale = BaseApplication.spacing;
        // At width 1080, cellSize is 270 and cellGap is 14, so each image is 256 px square.
        // FrameLayout's default gravity anchors it at the cell's top-left, which leaves the gap on
        // the right and bottom.
        this.cellSize = this.screenWidth / 4;
        this.cellGap = (int) (this.screenWidth * 0.013f);
        // Loading, empty and failed images all use the xiangce placeholder. resetViewBeforeLoading
        // clears a recycled cell before the new picture arrives, and results are cached in memory
        // and on disk.
        this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.xiangce).showImageForEmptyUri(R.drawable.xiangce).showImageOnFail(R.drawable.xiangce)
                .resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true).build();
        this.bitmapUtils = BitmapHelp.getBitmapUtils(this.context);
    }

    /**
     * True only for a non-empty value that starts with album_. getView tests the image id with it,
     * not the path.
     */
    private boolean isAlbumPath(String path) {
        return !TextUtils.isEmpty(path) && path.startsWith("album_");
    }

    public void setOnPicClickListener(OnPicClickListener listener) {
        this.listener = listener;
    }

    public void setPics(List<FashionClubItemCmmtPicModel> list) {
        this.pics = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.pics.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PicViewHolder vh;
        if (convertView == null) {
            vh = new PicViewHolder();
            FrameLayout cellLayout = new FrameLayout(this.context);
            convertView = cellLayout;
            cellLayout.setLayoutParams(new AbsListView.LayoutParams(this.cellSize, this.cellSize));
            ImageView picView = new ImageView(this.context);
            picView.setLayoutParams(new FrameLayout.LayoutParams(this.cellSize - this.cellGap, this.cellSize - this.cellGap));
            picView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            picView.setBackgroundColor(-1);
            cellLayout.addView(picView);
            // The check image is added last and has the same size, so it covers the thumbnail
            // exactly.
            ImageView checkView = new ImageView(this.context);
            checkView.setLayoutParams(new FrameLayout.LayoutParams(this.cellSize - this.cellGap, this.cellSize - this.cellGap));
            checkView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            checkView.setImageResource(R.drawable.iv_nxuanzhong);
            cellLayout.addView(checkView);
            vh.thumbView = picView;
            vh.selectedView = checkView;
            convertView.setTag(vh);
        } else {
            vh = (PicViewHolder) convertView.getTag();
        }
        try {
            if (this.pics.size() > 0) {
                FashionClubItemCmmtPicModel picModel = this.pics.get(position);
                if (picModel != null) {
                    String url = picModel.getPath();
                    // album pictures are used as they are, others get the size suffix
                    if (!isAlbumPath(picModel.getImage_id())) {
                        url = new StringBuilder(String.valueOf(url)).append("@").append(this.cellSize).append("w_1x.png").toString();
                    }
                    ImageLoader.getInstance().displayImage(url, vh.thumbView, this.displayOptions);
                    // The mark shows only when the flag equals "selected". INVISIBLE keeps the
                    // cell's layout unchanged.
                    if (ViewHelper.isEqualNonEmpty("selected", picModel.getSelectedFlag())) {
                        vh.selectedView.setVisibility(View.VISIBLE);
                    } else {
                        vh.selectedView.setVisibility(View.INVISIBLE);
                    }
                    // A new listener is set on each bind so a recycled cell reports its current
                    // position and model.
                    vh.thumbView.setOnClickListener(new PicClickListener(this, position, picModel));
                }
            }
        } catch (Exception e) {
            // Binding errors are only printed, and the cell is returned as it is.
            e.printStackTrace();
        }
        return convertView;
    }
}
