/*
 * Sends intents to a push service component that AndroidUtils resolves for the app. Each call
 * builds a fresh intent and swallows any failure, and the singleton holds no state. startService
 * and wakeService send cmd 2. sendRegistration sends cmd 1 with a data bundle holding the app key
 * and package name. startService also sends a registration when no ZHUGE_CID value is stored in
 * the ZHUGE_PUSH preferences.
 */
package com.zhuge.push.client;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.zhuge.common.utils.AndroidUtils;
import com.zhuge.common.util.AppInfo;

/** Starts and stops the push service. */
public class PushServiceController {
    /**
     * The holder class is initialized only on the first getInstance call, and JVM class
     * initialization makes that creation happen once across threads.
     */
    private static class InstanceHolder {
        static final PushServiceController INSTANCE = new PushServiceController();
    }

    public static PushServiceController getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void startService(Context c) {
        try {
            Intent intent = AndroidUtils.resolveServiceIntent(c, new Intent("com.zhuge.push.PushService"),
                    AndroidUtils.findServicePackage(c), "com.zhuge.push.services.PushService");
            intent.putExtra("cmd", 2);
            c.startService(intent);

            SharedPreferences sp = c.getSharedPreferences("ZHUGE_PUSH", Context.MODE_PRIVATE);
            String cid = sp.getString("ZHUGE_CID", null);
            if (cid == null) {
                sendRegistration(c);
            }
        }
        catch (Exception ex) {
        }
    }

    /**
     * PacketReader and PacketSender call this when the network is unavailable.
     */
    public void stopService(Context c) {
        try {
            Intent intent = AndroidUtils.resolveServiceIntent(c, new Intent("com.zhuge.push.PushService"),
                    AndroidUtils.findServicePackage(c), "com.zhuge.push.services.PushService");
            c.stopService(intent);
        }
        catch (Exception ex) {
        }
    }

    /**
     * Same cmd 2 intent as startService without the registration check; PushConnection.readPacket
     * calls it after a read failure.
     */
    public void wakeService(Context context) {
        try {
            Intent i = AndroidUtils.resolveServiceIntent(context, new Intent("com.zhuge.push.PushService"),
                    AndroidUtils.findServicePackage(context), "com.zhuge.push.services.PushService");
            i.putExtra("cmd", 2);
            context.startService(i);
        }
        catch (Exception ex) {
        }
    }

    public void sendRegistration(Context context) {
        // register device with appkey, package name
        try {
            Intent i = AndroidUtils.resolveServiceIntent(context, new Intent("com.zhuge.push.PushService"),
                    AndroidUtils.findServicePackage(context), "com.zhuge.push.services.PushService");
            i.putExtra("cmd", 1);
            Bundle packet = new Bundle();
            String key = AppInfo.getAppKey(context);
            packet.putString("appKey", key);
            packet.putString("pkg", context.getPackageName());
            i.putExtra("data", packet);
            context.startService(i);
        }
        catch (Exception ex) {

        }
    }
}
