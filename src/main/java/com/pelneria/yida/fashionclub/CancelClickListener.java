/*
 * Runs when the header's cancel button is tapped: unless the owning fragment is searching, it
 * resets every filter and keyword field to "" and empties the search box.
 */
package com.pelneria.yida.fashionclub;

import android.view.View;

/**
 * 取消按钮点击监听器。
 */
class CancelClickListener implements View.OnClickListener {
    
    final MaterialSearchFragment owner;
    
    CancelClickListener(MaterialSearchFragment f) {
        this.owner = f;
    }
    
    @Override
    public void onClick(View v) {
        // This is the same reset that MaterialSearchFragment.onHiddenChanged does. Skipping it
        // while isSearching leaves an active search's filters untouched.
        if (!owner.isSearching) {
            owner.lastType = "";
            owner.lastKeyword = "";
            owner.type = "";
            owner.scene = "";
            owner.body = "";
            owner.style = "";
            owner.category = "";
            owner.source = "";
            owner.lowPrice = "";
            owner.highPrice = "";
            owner.info = "";
            owner.pending = "";
            owner.searchEdit.setText("");
        }
    }
}
