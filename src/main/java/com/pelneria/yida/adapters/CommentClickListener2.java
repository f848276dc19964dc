/*
 * Handles a click on a comment's avatar. It copies the commenter's id and level into a new
 * HotUserModel and starts OtherBoxActivity. Level "2" passes a url extra; any other level passes
 * user_id and level extras. A null level starts nothing.
 */
package com.pelneria.yida.adapters;

import android.content.Intent;
import android.view.View;

import com.pelneria.yida.models.CmmtModel;
import com.pelneria.yida.models.HotUserModel;
import com.pelneria.yida.myactivitys.OtherBoxActivity;

/**
 * 匹配调用onClick接口
 * 
 * @see View.OnClickListener#onClick(android.view.View)
 * @see com.pelneria.yida.adapters.CommentAdapter
 * @see View.OnClickListener
 */

class CommentClickListener2 implements View.OnClickListener {

	private final CmmtModel comment;
	/**
	 * Supplies the Context used to build and start the intent.
	 */
	final CommentAdapter adapter;

	CommentClickListener2(CommentAdapter adapter, CmmtModel cm) {
		this.adapter = adapter;
		comment = cm;
	}

	@Override
	public void onClick(View v) {
		HotUserModel hot = new HotUserModel();
		hot.setId(comment.getId());
		hot.setLevel(comment.getLevel());
		if (hot != null) {
			String level = hot.getLevel();
			if (level != null) {

				if (level.equals("2")) {
					Intent intent = new Intent(adapter.context,
							OtherBoxActivity.class);
					intent.putExtra("url", hot.getMail_url());
					adapter.context.startActivity(intent);
				} else {
					Intent intent = new Intent(adapter.context,
							OtherBoxActivity.class);
					intent.putExtra("user_id", hot.getId());
					intent.putExtra("level", hot.getLevel());
					adapter.context.startActivity(intent);
				}
			}
		}
	}
}
