/*
 * Adapts the SimilarUserAdapter item callback to the search result activity, passing every
 * argument unchanged to its onItemAction, so all item handling lives in the activity.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.adapters.SimilarUserAdapter;
import com.pelneria.yida.models.SimilarUserModel;

class SearchUserItemCallback
        implements SimilarUserAdapter.OnItemActionListener {
    final SearchUserResultActivity activity;

    SearchUserItemCallback(SearchUserResultActivity paramSearchUserResultActivity) {
        this.activity = paramSearchUserResultActivity;
    }

    @Override
    public void onItemAction(View paramView, int paramInt1, SimilarUserModel paramSimilarUserModel, String paramString1, String paramString2, int paramInt2, String paramString3) {
        // the arguments keep their order, so the activity's method must take the same seven
        // parameters.
        this.activity.onItemAction(paramView, paramInt1, paramSimilarUserModel, paramString1, paramString2, paramInt2, paramString3);
    }
}
