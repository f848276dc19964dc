package com.pelneria.yida.fashionclub;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.pelneria.yida.callback.EventCallback;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Test host for the tab fragments: a FragmentActivity that takes the fragment-to-activity
 * callbacks as NewHomeActivity does and writes them down as "code:tag" / "status:tag".
 */
public class EventHostActivity extends FragmentActivity implements EventCallback {

	/**
	 * The host has no layout file, so the container gets a fixed id in code.
	 */
	static final int CONTAINER = 0x7f7f0001;
	public final List<String> events = new ArrayList<String>();
	/**
	 * Holds the last intent handed to onIntentReceived so tests can read its component and extras.
	 */
	Intent lastIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout container = new FrameLayout(this);
		container.setId(CONTAINER);
		setContentView(container);
	}

	/**
	 * Returns a resumed host with the fragment already added, so the fragment's view exists on
	 * return.
	 */
	public static EventHostActivity host(Fragment fragment, String tag) {
		EventHostActivity activity = Robolectric.buildActivity(EventHostActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction().add(CONTAINER, fragment, tag).commit();
		// Without this the commit is only queued, and getView() would still be null.
		activity.getSupportFragmentManager().executePendingTransactions();
		return activity;
	}

	@Override
	public void onIntentReceived(String action, Intent data) {
		events.add("intent:" + action);
		lastIntent = data;
	}

	@Override
	public void onStatusChanged(String status, boolean isActive, int index) {
		events.add("status:" + status);
	}

	@Override
	public void onActionResult(int code, String message, Bundle extra) {
		// Kept as "code:message", e.g. "1:FashionClubFragment", which is the form tests compare.
		events.add(code + ":" + message);
	}

	@Override
	public void onTouch(MotionEvent event) {
	}
}
