/*
 * Builds the bottom button bar for one item, choosing its children by the layout type passed to
 * the four-argument constructor. Types 10, 11 and 12 get a row of three columns, each with a count
 * text above an icon. Type 1 gets a single image view. Every other type gets a publish text, plus
 * a second text when the type is 2. Every type then gets a delete image and a text anchored to the
 * right edge, and getters let callers fill and show these views.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;

/**
 * 单个item底部的按钮栏view
 */
public class ClothBtmLayout extends RelativeLayout {
	/**
	 * Kept so that initViews can create child views after the constructor has stored the sizing
	 * values.
	 */
	private Context context;// 当前上下文

	// ======================== 对应于item中分块的view ========================

	/** 赞、浏览、评论等的图标与文字 **/
	private ImageView likeIv,showIv,cmmtIv,liveIv,delIv;
	private TextView likeTv,showTv,cmmtTv,fbTv,ycTv,delTv;
	/**
	 * Set only by the four-argument constructor and read once by initViews to choose which
	 * children are built; views from branches not taken stay null.
	 */
	private int type;// 布局类型

	/**
	 * totalWidth and itemSize come from the caller, while screenWidth and columnWidth are derived
	 * from BaseApplication.gridGap in the constructor.
	 */
	private int totalWidth,itemSize,screenWidth,columnWidth;

	/**
	 * 构造
	 *
	 * @param context
	 */
	public ClothBtmLayout(Context context) {
		// This constructor builds no children, so every getter returns null until a setter
		// supplies a view.
		super(context);
		this.context = context;
	}

	/**
	 * 构造
	 *
	 */
	public ClothBtmLayout(Context context,int type, int totalWidth, int itemSize) {
		super(context);
		this.context = context;
		this.type = type;
		this.totalWidth = totalWidth;
		this.itemSize = itemSize;

		// These two fields must be set before initViews runs, because every icon, text and column
		// size is computed from them; for example, a gridGap of 50 gives a columnWidth of 50*3/5 =
		// 30.
		screenWidth = BaseApplication.gridGap;
		columnWidth = screenWidth * 3 / 5;

		initViews();
	}

	/**
	 * （初始化各部件）
	 */
	private void initViews() {
		// With screenWidth 50, iconSize is (int)17.99 = 17. The text height casts before halving:
		// (int)31.5 = 31, and 31/2 = 15.
		int iconSize=(int)(screenWidth*0.36f);
		int txtSize=(int)(screenWidth*0.63f)/2;

		// The outer row is columnWidth*3 wide, so it fits exactly the three columnWidth-wide
		// columns added below, offset from the left edge by BaseApplication.spacing.
		if(type==10 || type==11 || type==12){
			LinearLayout layout=new LinearLayout(context);
			RelativeLayout.LayoutParams params=ViewHelper.createRelativeLayoutParams(columnWidth*3, itemSize);
			params.leftMargin=BaseApplication.spacing;
			layout.setLayoutParams(params);
			addView(layout);

			LinearLayout likeLayout=new LinearLayout(context);
			likeLayout.setLayoutParams(ViewHelper.createLinearLayoutParams(columnWidth, itemSize));
			likeLayout.setOrientation(LinearLayout.VERTICAL);
			likeLayout.setGravity(Gravity.CENTER);
			layout.addView(likeLayout);
			// INVISIBLE rather than GONE keeps each column's slot, so showing one column later
			// does not shift the others.
			likeLayout.setVisibility(INVISIBLE);

			likeTv=new TextView(context);
			LinearLayout.LayoutParams params1=ViewHelper.createLinearLayoutParams(columnWidth, txtSize);
			likeTv.setLayoutParams(params1);
			likeTv.setTextColor(getResources().getColor(R.color.black_30_3d3d3d));
			likeTv.setText("0000");
			likeTv.setGravity(Gravity.CENTER);
			likeTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.ratioX);
			likeLayout.addView(likeTv);

			likeIv=new ImageView(context);
			LinearLayout.LayoutParams params2=ViewHelper.createLinearLayoutParams(iconSize, iconSize);
			likeIv.setLayoutParams(params2);
			likeIv.setImageResource(R.drawable.iv_like_black);
			likeIv.setScaleType(ScaleType.FIT_CENTER);
			likeLayout.addView(likeIv);

			LinearLayout showLayout=new LinearLayout(context);
			showLayout.setLayoutParams(ViewHelper.createLinearLayoutParams(columnWidth, itemSize));
			showLayout.setOrientation(LinearLayout.VERTICAL);
			showLayout.setGravity(Gravity.CENTER);
			layout.addView(showLayout);
			showLayout.setVisibility(INVISIBLE);

			showTv=new TextView(context);
			LinearLayout.LayoutParams params3=ViewHelper.createLinearLayoutParams(columnWidth, txtSize);
			showTv.setLayoutParams(params3);
			showTv.setTextColor(getResources().getColor(R.color.black_30_3d3d3d));
			showTv.setText("0000");
			showTv.setGravity(Gravity.CENTER);
			showTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.ratioX);
			showLayout.addView(showTv);

