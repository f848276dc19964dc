/*
 * Calls NewClothLayout.updateColumn with an id and an image URL on a background thread. On success
 * it clears the cached pages of the list picked by target and sends 1001034 with target in arg1; a
 * false result or an exception sends 1001035. busy is true only while the task runs.
 */
package com.pelneria.yida.widgets;

import android.os.Message;

class ReloadTask implements Runnable {
    final NewClothLayout owner;
    private final String jsonId;
    private final String imageUrl;
    private final int target;

    ReloadTask(NewClothLayout owner, String jsonId, String imageUrl, int target) {
        this.owner = owner;
        this.jsonId = jsonId;
        this.imageUrl = imageUrl;
        this.target = target;
    }

    @Override
    public void run() {
        try {
            owner.busy = true;
            if (owner.updateColumn(jsonId, imageUrl)) {
                // 2 clears photoPages, 1 favoritePages, 22 inventPages, 10 myPubPages and 11
                // lovePages. Any other code clears nothing but still reports success.
                if (target == 2) {
                    owner.photoPages.clear();
                } else if (target == 1) {
                    owner.favoritePages.clear();
                } else if (target == 22) {
                    owner.inventPages.clear();
                } else if (target == 10) {
                    owner.myPubPages.clear();
                } else if (target == 11) {
                    owner.lovePages.clear();
                }
                Message msg = Message.obtain();
                msg.arg1 = target;
                msg.what = 1001034;
                owner.handler.sendMessage(msg);
            } else {
                owner.handler.sendEmptyMessage(1001035);
            }
        } catch (Exception e) {
            e.printStackTrace();
            owner.handler.sendEmptyMessage(1001035);
        } finally {
            owner.busy = false;
        }
    }
}
