/*
 * Binds a tag and an index at construction, so a click on one XCFlowLayout child reports which
 * item it was.
 */
package com.pelneria.yida.widgets;

import android.view.View;

class ItemClickListener
    implements android.view.View.OnClickListener
{
    private final int index;
    final XCFlowLayout layout;
    private final String tag;

    ItemClickListener(XCFlowLayout xcflowlayout, String s, int i)
    {
        super();
        layout = xcflowlayout;
        tag = s;
        index = i;
    }

    public void onClick(View view)
    {
        // itemClickListener is read at click time, so a listener set after construction still gets
        // the event; while it is null, clicks are dropped.
        if (layout.itemClickListener != null)
        {
            layout.itemClickListener.onItemClick(tag, index);
        }
    }
}
