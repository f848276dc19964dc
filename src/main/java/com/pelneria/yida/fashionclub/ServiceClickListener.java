/*
 * Forwards a click on the fragment's service view to its listener as action 6 with
 * "MyClothBoxFragment", and does nothing when no listener is set.
 */
package com.pelneria.yida.fashionclub;

import android.view.View;

class ServiceClickListener
    implements android.view.View.OnClickListener
{
    final OrderWebFragment fragment;

    ServiceClickListener(OrderWebFragment orderwebfragment)
    {
        fragment = orderwebfragment;
    }

    @Override
    public void onClick(View view)
    {
        if(fragment.listener != null)
            fragment.listener.onActionResult(6, "MyClothBoxFragment", null);
    }
}
