/*
 * Adapts a tag click in EmojiTextViewWithClick to the comment layout. It adds the row position
 * fixed at construction and passes name, cmmtid, likecmmt and replycmmt to notifyUserClick
 * unchanged.
 */
package com.pelneria.yida.widgets;

class FashClubCmmtClickForwarder implements EmojiTextViewWithClick.OnTagClickListener {
    final FashClubItemCmmtLayout layout;
    private final int position;

    FashClubCmmtClickForwarder(FashClubItemCmmtLayout owner, int position) {
        this.layout = owner;
        this.position = position;
    }

    @Override
    public void onTagClick(String name, String cmmtid, String likecmmt, String replycmmt) {
        this.layout.notifyUserClick(this.position, name, cmmtid, likecmmt, replycmmt);
    }
}
