/*
 * Receives push broadcasts and acts by action: it saves a client id, starts or stops the push
 * service as the network comes and goes, and shows an incoming message either as a notification or
 * as a system-level dialog. Both display paths map the bundle's flag to the same three targets and
 * attach the custom extra. A dialog click reports itself at once through reportClick, while a
 * notification instead passes appid and mid to the opened screen as extras.
 */
package com.zhuge.push.broadcastrecievers;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.view.WindowManager;

import com.zhuge.common.utils.AndroidUtils;
import com.zhuge.push.client.PushServiceController;
import com.zhuge.push.client.PushLog;

public class UserReciever extends BroadcastReceiver {
    /**
     * Sends command 3 with the message's appid and mid to the push service, using the intent
     * returned by AndroidUtils rather than the one first built.
     */
    public static void reportClick(Context context, String appid, String mid){

        Intent i = new Intent("com.zhuge.push.PushService");
        i = AndroidUtils.resolveServiceIntent(context,i,AndroidUtils.findServicePackage(context),"com.zhuge.push.services.PushService");
        i.putExtra("cmd", 3);
        Bundle data = new Bundle();
        data.putString("appid",appid);
        data.putString("mid",mid);
        i.putExtra("data",data);
        context.startService(i);

    }
    public void showDialog(final Context context,Bundle bundle){
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(bundle.getString("title")).setMessage(bundle.getString("content")).setNegativeButton("取消",null).setIcon(AndroidUtils.getResourceId(context,"drawable","push")).setPositiveButton("查看",new DialogClickListener(this,bundle,context));
        AlertDialog dialog = builder.create();
        // The window type must be set before show(); a dialog built from a receiver's context has
        // no activity window to attach to otherwise.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
        // Alerts run right after the dialog appears, whichever button is later pressed.
        if(bundle.getBoolean("vibrate")){
            AndroidUtils.vibrate(context);
        }
        if(bundle.getBoolean("screen")){
            AndroidUtils.wakeScreen(context);
        }
        if(bundle.getBoolean("ring")){
            AndroidUtils.playRingtone(context);
        }
    }
    public void showNotification(Context context, Bundle bundle){


        NotificationCompat.Builder nb = new NotificationCompat.Builder(context).setContentTitle(bundle.getString("title")).setContentText(bundle.getString("content")).setSmallIcon(AndroidUtils.getResourceId(context,"drawable","push"));
        Intent i = null;
        // Same flag mapping as DialogClickListener; values other than 1 to 3 leave i null, and
        // then no notification is posted and no alert plays.
        switch (bundle.getInt("flag")){

            // 打开app
            case 1:
                // getLaunchIntentForPackage returns null when the package has no launcher
                // activity, which also suppresses the notification.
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
            i.putExtra("appid",bundle.getString("appid"));
            i.putExtra("mid",bundle.getString("mid"));
            TaskStackBuilder ts = TaskStackBuilder.from(context);
            ts.addNextIntent(i);
            // Request code 0 with FLAG_CANCEL_CURRENT cancels the earlier pending intent, so a tap
            // delivers the extras of the newest message.
            nb.setContentIntent(ts.getPendingIntent(0,PendingIntent.FLAG_CANCEL_CURRENT));
            Notification n = nb.getNotification();

            if(bundle.getBoolean("vibrate")){
                AndroidUtils.vibrate(context);
            }
            if(bundle.getBoolean("screen")){
                AndroidUtils.wakeScreen(context);
            }
            if(bundle.getBoolean("ring")){
                AndroidUtils.playRingtone(context);
            }
            n.flags |= Notification.FLAG_AUTO_CANCEL;
            NotificationManager notificationmanager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
            // The fixed id 0 makes each new message replace the notification already showing
            // instead of stacking.
            notificationmanager.notify(0, n);

        }
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The .recieve and .msg actions are matched with this app's package name as prefix.
        if(action.equals(context.getPackageName()+".recieve")){
            try {
                String cid = intent.getStringExtra("cid");
                PushLog.log(cid+":cid");
                if(cid !=null){
                    // Stores the cid in the private ZHUGE_PUSH preferences; a null cid leaves any
                    // earlier value in place. commit() writes synchronously before onReceive
                    // returns.
                    context.getSharedPreferences("ZHUGE_PUSH",context.MODE_PRIVATE).edit().putString("ZHUGE_CID", cid).commit();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(action.equals(Intent.ACTION_USER_PRESENT)||action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
            try {

                // Unlock and connectivity changes both re-check the network, starting the service
                // when it is up and stopping it when it is down.
                if(AndroidUtils.isNetworkAvailable(context)){
                    PushServiceController.getInstance().startService(context);
                }else{
                    PushServiceController.getInstance().stopService(context);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(action.equals(context.getPackageName()+".msg")){
            try {
                Bundle bundle =intent.getBundleExtra("msg");
                // noticetype 1 posts a notification, 2 opens a dialog, any other value is ignored;
                // exceptions are printed and swallowed so the broadcast finishes.
                switch (bundle.getInt("noticetype")){
                    case 1:
                        showNotification(context,bundle);
                        break;
                    case 2:
                        showDialog(context,bundle);
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
