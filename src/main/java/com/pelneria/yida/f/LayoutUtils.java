package com.pelneria.yida.f;

import com.pelneria.yida.util.ViewHelper;

/**
 * The layout helpers, as written in util/ViewHelper.
 */
public class LayoutUtils extends ViewHelper {
}
