/*
 * Sends action 16 with source "FindFragment" to the fragment's listener when the back button is
 * clicked, if a listener is set.
 */
package com.pelneria.yida.fashionclub;

import android.view.View;

class MainTabClickListener implements View.OnClickListener
{
  final FindFragment fragment;
  
  MainTabClickListener(FindFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    if (fragment.listener != null) {
      fragment.listener.onActionResult(16, "FindFragment", null);
    }
  }
}
