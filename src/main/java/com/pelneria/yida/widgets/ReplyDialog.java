package com.pelneria.yida.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.MsgUtils;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Letter box for writing to one user: the text typed is sent to that user through the server's
 * sendUserMessage method, and the dialog closes once it is sent.
 */
public class ReplyDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private String userId;
    private String userName;
    private String iconUrl;
    private String level;
    private EditText inputText;
    private TextView replyButton;
    /**
     * Blocks a second send while one is running; set and cleared only on the UI thread.
     */
    private boolean sending;

    public ReplyDialog(Activity activity, String userId, String userName, String iconUrl, String level) {
        super(activity, R.style.RegDialog);
        this.activity = activity;
        this.userId = userId;
        this.userName = userName;
        this.iconUrl = iconUrl;
        this.level = level;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.letter_reply_dialog_layout);
        inputText = (EditText) findViewById(R.id.et_input_letter_reply_dialog_id);
        replyButton = (TextView) findViewById(R.id.tv_reply_letter_reply_id);
        // Without a name the layout's own hint stays.
        if (!TextUtils.isEmpty(userName)) {
            inputText.setHint("写给" + userName);
        }
        replyButton.setOnClickListener(this);
    }

    public void showDialog() {
        show();
    }

    @Override
    public void onClick(View v) {
        // Ignores other views and taps made while a send is running.
        if (v.getId() != R.id.tv_reply_letter_reply_id || sending) {
            return;
        }
        // Trimmed, so text of only spaces counts as empty and nothing is sent.
        final String content = inputText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            MsgUtils.showToastMessage("请输入内容", activity, 9);
            return;
        }
        sending = true;
        // The request runs off the UI thread; its result comes back through runOnUiThread because
        // the dialog and toasts may only be touched there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = null;
                try {
                    HashMap<String, String> params = new HashMap<String, String>();
                    // The recipient goes in the parameters and the text in the JSON body.
                    params.put("to_user_id", userId);
                    JSONObject body = new JSONObject();
                    body.put("content", content);
                    result = ApiClient.sendUserMessageAgain(activity, params, body.toString(),
                            JsonParser.encodeKeyValueEntry("", "page", "0"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any non-empty response counts as sent; an exception leaves result null, which
                // counts as a failure.
                final boolean sent = !TextUtils.isEmpty(result);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared on both outcomes so the user can try again after a failure; the
                        // text stays in the box.
                        sending = false;
                        if (sent) {
                            MsgUtils.showToastMessage("已发送", activity, 9);
                            dismiss();
                        } else {
                            MsgUtils.showToastMessage("发送失败", activity, 9);
                        }
                    }
                });
            }
        }).start();
    }
}
