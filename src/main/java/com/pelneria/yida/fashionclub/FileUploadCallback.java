/*
 * Fragment callback for the cut-photo upload: the single-string override logs and starts the photo
 * submission, and the exception override logs and posts an error message.
 */
package com.pelneria.yida.fashionclub;

import android.util.Log;

import com.aliyun.mbaas.oss.model.OSSException;

class FileUploadCallback extends com.aliyun.mbaas.oss.a.g {
    final SigleMatchFragment fragment;
    
    FileUploadCallback(SigleMatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(String arg0) {
        Log.i("msg", "ok" + arg0);
        // Continues the chain on a new thread through startPhotoSubmit.
        fragment.startPhotoSubmit();
    }

    @Override
    public void a(String arg0, int arg1, int arg2) {
    }

    @Override
    public void a(String arg0, OSSException arg1) {
        Log.i("msg", "errpr" + arg1);
        arg1.getException().printStackTrace();
        fragment.sendErrorMessage("ali post file pic fail");
    }
    
}
