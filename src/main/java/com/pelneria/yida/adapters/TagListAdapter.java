/*
 * Supplies a ListView with one fixed-height row per tag, each a FrameLayout holding a vertically
 * centred label and a one-pixel divider. Sizes and colours are computed once in the constructor
 * from BaseApplication metrics. getView builds a row's views on first use and reuses them through
 * a holder kept in the view's tag. Tags whose flag equals "selected" are drawn in a dimmer colour
 * and cannot be clicked; the rest send clicks through TagClickListener to the callback set with
 * setListener.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.FashClubTagModel;
import com.pelneria.yida.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class TagListAdapter extends BaseAdapter {
	private Context context;
	private List<FashClubTagModel> tags = new ArrayList<FashClubTagModel>();
	private int screenWidth;// 屏幕宽度
	private int screenHeight;// 屏幕高度
	private int density;
	private int spacing;
	private int tagWidth;
	private int textColor;
	private int selectedColor;
	private int dividerColor;
	public TagListAdapter(Context context) {
		this.context = context;
		initDimensions();

	}

	private void initDimensions() {
		// 获取屏幕尺寸
		screenWidth = BaseApplication.screenWidth;
		screenHeight = BaseApplication.screenHeight;
		density = BaseApplication.itemHeight;
		spacing = BaseApplication.spacing;
		// Together with the two-spacing left margin used below, this leaves two spacings free on
		// each side: with a 1080-pixel screen and spacing 20 the label is 1000 wide.
		tagWidth=screenWidth - spacing * 4;
		
		textColor=context.getResources().getColor(R.color.black_ff333333);
		selectedColor=context.getResources().getColor(R.color.black_20_9a9a9a);
		dividerColor=context.getResources().getColor(R.color.gray_ffe5e5e5);
	
	}

	/**
	 * Package-private so TagClickListener can read it when a label is tapped; while it is null,
	 * taps do nothing.
	 */
	TagClickCallback listener;

	public void setListener(TagClickCallback listener) {
		this.listener = listener;
	}

	/**
	 * Keeps the caller's list reference and redraws; passing null makes getCount throw.
	 */
	public void setTags(List<FashClubTagModel> tags) {
		this.tags = tags;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tags.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		TagViewHolder holder;
		if (view == null) {
			holder = new TagViewHolder();
			
			
			view = new FrameLayout(this.context);
			// Each row is itemHeight pixels tall, the same value used for the label height and for
			// the divider offset.
			AbsListView.LayoutParams lp=new AbsListView.LayoutParams(screenWidth,
					density);
			FrameLayout frameLayout=(FrameLayout) view;
			frameLayout.setLayoutParams(lp);
			
			TextView label=new TextView(this.context);
			FrameLayout.LayoutParams lp1=new FrameLayout.LayoutParams(tagWidth,
					density);
			lp1.leftMargin=spacing*2;
			label.setLayoutParams(lp1);
			label.setGravity(Gravity.CENTER_VERTICAL);
			// BaseApplication.offsetX is used as the text size in pixels.
			label.setTextSize(TypedValue.COMPLEX_UNIT_PX,BaseApplication.offsetX);
			frameLayout.addView(label);
			
			// divider line along the bottom edge of the row
			View dividerView=new View(this.context);
			FrameLayout.LayoutParams lp2=new FrameLayout.LayoutParams(tagWidth,
					1);
			lp2.leftMargin=spacing*2;
			// With itemHeight 100 the top margin is 99, so the one-pixel line fills the row's last
			// pixel row.
			lp2.topMargin=density-1;
			dividerView.setLayoutParams(lp2);
			dividerView.setBackgroundColor(dividerColor);
			frameLayout.addView(dividerView);
			
			holder.label=label;
			

			view.setTag(holder);
		} else {
			holder = (TagViewHolder) view.getTag();
		}

		try {
			// An empty list skips binding, and the unfilled row is returned.
			if (tags.size() > 0) {
				FashClubTagModel model = tags.get(position);
				if (model != null) {
					String flag = model.getLabel_flag();
					model.getLabel_id();
					String label_name = model.getLabel_name();
					holder.label.setText(label_name);
					// A selected tag is greyed out and no new click listener is attached. Any
					// listener left on a recycled view from an earlier unselected row is cleared.
					if(ViewHelper.isEqualNonEmpty(flag, "selected")){
						holder.label.setTextColor(selectedColor);
						holder.label.setOnClickListener(null);
					}else{
						holder.label.setTextColor(textColor);					
						// The listener goes on the label, not the row, so a tap in the left margin
						// does nothing.
						holder.label.setOnClickListener(new TagClickListener(this, position, model));
					}
				}
			}
		} catch (Exception e) {

			// Any exception while binding is only printed, and the row is returned as it stands.
			e.printStackTrace();
		}

		return view;
	}

	public interface TagClickCallback {
		public void onTagClick(int _position, FashClubTagModel tagModel);
	}

	class TagViewHolder {
		public TextView label;

	}

}
