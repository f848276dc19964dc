/*
 * Like FlowItemClickListener, reports the label and index captured at construction to
 * NewXCFlowLayout's listener, if one is set.
 */
package com.pelneria.yida.widgets;

import android.view.View;

class FlowTagClickListener implements View.OnClickListener {
    private final int index;
    private final String label;
    final NewXCFlowLayout layout;

    FlowTagClickListener(NewXCFlowLayout layout, String str, int index) {
        this.layout = layout;
        this.label = str;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens if the layout has no listener.
        if (this.layout.listener != null) {
            this.layout.listener.onItemClick(this.label, this.index);
        }
    }
}
