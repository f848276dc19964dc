package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelneria.yida.models.NoticeModel;

/**
 * Opens the tapped notice in NoticeDetailActivity, which reads it from the "notice" extra.
 */
class NoticeItemClickListener implements AdapterView.OnItemClickListener {

	final NoticeActivity activity;

	NoticeItemClickListener(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, NoticeDetailActivity.class);
		// The position indexes the static list directly, which holds only while the list has no
		// header rows.
		intent.putExtra("notice", (NoticeModel) NoticeActivity.noticeList.get(position));
		activity.startActivity(intent);
	}
}
