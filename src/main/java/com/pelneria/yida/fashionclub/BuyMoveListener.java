/*
 * Passes any button click from BuyMoveLayout to the fragment's listener as result code 1, ignoring
 * the click type; it does nothing when no listener is set.
 */
package com.pelneria.yida.fashionclub;

import com.pelneria.yida.widgets.BuyMoveLayout;

class BuyMoveListener implements BuyMoveLayout.BuyMoveLayoutListener {
	final FindFragment fragment;

	BuyMoveListener(FindFragment findFragment) {
		fragment = findFragment;
	}

	@Override
	public void onButtonClick(int type) {
		if (fragment.listener != null) {
  			fragment.listener.onActionResult(1, "FindFragment", null);
  		}
	}

}
