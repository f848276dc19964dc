/*
 * Click handler for the "显曲线" body tag on a CardLayout: a click clears the tag when it is the
 * model's current body value and selects it otherwise. The eight tag views are kept only to pass
 * to layout.setBackGround.
 */
package com.pelneria.yida.widgets;

import android.view.View;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.util.ViewHelper;

class CurvesBodyListener implements View.OnClickListener {
    final CardLayout layout;
    private final TextView tagView1;
    private final TextView tagView2;
    private final TextView tagView3;
    private final TextView tagView4;
    private final TextView tagView5;
    private final TextView tagView6;
    private final TextView tagView7;
    private final TextView tagView8;

    CurvesBodyListener(CardLayout layout, TextView tagView1, TextView tagView2, TextView tagView3, TextView tagView4, TextView tagView5, TextView tagView6, TextView tagView7, TextView tagView8) {
        this.layout = layout;
        this.tagView1 = tagView1;
        this.tagView2 = tagView2;
        this.tagView3 = tagView3;
        this.tagView4 = tagView4;
        this.tagView5 = tagView5;
        this.tagView6 = tagView6;
        this.tagView7 = tagView7;
        this.tagView8 = tagView8;
    }


    @Override
    public void onClick(View v) {
        // Does nothing until the layout has a model.
        if (null == layout.model) {
            return;
        }
        // Selected means ViewHelper.isEqualNonEmpty matches the stored body against this text; any
        // other body value, empty included, goes to the else branch.
        if (ViewHelper.isEqualNonEmpty(layout.model.getBody(), "显曲线")) {
            v.setBackgroundColor(layout.getResources().getColor(R.color.translation));
            layout.model.setBody("");
        } else {
            // Body holds one string, so selecting here overwrites any other body tag already
            // stored.
            layout.setBackGround(tagView1, tagView2, tagView3, tagView4, tagView5, tagView6, tagView7, tagView8, v);
            layout.model.setBody("显曲线");
        }
    }
}
