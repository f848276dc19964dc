/*
 * Holds app-wide state in static fields that other classes read and write, such as the screen
 * sizes the adapters use for layout and the ids liked during this session. It also starts the SDKs
 * when the process is created. onCreate first stores the application context, then sets up the
 * crash handler, push service, Fresco, the Taobao SDK and Universal Image Loader. Last, it starts
 * RongIM and registers its custom message type, but only in the app's main process or the
 * io.rong.push process. Every field is static, so values last as long as the process and are
 * shared by all screens.
 */
package com.pelneria.yida.applications;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.AlibabaSDK;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.pelneria.yida.models.AskForCardModel;
import com.pelneria.yida.models.FashClubTagModel;
import com.pelneria.yida.models.NewAskForCardModel;
import com.pelneria.yida.myactivitys.CameraActivity;
import com.pelneria.yida.myactivitys.NewHomeActivity;
import com.pelneria.yida.rymessage.MatchMessage;
import com.pelneria.yida.rymessage.MatchMessageProvider;
import com.pelneria.yida.util.CrashHandler;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.zhuge.push.client.PushServiceController;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public class BaseApplication extends Application {

    public static float scaleX;
    public static float scaleY;
    public static float fontScaleX;
    public static float fontScaleY;
    public static int displayWidthDp;
    public static int displayHeightDp;

    public static String userToken;
    public static String userId;
    public static String userName;
    public static String userPhone;
    public static String userAvatar;
    public static String userNick;
    public static String userSex;
    public static String userCity;
    public static boolean isLogin;
    public static String chatToken;

    public static WeakReference<CameraActivity> cameraRef;
    public static WeakReference<NewHomeActivity> homeRef;
    /**
     * ClothAdapter2 reads this, spacing, gridGap and screenHeightPx when each adapter is built, so
     * they need their values first. If they are still 0, the cell sizes come out 0 or negative.
     */
    public static int screenPixelWidth;
    public static boolean debugMode;
    public static String deviceId;
    public static String deviceModel;

    public static String channelId;
    public static boolean notifyEnabled;
    public static boolean soundEnabled;

    public static int pageSize;
    public static int retryCount;

    /**
     * Set at the start of onCreate and null before then. initFresco reads it through
     * getAppContext, so that call must come after the assignment.
     */
    private static Context appContext;
    public static int totalScreenHeight;
    public static int dpiValue;
    public static int screenHeightPx;
    public static float density;
    public static int gridGap;
    public static int listGap;
    public static float fontSize;
    public static int spacing;
    public static int toolbarHeight;
    public static boolean isDebug;
    public static int maxImages;
    public static int maxVideos;
    public static int maxTags;
    public static int maxTopics;
    public static int maxComments;
    public static int maxLikes;
    public static int maxShares;
    public static int thumbWidth = 200;
    public static int thumbHeight = 720;

    public static String currentCity;
    public static io.rong.imlib.model.Conversation.ConversationType chatType;
    public static float offsetX;
    public static float offsetY;
    public static float ratioX;
    public static float ratioY;
    public static String pendingUrl="";
    public static Vector<String> pendingIds=new Vector<String>();
    /**
     * Ids liked during this process. LikeClickListener adds to it before calling back, and
     * ClothAdapter2 checks it to show the favourited label even when the server's self flag is
     * still "0".
     */
    public static ArrayList<String> likedIds =new ArrayList<String>();

    public static AskForCardModel askCard=new AskForCardModel();
    public static NewAskForCardModel newAskCard=new NewAskForCardModel();
    public static ConcurrentHashMap<String,String> cacheMap=new ConcurrentHashMap<String, String>();
    public static HashMap<String,Integer> countMap=new HashMap<String, Integer>();
    public static Vector<FashClubTagModel> fashTags=new Vector<FashClubTagModel>();


    // Screen sizes, margins and text sizes (px) that the screens read; AppInitializer sets them.
    public static int screenWidth, screenHeight, contentHeight, fullScreenHeight, displayHeight, tabletScreenHeight, statusBarHeight, statusHeight, titleBarHeight, topBarHeight, titleHeight, title_height, unitSize, unitHeight, baseSize, unit, baseUnit, baseWidth, itemWidth, itemHeight, gridUnit, itemUnit, margin, baseMargin, gap, gapUnit, gapSize, padding, sideMargin, smallMargin, smallGap, mediumGap, largeMargin, defaultMargin, horizontalSpacing, verticalSpacing, itemSpacing, unitSpacing, gutter, screenPadding, sidePadding, paddingX, paddingY, bottomPadding, headerOffset, cornerRadius, cornerUnit, extraSpacing, displayDpi, screenDpi, topBackgroundIndex, a, d, i, f_2;
    public static float screenDensity, b, displayScale, scale, topOffset, h, iconSize, marginUnit, textHeight, w, baseTextSize, textSize, normalTextSize, contentTextSize, primaryTextSize, secondaryTextSize, bodyTextSize, buttonTextSize, countTextSize, labelTextSize, addressTextSize, defaultTextSize, smallTextSize, subtitleTextSize, captionTextSize, largeTextSize, titleTextSize, titleStyle, textSizeSmall, textSizeNormal, textSizeLarge, textSizeTab, textSizeTitle;
    public static boolean POS_STYLE_FLAG, menuOpen, statusBarTranslucent, translucentStatusBar;
    public static String G, fromWeixin, publishFlag, photoPath, shareBaseUrl;

    public static Context getAppContext() {
        return appContext;
    }

    public static void initFresco(Context context) {
        Fresco.initialize(context);
    }

    public static int sortMode = 1;

    public static int pageIndex=0;

    /**
     * Chosen once per process, a value from 0 to 7.
     */
    public static int randomIndex = new Random().nextInt(8);

    /**
     * Exceptions from the SDK start are caught and printed, so the rest of onCreate still runs.
     * The outcome arrives later through TaobaoInitCallback.
     */
    public static void initTaobao(Context context){
        try{
            Log.i("msg", "initTaobao");
            AlibabaSDK.turnOnDebug();//设置为调试模式
            AlibabaSDK.asyncInit(context,new TaobaoInitCallback());
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Finds this process's name by matching its pid among the running processes. It returns null
     * when none matches, and onCreate's equals calls then simply give false.
     */
    public static String getProcessName(Context cxt) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        for(ActivityManager.RunningAppProcessInfo procInfo : am.getRunningAppProcesses()) {
            if(procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    /**
     * Up to 50 MB of disk cache under MD5-hashed file names, and 2 MB of memory cache keeping one
     * size per image. LIFO means the most recently queued images load first. Thread priority 3 is
     * below Java's normal 5.
     */
    public static void initImageLoader(Context context) {

        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
                context);
        config.threadPriority(3);
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(50 * 1024 * 1024);
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.denyCacheImageMultipleSizesInMemory();
        config.memoryCacheSize(2 * 1024 * 1024);
        ImageLoader.getInstance().init(config.build());
    }

    /**
     * Android runs this once in each process of the app, which is why the RongIM step checks the
     * process name before starting.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        CrashHandler catchHandler = CrashHandler.getInstance();
        appContext = getApplicationContext();
        catchHandler.init(getApplicationContext());
        PushServiceController.getInstance().startService(getApplicationContext());
        initFresco(getAppContext());
        initTaobao(getApplicationContext());
        initImageLoader(getApplicationContext());

        /**
         * io.rong.push 为融云 push 进程名称，不可修改。
         */
        if (getApplicationInfo().packageName.equals(getProcessName(getApplicationContext())) ||
                "io.rong.push".equals(getProcessName(getApplicationContext()))) {

            /**
             * IMKit SDK调用第一步 初始化
             */
            RongIM.init(this);

            /**
             * 注册自定义消息类型
             */
            try {
                // Both the message class and its provider are registered together. A failure is
                // printed and startup carries on without them.
                RongIM.registerMessageType(MatchMessage.class);
                RongIM.registerMessageTemplate(new MatchMessageProvider());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
}
