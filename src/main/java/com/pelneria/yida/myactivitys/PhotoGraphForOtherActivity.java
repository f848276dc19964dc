/*
 * Shows another user's profile page: a header with avatar, name, level tag, slogan and follow and
 * fan counts above a two-column grid of that user's published outfits. onCreate computes screen
 * metrics, reads profile fields from the launching intent, starts a background profile load and
 * builds the views, and initViews starts the first grid load. Results come back as messages to
 * messageHandler, whose handleMessage runs on the main thread and calls bindUserInfo,
 * onClothListLoaded or refreshAttentionView. GridTouchListener watches vertical drags on the grid
 * and calls onScrollDelta, which collapses the header into a title bar or expands it again with
 * paired animations.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.ClothAdapter2;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.ClothLayoutModel;
import com.pelneria.yida.models.OtherInfoModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.CircleImageView;
import com.pelneria.yida.widgets.LoginDialog;
import com.pelneria.yida.widgets.MyAbsoluteLayout;
import com.pelneria.yida.widgets.MyGridViewWithHeaderAndFooter;
import com.pelneria.yida.widgets.ReplyDialog;
import com.pelneria.yida.widgets.ZhugeTracker;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhotoGraphForOtherActivity extends BaseActivity implements
        View.OnClickListener, ClothAdapter2.ClothItemCallback {

    /**
     * Set from ACTION_UP in GridTouchListener: 1 when the finger ended below its down point with a
     * recorded down position, otherwise -1.
     */
    int scrollDirection;

    int scrollState;

    /**
     * Created lazily on the first event of a gesture and recycled on ACTION_UP or ACTION_CANCEL,
     * so it only exists while a finger is down.
     */
    private VelocityTracker velocityTracker;

    /**
     * Raw screen Y of the previous ACTION_MOVE. ACTION_UP resets it to 0, and ACTION_MOVE treats 0
     * as "no down seen" and reinitialises the gesture from the current point.
     */
    private int lastRawY;

    /**
     * Set only on ACTION_DOWN or a reinitialising move, so deltaX in ACTION_MOVE is measured from
     * the gesture start, not from the previous move.
     */
    private int lastRawX;

    private int downRawX;

    private int padding;

    /**
     * Full header height, screenWidth * 0.62 truncated; for a 1080 px wide screen this is 669. It
     * is also the content layout's initial top margin.
     */
    private int headerHeight;

    /**
     * Base layout unit taken from BaseApplication.gridGap; the collapsed title bar and the
     * collapsed header both use this height.
     */
    private int unitSize;

    private ImageView titleImage;

    /**
     * Invisible layer stacked above the grid inside clickContentLayout; showHeaderAnimated makes
     * it visible and its touches go to OtherPhotoTouchBlocker.
     */
    RelativeLayout touchOverlay;
    private RelativeLayout emptyLayout;
    private ImageView emptyImage;
    private TextView emptyText;

    View titleBgView;

    RelativeLayout titleOutLayout;

    private int publishHeight;

    private RelativeLayout titleLayout;

    /**
     * Merged list of every loaded page, rebuilt by parseClothList and handed to clothAdapter by
     * onClothListLoaded.
     */
    private List<ClothLayoutModel> clothList = new ArrayList<ClothLayoutModel>();
    private ClothAdapter2 clothAdapter;

    /**
     * These profile fields start from the launching intent and are overwritten by bindUserInfo
     * once the profile load finishes.
     */
    private String iconUrl;
    private String userName;
    private String slogan;
    private String otherAttentionCount;
    private String selfAttentionCount;
    private String publishCount;
    private String userLevel;
    private String shareUrl;
    private BitmapUtils imageLoader;


    private ImageView menuImage;
    private TextView titleText;
    private CircleImageView avatarView;

    private ImageView fbTitleImage;
    private TextView nameText;
    private TextView tagText;
    private TextView sloganText;
    private TextView moreInfoText;

    private TextView connectButton;

    private TextView attentionButton;
    private TextView attentionLabel;
    private TextView attentionCountText;
    private TextView publishLabel;
    private TextView publishCountText;
    private TextView fansLabel;
    private TextView fansCountText;

    private LinearLayout moreBtmLayout;

    private RelativeLayout rootLayout;

    MyAbsoluteLayout clickContentLayout;
    private RelativeLayout clickHeadLayout;
    MyGridViewWithHeaderAndFooter clickGrid;

    private boolean isLargeScreen;

    /**
     * Follow state as a string: "0" means not followed, any other non-empty value means followed;
     * empty or null is treated as not followed by onClick.
     */
    String isAttentioned;
    String userId;

    /**
     * Message codes dispatched by MessageHandler.handleMessage; each maps to one activity method.
     */
    private static final int MESSAGE_USER_INFO_LOADED = 1001012;
    private static final int MESSAGE_ATTENTION_CHANGED = 1001054;

    private static final int MESSAGE_CLOTH_LIST_LOADED = 1001032;
    private static final int MESSAGE_DATA_EMPTY = 1001033;

    private static final int MESSAGE_REFRESH_DONE = 1001063;
    private static final int MESSAGE_LOAD_MORE_DONE = 1001064;

    /**
     * First visible grid position sampled at the start of a gesture; -1 until the first touch.
     */
    private int firstVisiblePosition = -1;

    /**
     * 10000 marks "not sampled"; it is replaced by the first child's top only when the gesture
     * starts with position 0 visible, and reset on ACTION_UP.
     */
    private int listTopOffset = 10000;//ListView 第一个item的top

    private int downRawY;

    /**
     * Created while the activity is constructed, so its handleMessage runs on the main thread's
     * looper.
     */
    MessageHandler messageHandler = new MessageHandler(this);
    private int contentWidth;
    private int screenWidth;
    private int screenHeight;
    /**
     * Screen height minus 3.6 units; with unitSize 100 the subtracted amount is 100 + 100 + 60 +
     * 100 = 360.
     */
    private int listHeight;
    private int avatarSize;

    private int avatarMargin;

    /**
     * Loaded pages keyed by page position; parseClothList stores only non-empty pages, and
     * loadData clears it when reloading.
     */
    SparseArray<List<ClothLayoutModel>> clothListMap = new SparseArray<List<ClothLayoutModel>>();

    /**
     * While true, loadData ignores new requests and onResume skips refreshing the adapter.
     */
    boolean refreshing;

    OtherInfoModel otherInfo;

    /**
     * Checked by loadOtherInfo so the profile request is not started again once this is true.
     */
    boolean otherInfoLoaded;

    /**
     * unfollowing and following each block a second request of the same kind while set; they are
     * set just before the request thread starts.
     */
    boolean unfollowing;

    boolean following;

    /**
     * Handles MESSAGE_REFRESH_DONE by ending the grid's pull-to-refresh state; the argument is not
     * read.
     */
    private void stopRefresh(int EmptyFlag) {
        if (clickGrid != null) {
            clickGrid.stopRefresh();
        }
    }

    /**
     * Animates targetView from range pixels below its laid-out position back to it over 500 ms; a
     * negative range makes it come from above.
     */
    private void slideInView(int range, View targetView) {
        TranslateAnimation slidInAnimation = new TranslateAnimation(0, 0, range, 0);
        slidInAnimation.setDuration(500);
        targetView.startAnimation(slidInAnimation);
    }

    /**
     * make a temporary record of scrolling velocity
     */
    private void trackVelocity(MotionEvent event) {
        // Each gesture reuses one tracker; it is obtained here on the first event after
        // recycleTracker cleared it.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }


    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Opens the profile's shareable page in WebViewActivity, passing the URL and false for the
     * PARAMS extra.
     */
    private void openWebPage(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("PARAMS", false);
        startActivity(intent);
    }

    /**
     * 打开搭配详情页
     */
    private void openDressDetail(String dressId, String icon, String name, String info, String id) {

        // Records an analytics event before leaving for the outfit detail screen.
        ZhugeTracker m = new ZhugeTracker();
        m.setContext(getApplicationContext());
        m.trackOutfitShow();

        // The "name" extra is filled with the id parameter, not with the display name;
        // setClothNormalItemPicOnClick passes "nomal" for both info and id.
        Intent intent = new Intent(this, NewMatchDressDetailActivity.class);
        if (!TextUtils.isEmpty(name)) {
            intent.putExtra("title", name);
        } else {
            intent.putExtra("title", "混搭详情页");
        }
        intent.putExtra("image", icon);
        intent.putExtra("id", dressId);
        intent.putExtra("info", info);
        intent.putExtra("name", id);
        startActivity(intent);
    }

    /**
     * 更新衣橱list
     *
     * @param isAutoReload true :清空已加载的数据后再加载
     */
    void loadData(boolean ToastMsg, boolean isAutoReload) {
        // A load already in progress wins; this request is dropped, including its isAutoReload
        // clearing.
        if (refreshing)
            return;
        // Clearing both the page map and the merged list makes parseClothList rebuild the grid
        // from the first page returned.
        if (isAutoReload) {
            clothListMap.clear();
            clothList.clear();
        }
        // The network work runs on a plain new thread; results must return through messageHandler
        // before touching views.
        new Thread(new OtherPhotoLoadTask(this, isAutoReload, ToastMsg))
                .start();
    }

    /***************************
     * 描述: parseClothList(String, int) 功能: 解析衣橱列表数据.
     * 返回类型: boolean true表示解析成功
     ***************************
     */
    boolean parseClothList(String responseString, int position) {
        // An empty or null response returns false without posting any message, so the grid keeps
        // its current items.
        if (!TextUtils.isEmpty(responseString)) {
            try {
                List<ClothLayoutModel> clothsList = new ArrayList<ClothLayoutModel>();

                JSONObject jObjectDetail = new JSONObject(responseString);
                // getJSONArray throws when "list" is missing or not an array; the catch below
                // turns that into a false return.
                JSONArray jArray = jObjectDetail.getJSONArray("list");
                if (jArray != null) {
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject object2 = jArray.getJSONObject(i);
                        // Entries without a non-null "id" are skipped entirely; every other field
                        // is optional and left unset when null.
                        if (object2 != null && !object2.isNull("id")) {
                            ClothLayoutModel model = new ClothLayoutModel();
                            if (!object2.isNull("id")) {
                                model.setId(object2.getString("id"));
                            }
                            if (!object2.isNull("image")) {
                                model.setImage(object2.getString("image"));
                            }
                            if (!object2.isNull("favore")) {
                                model.setFavore(object2.getString("favore"));
                            }
                            if (!object2.isNull("view")) {
                                model.setView(object2.getString("view"));
                            }
                            if (!object2.isNull("comment")) {
                                model.setComment(object2.getString("comment"));
                            }
                            if (!object2.isNull("self_favore")) {
                                model.setSelf_favore(object2.getString("self_favore"));
                            }
                            clothsList.add(model);
                        }
                    }
                }

                Log.i("msg", clothsList.size() + "");
                //如果0条数据 表示没有更多了
                if (clothsList.size() > 0) {
                    // A page with no entries is not stored, so an empty later page leaves the
                    // merged list as it was.
                    clothListMap.put(position, clothsList);
                }

                if (clothListMap.size() > 0) {
                    List<ClothLayoutModel> responseDataSet
                            = new ArrayList<ClothLayoutModel>();
                    // Concatenates the pages stored under keys 0 through size()-1 in key order;
                    // with pages 0 and 1 stored, size() is 2 and the result is page 0 followed by
                    // page 1.
                    for (int i = 0; i < clothListMap.size(); i++) {
                        List<ClothLayoutModel> itemList = clothListMap.get(i);
                        if (itemList != null && itemList.size() > 0) {
                            responseDataSet.addAll(itemList);
                        }
                    }
                    if (responseDataSet.size() > 0) {
                        // The merged list replaces clothList as a new object instead of being
                        // appended to the old one.
                        clothList = responseDataSet;
                        Message msg = Message.obtain();
                        // arg1 reaches onClothListLoaded as loadType, which does not read it.
                        msg.arg1 = 12;
                        msg.what = MESSAGE_CLOTH_LIST_LOADED;
                        messageHandler.sendMessage(msg);
                        return true;
                    }
                } else {
                    // With no pages at all, a first-page response empties the grid and still posts
                    // the loaded message so the empty view can appear; the method then returns
                    // false.
                    if (position == 0) {
                        clothList.clear();
                        Message msg = Message.obtain();
                        msg.arg1 = 12;
                        msg.what = MESSAGE_CLOTH_LIST_LOADED;
                        messageHandler.sendMessage(msg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;

    }

    /**
     * 加载他人的基本信息
     */
    private void loadOtherInfo() {
        // The profile is requested at most once per activity while otherInfoLoaded is true.
        if (otherInfoLoaded)
            return;
        new Thread(new OtherInfoLoadTask(this)).start();
    }

    /**
     * 加载他人基本信息完成
     */
    private void bindUserInfo() {

        // Runs from MESSAGE_USER_INFO_LOADED and reads otherInfo; each view is only overwritten
        // when the loaded value is non-empty, so intent values survive gaps in the response.
        userName = otherInfo.getName();
        if (!TextUtils.isEmpty(userName)) {
            nameText.setText(userName);
            String titleString = getResources().getString(R.string.other_pg_txt);
            titleText.setText(userName + titleString);
        }

        iconUrl = otherInfo.getIcon();
        if (!TextUtils.isEmpty(iconUrl)) {
            String photoUrl = iconUrl;
            // URLs containing "examplecdn" get a width suffix of unitSize * 8 / 5; with unitSize
            // 100 this appends "@160w_1x.png".
            if (photoUrl.contains("examplecdn"))
                photoUrl = iconUrl + "@" + (unitSize * 8 / 5) + "w_1x.png";
            imageLoader.display(avatarView, photoUrl);
        }
        userLevel = otherInfo.getLevel();
        // Levels "0", "1" and "2" each pick a tag text; any other non-empty value leaves the
        // current tag unchanged, and an empty level shows the first text.
        if (!TextUtils.isEmpty(userLevel)) {
            if (userLevel.equals("0")) {
                tagText.setText("普通用户");
            } else if (userLevel.equals("1")) {
                tagText.setText("达人");
            } else if (userLevel.equals("2")) {
                tagText.setText("一搭认证");
            }
        } else
            tagText.setText("普通用户");

        slogan = otherInfo.getSlogan();
        if (!TextUtils.isEmpty(slogan)) {
            sloganText.setText(slogan);
        }

        publishCount = otherInfo.getPub_count();
        if (!TextUtils.isEmpty(publishCount)) {
            publishCountText.setText(publishCount);
        }

        otherAttentionCount = otherInfo.getAtt_other();
        if (!TextUtils.isEmpty(otherAttentionCount)) {
            attentionCountText.setText(otherAttentionCount);
        } else {
            attentionCountText.setText("0");
        }

        // Att_self feeds the fan count view, and the field is what refreshAttentionView later
        // increments or decrements.
        selfAttentionCount = otherInfo.getAtt_self();
        if (!TextUtils.isEmpty(selfAttentionCount)) {
            fansCountText.setText(selfAttentionCount);
        } else {
            fansCountText.setText("0");
        }

        isAttentioned = otherInfo.getAtt_have();
        // Only a followed state restyles the button here; "0" leaves the button as laid out.
        if (!TextUtils.isEmpty(isAttentioned)) {
            if (isAttentioned.equals("0")) {
            } else {
                attentionButton
                        .setBackgroundDrawable(getResources().getDrawable(R.drawable.corners_bund_attention_gray_bg));
                attentionButton.setText("取消关注");
            }
        }
        String main_url = otherInfo.getMain_url();
        if (!TextUtils.isEmpty(main_url)) {
            shareUrl = main_url;
        }
    }

    /**************************
     *
     * 描述: onClothListLoaded(int) 功能:
     * 衣橱列表数据加载完成
     **************************
     */
    private void onClothListLoaded(int loadType) {
        // Called on the main thread via MESSAGE_CLOTH_LIST_LOADED, so the adapter and grid only
        // see clothList after parseClothList posts it.
        clothAdapter.setItems(clothList);

        // The empty view is only ever shown here; nothing in this method hides it again when items
        // arrive later.
        if (clothList.size() == 0) {
            emptyLayout.setVisibility(RelativeLayout.VISIBLE);
        }
        //设置显示数量
        if (clothList != null && clothList.size() > 0) {
            int size = clothList.size();
            // Tells the grid how many items it currently holds.
            clickGrid.setCurCount(size);
        }

    }

    /**
     * Runs from MESSAGE_ATTENTION_CHANGED and reads isAttentioned as the new state: "0" subtracts
     * one fan and restores the gold follow button, any other value adds one and shows the gray
     * unfollow button.
     */
    private void refreshAttentionView() {
        //点击关注 按钮后改变样式
        if (!TextUtils.isEmpty(isAttentioned)) {
            if (isAttentioned.equals("0")) {
                // Integer.parseInt throws on a non-numeric selfAttentionCount. A missing or empty
                // count, from the intent extra "attedN" or from bindUserInfo, is counted as 0.
                selfAttentionCount = String.valueOf(parseFansCount() - 1);
                fansCountText.setText(selfAttentionCount);
                attentionButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.corners_bund_attention_gold_bg));
                attentionButton.setText("关注");
            } else {
                // Example: a count of "12" with a followed state becomes "13"; with "0" it would
                // become "11".
                selfAttentionCount = String.valueOf(parseFansCount() + 1);
                fansCountText.setText(selfAttentionCount);
                attentionButton
                        .setBackgroundDrawable(getResources().getDrawable(R.drawable.corners_bund_attention_gray_bg));
                attentionButton.setText("取消关注");
            }
        }
    }

    private int parseFansCount() {
        // Empty or null counts as 0 before the caller adds or subtracts one.
        return TextUtils.isEmpty(selfAttentionCount) ? 0 : Integer.parseInt(selfAttentionCount);
    }

    private void onDataEmpty(int lodType) {
    }

    /**
     * Handles MESSAGE_LOAD_MORE_DONE by ending the grid's load-more state; the argument is not
     * read.
     */
    private void stopLoadMore(int EmptyFlag) {
        if (clickGrid != null) {
            clickGrid.stopLoadMore();
        }

    }

    /**
     * Called by onScrollDelta with a negative range equal to the header's top, so the header
     * slides down into place while the content layout moves down by the same amount and the title
     * bar fades out.
     */
    private void hideHeaderAnimated(int range, int distanceY) {
        slideInView(range, clickHeadLayout);

        AlphaAnimation outAnimation = new AlphaAnimation(1.0f, 0f);
        outAnimation.setDuration(500);
        // The title text is hidden at once, while its background fades over the same 500 ms as the
        // slide.
        titleText.setVisibility(View.INVISIBLE);
        titleBgView.startAnimation(outAnimation);
        titleOutLayout.startAnimation(outAnimation);
        outAnimation.setAnimationListener(new OtherPhotoClearBgListener(this));

        TranslateAnimation slideOutAnimation = new TranslateAnimation(0, 0, 0, -range);
        slideOutAnimation.setDuration(500);
        clickContentLayout.startAnimation(slideOutAnimation);
        // distanceY is the header height passed through to the listener, which runs when the
        // content slide ends.
        slideOutAnimation.setAnimationListener(new OtherPhotoFadeOutListener(this, distanceY));
    }

    /**
     * press ``attention'' button on someone else.
     *
     * @param id
     */
    private void followUser(String id) {
        // Repeated taps are dropped while a follow request is flagged as running.
        if (following)
            return;
        following = true;
        new Thread(new OtherPhotoAttentionAddTask(this, id)).start();
    }



    /**
     * Turns vertical drags on the grid into header collapse or expand calls; it always returns
     * false so the grid still scrolls normally.
     */
    public class GridTouchListener implements View.OnTouchListener {


        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Every event, including DOWN and UP, is fed to the tracker before it is read in
            // ACTION_MOVE.
            trackVelocity(event);
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    Log.i("msg", "test+down");
                    lastRawY = downRawY = (int) event.getRawY();
                    lastRawX = downRawX = (int) event.getRawX();
                    Log.i("msg", "test+down" + lastRawY);
                    // The first child's top is only sampled when the list is at position 0, so the
                    // expand check in ACTION_MOVE can tell whether the list is fully scrolled up.
                    if (v instanceof AbsListView) {
                        firstVisiblePosition = ((AbsListView) v).getFirstVisiblePosition();
                        if (firstVisiblePosition == 0) {
                            listTopOffset = getScrollTopOffset((AbsListView) v);
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:

                    int thisMotionY = (int) event.getRawY();
                    int thisMotionX = (int) event.getRawX();
                    /**
                     * 此次滑动 速度
                     */
                    final VelocityTracker tracker = velocityTracker;
                    // Velocity in pixels per second; velocityY only feeds the log below.
                    tracker.computeCurrentVelocity(1000);
                    float velocityY = tracker.getYVelocity();

                    // A move with no recorded start, as after ACTION_UP reset lastRawY to 0 or
                    // when DOWN was missed, starts the gesture from this point.
                    if (lastRawY == 0) {
                        lastRawY = downRawY = thisMotionY;
                        lastRawX = downRawX = thisMotionX;
                        if (v instanceof AbsListView) {
                            AbsListView view = (AbsListView) v;
                            firstVisiblePosition = view.getFirstVisiblePosition();

                            if (firstVisiblePosition == 0) {
                                listTopOffset = getScrollTopOffset((AbsListView) v);
                            }
                        }
                    }
                    Log.i("msg", "test+move start" + thisMotionY);
                    /**
                     * 此次滑动的dsy距离
                     */
                    int deltaY = thisMotionY - lastRawY;
                    int deltaX = thisMotionX - lastRawX;
                    int changedDeltaY = thisMotionY - downRawY;

                    /**
                     * list view的padding top距离
                     */
                    int paddingTop = v.getPaddingTop();
                    Log.i("msg", "test+move start dsyt" + deltaY + "postion" + firstVisiblePosition + "st" + listTopOffset + "smy" + changedDeltaY + "vvv" + paddingTop);

                    // 只处理纵向滑动
                    if (Math.abs(deltaY) > Math.abs(deltaX)) {
                        if (deltaY > 1) {
                            //发生下滑的操作
                            if (firstVisiblePosition == 0 && listTopOffset != 10000 && listTopOffset == paddingTop) {
                                onScrollDelta(1, 1);
                            }
                        } else if (deltaY < -1) {
                            //发生上提的操作
                            if (listTopOffset != 10000) {
                                onScrollDelta(1, -1);
                            }
                        } else {
                            //没有移动

                            if (firstVisiblePosition == 0 && listTopOffset != 10000) {
                                Log.i("msg", "velocityY" + velocityY);
                                // A near-still move at the exact start point collapses the header
                                // as well.
                                if ((changedDeltaY) == 0) {
                                    //如果距离原点 等于0
                                    onScrollDelta(1, -1);
                                }
                            }
                        }


                    }

                    // Only Y is carried forward here.
                    lastRawY = thisMotionY;
                    Log.i("msg", "test+move end" + deltaY);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    int upRawY = (int) event.getRawY();
                    // Positive means the finger ended below where it went down.
                    float changeDm = upRawY - downRawY;

                    Log.i("msg", "lv dx" + changeDm + "sMY" + downRawY + "firstPostion" + firstVisiblePosition + "thMY" + upRawY);
                    if (changeDm > 0) {
                        // downRawY 0 means no start was recorded; then a downward finish at list
                        // position 0 still collapses the header.
                        if (downRawY == 0 && firstVisiblePosition == 0 && upRawY != 0) {
                            scrollDirection = -1;
                            onScrollDelta(1, -1);
                        } else {
                            scrollDirection = 1;
                        }
                    } else if (changeDm <= 0) {
                        // Any upward or zero net movement collapses the header.
                        onScrollDelta(1, -1);
                        scrollDirection = -1;
                    }

                    // Resetting to 0 and 10000 makes the next gesture start fresh in ACTION_DOWN
                    // or in the reinitialising branch of ACTION_MOVE.
                    lastRawY = downRawY = 0;
                    listTopOffset = 10000;
                    recycleTracker();
                    break;
            }
            return false;
        }
    }

    /**
     * Adjust dragging distance and direction.
     */
    public void onScrollDelta(int encodedValue, int scrollDirection) {
        int decodedActualScrollDeltaY = clickHeadLayout.getHeight();
        int decodedActualScrollDeltaY0 = clickHeadLayout.getTop();
        // The collapsed top position: unitSize minus the header height, so a collapsed header
        // leaves unitSize pixels visible. With unitSize 100 and header height 669 this is -569.
        int decodedRefreshDeltaY = unitSize - decodedActualScrollDeltaY;

        Log.i("msg", "usetop" + decodedActualScrollDeltaY0);
        //判断头部的偏移值 为某个范围
        if (decodedActualScrollDeltaY0 >= decodedRefreshDeltaY && decodedActualScrollDeltaY0 <= 0) {
            int delta = decodedActualScrollDeltaY0 - 0;
            int deltaHeader = decodedActualScrollDeltaY0 - decodedRefreshDeltaY;
            if (scrollDirection > 0) {
                Log.i("msg", "need down" + delta);
                // Expands only from the fully collapsed state: top -569 gives delta -569 and
                // deltaHeader 0, and hideHeaderAnimated then animates by -569.
                if (delta != 0 && deltaHeader == 0) {
                    // scroll down, toward the top of the list
                    ViewHelper.setSizeAndMargins(clickHeadLayout, -1, -1, 10000, 0);
                    clickGrid.setNoScroll(true);
                    hideHeaderAnimated(delta, decodedActualScrollDeltaY + 0);
                }
            } else if (scrollDirection < 0) {
                Log.i("msg", "need up" + deltaHeader);

                // Collapses only from the fully expanded state: top 0 gives delta 0 and
                // deltaHeader 569.
                if (deltaHeader != 0 && delta == 0) {
                    // scroll up, toward the bottom of the list
                    ViewHelper.setSizeAndMargins(clickHeadLayout, -1, -1, 10000, decodedRefreshDeltaY);
                    // Both views are relaid first with the header at the collapsed value and the
                    // content at height plus that value, 669 - 569 = 100 in the example, then
                    // showHeaderAnimated slides both up from 569 pixels below.
                    ViewHelper.setSizeAndMargins(clickContentLayout, -1, -1, 10000, decodedActualScrollDeltaY + decodedRefreshDeltaY);
                    showHeaderAnimated(deltaHeader);
                }
            }
        }
    }

    /**
     * Builds the whole view tree in code and must run after initScreenMetrics and
     * readIntentExtras, since it sizes views from the metrics and bindHeaderViews reads the intent
     * fields.
     */
    public void initViews() {

        rootLayout = (RelativeLayout) findViewById(R.id.rl_content_pgfo_id);

        clickContentLayout = new MyAbsoluteLayout(this);
        // The content column is inset by padding on both sides and starts headerHeight below the
        // top.
        RelativeLayout.LayoutParams absParams = new RelativeLayout.LayoutParams(screenWidth - (padding * 2), screenHeight - unitSize);
        absParams.topMargin = headerHeight;
        absParams.leftMargin = padding;
        absParams.rightMargin = padding;
        clickContentLayout.setLayoutParams(absParams);
        // Added at index 0 so it sits below the header, which is added last and draws on top.
        rootLayout.addView(clickContentLayout, 0);
        //加入头布局
        LayoutInflater inflater = new PhotoGraphForOtherInflater(this, this);
        clickHeadLayout = (RelativeLayout) inflater.inflate(R.layout.head_of_close_box, null);
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(screenWidth, headerHeight);
        clickHeadLayout.setLayoutParams(relParams);

        avatarView = (CircleImageView) clickHeadLayout
                .findViewById(R.id.iv_userinfo_pg_id);
        avatarView.setBorderWidth(3);
        avatarView.setBorderColor(getResources().getColor(R.color.white_ffffffff_gallery_title));
        nameText = (TextView) clickHeadLayout
                .findViewById(R.id.tv_name_content_pg_id);
        tagText = (TextView) clickHeadLayout
                .findViewById(R.id.tv_tag_content_pg_id);

        // Here any level other than "0" shows the second tag text; bindUserInfo later applies its
        // own three-way mapping.
        if (userLevel != null) {
            if (userLevel.equals("0")) {
                tagText.setText("普通用户");
            } else {
                tagText.setText("达人");
            }

        } else {
            tagText.setText("普通用户");
        }
        sloganText = (TextView) clickHeadLayout
                .findViewById(R.id.tv_tagcontent_content_pg_id);
        moreBtmLayout = (LinearLayout) clickHeadLayout
                .findViewById(R.id.ll_more_btm_pg_id);
        moreInfoText = (TextView) clickHeadLayout
                .findViewById(R.id.tv_more_information_pg_id);
        connectButton = (TextView) clickHeadLayout
                .findViewById(R.id.tv_connect_with_him_pg_id);
        attentionButton = (TextView) clickHeadLayout
                .findViewById(R.id.tv_attention_him_pg_id);
        attentionLabel = (TextView) clickHeadLayout
                .findViewById(R.id.tv_attention_pg_id);
        attentionCountText = (TextView) clickHeadLayout
                .findViewById(R.id.tv_attention_count_pg_id);
        publishLabel = (TextView) clickHeadLayout
                .findViewById(R.id.tv_fabu_pg_id);
        publishCountText = (TextView) clickHeadLayout
                .findViewById(R.id.tv_fabu_count_pg_id);
        fansLabel = (TextView) clickHeadLayout
                .findViewById(R.id.tv_fans_pg_id);
        fansCountText = (TextView) clickHeadLayout
                .findViewById(R.id.tv_fans_count_pg_id);


        titleBgView = (View) findViewById(R.id.v_bgcolor_pgfo_id);
        titleLayout = (RelativeLayout) findViewById(R.id.rl_title_pgfo_id);
        titleOutLayout = (RelativeLayout) findViewById(R.id.rl_title_out_pgfo_id);
        menuImage = (ImageView) findViewById(R.id.iv_menu_title_pgfo_id);
        titleText = (TextView) findViewById(R.id.tv_title_title_pgfo_id);
        titleText.setVisibility(View.INVISIBLE);
        titleImage = (ImageView) findViewById(R.id.iv_title_title_hf_id);
        // The title image scales with unitSize; its height is unitSize / 3.6 truncated, 27 for
        // unitSize 100.
        int titleWidth = (int) (unitSize * 2.05);
        int titleHeight = (int) (unitSize / 3.6);

        ViewHelper.setSize(titleImage, titleWidth, titleHeight);

        fbTitleImage = (ImageView) findViewById(R.id.iv_fb_title_pgfo_id);
        fbTitleImage.setVisibility(View.INVISIBLE);

        /**
         * click Grid
         */

        clickGrid = new MyGridViewWithHeaderAndFooter(this,
                true, BaseApplication.gridGap);
        MyAbsoluteLayout.AbsoluteLayoutParams gridLayout =
                new MyAbsoluteLayout.AbsoluteLayoutParams(
                        screenWidth - padding * 2, screenHeight - unitSize,
                        0, 0);

        clickGrid.setLayoutParams(gridLayout);
        clickGrid.setNumColumns(2);
        Drawable select = getResources().getDrawable(
                R.drawable.mycolor);
        clickGrid.setSelector(select);
        clothAdapter = new ClothAdapter2(this, 12, 0, this);
        clickGrid.setAdapter(clothAdapter);


        /**
         * addview
         */

        emptyLayout = new RelativeLayout(this);
        touchOverlay = new RelativeLayout(this);


        // emptyLayout, clickGrid and touchOverlay share the same layout params object, so all
        // three cover the same area.
        touchOverlay.setLayoutParams(gridLayout);

        touchOverlay.setOnTouchListener(new OtherPhotoTouchBlocker(this));
        touchOverlay.setVisibility(RelativeLayout.INVISIBLE);

        /**
         * 空白页
         */
        emptyLayout.setLayoutParams(gridLayout);

        emptyImage = new ImageView(this);
        // Keeps the empty image at a 171:122 aspect; with unitSize 100, publishHeight is 334 and
        // the width is 468.
        RelativeLayout.LayoutParams emptyImageParams = new RelativeLayout.LayoutParams(
                publishHeight * 171 / 122, publishHeight);
        emptyImageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        emptyImageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        emptyImageParams.topMargin = 6 * padding;
        emptyImage.setLayoutParams(emptyImageParams);

        emptyImage.setImageResource(R.drawable.iv_no_publish);
        // The id is needed so emptyText can be placed BELOW it with a RelativeLayout rule.
        emptyImage.setId(emptyImage.hashCode());

        emptyText = new TextView(this);
        RelativeLayout.LayoutParams emptyTextparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        emptyTextparams.addRule(RelativeLayout.BELOW, emptyImage.getId());
        emptyTextparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        emptyTextparams.topMargin = 6 * padding;
        emptyText.setText("达人还没有发布搭配。");
        ViewHelper.setLargeTextSize(emptyText);
        emptyText.setTextColor(getResources().getColor(R.color.gray_60858585_shadwor));

        emptyText.setLayoutParams(emptyTextparams);

        emptyLayout.addView(emptyImage);
        emptyLayout.addView(emptyText);
        emptyLayout.setVisibility(RelativeLayout.INVISIBLE);
        /*****************************
         *
         * 描述: addView 功能: 向容器中加入组件,用于显示没有数据时的情形.
         *****************************
         */
        clickContentLayout.addView(emptyLayout);
        // Child order sets the stacking inside the content layout: empty view at the bottom, then
        // the grid, then the touch overlay on top.
        clickContentLayout.addView(clickGrid);
        clickContentLayout.addView(touchOverlay);

        // Indexes 0 to 7 pick one of eight header backgrounds; any other value keeps the layout's
        // own background.
        if (BaseApplication.randomIndex == 0) {
            clickHeadLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_top_bg1));
        } else if (BaseApplication.randomIndex == 1) {
            clickHeadLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_top_bg2));
        } else if (BaseApplication.randomIndex == 2) {
            clickHeadLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_top_bg3));
        } else if (BaseApplication.randomIndex == 3) {
            clickHeadLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_top_bg4));
        } else if (BaseApplication.randomIndex == 4) {
            clickHeadLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_top_bg5));
        } else if (BaseApplication.randomIndex == 5) {
            clickHeadLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_top_bg6));
        } else if (BaseApplication.randomIndex == 6) {
            clickHeadLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_top_bg7));
        } else if (BaseApplication.randomIndex == 7) {
            clickHeadLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_top_bg8));
        }

        rootLayout.addView(clickHeadLayout);



        fbTitleImage.setOnClickListener(this);
        /**
         * 布局组件
         */
        layoutViews();

        /**
         * 赋值
         */
        bindHeaderViews();

        // The grid starts with a count of zero, and the first page load runs without clearing
        // cached pages.
        clickGrid.setCurCount(0);
        loadData(false, false);

        // Touch handling is attached last, after the grid and header are fully set up.
        clickGrid.setOnTouchListener(new GridTouchListener());
        clickGrid.setMyGridViewWithHeaderAndFooterListener(new OtherPhotoScrollListener(this));
        menuImage.setOnClickListener(this);
        attentionButton.setOnClickListener(this);
        connectButton.setOnClickListener(this);

    }

    /**
     * Returns the first visible child's top in pixels, or 0 when the list has no children.
     */
    public int getScrollTopOffset(AbsListView view) {
        View rc = view.getChildAt(0);
        int top = 0;
        if (rc != null) {
            top = rc.getTop();
        }
        return top;
    }


    /**
     * Runs when the header collapses: both header and content slide up from range pixels below,
     * the touch overlay is shown, and the title bar gets its color and fades in over 500 ms.
     */
    private void showHeaderAnimated(int range) {
        slideInView(range, clickHeadLayout);
        slideInView(range, clickContentLayout);
        touchOverlay.setVisibility(RelativeLayout.VISIBLE);
        titleBgView.setBackgroundColor(getResources().getColor(R.color.title_bgcolor));
        titleOutLayout.setBackgroundColor(getResources().getColor(R.color.title_bgcolor));
        titleText.setVisibility(View.VISIBLE);
        AlphaAnimation inAnimation = new AlphaAnimation(0, 1.0F);
        inAnimation.setDuration(500);
        titleBgView.startAnimation(inAnimation);
        titleOutLayout.startAnimation(inAnimation);
        inAnimation.setAnimationListener(new HideAnimationListener2(this));
    }

    /**
     * Fills the header from the intent values before the profile load returns; bindUserInfo
     * repeats most of this with loaded data.
     */
    private void bindHeaderViews() {

        if (!TextUtils.isEmpty(iconUrl)) {
            String photoUrl = iconUrl;
            if (photoUrl.contains("examplecdn"))
                photoUrl = iconUrl + "@" + (unitSize * 8 / 5) + "w_1x.png";
            imageLoader.display(avatarView, photoUrl);
        }

        if (!TextUtils.isEmpty(userName)) {
            nameText.setText(userName);
            String titleString = getResources().getString(R.string.other_pg_txt);
            titleText.setText(userName + titleString);
        }
        if (!TextUtils.isEmpty(slogan)) {
            sloganText.setText(slogan);
        }
        if (!TextUtils.isEmpty(otherAttentionCount)) {
            attentionCountText.setText(otherAttentionCount);
        } else {
            attentionCountText.setText("0");
        }
        if (!TextUtils.isEmpty(selfAttentionCount)) {
            fansCountText.setText(selfAttentionCount);
        } else {
            fansCountText.setText("0");
        }
        // The more-info line shows the slogan when present, otherwise the default user info
        // string.
        if (!TextUtils.isEmpty(slogan)) {
            moreInfoText.setText(slogan);
        } else
            moreInfoText.setText(getResources().getString(R.string.user_nomal_info));

        if (!TextUtils.isEmpty(isAttentioned)) {
            if (isAttentioned.equals("0")) {

            } else {
                attentionButton
                        .setBackgroundDrawable(getResources().getDrawable(R.drawable.corners_bund_attention_gray_bg));
                attentionButton.setText("取消关注");
            }
        }

    }

    /**
     * Every size and margin is derived from unitSize, padding, avatarSize and the font scale, so
     * views keep the same proportions on any screen width.
     */
    private void layoutViews() {
        ViewHelper.setSize(titleLayout, screenWidth, unitSize);
        // In debug mode the outer title bar is taller by BaseApplication.dpiValue.
        if (BaseApplication.debugMode)
            ViewHelper.setSize(titleOutLayout, screenWidth, unitSize + BaseApplication.dpiValue);
        else
            ViewHelper.setSize(titleOutLayout, screenWidth, unitSize);
        ViewHelper.setSize(menuImage, unitSize, unitSize * 22 / 13);
        menuImage.setPadding(unitSize / 4, unitSize / 4, unitSize / 4, unitSize / 4);
        ViewHelper.setMargins(menuImage, padding, 10000, 10000, 10000);
        ViewHelper.setSize(rootLayout, screenWidth, screenHeight);

        ViewHelper.setSize(avatarView, avatarSize, avatarSize);
        ViewHelper.setMargins(avatarView, 10000, padding + unitSize, 10000, 10000);

        ViewHelper.setSizeAndMargins(sloganText, -1, avatarSize / 2, padding, 10000);

        ViewHelper.setMargins(nameText,
                10000, padding, 10000, 10000);
        ViewHelper.setMargins(tagText,
                10000, padding, 10000, 10000);
        tagText.setPadding(padding, 0, padding, 0);
        ViewHelper.setSizeAndMargins(sloganText, -1, avatarSize / 2, padding, 10000);

        int width = (int) (9.0F * BaseApplication.fontScaleX);
        ViewHelper.setSize(moreBtmLayout, width, avatarMargin - padding / 2);
        ViewHelper.setMargins(moreBtmLayout, 10000, unitSize + padding, padding * 2, 10000);
        ViewHelper.setMargins(moreInfoText, padding + padding / 2, padding, padding, padding);

        // Both header buttons share one size of 5 by 2 font-scale units.
        int width_button = (int) (5.0F * BaseApplication.fontScaleX);
        int height_button = (int) (2.0F * BaseApplication.fontScaleX);
        ViewHelper.setSize(attentionButton, width_button, height_button);
        ViewHelper.setSize(connectButton, width_button, height_button);
        ViewHelper.setMargins(connectButton, 10000, 10000, padding, padding);
        ViewHelper.setMargins(attentionButton, 10000, 10000, padding * 2, padding);

        int width_button_title = (int) (unitSize);

        ViewHelper.setSize(fbTitleImage, width_button_title, width_button_title);
        ViewHelper.setMargins(fbTitleImage, 10000, 10000, padding * 2, 10000);

        fbTitleImage.setPadding(width_button_title / 5, width_button_title / 5, width_button_title / 5, width_button_title / 5);

        ViewHelper.setLargeTextSize(titleText);
        ViewHelper.setDefaultTextSize(nameText);
        ViewHelper.setDefaultTextSize(tagText);
        ViewHelper.setLargeTextSize(sloganText);
        ViewHelper.setDefaultTextSize(moreInfoText);
        ViewHelper.setDefaultTextSize(connectButton);
        ViewHelper.setDefaultTextSize(attentionButton);
        ViewHelper.setDefaultTextSize(attentionLabel);
        ViewHelper.setDefaultTextSize(attentionCountText);
        ViewHelper.setDefaultTextSize(publishLabel);
        ViewHelper.setDefaultTextSize(publishCountText);
        ViewHelper.setDefaultTextSize(fansLabel);
        ViewHelper.setDefaultTextSize(fansCountText);

    }

    /**
     * Opens ReplyDialog with this user's id, name, icon and level.
     */
    private void showShareMenu() {
        ReplyDialog dialog = new ReplyDialog(this, userId, userName,
                iconUrl, userLevel);
        dialog.show();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_connect_with_him_pg_id:
                // Visitor accounts get an analytics event and a login dialog instead of the
                // action; the same check guards the follow button and item clicks.
                if (configHelper.getVisitor().equals("yes")) {
                    ZhugeTracker t = new ZhugeTracker();
                    t.setContext(getApplicationContext());
                    t.trackRegisterStart("他人衣橱");
                    new LoginDialog(this, "shopping").showDialog();

                } else {
                    showShareMenu();
                }
                break;

            case R.id.tv_attention_him_pg_id:
                if (configHelper.getVisitor().equals("yes")) {
                    ZhugeTracker t = new ZhugeTracker();
                    t.setContext(getApplicationContext());
                    t.trackRegisterStart("他人衣橱");
                    new LoginDialog(this, "shopping").showDialog();

                } else {
                    // An empty follow state is treated as not followed, so the tap sends a follow
                    // request.
                    if (!TextUtils.isEmpty(isAttentioned)) {
                        if (isAttentioned.equals("0")) {
                            followUser(userId);
                        } else {
                            unfollowUser(userId);
                        }
                    } else {
                        followUser(userId);
                    }
                }
                break;
            case R.id.iv_fb_title_pgfo_id:
                if (!TextUtils.isEmpty(shareUrl)) {
                    openWebPage(shareUrl);
                }
                break;
            case R.id.iv_menu_title_pgfo_id:
                // The menu image acts as the back button.
                PhotoGraphForOtherActivity.this.finish();
                break;

            default:
                break;
        }

    }

    private void unfollowUser(String id) {
        // Repeated taps are dropped while an unfollow request is flagged as running.
        if (unfollowing) {
            return;
        }
        unfollowing = true;
        new Thread(new AttUserTask(this, id)).start();
    }



    @Override
    public void setClothNormalItemOnClick(String id, int clothType, int type, String clothderopIcon, String name) {
        if (configHelper.getVisitor().equals("yes")) {
            ZhugeTracker t = new ZhugeTracker();
            t.setContext(getApplicationContext());
            t.trackRegisterStart("他人衣橱");
            new LoginDialog(this, "shopping").showDialog();

        } else {
            addFavorite(id);
            clothAdapter.notifyDataSetChanged();
        }
    }

    private void addFavorite(String id) {
        new Thread(new PickUpCountTask(this, id)).start();
    }

    /**
     * get screen metrics.
     */
    private void initScreenMetrics() {
        // Must run before initViews, which sizes every view from these values.
        screenWidth = BaseApplication.screenPixelWidth;
        // Large or tall screens take their height from BaseApplication.totalScreenHeight instead of the
        // pixel height.
        if (isLargeScreen)
            screenHeight = BaseApplication.totalScreenHeight;
        else
            screenHeight = BaseApplication.screenHeightPx;

        unitSize = BaseApplication.gridGap;
        padding = BaseApplication.spacing;

        contentWidth = screenWidth - padding * 2;

        // The bitmap loader is set up here, so both bindHeaderViews and bindUserInfo depend on
        // this method having run.
        imageLoader = BitmapHelp.getBitmapUtils(this);
        listHeight = screenHeight - (unitSize + unitSize + unitSize * 3 / 5 + unitSize);

        headerHeight = (int) (screenWidth * 0.62F);

        avatarSize = (int) (screenWidth * 0.15);
        avatarMargin = avatarSize;
        publishHeight = (int) (unitSize * 3.34);
        // A fresh, empty model is created before the profile load starts.
        otherInfo = new OtherInfoModel();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {

            // Every value is a string extra and may be null; bindHeaderViews and the click
            // handlers check for empty values before use.
            userId = intent.getStringExtra("id");
            iconUrl = intent.getStringExtra("image");
            userName = intent.getStringExtra("name");
            slogan = intent.getStringExtra("slogan");

            otherAttentionCount = intent.getStringExtra("attN");
            selfAttentionCount = intent.getStringExtra("attedN");
            isAttentioned = intent.getStringExtra("isatt");
            shareUrl = intent.getStringExtra("mailUrl");
            userLevel = intent.getStringExtra("level");
            // The shared set of liked ids starts empty for each profile page opened.
            BaseApplication.likedIds.clear();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The fullscreen status bar is tried first and the translucent one only if that fails; the
        // result decides the screen height used in initScreenMetrics.
        isLargeScreen = ViewHelper.enableFullscreenStatusBar(this);
        if (!isLargeScreen)
            isLargeScreen = ViewHelper.enableTranslucentStatusBar(this);

        setContentView(R.layout.photograph_forother_layout);

        initScreenMetrics();
        readIntentExtras();
        // Started before initViews, but any message it posts to messageHandler is handled on the
        // main thread only after onCreate returns, so bindUserInfo finds the views built.
        loadOtherInfo();

        initViews();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while a load is in flight so the adapter is not refreshed in the middle of it.
        if (!refreshing) {
            clothAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setClothNormalItemPicOnClick(String itemId, String url, String name, int type) {
        //点击图片进入详情页面
        if (TextUtils.isEmpty(itemId)) {
            return;
        }
        // Only item types 10, 2, 11 and 12 open the detail page; other types and empty ids do
        // nothing.
        if (type == 10 || type == 2 || type == 11 || type == 12) {
            openDressDetail(itemId, url, name, "nomal", "nomal");
        }
    }

    /**
     * 持有当前 activity的弱引用
     */
    static class MessageHandler extends Handler {
        WeakReference<PhotoGraphForOtherActivity> mActivity;

        MessageHandler(PhotoGraphForOtherActivity activity) {
            mActivity = new WeakReference<PhotoGraphForOtherActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            PhotoGraphForOtherActivity activity = mActivity.get();
            // Messages that arrive after the activity was collected or while it is finishing are
            // dropped without touching views.
            if (activity == null || activity.isFinishing()) {
                return;
            }

            switch (msg.what) {
                case MESSAGE_CLOTH_LIST_LOADED:

                    activity.onClothListLoaded(msg.arg1);
                    break;
                case MESSAGE_DATA_EMPTY:

                    activity.onDataEmpty(msg.arg1);
                    break;
                case MESSAGE_USER_INFO_LOADED:
                    activity.bindUserInfo();
                    break;
                case MESSAGE_REFRESH_DONE:
                    activity.stopRefresh(msg.arg1);
                    break;
                case MESSAGE_LOAD_MORE_DONE:
                    activity.stopLoadMore(msg.arg1);
                    break;

                case MESSAGE_ATTENTION_CHANGED:
                    activity.refreshAttentionView();
                    break;
                default:
                    break;
            }
        }

    }


}
