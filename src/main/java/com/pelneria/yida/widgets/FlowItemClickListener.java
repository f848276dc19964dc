/*
 * Click handler for one child of NewXCFlowLayout that reports the label and index fixed at
 * construction to the layout's listener.
 */
package com.pelneria.yida.widgets;

import android.view.View;

class FlowItemClickListener implements View.OnClickListener {
    private final int index;
    private final String label;
    final NewXCFlowLayout layout;

    /**
     * Each child view needs its own instance, since label and index are bound here and not read
     * from the clicked view.
     */
    FlowItemClickListener(NewXCFlowLayout layout, String str, int index) {
        this.layout = layout;
        this.label = str;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (this.layout.listener != null) {
            this.layout.listener.onItemClick(this.label, this.index);
        }
    }
}
