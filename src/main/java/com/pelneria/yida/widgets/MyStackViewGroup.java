/*
 * Shows a stack of card views inside cardContainer and lets the user drag the top card, which is
 * the container's last child. setWHPWPH must be called first: it stores the sizes and runs
 * initLayout, which computes the resting card rectangle and creates the background, the card
 * container and the like and dislike overlays that the touch and animation code reads. onTouch
 * moves the card by shifting its bounds, tilts it around a pivot far below it with angleOf, and
 * sets overlay alphas through updateDragOverlay. On release the card snaps back with an
 * onCardReset callback, animates back to the rest position, or is animated off to the side by
 * swipeOut, whose end is handled by StackCardEndListener. Children are placed by explicit layout
 * calls, and onLayout only re-applies each child's current bounds.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.CardActionModel;
import com.pelneria.yida.models.CardModel;
import com.pelneria.yida.util.ViewHelper;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.LinkedList;
import java.util.Random;
import java.util.Vector;

/**
 * As an OnTouchListener, onTouch acts only on MyStackItemView cards whose isCanMove is true; any
 * other view gets no handling and the event is not consumed.
 */
public class MyStackViewGroup extends ViewGroup implements View.OnTouchListener {

    /**
     * Used on release: swipeOut receives maxVisibleCards minus the current child count, for
     * example 4 - 3 = 1 with three cards in the container.
     */
    private final int maxVisibleCards = 4;
    CardStackListener listener;

    public ImageView placeholderView;

    public RelativeLayout favoriteOverlay;
    public RelativeLayout hateOverlay;

    /**
     * Raw screen coordinates of the previous touch event; ACTION_MOVE overwrites them after each
     * step, so every move applies a per-event delta rather than the total since the press.
     */
    private float downX;
    private float downY;

    private MyStackItemView topItemView;
    private MyStackItemView nextItemView;
    private MyStackItemView thirdItemView;

    private int iconSize;
    private int iconTopMargin;

    /**
     * Card's left and top edges at ACTION_UP; animateBackToCenter starts its translation from
     * their distance to originX and originY.
     */
    private int lastLeft;
    private int lastTop;

    /**
     * Center of the resting card rectangle, set in initLayout; drag overlay strength and release
     * distances are measured from it.
     */
    private float centerX;
    private float centerY;

    /**
     * Action model of the card last passed to swipeOut, with its like flag already set from the
     * swipe direction.
     */
    private CardActionModel pendingAction;
    boolean swipedRight;

    /**
     * Rotation pivot for angleOf, set in setWHPWPH to the horizontal middle and a point well below
     * the view's height, so a card tilts only a few degrees for a large sideways move.
     */
    private Point center = new Point();

    /**
     * Per-depth step: each card behind the top is scaled down by this fraction and offset by this
     * fraction of totalHeight, and initLayout reserves two such steps of height.
     */
    private final float offsetRatio = 0.05F;
    /**
     * Geometry from initLayout: padding around the card, the padded card size and its top-left
     * corner in this view. A dragged card is always treated as totalWidth by totalHeight.
     */
    int padLeft;
    int padRight;

    int padTop;
    int padBottom;
    int totalWidth;
    int totalHeight;
    int originX;
    int originY;

    /**
     * Zero-distance translation of 800 ms that is restarted on backgroundView at each swipe and
     * restack; it moves nothing.
     */
    private TranslateAnimation idleAnimation;
    private ImageView backgroundView;
    /**
     * getFirstCardModel drops the head of cardQueue together with the bottom card view, keeping
     * the two in step.
     */
    private LinkedList<CardActionModel> cardQueue = new LinkedList<>();
    private LinkedList<CardActionModel> recycledCards = new LinkedList<>();
    private LinkedList<CardActionModel> sourceCards = new LinkedList<>();

    /**
     * Duration in milliseconds of the swipe-out and return animations and of the neighbor overlay
     * fade.
     */
    private long moveDuration = 300;


    /**
     * Duration in milliseconds of the restack animations that run after the top card changes.
     */
    private long flipDuration = 500;

    public MyStackLayoutViewGroup cardContainer;

    /**
     * A quarter of the first setWHPWPH argument; a release whose center is further than this from
     * centerX horizontally counts as a swipe.
     */
    private int swipeThreshold;
    private int containerWidth;
    private int containerHeight;
    private int parentWidth;
    private int parentHeight;
    private int cornerNum;
    private int thresholdLeft;
    private int thresholdRight;

    private int cardWidth;
    private int cardHeight;
    private BitmapUtils bitmapUtils;
    private Context context;


    public MyStackViewGroup(Context context) {
        super(context);
        this.context = context;
    }

