package com.pelneria.yida.fragments;

import android.support.v4.app.Fragment;

/**
 * The shopping page of the YeedaDevelopmentActivity pager; its host uses no member of it.
 */
public class ShoppingFragment extends Fragment {
}
