/*
 * Runs a search from the fragment's search field on the keyboard's search action or an Enter key
 * event. The typed text (an empty string when blank) and the global askCard filter go into a new
 * AskForCardModel, which is passed to applyNewFilter with true. A rapid repeat reported by
 * ViewHelper.isRapidTap400 is ignored, yet the event still counts as handled.
 */
package com.pelneria.yida.fashionclub;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.AskForCardModel;
import com.pelneria.yida.util.ViewHelper;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final HomeCardFragment fragment;

    SearchEditorActionListener(HomeCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if ((actionId == EditorInfo.IME_ACTION_SEARCH)
                || ((event != null)
                && (event.getKeyCode() == KeyEvent
                .KEYCODE_ENTER))) {
            //1.判断是否连续点击 false
            if (!ViewHelper.isRapidTap400()) {
                String keywords = fragment.searchEdit.getText().toString();
                keywords = TextUtils.isEmpty(keywords) ? "" : keywords;
                AskForCardModel filterModel = new AskForCardModel();
                filterModel.setKeyword(keywords);
                filterModel.setFilter(BaseApplication.askCard.getFilter());
                fragment.applyNewFilter(filterModel, true);
            }
            // Returning true consumes the key even when the search was skipped; other actions
            // return false, so default handling continues.
            return true;
        }
        return false;
    }
}
