/*
 * Backs a two-group expandable contact list. Group 0 shows FriendsModel rows from setFriends, each
 * with an avatar, name, slogan and an attention icon. Group 1 shows ContactModel rows from
 * setContacts, each with a local photo, name, phone and a button. All sizes are computed once in
 * the constructor from BaseApplication screen metrics and applied to the row views in code at bind
 * time. Button and avatar clicks go through small listener classes that capture the child position
 * and call the listener fields set here. setInflater, setFriends and setContacts must be called
 * before the list is displayed.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.ContactModel;
import com.pelneria.yida.models.FriendsModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.CircleImageView;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 联系人列表适配器
 */
public class ContactExpandableAdapter extends BaseExpandableListAdapter {

	private Context context;
	/**
	 * Two titles, so getGroupCount is 2. Index 0 is the friends group and index 1 the contacts
	 * group, matching the branches in getChildView and getChildrenCount.
	 */
	private String[] groupTitles = { "待添加", "可邀请" };
	private LayoutInflater inflater;
	private int screenWidth;       // 屏幕宽度
	private int screenHeight;      // 屏幕高度
	private int rowHeight;         // 行高
	/**
	 * ConcernClickListener reads this when a click happens, so it must be set before any concern
	 * button is clicked.
	 */
	OnConcernClickListener concernListener;
	/**
	 * InviteClickListener reads this at click time, so it must be set before an invite button is
	 * clicked.
	 */
	OnInviteClickListener inviteListener;
	private OnContactActionListener contactActionListener;
	private int childPosition;     // 联系人在组内的位置
	private int groupPosition;     // 组的位置
	private int leftPadding;       // 左侧内边距
	private int iconSize;          // 图标大小
	private int smallGap;          // 小间距
	private int textWidth;         // 文字区域宽度
	private int buttonWidth;       // 按钮宽度
	private int avatarSize;        // 头像大小
	private int contentWidth;      // 内容宽度
	private List<FriendsModel> friends;
	private List<ContactModel> contacts;
	private BitmapUtils bitmapUtils;
	private ImageView lastConcernView;

	public ContactExpandableAdapter(Context context) {
		this.context = context;
		initSizes();
	}

	/**
	 * 根据屏幕分辨率初始化尺寸参数
	 */
	private void initSizes() {
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.screenHeightPx;
		rowHeight = BaseApplication.gridGap;

		// Derived from rowHeight with int truncation. With rowHeight 132: iconSize 100, avatarSize
		// 80, leftPadding 60.
		iconSize = (int) (rowHeight / 1.32);
		avatarSize = (int) (rowHeight / 1.65);
		leftPadding = (int) (rowHeight / 2.2);

		// With screenWidth 1080 and leftPadding 60: contentWidth 1020, smallGap 20, textWidth 500,
		// buttonWidth 660.
		contentWidth = screenWidth - leftPadding;
		smallGap = screenWidth / 54;
		textWidth = (int) (screenWidth / 2.16);
		buttonWidth = rowHeight * 5;

		// 初始化图片加载工具
		bitmapUtils = new BitmapUtils(context);
	}

	/**
	 * getGroupView uses this inflater, so it must be set before group headers are drawn.
	 */
	public void setInflater(LayoutInflater layoutInflater) {
		inflater = layoutInflater;
	}

	public void setConcernListener(OnConcernClickListener listener) {
		concernListener = listener;
	}

	public void setInviteListener(OnInviteClickListener listener) {
		inviteListener = listener;
	}

	public void setContactActionListener(OnContactActionListener listener) {
		contactActionListener = listener;
	}

	public void setWaitToAddListener(OnWaitToAddClickListener listener) {
		waitToAddListener = listener;
	}

	/**
	 * The list is kept by reference, and this setter triggers no refresh by itself.
	 */
	public void setContacts(List<ContactModel> contactList) {
		contacts = contactList;
	}

	public void setFriends(List<FriendsModel> friendList) {
		friends = friendList;
	}

	@Override
	public Object getChild(int groupPos, int childPos) {
		return null;
	}

	@Override
	public long getChildId(int groupPos, int childPos) {
		// Records the positions in fields and returns childPos as the id. The same id can
		// therefore occur in both groups.
		groupPosition = groupPos;
		childPosition = childPos;
		return childPos;
	}

