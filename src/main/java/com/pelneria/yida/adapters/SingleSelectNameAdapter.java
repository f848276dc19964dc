/*
 * Builds a two-column grid of name cells, each a rounded frame with a caption strip on top and a
 * preview image below, with a single selected name. getView creates the cell views in code once,
 * reuses them through SingleNameViewHolder, and on each bind colors the caption by comparing the
 * item's name with selectedName. Taps are not handled here: each cell gets a
 * NameItemClickListener3 that reports the tap to the caller's NameClickListener, which decides the
 * new selection.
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
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.RoundBgView;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class SingleSelectNameAdapter extends BaseAdapter {

	public interface NameClickListener {
		void onNameClick(View view, int position, NameModel model, String key);
	}

	private List<NameModel> names = new ArrayList<NameModel>();
	private Context context;
	/**
	 * Package-private so NameItemClickListener3 can reach it; null until setOnNameClickListener is
	 * called.
	 */
	NameClickListener listener;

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
	/**
	 * Holds the most recently bound cell whose name matched selectedName; it may point at a view
	 * that has since been recycled for another item.
	 */
	private SingleNameViewHolder selectedHolder;
	private String selectedName;

	public SingleSelectNameAdapter(Context context) {
		this.context = context;
		initLayoutValues();
	}

	/**
	 * Centres one item in each half of the screen. For 1080 px and padding 10, itemWidth = (1080 -
	 * 20) * 2 / 5 = 424 and leftOffset = (530 - 424) / 2 = 53. imageHeight is 424 * 4 / 3 = 565,
	 * and the frame adds spacing for the caption strip.
	 */
	private void initLayoutValues() {
		screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.screenHeightPx;
        spacing = BaseApplication.gridGap;
		padding = BaseApplication.spacing;

		gap =  spacing*1;
		itemWidth = (screenWidth - padding * 2) * 2/5 ;
		leftOffset = ((screenWidth-padding*2)/2 - itemWidth) / 2;
		// Only negative when padding exceeds half the screen width.
		if (leftOffset < 0) {
			leftOffset = 0;
		}
		itemHeight = itemWidth * 4 / 3 + spacing;
		imageHeight = itemWidth * 4 / 3;
		imageWidth = itemWidth;
		imageLeftOffset = leftOffset;
		imageTopOffset = spacing;
		textSize = (int) BaseApplication.baseTextSize;
		// Keeps twelve times the text size within itemWidth; for 424 px, the size is at most 35
		// px.
		if(textSize*12>itemWidth)
		{
			textSize = itemWidth/12;
		}
		normalTextColor = context.getResources().getColor(R.color.black_ff333333);
		selectedTextColor = context.getResources().getColor(R.color.blue_ff64C8C8);

		imageLoader = com.galmera.siglematchcontrolview.BitmapHelp.getBitmapUtils(context.getApplicationContext());
	}

	public String getSelectedName() {
		return selectedName;
	}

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

	public void setOnNameClickListener(NameClickListener callback) {
		this.listener = callback;
	}

	public void setSelectedHolder(SingleNameViewHolder holder) {
		this.selectedHolder = holder;
	}

	public void setNames(List<NameModel> items) {
		this.names = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return names.size();
	}

	public SingleNameViewHolder getSelectedHolder() {
		return selectedHolder;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class SingleNameViewHolder {
		RoundBgView background;
		ImageView image;
		TextView nameText;
	}

	/**
	 * Only stores the name; notifyDataSetChanged must be called for visible cells to recolor.
	 */
	public void setSelectedName(String name) {
		this.selectedName = name;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SingleNameViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new SingleNameViewHolder();
			RelativeLayout cellContainer = new RelativeLayout(context);
			convertView = cellContainer;
			/***
			 * AbsListView.LayoutParams extends ViewGroup.LayoutParams;
			 * 列表项的 LayoutParams 须为 AbsListView.LayoutParams。
			 * */
			AbsListView.LayoutParams cellLayoutParams = new AbsListView.LayoutParams((screenWidth- padding*3 )/2,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// Cells are (1080 - 30) / 2 = 525 px wide at 1080 px, which leaves a padding gap
			// between and beside the two columns.
			cellContainer.setLayoutParams(cellLayoutParams);

			RoundBgView frameView = new RoundBgView(context);
			frameView.setBgColor(0xffffffff);
			RelativeLayout.LayoutParams frameLayoutParams = new RelativeLayout.LayoutParams(itemWidth,itemHeight);
			frameLayoutParams.leftMargin = leftOffset;
			frameView.setLayoutParams(frameLayoutParams);
			cellContainer.addView(frameView);

			ImageView previewImage = new ImageView(context);
			RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(imageWidth,imageHeight);
			imageLayoutParams.leftMargin = imageLeftOffset;
			// The image sits spacing below the frame's top, under the caption; the caption has no
			// top margin and so occupies the first spacing pixels.
			imageLayoutParams.topMargin = imageTopOffset;
			previewImage.setLayoutParams(imageLayoutParams);
			previewImage.setPadding(1, 1, 1, 1);
			previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			cellContainer.addView(previewImage);

			TextView nameTextView = new TextView(context);
			nameTextView.setId(10010013);
			RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(itemWidth,spacing);
			textLayoutParams.leftMargin = leftOffset;
			nameTextView.setLayoutParams(textLayoutParams);
			nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			nameTextView.setGravity(Gravity.CENTER);
			nameTextView.setTextColor(normalTextColor);
			nameTextView.setPadding(padding, padding/2, padding, padding/2);
			cellContainer.addView(nameTextView);
			viewHolder.background = frameView;
			viewHolder.image = previewImage;
			viewHolder.nameText = nameTextView;
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SingleNameViewHolder) convertView.getTag();
		}

		try {
			if (names.size() > 0) {
				NameModel nameItem = names.get(position);
				if (nameItem != null) {
					String itemName = nameItem.getName();
					// Only the caption color marks selection; the frame background stays white for
					// every cell.
					if (ViewHelper.isEqualNonEmpty(selectedName, itemName)) {
						setSelectedHolder(viewHolder);
						setNameTextColor(viewHolder.nameText, true);
					} else {
						setNameTextColor(viewHolder.nameText, false);
					}
					
					viewHolder.nameText.setText(itemName);
					String imagePath = nameItem.getImage();
					if (!TextUtils.isEmpty(imagePath)) {
						  // Same URL form as the multi-select grid: path, "@", image width and
						  // "w_1x.png", for example 424w for the sizes above.
						  String thumbnailUrl = imagePath+"@"+imageWidth+"w_1x.png";
					 	  imageLoader.display(viewHolder.image, thumbnailUrl, new FadeInBitmapCallback());
					} else {
						// Clearing the image keeps a recycled cell from showing the previous
						// item's picture when this item has none.
						viewHolder.image.setImageDrawable(null);
					}
				}

				// Set even when the item is null, in which case the listener reports a null model;
				// position is the adapter position.
				convertView.setOnClickListener(new NameItemClickListener3(this, position, nameItem));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
