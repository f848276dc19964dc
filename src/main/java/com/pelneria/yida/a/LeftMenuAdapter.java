package com.pelneria.yida.a;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelneria.yida.models.LeftMenuItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 左侧菜单: one row per item, its icon beside its name; the selected item (flag) is highlighted.
 */
public class LeftMenuAdapter extends BaseAdapter {

	private final Context context;
	private List items;

	public LeftMenuAdapter(Context context, List items) {
		this.context = context;
		this.items = items != null ? items : new ArrayList();
	}

	public void setItems(List items) {
		this.items = items != null ? items : new ArrayList();
		// Unlike the constructor, this refreshes the list at once.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A reused row gets every property set again below, so it keeps nothing from its last
		// item.
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		LeftMenuItemModel model = (LeftMenuItemModel) items.get(position);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(24, 20, 24, 20);
		row.setCompoundDrawablePadding(16);
		row.setText(model.getName());
		// getUrlId is a drawable resource shown left of the name; 0 shows none.
		row.setCompoundDrawablesWithIntrinsicBounds(model.getUrlId(), 0, 0, 0);
		row.setTextColor(model.isFlag() ? Color.WHITE : Color.parseColor("#cccccc"));
		row.setBackgroundColor(model.isFlag() ? Color.parseColor("#e85a8a") : Color.TRANSPARENT);
		return row;
	}
}
