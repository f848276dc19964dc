/*
 * Turns a list of AddOutModel entries into clickable price tags placed over an image that is
 * scaled to fit this view. layoutTags skips models that cannot be bought and fits the model's sw x
 * sh source size into the given width and height. It maps each model's cx/cy point into view
 * pixels, then adds one MyStackItemTagView per model to both the layout and tagViews. Clicks go
 * through TagItemClickListener to whatever OnTagClickListener is stored when the click happens.
 * setChildItem later rotates every tag that layoutTags created.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;
import com.galmera.siglematchcontrolview.AddOutModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyStackItemViewForTag extends RelativeLayout {

    private Context context;


    private int itemWidth;
    private int itemHeight;

    private int marginTop;

    private int marginLeft;

    private int offsetX;
    private int offsetY;

    private List<MyStackItemTagView> tagViews = new ArrayList<>();


    public MyStackItemViewForTag(Context context) {
        super(context);
    }

    public MyStackItemViewForTag(Context context, int itemWidth, int itemHeight, int marginTop, int marginLeft, int offsetX, int offsetY) {
        super(context);
        // Only this constructor stores context, and layoutTags hands that field to every tag view
        // it creates.
        this.context = context;
        this.itemHeight = itemHeight;
        this.itemWidth = itemWidth;
        this.marginTop = marginTop;
        this.marginLeft = marginLeft;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        init();
    }

    public MyStackItemViewForTag(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyStackItemViewForTag(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void init() {

    }

    /**
     * Returns false as soon as a buyable model has sw or sh equal to 0, and tags added before that
     * stay in place. A null list or a zero width or height adds nothing and still returns true.
     * Each call appends tags without removing earlier ones.
     */
    public boolean layoutTags(List<AddOutModel> mAddOutLists, float width, float height) {
        if (null != mAddOutLists && width != 0 && height != 0) {
            if (mAddOutLists.size() > 0) {
                int size = mAddOutLists.size();
                for (int i = 0; i < size; i++) {
                    AddOutModel aom = mAddOutLists.get(i);
                    String can_buy = aom.getCan_buy();
                    // A model gets a tag only when can_buy is non-empty and
                    // ViewHelper.isEqualNonEmpty does not match it with "no"; a null or empty
                    // value leaves can false.
                    boolean can = false;
                    if (!TextUtils.isEmpty(can_buy)) {
                        if (!ViewHelper.isEqualNonEmpty(can_buy, "no")) {
                            can = true;
                        } else {
                            can = false;
                        }
                    }

                    if (null != aom && can) {
                        float sw = aom.getSw();
                        float sh = aom.getSh();
                        Log.i("msg", "sm" + i + "sw" + sw + "sh" + sh);
                        if (sw == 0 || sh == 0) {
                            return false;
                        }
                        Log.i("msg", "sm" + i + "wws" + (width / sw) + "hhs" + (height / sh));
                        float wsize = width;
                        float hsize = height;
                        float offsetX = 0;
                        float offsetY = 0;
                        Log.i("msg", "sm" + i + "w" + width + "h" + height);
                        // fit the sw x sh source into width x height, centred on the spare axis
                        if (width * sh / sw > height) {
                            // Example: width 300, height 400, sw 100, sh 200 gives 300*200/100 =
                            // 600 > 400, and 300 > 400*100/200 = 200, so wsize = 200 and offsetX =
                            // 50 while hsize stays 400.
                            if (width > height * sw / sh) {
                                wsize = height * sw / sh;
                                offsetX = (width - wsize) / 2;
                            } else {
                                wsize = width;
                                hsize = height;
                            }
                        } else {
                            // Example: width 400, height 300, sw 200, sh 100 gives 400*100/200 =
                            // 200, which is not above 300, so wsize = 400, hsize = 200 and offsetY
                            // = (300 - 200) / 2 = 50.
                            wsize = width;
                            hsize = width / (sw / sh);
                            offsetY = (height - hsize) / 2;
                        }


                        Log.i("msg", "sm" + i + "wsize" + wsize + "hsize" + hsize + "offsetX" + offsetX + "offsetY" + offsetY);
                        // values outside [-5, 5] are source pixels; turn them into fractions
                        float cx = aom.getCx();
                        if (cx > 5 || cx < -5) {
                            cx = cx / sw;
                        }

                        float cy = aom.getCy();
                        if (cy > 5 || cy < -5) {
                            cy = cy / sh;
                        }
                        // The local offsetX/offsetY centre the fitted image, and
                        // this.offsetX/this.offsetY add the constructor's extra shift. Example: cx
                        // 0.5, wsize 200, local offsetX 50, field 10 gives 50 + 100 + 10 = 160.
                        cx = offsetX + (wsize * cx) + this.offsetX;
                        cy = offsetY + (hsize * cy) + this.offsetY;

                        String price = aom.getDiscount_price();
                        if (TextUtils.isEmpty(price)) {
                            // A missing discount price falls back to a fixed label, so every tag
                            // still shows text.
                            price = "可购买";
                        }
                        MyStackItemTagView mTabTextView = new MyStackItemTagView(context, 1);
                        mTabTextView.setId(mTabTextView.hashCode());
                        // The tag wraps its text horizontally, and its height is half of
                        // BaseApplication.gridGap.
                        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, BaseApplication.gridGap / 2);
                        mTabTextView.setLayoutParams(layoutParams);
                        mTabTextView.setBackgroundColor(Color.TRANSPARENT);
                        mTabTextView.setCenterPoint(cx, cy);
                        mTabTextView.setText(price);
                        mTabTextView.setAom(aom);


                        addView(mTabTextView);
                        tagViews.add(mTabTextView);

                        // The listener captures this model, so a click reports the model the tag
                        // was built from.
                        mTabTextView.setOnClickListener(new MyStackItemViewForTag.TagItemClickListener(this, aom));

                    }
                }
            }
        }

        return true;
    }


    /**
     * Holds the parent through a WeakReference and reads the parent's listener only at click time.
     * That lets setMyStackItemViewForTagListener be called before or after layoutTags. A click
     * does nothing when the model is null, the parent has been collected, or no listener is set.
     */
    private class TagItemClickListener implements OnClickListener {
        private AddOutModel aom;
        WeakReference<MyStackItemViewForTag> mySoftReference;

        public TagItemClickListener(MyStackItemViewForTag cardView, AddOutModel aom) {
            this.aom = aom;
            mySoftReference = new WeakReference<MyStackItemViewForTag>(cardView);
        }

        @Override
        public void onClick(View v) {
            if (null != aom) {
                MyStackItemViewForTag myStackItemViewForTag = this.mySoftReference.get();
                if (null != myStackItemViewForTag) {
                    if (null != myStackItemViewForTag.listener) {
                        myStackItemViewForTag.listener.onTagClick(aom);
                    }
                }
            }
        }
    }

    public int getCurPosition() {
        return currentPosition;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Applies the same rotation in degrees to every tag in tagViews. Pivot values are in pixels,
     * so each tag turns about its left edge, half a pixel below its top.
     */
    public void setChildItem(float rotation) {
        if (null != tagViews && tagViews.size() > 0) {
            for (int i = 0; i < tagViews.size(); i++) {
                MyStackItemTagView myStackItemTagView = tagViews.get(i);
                if (null != myStackItemTagView) {
                    myStackItemTagView.setPivotX(0);
                    myStackItemTagView.setPivotY(0.5f);
                    myStackItemTagView.setRotation(rotation);
                }
            }
        }
    }

    /**
     * Package-private so TagItemClickListener can read it; while null, tag clicks are ignored.
     */
    OnTagClickListener listener;

    public interface OnTagClickListener {
        void onTagClick(AddOutModel aom);
    }

    public void setCurPosition(int curPosition) {
        this.currentPosition = curPosition;
    }

    /**
     * Starts at 0 and is only read and written through getCurPosition and setCurPosition.
     */
    private int currentPosition;

    @Override
    public void setId(int id) {
        super.setId(id);
    }

    public void setMyStackItemViewForTagListener(OnTagClickListener listener) {
        this.listener = listener;
    }
}
