/*
 * Forwards a menu item click to the group's listener with this item's fixed tag and the group's
 * itemId, label and anchorPoint. Those three are read at click time, not at construction.
 */
package com.pelneria.yida.widgets;

import android.view.View;

class CircleMenuItemClickListener implements View.OnClickListener {
	
	private final CircleMenuViewGroup group;
	
	private final String tag;

	CircleMenuItemClickListener(CircleMenuViewGroup group, String tag) {
		this.group = group;
		this.tag = tag;
	}

	@Override
	public void onClick(View v) {
		if(this.group.listener != null){
			this.group.listener.onItemSelected(v, this.tag,
					this.group.itemId,this.group.label, this.group.anchorPoint);
		}
	}

}
