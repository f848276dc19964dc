package com.pelneria.yida.widgets;

import android.view.View;
import android.widget.TextView;

import com.pelneria.yida.R;

/**
 * Toggles the single-item tag on the card. The state lives in layout.hasSingle, not in the model,
 * and each click flips it. The view switches between the blue rounded background and the
 * transparent color, and the model gets the tag string or the empty string.
 */
class DanpinClickListener implements View.OnClickListener {
	private final CardLayout layout;
	
	private final TextView view;

	DanpinClickListener(CardLayout layout, TextView view) {
		this.layout = layout;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if(!this.layout.hasSingle){
			view.setBackgroundDrawable(this.layout.getResources().getDrawable(R.drawable.corners_bund_login_or_register_blue_bg));
			this.layout.model.setDanpin("单品");
			this.layout.hasSingle = true;
		}
		else{
			view.setBackgroundColor(this.layout.getResources().getColor(R.color.translation));
			this.layout.model.setDanpin("");
			this.layout.hasSingle = false;
		}
		
	}
}
