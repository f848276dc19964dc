/*
 * Supplies emoji cells for a grid from a fixed MsgEmojiModle list. The constructor works out one
 * icon size from the screen size and gridGap. getView inflates face_item, sets its ImageView to
 * that size, and binds it as a delete icon, a blank placeholder or a normal emoji.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.MsgEmojiModle;
import com.pelneria.yida.util.ViewHelper;

import java.util.List;

public class EmojiAdapter extends BaseAdapter {
	private List<MsgEmojiModle> emojiList;
	private int count = 0;
	private LayoutInflater inflater;
	private int screenWidth;
	private int screenHeight;
	private int defaultSize;
	private int cellWidth;
	private int iconSize;

	public EmojiAdapter(Context context, List<MsgEmojiModle> emojiList) {
		this.inflater = LayoutInflater.from(context);
		this.emojiList = emojiList;
		// The count is captured once, so later changes to the list do not change getCount.
		this.count = emojiList.size();
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.screenHeightPx;
		defaultSize = BaseApplication.gridGap;
		// Truncated: a gridGap of 70 gives 77.
		cellWidth = (int) (defaultSize * 1.1);
		// 按宽度和高度分别求出的图标尺寸上限，取不超过默认尺寸的较小值
		int widthLimit = screenWidth / 6;
		int heightLimit = (screenHeight / 2 - cellWidth - defaultSize) / 4;
		iconSize = defaultSize;
		// The branches pick the smallest of defaultSize, widthLimit and heightLimit. With width
		// 1080, height 1920 and gap 70, the limits are 180 and (960 - 77 - 70) / 4 = 203, so the
		// icon stays 70. A 360-wide screen gives widthLimit 60, and 60 is used.
		if (widthLimit <= defaultSize && heightLimit > defaultSize) {
			iconSize = widthLimit;
		} else if (widthLimit > defaultSize && heightLimit <= defaultSize) {
			iconSize = heightLimit;
		} else if (widthLimit <= defaultSize && heightLimit <= defaultSize) {
			if (widthLimit < heightLimit) {
				iconSize = widthLimit;
			} else {
				iconSize = heightLimit;
			}
		}
	}

	@Override
	public int getCount() {
		return this.count;
	}

	@Override
	public Object getItem(int position) {
		return emojiList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup parent) {
		MsgEmojiModle model=emojiList.get(position);
		EmojiViewHolder viewHolder = null;
		if (contentView == null) {
			viewHolder = new EmojiViewHolder();
			contentView = inflater.inflate(R.layout.face_item, null);
			ImageView iconView = (ImageView) contentView.findViewById(R.id.face_iv);
			ViewHelper.setLinearLayoutSize(iconView, iconSize, iconSize);
			viewHolder.iconView = iconView;
			contentView.setTag(viewHolder);
		} else {
			viewHolder = (EmojiViewHolder) contentView.getTag();
		}
		// The delete cell is recognised by its drawable resource id, not by its character.
		if (model.getId() == R.drawable.face_delete_select) {
			contentView.setBackgroundDrawable(null);
			viewHolder.iconView.setImageResource(model.getId());
		} else if (TextUtils.isEmpty(model.getCharacter())) {
			contentView.setBackgroundDrawable(null);
			viewHolder.iconView.setImageDrawable(null);
		} else {
			// Storing the model on the icon lets code holding the view get it back with getTag.
			viewHolder.iconView.setTag(model);
			viewHolder.iconView.setImageResource(model.getId());
		}
		return contentView;
	}

	class EmojiViewHolder {
		public ImageView iconView;
	}

}
