// Stands in for Fresco's SimpleDraweeView: an ImageView that shows the image at a URI (http(s) or file), loaded by the stand-in xUtils BitmapUtils.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.lidroid.xutils.BitmapUtils;

public class SimpleDraweeView extends ImageView {
	private final GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchy(this);
	private BitmapUtils loader;

	public SimpleDraweeView(Context context) {
		super(context);
	}

	public SimpleDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GenericDraweeHierarchy getHierarchy() {
		return hierarchy;
	}

	@Override
	public void setImageURI(Uri uri) {
		if (uri == null) {
			setImageDrawable(null);
			return;
		}
		if (loader == null) {
			loader = new BitmapUtils(getContext());
		}
		String scheme = uri.getScheme();
		if ("file".equals(scheme)) {
			loader.display(this, uri.getPath());
		} else if ("http".equals(scheme) || "https".equals(scheme) || scheme == null) {
			loader.display(this, uri.toString());
		} else {
			// ImageView reads content: URIs, but unlike Fresco not res: or asset:.
			super.setImageURI(uri);
		}
	}
}
