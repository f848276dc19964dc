package com.pelneria.yida.fashionclub;

import com.pelneria.yida.widgets.BuyMoveLayout;

/**
 * Any move, whatever value which has, reports the same action code 1 to the fragment's listener.
 */
class BuyMoveCallbackImpl implements BuyMoveLayout.BuyMoveLayoutListener {

	final FashionClubFragment fragment;
	BuyMoveCallbackImpl(FashionClubFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onButtonClick(int which) {

		if( fragment.listener != null ) {
			
			fragment.listener.onActionResult(1, "FashionClubFragment", null);
		}
	}
}
