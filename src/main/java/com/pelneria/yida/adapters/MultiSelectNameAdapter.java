/*
 * Builds a three-column grid of name cells, each a rounded frame with a preview image and a
 * caption, in which any number of names can be selected. Cell views are made in code once and
 * reused through MultiNameViewHolder. Each bind restyles the cell from selectedNames and attaches
 * a MultiSelectClickListener that adds or removes that name in the same list. Selection is tracked
 * by name text, so items with equal names select together.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.NameModel;
import com.pelneria.yida.myactivitys.FadeInBitmapCallback;
import com.pelneria.yida.widgets.RoundBgView;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectNameAdapter extends BaseAdapter {

	public interface SelectionListener {
	}

	private List<NameModel> names = new ArrayList<NameModel>();
	private Context context;
	private SelectionListener listener;

	private int screenWidth;
	private int screenHeight;
	private int spacing;
	private int padding;
	private int gap;

	private int itemWidth;
	private int itemHeight;
	private int leftOffset;
	private int imageHeight;
	private int imageWidth;
	private int imageLeftOffset;
	private int imageTopOffset;
	private int textSize;
	private int normalTextColor;
	private int selectedTextColor;

	private BitmapUtils imageLoader;
	private MultiNameViewHolder selectedHolder;
	/**
	 * Package-private so MultiSelectClickListener can change it directly; it starts empty and can
	 * be replaced, even by null, through setSelectedNames.
	 */
	List<String> selectedNames = new ArrayList<String>();

	public MultiSelectNameAdapter(Context context) {
		this.context = context;
		initLayoutValues();
	}

	/**
	 * Derives all cell geometry from screen metrics held in BaseApplication. With a 1080 px screen
	 * and padding 10, itemWidth = (1080 - 60) / 3 = 340, imageWidth is 170 and imageHeight is 170
	 * * 4 / 3 = 226. imageLeftOffset is (340 - 170) / 2 + 10 = 95, which centres the image in the
	 * frame.
	 */
	private void initLayoutValues() {
		screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.screenHeightPx;
        spacing = BaseApplication.gridGap;
		padding = BaseApplication.spacing;

		gap =  spacing*1;
		itemWidth = (screenWidth - padding * 6) / 3 ;
		leftOffset = padding;
		if (leftOffset < 0) {
			leftOffset = 0;
		}
		imageWidth = itemWidth/2;
		imageHeight = imageWidth * 4 / 3;
		imageLeftOffset = (itemWidth - imageWidth)/2 + leftOffset;
		imageTopOffset = spacing;
		// The frame is one spacing taller than the image, which leaves the strip below it for the
		// caption; getView places the caption at topMargin imageHeight with height spacing.
		itemHeight = imageHeight + spacing;
		textSize = (int) BaseApplication.baseTextSize;
		// Keeps twelve times the text size within itemWidth; for itemWidth 340, any base size
		// above 28 px becomes 340 / 12 = 28.
		if(textSize*12>itemWidth)
		{
			textSize = itemWidth/12;
		}
		normalTextColor = context.getResources().getColor(R.color.black_ff333333);
		selectedTextColor = context.getResources().getColor(R.color.blue_ff64C8C8);

		imageLoader = com.galmera.siglematchcontrolview.BitmapHelp.getBitmapUtils(context.getApplicationContext());
	}


	public List<String> getSelectedNames() {
		return selectedNames;
	}

	/**
	 * Both color setters run from getView on bind and from MultiSelectClickListener on tap, so the
	 * two paths render a selected cell the same way.
	 */
	public void setNameTextColor(TextView textView, boolean isSelected) {
		try {
			if (isSelected) {
				textView.setTextColor(selectedTextColor);
			} else {
				textView.setTextColor(normalTextColor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setOnNameClickListener(SelectionListener listener) {
		this.listener = listener;
	}

	public void setSelectedHolder(MultiNameViewHolder holder) {
		this.selectedHolder = holder;
	}

	/**
	 * Selected frames get a translucent tint and unselected ones opaque white, the same white
	 * getView gives a new frame.
	 */
	public void setBackgroundSelected(RoundBgView background, boolean isSelected) {
		try {
			if (isSelected) {
				background.setBgColor(0x6064c8c8);
			} else {
				background.setBgColor(0xffffffff);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps the caller's list by reference and does not refresh, so visible cells restyle only
	 * when they are next bound.
	 */
	public void setSelectedNames(List<String> items) {
		this.selectedNames = items;
	}

	/**
	 * Replaces the item list and refreshes the grid; getCount reads the list's size, so items must
	 * not be null.
	 */
	public void setNames(List<NameModel> items) {
		this.names = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class MultiNameViewHolder {
		RoundBgView background;
		ImageView image;
		TextView nameText;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MultiNameViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new MultiNameViewHolder();
			RelativeLayout cellContainer = new RelativeLayout(context);
			convertView = cellContainer;
			/***
			 * AbsListView.LayoutParams extends ViewGroup.LayoutParams;
			 * 列表项的 LayoutParams 须为 AbsListView.LayoutParams。
			 * */
			AbsListView.LayoutParams cellLayoutParams = new AbsListView.LayoutParams(screenWidth/3,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// Each cell is a third of the screen wide, for example 360 px at 1080, and holds a 340
			// px frame offset by padding.
			cellContainer.setLayoutParams(cellLayoutParams);

			RoundBgView frameView = new RoundBgView(context);
			frameView.setId(10010);
			frameView.setBgColor(0xffffffff);
			RelativeLayout.LayoutParams frameLayoutParams = new RelativeLayout.LayoutParams(itemWidth,itemHeight);
			frameLayoutParams.leftMargin = leftOffset;
			frameView.setLayoutParams(frameLayoutParams);
			cellContainer.addView(frameView);

			ImageView previewImage = new ImageView(context);
			RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(imageWidth,imageHeight);
			imageLayoutParams.leftMargin = imageLeftOffset;
			previewImage.setLayoutParams(imageLayoutParams);
			previewImage.setPadding(1, 1, 1, 1);
			previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			cellContainer.addView(previewImage);

			TextView nameTextView = new TextView(context);
			nameTextView.setId(10010013);
			RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(itemWidth,spacing);
			textLayoutParams.leftMargin = leftOffset;
			textLayoutParams.topMargin = imageHeight;
			nameTextView.setLayoutParams(textLayoutParams);
			nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			nameTextView.setGravity(Gravity.CENTER);
			nameTextView.setTextColor(normalTextColor);
			nameTextView.setPadding(padding, padding/2, padding, padding/2);
			cellContainer.addView(nameTextView);
			viewHolder.nameText = nameTextView;
			viewHolder.background = frameView;
			viewHolder.image = previewImage;
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (MultiNameViewHolder) convertView.getTag();
		}

		try {
			if (names.size() > 0) {
				NameModel nameItem = names.get(position);
				if (nameItem != null) {
					String itemName = nameItem.getName();

					// Each bind sets both colors explicitly, so a recycled view does not carry
					// over the selection style of the item it showed before.
					if(selectedNames!=null) {
						if (selectedNames.contains(itemName)) {
							setSelectedHolder(viewHolder);
							setNameTextColor(viewHolder.nameText, true);
							setBackgroundSelected(viewHolder.background, true);
						} else {
							setNameTextColor(viewHolder.nameText, false);
							setBackgroundSelected(viewHolder.background, false);
						}
					}

					viewHolder.nameText.setText(itemName);
					String imagePath = nameItem.getImage();
					if (!TextUtils.isEmpty(imagePath)) {
						  String thumbnailUrl = imagePath+"@"+imageWidth+"w_1x.png";
					 	  imageLoader.display(viewHolder.image, thumbnailUrl, new FadeInBitmapCallback());
					}
					// A new listener on every bind ties the cell to its current name, since a
					// recycled view may now show a different one.
					convertView.setOnClickListener(new MultiSelectClickListener(this, itemName));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
