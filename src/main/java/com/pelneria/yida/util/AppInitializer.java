/*
 * Startup setup for shared layout state. init reads screen size, density and status-bar height
 * into static BaseApplication fields and derives layout sizes from them. It then trims the heights
 * when the device reports a smart bar, copies the results into alias fields, fills the category
 * icon map and starts ConfigLoadTask on a new thread. That task feeds JSON back through
 * applyServerConfig, which fills the strings that isOssReady checks before calling initOss. The
 * steps in init must run in their written order, since each one reads fields the step before it
 * wrote.
 */
package com.pelneria.yida.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.aliyun.mbaas.oss.a_2;
import com.aliyun.mbaas.oss.model.AccessControlList;
import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.GetSysInfoModel;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 应用启动时的一些初始化，硬件检测，与服务器通信
 */
public class AppInitializer {
	/**
	 * Needs an Activity because the metric readers use its resources. Any exception stops the
	 * remaining steps and is only printed, so fields can be left partly set.
	 */
	public static void init(Activity context) {
		try {

			// readStatusBarHeight subtracts from totalScreenHeight, so the screen metrics must be
			// read first.
			readScreenMetrics(context);
			readStatusBarHeight(context);

			// 根据尺寸重新计算固定的值
			computeLayoutSizes();
			// 如果有虚拟键盘需要重新设计下高度
			if (hasNavigationBar()) {
				// The layout sizes above were computed from the untrimmed heights; only the
				// heights that shareLayoutSizes copies later see this cut.
				float scale = SystemUtils.getScaledDensity(context);
				Log.i("msg", "ccccshi meizu shouji");
				// A scale outside (0, 5) counts as unusable and falls back to a fraction of
				// gridGap, e.g. gridGap 114 gives 142.5.
				if (scale > 0 && scale < 5) {
					// The bar is taken as 48 scaled px; with scale 3.0 that is 144, which is cut
					// from both heights below.
					BaseApplication.fontScaleY = 48 * scale;
				} else {
					// 默认放大1.25倍
					BaseApplication.fontScaleY = BaseApplication.gridGap * 1.25f;
				}
				BaseApplication.totalScreenHeight = BaseApplication.totalScreenHeight
						- (int) BaseApplication.fontScaleY;
				BaseApplication.screenHeightPx = BaseApplication.screenHeightPx
						- (int) BaseApplication.fontScaleY;
			} else {
				Log.i("msg", "ccccnononio");
			}
			// Runs after the trim so screenHeight and contentHeight get the reduced heights.
			shareLayoutSizes();

			initCategoryIcons();// 网络无关的资源加载
			startConfigLoad(context.getApplicationContext());// 启动一个线程读取服务器数据

		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * Passes the application context so the worker thread does not hold the Activity; each call
	 * starts a new thread, so repeated calls can run loads at the same time.
	 */
	private static void startConfigLoad(Context context) {
		ConfigLoadTask configLoad = new ConfigLoadTask(context);
		new Thread(configLoad).start();
	}

	// 魅族手机是否带SmartBar
	private static boolean hasNavigationBar() {
		boolean hasSoftwareKeys;
		try {
			// Build.hasSmartBar is looked up by reflection; if lookup or invoke fails, the device
			// name decides: mx2 gives true, and mx, m9 or any other device gives false.
			Class<?> c = Class.forName("android.os.Build");
			Method m = c.getMethod("hasSmartBar");

			hasSoftwareKeys = (Boolean) m.invoke(null);

		} catch (Exception e2) {
			try {
				if (Build.DEVICE.equals("mx2")) {
					return true;
				} else if (Build.DEVICE.equals("mx") || Build.DEVICE.equals("m9")) {
					return false;
				}
			} catch (Exception e3) {
				// do nothing
			}
			hasSoftwareKeys = false;
		}
		return hasSoftwareKeys;
	}

	/**
	 * All sizes scale from gridGap, 132/2208 of the full height in integer math. For a 1080x1920
	 * screen with a 63 px status bar this gives gridGap 114, listGap 126, maxImages 57, maxVideos
	 * 1857-114-114 = 1629 and maxTags 1221.
	 */
	private static void computeLayoutSizes() {
		BaseApplication.gridGap = BaseApplication.totalScreenHeight * 132 / 2208;
		BaseApplication.listGap = BaseApplication.totalScreenHeight * 146 / 2208;
		BaseApplication.fontSize = (BaseApplication.screenPixelWidth) * 1.0f / 64;
		BaseApplication.maxImages = BaseApplication.gridGap / 2;
		BaseApplication.maxVideos = BaseApplication.screenHeightPx
				- BaseApplication.gridGap - (BaseApplication.maxImages * 2);
		BaseApplication.maxTags = (int) (BaseApplication.maxVideos * 0.75f);
		// maxTopics is written only when maxTags exceeds the width (1221 > 1080 gives 70);
		// otherwise it keeps its previous value.
		if (BaseApplication.maxTags > BaseApplication.screenPixelWidth) {
			BaseApplication.maxTopics = (BaseApplication.maxTags - BaseApplication.screenPixelWidth) / 2;
		}
		BaseApplication.maxComments = BaseApplication.maxVideos / 3;
		BaseApplication.maxLikes = BaseApplication.maxVideos / 3;
		// maxShares takes the remainder, so the three parts always add up to maxVideos even when
		// it is not divisible by three; 1629 gives 543 each.
		BaseApplication.maxShares = BaseApplication.maxVideos
				- BaseApplication.maxComments - BaseApplication.maxLikes;
		// With width 1080 and gridGap 114, spacing is 32 and toolbarHeight 22, so both end up as
		// 22.
		BaseApplication.spacing = (int) (BaseApplication.screenPixelWidth * 0.03f);
		BaseApplication.toolbarHeight = (int) (BaseApplication.gridGap * 0.2f);
		// 两者取较小值
		if (BaseApplication.spacing < BaseApplication.toolbarHeight) {
			BaseApplication.toolbarHeight = BaseApplication.spacing;
		} else {
			BaseApplication.spacing = BaseApplication.toolbarHeight;
		}
		BaseApplication.offsetX = BaseApplication.gridGap * 0.36f;
		BaseApplication.offsetY = BaseApplication.gridGap * 0.46f;
		BaseApplication.ratioX = BaseApplication.gridGap * 0.23f;
		BaseApplication.ratioY = BaseApplication.gridGap * 0.53f;
		BaseApplication.scaleX = BaseApplication.gridGap * 0.65f;
		BaseApplication.scaleY = BaseApplication.gridGap * 0.3f;
		BaseApplication.fontScaleX = BaseApplication.gridGap * 0.33f;
	}

	// The screens read the sizes above under their own names.
	private static void shareLayoutSizes() {
		// Only copies values, so it must run after computeLayoutSizes and the smart-bar trim or
		// the aliases hold stale sizes.
		BaseApplication.screenWidth = BaseApplication.a = BaseApplication.baseWidth = BaseApplication.itemWidth = BaseApplication.screenPixelWidth;
		BaseApplication.screenHeight = BaseApplication.d = BaseApplication.fullScreenHeight = BaseApplication.displayHeight = BaseApplication.tabletScreenHeight = BaseApplication.totalScreenHeight;
		BaseApplication.contentHeight = BaseApplication.screenHeightPx;
		BaseApplication.statusBarHeight = BaseApplication.statusHeight = BaseApplication.dpiValue;
		BaseApplication.screenDensity = BaseApplication.b = BaseApplication.displayScale = BaseApplication.density;
		// The cast truncates: density 2.75 gives 440 and 1.5 gives 240.
		BaseApplication.displayDpi = BaseApplication.screenDpi = (int) (BaseApplication.density * 160);
		int unit = BaseApplication.gridGap;
		BaseApplication.titleBarHeight = BaseApplication.topBarHeight = BaseApplication.titleHeight = BaseApplication.title_height = unit;
		BaseApplication.unitSize = BaseApplication.unitHeight = BaseApplication.baseSize = BaseApplication.unit = BaseApplication.baseUnit = unit;
		BaseApplication.itemHeight = BaseApplication.gridUnit = BaseApplication.itemUnit = unit;
		int gap = BaseApplication.spacing;
		BaseApplication.margin = BaseApplication.baseMargin = BaseApplication.gap = BaseApplication.gapUnit = BaseApplication.gapSize = gap;
		BaseApplication.padding = BaseApplication.sideMargin = BaseApplication.smallMargin = BaseApplication.smallGap = BaseApplication.mediumGap = gap;
		BaseApplication.largeMargin = gap * 2;
		BaseApplication.defaultMargin = BaseApplication.horizontalSpacing = BaseApplication.verticalSpacing = BaseApplication.itemSpacing = gap;
		BaseApplication.unitSpacing = BaseApplication.gutter = BaseApplication.screenPadding = BaseApplication.sidePadding = gap;
		BaseApplication.paddingX = BaseApplication.paddingY = BaseApplication.bottomPadding = BaseApplication.headerOffset = gap;
		BaseApplication.cornerRadius = BaseApplication.cornerUnit = BaseApplication.extraSpacing = BaseApplication.i = BaseApplication.f_2 = gap;
		BaseApplication.marginUnit = BaseApplication.topOffset = BaseApplication.h = gap;
		// Half a grid unit: 57 for gridGap 114.
		BaseApplication.scale = BaseApplication.iconSize = unit * 0.5f;
		// 文字大小: 标题, 正文, 小字
		float title = BaseApplication.fontScaleX;
		// With gridGap 114 the title, normal and small sizes come out near 37.62, 34.2 and 26.22.
		float normal = BaseApplication.scaleY;
		float small = BaseApplication.ratioX;
		BaseApplication.titleTextSize = BaseApplication.largeTextSize = BaseApplication.textSizeLarge = BaseApplication.textSizeTitle = BaseApplication.titleStyle = title;
		BaseApplication.w = BaseApplication.textHeight = title;
		BaseApplication.textSize = BaseApplication.normalTextSize = BaseApplication.contentTextSize = BaseApplication.primaryTextSize = normal;
		BaseApplication.bodyTextSize = BaseApplication.buttonTextSize = BaseApplication.defaultTextSize = BaseApplication.textSizeNormal = normal;
		BaseApplication.baseTextSize = BaseApplication.addressTextSize = BaseApplication.subtitleTextSize = BaseApplication.textSizeTab = normal;
		BaseApplication.secondaryTextSize = BaseApplication.smallTextSize = BaseApplication.captionTextSize = BaseApplication.textSizeSmall = small;
		BaseApplication.countTextSize = BaseApplication.labelTextSize = small;
	}

	/**
	 * Called from the ConfigLoadTask thread. Parses the JSON into GetSysInfoModel with fastjson
	 * and copies eight of its values into static BaseApplication strings. A null parse result
	 * leaves the fields unchanged; malformed JSON throws to the caller.
	 */
	static void applyServerConfig(String payload) {
		GetSysInfoModel gsim = JSON.parseObject(payload, GetSysInfoModel.class);
		if (gsim != null) {
			BaseApplication.userToken = gsim.getAli_url();
			BaseApplication.userId = gsim.getAli_access_key();
			BaseApplication.userName = gsim.getAli_secret_key();
			BaseApplication.userPhone = gsim.getAli_app_bucket();
			BaseApplication.userAvatar = gsim.getPolly_share_url();
			BaseApplication.userNick = gsim.getSquare_url();
			BaseApplication.userSex = gsim.getUse_zhuge();
			BaseApplication.userCity = gsim.getFace_share_url();
		}
	}

	// OSS配置齐全时初始化OSS，否则重新读取服务器配置
	public static boolean isOssReady(Activity context) {
		// Returns true only when all four strings are set and isLogin was already true before the
		// call. The first complete call runs initOss, which sets isLogin, so it returns false once
		// and true after that. Missing strings start another config load and return false.
		boolean hasCfg = false;
		if (TextUtils.isEmpty(BaseApplication.userToken) || TextUtils.isEmpty(BaseApplication.userId)
				|| TextUtils.isEmpty(BaseApplication.userName) || TextUtils.isEmpty(BaseApplication.userPhone)) {
			startConfigLoad(context.getApplicationContext());
		} else {
			if (BaseApplication.isLogin) {
				hasCfg = true;
				Log.i("msg", "oss ok");
			} else {
				Log.i("msg", "oss need init");
			}
			initOss();
		}
		return hasCfg;
	}

	/**
	 * Passes an OssListener, then userToken, then the public-read access setting to a_2.a. Then
	 * sets isLogin so the next isOssReady call reports ready.
	 */
	private static void initOss() {
		a_2.a(new OssListener());
		// 设置OSS地址
		a_2.a(BaseApplication.userToken);
		Log.i("msg", "msg"
				+ BaseApplication.userId
				+ "aliurl"
				+ BaseApplication.userToken);
		// 配置访问控制列表, 这里设置的对所有谁都可读
		a_2.a(AccessControlList.PUBLIC_READ);

		BaseApplication.isLogin = true;
	}

	private static void readScreenMetrics(Activity activity) {
		// Width, full height and density set here are the inputs every later layout size is
		// derived from.
		BaseApplication.screenPixelWidth = SystemUtils.getScreenWidth(activity);
		BaseApplication.totalScreenHeight = SystemUtils.getScreenHeight(activity);
		BaseApplication.density = SystemUtils.getDensity(activity);
		float fontdensity = SystemUtils.getScaledDensity(activity);
		String test = "w=" + BaseApplication.screenPixelWidth + "h="
				+ BaseApplication.totalScreenHeight + "d" + BaseApplication.density
				+ "fd" + fontdensity;
		MsgUtils.logDebug(test, 9);
		BaseApplication.displayHeightDp = activity.getResources().getColor(R.color.black_30_3d3d3d);
		BaseApplication.displayWidthDp = activity.getResources().getColor(R.color.blue_20_46b3b3);
	}

	private static void initCategoryIcons() {
		// The empty check stops repeated init calls from adding the entries again, and a null map
		// is left alone. Keys are category:value strings mapped to drawable ids.
		if (BaseApplication.countMap != null) {
			if (BaseApplication.countMap.size() == 0) {
				BaseApplication.countMap.put("年龄:学生党", R.drawable.xueshengdang);
				BaseApplication.countMap.put("年龄:新晋白领", R.drawable.bailing);
				BaseApplication.countMap.put("年龄:轻熟女", R.drawable.qingshunv);
				BaseApplication.countMap.put("年龄:熟女", R.drawable.shunnv);
				BaseApplication.countMap.put("体型:骨感", R.drawable.gugan);
				BaseApplication.countMap.put("体型:适中", R.drawable.tixingshizhong);
				BaseApplication.countMap.put("体型:丰满", R.drawable.fengman);
				BaseApplication.countMap.put("身高:娇小", R.drawable.jiaoxiao);
				BaseApplication.countMap.put("身高:适中", R.drawable.shizhong);
				BaseApplication.countMap.put("身高:高挑", R.drawable.shenmegui);
			}
		}
	}

	private static void readStatusBarHeight(Activity activity) {
		int result = 0;
		try {
			// The status bar dimen is read by reflection: the field holds a resource id, which
			// getDimensionPixelSize turns into pixels. Any failure leaves result at 0.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			result = activity.getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			MsgUtils.logDebug("error", 9);
		}
		// A zero result keeps the previous dpiValue.
		if (result > 0) {
			BaseApplication.dpiValue = result;
		} else {
			result = 0;
		}
		// screenHeightPx becomes the full height minus the bar, e.g. 1920 - 63 = 1857. It stays
		// unchanged when the full height is unknown or not larger than the bar.
		if (BaseApplication.totalScreenHeight > 0
				&& BaseApplication.totalScreenHeight > result) {
			BaseApplication.screenHeightPx = BaseApplication.totalScreenHeight - result;
		}
	}
}
