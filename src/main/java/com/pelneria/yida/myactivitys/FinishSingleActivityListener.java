/*
 * Click listener that closes its owning NewMaterialForSingleFActivity, whichever view was clicked.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class FinishSingleActivityListener implements View.OnClickListener {
	final NewMaterialForSingleFActivity N;
	FinishSingleActivityListener(NewMaterialForSingleFActivity owner){N=owner;}
	@Override
	public void onClick(View v) {
		N.finish();
	}
}
