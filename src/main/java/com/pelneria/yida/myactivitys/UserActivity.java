package com.pelneria.yida.myactivitys;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens a user's page (user id and group id) from the old follow and fan lists, for a result
 * with the given request code.
 */
public class UserActivity {

	public static void openInfoActivity(Activity from, String userId, String gid, int requestCode) {
		Intent intent = new Intent(from, OtherBoxActivity.class);
		intent.putExtra("user_id", userId);
		// The group id is sent under the key "level"; the result comes back with requestCode.
		intent.putExtra("level", gid);
		from.startActivityForResult(intent, requestCode);
	}
}
