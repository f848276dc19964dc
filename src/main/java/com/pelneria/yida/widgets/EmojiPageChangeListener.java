/*
 * Relays ViewPager page changes to an EmojiPanel so its current grid index and indicator dots
 * follow the shown page. The pager's first and last views are blank spacers. Landing on either one
 * moves the pager back to the neighbouring grid page and highlights that page's dot.
 */
package com.pelneria.yida.widgets;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.pelneria.yida.R;

class EmojiPageChangeListener implements ViewPager.OnPageChangeListener {

    final EmojiPanel panel;

    EmojiPageChangeListener(EmojiPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Pager position 1 is the first grid, so position 3 gives currentPage 2, the adapter index
        // that EmojiPanel.onItemClick reads.
        this.panel.currentPage = position - 1;
        this.panel.updateIndicator(position);
        // The first and last pages are blank spacers; bounce back to the nearest real page
        if (position == this.panel.indicators.size() - 1 || position == 0) {
            if (position == 0) {
                this.panel.viewPager.setCurrentItem(position + 1);
                ((ImageView) this.panel.indicators.get(1)).setBackgroundResource(R.drawable.icon_jw_face_index_prs);
            } else {
                this.panel.viewPager.setCurrentItem(position - 1);
                ((ImageView) this.panel.indicators.get(position - 1)).setBackgroundResource(R.drawable.icon_jw_face_index_prs);
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
