package com.pelneria.yida.util;

import android.content.Context;

import com.pelneria.yida.widgets.OptionListDialog;

import java.util.List;

/**
 * 创建选项对话框
 */
public class DialogFactory {

	private static DialogFactory instance;

	public static synchronized DialogFactory getInstance() {
		if (instance == null) {
			instance = new DialogFactory();
		}
		return instance;
	}

	public OptionListDialog createOptionDialog(Context context, String title, List<String> options,
			OptionListDialog.OptionListener listener) {
		OptionListDialog dialog = new OptionListDialog(context, title, options);
		// The listener is set before the dialog is returned, so the caller only needs to show it.
		dialog.setCallback(listener);
		return dialog;
	}
}
