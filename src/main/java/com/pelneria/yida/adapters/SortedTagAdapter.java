/*
 * Lists tags grouped by the first character of their sort letters and shows a header letter above
 * the first tag of each group. getView asks getSectionForPosition for a row's section and
 * getPositionForSection for that section's first row. The header is visible only where the two
 * positions agree.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.models.TagSelectDoubleModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 排序适配器
 */
public class SortedTagAdapter extends BaseAdapter implements SectionIndexer {
	/**
	 * Empty until setItems or updateItems is called.
	 */
	private List<TagSelectDoubleModel> items = new ArrayList<TagSelectDoubleModel>();

	private Context context;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 */
	public SortedTagAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 设置数据
	 * 
	 * @param items
	 *            数据内容
	 */
	public void setItems(List<TagSelectDoubleModel> items) {
		// Unlike updateItems, does not call notifyDataSetChanged.
		this.items = items;
	}
	

	public void updateItems(List<TagSelectDoubleModel> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return this.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	static final class SortedTagViewHolder {
		TextView catalogView;
		TextView titleView;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		SortedTagViewHolder holder;
		TagSelectDoubleModel itemData = items.get(position);

		if (convertView == null) {
			holder = new SortedTagViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
			convertView.setTag(holder);
		} else {
			holder = (SortedTagViewHolder) convertView.getTag();
		}

		// For sort letters A, A, B: positions 0 and 2 map back to themselves and show A and B,
		// while position 1 maps to 0 and hides its header.
		if (position == this.getPositionForSection(this.getSectionForPosition(position))) {
			holder.catalogView.setVisibility(View.VISIBLE);
			holder.catalogView.setText(itemData.getSortLetters());
		} else {
			holder.catalogView.setVisibility(View.GONE);
		}

		holder.titleView.setText(items.get(position).getName());

		return convertView;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// Scans linearly and returns the first row whose upper-cased first character code equals
		// sectionIndex, or -1 if none does. A row with null or empty sort letters is skipped after
		// its exception is printed.
		for (int i = 0; i < getCount(); i++) {
			String sortString = items.get(i).getSortLetters();
			try {
				if (sortString.toUpperCase().charAt(0) == sectionIndex) {
					return i;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Falls back to the position itself when the sort letters are null or empty; otherwise the
		// section is the first character's code, for example 65 for "A".
		int section = position;
		try {
			section = items.get(position).getSortLetters().charAt(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return section;
	}
}
