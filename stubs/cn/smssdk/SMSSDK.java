// Stands in for Mob SMSSDK. No text message is sent here: a requested code is made on this machine and written to the log (tag SMSSDK), and a submitted code is checked against it; the countries are a small table kept in the stand-in. Results reach the handlers on a worker thread, as in the SDK.
package cn.smssdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class SMSSDK {
	public static final int EVENT_GET_SUPPORTED_COUNTRIES = 1;
	public static final int EVENT_GET_VERIFICATION_CODE = 2;
	public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
	public static final int RESULT_COMPLETE = -1;
	public static final int RESULT_ERROR = 0;

	/** id, name, zone, rule (the pattern of a phone number there), first letter of the name in pinyin. */
	static final String[][] COUNTRIES = {
			{ "1", "中国", "86", "^1(3|4|5|7|8)\\d{9}$", "Z" },
			{ "2", "中国香港", "852", "^(5|6|9)\\d{7}$", "Z" },
			{ "3", "中国澳门", "853", "^6\\d{7}$", "Z" },
			{ "4", "中国台湾", "886", "^9\\d{8}$", "Z" },
			{ "5", "美国", "1", "^\\d{10}$", "M" },
			{ "6", "日本", "81", "^(70|80|90)\\d{8}$", "R" },
			{ "7", "韩国", "82", "^1\\d{8,9}$", "H" },
			{ "8", "新加坡", "65", "^(8|9)\\d{7}$", "X" },
			{ "9", "英国", "44", "^7\\d{9}$", "Y" },
			{ "10", "澳大利亚", "61", "^4\\d{8}$", "A" } };

	private static final List<EventHandler> handlers = new ArrayList<EventHandler>();
	private static final Map<String, String> sentCodes = new HashMap<String, String>();
	private static final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "SMSSDK");
			thread.setDaemon(true);
			return thread;
		}
	});
	private static final Random random = new Random();
	private static boolean initialized;

	public static synchronized void initSDK(Context context, String appKey, String appSecret) {
		initialized = true;
	}

	public static void registerEventHandler(EventHandler handler) {
		synchronized (handlers) {
			if (handler != null && !handlers.contains(handler)) {
				handlers.add(handler);
			}
		}
	}

	public static void unregisterEventHandler(EventHandler handler) {
		synchronized (handlers) {
			handlers.remove(handler);
		}
	}

	public static void unregisterAllEventHandler() {
		synchronized (handlers) {
			handlers.clear();
		}
	}

	public static void getSupportedCountries() {
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		for (String[] country : COUNTRIES) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("zone", country[2]);
			map.put("rule", country[3]);
			list.add(map);
		}
		post(EVENT_GET_SUPPORTED_COUNTRIES, RESULT_COMPLETE, list);
	}

	/** The countries of the table above, for the SDK's country list. */
	public static String[][] getCountries() {
		return COUNTRIES.clone();
	}

	/** name and zone of the country with this id, or null. */
	public static String[] getCountry(String id) {
		for (String[] country : COUNTRIES) {
			if (country[0].equals(id)) {
				return new String[] { country[1], country[2] };
			}
		}
		return null;
	}

	public static void getVerificationCode(String zone, String phone) {
		String rule = ruleOf(zone);
		if (!isInitialized() || rule == null || phone == null || !phone.matches(rule)) {
			post(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, error(603, "手机号码格式错误"));
			return;
		}
		String code = String.format(Locale.US, "%04d", random.nextInt(10000));
		synchronized (sentCodes) {
			sentCodes.put(zone + " " + phone, code);
		}
		Log.i("SMSSDK", "verification code for +" + zone + " " + phone + ": " + code);
		post(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.FALSE);
	}

	public static void submitVerificationCode(String zone, String phone, String code) {
		String sent;
		synchronized (sentCodes) {
			sent = sentCodes.get(zone + " " + phone);
		}
		if (sent == null || !sent.equals(code)) {
			post(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, error(468, "验证码错误"));
			return;
		}
		synchronized (sentCodes) {
			sentCodes.remove(zone + " " + phone);
		}
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("country", zone);
		data.put("phone", phone);
		post(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
	}

	private static synchronized boolean isInitialized() {
		return initialized;
	}

	private static String ruleOf(String zone) {
		for (String[] country : COUNTRIES) {
			if (country[2].equals(zone)) {
				return country[3];
			}
		}
		return null;
	}

	private static Throwable error(int status, String detail) {
		return new Throwable("{\"status\":" + status + ",\"detail\":\"" + detail + "\"}");
	}

	private static void post(final int event, final int result, final Object data) {
		final List<EventHandler> targets;
		synchronized (handlers) {
			targets = new ArrayList<EventHandler>(handlers);
		}
		worker.execute(new Runnable() {
			@Override
			public void run() {
				for (EventHandler handler : targets) {
					handler.afterEvent(event, result, data);
				}
			}
		});
	}
}
