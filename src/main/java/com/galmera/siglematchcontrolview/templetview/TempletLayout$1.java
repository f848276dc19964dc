/*
 * Click callback for one template cell: when the cell reports flag 0, it passes that cell's id,
 * fixed when the helper is created, to the TempletLayout listener if one is set.
 */
package com.galmera.siglematchcontrolview.templetview;

class TempletLayout$1 implements TempletItemLayout.TempletItemLayoutListener {
    final TempletLayout outer;
    private final int id;

    TempletLayout$1(TempletLayout outer, int id) {
        this.outer = outer;
        this.id = id;
    }

    @Override
    public void onItemClick(int flag, String bgUrl) {
        if(flag == 0 && outer.templetLayoutListener != null) {
            outer.templetLayoutListener.onClickTempletLayout(this.id);
        }

    }
}
