package com.pelneria.yida.myactivitys;

import android.view.View;
import android.widget.AdapterView;

import com.pelneria.yida.models.AttAndFansModel;

/**
 * Opens the wardrobe of the followed user that was tapped.
 */
class OtherClothItemClickListener implements AdapterView.OnItemClickListener {
	final AttentionPGActivity activity;

	OtherClothItemClickListener(AttentionPGActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list has a pull-to-refresh header, so the item is read through the list.
		Object item = parent.getItemAtPosition(position);
		// Taps on the header or on any item that is not an AttAndFansModel do nothing; only the
		// user's id is passed on.
		if (item instanceof AttAndFansModel) {
			activity.openClothBox(((AttAndFansModel) item).getUser_id());
		}
	}
}
