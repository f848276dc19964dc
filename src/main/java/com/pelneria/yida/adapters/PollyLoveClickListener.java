/*
 * Handles actions from a card's GuanjieLoveItemLayout row, using the favour state and count
 * captured when the card was bound.
 */
package com.pelneria.yida.adapters;

import com.pelneria.yida.util.SystemUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.GuanjieLoveItemLayout;

class PollyLoveClickListener implements GuanjieLoveItemLayout.OnItemActionListener {

    private final String mSelfFavour;
    private final String mFavourCount;
    private final PollyAdapter.PollyViewHolder mHolder;
    private final int mPosition;
    final PollyAdapter mAdapter;

    PollyLoveClickListener(PollyAdapter adapter, PollyAdapter.PollyViewHolder holder, int position, String selfFavour, String favourCount) {
        mAdapter = adapter;

        mHolder = holder;
        mPosition = position;
        mSelfFavour = selfFavour;
        mFavourCount = favourCount;
    }

    /**
     * "buy" reports the same action string as an image tap. "tiwen" forwards its action unchanged.
     * "shoucang" is handled only when the captured state is not "1". Any other action does
     * nothing.
     */
    @Override
    public void onTopicClick(String action) {
        if (ViewHelper.isEqualNonEmpty(action, "buy")) {
            mAdapter.dispatchViewClick(mHolder.image, mPosition, "图片");
        } else if (ViewHelper.isEqualNonEmpty(action, "tiwen")) {
            mAdapter.dispatchViewClick(mHolder.image, mPosition, action);
        } else if (ViewHelper.isEqualNonEmpty(action, "shoucang")) {
            if (!ViewHelper.isEqualNonEmpty(mSelfFavour, "1")) {
                // Marks the row as favoured, then writes "1" and the count plus one back into
                // mItems so the next bind starts from the new state; for example, a count of "7"
                // becomes "8".
                mHolder.loveLayout.setAttToView("1", mFavourCount, true);
                mAdapter.mItems.get(mPosition).setSelf_favour("1");
                int i = SystemUtils.parseIntSafe(mFavourCount);
                mAdapter.mItems.get(mPosition).setFavour_count(String.valueOf(i + 1));
                mAdapter.dispatchViewClick(mHolder.image, mPosition, action);
            }
        }
    }

    @Override
    public void onUserClick(String userId, String userName, String userLevel, String userIcon) {
        // The user level goes into the info slot of dispatchTopicClick.
        mAdapter.dispatchTopicClick(userId, userName, userLevel, userIcon);
    }
}
