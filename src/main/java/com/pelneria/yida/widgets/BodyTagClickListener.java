/*
 * Toggles the CardLayout model's body value between one fixed tag string and the empty string when
 * a tag view is clicked, and passes the eight sibling tag views along when selecting. While the
 * layout has no model, clicks do nothing.
 */
package com.pelneria.yida.widgets;

import android.view.View;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.util.ViewHelper;

class BodyTagClickListener implements View.OnClickListener {
	
	private final CardLayout layout;
	
	private final TextView tagView1,tagView2,tagView3,tagView4,
		tagView5,tagView6,tagView7,tagView8;

	BodyTagClickListener(CardLayout layout, TextView tagView1, 
			TextView tagView2,TextView tagView3,TextView tagView4,
			TextView tagView5,TextView tagView6,TextView tagView7,TextView tagView8) {
		this.layout = layout;
		this.tagView1 = tagView1;
		this.tagView2 = tagView2;
		this.tagView3 = tagView3;
		this.tagView4 = tagView4;
		this.tagView5 = tagView5;
		this.tagView6 = tagView6;
		this.tagView7 = tagView7;
		this.tagView8 = tagView8;
	}

	@Override
	public void onClick(View v) {
		if(this.layout.model != null){
			// If the tag is already selected, the click deselects it: only the clicked view loses
			// its background, and the body becomes empty.
			if(ViewHelper.isEqualNonEmpty(this.layout.model.getBody(), "瘦胳膊")){
				v.setBackgroundColor(this.layout.getResources().getColor(R.color.translation));
				this.layout.model.setBody("");
			}
			else{
				this.layout.setBackGround(tagView1, tagView2, 
						tagView3, tagView4, tagView5, tagView6, tagView7,tagView8, v);
				this.layout.model.setBody("瘦胳膊");
			}
		}
	}
}
