package com.pelneria.yida.util;

import android.hardware.Camera;
import android.util.Log;

import java.util.List;

/**
 * 选择相机的拍照和预览尺寸: the largest size whose width is at most MAX_WIDTH, else the
 * smallest one offered.
 */
public class CameraSizeChooser {

	private static final int MAX_PICTURE_WIDTH = 1920;
	private static final int MAX_PREVIEW_WIDTH = 1280;
	private static CameraSizeChooser instance;

	public static synchronized CameraSizeChooser getInstance() {
		if (instance == null) {
			instance = new CameraSizeChooser();
		}
		return instance;
	}

	public Camera.Size chooseOptimalPictureSize(List<Camera.Size> sizes) {
		return choose(sizes, MAX_PICTURE_WIDTH);
	}

	public Camera.Size chooseOptimalPreviewSize(List<Camera.Size> sizes) {
		return choose(sizes, MAX_PREVIEW_WIDTH);
	}

	/**
	 * Only widths count; height and aspect ratio are ignored. E.g. widths 640, 1280, 2560 with max
	 * 1280 give 1280; if all exceed the max, the narrowest is returned. An empty list gives null.
	 */
	private Camera.Size choose(List<Camera.Size> sizes, int maxWidth) {
		Camera.Size best = null;
		Camera.Size smallest = null;
		for (Camera.Size size : sizes) {
			if (smallest == null || size.width < smallest.width) {
				smallest = size;
			}
			// On equal widths the first size listed is kept.
			if (size.width <= maxWidth && (best == null || size.width > best.width)) {
				best = size;
			}
		}
		return best != null ? best : smallest;
	}

	public void logPictureSizes(Camera.Parameters parameters) {
		for (Camera.Size size : parameters.getSupportedPictureSizes()) {
			Log.i("msg", "PictureSize width=" + size.width + " height=" + size.height);
		}
	}

	public void logPreviewSizes(Camera.Parameters parameters) {
		for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
			Log.i("msg", "PreviewSize width=" + size.width + " height=" + size.height);
		}
	}

	public void logFocusModes(Camera.Parameters parameters) {
		for (String mode : parameters.getSupportedFocusModes()) {
			Log.i("msg", "FocusMode " + mode);
		}
	}
}
