/*
 * ListView adapter for private-letter notices; each UserMessageModel row shows an avatar, the user
 * name, a type label and a relative time. Sizes are derived once from BaseApplication, but the
 * layout params are rebuilt on every bind. Views are cached in a PrivateLetterViewHolder, which
 * stores itself as the row's tag. Row and avatar clicks go through PrivateLetterItemClickListener2
 * and PrivateLetterAvatarClickListener to actionListener. The adapter's own onClick forwards to
 * itemClickListener with the index last passed to getItem.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.UserMessageModel;
import com.pelneria.yida.util.SystemUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.CircleImageView;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class PrivateLetterAdapter2 extends BaseAdapter implements
		View.OnClickListener {

	private Context context;
	/**
	 * Has no initial list; setMessages must be called before the ListView asks for getCount or a
	 * view.
	 */
	private List<UserMessageModel> messages;
	private BitmapUtils imageLoader;

	private int halfScreenWidth;
	private int avatarSize;
	private int unitSize;
	private int horizontalMargin;
	private int timeWidth;
	private int smallMargin;
	private int textWidth;
	private int wideItemSize;
	private int rightEdge;
	private int screenWidth;
	private int density;
	private int sidePadding;
	private int contentWidth;
	private ItemClickListener itemClickListener;
	/**
	 * The last position passed to getItem; onClick reports this value, not the clicked row's
	 * position.
	 */
	private int index;

	/**
	 * Holds the formatted time of the row being bound; it is reset at the start of each bind.
	 */
	private String time;

	public PrivateLetterAdapter2(Context context) {
		this.context = context;
		initDimensions();
	}

	/**
	 * Example with gridGap 66 and width 1080: avatarSize 66/1.32 = 50, timeWidth 40,
	 * horizontalMargin 30, rightEdge 1050, smallMargin 20, halfScreenWidth 500 and wideItemSize
	 * 330.
	 */
	private void initDimensions() {
		screenWidth = BaseApplication.screenPixelWidth;
		density = BaseApplication.screenHeightPx;
		unitSize = BaseApplication.gridGap;
		sidePadding = BaseApplication.spacing;
		contentWidth = screenWidth - (sidePadding * 2);
		textWidth = contentWidth - unitSize;
		avatarSize = (int) (unitSize / 1.32);
		timeWidth = (int) (unitSize / 1.65);
		horizontalMargin = (int) (unitSize / 2.2);
		rightEdge = screenWidth - horizontalMargin;
		smallMargin = screenWidth / 54;
		halfScreenWidth = (int) (screenWidth / 2.16);
		wideItemSize = unitSize * 5;
		imageLoader = new BitmapUtils(context);
	}

	/**
	 * Receives row and avatar clicks; while it is null, both listener classes ignore clicks.
	 */
	ItemActionListener actionListener;

	public void setActionListener(ItemActionListener t) {
		actionListener = t;
	}

	// Custom Click Listeners for item view interactions
	public interface ItemActionListener {
		void onItemClick(int position, UserMessageModel message);

		void onAvatarClick(int position, UserMessageModel message);
	}

	/**
	 * Unlike the other adapters here, it does not call notifyDataSetChanged itself.
	 */
	public void setMessages(List<UserMessageModel> messages) {
		this.messages = messages;
		this.messages = messages;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		// Records the position for onClick before returning it; the message model is not returned.
		index = position;
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final UserMessageModel item = messages.get(position);

		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_list_new_private_letter, null);
			// The holder's constructor stores itself as the view's tag, so the next line reads it
			// back for both new and recycled rows.
			new PrivateLetterViewHolder(convertView);
		}
		PrivateLetterViewHolder holder = (PrivateLetterViewHolder) convertView
				.getTag();

		RelativeLayout.LayoutParams avatarParams = ViewHelper
				.createRelativeLayoutParams(avatarSize, avatarSize);
		// The avatar gets unitSize - avatarSize above and below, e.g. 66 - 50 = 16 px each.
		avatarParams.topMargin = unitSize - avatarSize;
		avatarParams.bottomMargin = unitSize - avatarSize;
		avatarParams.leftMargin = horizontalMargin;
		avatarParams.addRule(RelativeLayout.CENTER_VERTICAL);
		avatarParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		holder.avatar.setLayoutParams(avatarParams);
		if (!TextUtils.isEmpty(item.getUser_icon())) {
			String userIcon;
			// Only URLs containing iyeeda get a width-sized suffix, e.g. '@50w_1x.png'. An empty
			// icon URL leaves whatever the recycled avatar showed.
			if (item.getUser_icon().contains("iyeeda")) {
				userIcon = item.getUser_icon() + "@" + avatarSize + "w_1x.png";
			} else {
				userIcon = item.getUser_icon();
			}
			imageLoader.display(holder.avatar, userIcon);
		}

		RelativeLayout.LayoutParams textParams = ViewHelper
				.createRelativeLayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
		textParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// Places the text block between the avatar and the time view, which it refers to by their
		// layout ids.
		textParams.addRule(RelativeLayout.LEFT_OF, R.id.tv_time_new_private_letter_id);
		textParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_head_new_private_letter_id);
		textParams.leftMargin = horizontalMargin / 2;
		textParams.rightMargin = horizontalMargin / 2;
		holder.textContainer.setLayoutParams(textParams);

		// 设置类容元素的样式
		holder.nameView.setText(item.getUser_name());
		holder.nameView.setTextSize(0, BaseApplication.scaleY);
		holder.signView.setTextSize(0, BaseApplication.ratioX);
		// comm and comms, matched case-insensitively, select the two labels; any other type leaves
		// the recycled row's previous label.
		if ("comm".equalsIgnoreCase(item.getType())) {
			holder.signView.setText("评论了我");
		}else if("comms".equalsIgnoreCase(item.getType())){
			holder.signView.setText("有人跟帖");
		}

		RelativeLayout.LayoutParams timeParams = ViewHelper
				.createRelativeLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
						unitSize / 2);
		timeParams.addRule(RelativeLayout.CENTER_VERTICAL);
		timeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		timeParams.rightMargin = horizontalMargin;
		holder.timeView.setLayoutParams(timeParams);
		holder.timeView.setTextSize(0, BaseApplication.scaleY);

		// The time string is treated as milliseconds and divided down to seconds before elapsed
		// seconds and relative text are computed. A null or non-numeric value makes parseLong
		// throw, which leaves time null and shows the unknown-time label.
		this.time = null;
		try {
			this.time = SystemUtils.formatTimeAgo(SystemUtils.secondsSince(Long.parseLong(item.getTime()) / 1000));
		} catch (Exception e) {
		}
		if (this.time != null) {
			holder.timeView.setText(this.time);
		} else {
			holder.timeView.setText("未知时间");
		}

		// Each bind attaches new listeners that capture this row's position and model, so recycled
		// rows report the item now shown.
		convertView.setOnClickListener(new PrivateLetterItemClickListener2(PrivateLetterAdapter2.this,
				position, item));
		// 头像点击监听
		holder.avatar.setOnClickListener(new PrivateLetterAvatarClickListener(
				PrivateLetterAdapter2.this, position, item));
		return convertView;
	}

	class PrivateLetterViewHolder {
		CircleImageView avatar;
		RelativeLayout textContainer;
		TextView nameView;
		TextView signView;
		TextView timeView;

		public PrivateLetterViewHolder(View convertView) {
			avatar = (CircleImageView) convertView
					.findViewById(R.id.iv_head_new_private_letter_id);
			textContainer = (RelativeLayout) convertView
					.findViewById(R.id.rl_textrl_new_private_letter_id);
			nameView = (TextView) convertView
					.findViewById(R.id.tv_name_new_private_letter_id);
			signView = (TextView) convertView
					.findViewById(R.id.tv_sign_new_private_letter_id);
			timeView = (TextView) convertView
					.findViewById(R.id.tv_time_new_private_letter_id);
			convertView.setTag(this);
		}
	}

	@Override
	public void onClick(View v) {

		// Every view id reaches the default branch, which forwards the index recorded by the last
		// getItem call.
		switch (v.getId()) {
		default:
			itemClickListener.onViewClick(v, index);
			break;
		}
	}

	// Custom Click Listeners for item view interactions
	public interface ItemClickListener {
		void onViewClick(View v, int position);
	}
}
