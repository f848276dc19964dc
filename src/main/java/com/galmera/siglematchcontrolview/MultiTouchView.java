/*
 * Draws a bitmap inside a view that can be moved, scaled and rotated, with a frame outline and a
 * control icon at one corner, and reports touches to a MultiTouchViewLinstener. Scale, degree and
 * frame padding feed transformDraw, which rotates the frame corners in computeRect and builds the
 * drawing matrix. onDraw then paints, and adjustLayout moves the view so its box stays centred on
 * mCenterPoint in parent coordinates. One finger drags the centre and two fingers rotate and zoom.
 * A fast up-right fling, or a touch near the control icon, is flagged for removal, and the state
 * before each gesture is saved so backBtn can restore it.
 */
package com.galmera.siglematchcontrolview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MultiTouchView extends View {
	
	/**
	 * Frame corners in the view's own coordinates, rotated and shifted by computeRect; they stay
	 * null until a bitmap has been laid out.
	 */
	private Point mLBPoint;
	private Point mLTPoint;
	private Point mRBPoint;
	private Point mRTPoint;
	/**
	 * Centre of the image in the parent's coordinate space; dragging and setCenterPoint move it,
	 * and adjustLayout places the view around it.
	 */
	private PointF mCenterPoint = new PointF();
	private float mDegree = 0;
	private float mScale = 1f;
	private Bitmap mBitmap;
	private Matrix matrix = new Matrix();
	/**
	 * Left and top of this view inside its parent, used to turn local touch coordinates into
	 * parent coordinates.
	 */
	private int mViewPaddingLeft;
	private int mViewPaddingTop;
	/**
	 * Size of the axis-aligned box around the rotated frame, without the control-icon margin.
	 */
	private int mViewWidth;
	private int mViewHeight;
	/**
	 * Gesture state: STATUS_INIT between gestures, STATUS_DRAG after the first finger goes down,
	 * STATUS_ROTATE_ZOOM once a second finger joins.
	 */
	private int mStatus = STATUS_INIT;
	/**
	 * Size of the square control icon; half of it is added on every side of the frame so the icon
	 * fits inside the view.
	 */
	private int mDrawableWidth;
	private int mDrawableHeight;
	private int framePadding = DEFAULT_FRAME_PADDING;
	private int frameColor = DEFAULT_FRAME_COLOR;
	private int frameWidth = DEFAULT_FRAME_WIDTH;
	private boolean isEditable = DEFAULT_EDITABLE;
	private Paint mPaint;
	/**
	 * Degree, scale and centre saved at ACTION_DOWN, sent to the listener on release and restored
	 * by backBtn.
	 */
	private float backRotate = 0;
	private float backScale = 1f;
	private PointF mPreMovePointF = new PointF();
	private PointF mPreDownPointF = new PointF();
	private PointF mCurMovePointF = new PointF();
	/**
	 * Pointer span and angle from the previous two-finger event; moves apply only the change since
	 * then.
	 */
	private float startDis, startRotate;
	private PointF oldCenterPoint = new PointF();
	private String uri;
	private DisplayMetrics metrics;
	private int needW;
	private int needH;
	private int id;
	private Paint mbPaint;
	private int srcH;
	private int srcW;
	private int screenW;
	private MultiTouchViewLinstener multiTouchViewLinstener;
	private boolean isNotMove;
	private int srcAlpha = 255;
	private String text;
	private String cutId;
	private String type;
	private String url;
	private String rootUrl;
	private String uId;
	private String oldUrl;
	private String canBuy;
	private boolean isHasLoadImg;
	private boolean isNeedFlip;
	/**
	 * After computeRect this is the same Point object as one of the four corners, so it follows
	 * the corner when the corners move.
	 */
	private Point mControlPoint = new Point();
	private int controlLocation = DEFAULT_CONTROL_LOCATION;
	private Drawable controlDrawable;
	private Context context;
	private Drawable deleteDrawable;
	private Drawable clearDrawable;
	private PaintFlagsDrawFilter paintFlagsDrawFilter;
	public static final int STATUS_INIT = 0;
	public static final int STATUS_DRAG = 1;
	public static final int STATUS_ROTATE_ZOOM = 2;
	public static final int STATUS_DELETE = 3;
	public static final float DEFAULT_DEGREE = 0;
	public static final float DEFAULT_SCALE = 1f;
	public static final float MAX_SCALE = 10.0f;
	public static final float MIN_SCALE = 0.3f;
	public static final int DEFAULT_FRAME_PADDING = 2;
	public static final int DEFAULT_FRAME_COLOR = Color.TRANSPARENT;
	public static final int DEFAULT_FRAME_WIDTH = 2;
	public static final boolean DEFAULT_EDITABLE = true;
	public static final int DEFAULT_SRCALPHA = 255;
	public static final int LEFT_TOP = 0;
	public static final int RIGHT_TOP = 1;
	public static final int RIGHT_BOTTOM = 2;
	public static final int LEFT_BOTTOM = 3;
	public static final int DEFAULT_CONTROL_LOCATION = RIGHT_TOP;
	/**
	 * Shift that moves the rotated frame's bounding box so that it starts at the view origin; the
	 * matrix uses the same shift.
	 */
	private int offsetX;
	private int offsetY;
	private int positionInParent;
	private VelocityTracker mVelocityTracker;
	/**
	 * Set by a quick fling or a touch on the control icon, and passed to multiTouchUp as the
	 * removal flag.
	 */
	private boolean isNeedDel;
	private long time;
	private String tagJson;
	private String isHasLoadPic;
	
	/**
	 * Chains down to the three-argument constructor, so init runs at each level; no control icon
	 * is loaded, so mDrawableWidth stays 0.
	 */
	public MultiTouchView(Context context) {
		this(context, null);
		init();
	}
	
	/**
	 * Only constructor that loads the control icons; width is used for both sides of the icon.
	 */
	public MultiTouchView(Context context,int width) {
		this(context, null);
		init(width);
	}

	public MultiTouchView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		init();
	}

	public MultiTouchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// obtainStyledAttributes has an empty body, so XML attributes leave every default
		// unchanged.
		obtainStyledAttributes(attrs);
		init();
	}
	
	/**
	 * Returns STATUS_DELETE when the touch's offset from mCenterPoint points the same way on both
	 * axes as the control point's offset from the frame box centre, and the two differ by less
	 * than one icon size. E.g. box 100x100 and control (120,20) give (-70,30); centre (300,300)
	 * and touch (365,275) give (-65,25); the difference is 5 on each axis, which is under a 40 px
	 * icon, so the result is DELETE.
	 */
	private int JudgeStatus(float rx,float ry) {
		
		PointF tmp = new PointF(rx,ry);
		PointF controlPointF = new PointF(mControlPoint);
		PointF pointF3 = new PointF(mViewWidth/2, mViewHeight/2);
		int statue = STATUS_DRAG;
		
		float x3 = mCenterPoint.x - tmp.x;
		float y3 = mCenterPoint.y - tmp.y;
		float x2 = pointF3.x - controlPointF.x;
		float y2 = pointF3.y - controlPointF.y;
		
		int wi = mDrawableWidth;
		int hi = mDrawableHeight;
		
		if (x3*x2 > 0f && y3*y2 > 0f) {
			float r3x = Math.abs(x3-x2);
			float r3y = Math.abs(y3-y2);
			if (r3x < wi && r3y < hi) {
				return STATUS_DELETE;
			}
		}
		
		return statue;
		
	}
	
	/**
	 * Returns the corner Point itself, not a copy; an unknown location falls back to the left-top
	 * corner.
	 */
	private Point LocationToPoint(int location) {
		Point result = null;
		switch (location) {
		case LEFT_TOP:
			result = mLTPoint;
			break;
		case RIGHT_TOP:
			result = mRTPoint;
			break;
		case RIGHT_BOTTOM:
			result = mRBPoint;
			break;
		case LEFT_BOTTOM:
			result = mLBPoint;
			break;
			default:
				result = mLTPoint;
		}
		return result;
	}

	/**
	 * Lays the view out on a box equal to the rotated frame plus one icon size, centred on
	 * mCenterPoint. E.g. centre (300,300), box 200x100 and icon 40 give layout(180,230,420,370).
	 */
	private void adjustLayout() {
		int w = mViewWidth + mDrawableWidth;
		int h = mViewHeight + mDrawableHeight;
		
		int left = (int) (mCenterPoint.x - w / 2);
		int top = (int) (mCenterPoint.y - h / 2);

		if (mViewPaddingLeft != left || mViewPaddingTop != top) {
			mViewPaddingLeft = left;
			mViewPaddingTop = top;
		}

		layout(left, top, left + w, top + h);
	}

	/**
	 * Dot product of the edge pa→pb with pa→pp; it is positive when pp lies ahead of pa along that
	 * edge. If any point is null it returns 1, so before the corners exist every touch passes the
	 * inside test.
	 */
	private int calculateVector(Point pa, Point pb, Point pp) {
		int factor = 1;

		if (pa != null && pb != null && pp != null) {
			Point tmp1 = new Point(pb.x - pa.x, pb.y - pa.y);
			Point tmp2 = new Point(pp.x - pa.x, pp.y - pa.y);
			Point tmp3 = new Point(tmp1.x * tmp2.x, tmp1.y * tmp2.y);
			factor = tmp3.x + tmp3.y;
		}

		return factor;
	}

	private void clearDeleteDrawable() {
		if (clearDrawable != null) {
			controlDrawable = clearDrawable;
		}
	}

	/**
	 * Rotates the padded rectangle about its own centre by dx degrees, then measures the rotated
	 * corners' bounding box to size the view.
	 */
	private void computeRect(int w0, int h0, int w1, int h1, float dx) {

		Point p1 = new Point(w0, h0);
		Point p2 = new Point(w1, h0);
		Point p3 = new Point(w1, h1);
		Point p4 = new Point(w0, h1);
		Point pCenter = new Point((w0 + w1) / 2, (h0 + h1) / 2);

		mLTPoint = obtainRoationPoint(pCenter, p1, dx);
		mRTPoint = obtainRoationPoint(pCenter, p2, dx);
		mRBPoint = obtainRoationPoint(pCenter, p3, dx);
		mLBPoint = obtainRoationPoint(pCenter, p4, dx);

		int xLeft, xTop, xBottom, xRight;
		xLeft = getMinValue(mLTPoint.x, mRTPoint.x, mRBPoint.x, mLBPoint.x);
		xRight = getMaxValue(mLTPoint.x, mRTPoint.x, mRBPoint.x, mLBPoint.x);
		mViewWidth = xRight - xLeft;

		xTop = getMinValue(mLTPoint.y, mRTPoint.y, mRBPoint.y, mLBPoint.y);
		xBottom = getMaxValue(mLTPoint.y, mRTPoint.y, mRBPoint.y, mLBPoint.y);
		mViewHeight = xBottom - xTop;

		Point center = new Point((xRight + xLeft) / 2, (xBottom + xTop) / 2);

		// Moves the bounding box so its left and top sit at 0. E.g. corners from -2 to 102 give
		// width 104 and centre 50, so offsetX is 2 and the left corner moves to 0 before the icon
		// margin is added.
		offsetX = mViewWidth / 2 - center.x;
		offsetY = mViewHeight / 2 - center.y;
		
		int deltaX = mDrawableWidth/2;
		int deltaY = mDrawableHeight/2;
		
		mLTPoint.x +=  offsetX + deltaX;
		mRTPoint.x +=  offsetX + deltaX;
		mRBPoint.x +=  offsetX + deltaX;
		mLBPoint.x +=  offsetX + deltaX;
		
		mLTPoint.y += offsetY + deltaY;
		mRTPoint.y += offsetY + deltaY;
		mRBPoint.y += offsetY + deltaY;
		mLBPoint.y += offsetY + deltaY;
		
		// Has to run after the shift, because LocationToPoint returns the shifted corner object.
		mControlPoint = LocationToPoint(controlLocation);
	}

	public static double degreeToRadian(double degree) {
		return Math.PI * degree / 180;
	}

	/**
	 * Needs at least two pointers; it measures the distance between pointer 0 and pointer 1.
	 */
	public static float distance(MotionEvent event) {
		float x = event.getX(1) - event.getX(0);
		float y = event.getY(1) - event.getY(0);
		return FloatMath.sqrt(x * x + y * y);
	}

	private float distance4PointF(PointF pf0, PointF pf1) {
		float x = pf1.x - pf0.x;
		float y = pf1.y - pf0.y;
		return FloatMath.sqrt(x * x + y * y);
	}

	private PointF getMCenterPoint() {
		return mCenterPoint;
	}

	/**
	 * Sets up the frame paint and bitmap paint. The default centre is (300,300), and transformDraw
	 * only invalidates here because there is no bitmap yet.
	 */
	private void init() {
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setColor(DEFAULT_FRAME_COLOR);
		mPaint.setStyle(Style.STROKE);
		
		mbPaint = new Paint();
		mbPaint.setAntiAlias(true);
		mbPaint.setAlpha(srcAlpha);

		metrics = getContext().getResources().getDisplayMetrics();
		mCenterPoint.set(300, 300);
		paintFlagsDrawFilter = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		transformDraw();
	}
	
	private void init(int width) {
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setColor(DEFAULT_FRAME_COLOR);
		mPaint.setStyle(Style.STROKE);
		
		mbPaint = new Paint();
		mbPaint.setAntiAlias(true);
		mbPaint.setAlpha(srcAlpha);

		metrics = getContext().getResources().getDisplayMetrics();
		mCenterPoint.set(300, 300);
		paintFlagsDrawFilter = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		initDrawable(width);
		transformDraw();
	}

	private void initClearDrawable() {
		if (clearDrawable == null) {
			clearDrawable = getContext().getResources().getDrawable(R.drawable.clearimg);
		}
	}
	
	private void initDeleteDrawable() {
		if (deleteDrawable == null) {
			deleteDrawable = getContext().getResources().getDrawable(R.drawable.del);
		}
	}
	
	/**
	 * Makes the clear icon the control icon and sizes it as a width-by-width square; any exception
	 * is printed and the size stays 0.
	 */
	private void initDrawable(int width) {
		try {
			initDeleteDrawable();
			initClearDrawable();
			clearDeleteDrawable();
			if (controlDrawable != null) {
				mDrawableWidth = width;
				mDrawableHeight = width;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Rotates pOrg about pCenter by degree, using screen axes with y down, so positive degrees
	 * turn clockwise on screen like Matrix.postRotate. The start angle comes from asin within each
	 * quadrant. E.g. centre (0,0), point (10,0), 90 degrees: the angle goes 0 → 90, giving (0,10).
	 */
	public static Point obtainRoationPoint(Point pCenter, Point pOrg,
			float degree) {
		Point offset = new Point();
		offset.x = pOrg.x - pCenter.x;
		offset.y = pOrg.y - pCenter.y;
		
		Point result = new Point(); 
		double orgDegree = 0.0f;
		double distance = Math.sqrt(offset.x*offset.x + offset.y*offset.y);
		// A point on the centre has no angle, so the centre object itself is returned.
		if (offset.x == 0 && offset.y == 0) {
			return pCenter;
		}else if(offset.x >= 0 && offset.y >= 0){
			orgDegree =Math.asin(offset.y/distance);
		}else if(offset.x < 0 && offset.y >= 0){
			orgDegree =Math.asin(Math.abs(offset.x)/distance) + 0.5*Math.PI;
		}else if(offset.x < 0 && offset.y < 0) {
			orgDegree =Math.asin(Math.abs(offset.y)/distance) + Math.PI;
		}else if(offset.x >= 0 && offset.y < 0) {
			orgDegree =Math.asin(offset.x/distance) + 1.5*Math.PI;
		}
		
		orgDegree = radianToDegree(orgDegree);
		orgDegree += degree;
		orgDegree = degreeToRadian(orgDegree);
		// Rounding to int can move a corner by up to half a pixel from the exact rotation.
		result.x = (int)Math.round(distance * Math.cos(orgDegree));
		result.y = (int)Math.round(distance * Math.sin(orgDegree));
		
		result.x += pCenter.x;
		result.y += pCenter.y;
		
		return result;

	}

	private void obtainStyledAttributes(AttributeSet set) {
	}
	
	private void obtainVelocityTracker(MotionEvent event) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
	}

	public static double radianToDegree(double radian) {
		return radian * 180 / Math.PI;
	}

	private void releaseVelocityTracker() {
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	/**
	 * Angle of the line from pointer 1 to pointer 0, in degrees between -180 and 180.
	 */
	private float rotation(MotionEvent event) {
		double delta_x = (event.getX(0) - event.getX(1));
		double delta_y = (event.getY(0) - event.getY(1));
		double radians = Math.atan2(delta_y, delta_x);
		return (float) Math.toDegrees(radians);
	}

	private void showDeleteDrawable() {
		if (deleteDrawable != null) {
			controlDrawable = deleteDrawable;
		}
	}

	/**
	 * Scaled bitmap size only, without padding, rotation or icon margin; 0 without a bitmap.
	 */
	private int toCalculateH() {
		return (int) (mBitmap != null ? mBitmap.getHeight() * mScale : 0);
	}

	private int toCalculateW() {
		return (int) (mBitmap != null ? mBitmap.getWidth() * mScale : 0);
	}

	/**
	 * Keeps the frame and the bitmap aligned. The corners and the matrix rotate about the same
	 * point, the scaled image centre (w/2,h/2), and both get the same offset and icon-margin
	 * translation. Without a bitmap it only invalidates.
	 */
	private void transformDraw() {
		if (mBitmap != null && matrix != null) {// 防止调用Matrix方法时报出错误
			int w = (int) (mBitmap.getWidth() * mScale);
			int h = (int) (mBitmap.getHeight() * mScale);
			computeRect(-framePadding, -framePadding, w + framePadding, h
					+ framePadding, mDegree);
			matrix.setScale(mScale, mScale);
			// The modulo keeps the angle within ±360; a full turn draws the same either way.
			matrix.postRotate(mDegree%360, w / 2, h / 2);
			matrix.postTranslate(offsetX + mDrawableWidth/2, offsetY + mDrawableHeight/2);
		}
		invalidate();
	}
	
	/**
	 * Restores the state saved at the last ACTION_DOWN, or values set through the back setters.
	 */
	public void backBtn() {
		setCenterPoint(oldCenterPoint.x, oldCenterPoint.y);
		mDegree = backRotate;
		mScale = backScale;
		transformDraw();
	}
	
	public void clearTheView() {
		if (mBitmap != null) {
			Log.i("msg", "clear" + id + "bimap" + mBitmap.hashCode());
			mBitmap.recycle();
			mBitmap = null;
		}
	}
	
	/**
	 * Clears the reference only if recycle left the bitmap recycled.
	 */
	public void clearView() {
		
		if (mBitmap != null) {
			mBitmap.recycle();
			if (mBitmap.isRecycled()) {
				mBitmap = null;
			}
		}
		
	}
	
	public boolean dispatchTouchEvent(MotionEvent ev) {
		
		return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * Toggles isNeedFlip so that a bitmap set later through setImageBitamp gets the same transform
	 * again. Only invalidates; the matrix and frame are not recomputed.
	 */
	public void flipBitmap() {
		Log.i("msg", "flip" + (mBitmap != null && mBitmap.isRecycled()));
		if (mBitmap != null) {
			mBitmap = ImageUtil.getRotateFrontBitmap(mBitmap);
			if (!isNeedFlip) {
				setNeedFlip(true);
			}else {
				setNeedFlip(false);
			}
			invalidate();
		}
	}

	public float getBackRotation() {
		return backRotate;
	}

	public float getBackScale() {
		return backScale;
	}

	public String getCanBuy() {
		return canBuy;
	}

	public PointF getCenterPoint() {
		return mCenterPoint;
	}

	public String getCutId() {
		return cutId;
	}

	public int getFrameColor() {
		return frameColor;
	}

	public int getFramePadding() {
		return framePadding;
	}

	public int getFrameWidth() {
		return frameWidth;
	}

	public float getImageDegree() {
		return mDegree;
	}

	public float getImageScale() {
		return mScale;
	}

	/**
	 * Arrays.asList is backed by the varargs array, so sorting reorders that array. Empty input
	 * throws and a null value fails when unboxed.
	 */
	public int getMaxValue(Integer... values) {
		List<Integer> list = Arrays.asList(values);

		Collections.sort(list);
		return list.get(list.size() - 1);
	}

	public int getMinValue(Integer... values) {
		List<Integer> list = Arrays.asList(values);

		Collections.sort(list);
		return list.get(0);
	}

	public int getNeedH() {
		return needH;
	}

	public int getNeedW() {
		return needW;
	}

	public PointF getOldCenterPoint() {
		return oldCenterPoint;
	}

	public String getOldUrl() {
		return oldUrl;
	}
	
	public int getPositionInParent() {
		return positionInParent;
	}

	public String getRootUrl() {
		return rootUrl;
	}

	public int getScreenW() {
		return screenW;
	}

	public int getSrcAlpha() {
		return srcAlpha;
	}

	public String getTagJson() {
		return tagJson;
	}

	public String getText() {
		return text;
	}

	public String getType() {
		return type;
	}

	public String getUri() {
		return uri;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Returns the scaled bitmap height, not the mViewHeight field.
	 */
	public int getmViewHeight() {
		return toCalculateH();
	}

	public int getmViewWidth() {
		return toCalculateW();
	}

	public String getuId() {
		return uId;
	}

	public boolean isEditable() {
		return isEditable;
	}

	public boolean isNeedFlip() {
		return isNeedFlip;
	}

	public boolean isNotMove() {
		return isNotMove;
	}

	/**
	 * Returns before adjustLayout when there is no bitmap. Otherwise it draws the bitmap through
	 * the matrix, then the four frame edges and the control icon when editable. Re-laying out at
	 * the end applies size changes from transformDraw, which only invalidates.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		try {
			if (mBitmap == null) {
				return;
			}
			// Every draw uses a 2-pixel stroke for the frame.
			mPaint.setStrokeWidth(2);
			canvas.setDrawFilter(paintFlagsDrawFilter);
			if (mBitmap != null && !mBitmap.isRecycled()) {
				canvas.drawBitmap(mBitmap, matrix, mbPaint);
			}else {
				Log.i("msg", "recycled" + id);
			}
			if (isEditable) {

				canvas.drawLine(mLTPoint.x, mLTPoint.y, mRTPoint.x,
						mRTPoint.y, mPaint);
				canvas.drawLine(mRTPoint.x, mRTPoint.y, mRBPoint.x,
						mRBPoint.y, mPaint);
				canvas.drawLine(mRBPoint.x, mRBPoint.y, mLBPoint.x,
						mLBPoint.y, mPaint);
				canvas.drawLine(mLBPoint.x, mLBPoint.y, mLTPoint.x,
						mLTPoint.y, mPaint);
				if (controlDrawable != null) {
					int deltaX = mDrawableWidth/2;
					int deltaY = mDrawableHeight/2;
					// The icon is a square of mDrawableWidth centred on the control corner.
					controlDrawable.setBounds(mControlPoint.x-deltaX, mControlPoint.y-deltaY, mControlPoint.x + deltaX, mControlPoint.y + deltaY);
					controlDrawable.draw(canvas);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		adjustLayout();
	}

	/**
	 * The corners and getX/getY are both in this view's own coordinates, so the inside test needs
	 * no conversion.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		int dx = (int)event.getX();
		int dy = (int)event.getY();
		
		Point pn = new Point(dx, dy);
		
		int cal1 = calculateVector(mLTPoint, mRTPoint, pn);
		int cal2 = calculateVector(mRTPoint, mRBPoint, pn);
		int cal3 = calculateVector(mRBPoint, mLBPoint, pn);
		int cal4 = calculateVector(mLBPoint, mLTPoint, pn);
		Log.i("msg","abp" + cal1 + "bcp" + cal2 + "cdp" + cal3 + "dap" + cal4);
		// All four products are positive only when the point is strictly inside the rotated frame.
		// Returning false lets the touch reach the views underneath. Each event is tested on its
		// own, so a move that lands outside the frame is not handled; ACTION_UP always is, so the
		// gesture ends.
		if ((cal1 > 0 && cal2 > 0 && cal3 > 0 && cal4 > 0)
				|| (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
			Log.i("msg","ab区域内");
			onTouchEvent(event, false);
			return true;
		}else {
			Log.i("msg","ab区域外");
			return false;
		}
	}
	
	/**
	 * Drives the gesture. With isRawXY false, local coordinates get the view's left/top added to
	 * become parent coordinates, which keeps move deltas stable while layout shifts the view. With
	 * true, the coordinates are taken as already in that space.
	 */
	public void onTouchEvent(MotionEvent event,boolean isRawXY) {
		obtainVelocityTracker(event);
		
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mStatus = STATUS_DRAG;
			isNeedDel = false;
			time = System.currentTimeMillis();
			if (!isRawXY) {
				mPreMovePointF.set(event.getX() + mViewPaddingLeft,
						event.getY() + mViewPaddingTop);
				mPreDownPointF.set(event.getX() + mViewPaddingLeft,
						event.getY() + mViewPaddingTop);
			}else {
				mPreMovePointF.set(event.getX(), event.getY());
				mPreDownPointF.set(event.getX(), event.getY());
			}
			// Snapshot for backBtn and for the before-values sent on release.
			backRotate = mDegree;
			backScale = mScale;
			oldCenterPoint.set(mCenterPoint.x, mCenterPoint.y);
			Log.i("msg", "onclick down" + id + "lx" + mCenterPoint.x + "ly" + mCenterPoint.y + "lox" + oldCenterPoint.x);
			if (multiTouchViewLinstener != null) {
				multiTouchViewLinstener.multiTouchDown(id);
			}
			break;
		// A second finger switches to rotate/zoom unless moving is disabled; the starting angle
		// and span are recorded.
		case MotionEvent.ACTION_POINTER_DOWN:
			if (event.getPointerCount() > 1 && !isNotMove) {
				mStatus = STATUS_ROTATE_ZOOM;
				startRotate = rotation(event);
				startDis = distance(event);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!isNotMove) {
				if (!isRawXY) {
					mCurMovePointF.set(event.getX() + mViewPaddingLeft,
							event.getY() + mViewPaddingTop);
				}else {
					mCurMovePointF.set(event.getX(), event.getY());
				}
				// Once in rotate/zoom, the status stays there until release, so moves with a
				// single finger left do nothing.
				if (mStatus == STATUS_ROTATE_ZOOM) {
					if (event.getPointerCount() > 1) {
						float tmp = rotation(event);
						mDegree += (tmp - startRotate);
						startRotate = tmp;
						float dis = distance(event);
						// Spans of 10 px or less are skipped so scaling never divides by a
						// near-zero span. E.g. startDis 100 and dis 150 multiply mScale by 1.5.
						if(dis > 10f && startDis > 10f){
							mScale = mScale * (dis / startDis);
							startDis = dis;
						}
						transformDraw();
					}
				} else if (mStatus == STATUS_DRAG) {
					VelocityTracker vt = mVelocityTracker;
					vt.computeCurrentVelocity(1000);
					float velocityX = vt.getXVelocity();
					float velocityY = vt.getYVelocity();
					
					long spaceTime = System.currentTimeMillis() - time;
					Log.i("msg", "vx" + velocityX + "vy" + velocityY + "time" + spaceTime);
					// Velocity is in px per second; positive x is rightward and negative y is
					// upward. A fling faster than 2000 and 3000 within 200 ms of the down flags
					// removal.
					if (velocityX > 0.0f && velocityY <0.0f) {
						if (Math.abs(velocityX) > 2000f && Math.abs(velocityY) > 3000f && spaceTime < 200) {
							isNeedDel = true;
							// This break leaves the switch, so the centre does not move and the
							// previous move point is not updated.
							break;
						}
					}
					
					mCenterPoint.x += (mCurMovePointF.x - mPreMovePointF.x);
					mCenterPoint.y += (mCurMovePointF.y - mPreMovePointF.y);
					adjustLayout();
				}
				// Saved for every move, including rotate/zoom moves, so the next drag delta starts
				// from here.
				mPreMovePointF.set(mCurMovePointF);
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			boolean isClick = false;
			if (multiTouchViewLinstener != null) {
				// Counts as a click only for a drag whose centre moved less than 5 px on each
				// axis.
				if (mStatus == STATUS_DRAG) {
					Log.i("msg", "okkk" + mCenterPoint.x + "ccccc" + mCenterPoint.y + "old" + oldCenterPoint.x + "oldy" + oldCenterPoint.y);
					if (Math.abs(mCenterPoint.x - oldCenterPoint.x) < 5f && 
							Math.abs(mCenterPoint.y - oldCenterPoint.y) < 5f) {
						isClick = true;
					}
				}
				// A removal flag set more than 500 ms after the down is dropped.
				if (isNeedDel) {
					long spaceTime = System.currentTimeMillis() - time;
					if (spaceTime > 500) {
						isNeedDel = false;
					}
				}
				// Checked only for raw-coordinate calls with an icon loaded; a touch on the
				// control icon flags removal.
				if (isRawXY && controlDrawable != null) {
					float rx = event.getRawX();
					float ry = event.getY();
					if(JudgeStatus(rx, ry) == STATUS_DELETE){
						isNeedDel = true;
					}
				}
				multiTouchViewLinstener.multiTouchUp(id,positionInParent,mScale,backScale,mDegree,backRotate,mCenterPoint.x,
						oldCenterPoint.x,mCenterPoint.y,oldCenterPoint.y,isClick,isNeedDel);
			}
			
			// Runs with or without a listener, so the tracker is released and the status reset
			// after every gesture.
			releaseVelocityTracker();
			mStatus = STATUS_INIT;
			break;
		}
	}

	public void setBackRote(float backRote) {
		this.backRotate = backRote;
	}

	public void setBackScale(float backScale) {
		this.backScale = backScale;
	}

	/**
	 * Gives the view a blank, fully transparent bitmap of that size, so the frame can be shown
	 * without an image.
	 */
	public void setBitmapWorH(int width,int height) {
		mBitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		transformDraw();
	}

	public void setCanBuy(String canBuy) {
		this.canBuy = canBuy;
	}
	
	public void setCenterPoint(float x,float y) {
		if (mCenterPoint != null) {
			mCenterPoint.set(x, y);
			adjustLayout();
		}
	}

	public void setCutId(String cutId) {
		this.cutId = cutId;
	}

	public void setEditable(boolean isEditable) {
		this.isEditable = isEditable;
		invalidate();
	}

	/**
	 * Red works as a signal: it stores a fixed frame colour instead and shows the delete icon,
	 * while any other colour brings back the clear icon.
	 */
	public void setFrameColor(int color) {
		if (frameColor != color) {
			if (color == Color.RED) {
				this.frameColor = 0xFF64C8C8;
				showDeleteDrawable();
			}else {
				this.frameColor = color;
				clearDeleteDrawable();
			}
			mPaint.setColor(frameColor);
			invalidate();
		}
	}

	/**
	 * Takes dp and stores pixels; e.g. 2 dp at density 3 is stored as 6.
	 */
	public void setFramePadding(int framePadding) {
		if (this.framePadding != framePadding) {
			this.framePadding = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, framePadding, metrics);
			transformDraw();
		}
	}

	public void setFrameWidth(int framwWidth) {
		if (frameWidth != framwWidth) {
			frameWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, framwWidth, metrics);
			mPaint.setStrokeWidth(framwWidth);
			invalidate();
		}
	}

	@Override
	public void setId(int id) {
		super.setId(id);
		this.id = id;
	}

	/**
	 * Any call marks an image as loaded, so later setImageByName or setImageDrawable calls keep
	 * the current bitmap. A null or recycled bitmap makes the listener reload it by id and uri.
	 * Returns true in every case.
	 */
	public boolean setImageBitamp(Bitmap bitmap) {
		isHasLoadImg = true;
		if (bitmap != null) {
			//判断有无回收
			if (!bitmap.isRecycled()) {
				mBitmap = bitmap;
				Log.i("msg", "is need flip" + isNeedFlip);
				if (isNeedFlip) {
					mBitmap = ImageUtil.getRotateFrontBitmap(mBitmap);
				}
				transformDraw();
			}else {
				//如果图片回收- -没加载过 需重新加载
				if (multiTouchViewLinstener != null) {
					Log.i("msg", "okkkkkkkkkkkkkkkkneed reload recyle");
					multiTouchViewLinstener.needReloadPic(id,uri);
				}
			}
		}else {
			//如果是空--没加载过 需重新加载
			Log.i("msg", "okkkkkkkkkkkkkkkkneed reload null");
			if (multiTouchViewLinstener != null) {
				multiTouchViewLinstener.needReloadPic(id,uri);
			}
		}
		return true;
	}

	/**
	 * Decodes the asset and copies it as RGB_565. When needW, needH and screenW are all set, it
	 * scales to screen width. It only replaces mBitmap if no image has been loaded, and read
	 * errors are printed.
	 */
	public void setImageByName(String name,Context context){
		try {
			Bitmap bitmap = BitmapFactory.decodeStream(context.getAssets().open(name));
			if(needW != 0 && needH !=0 && screenW != 0){
				Bitmap newBitmap = bitmap.copy(Config.RGB_565, false);
				float radio = needW / needH;
				int height = 0;
				int width = screenW;
				height = (int) (screenW / radio);
				// E.g. a 540 px wide asset with screenW 1080 gives scale 2.
				float scale = (float) width / newBitmap.getWidth();
				if (!isHasLoadImg) {
					mBitmap = ImageUtil.scaleBitmap(newBitmap, scale);
				}
			}else{
				if (!isHasLoadImg) {
					mBitmap = bitmap.copy(Config.RGB_565, false);
				}
			}
			Log.i("msg", "id" + id + "bmp" + (mBitmap != null ? mBitmap.hashCode() : 0) + "flip" + isNeedFlip);
			if (isNeedFlip && !isHasLoadImg) {
					mBitmap = ImageUtil.getRotateFrontBitmap(mBitmap);
				}
			transformDraw();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void setImageData(int needW,int needH,int screenW) {
		this.needW = needW;
		this.needH = needH;
		this.screenW = screenW;
	}

	public void setImageDegree(float degree) {
		if (mDegree != degree) {
			mDegree = degree;
			transformDraw();
		}
	}
	
	/**
	 * Accepts only BitmapDrawable. When needW, needH and screenW are all set, it scales to screenW
	 * wide with the needW:needH shape; e.g. 3:4 with screenW 1080 gives 1080x1440.
	 */
	public void setImageDrawable(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bd = (BitmapDrawable) drawable;
			if(needW != 0 && needH !=0 && screenW != 0){
				Bitmap newBitmap = bd.getBitmap().copy(Config.ARGB_8888, false);
				float radio = (float) needW / needH;
				int height = 0;
				int width = screenW;
				height = (int) (screenW / radio);
				if (!isHasLoadImg) {
					mBitmap = ImageUtil.createScaledBitmap(newBitmap, width, height, false);
				}
			}else{
				if (!isHasLoadImg) {
					mBitmap = bd.getBitmap().copy(Config.ARGB_8888, false);
				}
			}
			Log.i("msg", "id" + id + "bmp" + (mBitmap != null ? mBitmap.hashCode() : 0) + "flip" + isNeedFlip);
			if (isNeedFlip && mBitmap != null && !isHasLoadImg) {
					mBitmap = ImageUtil.getRotateFrontBitmap(mBitmap);
				}
			transformDraw();
			return;
		}
		throw new NotSupportedException(
				"SingleTouchView not support this Drawable " + drawable);
	}

	/**
	 * Stores the target sizes before loading, because setImageByName reads them.
	 */
	public void setImageResource(Context context,String name,int needW,int needH,int screenW) {
		this.needW = needW;
		this.needH = needH;
		this.screenW = screenW;
		setImageByName(name, context);
	}
	
	public void setImageScale(float scale) {
		if (mScale != scale) {
			mScale = scale;
			Log.i("msg", "scalen" + scale);
			transformDraw();
		}
	}

	public void setMultiTouchViewLinstener(
			MultiTouchViewLinstener multiTouchViewLinstener) {
		this.multiTouchViewLinstener = multiTouchViewLinstener;
	}
	
	public void setNeedFlip(boolean isNeedFlip) {
		this.isNeedFlip = isNeedFlip;
	}

	/**
	 * When true, rotate/zoom and drag are ignored; down and up are still reported to the listener.
	 */
	public void setNotMove(boolean isNotMove) {
		this.isNotMove = isNotMove;
	}

	public void setOldCenterPoint(float x,float y) {
		if (oldCenterPoint != null) {
			oldCenterPoint.set(x, y);
		}
	}

	public void setOldUrl(String oldUrl) {
		this.oldUrl = oldUrl;
	}
	
	public void setPositionInParent(int position) {
		this.positionInParent = position;
	}

	public void setRootUrl(String rootUrl) {
		this.rootUrl = rootUrl;
	}

	/**
	 * Alpha from 0 to 255 used by the bitmap paint.
	 */
	public void setSrcAlpha(int srcAlpha) {
		if (this.srcAlpha != srcAlpha) {
			this.srcAlpha = srcAlpha;
			mbPaint.setAlpha(srcAlpha);
			invalidate();
		}
	}

	public void setTagJson(String tagJson) {
		this.tagJson = tagJson;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setuId(String uId) {
		this.uId = uId;
	}

	/**
	 * Unchecked exception thrown by setImageDrawable for drawables other than BitmapDrawable.
	 */
	public static class NotSupportedException extends RuntimeException {
		private static final long serialVersionUID = 1674773263868453754L;

		public NotSupportedException() {
			super();
		}

		public NotSupportedException(String detailMessage) {
			super(detailMessage);
		}

	}
	
}
