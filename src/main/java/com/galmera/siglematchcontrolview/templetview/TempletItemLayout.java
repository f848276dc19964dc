/*
 * Shows one template slot as a frame with two children: a centred placeholder icon and an image
 * view that is fitted to the picture's aspect ratio and loaded from a URL through BitmapUtils. The
 * slot size (itemW, itemH) and the picture's source size, id, type and URL parts are kept in
 * fields. setImageViewWH or setImageViewWHByModel stores the picture data, then setItemIvPosition
 * lays out and loads the image, but only once both sizes are positive. clearViewData goes back to
 * the placeholder state, and getCurTempletePicModel copies the stored picture data out in the form
 * setImageViewWHByModel reads back.
 */
package com.galmera.siglematchcontrolview.templetview;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

public class TempletItemLayout extends FrameLayout {
    private ImageView bgIv;
    private BitmapUtils bitmapUtils;
    private Context context;
    private String image;
    private String imageUrl;
    /**
     * Package-visible id of the current picture; it is handed to the click listener and becomes
     * null after clearViewData.
     */
    String itemId;
    private ImageView itemIv;
    /**
     * Fitted on-screen size computed by setItemIvPosition, not the source size; itemIvW is also
     * written into the image URL.
     */
    private int itemIvH;
    /**
     * Source pixel size of the picture; 0 means no picture and stops setItemIvPosition from doing
     * anything.
     */
    private int itemIvSouceH;
    private int itemIvSouceW;
    private int itemIvW;
    TempletItemLayoutListener templetItemLayoutListener;
    private String type;
    /**
     * Slot size; stays 0 with the one-argument constructor until setItemWH or the setters supply
     * it.
     */
    private int itemW = 0;
    private int itemH = 0;

    public interface TempletItemLayoutListener {
        void onItemClick(int position, String itemId);
    }

    /**
     * Leaves the slot size at 0, so neither child is sized until setItemWH is called.
     */
    public TempletItemLayout(Context context) {
        super(context);
        initView(context);
    }

    public TempletItemLayout(Context context, int itemW, int itemH) {
        super(context);
        this.itemW = itemW;
        this.itemH = itemH;
        initView(context);
    }

    /**
     * Placeholder state: visibility 4 is View.INVISIBLE and 0 is View.VISIBLE, so the image view
     * is hidden but stays attached and can be shown again later.
     */
    private void dismissImageIv() {
        this.itemIv.setVisibility(4);
        this.bgIv.setVisibility(0);
        changeBgIvParams();
        setBackgroundColor(1717881032);
    }

