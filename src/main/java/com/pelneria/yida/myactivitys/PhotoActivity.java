/*
 * Shows a photo in the PhotoFragment declared in the de_ac_photo layout, using the photo and
 * thumbnail Uris passed as intent extras. initFragment must follow setContentView, since the
 * fragment only exists once the layout is inflated.
 */
package com.pelneria.yida.myactivitys;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pelneria.yida.R;

import java.util.List;

import io.rong.imkit.tools.PhotoFragment;

public class PhotoActivity extends BaseFragmentActivity {

    PhotoFragment photoFragment;
    Uri photoUri;
    Uri thumbnailUri;

    protected void initFragment() {
        photoFragment = (PhotoFragment) getSupportFragmentManager().findFragmentById(R.id.rc_photo_fragment);
    }

    protected void loadPhoto() {
        Uri pic = getIntent().getParcelableExtra("photo");
        Uri thumbnail = getIntent().getParcelableExtra("thumbnail");
        photoUri = pic;
        // Nothing is shown without a photo Uri; a missing thumbnail is passed on as null.
        if (pic != null)
            photoFragment.initPhoto(pic, thumbnail, new PhotoActivityDownloadListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.de_ac_photo);
        initFragment();
        loadPhoto();
    }
}
