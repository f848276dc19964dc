package com.pelneria.yida.utils;

import com.pelneria.yida.util.ViewHelper;

/**
 * The layout helpers, as written in util/ViewHelper.
 */
public class LayoutUtils extends ViewHelper {
}
