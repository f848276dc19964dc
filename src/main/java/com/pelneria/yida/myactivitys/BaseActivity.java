/*
 * Serves as the base for the activities here. On create it copies the stored user id from
 * ChatPreferences into BaseApplication.pendingUrl when that id is not empty. It also runs
 * AppInitializer if the shared screen width is still 0. Each lifecycle callback writes a debug
 * line, and onTouch dims a touched view to half alpha until release or cancel.
 */
package com.pelneria.yida.myactivitys;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.AppInitializer;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.MsgUtils;

public class BaseActivity extends Activity implements View.OnTouchListener
{
	protected ChatPreferences configHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		int screenWidth = BaseApplication.screenPixelWidth;

		configHelper = new ChatPreferences(getApplicationContext());
		String user_id = configHelper.getUsrid();
		if (!TextUtils.isEmpty(user_id))
		{
			BaseApplication.pendingUrl = user_id;
		}
		// A width of 0 means the shared metrics were never filled, so AppInitializer runs before
		// the shown subclasses read them after calling super.onCreate.
		if (screenWidth == 0)
		{

			MsgUtils.logDebug("BaseActivityneed set w", 1);
			AppInitializer.init(this);
		}
		MsgUtils.logDebug("BaseActivityonCreate", 1);
	}

	@Override
	protected void onDestroy()
	{
		MsgUtils.logDebug("BaseActivityonDestroy", 1);
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MsgUtils.logDebug("BaseActivityonPause", 1);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MsgUtils.logDebug("BaseActivityonResume", 1);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		MsgUtils.logDebug("BaseActivityonStart", 1);
	}

	@Override
	protected void onStop()
	{
		// Logs before super, as onDestroy does, while onStart, onResume and onPause log after it.
		MsgUtils.logDebug("BaseActivityonStop", 1);
		super.onStop();
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			view.setAlpha(0.5f);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			view.setAlpha(1.0f);
			break;
		}
		// Returns false so the event is not consumed and the view's own click handling still runs
		// after the alpha change.
		return false;
	}
}
