/*
 * Click listener that closes its owning NewMaterialActivity, whichever view was clicked.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class FinishMaterialActivityListener implements View.OnClickListener {
	final NewMaterialActivity N;
	FinishMaterialActivityListener(NewMaterialActivity owner){N=owner;}
	@Override
	public void onClick(View v) {
		 N.finish();
	}
}
