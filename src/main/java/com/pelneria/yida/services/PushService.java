/*
 * Runs a background service that polls the server every ten seconds for the signed-in user's
 * messages and turns them into system notifications. onCreate starts MessagePollThread. Each pass
 * reads the user id from ChatPreferences, fetches and parses the message list, and hands a
 * non-empty list to messageHandler when a user style is stored. It then saves the list through
 * MessageStore and calls markAndBroadcast when the store reports counts. showNotification builds
 * each Notification through buildNotification, and the static counter and index list are shared by
 * every build.
 */
package com.pelneria.yida.services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.database.MessageStore;
import com.pelneria.yida.models.UserMessageModel;
import com.pelneria.yida.myactivitys.NewHomeActivity;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.ZhugeTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PushService extends Service {
    /**
     * Created and started in onCreate; onDestroy clears its running flag to end the loop.
     */
    private MessagePollThread messageThread = null;
    /**
     * Receives the parsed message list from the poll thread as a Message with what set to 1000.
     */
    private Handler messageHandler = new PushHandler(this);
    /**
     * Static, so the sequence continues across service instances. Only showNotification advances
     * it, after buildNotification has already recorded its current value.
     */
    private static int notificationCounter = 0;
    /**
     * Set in onCreate from the application context. buildNotification creates one from the service
     * itself if the field is still null.
     */
    private ChatPreferences prefs;
    /**
     * Public and static, and it only grows: each build appends the counter value, and every intent
     * carries the whole list built so far.
     */
    public static ArrayList<String> notificationIndexes = new ArrayList<String>();

    /**
     * A null message is skipped without error. Every other message is built and posted under an id
     * chosen by its type.
     */
    private void showNotification(UserMessageModel message) {
        if (message != null) {
            Notification notification = buildNotification(message);
            NotificationManager notificationManager = (NotificationManager) this
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            String type = message.getType();
            String item_id = message.getItem_id();
            // The default id comes from the counter. Example: when the counter is 5,
            // buildNotification records "5" in notificationIndexes, this message is posted as id
            // 5, and the counter moves to 6.
            int msgid = notificationCounter++;
            // topics and topic comments replace the earlier notification for the same item
            if ("topic".equalsIgnoreCase(type)) {
                if (!TextUtils.isEmpty(item_id)) {
                    // The same item_id always yields the same hash, so a repeat for that item
                    // reuses the id. With an empty item_id, the counter value taken above is kept
                    // instead.
                    msgid = (item_id + "topic").hashCode();
                }
            } else if ("tpcomm".equalsIgnoreCase(type)) {
                if (!TextUtils.isEmpty(item_id)) {
                    msgid = (item_id + "tpcomm").hashCode();
                }
            }

            // Posting under an id that is already shown replaces that notification; posting under
            // a new id adds another one.
            notificationManager.notify(msgid, notification);
        }
    }

    /**
     * Flags the per-user key when no last message id is stored or the stored one is "0", marks
     * each reported count type for the user, then sends a broadcast. Any exception is printed and
     * the broadcast is skipped.
     */
    private void markAndBroadcast(String lmsgid, String key,
                                  HashMap<String, String> countMap, String userid) {
        try {
            // Any stored value other than "0" leaves the key as it is. An empty or null value is
            // treated like "0".
            if (!TextUtils.isEmpty(lmsgid)) {
                if (lmsgid.equals("0")) {
                    prefs.putPref(key, "1");
                }
            } else {
                prefs.putPref(key, "1");
            }
            // The broadcast carries only its action, with no extras. It is sent whether or not the
            // count map passes the size check below.
            Intent broad = new Intent();
            broad.setAction("com.galmera.action.service");
            // Only maps with one or two entries are looked at; a map with three or more entries
            // marks nothing.
            if (countMap != null && countMap.size() > 0 && countMap.size() < 3) {
                Iterator<Map.Entry<String, String>> items = countMap.entrySet()
                        .iterator();
                while (items.hasNext()) {
                    Map.Entry<String, String> item = items.next();
                    String keyCount = item.getKey();
                    String value = item.getValue();
                    // Only the key is compared, never the value. Each of att, comm and mess sets
                    // its own flag, named by the type followed by the user id, and an empty userid
                    // sets none.
                    if (ViewHelper.isEqualNonEmpty(keyCount, "att")) {
                        if (!TextUtils.isEmpty(userid)) {
                            prefs.savePref("att" + userid, "1");
                        }
                    } else if (ViewHelper.isEqualNonEmpty(keyCount, "comm")) {
                        if (!TextUtils.isEmpty(userid)) {
                            prefs.savePref("comm" + userid, "1");
                        }
                    } else if (ViewHelper.isEqualNonEmpty(keyCount, "mess")) {
                        if (!TextUtils.isEmpty(userid)) {
                            prefs.savePref("mess" + userid, "1");
                        }
                    }
                }
            }
            this.sendBroadcast(broad);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * True from SDK level 12 up. A version that fails to parse counts as 0 and selects the second
     * branch of buildNotification.
     */
    private boolean isHoneycombOrLater() {
        return (getSdkVersion() > 11);
    }

    private int getSdkVersion() {
        int version = 0;
        try {
            // Build.VERSION.SDK is the level as a string. A NumberFormatException is swallowed, so
            // version stays at 0.
            version = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException ex) {

        }
        return version;
    }

    /**
     * Builds a notification from the message type and returns it; the caller posts it. Both
     * branches run the same steps. The second gives ZhugeTracker the application context instead
     * of the service and never sets the lock-screen visibility.
     */
    @SuppressLint("NewApi")
    private Notification buildNotification(UserMessageModel msg) {
        Notification result = null;
        String item_id = msg.getItem_id();
        if (isHoneycombOrLater()) {
            PendingIntent pi = null;
            Notification.Builder builder = new Notification.Builder(this);
            builder.setSmallIcon(R.drawable.ic_launcher);

            builder.setAutoCancel(true);
            // setVisibility exists only from API 21.
            if (Build.VERSION.SDK_INT >= 21) {
                builder.setVisibility(Notification.VISIBILITY_PUBLIC);
            }

            ZhugeTracker zhugeTracker = new ZhugeTracker();
            zhugeTracker.setContext(this);
            if (prefs == null) {
                prefs = new ChatPreferences(this);
            }
            String usrid = prefs.getUsrid();
            zhugeTracker.identifyUser(usrid);
            MessageStore mStore = MessageStore.getInstance(this);
            mStore.createTable();
            // The type is matched case-insensitively. A type outside att, comm, mess, comms, topic
            // and tpcomm sets no title and leaves the content intent null.
            if ("att".equalsIgnoreCase(msg.getType())) {
                builder.setContentTitle("有人关注你了");
                // The same five flags are used in every branch. They bring an existing
                // NewHomeActivity to the front and deliver the intent to it rather than stacking a
                // new copy.
                Intent i = new Intent(this, NewHomeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // The type extra is 1 for att, 2 for comm, comms, topic and tpcomm, and 3 for
                // mess.
                i.putExtra("com.pelneria.yida.type", 1);
                i.putExtra("com.pelneria.yida.userid", prefs.getUsrid());
                // Appended before showNotification advances the counter, so the entry matches the
                // id a non-topic notification is posted under.
                notificationIndexes.add(notificationCounter + "");
                i.putStringArrayListExtra("notificationindexs",
                        notificationIndexes);
                // Each branch also writes this fixed tag into a static field of BaseApplication,
                // beside the fragTag extra.
                BaseApplication.deviceId="NewPrivateLetterFragment";
                i.putExtra("fragTag", "NewPrivateLetterFragment");
                // Request code 1 is shared by every att notification. FLAG_UPDATE_CURRENT then
                // rewrites the extras of the existing PendingIntent, so all att notifications open
                // with the latest index list.
                pi = PendingIntent.getActivity(this, 1, i,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            } else if ("comm".equalsIgnoreCase(msg.getType())) {
                // Uses the sender's name in the title when one is present and falls back to a
                // fixed title otherwise.
                if (!TextUtils.isEmpty(msg.getUser_name())) {
                    String userName = msg.getUser_name();
                    builder.setContentTitle(userName + "评论你了");
                } else {
                    builder.setContentTitle("有人评论你了");
                }

                Intent i = new Intent(this, NewHomeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                i.putExtra("com.pelneria.yida.type", 2);
                i.putExtra("com.pelneria.yida.userid", prefs.getUsrid());
                notificationIndexes.add(notificationCounter + "");
                i.putStringArrayListExtra("notificationindexs",
                        notificationIndexes);

                BaseApplication.deviceId="NewPrivateLetterFragment";
                i.putExtra("fragTag", "NewPrivateLetterFragment");
                // comm and comms share request code 2 with the same activity, so tapping either
                // opens with the extras of whichever was built last. Topic and tpcomm use their
                // own codes, so their style and cmmtId are kept.
                pi = PendingIntent.getActivity(this, 2, i,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            } else if ("mess".equalsIgnoreCase(msg.getType())) {
                // For mess, the intent is built first and the title is chosen after it from the
                // sender and the content.
                Intent i = new Intent(this, NewHomeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                i.putExtra("com.pelneria.yida.type", 3);
                i.putExtra("com.pelneria.yida.userid", prefs.getUsrid());
                notificationIndexes.add(notificationCounter + "");
                i.putStringArrayListExtra("notificationindexs",
                        notificationIndexes);
                BaseApplication.deviceId="NewPrivateLetterFragment";
                i.putExtra("fragTag", "NewPrivateLetterFragment");

                pi = PendingIntent.getActivity(this, 3, i,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                String userId = msg.getUser_id();
                String content = msg.getContent();
                // Only when the sender id is exactly 10015 and the content is non-empty does the
                // title become the sender's name with the content as text. Every other case gets
                // the fixed private-letter title and no text.
                if (!TextUtils.isEmpty(userId) && "10015".equals(userId)) {
                    if (!TextUtils.isEmpty(content)) {
                        builder.setContentTitle(msg.getUser_name());
                        builder.setContentText(content);
                        // BigTextStyle needs API 16, so below that only the single content line is
                        // set.
                        if (Build.VERSION.SDK_INT >= 16) {
                            Notification.BigTextStyle bigStyle = new Notification.BigTextStyle();
                            bigStyle.bigText(content);
                            builder.setStyle(bigStyle);
                        }
                    } else {
                        builder.setContentTitle("你有新的私信");
                    }
                } else {
                    builder.setContentTitle("你有新的私信");
                }

            } else if ("comms".equalsIgnoreCase(msg.getType())) {
                // comms differs from comm only in its fixed title; the extras match.
                builder.setContentTitle("有人跟帖");
                Intent i = new Intent(this, NewHomeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                i.putExtra("com.pelneria.yida.type", 2);
                i.putExtra("com.pelneria.yida.userid", prefs.getUsrid());
                notificationIndexes.add(notificationCounter + "");
                i.putStringArrayListExtra("notificationindexs",
                        notificationIndexes);
                BaseApplication.deviceId="NewPrivateLetterFragment";
                i.putExtra("fragTag", "NewPrivateLetterFragment");
                pi = PendingIntent.getActivity(this, 2, i,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            } else if ("topic".equalsIgnoreCase(msg.getType())) {
                // Unlike the other types, topic and tpcomm add the style and cmmtId extras.
                builder.setContentTitle("有人发布了搭配");
                Intent i = new Intent(this, NewHomeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                i.putExtra("com.pelneria.yida.type", 2);
                i.putExtra("com.pelneria.yida.userid", prefs.getUsrid());
                // The style value 4 for topic and 5 for tpcomm, together with cmmtId, tell the
                // activity which item to open. An empty item_id is passed through as it is. The
                // request code follows the item, as the notification id does, so an older topic or
                // tpcomm notification keeps its own item when a newer one updates its intent.
                i.putExtra("com.pelneria.yida.style", 4);
                i.putExtra("com.pelneria.yida.cmmtId", item_id);
                notificationIndexes.add(notificationCounter + "");
                i.putStringArrayListExtra("notificationindexs",
                        notificationIndexes);
                BaseApplication.deviceId="NewPrivateLetterFragment";
                i.putExtra("fragTag", "NewPrivateLetterFragment");
                pi = PendingIntent.getActivity(this, (item_id + "topic").hashCode(), i,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            } else if ("tpcomm".equalsIgnoreCase(msg.getType())) {

                builder.setContentTitle("有人跟帖了话题");
                Intent i = new Intent(this, NewHomeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                i.putExtra("com.pelneria.yida.type", 2);
                i.putExtra("com.pelneria.yida.userid", prefs.getUsrid());
                i.putExtra("com.pelneria.yida.style", 5);
                i.putExtra("com.pelneria.yida.cmmtId", item_id);
                notificationIndexes.add(notificationCounter + "");
                i.putStringArrayListExtra("notificationindexs",
                        notificationIndexes);
                BaseApplication.deviceId="NewPrivateLetterFragment";
                i.putExtra("fragTag", "NewPrivateLetterFragment");
                pi = PendingIntent.getActivity(this, (item_id + "tpcomm").hashCode(), i,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            // Attaches whichever intent the branch chose; with a null intent, tapping the
            // notification opens nothing.
            builder.setContentIntent(pi);
            // build() is available from API 16; below that, getNotification() returns the same
            // result.
            if (Build.VERSION.SDK_INT >= 16) {
                result = builder.build();
            } else {
                result = builder.getNotification();
            }
        } else {
            // Reached when the parsed SDK level is 11 or lower, or unreadable.
            PendingIntent pi = null;
            android.app.Notification.Builder builder = new android.app.Notification.Builder(this);
            builder.setSmallIcon(R.drawable.ic_launcher);
            builder.setAutoCancel(true);

            ZhugeTracker zhugeTracker = new ZhugeTracker();
            // Here the tracker gets the application context from BaseApplication rather than the
            // service.
            zhugeTracker.setContext(BaseApplication.getAppContext());
            if (prefs == null) {
                prefs = new ChatPreferences(this);
            }
            String usrid = prefs.getUsrid();
            zhugeTracker.identifyUser(usrid);
            MessageStore mStore = MessageStore.getInstance(this);
            mStore.createTable();
            if ("att".equalsIgnoreCase(msg.getType())) {
                builder.setContentTitle("有人关注你了");
                Intent i = new Intent(this, NewHomeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                i.putExtra("com.pelneria.yida.type", 1);
                i.putExtra("com.pelneria.yida.userid", prefs.getUsrid());
                notificationIndexes.add(notificationCounter + "");
                i.putStringArrayListExtra("notificationindexs",
                        notificationIndexes);
                BaseApplication.deviceId="NewPrivateLetterFragment";
                i.putExtra("fragTag", "NewPrivateLetterFragment");
                pi = PendingIntent.getActivity(this, 1, i,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            } else if ("comm".equalsIgnoreCase(msg.getType())) {
                if (!TextUtils.isEmpty(msg.getUser_name())) {
                    String userName = msg.getUser_name();
                    builder.setContentTitle(userName + "评论你了");
                } else {
                    builder.setContentTitle("有人评论你了");
                }

                Intent i = new Intent(this, NewHomeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                i.putExtra("com.pelneria.yida.type", 2);
                i.putExtra("com.pelneria.yida.userid", prefs.getUsrid());
                notificationIndexes.add(notificationCounter + "");
                i.putStringArrayListExtra("notificationindexs",
                        notificationIndexes);
                BaseApplication.deviceId="NewPrivateLetterFragment";
                i.putExtra("fragTag", "NewPrivateLetterFragment");
                pi = PendingIntent.getActivity(this, 2, i,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            } else if ("mess".equalsIgnoreCase(msg.getType())) {
                Intent i = new Intent(this, NewHomeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                i.putExtra("com.pelneria.yida.type", 3);
                i.putExtra("com.pelneria.yida.userid", prefs.getUsrid());
                notificationIndexes.add(notificationCounter + "");
                i.putStringArrayListExtra("notificationindexs",
                        notificationIndexes);
                BaseApplication.deviceId="NewPrivateLetterFragment";
                i.putExtra("fragTag", "NewPrivateLetterFragment");
                pi = PendingIntent.getActivity(this, 3, i,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                String userId = msg.getUser_id();
                String content = msg.getContent();
                // Logs the sender id and content of each mess message before choosing its title.
                Log.i("msg", "ollll" + userId + "okkk" + content);
                // The same sender and content test as the first branch. The title and text are set
                // twice here with the same values.
                if (!TextUtils.isEmpty(userId) && "10015".equals(userId)) {
                    if (!TextUtils.isEmpty(content)) {
                        builder.setContentTitle(msg.getUser_name());
                        builder.setContentText(content);
                        builder.setContentTitle(msg.getUser_name());
                        builder.setContentText(content);
                        if (Build.VERSION.SDK_INT >= 16) {
                            android.app.Notification.BigTextStyle bigStyle = new android.app.Notification.BigTextStyle();
                            bigStyle.bigText(content);
                            builder.setStyle(bigStyle);
                        }
                    } else {
                        builder.setContentTitle("你有新的私信");
                    }
                } else {
                    builder.setContentTitle("你有新的私信");
                }

            } else if ("comms".equalsIgnoreCase(msg.getType())) {
                builder.setContentTitle("有人跟帖");
                Intent i = new Intent(this, NewHomeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                i.putExtra("com.pelneria.yida.type", 2);
                i.putExtra("com.pelneria.yida.userid", prefs.getUsrid());
                notificationIndexes.add(notificationCounter + "");
                i.putStringArrayListExtra("notificationindexs",
                        notificationIndexes);
                BaseApplication.deviceId="NewPrivateLetterFragment";
                i.putExtra("fragTag", "NewPrivateLetterFragment");
                pi = PendingIntent.getActivity(this, 2, i,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            } else if ("topic".equalsIgnoreCase(msg.getType())) {
                builder.setContentTitle("有人发布了搭配");
                Intent i = new Intent(this, NewHomeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                i.putExtra("com.pelneria.yida.type", 2);
                i.putExtra("com.pelneria.yida.userid", prefs.getUsrid());
                i.putExtra("com.pelneria.yida.style", 4);
                i.putExtra("com.pelneria.yida.cmmtId", item_id);
                notificationIndexes.add(notificationCounter + "");
                i.putStringArrayListExtra("notificationindexs",
                        notificationIndexes);
                BaseApplication.deviceId="NewPrivateLetterFragment";
                i.putExtra("fragTag", "NewPrivateLetterFragment");
                pi = PendingIntent.getActivity(this, (item_id + "topic").hashCode(), i,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            } else if ("tpcomm".equalsIgnoreCase(msg.getType())) {

                builder.setContentTitle("有人跟帖了话题");
                Intent i = new Intent(this, NewHomeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                i.putExtra("com.pelneria.yida.type", 2);
                i.putExtra("com.pelneria.yida.userid", prefs.getUsrid());
                i.putExtra("com.pelneria.yida.style", 5);
                i.putExtra("com.pelneria.yida.cmmtId", item_id);
                notificationIndexes.add(notificationCounter + "");
                i.putStringArrayListExtra("notificationindexs",
                        notificationIndexes);
                BaseApplication.deviceId="NewPrivateLetterFragment";
                i.putExtra("fragTag", "NewPrivateLetterFragment");
                // As in the first branch, the request code is derived from item_id, so each item
                // keeps its own PendingIntent.
                pi = PendingIntent.getActivity(this, (item_id + "tpcomm").hashCode(), i,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }

            builder.setContentIntent(pi);
            if (Build.VERSION.SDK_INT >= 16) {
                result = builder.build();
            } else {
                result = builder.getNotification();
            }
        }

        // Never null for a non-null message, since both branches end in build or getNotification.
        return result;
    }

    /**
     * Posts each message in list order through showNotification, so every message advances the
     * shared counter. A null list throws.
     */
    public void showNotifications(List<UserMessageModel> messages) {
        for (UserMessageModel message : messages) {
            showNotification(message);
        }
    }

    /**
     * Returns null, so the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Starts polling as soon as the service is created. The thread runs inside the service and
     * shares its prefs and messageHandler.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("msg", "@@@@start service oncreate");
        // The application context lets prefs outlive any single activity.
        prefs = new ChatPreferences(this.getApplicationContext());
        messageThread = new MessagePollThread();
        messageThread.running = true;
        messageThread.start();
    }

    @Override
    public void onDestroy() {
        // The loop checks this flag only at the top of each pass, so the thread stops after it
        // finishes its current pass, including the ten-second sleep.
        this.messageThread.running = false;
        super.onDestroy();
    }

    /**
     * Only defers to Service; polling is started in onCreate, not per start request.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    /**
     * Returns the Service default, so start commands add nothing beyond what onCreate began.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Polls the server in a loop until running is cleared. Each pass fetches, parses, notifies,
     * stores and marks, then sleeps.
     */
    class MessagePollThread extends Thread {
        /**
         * Cleared only by onDestroy.
         */
        public boolean running = true;

        @Override
        public void run() {
            while (running) {
                try {
                    // Read on every pass, so a user who signs in or out is picked up on the next
                    // poll.
                    String userid = prefs.getUsrid();
                    if (!TextUtils.isEmpty(userid)) {
                        // Read before this pass stores anything, so markAndBroadcast sees the
                        // value from before these messages were inserted.
                        String lastMsgID = prefs.getPrefValue("l" + userid);
                        HashMap<String, String> paramsMap = new HashMap<String, String>();
                        // The parameter map is empty. The response is expected as a JSON object
                        // with status and data fields.
                        String jsonintent = ApiClient.fetchUserMessage(
                                PushService.this, paramsMap);
                        Log.i("msg", "jsonintent" + jsonintent);
                        if (!TextUtils.isEmpty(jsonintent)) {
                            JSONObject dataObject = new JSONObject(jsonintent);
                            // getString throws a JSONException when status is missing; the catch
                            // below handles it and the pass ends early.
                            String status = dataObject.getString("status");
                            if (!TextUtils.isEmpty(status)
                                    && status.equals("ok")) {
                                // A null or missing data field ends the pass without notifying or
                                // storing anything.
                                if (!dataObject.isNull("data")) {
                                    JSONObject detailData = dataObject
                                            .getJSONObject("data");
                                    String strItems = detailData.toString();
                                    if (!TextUtils.isEmpty(strItems)) {
                                        // Pulls the message array text out of the data object; an
                                        // empty result skips the rest of this pass.
                                        String jsonListStr = ApiClient
                                                .extractListJson(strItems);
                                        if (!TextUtils.isEmpty(jsonListStr)) {
                                            List<UserMessageModel> messageLists = JSON
                                                    .parseArray(jsonListStr,
                                                            UserMessageModel.class);
                                            // Messages reach the handler only when a user style is
                                            // stored. The list is still saved below either way.
                                            boolean isCheckUpdate = false;
                                            if (!TextUtils.isEmpty(prefs
                                                    .getUserStyle())) {
                                                isCheckUpdate = true;
                                            }

                                            if (isCheckUpdate) {
                                                if (messageLists != null
                                                        && messageLists.size() > 0) {
                                                    Message message = Message
                                                            .obtain();
                                                    // The list object itself goes to the handler, and
                                                    // the loop builds a new list on the next pass.
                                                    message.what = 1000;
                                                    message.obj = messageLists;
                                                    messageHandler
                                                            .sendMessage(message);
                                                }
                                            }

                                            MessageStore mStore = MessageStore
                                                    .getInstance(PushService.this);
                                            // Returns a map keyed by message type. A null or empty
                                            // map means nothing to mark, and no broadcast is sent.
                                            HashMap<String, String> countMap = mStore
                                                    .insertMessages(userid,
                                                            messageLists);
                                            if (countMap != null
                                                    && countMap.size() > 0) {
                                                // The key is "l" followed by the user id, matching
                                                // the read above; for user id 7 the key is "l7".
                                                markAndBroadcast(lastMsgID, "l"
                                                        + userid, countMap,
                                                        userid);
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    } else {
                        Log.i("msg", "service useid is null");
                    }
                    Thread.sleep(10000);// 线程暂停10秒，单位毫秒
                } catch (Exception ex) {
                    // The sleep is inside the try, so an exception skips it and the next pass
                    // starts at once.
                    ex.printStackTrace();
                }
            }
        }
    }

}
