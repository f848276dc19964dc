// Stands in for Fresco's GenericDraweeHierarchy: here it only sets how the view scales its image.
package com.facebook.drawee.generic;

import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;

public class GenericDraweeHierarchy {
	private final ImageView view;

	public GenericDraweeHierarchy(ImageView view) {
		this.view = view;
	}

	public void setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
		view.setScaleType(scaleType.toImageViewScaleType());
	}
}