	@Override
	public View getChildView(int groupPos, final int childPos, boolean isLastChild, View convertView, ViewGroup parent) {
		FriendsModel friend;
		// itemView starts as null, so each call inflates a new row layout.
		View itemView = null;

		// 第一组：待添加用户
		if (groupPos == 0) {
			// childPos stays below friends.size() because getChildrenCount reports that size for
			// group 0.
			FriendsModel model = friends.get(childPos);
			friend = model;

			// 创建视图
			if (null == itemView) {
				itemView = View.inflate(context, R.layout.item_list_waittoadd, null);
				// The holder constructor stores itself as the view's tag. That is how the next
				// statement retrieves it, even though the new instance is not kept here.
				new WaitToAddHolder(itemView);
			}

			WaitToAddHolder viewHolder = (WaitToAddHolder) itemView.getTag();

			// 设置头像
			RelativeLayout.LayoutParams lp = ViewHelper.createRelativeLayoutParams(iconSize, iconSize);
			// Equal top and bottom margins pad the avatar vertically. With rowHeight 132 and
			// iconSize 100, each margin is 32.
			lp.topMargin = rowHeight - iconSize;
			lp.leftMargin = leftPadding;
			lp.bottomMargin = rowHeight - iconSize;
			lp.addRule(RelativeLayout.CENTER_VERTICAL);
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

			viewHolder.avatar.setLayoutParams(lp);
			// 头像点击事件
			viewHolder.avatar.setOnClickListener(new WaitToAddClickListener(this, childPos));

			// 加载头像图片
			if (!TextUtils.isEmpty(friend.getImage())) {
				// The remote image is only requested when the model has a non-empty image value.
				// Otherwise the avatar keeps the layout's default image.
				String imageUrl = friend.getImage();
				Log.i("msg", "picimage" + friend.getImage());
				bitmapUtils.display(viewHolder.avatar, imageUrl);
			}

			// 设置文字区域
			RelativeLayout.LayoutParams textParams = ViewHelper.createRelativeLayoutParams(-2, -2);
			textParams.addRule(RelativeLayout.CENTER_VERTICAL);
			// These two rules place the text block between the avatar and the concern button. The
			// ids must match the views the holder looks up.
			textParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_concern_waittoadd_id);
			textParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_head_waitdoradd_id);
			// Half of leftPadding on each side, for example 30 when leftPadding is 60.
			textParams.leftMargin = leftPadding / 2;
			textParams.rightMargin = leftPadding / 2;

			viewHolder.textContainer.setLayoutParams(textParams);

