/*
 * When a district row is tapped, returns that row's name from the activity's districtNames array
 * under the "district" extra with result code 109 and closes the activity; the position indexes
 * the array directly.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DistrictItemClickListener implements AdapterView.OnItemClickListener {
	DistrictItemClickListener(DistrictActivity at) {
		this.activity = at;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent2 = new Intent(activity, PersionalImfActivity.class);
		intent2.putExtra("district", activity.districtNames[position]);
		activity.setResult(109, intent2);
		activity.finish();
	}
	
	final DistrictActivity activity;
}
