/*
 * Dialog button listener for ChangeStyleActivity. It takes the weight at the wheel's current
 * index, stores it in selectedWeight, and shows it with a kg suffix before dismissing the dialog.
 */
package com.pelneria.yida.myactivitys;

import android.content.DialogInterface;

class WeightPickerListener implements DialogInterface.OnClickListener {
	final ChangeStyleActivity activity;

	WeightPickerListener(ChangeStyleActivity target) {
		this.activity = target;
	}

	public void onClick(DialogInterface dialog,
			int which) {
		activity.selectedWeight = activity.weights[activity.weightWheel
				.getCurrentItem()];
		// The index is read again here, so an entry of 60 is displayed as "60 kg".
		activity.weightView.setText(new StringBuilder(String
				.valueOf(activity.weights[activity.weightWheel
						.getCurrentItem()])).append(" kg")
				.toString());
		dialog.dismiss();
	}
}
