package com.pelneria.yida.fragments;

import android.support.v4.app.Fragment;

/**
 * The photo page of the YeedaDevelopmentActivity and YeedaRankActivity pagers; its hosts use no
 * member of it.
 */
public class PhotoGraphFragment extends Fragment {
}
