/*
 * ListView adapter that shows comments, one inflated row per CmmtModel with an avatar, a name, a
 * time and emoji-capable content. Sizes come from gridGap (itemSize) and the screen width. They
 * are applied only when a row is first inflated, and its views are cached in a CommentViewHolder
 * stored as the row's tag. Each bind loads the avatar through a shared BitmapUtils and attaches a
 * CommentClickListener2, which starts OtherBoxActivity for the commenter.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.CmmtModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.EmojiTextView;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {

	/**
	 * Starts empty; setComments assigns the caller's list and refreshes the list view.
	 */
	private List<CmmtModel> comments = new ArrayList<CmmtModel>();
	private int contentWidth;
	private int itemSize;
	private int screenWidth;
	private int screenHeight;
	Context context;
	private BitmapUtils imageLoader;

	public CommentAdapter(Context context) {
		this.context = context;
		initDimensions();
	}

	/**
	 * contentWidth is the screen width minus side spacing on both sides, e.g. 1080 - 2*20 = 1040.
	 */
	private void initDimensions() {
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.totalScreenHeight;
		itemSize = BaseApplication.gridGap;
		contentWidth = screenWidth - BaseApplication.spacing * 2;
		imageLoader = BitmapHelp.getBitmapUtils(context);
	}

	public void setComments(List<CmmtModel> comments) {
		this.comments = comments;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the comment model.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CommentViewHolder holder;

		// Only new rows are inflated and sized; reused rows get their holder back from the tag set
		// below.
		if (convertView == null) {
			holder = new CommentViewHolder();
			convertView = LinearLayout.inflate(context,
					R.layout.newcmmt_layout_item, null);
			ImageView avatar = (ImageView) convertView
					.findViewById(R.id.iv_userinfo_nclitem_id);
			TextView timeView = (TextView) convertView
					.findViewById(R.id.tv_time_nclitem_id);
			TextView name = (TextView) convertView
					.findViewById(R.id.tv_name_nclitem_id);
			EmojiTextView contentView = (EmojiTextView) convertView
					.findViewById(R.id.tv_cmmt_nclitem_id);
			contentView.setmEmojIconSize((int) BaseApplication.offsetX);
			// The avatar is a 5/7-gridGap square with a 1/7 margin on each side, so it spans one
			// gridGap: gridGap 70 gives 50 px plus 10 px margins.
			ViewHelper.setRelativeLayoutSize(avatar, itemSize * 5 / 7,
					itemSize * 5 / 7);
			ViewHelper.setRelativeMargins(avatar, itemSize / 7, itemSize / 7,
					itemSize / 7, itemSize / 7);
			ViewHelper.setRelativeLayoutSize(timeView, -1, itemSize / 2);
			ViewHelper.setRelativeLayoutSize(name, -1, itemSize / 2);
			// Content width leaves 1.3 gridGap for the avatar column, e.g. 1040 - 91 = 949 with
			// gridGap 70.
			ViewHelper.setLinearSizeAndMargins(contentView,
					(int) (contentWidth - itemSize * 1.3), -1, itemSize,
					BaseApplication.spacing);
			holder.avatar = avatar;
			holder.nameView = name;
			holder.timeView = timeView;
			holder.contentView = contentView;
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}

		if (comments != null) {
			CmmtModel cm = comments.get(position);
			if (cm != null) {

				String userInfo = cm.getImage();
				if (!TextUtils.isEmpty(userInfo)) {

					String imageUrl = userInfo;
					// Only URLs containing iyeeda get a height-sized suffix, e.g. '@50h_1x.png'
					// for gridGap 70; other URLs load as given.
					if (userInfo.contains("iyeeda")) {
						imageUrl = userInfo + "@" + (itemSize * 5 / 7) + "h_1x.png";
					}

					// 如果需要显示图片的（用户头像） 利用BitmapUtils直接显示网络图片
					Log.i("msg", "picimage" + userInfo);
					imageLoader.display(holder.avatar, imageUrl);
				} else {
					// Clearing the drawable keeps a recycled row from showing the previous
					// commenter's avatar.
					holder.avatar.setImageDrawable(null);
				}
				String name = cm.getName();
				// Missing name and content become empty text and a missing time shows 0:00, so a
				// recycled row never keeps old values.
				if (TextUtils.isEmpty(name)) {
					name = "";
				}
				holder.nameView.setText(name);
				// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the BaseApplication sizes are applied
				// as raw pixels.
				holder.nameView.setTextSize(0, BaseApplication.offsetX);
				String content = cm.getContent();
				if (TextUtils.isEmpty(content)) {
					content = "";
				}
				holder.contentView.setText(content);
				holder.contentView.setTextSize(0, BaseApplication.offsetX);
				String time = cm.getTime();
				if (TextUtils.isEmpty(time)) {
					time = "0:00";
				}
				holder.timeView.setText(time);
				holder.timeView.setTextSize(0, BaseApplication.ratioX);
				// 监听点击事件
				holder.avatar.setOnClickListener(new CommentClickListener2(CommentAdapter.this, cm));
			}
		}

		return convertView;
	}

	class CommentViewHolder {
		ImageView avatar;
		TextView nameView;
		TextView timeView;
		EmojiTextView contentView;
	}

}
