package com.pelneria.yida.fashionclub;

import android.view.View;

import com.pelneria.yida.util.ViewHelper;

class FashionClubClickListener implements View.OnClickListener  {

	final FashionClubFragment fragment;
	FashionClubClickListener(FashionClubFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {

		if( ViewHelper.isRapidTap400() ) {
			return;
		}

		// Nothing happens if no listener is attached.
		if( fragment.listener != null ) {
			
			fragment.listener.onActionResult(1, "FashionClubFragment", null);
		}
	}
}
