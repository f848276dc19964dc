/*
 * Drives the welcome pager's animations. While the user swipes, the current page's text slides
 * left, the next page's icon scales up and the background colour is blended. When a page is
 * selected, the indicator circle moves, and the enter button is visible only on page 3. The
 * activity's pageCount carries the selected page from onPageSelected to onPageScrolled.
 */
package com.pelneria.yida.myactivitys;

import android.support.v4.view.ViewPager;

class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {
    int currentPage;
    final NewestOfNewWelcomeActivity activity;

    WelcomePageChangeListener(NewestOfNewWelcomeActivity paramNewestOfNewWelcomeActivity) {
        this.activity = paramNewestOfNewWelcomeActivity;
        this.currentPage = 0;
    }

    @Override
    public void onPageScrollStateChanged(int page) {
    }

    @Override
    public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {

        // The circle follows the finger only while the user scrolls away from the selected page,
        // at 3*unit*(page+offset); e.g. unit 20, page 1 and offset 0.5 give 90 px.
        if(this.activity.pageCount == page){
            if(positionOffset != 0){
                activity.moveCircle.setTranslationX(3 * this.activity.unit * positionOffset  + 3 * this.activity.unit * page);
            }
        }else if(this.activity.pageCount == page){

        }
        if (page == 0) {
            // Unary minus applies before the division, so with a width of 1080 the text moves left
            // by 540 px times the offset, e.g. 270 px at 0.5; the icon's scale grows from 0 with
            // the offset.
            this.activity.welcomeText1.setTranslationX(-this.activity.screenWidth / 2 * positionOffset);
            this.activity.welcomeIcon2.setScaleX(positionOffset);
            this.activity.welcomeIcon2.setScaleY(positionOffset);
            // Each page's end colour equals the next page's start colour, so the blended
            // background does not jump between pages.
            this.activity.pager.setBackgroundColor(this.activity.interpolateColor(0x71,0xcd,0xcc,0xa6,0xa7,0xde,positionOffset));
        }

        if (page == 1) {
            this.activity.welcomeText2.setTranslationX(-this.activity.screenWidth / 2 * positionOffset);
            this.activity.welcomeIcon3.setScaleX(positionOffset);
            this.activity.welcomeIcon3.setScaleY(positionOffset);
            this.activity.pager.setBackgroundColor(this.activity.interpolateColor(0xa6,0xa7,0xde,0xfd,0xc1,0xc3,positionOffset));
        }

        if (page == 2) {
            this.activity.welcomeText3.setTranslationX(-this.activity.screenWidth / 2 * positionOffset);
            this.activity.welcomeIcon4.setScaleX(positionOffset);
            this.activity.welcomeIcon4.setScaleY(positionOffset);
            this.activity.pager.setBackgroundColor(this.activity.interpolateColor(0xfd,0xc1,0xc3,0xb4,0xde,0xe1,positionOffset));
        }

        if (page == 3) {
            this.activity.pager.setBackgroundColor(this.activity.interpolateColor(0xb4,0xde,0xe1,0xb4,0xde,0xe1,positionOffset));
        }
    }

    @Override
    public void onPageSelected(int page) {
        this.activity.pageCount = page;

        // The circle snaps to 3*unit*page, which is where the scroll formula lands at offset 0.
        this.activity.moveCircle.setTranslationX(3 * this.activity.unit * page);

        if (page == 3) {
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, which keeps the button's layout space on
            // the other pages.
            this.activity.enterButton.setVisibility(0);
        } else {
            this.activity.enterButton.setVisibility(4);
        }
    }
}