			showIv=new ImageView(context);
			LinearLayout.LayoutParams params4=ViewHelper.createLinearLayoutParams(iconSize, iconSize);
			showIv.setLayoutParams(params4);
			showIv.setImageResource(R.drawable.iv_show_black);
			showIv.setScaleType(ScaleType.FIT_CENTER);
			showLayout.addView(showIv);

			LinearLayout cmmtLayout=new LinearLayout(context);
			cmmtLayout.setLayoutParams(ViewHelper.createLinearLayoutParams(columnWidth, itemSize));
			cmmtLayout.setOrientation(LinearLayout.VERTICAL);
			cmmtLayout.setGravity(Gravity.CENTER);
			layout.addView(cmmtLayout);
			cmmtLayout.setVisibility(INVISIBLE);

			cmmtTv=new TextView(context);
			LinearLayout.LayoutParams params5=ViewHelper.createLinearLayoutParams(columnWidth, txtSize);
			cmmtTv.setLayoutParams(params5);
			cmmtTv.setTextColor(getResources().getColor(R.color.black_30_3d3d3d));
			cmmtTv.setText("0000");
			cmmtTv.setGravity(Gravity.CENTER);
			cmmtTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.ratioX);
			cmmtLayout.addView(cmmtTv);

			cmmtIv=new ImageView(context);
			LinearLayout.LayoutParams params6=ViewHelper.createLinearLayoutParams(iconSize, iconSize);
			cmmtIv.setLayoutParams(params6);
			cmmtIv.setScaleType(ScaleType.FIT_CENTER);
			cmmtIv.setImageResource(R.drawable.iv_cmmt_black);
			cmmtLayout.addView(cmmtIv);

		}else if(type==1){
			liveIv=new ImageView(context);
			RelativeLayout.LayoutParams params=ViewHelper.createRelativeLayoutParams(itemSize, itemSize);
			liveIv.setLayoutParams(params);
			liveIv.setScaleType(ScaleType.FIT_CENTER);
			liveIv.setImageResource(R.drawable.iv_love);
			// A padding of a fifth on every side shrinks the drawn image; with an itemSize of 60,
			// 12px on each side leaves a 36px square for the drawable.
			liveIv.setPadding(itemSize/5,itemSize/5,itemSize/5,itemSize/5);
			addView(liveIv);
			liveIv.setVisibility(INVISIBLE);
		}else{
			// Splits the width left of the right-hand square into two equal text slots; a
			// totalWidth of 300 and itemSize of 60 give 120 each.
			int txtW=(totalWidth-itemSize)/2;
			fbTv=new TextView(context);
			RelativeLayout.LayoutParams params1=ViewHelper.createRelativeLayoutParams(txtW, itemSize);
			fbTv.setLayoutParams(params1);
			fbTv.setTextColor(getResources().getColor(R.color.black_30_3d3d3d));
			fbTv.setText(getResources().getString(R.string.publish_txt));
			fbTv.setGravity(Gravity.CENTER);
			fbTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
			addView(fbTv);

			if(type==2){
				ycTv=new TextView(context);
				RelativeLayout.LayoutParams params2=ViewHelper.createRelativeLayoutParams(txtW, itemSize);
				// The left margin equal to txtW places this text directly after fbTv, in the
				// second slot.
				params2.leftMargin=txtW;
				ycTv.setLayoutParams(params2);
				ycTv.setTextColor(getResources().getColor(R.color.black_30_3d3d3d));
				ycTv.setText(getResources().getString(R.string.yc_txt));
				ycTv.setGravity(Gravity.CENTER);
				ycTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
				addView(ycTv);
				ycTv.setVisibility(INVISIBLE);
			}
		}

		// No image is set on this view here; callers reach it through getDelIv.
		delIv=new ImageView(context);
		RelativeLayout.LayoutParams params7=ViewHelper.createRelativeLayoutParams(itemSize, itemSize);
		params7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		delIv.setLayoutParams(params7);
		delIv.setScaleType(ScaleType.FIT_CENTER);
		delIv.setPadding(itemSize/5,itemSize/5,itemSize/5,itemSize/5);
		addView(delIv);

		// Recomputed here because the earlier txtW is scoped to the else branch, and this code
		// runs for every type.
		int txtW=(totalWidth-itemSize)/2;
		delTv=new TextView(context);
		RelativeLayout.LayoutParams params8=ViewHelper.createRelativeLayoutParams(txtW, itemSize);
		// Both delIv and delTv are aligned to the parent's right edge, so they occupy the same
		// area. delTv is added later, so it is drawn above delIv.
		params8.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		delTv.setLayoutParams(params8);
		delTv.setTextColor(getResources().getColor(R.color.black_30_3d3d3d));
		delTv.setText(getResources().getString(R.string.publish_txt));
		delTv.setGravity(Gravity.CENTER);
		delTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
		// Only type 12 gets the 收藏 label; every other type, including those with no columns, gets
		// 删除.
		if(type==12){
			delTv.setText("收藏");
		}else{
			delTv.setText("删除");
		}
		addView(delTv);
	}

	public ImageView getCmmtIv() {
		return cmmtIv;
	}

	public TextView getCmmtTv() {
		return cmmtTv;
	}

	public ImageView getDelIv() {
		return delIv;
	}

	public TextView getDelTv() {
		return delTv;
	}

	public TextView getFbTv() {
		return fbTv;
	}

	public ImageView getLikeIv() {
		return likeIv;
	}

	public TextView getLikeTv() {
		return likeTv;
	}

	public ImageView getLiveIv() {
		return liveIv;
	}

	public ImageView getShowIv() {
		return showIv;
	}

	public TextView getShowTv() {
		return showTv;
	}

	public TextView getYcTv() {
		return ycTv;
	}

	/**
	 * Each setter only replaces the field reference. The view it replaces stays in the hierarchy,
	 * and the new view is not added as a child.
	 */
	public void setCmmtIv(ImageView cmmtIv) {
		this.cmmtIv = cmmtIv;
	}

	public void setCmmtTv(TextView cmmtTv) {
		this.cmmtTv = cmmtTv;
	}

	public void setDelIv(ImageView delIv) {
		this.delIv = delIv;
	}

	public void setDelTv(TextView delTv) {
		this.delTv = delTv;
	}

	public void setFbTv(TextView fbTv) {
		this.fbTv = fbTv;
	}

	public void setLikeIv(ImageView likeIv) {
		this.likeIv = likeIv;
	}

	public void setLikeTv(TextView likeTv) {
		this.likeTv = likeTv;
	}

	public void setLiveIv(ImageView liveIv) {
		this.liveIv = liveIv;
	}

	public void setShowIv(ImageView showIv) {
		this.showIv = showIv;
	}

	public void setShowTv(TextView showTv) {
		this.showTv = showTv;
	}

	public void setYcTv(TextView ycTv) {
		this.ycTv = ycTv;
	}

}
