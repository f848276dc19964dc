/*
 * Shows draggable text tags on a surface and keeps a TagModel with each tag's position. addTag
 * creates a TagText child and a model and stores both under the view's id in two maps; every tag
 * sends its touches to this group, so handleTouch moves it through its layout margins and, on
 * release, writes the margins, ratios and zone back to its model. A release with almost no
 * movement opens a confirmation dialog, removeTag drops a tag from both maps and the layout, and
 * getMapString serializes the models.
 */
package com.pelneria.yida.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.TagModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PhotoGraphTagContentViewGroup extends RelativeLayout implements
		View.OnTouchListener {
	private Context context;

	/**
	 * Tag height is half of BaseApplication.gridGap and each tag's width is one gridGap plus its
	 * text; screenHeight is the vertical limit for both dragging and default placement.
	 */
	public PhotoGraphTagContentViewGroup(Context context, int layout,
			int screenWidth, int screenHeight) {
		super(context);
		this.context = context;
		this.parentWidth = screenWidth;
		tagHeight = BaseApplication.gridGap / 2;
		tagBaseWidth = BaseApplication.gridGap;
		this.screenHeight = screenHeight;
		this.parentHeight = screenHeight;
		initView();
	}

	public PhotoGraphTagContentViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void initView() {
	}

	private float downRawX;
	private float downRawY;
	private float lastRawX;
	private float lastRawY;
	private int leftMargin;
	private int topMargin;
	private int tagType;
	private int parentHeight;
	private int zoneTop;
	private int zoneBottom;
	private int zoneSize;
	private int parentWidth;
	private int screenHeight;


	/**
	 * Each MOVE adds the raw-pointer delta since the previous event to the view's current left or
	 * top. An axis moves only while the result stays strictly between 0 and the parent size minus
	 * the view's measured size; otherwise lp keeps its old margin on that axis and the tag stops
	 * at the edge. Example: top 100, delta 20, parentHeight 800 and height 40 give 120, which is
	 * inside (0, 760), so topMargin becomes 120.
	 */
	private void handleTouch(MotionEvent ev, View view) {
		float newRawX = 0;
		float newRawY = 0;
		int xDistance = 0;
		int yDistance = 0;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastRawX = downRawX = ev.getRawX();
			lastRawY = downRawY = ev.getRawY();
			LayoutParams downLp = (LayoutParams) view.getLayoutParams();
			leftMargin = downLp.leftMargin;
			topMargin = downLp.topMargin;
			break;
		case MotionEvent.ACTION_MOVE:
			newRawX = ev.getRawX();
			newRawY = ev.getRawY();
			xDistance = (int) (newRawX - lastRawX);
			yDistance = (int) (newRawY - lastRawY);
			int newleft = view.getLeft();
			int newTop = view.getTop();
			int newRight = view.getRight();
			int newBottom = view.getBottom();
			LayoutParams lp = (LayoutParams) view.getLayoutParams();
			if ((newTop + yDistance) > 0
					&& (newTop + yDistance) < (parentHeight - view
							.getMeasuredHeight())) {
				topMargin = newTop + yDistance;
				lp.topMargin = topMargin;
			} else if ((newTop + yDistance) <= 0) {
				leftMargin = 0;
			} else if ((newTop + yDistance) >= parentHeight
					- view.getMeasuredHeight()) {
				leftMargin = parentHeight - view.getMeasuredHeight();
			}

			if ((newleft + xDistance) > 0
					&& (newleft + xDistance) < (parentWidth - view
							.getMeasuredWidth())) {
				leftMargin = newleft + xDistance;
				lp.leftMargin = leftMargin;
			} else if ((newleft + xDistance) <= 0) {
				leftMargin = 0;
			} else if ((newleft + xDistance) >= parentWidth
					- view.getMeasuredWidth()) {
				leftMargin = parentWidth - view.getMeasuredWidth();
			}
			Log.i("msg", "t=" + (newTop + yDistance) + "l="
					+ (newleft + xDistance) + "el" + leftMargin);
			view.setLayoutParams(lp);
			this.invalidate();
			// Taken after the move so the next MOVE sees only its own increment.
			lastRawX = ev.getRawX();
			lastRawY = ev.getRawY();

			break;
		case MotionEvent.ACTION_UP:
			// Distance from DOWN to the last MOVE; under 5 px on both axes the gesture counts as a
			// tap.
			int i = (int) (lastRawX - downRawX);
			int j = (int) (lastRawY - downRawY);
			Log.i("msg", "t=" + topMargin + "l=" + leftMargin);
			if (this.tagModels.containsKey(view.getId())) {
				TagModel temp = this.tagModels.get(view.getId());
				if (this.tagModels.containsKey(view.getId())) {
					this.tagModels.remove(view.getId());
				}
				temp.setTopMagin(topMargin);
				temp.setLeftMagin(leftMargin);
				temp.setX(toRatio(leftMargin, parentWidth));
				temp.setY(toRatio(topMargin, parentHeight));
				// Type 3 stores -1; every other type stores the zone of the tag's vertical centre.
				if (tagType == 3) {
					temp.setR(-1);
				} else {
					temp.setR(zoneOf(topMargin + tagHeight / 2));
				}
				this.tagModels.put(view.getId(), temp);
			}
			// a tap without dragging asks to delete the tag
			if (Math.abs(i) < 5 && Math.abs(j) < 5) {
				confirmDelete(view.getId());
			}
			// These resets run after the model update; the next DOWN reads the margins again.
			leftMargin = 0;
			downRawX = lastRawX = 0;
			topMargin = 0;
			downRawY = lastRawY = 0;
			break;
		}
	}

	/**
	 * Bands a y value: 0 up to zoneTop, 2 from zoneBottom plus half of zoneSize, else 1. With
	 * zoneTop 200, zoneBottom 600 and zoneSize 100, y 150 gives 0, y 400 gives 1 and y 650 gives
	 * 2.
	 */
	private int zoneOf(int y) {
		if (y <= zoneTop) {
			return 0;
		}
		if (y >= zoneBottom + zoneSize / 2) {
			return 2;
		}
		return 1;
	}

	/**
	 * Fraction in units of 1/10000, truncated: 300 of 1200 gives 2500; a zero parent gives 0.
	 */
	private int toRatio(int top, int topParent) {
		if (topParent != 0) {
			float ratio = 0.0f;
			ratio = (float) top / (float) topParent;
			Log.i("msg", "s=" + ratio);
			return (int) ((float) (ratio) * 10000f);
		} else {
			return 0;
		}
	}

	private void confirmDelete(int tagId) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("确认删除标签吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new PhotoTagRemoveListener(this, tagId));
		builder.setNegativeButton("取消", new PhotoTagDismissListener(this));
		builder.create().show();

	}

	/**
	 * Acts only when a non-null view is registered under tagid; the model entry is removed along
	 * with it.
	 */
	public void removeTag(int tagid) {
		Log.i("msg", "tagid" + tagid);
		if (tagViews.containsKey(tagid) && tagViews.get(tagid) != null) {
			removeView(tagViews.get(tagid));
			tagViews.remove(tagid);
			if (tagModels.containsKey(tagid)) {
				tagModels.remove(tagid);
			}
			this.requestLayout();
			this.invalidate();
			Log.i("msg", "tagsize" + tagViews.size() + "tagsMapsize" + tagModels.size());
		}
	}

	private ConcurrentHashMap<Integer, TagText> tagViews = new ConcurrentHashMap<Integer, TagText>();
	public ConcurrentHashMap<Integer, TagModel> tagModels = new ConcurrentHashMap<Integer, TagModel>();

	private int tagHeight;

	private int tagBaseWidth;

	private int defaultLeft;

	private int defaultTop;

	/**
	 * defaultLeft and defaultTop persist between calls, so the first tag is centred and later ones
	 * reuse that spot, shifted left only when a wider tag would overrun parentWidth. Example:
	 * parentWidth 1080, gridGap 100 and text 180 px give a 280 px tag at left 400.
	 */
	public void addTag(String content, String textType) {
		final TagText tagText = new TagText(context, content);
		tagText.setBackgroundColor(Color.TRANSPARENT);
		tagText.setId(tagText.hashCode());
		TextView temptextView = new TextView(context);
		int txtWidth = (int) ((temptextView.getPaint().measureText(content) + 0.5f));
		LayoutParams lp = new LayoutParams(tagBaseWidth + txtWidth, tagHeight);
		if (defaultLeft <= 0) {
			defaultLeft = (parentWidth - tagBaseWidth - txtWidth) / 2;

		} else if ((defaultLeft + tagBaseWidth + txtWidth) > parentWidth) {
			defaultLeft = parentWidth - tagBaseWidth - txtWidth;
		}

		if (defaultTop <= 0) {
			defaultTop = (screenHeight - tagHeight) / 2;
		} else if ((defaultTop + tagHeight) > parentHeight) {

			defaultTop = screenHeight - tagHeight;

		}
		lp.topMargin = defaultTop;
		lp.leftMargin = defaultLeft;
		tagText.setLayoutParams(lp);
		addView(tagText);
		tagText.setOnTouchListener(this);
		this.requestLayout();
		this.invalidate();
		tagViews.put(tagText.getId(), tagText);

		TagModel temp = new TagModel();
		temp.setParentH(parentHeight);
		temp.setParentW(BaseApplication.maxTags);
		temp.setLeftMagin(defaultLeft);
		temp.setTopMagin(defaultTop);
		temp.setX(toRatio(defaultLeft, BaseApplication.maxTags));
		temp.setY(toRatio(defaultTop, parentHeight));
		if (tagType == 3) {
			temp.setR(-1);
		} else {
			temp.setR(zoneOf(defaultTop + tagHeight / 2));
		}
		temp.setContentTxt(content);
		temp.setSeltW(txtWidth + tagBaseWidth);
		temp.setTextType(textType);
		tagModels.put(tagText.getId(), temp);
		Log.i("msg", "add" + tagText.getId() + " tagsize" + tagViews.size()
				+ "tagsMapsize" + tagModels.size());
	}

	/**
	 * Joins "textType,contentTxt" for each model with "|" and cuts the trailing bar, e.g.
	 * "a,hello|b,world". Order follows map iteration, not insertion, and a null model leaves an
	 * empty segment.
	 */
	public String getMapString() {
		String tagstr = "";
		Log.i("msg", "tagsMap" + tagModels.size());
		for (Map.Entry<Integer, TagModel> item : tagModels.entrySet()) {
			TagModel tempTagModel = item.getValue();
			String tempStr = "";
			if (tempTagModel != null) {
				String contentTxt = tempTagModel.getContentTxt();
				String textType = tempTagModel.getTextType();
				tempStr += textType + "," + contentTxt;
			}
			tagstr += tempStr + "|";
		}
		Log.i("msg", "tagstr" + tagstr);
		if (tagstr.endsWith("|")) {
			int t = tagstr.lastIndexOf("|");
			if (t > 0) {
				tagstr = tagstr.substring(0, t);
			}
		}
		return tagstr;
	}

	/**
	 * Returning true consumes DOWN, which lets MOVE and UP for the same gesture reach handleTouch.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent ev) {
		this.handleTouch(ev, view);
		return true;
	}
}
