/*
 * Fragment callback for one queued item's upload: the single-string override logs and starts the
 * parse step, and the exception override logs and posts an error.
 */
package com.pelneria.yida.fashionclub;

import android.util.Log;

import com.aliyun.mbaas.oss.model.OSSException;

class ImageUploadCallback extends com.aliyun.mbaas.oss.a.g {
    final SigleMatchFragment fragment;
    
    ImageUploadCallback(SigleMatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(String arg0) {
        Log.i("msg", "ok" + arg0);
        // Hands off to ParseSingleTask on a new thread, which registers this item and picks the
        // next one.
        fragment.startParseTask();
    }

    @Override
    public void a(String arg0, int arg1, int arg2) {
    }

    @Override
    public void a(String arg0, OSSException arg1) {
        Log.i("msg", "errpr" + arg1);
        arg1.getException().printStackTrace();
        fragment.sendErrorMessage("ali post fail");
    }
    
}
