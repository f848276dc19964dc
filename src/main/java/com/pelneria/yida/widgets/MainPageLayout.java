/*
 * Shows one draggable content card with like and dislike buttons behind it and a feedback
 * container in front, and turns a finger drag into a swipe decision. Children are placed by direct
 * layout() calls in initViews; onLayout only re-applies each child's current bounds. While
 * dragging, onTouch moves and tilts the card, starts button enter or exit animations from the card
 * centre's x, and scales the feedback container on rightward drags. On release the card swipes
 * off, animates back, or snaps to the bounds captured in initViews.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;

public class MainPageLayout extends ViewGroup implements View.OnTouchListener{
    /**
     * The draggable card; this class is its touch listener and reads its rest bounds from it once
     * in initViews.
     */
    MainPageContentLayout contentLayout;
    public RelativeLayout likeButton;
    public RelativeLayout dislikeButton;
    public RelativeLayout feedbackContainer;
    public ImageView indicatorImage;
    private ImageView overlay;
    private int screenWidth;
    private int screenHeight;
    private int unit;
    private int margin;
    private int padding;
    private int cardWidth;
    private int cardHeight;
    private int topOffset;
    private int contentWidth;
    private int contentHeight;
    private int originX;
    private int buttonSize;
    /**
     * Sits at half the screen width and screenWidth plus screenHeight down, far below the card, so
     * dragging gives only a slight tilt.
     */
    private Point rotationPivot;
    /**
     * centerX and centerY are the card's centre at rest, in this layout's coordinates; release
     * distances are measured from them.
     */
    private float centerX;
    private float centerY;
    /**
     * Raw screen position of the previous touch event, so each MOVE shifts the card only by the
     * change since the last one.
     */
    private float lastRawX;
    private float lastRawY;
    /**
     * Card position at release, where animateBack's translation starts from.
     */
    private int dragStartTop;
    private int dragStartLeft;
    /**
     * Card bounds captured right after initViews lays the card out; resetCard and animateBack
     * return to them.
     */
    int originalLeft;
    int originalTop;
    int originalRight;
    int originalBottom;
    /**
     * swipeThreshold is how far the card centre must move sideways by release to count as a swipe;
     * leftThreshold and rightThreshold are the centre x values, a quarter and three quarters
     * across the screen, that trigger the dislike and like buttons.
     */
    private int swipeThreshold;
    private int leftThreshold;
    private int rightThreshold;
    private int indicatorSize;
    /**
     * While true, onTouch returns false and ignores the event; setCanTouch(true) sets it and
     * unlockTouch clears it.
     */
    private boolean touchLocked;
    private Context context;
    private AnimationSet introAnimation;
    private TranslateAnimation resetAnimation;
    boolean swipedRight;
    boolean likeVisible;
    boolean dislikeVisible;
    private boolean fullyScaled;
    private AnimationSet likeEnterAnimation;
    private AnimationSet likeExitAnimation;
    private AnimationSet dislikeEnterAnimation;
    private AnimationSet dislikeExitAnimation;
    MainPageLayoutListener listener;
    private int bottomInset;

    /**
     * Each constructor runs initDimensions before initViews, because initViews sizes and places
     * every child from the values it computes.
     */
    public MainPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initDimensions();
        initViews();
    }

    public MainPageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initDimensions();
        initViews();
    }


    public MainPageLayout(Context context) {
        super(context);
        this.context = context;
        initDimensions();
        initViews();
    }

    private void initDimensions() {
        screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.screenHeightPx;
        unit = BaseApplication.gridGap;
        margin = BaseApplication.listGap;
        padding = BaseApplication.spacing;
        bottomInset = BaseApplication.toolbarHeight;
        cardWidth = screenWidth;
        // The content is first sized 3:4 at full screen width, e.g. 1080 wide gives 1440 high.
        contentHeight=(int) (cardWidth / 0.75F);
        contentWidth= screenWidth ;

         // Available height is the screen height minus unit and 1.1 unit; taller content is shrunk
         // to it, keeping 3:4, e.g. screen 1500 and unit 100 give 1290 high and 967 wide.
         int marginTop=(int) (screenHeight-unit-unit*1.1);
        if(contentHeight>marginTop){
            contentHeight=marginTop;
            contentWidth=(int) (contentHeight*0.75f);

        }
        buttonSize = (int) (unit * 1.58F);
        // The card keeps full screen width and that available height plus 5, e.g. 1715 for screen
        // 1920 and unit 100, so it can be larger than the content inside it.
        cardHeight = ((int) (screenHeight - unit - unit*1.1) + 5) ;
        topOffset = unit;
        originX = 0;
        rotationPivot = new Point();
        rotationPivot.x = screenWidth / 2;
        rotationPivot.y = screenWidth + screenHeight;
        swipeThreshold = screenWidth / 4;
        leftThreshold = screenWidth / 4;
        rightThreshold = screenWidth*3/4;
        // e.g. screen width 1080 gives thresholds 270 and 810 and an indicator side of 669.
        indicatorSize = (int) (screenWidth * 0.62F);
    }

    /**
     * atan2 of the horizontal offset and the negated vertical offset from the pivot is the angle
     * from straight up, in degrees, positive to the right; e.g. 100 right of and 3000 above the
     * pivot gives about 1.9.
     */
    private double calculateAngle(View view, int x, int y) {
        double angle = Math.toDegrees(Math.atan2(x - rotationPivot.x,
                -(y - rotationPivot.y)));
        return angle;
    }

    /**
     * left is the card centre x from onTouch: past rightThreshold it starts the like entry, below
     * leftThreshold the dislike entry, and in between the exit of whichever button's visible flag
     * is set; each start is guarded by that flag.
     */
    private void updateButtonAnimations(int left, int top) {

        if (left > rightThreshold) {
            if (!likeVisible) {
                likeButton.startAnimation(likeEnterAnimation);
            }
        } else if (left <leftThreshold ) {
            if (!dislikeVisible) {
                dislikeButton.startAnimation(dislikeEnterAnimation);
            }
        } else {

            if (likeVisible) {
                likeButton.startAnimation(likeExitAnimation);
            }
            if (dislikeVisible) {
                dislikeButton.startAnimation(dislikeExitAnimation);
            }
        }

    }

    /**
            * 重新设置卡片到原始位置
            *
            * @param view
     */
    private void resetCard(View view) {

        // Clears the tilt and moves the card straight back to its rest bounds with no animation;
        // listener must already be set, as onCardReset is called on it.
        view.setRotation(0.0F);
        view.layout(originalLeft, originalTop, originalRight ,originalBottom);
        listener.onCardReset();

    }

    /**
     * 滑动主内容页面
     * 向右滑时播放喜欢的淡出动画，否则播放不喜欢的淡出动画
     * @param view the layout which can be swiped
     *
     * @param distance 水平偏移，正数表示向右
     */
    private void animateSwipe(View view , int distance) {

        // resetAnimation is a zero-distance translate, so the overlay stays put for its 300 ms.
        overlay.startAnimation(resetAnimation);
        AnimationSet swipeAnimationSet = new AnimationSet(true);
        TranslateAnimation distanceAnimationSet = null;
        // A distance of 0 would take the left branch, but onTouch calls this only when its
        // absolute value exceeds swipeThreshold.
        if(distance>0){
            this.swipedRight=true;
            playLikeFade();
            distanceAnimationSet=new TranslateAnimation(0, screenWidth / 2, 0, 0);
        }else{
            this.swipedRight=false;
            playDislikeFade();
            distanceAnimationSet=new TranslateAnimation(0, -screenWidth / 2, 0, 0);
        }
        // Animates rotation from 0 to minus the card's current rotation about its pivot, so
        // together with the rotation property the drawn card ends upright.
        RotateAnimation rotateAnimation=new RotateAnimation(0, -view.getRotation(),view.getPivotX(), view.getPivotY());
        swipeAnimationSet.addAnimation(distanceAnimationSet);
        swipeAnimationSet.addAnimation(rotateAnimation);
        swipeAnimationSet.setDuration(300L);
        contentLayout.startAnimation(swipeAnimationSet);
        swipeAnimationSet.setAnimationListener(new HideIconAnimationListener(
                this));
    }


    /**
     * Translates from the release offset relative to the rest bounds down to 0 while rotating back
     * to 0, both over 300 ms; only drawing is animated, and the card's layout bounds stay where
     * the drag put them.
     */
    private void animateBack(View view) {
        AnimationSet backAnimationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                this.dragStartLeft - this.originalLeft, 0.0F, this.dragStartTop
                - this.originalTop, 0.0F);
        RotateAnimation rotateAnimation = new RotateAnimation(
                view.getRotation(), 0.0F, view.getPivotX(),
                view.getPivotY());
        backAnimationSet.addAnimation(rotateAnimation);
        backAnimationSet.addAnimation(translateAnimation);
        backAnimationSet.setDuration(300L);
        view.startAnimation(backAnimationSet);
        backAnimationSet
                .setAnimationListener(new MainPageLayoutAnimationListener(this));
    }


    /**
     * Children are added as like button, dislike button, overlay, card, then feedback container,
     * so later ones draw over earlier ones: the card covers the buttons and the feedback container
     * covers the card.
     */
    private void initViews() {
        //初始化like按钮布局
        likeButton = new RelativeLayout(context);

        // These LayoutParams only feed measuring; the layout() call after them is what places each
        // child, since onLayout keeps current bounds.
        ViewGroup.LayoutParams likeButtonLp =new ViewGroup.LayoutParams(buttonSize * 2, buttonSize*2);

        likeButton.setLayoutParams(likeButtonLp);
       likeButton. layout(originX, topOffset, originX + buttonSize * 2, topOffset + buttonSize *2);

        //初始化like按钮图标
        ImageView likeIcon = new ImageView(context);
        likeIcon.setImageResource(R.drawable.iv_like_light);
        RelativeLayout.LayoutParams likeIconLp =  new RelativeLayout.LayoutParams(buttonSize, buttonSize) ;
        likeIconLp.leftMargin = buttonSize / 2;
        likeIcon.setLayoutParams(likeIconLp);
        likeButton.addView(likeIcon);
        //like按钮label
        TextView likeLabel = new TextView(context);
        RelativeLayout.LayoutParams likeLabelLp = new RelativeLayout.LayoutParams(buttonSize * 2, buttonSize);
        likeLabelLp.topMargin = buttonSize;

        likeLabel.setLayoutParams(likeLabelLp);
        // Gravity 17 is Gravity.CENTER and text size unit 0 is pixels.
        likeLabel.setGravity(17);
        likeLabel.setTextSize(0, BaseApplication.offsetX);
        likeLabel.setTextColor(-65536);
        likeLabel.setText("\u559c\u6b22\uff0c\u6536\u85cf\u55bd");
        likeLabel.setLines(1);

        likeButton.addView(likeLabel);
        addView(likeButton);

        //初始化dislike按钮
        dislikeButton = new RelativeLayout(context);
        ViewGroup.LayoutParams dislikeButtonLp =new ViewGroup.LayoutParams(buttonSize * 2, buttonSize*2);
        dislikeButton.setLayoutParams(dislikeButtonLp);
        // Mirrors the like button at the right edge, ending at cardWidth + originX.
        dislikeButton.layout(cardWidth + originX - buttonSize * 2, topOffset, cardWidth + originX, topOffset + buttonSize * 2);

        addView(dislikeButton);
        //初始化dislike图标
        ImageView dislikeIcon = new ImageView(context);
        dislikeIcon.setImageResource(R.drawable.iv_dislike_light);
        RelativeLayout.LayoutParams dislikeIconLp = new RelativeLayout.LayoutParams(buttonSize, buttonSize) ;
        dislikeIconLp.leftMargin = buttonSize / 2;
        dislikeIcon.setLayoutParams(dislikeIconLp);
        dislikeButton.addView(dislikeIcon);



        //初始化dislike按钮label
        TextView dislikeLabel = new TextView(context);
        RelativeLayout.LayoutParams dislikeLabelLp = new RelativeLayout.LayoutParams(buttonSize * 2, buttonSize);
        dislikeLabelLp.topMargin = buttonSize;

        dislikeLabel.setLayoutParams(dislikeLabelLp);
        dislikeLabel.setGravity(17);
        dislikeLabel.setTextSize(0, BaseApplication.offsetX);
        dislikeLabel.setTextColor(getResources().getColor(R.color.black_20_9b9b9b));
        dislikeLabel.setText("\u4e0d\u559c\u6b22\uff0c\u653e\u5f03\u55bd");
        dislikeLabel.setLines(1);

        dislikeButton.addView(dislikeLabel);

        //蒙板层
        overlay = new ImageView(context);
        // The overlay spans the whole screen with a transparent (0) background.
        overlay.layout(0, 0, screenWidth, screenHeight);
        overlay.setScaleType(ImageView.ScaleType.FIT_XY);
        overlay.setBackgroundColor(0);
        addView(overlay);

        //初始化内容layout
        contentLayout = new MainPageContentLayout(context, contentWidth, contentHeight);
        ViewGroup.LayoutParams contentLayouLp =new ViewGroup.LayoutParams(cardWidth, cardHeight);

        contentLayout.setLayoutParams(contentLayouLp);
        contentLayout.layout(originX, topOffset, originX + cardWidth, topOffset + cardHeight);

        contentLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.nocorners_bund_trans_bg));
        contentLayout.setPadding(2, 2, 2, 2);
        addView(contentLayout);
        //初始化指示器容器
        feedbackContainer = new RelativeLayout(context);
        ViewGroup.LayoutParams feedbackContainerLp= new ViewGroup.LayoutParams(cardWidth, cardHeight);
        feedbackContainer.setLayoutParams(feedbackContainerLp);
        feedbackContainer.layout(originX, topOffset, originX + cardWidth, topOffset + cardHeight);
        addView(feedbackContainer);

        indicatorImage = new ImageView(context);
        indicatorImage.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams indicatorImageLp=new RelativeLayout.LayoutParams(indicatorSize, indicatorSize);
        indicatorImage.setLayoutParams(indicatorImageLp);

        feedbackContainer.addView(indicatorImage);
        indicatorImage.setVisibility(INVISIBLE);

        View spacerView = new View(context);
        spacerView.setBackgroundColor(0);

        // The spacer and mainImage1 get no RelativeLayout rules, so like indicatorImage they all
        // sit at the container's top-left.
        spacerView.setLayoutParams(new RelativeLayout.LayoutParams(
                this.indicatorSize / 5, indicatorSize / 5));

        feedbackContainer.addView(spacerView);

        ImageView mainImage1 = new ImageView(context);

        RelativeLayout.LayoutParams indicatorImage1Lp= new RelativeLayout.LayoutParams(
                 indicatorSize * 2 / 5, indicatorSize * 2 / 5);

        mainImage1.setPadding(unit / 5, unit / 5, unit / 5,
                unit / 5);

        mainImage1.setLayoutParams(indicatorImage1Lp);

        feedbackContainer.addView(mainImage1);
        // The container starts at zero scale and the indicator fully transparent, so nothing shows
        // until setCurrentTest grows them during a rightward drag.
        feedbackContainer.setScaleX(0.0F);
        feedbackContainer.setScaleY(0.0F);
        this.indicatorImage.setAlpha(0.0F);


        // These reads depend on contentLayout.layout() above having run; taken before it they
        // would all be 0.
        originalLeft = contentLayout.getLeft();

        originalTop = contentLayout.getTop();
        Log.i("msg", "top"+originalTop+"top"+topOffset);

        originalRight = contentLayout.getRight();
        originalBottom = contentLayout.getBottom();
        // e.g. originX 0, cardWidth 1080, topOffset 100 and cardHeight 1715 give a rest centre of
        // 540, 957.
        centerX=originalLeft+(cardWidth/2) ;
        centerY=originalTop+(cardHeight/2) ;
        contentLayout.setOnTouchListener(this);

        unlockTouch();
        likeButton.setVisibility(INVISIBLE);
        dislikeButton.setVisibility(INVISIBLE);
        initAnimations();

    }

    /**
     * The like entry slides in from half a screen right and down while fading in, the dislike
     * entry from the left; both exits only fade, over 500 ms instead of 300. introAnimation drops
     * from one screen height above.
     */
    private void initAnimations() {
        introAnimation = new AnimationSet(true);
        TranslateAnimation introTranslateAnimation = new TranslateAnimation(0, 0, -screenHeight, 0);
        introAnimation.addAnimation(introTranslateAnimation);
        introAnimation.setDuration(300L);
        introAnimation.setAnimationListener(new ResetIconAnimationListener(this));
        resetAnimation = new TranslateAnimation(0, 0, 0, 0);
        resetAnimation.setDuration(300L);
        likeEnterAnimation = new AnimationSet(true);
        TranslateAnimation likeEnterTranslate = new TranslateAnimation(
                screenWidth / 2, 0.0F, screenHeight / 2, 0.0F);
        AlphaAnimation likeEnterAlpha = new AlphaAnimation(0.0F, 1.0F);
        likeEnterAnimation.addAnimation(likeEnterAlpha);
        likeEnterAnimation.addAnimation(likeEnterTranslate);
        likeEnterAnimation.setDuration(300L);
        likeEnterAnimation
                .setAnimationListener(new ShowFirstPanelAnimationListener(this));
        this.likeExitAnimation = new AnimationSet(true);
        AlphaAnimation likeExitAlpha = new AlphaAnimation(1.0F, 0.0F);
        this.likeExitAnimation.addAnimation(likeExitAlpha);
        this.likeExitAnimation.setDuration(500L);
        this.likeExitAnimation
                .setAnimationListener(new HideFirstPanelAnimationListener(this));
        this.dislikeEnterAnimation = new AnimationSet(true);
        TranslateAnimation dislikeEnterTranslate= new TranslateAnimation(
                -screenWidth / 2, 0.0F, screenHeight / 2, 0.0F);
        AlphaAnimation dislikeEnterAlpha = new AlphaAnimation(0.0F, 1.0F);
        this.dislikeEnterAnimation.addAnimation(dislikeEnterAlpha);
        this.dislikeEnterAnimation.addAnimation(dislikeEnterTranslate);
        this.dislikeEnterAnimation.setDuration(300L);
        this.dislikeEnterAnimation
                .setAnimationListener(new ShowSecondPanelAnimationListener(this));
        this.dislikeExitAnimation = new AnimationSet(true);
        AlphaAnimation dislikeExitAlpha = new AlphaAnimation(1.0F, 0.0F);
        this.dislikeExitAnimation.addAnimation(dislikeExitAlpha);
        this.dislikeExitAnimation.setDuration(500L);
        this.dislikeExitAnimation
                .setAnimationListener(new HideSecondPanelAnimationListener(this));
    }

    /**
     * Collapses the container to zero scale but leaves the indicator's alpha as it was.
     */
    private void resetIndicator() {
        this.feedbackContainer.setScaleX(0.0F);
        this.feedbackContainer.setScaleY(0.0F);
    }

    private void playDislikeFade() {
        // Uses the same dislikeExitAnimation object as the dislike button, so its listener runs on
        // this start too.
        this.feedbackContainer
                .startAnimation(this.dislikeExitAnimation);
    }

    private void playLikeFade() {
        this.feedbackContainer.startAnimation(this.likeExitAnimation);
    }

    /**
     * Scale 1 or more shows the container at full size, leaving alpha as set; 0 up to 1 scales it
     * and sets the indicator alpha to the same value; below 0 hides both. e.g. a centre 260 px
     * right of rest with leftThreshold 270 gives 260/405, about 0.64.
     */
    private void setCurrentTest(float scale) {
        if (scale >= 1.0F) {
            this.feedbackContainer.setScaleX(1.0F);
            this.feedbackContainer.setScaleY(1.0F);
            if (!fullyScaled)
                fullyScaled = true;
        } else if ((scale >= 0.0F) && (scale < 1.0F)) {
            fullyScaled = false;
            this.feedbackContainer.setScaleX(scale);
            this.feedbackContainer.setScaleY(scale);
            this.indicatorImage.setAlpha(scale);
        } else if (scale < 0.0F) {
            this.feedbackContainer.setScaleX(0.0F);
            this.feedbackContainer.setScaleY(0.0F);
            this.indicatorImage.setAlpha(0.0F);
        }
    }

    public void unlockTouch() {
        this.touchLocked = false;
    }




    public MainPageContentLayout getMainPageContentLayout() {
        return this.contentLayout;
    }

    /**
     * Ignores the given bounds and measured sizes and re-applies each child's current bounds, so
     * positions set by layout() in initViews and onTouch survive a relayout pass.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top,
                            int right, int bottom) {
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            childAt.layout(childAt.getLeft(), childAt.getTop(),
                    childAt.getRight(), childAt.getBottom());
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures every child with this view's own specs rather than their LayoutParams, and
        // takes the spec sizes as its own size.
        int childCount = getChildCount();
        int i = View.MeasureSpec.getSize(widthMeasureSpec);
        int j = View.MeasureSpec.getSize(heightMeasureSpec);
        for (int k = 0; ; k++) {
            if (k >= childCount) {
                setMeasuredDimension(i, j);
                return;
            }
            getChildAt(k).measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        boolean bool;
        // Returning true while unlocked consumes ACTION_DOWN, so the MOVE and UP events of the
        // same gesture arrive here.
        if (!touchLocked) {
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN: {
                    this.lastRawX = event.getRawX();
                    this.lastRawY = event.getRawY();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    float rawX = event.getRawX();
                    float rawY = event.getRawY();
                    int deltaX = (int) (rawX - this.lastRawX);
                    int deltaY = (int) (rawY - this.lastRawY);

                    int left = view.getLeft();
                    int right = view.getRight();
                    int top = view.getTop();
                    int bottom = view.getBottom();
                    // Moves the card by the truncated finger delta, keeping its size.
                    top += deltaY;
                    left += deltaX;
                    right += deltaX;
                    bottom += deltaY;
                    view.layout(left, top, right, bottom);
                    // distanceX and distanceY are the card's new centre, not distances.
                    int distanceX = left + (cardWidth / 2);
                    int distanceY = top + (cardHeight / 2);
                    float angle = (float)calculateAngle(view, distanceX, distanceY);

                    view.setRotation(angle);

                    updateButtonAnimations(distanceX, distanceY);
                    // The feedback container only grows while the centre is at or right of its
                    // rest x; a leftward drag leaves the last scale.
                    if (distanceX >= centerX) {
                        feedbackContainer.getScaleX();
                        float scale = Math.abs(Math.abs(centerX - distanceX) / (1.5f * leftThreshold));
                        setCurrentTest(scale);
                    }
                    this.lastRawX = event.getRawX();
                    this.lastRawY = event.getRawY();
                    break;
                }
                // Release rules, e.g. with swipeThreshold 270: a centre within 5 px of rest on
                // both axes snaps back via resetCard; 300 px sideways swipes off; 100 px sideways,
                // or only vertical movement beyond 5, animates back and collapses the container.
                case MotionEvent.ACTION_UP: {
                    this.dragStartLeft = view.getLeft();
                    this.dragStartTop = view.getTop();
                    int widthDistance = this.dragStartLeft + (this.cardWidth / 2)
                            - (int) this.centerX;
                    int heightDistance = this.dragStartTop + (this.cardHeight / 2)
                            - (int) this.centerY;
                    if ((Math.abs(widthDistance) > 5)
                            || (Math.abs(heightDistance) > 5)) {
                        if (Math.abs(widthDistance) > this.swipeThreshold) {
                            animateSwipe(view, widthDistance);
                            break;
                        }
                        animateBack(view);
                        resetIndicator();
                        break;
                    }
                    resetCard(view);
                    break;
                }
            }

            bool = true;
        } else {
            bool = false;
        }
        return bool;
    }

    /**
     * 锁住手指操作
     * @param canTouch 是否锁住
     */
    public void setCanTouch(boolean canTouch){
        // true locks touch, making onTouch ignore events; false unlocks it like unlockTouch.
        this.touchLocked=canTouch;
    }

    public void setMainPageContentLayout(MainPageContentLayout mainPageContentLayout) {
        // Only swaps the field: the previous card stays a child with this as its touch listener,
        // and the rest bounds and centre are not recomputed.
        contentLayout=mainPageContentLayout;
    }


    public void setMainPageLayoutListener(MainPageLayoutListener listener) {
        // resetCard calls this listener, so it must be set before the first release near the rest
        // position.
        this.listener = listener;
    }
    public interface MainPageLayoutListener{
        /**
         * 卡片已经被重置
         */
        public void onCardReset();
        public void onCardSwiped();
        public void onSwipeResult(boolean  swipedRight);



    }
}
