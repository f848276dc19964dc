/*
 * Handles emoji panel actions for the private letter input box. A delete removes a whole bracketed
 * tag before the cursor, and an emoji tap inserts the emoji text at the cursor.
 */
package com.pelneria.yida.myactivitys;

import android.text.Editable;

import com.pelneria.yida.widgets.EmojiPanel;

class EmojiKeyboardListener implements EmojiPanel.OnEmojiActionListener {
	final NewPrivateLetterActivity activity;

	EmojiKeyboardListener(NewPrivateLetterActivity target) {
		this.activity = target;
	}

	@Override
	public void onDeleteClick() {
		int cursorPos = activity.inputEdit
				.getSelectionStart();
		String text = activity.inputEdit.getText()
				.toString();
		// Example: with text "ab[x]" and the cursor at 5, the character before it is "]" and the
		// nearest "[" is at 2, so positions 2 to 5 are deleted; otherwise only one character is
		// removed, and a cursor at 0 deletes nothing.
		if (cursorPos > 0) {
			// 光标前是表情时整段删除
			if ("]".equals(text.substring(cursorPos - 1, cursorPos))
					&& text.lastIndexOf("[", cursorPos - 1) >= 0) {
				int anchor = text.lastIndexOf("[", cursorPos - 1);
				activity.inputEdit.getText().delete(
						anchor, cursorPos);
			} else {
				activity.inputEdit
						.getText()
						.delete(cursorPos - 1, cursorPos);
			}
		}
	}

	@Override
	public void onEmojiClick(String s) {
		// The text is inserted only when the cursor lies inside it; a cursor at the end, or a
		// negative selection start, appends instead.
		int idx = activity.inputEdit.getSelectionStart();
		Editable editable = activity.inputEdit.getText();

		// 按照当前光标位置插入生成的表情
		if (idx >= 0 && idx < editable.length()) {
			editable.insert(idx, s);
		} else {
			editable.append(s);
		}
	}
}
