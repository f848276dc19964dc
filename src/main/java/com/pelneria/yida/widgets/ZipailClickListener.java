/*
 * Toggles the selfie tag, keeping its state in layout.hasSelfie rather than in the model. Each
 * click flips the flag, swaps the view between the blue rounded background and transparent, and
 * writes the tag string or the empty string to the model.
 */
package com.pelneria.yida.widgets;

import android.view.View;
import android.widget.TextView;

import com.pelneria.yida.R;

class ZipailClickListener implements View.OnClickListener {
	private final CardLayout layout;
	
	private final TextView view;

	ZipailClickListener(CardLayout layout, TextView view) {
		this.layout = layout;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if(!this.layout.hasSelfie){
			view.setBackgroundDrawable(this.layout.getResources().getDrawable(R.drawable.corners_bund_login_or_register_blue_bg));
			this.layout.model.setZipail("自拍");
			this.layout.hasSelfie = true;
		}
		else{
			view.setBackgroundColor(this.layout.getResources().getColor(R.color.translation));
			this.layout.model.setZipail("");
			this.layout.hasSelfie = false;
		}
	}
}
