/*
 * Works like BaseActivity for FragmentActivity screens but without the user id step: onCreate runs
 * AppInitializer when BaseApplication's screen width is still 0, and every lifecycle callback
 * writes a debug log line.
 */
package com.pelneria.yida.myactivitys;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.AppInitializer;
import com.pelneria.yida.util.MsgUtils;

public class BaseFragmentActivity extends FragmentActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		int screenWidth = BaseApplication.screenPixelWidth;
		// A zero width means the metrics are unset, so initializing here fills them before any
		// code that runs after super.onCreate returns.
		if (screenWidth == 0)
		{

			MsgUtils.logDebug("BaseFragmentActivityneed set w", 1);
			AppInitializer.init(this);
		}
		MsgUtils.logDebug("BaseFragmentActivityonCreate", 1);
	}

	@Override
	protected void onDestroy()
	{
		// Logs before super.onDestroy, as onStop does, while onStart, onResume and onPause log
		// after their super calls.
		MsgUtils.logDebug("BaseFragmentActivityonDestroy", 1);
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MsgUtils.logDebug("BaseFragmentActivityonPause", 1);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MsgUtils.logDebug("BaseFragmentActivityonResume", 1);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		MsgUtils.logDebug("BaseFragmentActivityonStart", 1);
	}

	@Override
	protected void onStop()
	{
		MsgUtils.logDebug("BaseFragmentActivityonStop", 1);
		super.onStop();
	}
}
