/*
 * Routes a tag tap inside a row's content text to FashionClubAdapter.handleNameClick, together
 * with the row position fixed when getView attached this binder. That method decides from the tag
 * type whether any action is reported.
 */
package com.pelneria.yida.adapters;

import com.pelneria.yida.widgets.EmojiTextViewWithClick;

class EmojiClickBinder implements EmojiTextViewWithClick.OnTagClickListener {
    final FashionClubAdapter adapter;
    private final int position;

    EmojiClickBinder(FashionClubAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // com.pelneria.yida.widgets.EmojiTextViewWithClick.OnTagClickListener
    public void onTagClick(String userId, String name, String level, String type) {
        this.adapter.handleNameClick(this.position, userId, name, level, type);
    }
}
