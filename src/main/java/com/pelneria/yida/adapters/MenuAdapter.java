/*
 * ListView adapter for the left menu. Each LeftMenuItemModel becomes an inflated row with an icon,
 * a label, and top and bottom divider lines. Sizes are read from BaseApplication once in the
 * constructor. A new row is resized and its views are cached in a MenuViewHolder stored as the
 * tag. Every bind sets the label, icon and divider visibility from the model.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.LeftMenuItemModel;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends BaseAdapter {

	private List<LeftMenuItemModel> menuItems = new ArrayList<LeftMenuItemModel>();
	private Context context;
	private int iconSize;
	private int lineHeight;
	private int rowHeight;
	private int textSize;
	private int baseUnit;
	private int bannerSize;
	private int screenWidth;

	public MenuAdapter(Context context, List<LeftMenuItemModel> menuItems) {
		this.context = context;
		// Keeps the caller's list reference; getCount and getView read it directly, so it must be
		// non-null.
		this.menuItems = menuItems;
		initSizes();
	}

	/**
	 * Rows are 1.5 gridGap tall and the icon is a one-gridGap square with 1/5-gridGap padding;
	 * gridGap 60 gives 90 px rows and a 60 px icon with 12 px padding.
	 */
	private void initSizes() {
		screenWidth = BaseApplication.screenPixelWidth;
		bannerSize = BaseApplication.screenHeightPx;
		baseUnit = BaseApplication.gridGap;
		textSize = (int) BaseApplication.fontSize;
		iconSize = baseUnit;
		rowHeight = (int) (baseUnit * 1.50);
		lineHeight = baseUnit + (baseUnit * 3 / 4);
	}

	@Override
	public int getCount() {
		return menuItems.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuViewHolder holder;

		if (convertView == null) {
			holder = new MenuViewHolder();

			convertView = LinearLayout.inflate(context,
					R.layout.newhome_menu_item, null);
			RelativeLayout rootView = (RelativeLayout) convertView
					.findViewById(R.id.rl_nhmi_id);
			// These casts require rl_nhmi_id to sit inside a RelativeLayout and the icon inside a
			// LinearLayout, because a view's LayoutParams type follows its parent.
			RelativeLayout.LayoutParams layp0 = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
			layp0.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			layp0.height = rowHeight;
			rootView.setLayoutParams(layp0);
			ImageView iv = (ImageView) convertView
					.findViewById(R.id.iv_menuitem_nhm_id);
			LinearLayout.LayoutParams layp1 = (LinearLayout.LayoutParams) iv
					.getLayoutParams();
			layp1.width = iconSize;
			layp1.height = iconSize;
			iv.setLayoutParams(layp1);
			iv.setPadding(baseUnit / 5, baseUnit / 5, baseUnit / 5,
					baseUnit / 5);

			View topView = convertView
					.findViewById(R.id.v_topline_menuitem_nhm_id);
			View bottomView = convertView
					.findViewById(R.id.v_btmline_menuitem_nhm_id);
			TextView tvView = (TextView) convertView
					.findViewById(R.id.tv_menuitem_nhm_id);
			tvView.setTextSize(0, BaseApplication.offsetX);

			holder.icon = iv;
			holder.label = tvView;
			holder.topLine = topView;
			holder.bottomLine = bottomView;

			convertView.setTag(holder);
		} else {
			holder = (MenuViewHolder) convertView.getTag();
		}

		LeftMenuItemModel item = menuItems.get(position);
		if (item != null) {
			String name = item.getName();

			// An empty name leaves the label's current text in place, including the text of a
			// recycled row.
			if (!TextUtils.isEmpty(name)) {
				holder.label.setText(name);
			}
			holder.icon.setImageResource(item.getUrlId());

			// Flagged items show both divider lines; INVISIBLE rather than GONE keeps the line
			// views' space, so flagged and unflagged rows keep the same layout.
			if (item.isFlag()) {
				holder.topLine.setVisibility(View.VISIBLE);
				holder.bottomLine.setVisibility(View.VISIBLE);
			} else {
				holder.topLine.setVisibility(View.INVISIBLE);
				holder.bottomLine.setVisibility(View.INVISIBLE);
			}
		}

		return convertView;
	}

	class MenuViewHolder {
		ImageView icon;
		TextView label;
		View topLine;
		View bottomLine;
	}

}
