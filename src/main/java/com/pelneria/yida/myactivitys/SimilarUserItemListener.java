/*
 * Forwards every item action from SimilarUserAdapter to SimilarActivity.onItemAction unchanged,
 * with all seven arguments in the same order, so the adapter never refers to the activity class
 * itself.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.adapters.SimilarUserAdapter;
import com.pelneria.yida.models.SimilarUserModel;

/**
 * A listener for similar user item actions.
 */
class SimilarUserItemListener implements SimilarUserAdapter.OnItemActionListener {

    final SimilarActivity activity;

    SimilarUserItemListener(SimilarActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemAction(View view, int headImgType, SimilarUserModel model, String openId,
            String userId, int attFlag, String userId2) {

        activity.onItemAction(view, headImgType, model, openId, userId, attFlag, userId2);
    }

}
