/*
 * Shows a bitmap that can be pinch-zoomed and dragged, and can export the on-screen rendering as
 * an image file. onTouchEvent only records state (mode, scale, scaleStep, pinch midpoint or drag
 * delta) and calls invalidate. onDraw then picks a routine by mode, and each routine rebuilds the
 * matrix from that state and writes the new top-left offset back into transX and transY. Mode 1
 * fits the bitmap, 2 and 3 zoom in and out, and 4 drags. setImageBitmap returns to mode 1, and
 * setLocked stops gesture handling.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.pelneria.yida.models.AddPollyUsrPhotoTagModel;
import com.pelneria.yida.util.BitmapUtils2;
import com.pelneria.yida.util.ImageFileUtils;

public class ZoomImageView extends View {  
	
    private int viewWidth;  
    private int viewHeight;  
    private int mode = 1; //操作模式 
    /**
     * Current bitmap-to-screen scale; every draw routine scales uniformly by it.
     */
    private float scale;  
    /**
     * Bitmap size at the scale of the last draw. drawScaled compares it with the view to choose
     * between centering and clamping.
     */
    private float scaledWidth;  
    private float scaledHeight;   
    /**
     * Finger movement since the previous move event, applied once by drawTranslated.
     */
    private float deltaX;  
    private float deltaY;  
    /**
     * -1 means there is no previous single-finger point. The next move then seeds from the current
     * point, so the first delta is zero.
     */
    private float lastX = -1, lastY = -1;  
    private float midX, midY;  
    private Matrix matrix = new Matrix();  
    private Bitmap bitmap;  
    /**
     * Finger distance at the last applied zoom step. The new spacing divided by it becomes
     * scaleStep.
     */
    private double lastSpacing;  
    /**
     * Fit scale set by drawInitial; the zoom limits are relative to it.
     */
    private float baseScale;  
    private float scaleStep;  
    /**
     * Screen offset of the bitmap's top-left corner after the last draw.
     */
    private float transX,transY; 
    private Context context;
    /**
     * When true, onTouchEvent ignores all gestures.
     */
    private boolean locked;
  
    public ZoomImageView(Context context) {  
        super(context);
        this.context = context;
        mode = 1;
    }
    
    public ZoomImageView(Context context,AttributeSet attrs) {  
        super(context,attrs);
        this.context = context;
        mode = 1;
    }
    
    /**
     * Euclidean distance between pointers 0 and 1, so the event must hold two pointers.
     */
    private double spacing(MotionEvent event) {  
        float x = Math.abs(event.getX(0) - event.getX(1));  
        float y = Math.abs(event.getY(0) - event.getY(1));  
        return Math.sqrt(x * x + y * y);  
    }  
  
    /** 
     * 执行放大或者缩小的操作 
     */  
    private void drawScaled(Canvas canvas) {  
        matrix.reset();  
        matrix.postScale(scale, scale);  
        float resultScaledWidth = bitmap.getWidth() * scale;  
        float resultScaledHeight = bitmap.getHeight() * scale;   
        float currentX; 
        float currentY;
        // Uses scaledWidth from the previous draw. While that width is narrower than the view, the
        // bitmap is centered horizontally instead of following the pinch.
        if(scaledWidth < viewWidth) {  
            currentX = (viewWidth - resultScaledWidth) / 2;  
        } 
        else {  
            // Keeps the pinch midpoint fixed on screen. With transX -100, midX 200 and scaleStep
            // 1.1, currentX = -110 - 20 = -130, and the bitmap point 300 scaled pixels from the
            // edge lands at -130 + 330 = 200.
            currentX = transX * scaleStep + midX * (1 - scaleStep);   
            // Clamps so the left edge never moves right of 0 and the right edge never moves left
            // of viewWidth.
            if (currentX > 0) {  
                currentX = 0;  
            } 
            else if (viewWidth - currentX > resultScaledWidth) {  
                currentX = viewWidth - resultScaledWidth;  
            }  
        }  
        if(scaledHeight < viewHeight) {  
            currentY = (viewHeight - resultScaledHeight) / 2;  
        }
        else {  
            // Same midpoint rule and clamping as on the horizontal axis.
            currentY = transY * scaleStep + midY * (1 - scaleStep);  
            if (currentY > 0) {  
                currentY = 0;  
            } 
            else if (viewHeight - currentY > resultScaledHeight) {  
                currentY = viewHeight - resultScaledHeight;  
            }  
        }  
        matrix.postTranslate(currentX, currentY);  
        transX = currentX;  
        transY = currentY;  
        // Saved for the next zoom step's centering test.
        scaledWidth = resultScaledWidth;  
        scaledHeight = resultScaledHeight;  
        canvas.drawBitmap(bitmap, matrix, null);  
    }  
  
    /** 
     * 执行拖动的操作 
     */  
    private void drawTranslated(Canvas canvas) {  
        matrix.reset();  
        // The offset moves by the last delta and the scale is unchanged.
        float x = transX + deltaX;   
        float y = transY + deltaY;  
        matrix.postScale(scale, scale);  
        matrix.postTranslate(x, y);  
        transX = x;  
        transY = y;  
        canvas.drawBitmap(bitmap, matrix, null);  
    }  
  
    /** 
     * 计算当存在两个触位点的时候两指的中点，调用此方法之前必须确定event包含两个触位点 
     */  
    private void computeMidpoint(MotionEvent event) {  
        float x1 = event.getX(0), y1 = event.getY(0);  
        float x2 = event.getX(1), y2 = event.getY(1);  
        midX = (x1 + x2) / 2;  
        midY = (y1 + y2) / 2;  
    }  
  
    /** 
     * 对图片进行初始化 
     */  
    private void drawInitial(Canvas canvas) {  
    	if(bitmap != null){
    		Log.i("msg", "initBitmap"+transY);
	        matrix.reset();  
	        int bitmapWidth = bitmap.getWidth();  
	        int bitmapHeight = bitmap.getHeight(); 
	        Log.i("msg", "initBitmapw"+bitmapWidth+"h"+bitmapHeight);
	        float currentX;  
	        float currentY;
	        // A bitmap that fits in both directions is shown at 1:1 and centered.
	        if (bitmapWidth <= viewWidth && bitmapHeight <= viewHeight) {  
	            currentX = (viewWidth - bitmap.getWidth()) / 2.0f;  
	            currentY = (viewHeight - bitmap.getHeight()) / 2.0f;  
	            matrix.postTranslate(currentX, currentY);  
	            transX = currentX;  
	            transY = currentY;  
	            baseScale = 1.0f;  
	            scale = 1.0f;  
	            scaledWidth = bitmapWidth;  
	            scaledHeight = bitmapHeight;  
	        } 
	        else {  
	            // Fits the axis that overflows more. For a 1080x1920 view and a 2160x2000 bitmap,
	            // the overflows are 1080 and 80, so ratio is 0.5, the size becomes 1080x1000, and
	            // currentY = (1920-1000)/2 = 460.
	            if ((bitmapWidth - viewWidth) > (bitmapHeight - viewHeight)) {  
	                float ratio = viewWidth / (bitmapWidth * 1.0f);  
	                matrix.postScale(ratio, ratio);  
	                currentX = 0;  
	                currentY = (viewHeight - bitmapHeight * ratio) / 2;  
	                /*第一句话为设置matrix的缩放比例 
	                 第二句话为设置matrix坐标的偏移量 
	                该分支中主要是对Y变换方向上的偏移 
	                */  
	                matrix.postTranslate(currentX, currentY);  
	                // transX is not assigned here. It keeps the 0 set by setImageBitmap, which
	                // matches currentX.
	                transY = currentY;   
	                baseScale = ratio;  
	                scale = ratio;  
	            }
	            else {  
	                float ratio = viewHeight / (bitmapHeight * 1.0f);  
	                matrix.postScale(ratio, ratio);  
	                currentX = (viewWidth - bitmapWidth * ratio) / 2;  
	                currentY = 0;  
	                matrix.postTranslate(currentX, currentY);  
	                // transY likewise keeps the 0 from setImageBitmap, equal to currentY.
	                transX = currentX;  
	                baseScale = ratio;  
	                scale = ratio;  
	            }  
	            // Sets the baseline that drawScaled uses for its first centering test.
	            scaledWidth = bitmapWidth * baseScale;  
	            scaledHeight = bitmapHeight * baseScale;  
	        }  
	        canvas.drawBitmap(bitmap, matrix, null);   
    	}
    }  
    
    public void setLocked(boolean locked){
    	this.locked = locked;
    }
  
    /**
     * Renders the bitmap through the current matrix into a view-sized ARGB_8888 bitmap, so the
     * output matches the screen, including empty margins. The locked parameter, not the field,
     * decides whether it is cropped.
     */
    public AddPollyUsrPhotoTagModel buildPhotoTagModel(boolean locked){
    	Log.i("msg","trans_x"+transX+"trans_y"+transY+"tar"+scale+"sw"+getMeasuredWidth()+"sh"+getMeasuredHeight()
    			+"w"+viewWidth+"h"+viewHeight);
    	AddPollyUsrPhotoTagModel apiModel = new AddPollyUsrPhotoTagModel();
    	Canvas canvas=new Canvas();
		Bitmap animBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
		canvas.setBitmap(animBitmap);
		canvas.drawBitmap(bitmap, matrix, null);
		// Detaches the canvas from the bitmap before the bitmap is cropped, saved and recycled.
		canvas.setBitmap(null);
		if(locked){
			int x = 0,y = 0,w = this.viewWidth,h = this.viewHeight;;
			// A positive offset means the image is centered with equal margins on both sides, so
			// both are cut. With transX 140 in a 1080 view, x is 140 and the width is 800.
			if(transX > 0){
				x = (int)transX;
				w = (int)(viewWidth - 2*transX);
			}
			if(transY > 0){
				y = (int)transY;
				h = (int)(viewHeight - 2*transY);
			}
			animBitmap = BitmapUtils2.cropBitmap(animBitmap, x, y, w, h);
		}
		// Dimensions are read before recycle, which releases the pixels after the file is saved.
		int w1 = animBitmap.getWidth();
		int h1 = animBitmap.getHeight();
		String imgPath = ImageFileUtils.saveBitmapToMaterial(animBitmap, false,context);
		if (null != animBitmap) {
			animBitmap.recycle();
			if(animBitmap.isRecycled())
				Log.i("msg", "btimap has recyled");
		}
		apiModel.setImage(imgPath);
		apiModel.setImage_w(w1);
		apiModel.setImage_h(h1);
		return apiModel;
    }
    
    @Override  
    protected void onDraw(Canvas canvas) {  
        super.onDraw(canvas);  
        // Modes 2 and 3 share drawScaled, which handles both directions through scaleStep.
        switch (mode) {
        case 2:
        case 3: drawScaled(canvas);
        	break;
        case 4: drawTranslated(canvas);
        	break;
        case 1: drawInitial(canvas);
        default:{
        	if(bitmap != null)
        		canvas.drawBitmap(bitmap, matrix, null);
        }
        }  
    }
    
    @Override  
    protected  void onLayout(boolean changed, int l, int t, int r, int b) {  
        super.onLayout(changed, l, t, r, b);  
        // The size is cached only when the layout changes. The draw routines and
        // buildPhotoTagModel read these fields instead of querying the view.
        if (changed) {  
            viewWidth = getWidth();  
            viewHeight = getHeight(); 
        }  
    }  
  
    @Override  
    public boolean onTouchEvent(MotionEvent event) {  
    	if(!locked){
    		switch (event.getActionMasked()) {  
	        /*当屏幕检测到第一个触点按下之后就会触发到这个事件*/ 
	        case MotionEvent.ACTION_DOWN:   
	            break;  
	        case MotionEvent.ACTION_MOVE: {  
	            // One finger drags: the delta from the stored point drives mode 4, and then the
	            // point is replaced.
	            if (event.getPointerCount() == 1) {  
                float x = event.getX();  
                float y = event.getY();  
                if (lastX == -1 && lastY == -1) {  
                    lastX = x;  
                    lastY = y;  
                }  
                mode = 4;  
                deltaX = x - lastX;  
                deltaY = y - lastY;  
                invalidate();  
                lastX = x;  
                lastY = y;  
	            }  
	            else if (event.getPointerCount() == 2) {  
                computeMidpoint(event);   
                double spacing = spacing(event);  
                // Growing spacing means zoom in (mode 2); otherwise zoom out (mode 3).
                if (spacing > lastSpacing) {  
                    mode = 2;  
                }
                else {  
                    mode = 3;  
                }  
                // The limits are checked before multiplying, so one step can go slightly past 20x
                // or 0.5x the fit scale. With baseScale 0.5, zooming in is allowed while scale is
                // below 10. lastSpacing is updated only when a step is applied.
                if (mode == 2 && scale < baseScale * 20 || mode == 3 && scale > baseScale / 2){  
                    scaleStep = (float) (spacing / lastSpacing);  
                    scale *= scaleStep;  
                    invalidate();  
                    lastSpacing = spacing;  
                }  
	            }  
	            break;  
	        }  
	        /*当屏幕上已经有触点按下的状态的时候，再有新的触点按下将会触发这个事件*/ 
	        case MotionEvent.ACTION_POINTER_DOWN:  
	            // Seeds lastSpacing when the second finger lands, so the first pinch step compares
	            // against the starting distance.
	            if (event.getPointerCount() == 2){  
                lastSpacing = spacing(event);  
	            }  
	            break;  
	        /*当多个触点中的一个松开的时候被触发*/ 
	        case MotionEvent.ACTION_POINTER_UP:  
	            // When two pointers drop to one, the drag anchor is cleared, so the remaining
	            // finger's first move does not jump by the distance between the fingers.
	            if (event.getPointerCount() == 2) {  
                lastX = -1;  
                lastY = -1;  
	            }  
	            break;  
	        /*当触点松开的时候被触发*/ 
	        case MotionEvent.ACTION_UP:  
	            lastX = -1;  
	            lastY = -1;  
	            break;  
	        /*一些不是由用户直接操作而是系统状态变化所触发的事件*/ 
	        case MotionEvent.ACTION_CANCEL: 
	            break;  
	        }    
    	}
        // Always consumes the event, even when locked, so later MOVE and UP events keep arriving.
        return true;  
    }  
  
    /**
     * Resets to mode 1 with a zero offset, so the next onDraw fits and centers the new bitmap.
     */
    public void setImageBitmap(Bitmap mbitmap) {  
        this.bitmap = mbitmap;  
        mode = 1;  
        transX = 0;  
        transY = 0;  
        invalidate();  
    }  
  
    public void setImageDrawable(Drawable drawable) {  
        // Other drawable types are ignored, and the current bitmap stays.
        if (drawable instanceof BitmapDrawable) {  
            setImageBitmap(((BitmapDrawable) drawable).getBitmap());  
        }  
    }  
  
    public void setImageResource(int resId) {  
        setImageDrawable(getContext().getResources().getDrawable(resId));  
    }  
}
