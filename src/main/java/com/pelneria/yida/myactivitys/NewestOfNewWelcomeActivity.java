/*
 * Runs a four-page swipeable welcome tour and then sends the user on to LoginActivity. onCreate
 * sets the status bar style, inflates the layout, reads sizes from static BaseApplication fields
 * in initValues, and then initViews builds each page in code. Each page is a screen-sized
 * FrameLayout stacking three full-size images, and the list of pages goes to WelcomePagerAdapter.
 * Page changes go to a WelcomePageChangeListener that is given this activity. Both the enter and
 * skip buttons store "no" through ChatPreferences.setIsFirst before opening the login screen and
 * finishing.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.callback.IndexCallback;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.CircleBgTextView;
import com.pelneria.yida.widgets.CircleBgWithBoundTextView;

import java.util.ArrayList;
import java.util.List;

public class NewestOfNewWelcomeActivity extends BaseHActivity
        implements View.OnClickListener, View.OnTouchListener, IndexCallback {

    /**
     * Width in pixels used for every page and every image; it is package-private, like unit and
     * several views, so classes in the same package can read it.
     */
    int screenWidth;
    private int screenHeight;
    private int baseSize;
    private int spacing;
    private int textSize;
    /**
     * Base step for button widths and indicator positions, taken from BaseApplication.spacing in
     * initValues.
     */
    int unit;
    private boolean immersive;

    /**
     * Preference store created in initValues; onClick writes through it.
     */
    private ChatPreferences tracker;

    ViewPager pager;
    private List<FrameLayout> pages;
    private FrameLayout pageOne;
    private FrameLayout pageTwo;
    private FrameLayout pageThree;
    private FrameLayout pageFour;
    private WelcomePagerAdapter adapter;
    ImageView welcomeIcon2;
    ImageView welcomeIcon3;
    ImageView welcomeIcon4;
    ImageView welcomeText1;
    ImageView welcomeText2;
    ImageView welcomeText3;
    int pageCount;

    /**
     * White dot given exactly the same size and margins as indicator1, so it starts on top of the
     * first indicator.
     */
    CircleBgTextView moveCircle;

    /**
     * Four outlined dots, each unit wide, with a transparent fill and a white outline of width
     * argument 1.
     */
    private CircleBgWithBoundTextView indicator1;
    private CircleBgWithBoundTextView indicator2;
    private CircleBgWithBoundTextView indicator3;
    private CircleBgWithBoundTextView indicator4;

    TextView enterButton;
    private TextView skipButton;

    /**
     * Blends each channel linearly as start + (end - start) * fraction, truncates to int and
     * clamps to 0..255. For example, blending 0 toward 255 at fraction 0.5 gives 127 (127.5
     * truncated), and at fraction 1.2 gives 306, clamped to 255. Fractions outside 0..1 therefore
     * still give a valid color. Color.rgb packs the result with full alpha, and each step is
     * logged.
     */
    final int interpolateColor(int color1R, int color1G, int color1B, int color2R, int color2G, int color2B, float fraction) {
        int R = (int) ((color2R - color1R) * fraction + color1R);
        int G = (int) ((color2G - color1G) * fraction + color1G);
        int b = (int) ((color2B - color1B) * fraction + color1B);

        R = clampColor(R);
        G = clampColor(G);
        b = clampColor(b);
        Log.i("msg", "R" +R+"G"+G+"b"+b);
        int c = Color.rgb(R, G, b);
        Log.i("msg", "cu" + c);
        return c;
    }

    /**
     * Pins a channel to the byte range Color.rgb expects; values already in 0..255 pass through
     * unchanged.
     */
    private int clampColor(int color) {
        if (color < 0) {
            return 0;
        } else if (color > 255) {
            return 255;
        }
        return color;
    }

    /**
     * Must run before initViews, which reads every size set here. The spacing field takes
     * BaseApplication.gridGap, while unit takes BaseApplication.spacing.
     */
    private void initValues() {
        screenWidth = BaseApplication.screenPixelWidth;
        // In debug mode the height comes from totalScreenHeight instead of the screen height, so every
        // page sized from screenHeight follows it.
        if (BaseApplication.debugMode) {
            screenHeight = BaseApplication.totalScreenHeight;
        } else {
            screenHeight = BaseApplication.screenHeightPx;
        }
        // baseSize always holds totalScreenHeight, whatever debugMode says.
        baseSize = BaseApplication.totalScreenHeight;
        spacing = BaseApplication.gridGap;
        textSize = (int) BaseApplication.fontSize;

        unit = BaseApplication.spacing;

        tracker = new ChatPreferences(getApplicationContext());
    }

    /**
     * Sizes and wires the buttons and dots from the layout, then builds the four pages. It ends
     * with setupPager, so the adapter receives a fully filled pages list.
     */
    private void initViews() {
        enterButton = (TextView) findViewById(R.id.tv_enter_newest_welcome_id);
        // The enter button is twice as wide as skip (unit * 10 against unit * 5); both pass this
        // as listener, and onClick routes them by view id.
        ViewHelper.setRelativeMargins(enterButton, 10000, 10000, 10000, unit * 2);
        ViewHelper.setRelativeLayoutSize(enterButton, unit * 10, -1);
        enterButton.setOnClickListener(this);
        ViewHelper.getViewDrawingCache(enterButton);

        skipButton = (TextView) findViewById(R.id.tv_skip_newest_welcome_id);
        ViewHelper.setRelativeMargins(skipButton, unit * 2, 10000, 10000, unit * 2);
        ViewHelper.setRelativeLayoutSize(skipButton, unit * 5, -1);
        skipButton.setOnClickListener(this);
        ViewHelper.getViewDrawingCache(skipButton);

        //内环
        moveCircle = (CircleBgTextView) findViewById(R.id.iv_newest_move_id);
        ViewHelper.setRelativeLayoutSize(moveCircle, unit, unit);
        ViewHelper.setRelativeMargins(moveCircle, spacing * 4, 0, 0, spacing * 1);
        moveCircle.setCircleColor(getResources().getColor(R.color.white_ffffffff_gallery_title));

        //indicator
        indicator1 = (CircleBgWithBoundTextView) findViewById(R.id.iv_newest_1_id);
        ViewHelper.setRelativeLayoutSize(indicator1, unit, unit);
        ViewHelper.setRelativeMargins(indicator1, spacing * 4, 0, 0, spacing * 1);
        indicator1.setBoundColor(getResources().getColor(R.color.white_ffffffff_gallery_title), 1);
        indicator1.setCircleColor(getResources().getColor(R.color.translation));

        indicator2 = (CircleBgWithBoundTextView) findViewById(R.id.iv_newest_2_id);
        ViewHelper.setRelativeLayoutSize(indicator2, unit, unit);
        // The first margin argument grows by unit * 3 per dot: with unit = 20 and spacing = 30 it
        // is 120, 180, 240 and 300 for the four indicators.
        ViewHelper.setRelativeMargins(indicator2, spacing * 4 + unit * 3, 0, 0, spacing * 1);
        indicator2.setBoundColor(getResources().getColor(R.color.white_ffffffff_gallery_title), 1);
        indicator2.setCircleColor(getResources().getColor(R.color.translation));

        indicator3 = (CircleBgWithBoundTextView) findViewById(R.id.iv_newest_3_id);
        ViewHelper.setRelativeLayoutSize(indicator3, unit, unit);
        ViewHelper.setRelativeMargins(indicator3, spacing * 4 + unit * 6, 0, 0, spacing * 1);
        indicator3.setBoundColor(getResources().getColor(R.color.white_ffffffff_gallery_title), 1);
        indicator3.setCircleColor(getResources().getColor(R.color.translation));

        indicator4 = (CircleBgWithBoundTextView) findViewById(R.id.iv_newest_4_id);
        ViewHelper.setRelativeLayoutSize(indicator4, unit, unit);
        ViewHelper.setRelativeMargins(indicator4, spacing * 4 + unit * 9, 0, 0, spacing * 1);
        indicator4.setBoundColor(getResources().getColor(R.color.white_ffffffff_gallery_title), 1);
        indicator4.setCircleColor(getResources().getColor(R.color.translation));

        // Every child of a page fills the same screenWidth by screenHeight area, so views added
        // later draw over earlier ones: title first, then icon, then text.
        pageOne = new FrameLayout(this);
        RelativeLayout.LayoutParams fl_p_1 = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        pageOne.setLayoutParams(fl_p_1);

        ImageView welcomeTitle = new ImageView(this);
        applyLayoutParams(welcomeTitle, screenWidth, screenHeight);
        welcomeTitle.setImageResource(R.drawable.iv_title_welcome_01);
        welcomeTitle.setScaleType(ImageView.ScaleType.FIT_CENTER);

        //iv_text_welcome_01
        welcomeText1 = new ImageView(this);
        applyLayoutParams(welcomeText1, screenWidth, screenHeight);
        welcomeText1.setImageResource(R.drawable.iv_text_welcome_01);
        welcomeText1.setScaleType(ImageView.ScaleType.FIT_CENTER);

        //icon of First Page
        ImageView welcomeIconOne = new ImageView(this);
        applyLayoutParams(welcomeIconOne, screenWidth, screenHeight);
        welcomeIconOne.setImageResource(R.drawable.iv_icon_welcome_01);
        welcomeIconOne.setScaleType(ImageView.ScaleType.FIT_CENTER);


        pageOne.addView(welcomeTitle);
        pageOne.addView(welcomeIconOne);
        pageOne.addView(welcomeText1);

        pageTwo = new FrameLayout(this);
        RelativeLayout.LayoutParams fl_p_2 = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        pageTwo.setLayoutParams(fl_p_2);

        ImageView welcomeTitle2 = new ImageView(this);
        applyLayoutParams(welcomeTitle2, screenWidth, screenHeight);
        welcomeTitle2.setImageResource(R.drawable.iv_title_welcome_02);
        welcomeTitle2.setScaleType(ImageView.ScaleType.FIT_CENTER);


        //Text and icon of page Two
        welcomeText2 = new ImageView(this);
        applyLayoutParams(welcomeText2, screenWidth, screenHeight);
        welcomeText2.setImageResource(R.drawable.iv_text_welcome_02);
        welcomeText2.setScaleType(ImageView.ScaleType.FIT_CENTER);
        welcomeIcon2 = new ImageView(this);
        applyLayoutParams(welcomeIcon2, screenWidth, screenHeight);
        welcomeIcon2.setImageResource(R.drawable.iv_icon_welcome_02);
        welcomeIcon2.setScaleType(ImageView.ScaleType.FIT_CENTER);

        pageTwo.addView(welcomeTitle2);
        pageTwo.addView(welcomeIcon2);
        pageTwo.addView(welcomeText2);

        //Page Three
        pageThree = new FrameLayout(this);
        RelativeLayout.LayoutParams fl_p_3 = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        pageThree.setLayoutParams(fl_p_3);

        ImageView welcomeTitle3 = new ImageView(this);
        applyLayoutParams(welcomeTitle3, screenWidth, screenHeight);
        welcomeTitle3.setImageResource(R.drawable.iv_title_welcome_03);
        welcomeTitle3.setScaleType(ImageView.ScaleType.FIT_CENTER);


        //Text and icon of page Three
        welcomeText3 = new ImageView(this);
        applyLayoutParams(welcomeText3, screenWidth, screenHeight);
        welcomeText3.setImageResource(R.drawable.iv_text_welcome_03);
        welcomeText3.setScaleType(ImageView.ScaleType.FIT_CENTER);
        welcomeIcon3 = new ImageView(this);
        applyLayoutParams(welcomeIcon3, screenWidth, screenHeight);
        welcomeIcon3.setImageResource(R.drawable.iv_icon_welcome_03);
        welcomeIcon3.setScaleType(ImageView.ScaleType.FIT_CENTER);

        pageThree.addView(welcomeTitle3);
        pageThree.addView(welcomeIcon3);
        pageThree.addView(welcomeText3);

        //Page Four
        pageFour = new FrameLayout(this);
        RelativeLayout.LayoutParams fl_p_4 = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        pageFour.setLayoutParams(fl_p_4);

        ImageView welcomeTitle4 = new ImageView(this);
        applyLayoutParams(welcomeTitle4, screenWidth, screenHeight);
        welcomeTitle4.setImageResource(R.drawable.iv_title_welcome_04);
        welcomeTitle4.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // weIcon4 shows the page-four text image and is added last, matching the text images on
        // the other pages.
        ImageView weIcon4 = new ImageView(this);
        applyLayoutParams(weIcon4, screenWidth, screenHeight);
        weIcon4.setImageResource(R.drawable.iv_text_welcome_04);
        weIcon4.setScaleType(ImageView.ScaleType.FIT_CENTER);

        //Icon of page Four
        welcomeIcon4 = new ImageView(this);
        applyLayoutParams(welcomeIcon4, screenWidth, screenHeight);
        welcomeIcon4.setImageResource(R.drawable.iv_icon_welcome_04);
        welcomeIcon4.setScaleType(ImageView.ScaleType.FIT_CENTER);

        pageFour.addView(welcomeTitle4);
        pageFour.addView(welcomeIcon4);
        pageFour.addView(weIcon4);

        // The order of this list is the page order in the pager, and getCount reads its size, so
        // the tour has four pages.
        pages = new ArrayList<>();
        pages.add(pageOne);
        pages.add(pageTwo);
        pages.add(pageThree);
        pages.add(pageFour);

        pager = (ViewPager) findViewById(R.id.vp_newest_welcome_id);

        setupPager();
    }

    /**
     * Gives a view FrameLayout params of the given size, centred horizontally. Negative sizes such
     * as MATCH_PARENT (-1) and WRAP_CONTENT (-2) are already set by the constructor.
     */
    public static void applyLayoutParams(View view, int width, int height) {
        FrameLayout.LayoutParams p_iVPWelcome = new FrameLayout.LayoutParams(width, height);
        p_iVPWelcome.gravity = Gravity.CENTER_HORIZONTAL;
        if (width >= 0) p_iVPWelcome.width = width;
        if (height >= 0) p_iVPWelcome.height = height;
        view.setLayoutParams(p_iVPWelcome);
    }

    /**
     * setPages must come before setAdapter: getCount dereferences the list, and the pager may call
     * it as soon as the adapter is set. The adapter keeps the same list object this activity
     * built.
     */
    private void setupPager() {
        adapter = new WelcomePagerAdapter();
        adapter.setPages(pages);
        pager.setAdapter(adapter);

        pager.setOnPageChangeListener(new WelcomePageChangeListener(this));
    }


    /**
     * Starts LoginActivity and finishes this one, so pressing back from the login screen does not
     * return to the tour.
     */
    private void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Index selections are ignored.
     */
    @Override
    public void onSelected(int pos) {

    }

    /**
     * Serves prebuilt page views instead of creating them. instantiateItem inserts the stored
     * FrameLayout and returns that same view as its key, so isViewFromObject can compare by
     * identity. destroyItem only detaches the view, and the list keeps it for reuse.
     */
    class WelcomePagerAdapter extends PagerAdapter {
        private List<FrameLayout> pages;

        public void setPages(List<FrameLayout> pages) {
            this.pages = pages;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        /**
         * Defers to PagerAdapter, which reports POSITION_UNCHANGED, so existing pages stay in
         * place when notifyDataSetChanged is called.
         */
        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(pages.get(position), 0);
            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            return view == object;
        }
    }

    /**
     * Enter and skip behave the same: both store "no" through setIsFirst, then go to login. Clicks
     * with any other id are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_enter_newest_welcome_id:
                tracker.setIsFirst("no");
                goToLogin();
                finish();
                break;
            case R.id.tv_skip_newest_welcome_id:
                tracker.setIsFirst("no");
                goToLogin();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The fullscreen status bar is tried first, and the translucent one is used only if that
     * returns false. setContentView must come before initViews, whose findViewById calls need the
     * inflated layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        immersive = ViewHelper.enableFullscreenStatusBar(this);
        if (!immersive) {
            ViewHelper.enableTranslucentStatusBar(this);
        }
        setContentView(R.layout.newest_of_new_welcom_layout);


        initValues();

        initViews();
    }

    /**
     * The remaining lifecycle callbacks only call through to the base class.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}
