// Stands in for the Facebook SDK's AccessToken: the signed-in user's token; there is none until one is set (by the stand-in login, LoginManager).
package com.facebook;

public final class AccessToken {
	private static AccessToken currentAccessToken;

	private final String token;
	private final String applicationId;
	private final String userId;

	public AccessToken(String token, String applicationId, String userId) {
		this.token = token;
		this.applicationId = applicationId;
		this.userId = userId;
	}

	public static synchronized AccessToken getCurrentAccessToken() {
		return currentAccessToken;
	}

	public static void setCurrentAccessToken(AccessToken accessToken) {
		AccessToken old;
		synchronized (AccessToken.class) {
			old = currentAccessToken;
			currentAccessToken = accessToken;
		}
		AccessTokenTracker.notifyChanged(old, accessToken);
	}

	public String getToken() {
		return token;
	}

	public String getApplicationId() {
		return applicationId;
	}

	public String getUserId() {
		return userId;
	}

	public interface AccessTokenCreationCallback {
		void onSuccess(AccessToken token);

		void onError(FacebookException error);
	}
}
