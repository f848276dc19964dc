/*
 * Stacks three children in one frame: a zero-sized ImageView that only serves as the target of an
 * xUtils BitmapUtils load, a full-size stretched ImageView, and a translucent black overlay above
 * it. setBlurUrl starts that load for a non-empty URL. Every child is placed at the top-left
 * corner at its measured size. The frame takes the largest child size unless its spec is exact.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.galmera.siglematchcontrolview.BitmapHelp;

public class BlurLayout extends FrameLayout{

	Context context;
	/**
	 * Uses FIT_XY, so its image is stretched to the frame's size and may lose its aspect ratio.
	 */
	ImageView scaledImage;
	private BitmapUtils bitmapUtils = null;
	String blurUrl;
	
	/**
	 * Load target only: its 0x0 layout params keep it from taking space or showing, while still
	 * giving BitmapUtils an ImageView to bind the request to.
	 */
	private ImageView loadImage;
	
	public BlurLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	public BlurLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public BlurLayout(Context context) {
		super(context);
		this.context = context;
		initViews();
	}
	
	/**
	 * Child order sets drawing order: the hidden loader first, then the stretched image, then the
	 * overlay on top of both.
	 */
	private void initViews(){
		loadImage = new ImageView(context);
		loadImage.setLayoutParams(new FrameLayout.LayoutParams(0, 0));
		addView(loadImage);
		
		scaledImage = new ImageView(context);
		scaledImage.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		scaledImage.setScaleType(ImageView.ScaleType.FIT_XY);
		addView(scaledImage);
		
		View view = new View(context);
		view.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		view.setBackgroundColor(0x90000000);
		addView(view);
		
		bitmapUtils = BitmapHelp.getBitmapUtils(context);
	}
	
	/**
	 * Ignores the given bounds and puts each child at (0,0) at its measured size, so padding and
	 * gravity have no effect here.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
		}
	}

	/**
	 * With an EXACTLY spec the given size wins; otherwise the largest child width and height are
	 * used, as the children are stacked.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
	    int heightMode = MeasureSpec.getMode(heightMeasureSpec);

	    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
	    int heightSize = MeasureSpec.getSize(heightMeasureSpec);

	    //3.遍历子孩子：
	   this.measureChildren(widthMeasureSpec,heightMeasureSpec);
	   int width = 0;//自己计算的宽
	   int height = 0;
	   //3.1)统计所有子孩子占据的最大高度  作为自己的高
	    //3.2)统计所有子孩子占据的最大宽度 作为自己的宽
	   int childCount = getChildCount();
	   for (int i = 0; i < childCount; i++) {
	    	View childAt = getChildAt(i);
	        width=Math.max(width,childAt.getMeasuredWidth());
	        height=Math.max(height,childAt.getMeasuredHeight());
	    }
	   // Only EXACTLY replaces the child maximum; under AT_MOST and UNSPECIFIED the maximum is
	   // kept as measured and not clamped to the given size.
	   width =widthMode==MeasureSpec.EXACTLY?widthSize:width;
	   height = heightMode==MeasureSpec.EXACTLY?heightSize:height;
	    setMeasuredDimension(width,height);
	    
	}
	
	/**
	 * A null or empty URL is ignored and keeps the previous blurUrl. Otherwise the URL is stored
	 * and loaded into the hidden loadImage with a callback bound to this layout.
	 */
	public void setBlurUrl(String blurUrl){
		if(!TextUtils.isEmpty(blurUrl)){
			this.blurUrl = blurUrl;
			bitmapUtils.display(loadImage, blurUrl, new BlurImageLoadCallback(this));
		}
	}
	
	/**
	 * Each override only hands off to a public notify method that runs the default
	 * DefaultBitmapLoadCallBack handling.
	 */
	public class BlurLoadCallback extends DefaultBitmapLoadCallBack<ImageView> {

		@Override
		public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
			notifyLoadFailed(container, uri, drawable);
		}

		@Override
		public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
				BitmapDisplayConfig config, BitmapLoadFrom from) {
			notifyLoadCompleted(container, uri, bitmap, config, from);
		}

		public void notifyLoadFailed(ImageView container, String uri, Drawable drawable) {
			super.onLoadFailed(container, uri, drawable);
		}

		public void notifyLoadCompleted(ImageView container,
				String uri,
				Bitmap bitmap,
				BitmapDisplayConfig config,
				BitmapLoadFrom from) {
			super.onLoadCompleted(container, uri, bitmap, config, from);
		}

	}
	
}