			// 设置用户名
			viewHolder.nameView.setText(friend.getName());
			// The name size is given in raw pixels from BaseApplication.scaleY. The slogan below
			// uses ratioX.
			viewHolder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.scaleY);

			// 设置签名/描述
			viewHolder.signView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.ratioX);
			viewHolder.signView.setText(friend.getSlogan());

			// 关注按钮
			RelativeLayout.LayoutParams concernParams = ViewHelper.createRelativeLayoutParams(rowHeight, rowHeight / 2);
			// The button is rowHeight wide and half as tall, for example 132 by 66.
			concernParams.addRule(RelativeLayout.CENTER_VERTICAL);
			concernParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			concernParams.rightMargin = leftPadding;
			viewHolder.concernView.setLayoutParams(concernParams);

			// 设置关注按钮图标
			if (TextUtils.isEmpty(friend.getAttention())) {
				// An empty attention value shows the same icon as "1". Any value other than empty,
				// "0" or "1" leaves the image from the inflated layout.
				viewHolder.concernView.setImageResource(R.drawable.iv_cancleconcern);
			} else {
				if (friend.getAttention().equalsIgnoreCase("0")) {
					viewHolder.concernView.setImageResource(R.drawable.iv_addconcern);
				} else if (friend.getAttention().equalsIgnoreCase("1")) {
					viewHolder.concernView.setImageResource(R.drawable.iv_cancleconcern);
				}
			}

			// 关注按钮点击事件
			viewHolder.concernView.setOnClickListener(new ConcernClickListener(this, childPos));
			// The tag carries the child position as an Integer for code that reads it from the
			// view.
			viewHolder.concernView.setTag(Integer.valueOf(childPos));

			// Holds the concern view of the most recently bound group 0 row. Each later bind
			// overwrites it.
			lastConcernView = viewHolder.concernView;
		} else {
			// Every group other than 0 is served from contacts. setContacts must have been called
			// before this point.
			ContactModel model = contacts.get(childPos);

			// 创建视图
			if (null == itemView) {
				itemView = View.inflate(context, R.layout.item_list_availableforadd, null);
				// This holder also stores itself as the view tag in its constructor.
				new AvailableContactHolder(itemView);
			}

			AvailableContactHolder viewHolder = (AvailableContactHolder) itemView.getTag();

			// 设置头像
			RelativeLayout.LayoutParams lp = ViewHelper.createRelativeLayoutParams(iconSize, iconSize);
			lp.topMargin = rowHeight - iconSize;
			lp.bottomMargin = rowHeight - iconSize;
			lp.leftMargin = leftPadding;
			lp.addRule(RelativeLayout.CENTER_VERTICAL);
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			viewHolder.avatar.setLayoutParams(lp);

			// 加载本地图片
			if (model.getPhoto() != null) {
				// The avatar comes from the model's in-memory bitmap rather than a URL. When the
				// photo is null, the layout's default image stays.
				viewHolder.avatar.setImageBitmap(model.getPhoto());
			}

			// 设置文字区域
			RelativeLayout.LayoutParams textParams = ViewHelper.createRelativeLayoutParams(-2, -2);
			textParams.addRule(RelativeLayout.CENTER_VERTICAL);
			textParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_concern_vailableforadd_id);
			textParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_head_vailableforadd_id);
			textParams.leftMargin = leftPadding / 2;
			textParams.rightMargin = leftPadding / 2;

			viewHolder.textContainer.setLayoutParams(textParams);

			// 设置用户名
			viewHolder.nameView.setText(model.getName());
			viewHolder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.scaleY);

			// 设置手机号
			viewHolder.signView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.ratioX);
			// For contacts, the second text line shows the phone number instead of a slogan.
			viewHolder.signView.setText(model.getPhone());

			// 邀请按钮
			RelativeLayout.LayoutParams inviteParams = ViewHelper.createRelativeLayoutParams(rowHeight, rowHeight / 2);
			inviteParams.rightMargin = leftPadding;
			inviteParams.addRule(RelativeLayout.CENTER_VERTICAL);
			inviteParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			viewHolder.concernView.setLayoutParams(inviteParams);

			// 邀请按钮点击事件
			viewHolder.concernView.setOnClickListener(new InviteClickListener(this, childPos));
			// The tag stores the child position, as in group 0.
			viewHolder.concernView.setTag(Integer.valueOf(childPos));
		}

		return itemView;
	}

	@Override
	public int getChildrenCount(int groupPos) {
		// Group 0 counts friends and any other group counts contacts. Both lists must be non-null
		// when the list asks for counts.
		if (groupPos == 0) {
			return friends.size();
		}
		return contacts.size();
	}

	@Override
	public Object getGroup(int groupPos) {
		// Valid only for 0 and 1. Any other index is outside groupTitles.
		return groupTitles[groupPos];
	}

	@Override
	public int getGroupCount() {
		return groupTitles.length;
	}

	@Override
	public long getGroupId(int groupPos) {
		return groupPos;
	}

	@Override
	public View getGroupView(int groupPos, boolean isExpanded, View convertView, ViewGroup parent) {
		// 创建组标题视图
		if (convertView == null) {
			// Layout params are set only when the header is first created. A recycled header keeps
			// the params from that first time.
			convertView = inflater.inflate(R.layout.list_item, null);
			convertView.setLayoutParams(ViewHelper.createRelativeLayoutParams(screenWidth, rowHeight));
		}

		// 关注全部按钮
		ImageView concernAllBtn = (ImageView) convertView.findViewById(R.id.iv_attention_all_id);
		// The button is 1.5 row heights wide, for example 132 * 3 / 2 = 198.
		RelativeLayout.LayoutParams btnParams = ViewHelper.createRelativeLayoutParams(rowHeight * 3 / 2, rowHeight);
		btnParams.rightMargin = leftPadding;
		btnParams.addRule(RelativeLayout.CENTER_VERTICAL);
		btnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		concernAllBtn.setLayoutParams(btnParams);
		// A new listener is attached on every bind, replacing the one from the previous bind.
		concernAllBtn.setOnClickListener(new GroupAttentionClickListener(this));

		// 仅第一组显示"关注全部"
		if (groupPos == 0) {
			concernAllBtn.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE hides the button but keeps its space in the layout.
			concernAllBtn.setVisibility(View.INVISIBLE);
		}

		// 设置组标题文字
		TextView titleView = (TextView) convertView.findViewById(R.id.textView);
		RelativeLayout.LayoutParams titleParams = ViewHelper.createRelativeLayoutParams(-2, -2);
		titleParams.leftMargin = leftPadding;
		titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
		titleView.setLayoutParams(titleParams);
		ViewHelper.setDefaultTextSize(titleView);
		// getGroup returns the title string for this index.
		titleView.setText(getGroup(groupPos).toString());

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions (see getGroupId and getChildId), and this adapter reports them as
		// stable.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPos, int childPos) {
		return true;
	}

	/**
	 * 关注按钮点击监听接口
	 */
	public interface OnConcernClickListener {
		/**
		 * position is the child index within group 0, the friends list.
		 */
		void onConcernClick(View view, int position);
	}

	/**
	 * 邀请按钮点击监听接口
	 */
	public interface OnInviteClickListener {
		/**
		 * position is the child index within group 1, the contacts list.
		 */
		void onInviteClick(View view, int position);
	}

	/**
	 * 联系人操作监听接口
	 */
	public interface OnContactActionListener {
	}

	/**
	 * 待添加按钮点击监听接口
	 */
	public interface OnWaitToAddClickListener {
		/**
		 * position is the child index within group 0, taken from an avatar click.
		 */
		void onWaitToAddClick(View view, int position);
	}

	/**
	 * WaitToAddClickListener reads this at click time, so it must be set before an avatar in group
	 * 0 is clicked.
	 */
	OnWaitToAddClickListener waitToAddListener;

	/**
	 * 可邀请联系人视图持有者
	 */
	class AvailableContactHolder {
		CircleImageView avatar;         // 头像
		RelativeLayout textContainer;   // 文字容器
		TextView nameView;              // 用户名
		TextView signView;              // 签名/手机号
		ImageView concernView;          // 邀请/关注按钮

		public AvailableContactHolder(View itemView) {
			// These ids, spelled "vailableforadd", must match the layout file and the
			// LEFT_OF/RIGHT_OF rules in getChildView.
			avatar = (CircleImageView) itemView.findViewById(R.id.iv_head_vailableforadd_id);
			textContainer = (RelativeLayout) itemView.findViewById(R.id.rl_textrl_vailableforadd_id);
			nameView = (TextView) itemView.findViewById(R.id.tv_name_vailableforadd_id);
			signView = (TextView) itemView.findViewById(R.id.tv_sign_vailableforadd_id);
			concernView = (ImageView) itemView.findViewById(R.id.iv_concern_vailableforadd_id);
			itemView.setTag(this);
		}
	}

	/**
	 * 待添加用户视图持有者
	 */
	class WaitToAddHolder {
		CircleImageView avatar;         // 头像
		RelativeLayout textContainer;   // 文字容器
		TextView nameView;              // 用户名
		TextView signView;              // 签名
		ImageView concernView;          // 关注按钮

		public WaitToAddHolder(View itemView) {
			// iv_head_waitdoradd_id and iv_concern_waittoadd_id are also used as anchors in the
			// text layout rules, so any rename must happen in both places.
			avatar = (CircleImageView) itemView.findViewById(R.id.iv_head_waitdoradd_id);
			textContainer = (RelativeLayout) itemView.findViewById(R.id.rl_textrl_waittoadd_id);
			nameView = (TextView) itemView.findViewById(R.id.tv_name_waittoadd_id);
			signView = (TextView) itemView.findViewById(R.id.tv_sign_waittoadd_id);
			concernView = (ImageView) itemView.findViewById(R.id.iv_concern_waittoadd_id);
			itemView.setTag(this);
		}
	}
}
