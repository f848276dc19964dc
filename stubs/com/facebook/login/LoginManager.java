// Stands in for the Facebook SDK's LoginManager, with Facebook's login page played here: a login signs in this device's stand-in Facebook account, makes its AccessToken the current one and answers onSuccess with it (GraphRequest answers /me for it).
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.UUID;

public class LoginManager {
	/** The Facebook account signed in on this device (a numeric user id, as Facebook's are). */
	private static final String ACCOUNT_ID = "1000" + (UUID.randomUUID().getMostSignificantBits() >>> 24);

	private static LoginManager instance;

	private FacebookCallback<LoginResult> callback;

	public static synchronized LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		this.callback = callback;
	}

	/**
	 * The permissions are ignored, and onCancel and onError are never called, unlike a Facebook
	 * login.
	 */
	public void logInWithReadPermissions(final Activity activity, Collection<String> permissions) {
		final FacebookCallback<LoginResult> target = callback;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				AccessToken token = new AccessToken("EAA" + UUID.randomUUID().toString().replace("-", ""),
						activity.getPackageName(), ACCOUNT_ID);
				AccessToken.setCurrentAccessToken(token);
				if (target != null) {
					target.onSuccess(new LoginResult(token));
				}
			}
		});
	}
}
