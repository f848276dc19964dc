/*
 * Forwards a click inside a similar-user row's FindAdapter to SimilarUserAdapter.notifyItemAction.
 * When the click type is "关注", it first sets the row user's user_att to "1".
 */
package com.pelneria.yida.adapters;

import com.pelneria.yida.models.SimilarUserModel;
import com.pelneria.yida.util.ViewHelper;

class FollowClickListener4 implements FindAdapter.OnFindItemClickListener {
	final SimilarUserAdapter owner;

	private final SimilarUserModel user;
	private final int position;
	private final String keyword;

	FollowClickListener4(SimilarUserAdapter adapter, SimilarUserModel user, int position, String keyword) {
		this.owner = adapter;
		this.user = user;
		this.position = position;
		this.keyword = keyword;
	}

	@Override
	public void onItemClick(final int pos, final String type) {

		if(ViewHelper.isEqualNonEmpty("关注", type))
		{
			user.setUser_att("1");
		}

		// The keyword fills notifyItemAction's type parameter and the click type fills its key
		// parameter. The inner position goes as extra, with a null view and empty content.
		owner.notifyItemAction(null, position,  user,keyword , type, pos, "");
	}
}
