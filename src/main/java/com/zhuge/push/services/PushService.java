/*
 * Android Service that keeps one push connection to the server and handles intents that carry a
 * "cmd" int and a "data" Bundle. onStartCommand sets the static running flag. If the connection is
 * missing or not logged in, it queues the intent and, unless a reconnect is already under way,
 * calls connect, which derives a device id and starts a ConnectionLoop thread. Otherwise it runs
 * the command at once through handleCommand. ConnectionLoop shares the static flags, replaces the
 * connection and executor fields, and drains pendingCommands after login; onDestroy closes the
 * connection, stops the pool and clears running.
 */
package com.zhuge.push.services;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.zhuge.common.utils.AndroidUtils;
import com.zhuge.common.utils.PhoneInfo;
import com.zhuge.common.utils.WifiInfo;
import com.zhuge.push.client.PushConnection;
import com.zhuge.push.client.PushLog;
import com.zhuge.push.client.HashUtil;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PushService extends Service {

    /**
     * Set true by onStartCommand and false by onDestroy; ConnectionLoop checks it on each pass and
     * stops when it is false.
     */
    static boolean running = false;
    /**
     * Keeps a second ConnectionLoop from starting. It is set before connect and cleared by the
     * loop's finally block, or by connect itself when there is no device id.
     */
    static boolean reconnecting = false;
    /**
     * Holds the reader and writer tasks of the current connection; resetExecutor replaces it on
     * each connection attempt.
     */
    ExecutorService executor;
    String deviceId;
    PushConnection connection = null;
    /** Commands that came before the login; ConnectionLoop runs them once it is logged in. */
    final ConcurrentLinkedQueue<Intent> pendingCommands = new ConcurrentLinkedQueue<Intent>();

    public PushService() {

        executor = Executors.newFixedThreadPool(2);

    }

    /**
     * The id is the hash of the IMEI and the MAC joined as strings. If only one read fails, the
     * literal "null" takes its place, so an IMEI of null and a MAC of "aa" hash "nullaa". If both
     * fail, the service stops itself and returns null, and connect treats that as failure.
     */
    public String generateDeviceId() {
        String did = null;

        String imei = null;
        String mac = null;

        try {
            imei = new PhoneInfo(this.getApplicationContext()).getTelephonyManager().getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            PushLog.log("获取imei失败，检查权限READ_PHONE_STATE");
        }
        try {
            mac = new WifiInfo(this.getApplicationContext()).getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
            PushLog.log("获取MAC失败，检查权限ACCESS_WIFI_STATE");
        }
        if(mac==null && imei==null ){
            this.stopSelf();
            return null;
        }
        did = HashUtil.hash(imei + mac);
        return did;

    }

    /**
     * cmd 1 asks the connection for a cid for "appKey" and broadcasts it to the "pkg" package
     * only; cmd 2 checks that the connection is online and reconnects if it is not; cmd 3 sends a
     * binding of "appid" and "mid". Other values are ignored, and any exception is printed and
     * dropped.
     */
    public void handleCommand(int cmd, Bundle data) {
        try {
            switch (cmd) {
                case 1:
                    String restApp =null;
                    String pkg=null;
                    if (data != null) {
                        restApp = data.getString("appKey");
                        pkg = data.getString("pkg");
                        String cid = connection.requestCid(restApp);
                        Intent i =new Intent(pkg+".recieve");
                        i.setPackage(pkg);
                        i.putExtra("cid", cid);
                        sendBroadcast(i);
                    }
                    break;
                case 2:
                    boolean online = connection.isOnline();
                    PushLog.log(online+":online");
                    if(!online){
                        PushLog.log("重新登录");
                        // Raising the flag here keeps onStartCommand from starting another loop
                        // while this reconnect runs.
                        reconnecting = true;
                        connect();
                    }
                    break;
                case 3:

                    if (data != null) {
                        String appid =  data.getString("appid");
                        String mid =  data.getString("mid");
                        connection.sendBinding(appid,mid);
                    }

                    break;
                default:
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void startConnectionThread() {

        try {
            // A plain thread keeps the loop out of the executor, whose pool the loop itself shuts
            // down and replaces.
            Thread connT = new Thread(new ConnectionLoop( this));
            connT.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void connect() {

        // The id is worked out again on every connect.
        deviceId = this.generateDeviceId();
        if (deviceId == null) {
            reconnecting = false;
            return;
        }

        PushLog.log("设备id:"+deviceId);

        startConnectionThread();

    }

    /**
     * Both branches end with a fresh two-thread pool; a pool that is still live is first stopped
     * with shutdownNow, which interrupts its running tasks.
     */
    public synchronized void resetExecutor(){
        if(executor.isShutdown()){

            executor = Executors.newFixedThreadPool(2);
        }else{
            executor.shutdownNow();
            executor = Executors.newFixedThreadPool(2);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        try {
            PushLog.log("关啦");
            if (connection != null) {
                connection.close();
            }
            if(executor!=null){
                executor.shutdownNow();
            }
            PushLog.log("shutdown:"+executor.isShutdown());
            running = false;
            super.onDestroy();
        } catch (Exception e) {

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            PushLog.log("启动:"+running+"|did:"+deviceId);
            running = true;

            if (AndroidUtils.isNetworkAvailable(getApplicationContext())) {

                // Without a logged-in connection the intent waits in the queue for ConnectionLoop,
                // and only the first such start launches a loop.
                if (connection == null || !connection.isLoggedIn()) {
                    if (intent != null) {
                        pendingCommands.add(intent);
                    }
                    if(!reconnecting){
                        reconnecting = true;
                        connect();
                    }

                } else {
                    // With a logged-in connection the command runs at once on the calling thread.
                    handleCommand(intent.getIntExtra("cmd", 2), intent.getBundleExtra("data"));
                }



            }
        } catch (Exception e) {
        }
        return super.onStartCommand(intent, flags, startId);
    }

}
