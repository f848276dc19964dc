/*
 * Tracks a three-tab header and scrolls its own content with a Scroller. setPageStyle turns a page
 * index into a pixel offset for bgBar and recolours the tabs through setBarTvStyle, while
 * computeScroll steps any running Scroller animation one frame at a time. Measuring hands the
 * parent's specs straight to every child, and layout leaves each child where it already is.
 */
package com.pelneria.yida.widgets;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;
import android.widget.TextView;

public class MyScrollViewGroup extends ViewGroup {
	private Scroller scroller;

	private static String TAG = "Multi0ViewGroup";

	public static int swipeVelocityThreshold = 600;

	private int selectedColor,normalColor;
	private TextView tvTab0,tvTab1,tvTab2;

	private MyTextBgViewBar bgBar;

	private int pageWidth;

	/**
	 * Gives the selected colour to the tab at curTabPose (0, 1 or 2) and the normal colour to the
	 * other two; any other value leaves all three colours unchanged.
	 */
	private void setBarTvStyle(int curTabPose){
		switch (curTabPose) {
			case 0:{
				tvTab0.setTextColor(selectedColor);
				tvTab1.setTextColor(normalColor);
				tvTab2.setTextColor(normalColor);
				break;
			}
			case 1:{
				tvTab0.setTextColor(normalColor);
				tvTab1.setTextColor(selectedColor);
				tvTab2.setTextColor(normalColor);
				break;
			}
			case 2:{
				tvTab0.setTextColor(normalColor);
				tvTab1.setTextColor(normalColor);
				tvTab2.setTextColor(selectedColor);
				break;
			}
			default:
				break;
		}
	}

	private void setPageStyle(int page){

			// The bar offset is a whole number of page widths: pageWidth 360 and page 2 give 720.
			int curScrollX = pageWidth*page;

		setBarTvStyle(page);
		bgBar.setOffset(curScrollX);

	}

	@Override
	public void computeScroll() {
		// Each frame copies the Scroller's position into the view scroll and asks for another
		// frame until the animation finishes; with no Scroller nothing moves.
		if(scroller != null && scroller.computeScrollOffset()){
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}else{
			Log.i(TAG, "have done the scoller -----");
		}
	}


	public MyScrollViewPage getSvp() {
		return svp;
	}


    public interface GroupListener {
    	
    }
    
    private GroupListener listener;
    public MyScrollViewPage svp;


	@Override
	protected void onLayout(boolean arg0, int l, int t, int r, int b) {
		
		Log.i(TAG, "--- start onLayout --");
		final int childCount = getChildCount();

		for (int i = 0; i < childCount; i++) {
			final View childView = getChildAt(i);


			// Each child keeps its current position and takes its measured size, so this group never
			// moves its children itself.
			childView.layout(childView.getLeft(), childView.getTop(), childView.getLeft() + childView.getMeasuredWidth(), childView.getTop() + childView.getMeasuredHeight());


		}

		
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int height = MeasureSpec.getSize(heightMeasureSpec);
		
		
		
		final int childCount = getChildCount();

		for (int i = 0; i < childCount; i++) {
			final View childView = getChildAt(i);

			childView.measure(widthMeasureSpec, heightMeasureSpec);

		}
		setMeasuredDimension(width, height);

		
	}



	public void setMyScrollViewGroupListener(GroupListener listener) {
		this.listener = listener;
	}

	protected MyScrollViewGroup() {
		super(null);
	}

}
