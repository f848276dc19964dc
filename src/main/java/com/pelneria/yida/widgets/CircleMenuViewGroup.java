/*
 * Lays out a radial menu: one round text button for each non-empty item on an arc around the
 * view's centre, plus a final child that holds a pulsing centre circle. The seven-argument
 * constructor stores the items, the anchor point and the centre coordinates, and init builds the
 * children from them. onMeasure takes the full spec sizes. onLayout derives the arc radius, picks
 * the arc's start and sweep from where the anchor sits, positions every child, and on its first
 * pass starts the fly-out and pulse animations. toggleMenu later flies the items in or out, using
 * child 0's visibility as the open or closed state.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.pelneria.yida.applications.BaseApplication;

public class CircleMenuViewGroup extends RelativeLayout {

	/**
	 * Arc radius in pixels, set in onLayout to half the view width minus two item widths. A width
	 * of 1000 with 120-pixel items gives 260.
	 */
	private int radius;
	private Point center;
	/**
	 * Measured width of the last child, the centre container, used to centre it in layoutChildren.
	 */
	private int centerWidth;
	private int viewHeight;
	private int viewWidth;
	private int childWidth;
	/**
	 * Makes onLayout start the entry and pulse animations only on the first layout pass, though
	 * the children are repositioned on every pass.
	 */
	private boolean animationStarted;
	private Context context;
	private String[] items;
	String itemId;
	PointF anchorPoint;
	/**
	 * centerX and centerY are only used as reference coordinates in arrangeByQuadrant: sx and sy
	 * measure how far the anchor lies from them.
	 */
	private int centerX;
	private int centerY;
	/**
	 * Code from 0 to 8 for the anchor region chosen by arrangeByQuadrant.
	 */
	private int arcType;

	public CircleMenuViewGroup(Context context) {
		super(context);
		init();
	}

	public CircleMenuViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CircleMenuViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private int itemSize;
	/**
	 * Side of each item button, a fifth larger than itemSize. A gridGap of 100 gives 120.
	 */
	private int spacedItemSize;
	CircleMenuListener listener;
	private RelativeLayout circleContainer;
	private CircleBgTextView centerTextView;
	private CircleBgWithBoundTextView centerBoundView;
	private AnimationSet animationSet;
	String label;
	private int centerSize;

	public CircleMenuViewGroup(Context context, String[] items, String itemId,
			PointF anchorPoint, int centerX, int centerY, String label) {
		super(context);
		this.context = context;
		this.items = items;
		this.anchorPoint = anchorPoint;
		this.itemId = itemId;
		this.centerX = centerX;
		this.centerY = centerY;
		this.label = label;
		init();
	}

	public static double toDegrees(double radians) {
		// Same result as Math.toDegrees: pi gives 180.
		return radians * 180.0 / Math.PI;
	}

	private double distance(PointF point, PointF point2) {
		float x1 = point.x;
		float y1 = point.y;
		float x2 = point2.x;
		float y2 = point2.y;
		return Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
	}

	/**
	 * Compares the anchor's distance from x=0 and y=0 (pointX, pointY), and from centerX and
	 * centerY (sx, sy), against a threshold. It then passes a start angle and a sweep, both in
	 * degrees, to layoutChildren and returns the chosen arcType. With a null point nothing is laid
	 * out and the previous arcType is returned.
	 */
	private int arrangeByQuadrant(PointF point, int childCount) {
		if (point != null) {
			int pointX = (int) point.x;
			int pointY = (int) point.y;
			// 象限分割线长度
			int length = radius + childWidth / 2;
			int qx = (viewWidth - childWidth) / 2;
			int sx = centerX - pointX;
			int sy = centerY - pointY;
			Log.i("msg", "circlemenux" + pointX + "y" + pointY + "cir" + length
					+ "dx" + sx + "dy" + sy);
			
			int jaw = 0;
			int ajaw = 0;
			// Type 1 covers an anchor far from x=0 and from centerY but near centerX and y=0. Here
			// the sweep is computed geometrically instead of being fixed.
			if (pointX >= length && sx < length && pointY < length
					&& sy >= length) {
				arcType = 1;
				try {
					// ctx,cty is where a circle of radius length around the anchor meets the line
					// y = childWidth/2. crx,cry is where that circle meets the line x = centerX -
					// childWidth/2, taking the lower root.
					double ctx = pointX - Math.sqrt(length * length - (pointY - childWidth / 2) * (pointY - childWidth / 2));
					double cty = childWidth/2;
					Log.i("msg", "circlemenucty" + cty + "ctx" + ctx);
					double crx = centerX - childWidth/2;
					double cry = pointY + Math.sqrt(length * length - ((crx - pointX) * (crx - pointX)));
					Log.i("msg", "circlemenucry" + cry + "crx" + crx);
					double b = distance(point, new PointF((float) ctx, (float) cty));
					double c = distance(point, new PointF((float) crx ,(float) cry ));
					double a = distance(new PointF((float) ctx, (float) cty), new PointF((float) crx, (float) cry));
					// Law of cosines: the angle at the anchor between those two points, with sides
					// b, c and opposite side a, becomes the sweep ajaw.
					double ja = (b*b + c*c - a*a)/(2*b*c);
					double jar = Math.acos(ja);
					double dja = toDegrees(jar);
					// The start angle is 270 offset by the arcsine of the horizontal gap over c.
					// It is added when crx lies left of the anchor and subtracted otherwise.
					double jcxinit = Math.abs(pointX-crx)/Math.abs(c);
					double jcxinitr = Math.asin(jcxinit);
					double djcxinir = toDegrees(jcxinitr);
					Log.i("msg", "circlemenub" + b + "c" + c + "a" + a + "cir" + length + "cja" + ja + "ja" + jar + "dja" + dja);
					Log.i("msg", "circlemenuinitx"+(pointX-crx)+"cinitx" + jcxinit + "jcinitx" + jcxinitr + "djcinix" + djcxinir);
					ajaw = (int)dja;
					if((pointX-crx)>0){
						jaw = (int) djcxinir + 270;
					}else{
						jaw = 270 - (int) djcxinir;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A negative square-root argument or a zero side yields NaN, and the int casts
				// turn NaN into 0. These fallbacks then supply a start of 270 and a sweep of 120.
				if(jaw == 0){
					jaw = 270;
				}
				if(ajaw == 0){
					ajaw = 120;
				}
				layoutChildren(childCount, jaw, ajaw);
			} else if (pointX >= length && sx < length && pointY >= length
					&& sy >= length) {
				// The remaining branches use fixed start and sweep pairs chosen by the same four
				// comparisons. Anything that matches none of them becomes type 0, with a start of
				// 360 and a sweep of 180.
				arcType = 2;
				layoutChildren(childCount, 270f, 180f);
			} else if (pointX >= length && sx < length && pointY >= length
					&& sy < length) {
				arcType = 3;
				layoutChildren(childCount, 0f, 90f);
			} else if (pointX >= length && sx >= length && pointY >= length
					&& sy < length) {
				arcType = 4;
				layoutChildren(childCount, 360f, 180f);
			} else if (pointX < length && sx >= length && pointY >= length
					&& sy < length) {
				arcType = 5;
				layoutChildren(childCount, 90f, 90f);
			} else if (pointX < length && sx >= length && pointY >= length
					&& sy >= length) {
				arcType = 6;
				layoutChildren(childCount, 90f, 180f);
			} else if (pointX < length && sx >= length && pointY < length
					&& sy >= length) {
				arcType = 7;
				layoutChildren(childCount, 180f, 90f);
			} else if (pointX > length && sx >= length && pointY < length
					&& sy >= length) {
				arcType = 8;
				layoutChildren(childCount, 180f, 180f);
			} else {
				arcType = 0;
				layoutChildren(childCount, 360f, 180f);
			}
		}
		Log.i("msg", "type" + arcType);
		return arcType;
	}

	/**
	 * Returns the offset from the centre, not an absolute point, with each part truncated to int.
	 * Radius 260 at angle 0 gives (260, 0), and at 90 gives (0, 260).
	 */
	private Point pointOnCircle(float angle) {
		Point p = new Point(0, 0);
		int w = (int) ((int) radius * Math.cos(Math.toRadians(angle)));
		int h = (int) (((int) radius) * Math.sin(Math.toRadians(angle)));
		Log.i("msg", "w"+w+"h"+h);
		p.x = w;
		p.y = h;
		return p;
	}

	/**
	 * The last child is always the centre container and is centred in the view. The other children
	 * go on the arc. Because x is centre minus point.x, angle 0 lands left of centre and 180 lands
	 * right.
	 */
	private void layoutChildren(int controlNum, float angleInit, float angleEnd) {
		for (int i = 0; i < controlNum; i++) {
			final View child = getChildAt(i);
			int childwidth = child.getMeasuredWidth();
			int childheight = child.getMeasuredHeight();
			if (i == controlNum - 1) {
				// central item
				int l = (viewWidth / 2) - (centerWidth / 2);
				int t = (viewHeight / 2) - (centerWidth / 2);
				int r = (viewWidth / 2) + (centerWidth / 2);
				int b = (viewHeight / 2) + (centerWidth / 2);
				child.layout(l, t, r, b);
			} else {
				// A single item sits mid-sweep. For example, a start of 90 with a sweep of 180
				// puts it at 180.
				if (controlNum == 2) {
					int width = childWidth;
					int height = childWidth;
					float jiaodu = angleInit + (angleEnd / 2);
					Point point = pointOnCircle(jiaodu);

					float ends = jiaodu % 360;
					// Angles whose remainder mod 360 exceeds 180 go below the centre, and all
					// others go above, using the absolute sine offset. So 270 lands below and 90
					// lands above.
					if (ends > 180) {
						// 第三、四象限，y > 0.
						Log.i("msg", "ends"+ ends);
						int l = (center.x - point.x) - (width / 2);
						int t = (center.y + (Math.abs(point.y))) - (height / 2);
						int r = (center.x - point.x) + (width / 2);
						int b = (center.y + (Math.abs(point.y))) + (height / 2);
						child.layout(l, t, r, b);
					} else {
						// 第一、二象限。
						int l = (center.x - point.x) - (width / 2);
						int t = (center.y - (Math.abs(point.y))) - (height / 2);
						int r = (center.x - point.x) + (width / 2);
						int b = (center.y - (Math.abs(point.y))) + (height / 2);
						child.layout(l, t, r, b);
					}
				} else {
					int width = childWidth;
					int height = childWidth;
					// Item i sits at start + sweep/(n-2)*i, so the first item is at the start and
					// the last at the end. With 5 children, a start of 90 and a sweep of 180, the
					// items sit at 90, 150, 210 and 270.
					float jiaodu = angleInit + (angleEnd / (controlNum - 2))
							* i;
					Point point = pointOnCircle(jiaodu);

					float ends = jiaodu % 360;
					if (ends > 180) {
						// 第三、四象限，y > 0.
						Log.i("msg", "ends"+ ends);
						int l = (center.x - point.x) - (width / 2);
						int t = (center.y + (Math.abs(point.y))) - (height / 2);
						int r = (center.x - point.x) + (width / 2);
						int b = (center.y + (Math.abs(point.y))) + (height / 2);
						child.layout(l, t, r, b);
					} else {
						// 第一、二象限。
						int l = (center.x - point.x) - (width / 2);
						int t = (center.y - (Math.abs(point.y))) - (height / 2);
						int r = (center.x - point.x) + (width / 2);
						int b = (center.y - (Math.abs(point.y))) + (height / 2);
						child.layout(l, t, r, b);
					}
				}

			}
		}
	}

	/**
	 * 元素初次出现动画
	 */
	private void runEnterAnimation(long duration) {
		// The loop stops before the last child, so the centre container never moves. Each item
		// starts displaced to the view centre, then slides back to its laid-out place with an
		// overshoot. Each start is delayed 100 ms more than the one before.
		int childCount = getChildCount();
		if (childCount > 0) {
			int leftGap = 100;
			for (int i = 0; i < childCount - 1; i++) {
				final View v = getChildAt(i);
				v.setVisibility(View.VISIBLE);
				int childLeft = v.getLeft();
				int childRight = v.getRight();
				int childTop = v.getTop();
				int childBottom = v.getBottom();
				int yHeight = childTop + (childBottom - childTop) / 2;
				int yDis = center.y - yHeight;
				int childWidth = childRight - childLeft;
				int xWeith = childLeft + childWidth / 2;
				int xDis = center.x - xWeith;
				// Both branches give the same starting x offset, since -xDis1 equals xDis.
				if (xWeith > center.x) {
					int xDis1 = xWeith - center.x;
					TranslateAnimation ta = new TranslateAnimation(-xDis1, 0,
							yDis, 0);
					ta.setDuration(duration);
					ta.setInterpolator(new OvershootInterpolator(2));
					ta.setStartOffset(i * leftGap);
					v.startAnimation(ta);
				} else {
					TranslateAnimation ta = new TranslateAnimation(xDis, 0,
							yDis, 0);
					ta.setDuration(duration);
					ta.setInterpolator(new OvershootInterpolator(2));
					ta.setStartOffset(i * leftGap);
					v.startAnimation(ta);
				}
			}
		}
	}

	/**
	 * 计算各元素尺寸
	 */
	private void initSizes() {
		// Sizes come from BaseApplication.gridGap. They must be set before init creates children,
		// because the layout params use them.
		itemSize = BaseApplication.gridGap;
		spacedItemSize = itemSize + (itemSize / 5);
		centerSize = itemSize / 2;
	}

	private void runExitAnimation(long duration) {
		// Marks each item INVISIBLE, which is how toggleMenu knows the menu is closed. Each item
		// then moves toward the centre, with delays reversed so higher indexes start first.
		int childCount = getChildCount();
		if (childCount > 0) {
			int leftGap = 100;
			View v = null;
			for (int i = 0; i < childCount - 1; i++) {
				v = getChildAt(i);
				v.setVisibility(View.INVISIBLE);
				int childLeft = v.getLeft();
				int childRight = v.getRight();
				int childTop = v.getTop();
				int childBottom = v.getBottom();
				int yHeight = childTop + (childBottom - childTop) / 2;
				int yDis = center.y - yHeight;
				int childWidth = childRight - childLeft;
				int xWeith = childLeft + childWidth / 2;
				int xDis = center.x - xWeith;
				if (xWeith > center.x) {
					int xDis1 = xWeith - center.x;
					TranslateAnimation ta = new TranslateAnimation(0, -xDis1,
							0, yDis);

					ta.setDuration(duration);
					ta.setInterpolator(new OvershootInterpolator(1));
					ta.setStartOffset((childCount - 1 - i) * leftGap);
					v.startAnimation(ta);
					// Only the last arc item, index childCount-2, gets a listener. Its class
					// depends on whether that item lies right of centre.
					if (i == childCount - 2) {
						ta.setAnimationListener(new CircleMenuAnimationListener(
								this));
					}
				} else {
					TranslateAnimation ta = new TranslateAnimation(0, xDis, 0,
							yDis);
					ta.setDuration(duration);
					ta.setInterpolator(new OvershootInterpolator(1));
					ta.setStartOffset((childCount - 1 - i) * leftGap);
					v.startAnimation(ta);
					if (i == childCount - 2) {
						ta.setAnimationListener(new CircleMenuCloseAnimationListener(
								this));
					}
				}
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void init() {
		// Only the seven-argument constructor sets items and context. The other constructors leave
		// items null, so this block adds nothing for them.
		initSizes();
		center = new Point();
		// With no items, no children are added, and toggleMenu and startPulseAnimation
		// will then fail on missing children or on a null centerTextView.
		if (items != null && items.length > 0) {
			int items_length = items.length;
			for (int i = 0; i < items_length; i++) {
				String item = items[i];
				if (!TextUtils.isEmpty(item)) {
					CircleBgWithBoundTextView itemtextView = new CircleBgWithBoundTextView(
							context, Color.parseColor("#ffffff"), 5, Color.parseColor("#000000"));
					// The id is the label's hash code, so two items with the same text share an
					// id.
					itemtextView.setId(item.hashCode());
					itemtextView.setLayoutParams(new LayoutParams(
							spacedItemSize, spacedItemSize));
					itemtextView.setText(item);
					itemtextView.setGravity(Gravity.CENTER);
					// The text size is given in raw pixels, taken from BaseApplication.scaleY.
					itemtextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.scaleY);
					addView(itemtextView);

					itemtextView.setOnClickListener(new CircleMenuItemClickListener(this, item));
				}
			}

			// The container is added after every item, so it is always the last child.
			// layoutChildren centres it and the animation loops skip it.
			circleContainer = new RelativeLayout(context);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					itemSize, itemSize);
			circleContainer.setLayoutParams(params);
			addView(circleContainer, itemSize, itemSize);

			centerTextView = new CircleBgTextView(context);
			 LayoutParams params1 = new LayoutParams(itemSize, itemSize);
			centerTextView.setLayoutParams(params1);
			circleContainer.addView(centerTextView);

			// The bordered inner circle is half of itemSize and is centred in the container above
			// centerTextView.
			centerBoundView = new CircleBgWithBoundTextView(context,Color.parseColor("#ffffff"),5,Color.parseColor("#79d5d5"));
			RelativeLayout.LayoutParams aramhs = new RelativeLayout.LayoutParams(
					centerSize, centerSize);
			aramhs.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			centerBoundView.setLayoutParams(aramhs);
			circleContainer.addView(centerBoundView);
		}
	}

	public void startPulseAnimation() {
		// Scales the centre circle up from nothing around its own centre while fading it out, both
		// over 1000 ms and repeating forever. It needs centerTextView, which exists only when
		// items were given.
		animationSet = new AnimationSet(true);
		// 放大动画，持续一秒，重复
		ScaleAnimation scale = new ScaleAnimation(0, 1, 0, 1,
				Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
				.5f);
		scale.setRepeatCount(Animation.INFINITE);

		// 透明动画，持续一秒，重复
		AlphaAnimation alpha = new AlphaAnimation(1, 0);
		alpha.setRepeatCount(Animation.INFINITE);

		// 小圆同时放大并变透明
		animationSet.addAnimation(scale);
		animationSet.addAnimation(alpha);
		animationSet.setDuration(1000);
		centerTextView.startAnimation(animationSet);
	}

	public void toggleMenu(boolean iscolsemenu) {
		// When child 0 is shown, the menu closes. When it is hidden, the menu opens unless
		// iscolsemenu is true, so passing true can only close it.
		View v = getChildAt(0);// 只说明控件至少有一个元素
		if (v.isShown()) {
			runExitAnimation(300);
		} else {
			if (!iscolsemenu) {
				runEnterAnimation(300);
			}
		}
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Children are measured first so onLayout can read their widths. The spec sizes are used
		// whatever their mode, so wrap_content takes the whole offered maximum.
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);

		setMeasuredDimension(w, h);
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();
		if (childCount == 0) {
			return;
		}
		View v = getChildAt(childCount - 1);
		View vv = getChildAt(0);
		centerWidth = v.getMeasuredWidth();
		// Child 0 is an item button, so childWidth is spacedItemSize whenever at least one item
		// label was non-empty.
		childWidth = vv.getMeasuredWidth();
		center.x = viewWidth / 2;
		center.y = viewHeight / 2;
		radius = viewWidth / 2 - childWidth * 2;
		arrangeByQuadrant(anchorPoint, childCount);
		if (!animationStarted) {
			animationStarted = true;
			runEnterAnimation(1000);
			startPulseAnimation();
		}
	}

	public void setCircleMenuViewGroupListener(CircleMenuListener listener) {
		this.listener = listener;
	}

	public interface CircleMenuListener {

		void onItemSelected(View view, String label, String itemId, String label2, PointF anchorPoint);

		void onCenterClicked();
		
	}
}
