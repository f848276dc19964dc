/*
 * Handles the positive button of a push dialog: it first reports the click to the push service,
 * then turns the message bundle's flag into an intent that opens the app, an activity in this
 * package or a web page, and starts it.
 */
package com.zhuge.push.broadcastrecievers;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

class DialogClickListener implements DialogInterface.OnClickListener  {
    final UserReciever receiver;
    final Bundle bundle;
    final Context context;

    DialogClickListener(UserReciever receiver,Bundle bundle,Context context) {
        this.receiver = receiver;
        this.bundle = bundle;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Intent i = null;
        // A missing flag reads as 0 and falls to the default branch, so the click is still
        // reported but nothing is started.
        int flag =bundle.getInt("flag");
        UserReciever.reportClick(context,bundle.getString("appid"),bundle.getString("mid"));
        switch (flag){
            //	打开app
            case 1:
                i =  context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                break;
            // 打开activity
            case 2:
                ComponentName comp = new ComponentName(context.getPackageName(), bundle.getString("page"));
                i = new Intent();
                i.setComponent(comp);
                break;
            // 打开web
            case 3:

                String page = bundle.getString("page");

                i = new Intent(Intent.ACTION_VIEW,Uri.parse(page));
                break;
            default:
                break;
        }
        if(i!=null) {
            i.putExtra("custom", bundle.getString("custom"));
            // NEW_TASK is needed because the stored context is not an activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);

        }
    }
}
