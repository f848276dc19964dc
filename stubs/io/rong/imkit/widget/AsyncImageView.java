// Stands in for Rong IMKit's AsyncImageView: an ImageView that shows a resource (its URI, http(s) or file), loaded by the stand-in xUtils BitmapUtils.
package io.rong.imkit.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.renrelor.resource.Resource;

public class AsyncImageView extends ImageView {
	private BitmapUtils loader;
	private Resource resource;

	public AsyncImageView(Context context) {
		super(context);
	}

	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Resource getResource() {
		return resource;
	}

	public void setResource(Resource resource) {
		this.resource = resource;
		Uri uri = resource != null ? resource.getUri() : null;
		if (uri == null) {
			setImageDrawable(null);
			return;
		}
		if (loader == null) {
			loader = new BitmapUtils(getContext());
		}
		loader.display(this, "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
	}
}
