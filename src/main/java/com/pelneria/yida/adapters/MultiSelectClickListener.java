/*
 * Toggles one name in its MultiSelectNameAdapter's shared selectedNames list on each tap, then
 * restyles the tapped cell's text and background to match.
 */
package com.pelneria.yida.adapters;

import android.view.View;
import android.widget.TextView;

import com.pelneria.yida.widgets.RoundBgView;

class MultiSelectClickListener implements View.OnClickListener {
	final MultiSelectNameAdapter adapter;
	private final String name;

	MultiSelectClickListener(MultiSelectNameAdapter adapter, String name) {
		this.adapter = adapter;
		this.name = name;
	}

	@Override
	public void onClick(View v) {
		// A null list, possible through setSelectedNames, makes taps do nothing.
		if (adapter.selectedNames != null) {
			// These ids match those getView gives the caption and the frame; a view that is not
			// found is skipped rather than restyled.
			TextView nameTextView = (TextView)v.findViewById(10010013);
			RoundBgView background = (RoundBgView)v.findViewById(10010);
			if (!adapter.selectedNames.contains(name)) {
				adapter.selectedNames.add(name);
				if(nameTextView!=null)
				{
					adapter.setNameTextColor(nameTextView, true);
				}
				if(background!=null)
				{
					adapter.setBackgroundSelected(background,true);
				}
			} else {
				adapter.selectedNames.remove(name);
				if(nameTextView!=null)
				{
					adapter.setNameTextColor(nameTextView, false);
				}
				if(background!=null)
				{
					adapter.setBackgroundSelected(background,false);
				}
			}
		}
	}
}