    public MyStackViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyStackViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }


    /**
     * Sizes the card to 80% of parentWidth at a 3:4 width-to-height ratio plus padding, and
     * reserves 10% of the padded height for the cards peeking behind it. If that does not fit
     * between the top reserve of spacing plus 1.5 gridGap and the bottom reserve of 1.25 gridGap,
     * the height is shrunk to fit, the width is re-derived from it, and the side padding widens to
     * keep the 80% width. Each call adds a fresh set of child views.
     */
    private void initLayout() {
        int showHeight = BaseApplication.spacing + BaseApplication.gridGap + BaseApplication.gridGap / 2;
        int showHeightBot = (int) (BaseApplication.gridGap * 1.25f);
        int showHeightNew = (parentHeight - showHeight - showHeightBot);

        int endW = (int) (0.8f * parentWidth);
        padLeft = BaseApplication.spacing;
        padRight = BaseApplication.spacing;
        padTop = BaseApplication.spacing;
        padBottom = BaseApplication.gridGap;
        cardWidth = (int) (endW);
        cardHeight = cardWidth * 4 / 3;
        totalWidth = cardWidth + padLeft + padRight;
        totalHeight = cardHeight + padTop + padBottom;
        float endNh = totalHeight * 2 * offsetRatio;
        int endNHI = (int) (endNh);
        if (endNHI < 0) {
            endNHI = 0;
        }
        int endH = totalHeight + endNHI;
        Log.i("msg", "endH" + ((int) (endH) + "showH" + showHeightNew + "ph" + parentHeight + "mtm" + showHeight + "mbm" + showHeightBot));
        // Example with spacing 20, gridGap 40, parentWidth 1000 and parentHeight 1200: card 800 by
        // 1066, totalHeight 1126, endH 1238 against 1070 available, so totalHeight becomes 972,
        // endNHI 97, the card 684 by 912, and each side padding grows by 38 to 58, keeping
        // totalWidth at 800.
        if (endH > showHeightNew) {
            float offsetratio = 0.1f;
            Log.i("msg", "enh nh" + offsetratio);
            if (offsetratio < 0) {
                offsetratio = 0;
            }
            totalHeight = (int) (showHeightNew / (1 + offsetratio));
            endNHI = (int) (totalHeight * offsetratio);
            cardHeight = totalHeight - padTop - padBottom;
            cardWidth = cardHeight * 3 / 4;
            if (endW > cardWidth + padLeft + padRight) {
                int extra = (endW - (cardWidth + padLeft + padRight)) / 2;
                padLeft = padLeft + extra;
                padRight = padRight + extra;
            }
            totalWidth = cardWidth + padLeft + padRight;
        }
        Log.i("msg", "endHcpw" + cardWidth + "cph" + cardHeight + "cw" + (cardWidth + padLeft + padRight) + "ch" + (cardHeight + padTop + padBottom));
        // With the numbers above, originX = (1000 - 800) / 2 = 100 and originY = 97 + 80 = 177,
        // leaving endNHI pixels above the top card below the top reserve.
        originX = (parentWidth - totalWidth) / 2;
        originY = (endNHI) + showHeight;
        iconSize = (int) (BaseApplication.gridGap * 1.58f);
        iconTopMargin = BaseApplication.gridGap;
        centerX = originX + totalWidth / 2;
        centerY = originY + totalHeight / 2;

        bitmapUtils = BitmapHelp.getBitmapUtils(context);
        backgroundView = new ImageView(context);
        // Children receive fixed bounds right here; onLayout later keeps whatever bounds each
        // child has.
        backgroundView.layout(0, 0, parentWidth, parentHeight);
        backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
        backgroundView.setBackgroundColor(Color.WHITE);
        // The order of addView sets drawing order: background first, then the card container, then
        // the placeholder and the overlays, so the like and dislike icons draw above any card.
        addView(backgroundView);
        idleAnimation = new TranslateAnimation(0, 0, 0, 0);
        idleAnimation.setDuration(800L);
        cardContainer = new MyStackLayoutViewGroup(context);
        // The card container is sized from containerWidth and containerHeight, not from the parent
        // sizes used for the card rectangle.
        ViewGroup.LayoutParams cPL = new ViewGroup.LayoutParams(containerWidth, containerHeight);
        cardContainer.setLayoutParams(cPL);
        cardContainer.layout(0, 0, containerWidth, containerHeight);
        cardContainer.setBackgroundColor(getResources().getColor(R.color.gray_fff9f9f9));
        addView(cardContainer);

        placeholderView = new ImageView(context);
        RelativeLayout.LayoutParams pVL = ViewHelper.createRelativeLayoutParams(0, 0);
        placeholderView.setLayoutParams(pVL);
        placeholderView.layout(0, 0, 0, 0);
        addView(placeholderView);

        // The overlays are squares of twice iconSize centered horizontally on the card; vertically
        // they are centered within totalHeight and shifted by iconTopMargin rather than by
        // originY.
        int overLeft = originX + (totalWidth - iconSize * 2) / 2;
        int overTop = iconTopMargin + (totalHeight - iconSize * 2) / 2;
        favoriteOverlay = new RelativeLayout(context);
        ViewGroup.LayoutParams favoriteOverParms = new ViewGroup.LayoutParams(iconSize * 2, iconSize * 2);
        favoriteOverlay.setLayoutParams(favoriteOverParms);
        favoriteOverlay.layout(overLeft, overTop, overLeft + iconSize * 2, overTop + iconSize * 2);
        addView(favoriteOverlay);
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv.setImageResource(R.drawable.iv_shoucang);
        RelativeLayout.LayoutParams overIvParams = new RelativeLayout.LayoutParams(iconSize * 2, iconSize * 2);
        iv.setLayoutParams(overIvParams);
        favoriteOverlay.addView(iv);
        hateOverlay = new RelativeLayout(context);
        ViewGroup.LayoutParams hateOverlayParms = new ViewGroup.LayoutParams(iconSize * 2, iconSize * 2);
        hateOverlay.setLayoutParams(hateOverlayParms);
        hateOverlay.layout(overLeft, overTop, overLeft + iconSize * 2, overTop + iconSize * 2);
        addView(hateOverlay);
        ImageView iv2 = new ImageView(context);
        iv2.setImageResource(R.drawable.iv_hate);
        iv2.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RelativeLayout.LayoutParams hateIvPrams = new RelativeLayout.LayoutParams(iconSize * 2, iconSize * 2);
        iv2.setLayoutParams(hateIvPrams);
        hateOverlay.addView(iv2);
        // Both overlays start hidden; only updateDragOverlay raises one of them, and hideOverlays
        // lowers both again.
        favoriteOverlay.setAlpha(0);
        hateOverlay.setAlpha(0);
        onStackReady();
    }

    /**
     * Hides both overlays at once without animation; animateBackToCenter calls it before the card
     * springs back.
     */
    private void hideOverlays(View v) {
        favoriteOverlay.setAlpha(0);
        hateOverlay.setAlpha(0);
    }

    /**
     * Fades in the like or dislike overlay in proportion to the horizontal drag. Full opacity is
     * reached at a quarter of the container width. The two cards behind fade their overlayView
     * inversely, the third card at half the rate.
     */
    private void updateDragOverlay(View v, int centerHorizontal, int centerVertical) {
        if (v != null && v instanceof MyStackItemView) {
            MyStackItemView viMSIV = (MyStackItemView) v;
            int dx = (int) (centerHorizontal - centerX);
            // Example: containerWidth 1000 gives an integer divisor of 250, so a card center 100
            // px right of centerX yields alpha 0.4, the like overlay at 0.4, the next card's
            // overlayView at 0.6 and the third at 0.8; from 250 px on alpha stays at 1.
            float alpha = (float) Math.abs(dx) / (containerWidth / 4);
            if (alpha > 1) {
                alpha = 1;
            } else if (alpha < 0) {
                alpha = 0;
            }
            if (dx > 0) {
                favoriteOverlay.setAlpha(alpha);
                hateOverlay.setAlpha(0);
                if (nextItemView != null) {
                    nextItemView.setOverVAlpha(1 - alpha);
                }
                if (thirdItemView != null) {
                    thirdItemView.setOverVAlpha(1 - alpha / 2);
                }
            } else if (dx < 0) {
                favoriteOverlay.setAlpha(0);
                hateOverlay.setAlpha(alpha);
                if (nextItemView != null) {
                    nextItemView.setOverVAlpha(1 - alpha);
                }
                if (thirdItemView != null) {
                    thirdItemView.setOverVAlpha(1 - alpha / 2);
                }
            } else {
                if (nextItemView != null) {
                    nextItemView.setOverVAlpha(1);
                }
                if (thirdItemView != null) {
                    thirdItemView.setOverVAlpha(1);
                }
                favoriteOverlay.setAlpha(0);
                hateOverlay.setAlpha(0);
            }
        }
    }

    private void onStackReady() {
    }

    /**
     * Puts the card back on the resting rectangle with no animation and clears its rotation, then
     * reports onCardReset with index -1; the model passed is null when the view carries no action
     * model.
     */
    private void resetCardPosition(View v) {
        CardActionModel cam = getActionOf(v);
        CardModel cm = null;
        if (cam != null) {
            cm = cam.getCm();
        }
        v.setRotation((float) 0);
        v.layout(originX, originY, originX + totalWidth, originY + totalHeight);
        if (listener != null) {
            listener.onCardReset(cm, -1);
        }
    }


    /**
     * Flings the card two thirds of containerWidth toward the side given by the sign of dx,
     * records that direction on the card's action model and in pendingAction, and gives the view,
     * cnum, model and zan flag to StackCardEndListener for the end of the animation. The action
     * model must be non-null here, since setFeelLike is called on it unconditionally.
     */
    private void swipeOut(View v, int dx, int cnum) {
        backgroundView.startAnimation(idleAnimation);
        CardActionModel cam = getActionOf(v);
        CardModel cm = null;
        if (cam != null) {
            cm = cam.getCm();
        }
        int zanFlag = getZanFlag(v);

        AnimationSet as = new AnimationSet(true);
        TranslateAnimation ta = null;
        if (dx > 0) {
            swipedRight = true;
            ta = new TranslateAnimation(0, containerWidth * 2 / 3, 0, 0);

        } else {
            swipedRight = false;
            ta = new TranslateAnimation(0, -containerWidth * 2 / 3, 0, 0);

        }
        cam.setFeelLike(swipedRight);
        pendingAction = cam;
        // A view animation is applied on top of the view's rotation property, so rotating from 0
        // to minus the current rotation takes the card from its dragged tilt to upright during the
        // fling; the pivot arguments are absolute pixels.
        as.addAnimation(new RotateAnimation(0, -v.getRotation(), v.getPivotX(),
                v.getPivotY()));
        as.addAnimation(ta);
        as.setDuration(moveDuration);
        v.startAnimation(as);
        // Attaching the listener right after startAnimation still catches the animation, because
        // it only starts running when the view is next drawn.
        as.setAnimationListener(new StackCardEndListener(this, v, cnum, cm, zanFlag));
    }

    /**
     * Angle in degrees of the given point as seen from the pivot center, measured from straight up
     * and positive to the right. Example: pivot (500, 2200) and point (600, 1000) give atan2(100,
     * 1200), about 4.8 degrees.
     */
    private double angleOf(View v, int centerHorizontal, int centerVertical) {
        return Math.toDegrees(Math.atan2(centerHorizontal - center.x,
                -(centerVertical - center.y)));
    }

    private void buildImageUrls() {
        if (topItemView != null) {
            CardModel cm = topItemView.getCm();
            if (cm != null) {
                String item_image = cm.getItem_image();
                String item_id = cm.getItem_id();
                if (!TextUtils.isEmpty(item_image) && !TextUtils.isEmpty(item_id)) {
                    String url = item_image + "@" + totalHeight + "h_1x.png";
                    if (item_id.startsWith("single")) {
                        url = item_image + "@" + totalWidth + "w_1x.png";
                    }

                }
            }
        }
    }

    /**
     * Animates the card from its released offset back to the origin while unrotating it. The
     * neighboring cards' overlayViews are restored to full alpha at the same time.
     */
    private void animateBackToCenter(View v) {
        // The overlays vanish at once while the neighbors' overlayViews fade back over
        // moveDuration.
        hideOverlays(v);
        fadeNeighbors();
        AnimationSet as = new AnimationSet(true);
        // Starts at the released card's displacement from the resting origin and ends at zero
        // offset; StackCardStartListener is attached to handle the end.
        TranslateAnimation ta = new TranslateAnimation(lastLeft - originX, 0,
                lastTop - originY, 0);
        as.addAnimation(new RotateAnimation(v.getRotation(), 0,
                v.getPivotX(), v.getPivotY()));
        as.addAnimation(ta);
        as.setDuration(moveDuration);
        v.startAnimation(as);
        as.setAnimationListener(new StackCardStartListener(this, v));
    }

    /**
     * Null for any view that is not a MyStackItemView, or when its getCam returns null.
     */
    private CardActionModel getActionOf(View v) {
        CardActionModel cam = null;
        if (v instanceof MyStackItemView) {
            MyStackItemView viMSIV = (MyStackItemView) v;
            if (viMSIV != null) {
                cam = viMSIV.getCam();
            }
        }
        return cam;
    }

    /**
     * The last child draws on top, so it becomes topItemView and is allowed to move. An empty
     * container or a last child that is not an item view leaves topItemView unchanged, and earlier
     * top cards are not made immovable here.
     */
    private void updateTopView() {
        int childCount = cardContainer.getChildCount();
        Log.i("msg", "setTopViewLayout" + childCount);
        if (childCount > 0) {
            View v = cardContainer.getChildAt(childCount - 1);
            if (v != null) {
                if (v instanceof MyStackItemView) {
                    MyStackItemView topView = (MyStackItemView) v;
                    topView.setCanMove(true);
                    topItemView = topView;
                }
            } else {
                Log.i("msg", "setTopViewLayoutnull");
            }
        }
    }

    /**
     * Returns -1 for views that are not MyStackItemView, otherwise the current flag of the card's
     * userView.
     */
    private int getZanFlag(View v) {
        int cuzf = -1;
        if (v instanceof MyStackItemView) {
            MyStackItemView viMSIV = (MyStackItemView) v;
            if (viMSIV != null) {
                cuzf = viMSIV.userView.getCurZanFlag();
            }
        }
        return cuzf;
    }

    /**
     * Walks from the top child down and stores the card at depth 1 as nextItemView and the one at
     * depth 2 as thirdItemView. With fewer than two children nothing is assigned, and with exactly
     * two thirdItemView is left as it was, so both fields keep whatever they held before in those
     * cases.
     */
    private void updateNeighborViews() {
        int childCount = cardContainer.getChildCount();
        if (childCount > 1) {
            for (int i = childCount - 1; i >= 0; i--) {
                View cardView = cardContainer.getChildAt(i);
                if (cardView != null) {
                    if ((childCount - 1 - i) == 1) {
                        if (cardView instanceof MyStackItemView) {
                            nextItemView = (MyStackItemView) cardView;
                        }
                    } else if ((childCount - 1 - i) == 2) {
                        if (cardView instanceof MyStackItemView) {
                            thirdItemView = (MyStackItemView) cardView;
                        }
                    }
                }
            }
        }
    }


    /**
     * Sets each neighbor's overlay alpha to 1 and runs an AlphaAnimation on its overlayView from
     * the previous alpha up to 1, so the change shows over moveDuration instead of as a jump.
     */
    private void fadeNeighbors() {
        if (nextItemView != null) {
            float nia = nextItemView.getOverVAlpha();
            nextItemView.setOverVAlpha(1f);
            AlphaAnimation nexta = new AlphaAnimation(nia, 1);
            nexta.setDuration(moveDuration);
            nextItemView.overlayView.startAnimation(nexta);
        }
        if (thirdItemView != null) {
            float tia = thirdItemView.getOverVAlpha();
            thirdItemView.setOverVAlpha(1f);
            AlphaAnimation thrida = new AlphaAnimation(tia, 1);
            thrida.setDuration(moveDuration);
            thirdItemView.overlayView.startAnimation(thrida);
        }
    }

    /**
     * With at least three cards, removes the bottom child at index 0 after clearing any running
     * animation on it, drops the head of cardQueue, and returns a clone of the removed card's
     * model. It returns null with fewer than three cards or a bottom child that is not an item
     * view; any exception, such as one from a null model, is printed and also yields null.
     */
    private CardModel getFirstCardModel() {
        CardModel cm = null;
        try {
            int childCount = cardContainer.getChildCount();
            if (childCount >= 3) {
                View v = cardContainer.getChildAt(0);
                if (v != null && v instanceof MyStackItemView) {
                    MyStackItemView msiv = (MyStackItemView) v;
                    cm = msiv.getCm().getClone();
                    if (v.getAnimation() != null) {
                        Log.i("msg", "removechild v need remove anim");
                        v.clearAnimation();
                    }
                    cardContainer.removeView(v);
                    if (cardQueue != null && cardQueue.size() > 0) {
                        cardQueue.removeFirst();
                    }

                    return cm;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cm;
    }

    /**
     * Each channel is drawn from 0 to 254, since nextInt(255) excludes its bound.
     */
    private int getRandomColor() {
        Random rand = new Random();
        int rgb = Color.rgb(rand.nextInt(255), rand.nextInt(255),
                rand.nextInt(255));
        return rgb;
    }

    /**
     * Restacks the container: each child at depth d, which is 0 for the last child, gets rotation
     * 0, translationY of -d * offsetRatio * totalHeight and scale 1 - d * offsetRatio, then
     * animates from its previous place into the new one over flipDuration. direction picks the
     * side the new top card swings in from, true meaning from the right. Ends by making the last
     * child the movable top card.
     */
    private void setBackCardRotaionFlip(boolean direction) {
        Log.i("msg", "back scale amin");
        MyStackLayoutViewGroup cardStack = cardContainer;
        int childCount = cardStack.getChildCount();
        Log.i("msg", "back scale amin" + childCount);
        if (childCount > 0) {
            for (int i = childCount - 1; i >= 0; i--) {
                View cardView = cardStack.getChildAt(i);
                if (cardView != null) {
                    if (cardView instanceof MyStackItemView) {
                        MyStackItemView vitem = (MyStackItemView) cardView;
                        vitem.setOverVFirstColor(childCount - 1 - i);
                        // The card now second from the top fades its overlayView in from 0 and the
                        // third from 0.5, matching the alphas a full drag had left them at.
                        if (i == (childCount - 2)) {
                            AlphaAnimation aa = new AlphaAnimation(0, 1);
                            aa.setDuration(flipDuration);
                            vitem.overlayView.startAnimation(aa);

                        } else if (i == (childCount - 3)) {
                            AlphaAnimation aa = new AlphaAnimation(0.5f, 1);
                            aa.setDuration(flipDuration);
                            vitem.overlayView.startAnimation(aa);
                        }
                    }
                    cardView.setRotation(0);
                    // Example with totalHeight 972: depth 1 gives transY 48.6 and scale 0.95,
                    // depth 2 gives 97.2 and 0.9.
                    float transY = ((childCount - 1 - i)
                            * (offsetRatio) * totalHeight);
                    // preTrans is the size of the old offset. The translate animation below starts
                    // at transY - preTrans, which on top of the new -transY places the card at its
                    // old -preTrans when that old offset was upward; a card going from depth 2 to
                    // 1 starts at -48.6 + -48.6 = -97.2.
                    float preTrans = Math.abs(cardView.getTranslationY());
                    cardView.setTranslationY(-transY);
                    float scale = (float) (1 - (childCount - 1 - i)
                            * (offsetRatio));
                    Log.i("msg", "back scale amini=" + i + "scale" + scale
                            + "pres" + cardView.getScaleX());
                    cardView.setScaleX(scale);
                    cardView.setScaleY(scale);
                    Log.i("msg", "back scale amini=" + i + "transy" + transY
                            + "preTransy" + preTrans);

                    backgroundView.startAnimation(idleAnimation);
                    // The new top card swings in from a point a quarter of containerWidth to the
                    // side and centerY / 2 lower, starting at the angleOf tilt of that point and
                    // straightening as it slides home.
                    if (i == childCount - 1) {
                        if (direction) {
                            double angle = angleOf(cardView,
                                    (int) (centerX + containerWidth / 4),
                                    (int) (centerY + centerY / 2));
                            AnimationSet as = new AnimationSet(true);
                            RotateAnimation ra2 = new RotateAnimation(
                                    (float) angle, 0,
                                    Animation.RELATIVE_TO_SELF, .5f,
                                    Animation.RELATIVE_TO_SELF, .5f);
                            TranslateAnimation ta2 = new TranslateAnimation(containerWidth / 4, 0, centerY / 2, 0);
                            as.addAnimation(ra2);
                            as.addAnimation(ta2);
                            as.setDuration(flipDuration);
                            cardView.startAnimation(as);
                        } else {
                            double angle = angleOf(cardView,
                                    (int) (centerX - containerWidth / 4),
                                    (int) (centerY + centerY / 2));
                            AnimationSet as = new AnimationSet(true);
                            RotateAnimation ra2 = new RotateAnimation(
                                    (float) angle, 0,
                                    Animation.RELATIVE_TO_SELF, .5f,
                                    Animation.RELATIVE_TO_SELF, .5f);
                            TranslateAnimation ta2 = new TranslateAnimation(-containerWidth / 4, 0, centerY / 2, 0);
                            as.addAnimation(ra2);
                            as.addAnimation(ta2);
                            as.setDuration(flipDuration);
                            cardView.startAnimation(as);
                        }

                    } else {
                        // Cards behind the top grow in from 1.05 times their new scale, because
                        // view animations multiply the view's own scale and translation rather
                        // than replacing them.
                        AnimationSet as = new AnimationSet(true);
                        ScaleAnimation sa = new ScaleAnimation(1.05f, 1f,
                                1.05f, 1, Animation.RELATIVE_TO_SELF, .5f,
                                Animation.RELATIVE_TO_SELF, .5f);
                        sa.setDuration(flipDuration);
                        TranslateAnimation ta2 = new TranslateAnimation(0, 0,
                                transY - preTrans, 0);
                        ta2.setDuration(flipDuration);
                        as.addAnimation(ta2);
                        as.addAnimation(sa);
                        cardView.startAnimation(as);
                    }
                }
            }
        }
        updateTopView();
    }

    /**
     * Stacks the cards downward instead: translationY is +d * offsetRatio * totalHeight, and the
     * animation starts at -(transY - preTrans) with preTrans kept signed, so each card starts at
     * its old offset and settles while growing from 0.95 of its new scale.
     */
    private void setPreCardRotaion(Vector<CardModel> cms2) {
        Log.i("msg", "pre scale amin");
        MyStackLayoutViewGroup cardStack = cardContainer;
        int childCount = cardStack.getChildCount();
        Log.i("msg", "pre scale amin" + childCount);
        if (childCount > 0) {
            for (int i = childCount - 1; i >= 0; i--) {
                View cardView = cardStack.getChildAt(i);
                if (cardView != null) {
                    cardView.setRotation(0);
                    float transY = ((childCount - 1 - i) * (offsetRatio) * totalHeight);
                    float preTrans = cardView.getTranslationY();
                    cardView.setTranslationY(transY);
                    float scale = (float) (1 - (childCount - 1 - i)
                            * (offsetRatio));
                    Log.i("msg", "pre scale amini=" + i + "scale" + scale
                            + "pres" + cardView.getScaleX());
                    cardView.setScaleX(scale);
                    cardView.setScaleY(scale);
                    Log.i("msg", "pre scale amini=" + i + "transy" + transY
                            + "preTransy" + preTrans);

                    backgroundView.startAnimation(idleAnimation);
                    AnimationSet as = new AnimationSet(true);
                    ScaleAnimation sa = new ScaleAnimation(0.95f, 1f, 0.95f,
                            1, Animation.RELATIVE_TO_SELF, .5f,
                            Animation.RELATIVE_TO_SELF, .5f);
                    sa.setDuration(flipDuration);
                    TranslateAnimation ta2 = new TranslateAnimation(0, 0,
                            -(transY - preTrans), 0);
                    ta2.setDuration(flipDuration);
                    as.addAnimation(ta2);
                    as.addAnimation(sa);
                    cardView.startAnimation(as);

                }
            }
        }
        updateTopView();
    }

    /**
     * Same upward offsets, scales and per-depth overlay colors as setBackCardRotaionFlip, but
     * every card including the top one only slides from its old offset and grows from 0.95;
     * afterwards topItemView is refreshed and buildImageUrls runs.
     */
    private void setPreCardRotaionFlip(Vector<CardModel> cms2) {
        Log.i("msg", "pre scale amin");
        MyStackLayoutViewGroup cardStack = cardContainer;
        int childCount = cardStack.getChildCount();
        Log.i("msg", "pre scale amin" + childCount);
        if (childCount > 0) {
            for (int i = childCount - 1; i >= 0; i--) {
                View cardView = cardStack.getChildAt(i);
                if (cardView != null) {
                    if (cardView instanceof MyStackItemView) {
                        MyStackItemView vitem = (MyStackItemView) cardView;
                        vitem.setOverVFirstColor(childCount - 1 - i);
                    }
                    cardView.setRotation(0);
                    float transY = (childCount - 1 - i) * (offsetRatio)
                            * totalHeight;
                    float preTrans = Math.abs(cardView.getTranslationY());
                    cardView.setTranslationY(-transY);
                    float scale = (float) (1 - (childCount - 1 - i)
                            * (offsetRatio));
                    Log.i("msg", "pre scale amini=" + i + "scale" + scale
                            + "pres" + cardView.getScaleX());
                    cardView.setScaleX(scale);
                    cardView.setScaleY(scale);
                    Log.i("msg", "pre scale amini=" + i + "transy" + transY
                            + "preTransy" + preTrans);

                    backgroundView.startAnimation(idleAnimation);
                    AnimationSet as = new AnimationSet(true);
                    ScaleAnimation sa = new ScaleAnimation(0.95f, 1f, 0.95f,
                            1, Animation.RELATIVE_TO_SELF, .5f,
                            Animation.RELATIVE_TO_SELF, .5f);

                    sa.setDuration(flipDuration);
                    TranslateAnimation ta2 = new TranslateAnimation(0, 0,
                            transY - preTrans, 0);
                    ta2.setDuration(flipDuration);
                    as.addAnimation(ta2);
                    as.addAnimation(sa);
                    cardView.startAnimation(as);

                }
            }
        }
        updateTopView();
        buildImageUrls();
    }

    /**
     * Callbacks to the host; resetCardPosition sends onCardReset with adapterIndex -1.
     */
    public interface CardStackListener {
        void onCardSwiped(boolean feelLike, int jwCardLevel, CardModel cardModel, int adapterIndex);

        void onCardReset(CardModel cardModel, int adapterIndex);
    }

    public void setMyStackViewGroupListener(CardStackListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the cached top card last set by updateTopView or setCmsiv, which can differ from
     * getCurMSV until updateTopView runs again.
     */
    public MyStackItemView getCmsiv() {
        return topItemView;
    }

    /**
     * Action model of the container's last child, or null when the container is empty or that
     * child is not an item view.
     */
    public CardActionModel getCurCardActionModel() {
        int childCount = cardContainer.getChildCount();
        if (childCount > 0) {
            View v = cardContainer.getChildAt(childCount - 1);
            if (v != null && v instanceof MyStackItemView) {
                return ((MyStackItemView) v).getCam();
            }
        }
        return null;
    }

    /**
     * Model of the container's last child, with the same null cases as getCurCardActionModel.
     */
    public CardModel getCurCardModel() {
        int childCount = cardContainer.getChildCount();
        if (childCount > 0) {
            View v = cardContainer.getChildAt(childCount - 1);
            if (v != null && v instanceof MyStackItemView) {
                return ((MyStackItemView) v).getCm();
            }
        }
        return null;
    }

    /**
     * The container's last child as an item view, read live rather than from topItemView.
     */
    public MyStackItemView getCurMSV() {
        int childCount = cardContainer.getChildCount();
        if (childCount > 0) {
            View v = cardContainer.getChildAt(childCount - 1);
            if (v != null && v instanceof MyStackItemView) {
                return (MyStackItemView) v;
            }
        }
        return null;
    }

    public void setCmsiv(MyStackItemView cmsiv) {
        this.topItemView = cmsiv;
    }

    /**
     * Must run before any touch or animation, since initLayout creates the views the other methods
     * dereference. The field assignments cross over the parameter names: the first two arguments
     * become containerWidth and containerHeight, the next two parentWidth and parentHeight, and
     * the swipe threshold and pivot come from the first two. Example: 1000 and 1200 give a
     * threshold of 250 and a pivot at (500, 2200).
     */
    public void setWHPWPH(int parentWidth, int parentHeight, int containerWidth, int containerHeight, int cornerNum) {
        this.containerWidth = parentWidth;
        this.containerHeight = parentHeight;
        this.parentWidth = containerWidth;
        this.parentHeight = containerHeight;
        this.cornerNum = cornerNum;
        swipeThreshold = parentWidth / 4;
        center.x = parentWidth / 2;
        center.y = parentWidth + parentHeight;
        thresholdLeft = parentWidth / 4;
        thresholdRight = parentWidth * 3 / 4;
        initLayout();
    }

    /**
     * Children are placed by explicit layout calls, so each pass re-applies their current bounds
     * instead of computing new ones; this keeps a dragged card where onTouch last put it.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        }
    }

    /**
     * Hands its own measure specs to every child and takes the spec sizes as its own size,
     * whatever the spec mode.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sw = View.MeasureSpec.getSize(widthMeasureSpec);
        int sh = View.MeasureSpec.getSize(heightMeasureSpec);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
        setMeasuredDimension(sw, sh);
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        boolean consumed = false;
        if (v instanceof MyStackItemView) {
            MyStackItemView viMSIV = (MyStackItemView) v;
            if (viMSIV.isCanMove()) {
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = e.getRawX();
                        downY = e.getRawY();
                        // Neighbors are captured at press time so updateDragOverlay fades the
                        // cards that are behind this one now.
                        updateNeighborViews();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float moveX = e.getRawX();
                        float moveY = e.getRawY();
                        int offsetX = (int) (moveX - downX);
                        int offsetY = (int) (moveY - downY);

                        int l = v.getLeft();
                        int r = v.getRight();
                        int t = v.getTop();
                        int b = v.getBottom();
                        int rTop = t + offsetY;
                        int rLeft = l + offsetX;
                        int rBottom = b + offsetY;
                        int rRight = r + offsetX;
                        // Shifts the bounds to move the card while keeping its size; the center
                        // computed next assumes the card is totalWidth by totalHeight.
                        v.layout(rLeft, rTop, rRight, rBottom);
                        int cx = rLeft + totalWidth / 2;
                        int cy = rTop + totalHeight / 2;

                        // deal with the rotation
                        double angle = angleOf(v, cx, cy);
                        v.setRotation((float) angle);
                        updateDragOverlay(v, cx, cy);
                        // Rebasing on the current pointer makes the next move's offset relative to
                        // this event.
                        downX = e.getRawX();
                        downY = e.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // cx and cy on the following lines are the variables declared in the
                        // ACTION_MOVE case; a switch body is one scope, so wrapping that case in
                        // braces would break this case.
                        lastLeft = v.getLeft();
                        lastTop = v.getTop();
                        /*decide where to go*/
                        cx = lastLeft + totalWidth / 2;
                        cy = lastTop + totalHeight / 2;
                        int dx = cx - (int) centerX;
                        int dy = cy - (int) centerY;

                        // Within 5 px of the rest center on both axes the card snaps back and
                        // onCardReset fires; beyond swipeThreshold horizontally it swipes out
                        // whatever dy is; otherwise it animates back. Example with threshold 250:
                        // dx 300 swipes right, dx -120 returns to center.
                        if (Math.abs(dx) <= 5 && Math.abs(dy) <= 5) {
                            resetCardPosition(v);
                        } else if (Math.abs(dx) > swipeThreshold) {
                            swipeOut(v, dx, maxVisibleCards - cardContainer.getChildCount());
                        } else {
                            animateBackToCenter(v);
                        }
                        break;
                    default:
                        break;
                }
                consumed = true;
            }
        }
        return consumed;
    }
}
