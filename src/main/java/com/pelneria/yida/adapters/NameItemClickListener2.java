/*
 * Reports a tap on a NameListAdapter2 cell to that adapter's itemActionListener, with the tapped
 * view, the bound position and model, and the action type "item"; with no listener set, the tap
 * does nothing.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.NameModel;

class NameItemClickListener2 implements View.OnClickListener {
    private final int position;
	private final NameModel model;
	final NameListAdapter2 owner;

    NameItemClickListener2(NameListAdapter2 nameListAdapter, int position, NameModel model){
        owner = nameListAdapter;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (owner.itemActionListener != null) {
		    owner.itemActionListener.onItemAction(v, position,model, "item");
		}
    }
}
