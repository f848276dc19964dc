/*
 * Wraps a translucent SurfaceView whose holder is set up the same way by both constructors and is
 * exposed to callers. It tells a CameraSurfaceViewListener when the surface is created, and
 * releases the camera through CameraManager when the surface is destroyed.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 摄影视图
 * 
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	SurfaceHolder holder;
	Context context;

	/**
	 * Must be set before the surface is created, because surfaceCreated calls it without a null
	 * check.
	 */
	private CameraSurfaceViewListener listener;

	public CameraSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		holder = getHolder();// SurfaceHolder是SurfaceView的控制接口
		holder.setFormat(PixelFormat.TRANSLUCENT);// 画布 背景为透明
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);// 渲染类型
		holder.addCallback(this);// 生命周期回调由本类实现

	}

	public CameraSurfaceView(Context context) {
		super(context);
		this.context = context;
		holder = getHolder();// SurfaceHolder是SurfaceView的控制接口
		holder.setFormat(PixelFormat.TRANSLUCENT);// 画布 背景为透明
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);// 渲染类型
		holder.addCallback(this);// 生命周期回调由本类实现
	}

	public SurfaceHolder getSurfaceHolder() {
		return holder;
	}

	public void setCameraSurfaceViewListener(CameraSurfaceViewListener listener) {
		this.listener = listener;
	}

	public interface CameraSurfaceViewListener {
		void onSurfaceCreated();
	}

	/**
	 * Only logs the new size and format; nothing is resized here.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		Log.i("msg", "surfaceChanged..." + w + "h=" + h + "f" + format);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.i("msg", "surfaceCreated...");
		listener.onSurfaceCreated();
	}

	/**
	 * Releases the object returned by CameraManager.getInstance each time the surface is torn
	 * down.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.i("msg", "surfaceDestroyed...");
		CameraManager.getInstance(context).release();
	}

}
