/*
 * Checks the publish text box on click: empty text or more than 200 characters only shows a toast,
 * text of 1 to 200 characters goes to startPublish, and any exception is printed and ignored.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.view.View;

class PublishSubmitClickListener implements View.OnClickListener {

    final FashClubPublishActivity activity;

    PublishSubmitClickListener(FashClubPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            String content = activity.editText.getText().toString();
            if (!TextUtils.isEmpty(content)) {
                // length counts UTF-16 units, so a character outside the Basic Multilingual Plane,
                // such as many emoji, counts as two.
                if (content.length() > 200)
                    activity.showToast("你的问题太长了，请不要超过200个字符");
                else
                    activity.startPublish(content);
            } else
                activity.showToast("你还没写你的问题呢");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
