// Stands in for Rong IMKit's PhotoFragment: shows a photo (its thumbnail first) and tells when the photo is on this machine (the file's URI) or could not be had.
package io.rong.imkit.tools;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

import java.io.File;

public class PhotoFragment extends Fragment {

	public interface PhotoDownloadListener {
		void onDownloaded(Uri uri);

		void onDownloadError();
	}

	private ImageView imageView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		imageView = new ImageView(inflater.getContext());
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		return imageView;
	}

	public void initPhoto(Uri photo, Uri thumbnail, final PhotoDownloadListener listener) {
		if (imageView == null) {
			imageView = new ImageView(getActivity());
		}
		final BitmapUtils loader = new BitmapUtils(getActivity());
		if (thumbnail != null && ("file".equals(thumbnail.getScheme()) || "content".equals(thumbnail.getScheme()))) {
			imageView.setImageURI(thumbnail);
		}
		final boolean remote = "http".equals(photo.getScheme()) || "https".equals(photo.getScheme());
		final String source = remote ? photo.toString() : photo.getPath();
		loader.display(imageView, source, new DefaultBitmapLoadCallBack<ImageView>() {
			@Override
			public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
					BitmapLoadFrom from) {
				super.onLoadCompleted(container, uri, bitmap, config, from);
				if (listener != null) {
					File file = remote ? loader.getBitmapFileFromDiskCache(uri) : new File(uri);
					listener.onDownloaded(file != null ? Uri.fromFile(file) : Uri.parse(uri));
				}
			}

			@Override
			public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
				super.onLoadFailed(container, uri, drawable);
				if (listener != null) {
					listener.onDownloadError();
				}
			}
		});
	}
}
