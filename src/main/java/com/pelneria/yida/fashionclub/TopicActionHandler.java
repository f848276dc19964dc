/*
 * Adapter callbacks for HomeFragment's list. Item actions pass straight to the host. Extra actions
 * of kind "name" open the user box, and those of kind "topic" load that topic's list. Rapid repeat
 * taps skip both.
 */
package com.pelneria.yida.fashionclub;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.pelneria.yida.adapters.GuangjieListAdapter;
import com.pelneria.yida.models.GuangjieModel;
import com.pelneria.yida.util.ViewHelper;

class TopicActionHandler implements GuangjieListAdapter.ActionListener {

	final HomeFragment host;

	TopicActionHandler(HomeFragment host) {
		this.host = host;
	}

	@Override
	public void onItemAction(View view, int position, GuangjieModel guangjie, String op, String type,
			int status, String key) {
		host.onItemAction(view, position, guangjie, op, type, status, key);
	}

	@Override
	public void onExtraAction(String kind, String extra, String value, String topic) {
		if (!ViewHelper.isRapidTap400()) {
			if (ViewHelper.isEqualNonEmpty("name", kind)) {
				host.openUserBox(value, extra);
			} else {
				if (ViewHelper.isEqualNonEmpty("topic", kind)) {
					String tid = topic;
					// Drops the prefix, so "topic_42" yields id "42"; a value without it is passed
					// on unchanged, and null stays null.
					if (!TextUtils.isEmpty(topic) && topic.contains("topic_")) {
						tid = topic.substring("topic_".length());
					}
					Toast.makeText(host.getActivity(), "type" + topic + "id" + tid,
							Toast.LENGTH_SHORT).show();
					host.loadGuangjies(-1, tid);
				}
			}
		}
	}

}
