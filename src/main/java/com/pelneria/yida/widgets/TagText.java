/*
 * Builds a tag from child views created in code: a pulsing lamp, a head image, a text body and an
 * end image. All sizes come from one square side of half BaseApplication.gridGap and from the
 * measured width of the text. onLayout places the children in one row using only those two
 * numbers. The glow image inside the lamp runs an endless scale-and-fade pulse that starts during
 * construction.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;

public class TagText extends ViewGroup {
	public ImageView headView; // 最左边半圆
	public ImageView endView; // 最右边半圆
	public ImageView coreView; // 灯芯
	public ImageView glowView; // 发光圈
	public RelativeLayout bodyLayout; // 中间文字部分
	public RelativeLayout lampLayout; // 整个灯

	private AnimationSet pulseAnimation; // 闪动动画
	private Context context;
	private String content; // 文本内容
	/**
	 * Also the height of every piece; it is derived from BaseApplication.gridGap in initViews.
	 */
	private int squareSize; // 灯正方形部分的边长
	private int textWidth; // 灯长方形部分的总长
	
	public TagText(Context context) {
		super(context);
		this.context = context;
		this.content = "";
		initViews();
	}
	public TagText(Context context, String content){
		super(context);
		this.context = context;
		this.content = content;
		initViews();
	}
	
	private void initViews(){
		Paint p;
		TextView tv;
		squareSize = BaseApplication.gridGap / 2;
		
		// The TextView is created first only so its Paint can measure the content; it is added to
		// bodyLayout further down.
		tv = new TextView(context);
		tv.setText(content);
		p = tv.getPaint();
		// Width is rounded to the nearest pixel; the one-argument constructor sets content to an
		// empty string before measuring.
		textWidth = (int) (p.measureText(content) + 0.5f);
		
		headView = new ImageView(context);
		headView.setScaleType(ScaleType.FIT_XY);
		headView.setImageResource(R.drawable.min_tag_left_head);
		addView(headView);
		
		lampLayout = new RelativeLayout(context);
		// Added after headView, so the lamp is drawn over the part of the head that overlaps it in
		// onLayout.
		addView(lampLayout, squareSize, squareSize);
		
		glowView = new ImageView(context);
		glowView.setScaleType(ScaleType.FIT_XY);
		glowView.setImageResource(R.drawable.dicbg);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(squareSize, squareSize);
		glowView.setLayoutParams(params);
		lampLayout.addView(glowView);
		
		coreView = new ImageView(context);
		// CENTER keeps the core drawable at its own size in the middle of the square, while the
		// glow behind it is stretched by FIT_XY.
		coreView.setScaleType(ScaleType.CENTER);
		coreView.setImageResource(R.drawable.dic);
		params = new RelativeLayout.LayoutParams(squareSize, squareSize);
		coreView.setLayoutParams(params);
		lampLayout.addView(coreView);
		
		tv.setGravity(Gravity.CENTER_VERTICAL);

		bodyLayout = new RelativeLayout(context);
		bodyLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.min_tag_left_body));
		// The body is exactly as wide as the measured text, so the text gets no horizontal
		// padding.
		addView(bodyLayout, textWidth, squareSize);
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(textWidth, squareSize);
		tv.setLayoutParams(lp);
		tv.setBackgroundColor(0);
		bodyLayout.addView(tv);
		
		endView = new ImageView(context);
		endView.setScaleType(ScaleType.FIT_XY);
		endView.setImageResource(R.drawable.min_tag_left_end);
		addView(endView, squareSize, squareSize);
		playPulse();
	}
	
	/**
	 * 启动灯亮动画
	 */
	public void playPulse(){
		// A new set is built on each call, and its scale and fade share one interpolator.
		pulseAnimation = new AnimationSet(true);
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setRepeatCount(Animation.INFINITE);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		alphaAnimation.setRepeatCount(Animation.INFINITE);
		pulseAnimation.addAnimation(scaleAnimation);
		pulseAnimation.addAnimation(alphaAnimation);
		// The duration set on the AnimationSet applies to both children. Every second the glow
		// grows from nothing to full size around its centre while fading from opaque to clear.
		pulseAnimation.setDuration(1000);
		glowView.startAnimation(pulseAnimation);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Worked row for squareSize 40: lamp 0..40, head 30..50 (overlapping the lamp by 10), body
		// 50..50+textWidth, end 50+textWidth..70+textWidth; every piece is 40 tall.
		headView.layout(squareSize - squareSize / 4, 0, squareSize - squareSize / 4 + (squareSize / 2),  squareSize); // 最左边的半圆
		lampLayout.layout(0, 0, squareSize,  squareSize); // 整个灯
		bodyLayout.layout(squareSize - squareSize / 4 + (squareSize / 2), 0, squareSize - squareSize / 4 +  (squareSize / 2) + textWidth, squareSize); // 灯长方向部分
		endView.layout(squareSize - squareSize / 4 + (squareSize / 2) + textWidth, 0, squareSize - squareSize / 4 + squareSize + textWidth, squareSize); // 最右边的半圆
	}
	/**
	 * Passes its own measure specs unchanged to every child and takes the spec sizes as its own
	 * size; onLayout sets the children's final bounds whatever they measure.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int wmsize = MeasureSpec.getSize(widthMeasureSpec);
		int hmsize = MeasureSpec.getSize(heightMeasureSpec);
		int childCount = getChildCount();
		for(int i = 0; i < childCount; i ++){
			View v = getChildAt(i);
			v.measure(widthMeasureSpec, heightMeasureSpec);
		}
		setMeasuredDimension(wmsize, hmsize);
	}
}
