/*
 * Runs on the UI thread once SmsSendTask has an invite code. It starts a SENDTO intent for the
 * given URI with a prefilled SMS body that embeds the code, using SmsSendTask's activity.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.net.Uri;

class SendInviteSmsTask implements Runnable {

    final SmsSendTask task;
    private final Uri uri;
    private final String inviteCode;

    SendInviteSmsTask(SmsSendTask task, Uri uri, String inviteCode) {
        this.task = task;
        this.uri = uri;
        this.inviteCode = inviteCode;
    }

    public void run() {
        Intent intent = new Intent("android.intent.action.SENDTO", this.uri);
        intent.putExtra("sms_body", "我最近在玩#示例#，最火的时尚搭配APP！一起来玩吧~下载地址：http://download.example/app/download.jsp 邀请码：" + this.inviteCode + "(注册完成后，前往我的页面输入)");
        task.activity.startActivity(intent);
    }
}
