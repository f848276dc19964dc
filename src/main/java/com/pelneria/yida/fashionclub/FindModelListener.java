package com.pelneria.yida.fashionclub;

import com.pelneria.yida.adapters.FindListAdapter;
import com.pelneria.yida.models.FindModel;

/**
 * Every click opens the user page for the model, whatever the action label.
 */
class FindModelListener implements FindListAdapter.OnItemClickListener{
	final FindFragment fragment;
	FindModelListener(FindFragment findfragment){
		fragment=findfragment;
	}
	@Override
	public void onItemClick(final int position, final FindModel model, String action) {
		// model is passed on as given, including null.
		fragment.openUserBox(model);
	
	}

}
