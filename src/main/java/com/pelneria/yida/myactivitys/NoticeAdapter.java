package com.pelneria.yida.myactivitys;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.models.NoticeModel;

/**
 * Rows of NoticeActivity.noticeList: title, time and content of each notice.
 */
class NoticeAdapter extends BaseAdapter {

	final NoticeActivity activity;

	NoticeAdapter(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The list is a static field of NoticeActivity and can be null before the first load,
		// which gives zero rows.
		return NoticeActivity.noticeList == null ? 0 : NoticeActivity.noticeList.size();
	}

	@Override
	public Object getItem(int position) {
		// No null check here; getCount reports zero rows for a null list.
		return NoticeActivity.noticeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A new row is inflated only when no recycled view is given; a reused row has all
			// three texts overwritten below.
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_list_notice, parent, false);
		}
		NoticeModel notice = (NoticeModel) getItem(position);
		((TextView) convertView.findViewById(R.id.tv_title_item_notice)).setText(notice.getTitle());
		((TextView) convertView.findViewById(R.id.tv_time_item_notice)).setText(notice.getTime());
		((TextView) convertView.findViewById(R.id.tv_content_item_notice)).setText(notice.getContent());
		return convertView;
	}
}
