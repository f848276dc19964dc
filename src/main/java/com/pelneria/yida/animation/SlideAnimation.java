/*
 * Slides a view inside a LinearLayout by changing its bottom margin over 300 ms. A view whose
 * bottom margin is zero moves to a negative margin equal to its height and is then hidden. A view
 * with any other margin moves back to zero. The constructor reads the height and margins only
 * once, so a view with a height of 0 does not move.
 */
package com.pelneria.yida.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class SlideAnimation extends Animation {
	private View animatedView = null;
	private LinearLayout.LayoutParams layoutParams = null;
	private int startMargin = 0;
	private int endMargin = 0;
	public SlideAnimation(View view) {
		prepare(view, 300);
	}

	private void prepare(View view, int duration) {       
        try {
			setDuration(duration);
			this.animatedView = view;
			layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
			startMargin = layoutParams.bottomMargin;
			// A zero margin means the view is fully shown, so it collapses. Any other margin means
			// it reopens to 0.
			if(startMargin == 0){
				endMargin = 0-view.getHeight();
			}else{
				endMargin = 0;
			}
			view.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		try {
			if (interpolatedTime < 1.0f) {   
                // For example, with a start margin of 0 and a height of 200 the end margin is
                // -200, so at 0.25 the margin is -50.
                layoutParams.bottomMargin = startMargin + (int) ((endMargin - startMargin) * interpolatedTime);   
                animatedView.requestLayout();   
            } else {   
                layoutParams.bottomMargin = endMargin; 
                animatedView.requestLayout();  
                // Only a collapse hides the view. An expand leaves it VISIBLE, as set in prepare.
                if(endMargin!=0){
                	animatedView.setVisibility(View.GONE);
                }
            }
		} catch (Exception e) {
			e.printStackTrace();
		}   
	}
}
