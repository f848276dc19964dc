/*
 * Edits the comment input for an emoji panel. A click inserts the emoji code at the cursor, and
 * delete removes either one character or a whole bracketed code.
 */
package com.pelneria.yida.myactivitys;

import android.text.Editable;

import com.pelneria.yida.widgets.EmojiPanel;

class EmojiInputListener implements EmojiPanel.OnEmojiActionListener {
    final NewMatchDressDetailActivity activity;

    EmojiInputListener(NewMatchDressDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleteClick() {
        int index = this.activity.cmmtInput.getSelectionStart();
        String cs = this.activity.cmmtInput.getText().toString();
        if (index > 0) {
            // substring(index - 1) runs to the end of the text, so this is ] only when the cursor
            // sits at the end right after a ]. Example: ab[smile] with the cursor at 9 deletes
            // from the last [ at 2 up to 9, leaving ab.
            String str = cs.substring(index - 1);
            if ("]".equals(str)) {
                int tempi = cs.lastIndexOf("[");
                // a lone "]" without an opening bracket is deleted as a single character
                if (tempi < 0) {
                    tempi = index - 1;
                }
                this.activity.cmmtInput.getText().delete(tempi, index);
            } else {
                this.activity.cmmtInput.getText().delete(index - 1, index);
            }
        }
    }

    @Override
    public void onEmojiClick(String c) {
        int index = this.activity.cmmtInput.getSelectionStart();
        Editable editable = this.activity.cmmtInput.getText();
        // A cursor at the very end, or -1 when there is no selection, takes the append branch.
        if (index >= 0 && index < editable.length()) {
            editable.insert(index, c);
        } else {
            editable.append(c);
        }
    }
}
