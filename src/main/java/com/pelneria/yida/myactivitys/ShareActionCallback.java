/*
 * Share dialog listener for NewOtherBoxActivity. It routes the chosen option label to a publishing
 * action, using the content and type given at construction, and clears sharePopup when the dialog
 * closes.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.ShareDialog;

class ShareActionCallback implements ShareDialog.ShareDialogListener {
	final NewOtherBoxActivity activity;
	private final String content;
	private final String type;

	ShareActionCallback(NewOtherBoxActivity target,
			String value1, String value2) {
		this.activity = target;
		this.content = value1;
		this.type = value2;
	}

	@Override
	public void onDismiss() {
		activity.sharePopup = null;
	}

	@Override
	public void onShareSelected(String from, String text) {
		// Labels are matched by exact non-empty text; the third label is deliberately ignored, and
		// any unknown label does nothing.
		if (ViewHelper.isEqualNonEmpty(text, "问微信好友")) {
			activity.openTopicFromList(content);
		} else if (ViewHelper.isEqualNonEmpty(text, "问大众意见")) {
			activity.openTopicFromShare(content);
		} else if (ViewHelper.isEqualNonEmpty(text, "微博")) {
			// 微博选项不做处理
		} else if (ViewHelper.isEqualNonEmpty(text, "问造型师")) {
			activity.openPublishWithPic(type, content);
		}
	}
}
