/*
 * Listens for editor actions on the search field. A search action or an Enter key is consumed.
 * Unless the tap is rapid or a search is running, all filters are cleared and the typed text is
 * stored in info.
 */
package com.pelneria.yida.fashionclub;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelneria.yida.util.ViewHelper;

/**
 * 搜索操作监听器。
 */
class SearchActionListener implements TextView.OnEditorActionListener {
    
    final MaterialSearchFragment owner;
    
    SearchActionListener(MaterialSearchFragment f) {
        this.owner = f;
    }
    
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event is null for plain IME actions, so the key code is only read when an event exists.
        boolean isSearchAction = actionId == EditorInfo.IME_ACTION_SEARCH 
                || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
        if (isSearchAction) {
            // A rapid repeat is still consumed (true is returned), but it changes nothing.
            boolean isRapid = ViewHelper.isRapidTap400();
            if (!isRapid) {
                String query = owner.searchEdit.getText().toString();
                if (TextUtils.isEmpty(query)) {
                    query = "";
                }
                if (!owner.isSearching) {
                    owner.lastType = "";
                    owner.lastKeyword = "";
                    owner.type = "";
                    owner.body = "";
                    owner.style = "";
                    owner.scene = "";
                    owner.category = "";
                    owner.source = "";
                    owner.lowPrice = "";
                    owner.highPrice = "";
                    owner.pending = "";
                    // The typed query is the only value kept. Every other filter is reset to "".
                    owner.info = query;
                }
            }
        }
        return isSearchAction;
    }
}
