/*
 * Forwards a tap on a PollyImageAdapter row to the adapter's listener with the position and the
 * model read from the adapter's list at click time. The call is skipped when there is no listener
 * or the entry is null.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.galmera.siglematchcontrolview.PollyFileModel;

class PollyItemClickListener2 implements View.OnClickListener {
    final PollyImageAdapter owner;
    private final int position;

    PollyItemClickListener2(PollyImageAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            PollyFileModel pollyFileModel = owner.items.get(position);
            if (pollyFileModel!=null){
                owner.listener.onItemClick(position, pollyFileModel);
            }
        }
    }
}
