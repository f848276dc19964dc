// Stands in for the Facebook SDK's AccessTokenTracker: told when the current access token changes, from creation until stopTracking.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public abstract class AccessTokenTracker {
	private static final List<AccessTokenTracker> trackers = new ArrayList<AccessTokenTracker>();

	public AccessTokenTracker() {
		startTracking();
	}

	protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

	public void startTracking() {
		synchronized (trackers) {
			if (!trackers.contains(this)) {
				trackers.add(this);
			}
		}
	}

	public void stopTracking() {
		synchronized (trackers) {
			trackers.remove(this);
		}
	}

	public boolean isTracking() {
		synchronized (trackers) {
			return trackers.contains(this);
		}
	}

	static void notifyChanged(AccessToken oldToken, AccessToken newToken) {
		List<AccessTokenTracker> copy;
		synchronized (trackers) {
			copy = new ArrayList<AccessTokenTracker>(trackers);
		}
		for (AccessTokenTracker tracker : copy) {
			tracker.onCurrentAccessTokenChanged(oldToken, newToken);
		}
	}
}
