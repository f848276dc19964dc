// Stands in for Mob SMSSDK's GroupListView: a list of groups, each a title row over its item rows; a tap names the group and the item (-1 for the title).
package cn.smssdk.gui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class GroupListView extends ListView {

	public interface OnItemClickListener {
		void onItemClick(GroupListView parent, View view, int group, int position);
	}

	/** Each row: { group, position in the group (-1 for the title) }. */
	private final List<int[]> rows = new ArrayList<int[]>();
	private final List<String> titles = new ArrayList<String>();
	private final RowAdapter adapter = new RowAdapter();

	public GroupListView(Context context) {
		super(context);
		setAdapter(adapter);
	}

	public void setOnItemClickListener(final OnItemClickListener listener) {
		super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int row, long id) {
				if (listener != null) {
					int[] place = rows.get(row);
					listener.onItemClick(GroupListView.this, view, place[0], place[1]);
				}
			}
		});
	}

	/** The rows to show: a title per group and its items' texts. */
	protected void setGroups(List<String> groupTitles, List<List<String>> groupItems) {
		rows.clear();
		titles.clear();
		for (int g = 0; g < groupTitles.size(); g++) {
			rows.add(new int[] { g, -1 });
			titles.add(groupTitles.get(g));
			List<String> items = groupItems.get(g);
			for (int i = 0; i < items.size(); i++) {
				rows.add(new int[] { g, i });
				titles.add(items.get(i));
			}
		}
		adapter.notifyDataSetChanged();
	}

	private class RowAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return rows.size();
		}

		@Override
		public Object getItem(int position) {
			return titles.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
			boolean title = rows.get(position)[1] < 0;
			view.setText(titles.get(position));
			view.setPadding(24, title ? 8 : 20, 24, title ? 8 : 20);
			view.setTextColor(title ? Color.DKGRAY : Color.BLACK);
			view.setBackgroundColor(title ? 0xffeeeeee : Color.WHITE);
			return view;
		}
	}
}
