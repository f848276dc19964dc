/*
 * A four-page welcome pager for first launch that ends in the login screen. onCreate picks a
 * status bar mode and inflates the layout. It then reads screen sizes from BaseApplication
 * statics, builds four FrameLayout pages in code and hands them to WelcomePagerAdapter through
 * setupPager, and finally reads the intent extras. The enter and skip buttons both mark the user
 * as no longer first via ChatPreferences, forward any non-empty extras to LoginActivity and
 * finish. initDimensions must run before initViews, because every size and offset in initViews
 * comes from the fields it fills.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

/**
 * Serves as click listener for the skip and enter buttons; onSelected from IndexCallback is left
 * empty.
 */
public class FirstEnterWelcomeActivity extends BaseHActivity implements
        View.OnClickListener, View.OnTouchListener, IndexCallback {
    /**
     * Pixel width from BaseApplication.screenPixelWidth; package-private, so same-package classes
     * such as the page-change listener built with this activity can reach it.
     */
    int screenWidth;
    /**
     * Height of every pager page and base of the half-height text offsets; chosen per mode in
     * initDimensions.
     */
    private int screenHeight;
    private int contentHeight;
    /**
     * BaseApplication.gridGap, used for the indicator row offset, text-image offsets, enter-button
     * margin and cover height.
     */
    private int unitSpacing;
    /**
     * BaseApplication.fontSize cast to int, so a fractional size such as 15.7 becomes 15.
     */
    private int titleHeight;
    /**
     * BaseApplication.spacing; the diameter of each indicator dot and the unit of the gap between
     * them.
     */
    int baseSpacing;

    private ViewPager welcomePager;
    /**
     * The order of this list gives pager positions 0 to 3.
     */
    private List<FrameLayout> pageViews;
    private View coverView;
    private FrameLayout firstPage;
    /**
     * Looked up from the layout but never added to the pager; package-private like the other
     * unmodified fields, so same-package code can use it.
     */
    FrameLayout firstBackground;
    private ImageView firstBackgroundImage;
    ImageView firstTextImage;
    private FrameLayout secondPage;
    FrameLayout secondBackground;
    private ImageView secondBackgroundImage;
    ImageView secondTextImage;
    private FrameLayout thirdPage;
    FrameLayout thirdBackground;
    private ImageView thirdBackgroundImage;
    ImageView thirdTextImage;
    private FrameLayout fourthPage;
    FrameLayout fourthBackground;
    private ImageView fourthBackgroundImage;
    /**
     * Four outlined dots with a transparent fill, spaced baseSpacing * 3 apart in initViews.
     */
    private CircleBgWithBoundTextView firstCircleButton;
    private CircleBgWithBoundTextView secondCircleButton;
    private CircleBgWithBoundTextView thirdCircleButton;
    private CircleBgWithBoundTextView fourthCircleButton;
    /**
     * Filled white dot that starts at the same offset as the first outlined dot.
     */
    CircleBgTextView moveButton;
    TextView enterButton;
    private TextView skipButton;;

    private boolean isFirstLaunch;
    int currentPage;
    /**
     * Written through setIsFirst("no") when the user enters or skips.
     */
    private ChatPreferences clickLogger;


    /**
     * Null whenever the launching intent lacks the extra; startLoginAndFinish then leaves it out.
     */
    private String productId;
    private String canBuy;
    private String itemId;
    private String itemType;
    /**
     * Read from the same "product_id" key as productId, so the two hold the same value.
     */
    private String productIdExtra;

    private WelcomePagerAdapter pagerAdapter;
    /**
     * A third of the screen width and the width of every text image, e.g. 1080 / 3 = 360.
     */
    private int itemWidth;

    /**
     * Serves the prebuilt page views directly; setPages must be called before setAdapter, because
     * getCount dereferences pages.
     */
    class WelcomePagerAdapter extends PagerAdapter {

        private List<FrameLayout> pages;

        public void setPages(List<FrameLayout> pages) {
            this.pages = pages;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the stored view only, so the same FrameLayout can be added again when the
            // page returns.
            container.removeView(pages.get(position));
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // PagerAdapter's default is POSITION_UNCHANGED, so the pager never rebuilds pages
            // after notifyDataSetChanged.
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(pages.get(position), 0);
            // The view itself is the key object, which is why isViewFromObject can compare by
            // identity.
            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

    /**
     * Missing extras stay null; startLoginAndFinish skips null or empty values, so the order
     * relative to initViews does not matter.
     */
    private void readIntentExtras() {
        Intent intent = this.getIntent();
        if (intent != null) {
            productId = intent.getStringExtra("product_id");
            canBuy = intent.getStringExtra("can_buy");
            itemId = intent.getStringExtra("id");
            itemType = intent.getStringExtra("type");
            productIdExtra = intent.getStringExtra("product_id");
        }
    }

    /**
     * Copies shared sizes into fields before initViews reads them; itemWidth depends on
     * screenWidth being set first.
     */
    private void initDimensions() {
        screenWidth = BaseApplication.screenPixelWidth;

        if (BaseApplication.debugMode) {
            // In debug mode the page height comes from totalScreenHeight, the same source as
            // contentHeight, not from the real screen height. Every page FrameLayout and the 0.5 *
            // screenHeight text offsets follow this value.
            screenHeight = BaseApplication.totalScreenHeight;
        } else {
            screenHeight = BaseApplication.screenHeightPx;
        }

        // Always totalScreenHeight, whatever the debug branch chose for screenHeight.
        contentHeight = BaseApplication.totalScreenHeight;
        unitSpacing = BaseApplication.gridGap;
        titleHeight = (int) BaseApplication.fontSize;
        baseSpacing = BaseApplication.spacing;
        // Built on the application context, not the activity.
        clickLogger = new ChatPreferences(getApplicationContext());
        itemWidth = screenWidth / 3;
    }

    private void initViews() {
        skipButton = (TextView) this
                .findViewById(R.id.tv_skip_newest_welcome_id);
        ViewHelper.setFrameMargins(skipButton, baseSpacing * 2, 10000, 10000,
                baseSpacing * 2);
        ViewHelper.setFrameLayoutSize(skipButton, baseSpacing * 5, -1);
        skipButton.setOnClickListener(this);
        ViewHelper.setDefaultTextSize(skipButton);

        moveButton = (CircleBgTextView) this
                .findViewById(R.id.iv_newest_move_id);
        ViewHelper.setFrameLayoutSize(moveButton, baseSpacing, baseSpacing);
        // The first offset argument is unitSpacing * 4 plus k * baseSpacing * 3 for dot k; with
        // unitSpacing 40 and baseSpacing 30 the dots sit at 160, 250, 340 and 430.
        ViewHelper.setFrameMargins(moveButton, unitSpacing * 4, 0, 0,
                unitSpacing * 1);
        // Only the moving dot gets an opaque fill; the four static dots get an outline plus a
        // transparent fill.
        moveButton.setCircleColor(this.getResources().getColor(
                R.color.white_ffffffff_gallery_title));

        firstCircleButton = (CircleBgWithBoundTextView) this
                .findViewById(R.id.iv_newest_1_id);
        ViewHelper.setFrameLayoutSize(firstCircleButton, baseSpacing,
                baseSpacing);
        ViewHelper.setFrameMargins(firstCircleButton, unitSpacing * 4, 0, 0,
                unitSpacing * 1);
        firstCircleButton.setBoundColor(this.getResources().getColor(
                R.color.white_ffffffff_gallery_title), 1);
        firstCircleButton.setCircleColor(this.getResources().getColor(
                R.color.translation));

        secondCircleButton = (CircleBgWithBoundTextView) this
                .findViewById(R.id.iv_newest_2_id);
        ViewHelper.setFrameLayoutSize(secondCircleButton, baseSpacing,
                baseSpacing);
        ViewHelper.setFrameMargins(secondCircleButton, unitSpacing * 4
                + baseSpacing * 3, 0, 0, unitSpacing * 1);
        secondCircleButton.setBoundColor(this.getResources().getColor(
                R.color.white_ffffffff_gallery_title), 1);
        secondCircleButton.setCircleColor(this.getResources().getColor(
                R.color.translation));

        thirdCircleButton = (CircleBgWithBoundTextView) this
                .findViewById(R.id.iv_newest_3_id);
        ViewHelper.setFrameLayoutSize(thirdCircleButton, baseSpacing,
                baseSpacing);
        ViewHelper.setFrameMargins(thirdCircleButton, unitSpacing * 4
                + baseSpacing * 6, 0, 0, unitSpacing * 1);
        thirdCircleButton.setBoundColor(this.getResources().getColor(
                R.color.white_ffffffff_gallery_title), 1);
        thirdCircleButton.setCircleColor(this.getResources().getColor(
                R.color.translation));

        fourthCircleButton = (CircleBgWithBoundTextView) this
                .findViewById(R.id.iv_newest_4_id);
        ViewHelper.setFrameLayoutSize(fourthCircleButton, baseSpacing,
                baseSpacing);
        ViewHelper.setFrameMargins(fourthCircleButton, unitSpacing * 4
                + baseSpacing * 9, 0, 0, unitSpacing * 1);
        fourthCircleButton.setBoundColor(this.getResources().getColor(
                R.color.white_ffffffff_gallery_title), 1);
        fourthCircleButton.setCircleColor(this.getResources().getColor(
                R.color.translation));

        firstBackground = (FrameLayout) this
                .findViewById(R.id.first_background_framelayout);
        secondBackground = (FrameLayout) this
                .findViewById(R.id.second_background_framelayout);
        thirdBackground = (FrameLayout) this
                .findViewById(R.id.third_background_framelayout);
        fourthBackground = (FrameLayout) this
                .findViewById(R.id.fourth_background_framelayout);

        firstBackgroundImage = (ImageView) this
                .findViewById(R.id.first_background_imageview);
        secondBackgroundImage = (ImageView) this
                .findViewById(R.id.second_background_imageview);
        thirdBackgroundImage = (ImageView) this
                .findViewById(R.id.third_background_imageview);
        fourthBackgroundImage = (ImageView) this
                .findViewById(R.id.fourth_background_imageview);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) firstBackgroundImage
                .getLayoutParams();
        params.width = screenWidth;
        // Scales each background to a 375:667 aspect at full width using integer math, e.g. 1080 *
        // 667 / 375 = 1920 (remainder dropped).
        params.height = (int) (screenWidth * 667 / 375);
        firstBackgroundImage.setLayoutParams(params);
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) secondBackgroundImage
                .getLayoutParams();
        params2.width = screenWidth;
        params2.height = (int) (screenWidth * 667 / 375);
        secondBackgroundImage.setLayoutParams(params2);
        FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) thirdBackgroundImage
                .getLayoutParams();
        params3.width = screenWidth;
        params3.height = (int) (screenWidth * 667 / 375);
        thirdBackgroundImage.setLayoutParams(params3);
        FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) fourthBackgroundImage
                .getLayoutParams();
        params4.width = screenWidth;
        params4.height = (int) (screenWidth * 667 / 375);
        fourthBackgroundImage.setLayoutParams(params4);

        // Each page is a code-built FrameLayout the size of the screen, holding only its text
        // image.
        firstPage = new FrameLayout(this);
        FrameLayout.LayoutParams params5 = new FrameLayout.LayoutParams(
                screenWidth, screenHeight);
        firstPage.setLayoutParams(params5);
        firstTextImage = new ImageView(this);
        firstPage.addView(firstTextImage);
        // A square itemWidth by itemWidth image, offset by baseSpacing * 4 and unitSpacing.
        ViewHelper.setFrameSizeAndLeftTop(firstTextImage, itemWidth, itemWidth,
                baseSpacing * 4, unitSpacing);
        firstTextImage
                .setImageResource(R.drawable.entrance_welcome_first_textview_background);
        firstTextImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        secondPage = new FrameLayout(this);
        FrameLayout.LayoutParams params6 = new FrameLayout.LayoutParams(
                screenWidth, screenHeight);
        secondPage.setLayoutParams(params6);
        secondTextImage = new ImageView(this);
        secondPage.addView(secondTextImage);
        // Keeps a 287:178 shape, e.g. 360 * 178 / 287 = 223, and is offset to half of
        // screenHeight.
        ViewHelper.setFrameSizeAndLeftTop(secondTextImage, itemWidth,
                itemWidth * 178 / 287, baseSpacing * 4,
                (int) (screenHeight * 0.5));
        secondTextImage 
                .setImageResource(R.drawable.entrance_welcome_second_textview_background);
        secondTextImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        thirdPage = new FrameLayout(this);
        FrameLayout.LayoutParams params7 = new FrameLayout.LayoutParams(
                screenWidth, screenHeight);
        thirdPage.setLayoutParams(params7);
        thirdTextImage = new ImageView(this);
        thirdPage.addView(thirdTextImage);
        // Taller than wide: 360 * 376 / 275 = 492; also sits at half of screenHeight.
        ViewHelper.setFrameSizeAndRightTop(thirdTextImage, itemWidth,
                itemWidth * 376/ 275, baseSpacing * 4, (int) (screenHeight * 0.5));
                
        thirdTextImage
                .setImageResource(R.drawable.entrance_welcome_third_textview_background);
        thirdTextImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Read after the helper call so that setting gravity RIGHT works on the params the helper
        // left, anchoring the image to the page's right side.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) thirdTextImage
                .getLayoutParams();
        layoutParams.gravity = Gravity.RIGHT;
        thirdTextImage.setLayoutParams(layoutParams);

        fourthPage = new FrameLayout(this);
        FrameLayout.LayoutParams params8 = new FrameLayout.LayoutParams(
                screenWidth, screenHeight);
        fourthPage.setLayoutParams(params8);
        // Kept local, unlike the other text images, so no other method can reach it.
        ImageView fourthTextImage = new ImageView(this);
        fourthPage.addView(fourthTextImage);
        ViewHelper.setFrameSizeAndRightTop(fourthTextImage, itemWidth,
                itemWidth * 266 / 291, baseSpacing * 4, (int) (screenHeight * 0.5 + unitSpacing * 2));
             
        fourthTextImage
                .setImageResource(R.drawable.entrance_welcome_fourth_textview_background);
        fourthTextImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) fourthTextImage
                .getLayoutParams();
        layoutParams4.gravity = Gravity.RIGHT;
        fourthTextImage.setLayoutParams(layoutParams4);

        pageViews = new ArrayList<FrameLayout>();
        pageViews.add(firstPage);
        pageViews.add(secondPage);
        pageViews.add(thirdPage);
        pageViews.add(fourthPage);

        welcomePager = (ViewPager) this
                .findViewById(R.id.vp_newest_welcome_id);
        // Needs pageViews fully filled, because the adapter sizes itself from that list.
        setupPager();

        enterButton = (TextView) this
                .findViewById(R.id.tv_enter_newest_welcome_id);
        ViewHelper.setFrameMargins(enterButton, 10000, 10000, 10000,
                (int) (unitSpacing * 1.5));
        ViewHelper.setFrameLayoutSize(enterButton, baseSpacing * 10, -1);
        enterButton.setOnClickListener(this);
        ViewHelper.setDefaultTextSize(enterButton);
        

        coverView = this.findViewById(R.id.cover_view);
        // The cover shows only when the scaled background is shorter than the page: on 1080 x
        // 2340, 1920 < 2340 gives a cover unitSpacing * 2 tall; on 1080 x 1920 it is GONE.
        if (screenWidth * 667 / 375 < screenHeight) {
            FrameLayout.LayoutParams params9 = (FrameLayout.LayoutParams) coverView
                    .getLayoutParams();
            params9.height = (int) (unitSpacing * 2);
            coverView.setLayoutParams(params9);
        } else {
            coverView.setVisibility(View.GONE);
        }
    }

    private void setupPager() {
        pagerAdapter = new WelcomePagerAdapter();
        pagerAdapter.setPages(pageViews);
        welcomePager.setAdapter(pagerAdapter);
        // The listener gets the activity itself so it can work on this activity's views while
        // paging.
        welcomePager
                .setOnPageChangeListener(new FirstEnterPageChangeListener(this));
    }

    /**
     * Copies only non-empty extras; "product_id" is put twice with the same value, so the second
     * put leaves the result unchanged.
     */
    private void startLoginAndFinish() {
        Intent intent = new Intent(this, LoginActivity.class);
        if (!TextUtils.isEmpty(productId)) {
            intent.putExtra("product_id", productId);
        }
        if (!TextUtils.isEmpty(canBuy)) {
            intent.putExtra("can_buy", canBuy);
        }
        if (!TextUtils.isEmpty(itemId)) {
            intent.putExtra("id", itemId);
        }
        if (!TextUtils.isEmpty(itemType)) {
            intent.putExtra("type", itemType);
        }
        if (!TextUtils.isEmpty(productIdExtra)) {
            intent.putExtra("product_id", productIdExtra);

        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onSelected(int curId) {
    }

    @Override
    public void onClick(View v) {
        // Enter and skip run the same steps: store "no" first, then open login and close this
        // screen.
        switch (v.getId()) {
            case R.id.tv_enter_newest_welcome_id:
                clickLogger.setIsFirst("no");
                startLoginAndFinish();
                finish();
                break;
            case R.id.tv_skip_newest_welcome_id:
                clickLogger.setIsFirst("no");
                startLoginAndFinish();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fullscreen helper returns false, the translucent status bar is used instead.
        isFirstLaunch = ViewHelper.enableFullscreenStatusBar(this);
        if (!isFirstLaunch) {
            ViewHelper.enableTranslucentStatusBar(this);
        }
        // Must precede initViews, because every findViewById there needs this layout inflated.
        setContentView(R.layout.first_entrance_welcom_layout);  
        initDimensions();
        initViews();
        readIntentExtras();
    }

    /**
     * These lifecycle overrides only delegate to the superclass.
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
