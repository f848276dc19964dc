/*
 * Runs NewClothLayout.verifyStatus for an item on a background thread. When it passes and target
 * is 2, photoPages is cut back before 1001034 is sent. A failed check or an exception sends
 * 1001035, and busy is cleared in every case.
 */
package com.pelneria.yida.widgets;

import android.os.Message;

class RemoveItemTask implements Runnable {
    final NewClothLayout owner;
    private final String itemId;
    private final int target;
    private final int position;

    RemoveItemTask(NewClothLayout owner, String itemId, int target, int position) {
        this.owner = owner;
        this.itemId = itemId;
        this.target = target;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            owner.busy = true;
            if (owner.verifyStatus(itemId)) {
                if (target == 2) {
                    // drop every page from the given position onwards
                    int pageSize = owner.photoPages.size();
                    int page = position;
                    // Removing at index position shifts later pages down, so the loop runs size
                    // minus position times. With 5 pages and position 2 it removes three, leaving
                    // pages 0 and 1; a position at or past the end removes nothing.
                    while (page < pageSize) {
                        owner.photoPages.remove(position);
                        page++;
                    }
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
