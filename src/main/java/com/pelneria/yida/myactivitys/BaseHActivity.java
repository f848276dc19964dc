/*
 * Base activity that logs each lifecycle step and, on create, calls AppInitializer.init whenever
 * BaseApplication.screenPixelWidth is still 0. It also serves as a touch listener that dims a
 * pressed view to half opacity and restores full opacity on release or cancel.
 */
package com.pelneria.yida.myactivitys;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.AppInitializer;
import com.pelneria.yida.util.MsgUtils;

public class BaseHActivity extends FragmentActivity implements View.OnTouchListener {

	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A zero width is taken as the sign that the shared screen metrics have not been set yet,
		// so initialization runs here before subclasses lay out views.
		if (BaseApplication.screenPixelWidth == 0) {
			MsgUtils.logDebug("BaseActivityneed set w", 1);
			AppInitializer.init(this);
		}
		MsgUtils.logDebug("BaseActivityonCreate", 1);
	}

	@Override
	protected void onDestroy() {
		MsgUtils.logDebug("BaseActivityonDestroy", 1);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();

		MsgUtils.logDebug("BaseActivityonPause", 1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MsgUtils.logDebug("BaseActivityonResume", 1);
	}

	@Override
	protected void onStart() {
		super.onStart();
		MsgUtils.logDebug("BaseActivityonStart", 1);
	}

	@Override
	protected void onStop() {
		MsgUtils.logDebug("BaseActivityonStop", 1);
		super.onStop();
	}
	
	@Override
	public boolean onTouch(final View v,final MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				v.setAlpha(0.5f);
			}
			break;
			case MotionEvent.ACTION_UP: {
				v.setAlpha(1.0f);
			}
			break;
			case MotionEvent.ACTION_CANCEL: {
				v.setAlpha(1.0f);
			}
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own click handling still runs
		// after the alpha change.
		return false;
	}
	
}