    /**
     * bgIv is added first so that itemIv draws above it; itemIv starts at 0x0, invisible, on an
     * opaque white (-1) background until a picture is fitted.
     */
    private void initView(Context context) {
        this.context = context;
        this.bitmapUtils = BitmapHelp.getBitmapUtils(context);
        this.bgIv = new ImageView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        this.bgIv.setLayoutParams(params);
        this.bgIv.setScaleType(ImageView.ScaleType.CENTER);
        addView(this.bgIv);
        this.itemIv = new ImageView(context);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(0, 0);
        this.itemIv.setLayoutParams(params2);
        this.itemIv.setBackgroundColor(-1);
        addView(this.itemIv);
        this.itemIv.setVisibility(4);
        // Only the placeholder has a click listener, so taps are reported only while no image is
        // shown; the position passed is always 0 and itemId may be null.
        this.bgIv.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                Log.i("msg", "on keyi dianji");
                if (TempletItemLayout.this.templetItemLayoutListener != null) {
                    TempletItemLayout.this.templetItemLayoutListener.onItemClick(0, TempletItemLayout.this.itemId);
                }
            }
        });
    }

    // Fits the image view inside the item keeping the source aspect ratio, centered.
    private void setItemIvPosition(boolean isSetImage) {
        // Needs positive source dimensions so the ratio is never zero or a division by zero. Item
        // size must also be positive, so nothing is shown or requested before it is set.
        if (this.itemIvSouceW > 0 && this.itemIvSouceH > 0 && this.itemW > 0 && this.itemH > 0 && this.itemIv != null) {
            showImageIv();
            // Example: slot 300x200 with a 400x200 source gives a ratio of 2.0, so height = 300 /
            // 2.0 = 150 fits, width stays 300, left 0, top 25.
            float sourceWH = (float) this.itemIvSouceW / this.itemIvSouceH;
            Log.i("msg", "setItemIv" + this.itemId + "itemIvSouceW" + this.itemIvSouceW + "itemIvSouceH" + this.itemIvSouceH + "itemw" + this.itemW + "itemh" + this.itemH);
            if (sourceWH > 0.0f) {
                int endW = this.itemW;
                int height = (int) (this.itemW / sourceWH);
                // Too tall for the slot, so fit by height instead: a 100x200 source (ratio 0.5) in
                // 300x200 first gives height 600, then height 200, width 100, left 100, top 0.
                if (height > this.itemH) {
                    height = this.itemH;
                    endW = (int) (this.itemH * sourceWH);
                }
                // Centring margins; the clamps keep them from going negative if int truncation
                // ever makes the fitted size exceed the slot.
                int left = (this.itemW - endW) / 2;
                if (left < 0) {
                    left = 0;
                }
                int top = (this.itemH - height) / 2;
                if (top < 0) {
                    top = 0;
                }
                this.itemIvW = endW;
                this.itemIvH = height;
                Log.i("msg", "setItemIv" + this.itemId + "height" + height + "endW" + endW + "top" + top + "left" + left);
                ViewGroup.LayoutParams itemParams = this.itemIv.getLayoutParams();
                ((FrameLayout.LayoutParams) itemParams).width = endW;
                ((FrameLayout.LayoutParams) itemParams).height = height;
                ((FrameLayout.LayoutParams) itemParams).leftMargin = left;
                ((FrameLayout.LayoutParams) itemParams).topMargin = top;
                this.itemIv.setLayoutParams(itemParams);
                if (isSetImage && !TextUtils.isEmpty(this.image) && !TextUtils.isEmpty(this.imageUrl)) {
                    String imgurlNew = String.valueOf(this.imageUrl) + this.image + "@" + this.itemIvW + "w_1x.png";
                    this.bitmapUtils.display(this.itemIv, imgurlNew);
                }
            }
        }
    }

    /**
     * Image state; -1 as a colour is opaque white, which covers the slot behind the letterboxed
     * image.
     */
    private void showImageIv() {
        this.itemIv.setVisibility(0);
        this.bgIv.setVisibility(4);
        setBackgroundColor(-1);
    }

    /**
     * Makes the placeholder a square a quarter of the shorter slot side, centred; a 300x200 slot
     * gives 50x50 at left 125, top 75.
     */
    public void changeBgIvParams() {
        if (this.itemW > 0 && this.itemH > 0) {
            int selfW = this.itemW;
            int selfH = this.itemH;
            int bgW = 0;
            int bgH = 0;
            if (selfW <= selfH) {
                bgW = selfW / 4;
                bgH = bgW;
            } else if (selfW > selfH) {
                bgW = selfH / 4;
                bgH = bgW;
            }
            // A shorter side under 4 gives 0 here, and the previous placeholder params are left
            // unchanged.
            if (bgW > 0 && bgH > 0) {
                int left = (selfW - bgW) / 2;
                int top = (selfH - bgH) / 2;
                ViewGroup.LayoutParams bgIvParams = this.bgIv.getLayoutParams();
                ((FrameLayout.LayoutParams) bgIvParams).width = bgW;
                ((FrameLayout.LayoutParams) bgIvParams).height = bgH;
                ((FrameLayout.LayoutParams) bgIvParams).leftMargin = left;
                ((FrameLayout.LayoutParams) bgIvParams).topMargin = top;
                this.bgIv.setLayoutParams(bgIvParams);
            }
        }
    }

    /**
     * Zeroing the source size makes later setItemIvPosition calls do nothing until new picture
     * data arrives.
     */
    public void clearViewData() {
        this.itemIvSouceH = 0;
        this.itemIvSouceW = 0;
        this.image = null;
        this.imageUrl = null;
        this.itemId = null;
        this.type = null;
        dismissImageIv();
    }

    /**
     * Returns the stored source size and data, not the fitted size, so passing it to
     * setImageViewWHByModel refits for that slot.
     */
    public TempletePicModel getCurTempletePicModel() {
        TempletePicModel model = new TempletePicModel();
        model.setImage(this.image);
        model.setImageUrl(this.imageUrl);
        model.setImageh(this.itemIvSouceH);
        model.setImagew(this.itemIvSouceW);
        model.setItemId(this.itemId);
        model.setType(this.type);
        return model;
    }

    public int getItemH() {
        return this.itemH;
    }

    public String getItemId() {
        return this.itemId;
    }

    public ImageView getItemIv() {
        return this.itemIv;
    }

    public int getItemIvH() {
        return this.itemIvH;
    }

    public int getItemIvSouceH() {
        return this.itemIvSouceH;
    }

    public int getItemIvSouceW() {
        return this.itemIvSouceW;
    }

    public int getItemIvW() {
        return this.itemIvW;
    }

    public int getItemW() {
        return this.itemW;
    }

    /**
     * Ratio of the drawable now in the image view; 0 when there is no drawable (the failing call
     * is caught) or its height is 0.
     */
    public float getSourceImageWH() {
        try {
            if (this.itemIv != null) {
                int w = this.itemIv.getDrawable().getIntrinsicWidth();
                int h = this.itemIv.getDrawable().getIntrinsicHeight();
                if (h != 0) {
                    float sourceWH = (float) w / h;
                    return sourceWH;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.0f;
    }

    /**
     * A 0 resource id is ignored and the current placeholder image stays.
     */
    public void setBgIvImage(int bgIvSourcesId) {
        if (bgIvSourcesId != 0) {
            try {
                this.bgIv.setImageResource(bgIvSourcesId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Needs the slot size to be set first; otherwise the data is stored but nothing is shown or
     * loaded, and a later setItemWH does not refit it.
     */
    public void setImageViewWH(String type, int itemIvSouceW, int itemIvSouceH, String itemId, String imageUrl, String image) {
        this.itemIvSouceW = itemIvSouceW;
        this.itemIvSouceH = itemIvSouceH;
        this.type = type;
        this.itemId = itemId;
        this.imageUrl = imageUrl;
        this.image = image;
        setItemIvPosition(true);
    }

    /**
     * A null model is ignored and the current picture stays.
     */
    public void setImageViewWHByModel(TempletePicModel templetePicModel) {
        if (templetePicModel != null) {
            this.itemIvSouceW = templetePicModel.getImagew();
            this.itemIvSouceH = templetePicModel.getImageh();
            this.type = templetePicModel.getType();
            this.itemId = templetePicModel.getItemId();
            this.imageUrl = templetePicModel.getImageUrl();
            this.image = templetePicModel.getImage();
            setItemIvPosition(true);
        }
    }

    /**
     * Only stores the value; neither child is laid out again.
     */
    public void setItemH(int itemH) {
        this.itemH = itemH;
    }

    public void setItemIv(ImageView itemIv) {
        this.itemIv = itemIv;
    }

    public void setItemW(int itemW) {
        this.itemW = itemW;
    }

    /**
     * Only the placeholder is recomputed here; an already shown image keeps its old fitted size
     * until setImageViewWH runs again.
     */
    public void setItemWH(int itemW, int itemH) {
        this.itemW = itemW;
        this.itemH = itemH;
        changeBgIvParams();
    }

    public void setTempletItemLayoutListener(TempletItemLayoutListener templetItemLayoutListener) {
        this.templetItemLayoutListener = templetItemLayoutListener;
    }
}
