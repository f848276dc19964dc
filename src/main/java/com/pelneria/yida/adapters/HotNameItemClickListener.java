/*
 * Holds one tile's position, keyword, type and sub type, as captured at bind time, and passes all
 * four to HotNameAdapter.dispatchClick on a tap.
 */
package com.pelneria.yida.adapters;

import android.view.View;

class HotNameItemClickListener implements View.OnClickListener {
    private final int mPosition;
    private final String mKeyword;
    private final String mType;
    private final String mSubType;
    final HotNameAdapter mAdapter;

    HotNameItemClickListener(HotNameAdapter adapter, int mPosition, String mKeyword, String mType, String mSubType) {
        mAdapter = adapter;

        // The parameters share the field names, so the this. prefix is needed for these
        // assignments.
        this.mPosition = mPosition;
        this.mKeyword = mKeyword;
        this.mType = mType;
        this.mSubType = mSubType;
    }

    @Override
    public void onClick(View v) {
        mAdapter.dispatchClick(mPosition, mKeyword, mType, mSubType);
    }
}
