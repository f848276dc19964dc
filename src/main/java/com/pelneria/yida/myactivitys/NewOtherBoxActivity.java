/*
 * Shows another user's profile screen. It holds a scrolling view with three paged lists keyed 20,
 * 21 and 40, a fading title bar, a slide-in info panel and a bottom action layer, and it routes
 * taps on list items to buying, sharing, favouriting, chatting or opening other profiles. Work
 * that may block is started on new threads, and the parse methods fill the pending lists and post
 * messages to MessageHandler, so the screen is only updated on the handler's thread. onCreate must
 * read screen sizes and intent extras before initViews, because the sizes and the user level
 * decide how views are laid out and which are shown. The loading flags, the pending lists and the
 * shown lists are the state shared between the loaders, the parse methods and applyPageResult.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;
import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.AttAndFansModel;
import com.pelneria.yida.models.BrandMatchBoxModel;
import com.pelneria.yida.models.DarenBoxModel;
import com.pelneria.yida.models.FashClubForMeTopicModel;
import com.pelneria.yida.models.FashClubPicSeletedModel;
import com.pelneria.yida.models.FashionClubItemCmmtPicModel;
import com.pelneria.yida.models.GuangjieModel;
import com.pelneria.yida.models.GuangjiePollyArrayModel;
import com.pelneria.yida.models.NewOtherInfoModel;
import com.pelneria.yida.models.ShareLayoutModel;
import com.pelneria.yida.util.GuangjieParser;
import com.pelneria.yida.util.IntentNavigator;
import com.pelneria.yida.util.ResponseParser;
import com.pelneria.yida.util.SystemUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.BuyMoveLayout;
import com.pelneria.yida.widgets.LoadingDialog;
import com.pelneria.yida.widgets.LoginDialog;
import com.pelneria.yida.widgets.MyScrollViewForOtherBoxGroup;
import com.pelneria.yida.widgets.OtherBoxInfoLayout;
import com.pelneria.yida.widgets.ShareDialog;
import com.pelneria.yida.widgets.WxShareHelper;
import com.pelneria.yida.widgets.ZhugeTracker;
import com.melnevan.deepshare.DeepShare;

import io.rong.imkit.RongIM;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewOtherBoxActivity extends BaseActivity implements MyScrollViewForOtherBoxGroup.BoxGroupListener {
    /**
     * Id of the profile being shown, read from the "userId" extra. It is written onto the loaded
     * model in showUserInfo, so the model always carries the id this screen was opened with.
     */
    String userId;
    /**
     * Extra top inset added to the title bars and their children; readScreenSizes sets it to 0, so
     * the bars start at the top edge.
     */
    private int topOffset;
    /**
     * Raw "level" extra. initViews parses it into userType, and showUserInfo copies it onto the
     * loaded model.
     */
    private String userLevel;
    private String fromSource;
    private int screenWidth;
    private int screenHeight;
    private int titleBarHeight;
    /**
     * Base title text size in pixels, half the title bar height (integer division, so a 45 px bar
     * gives 22).
     */
    private int titleTextSize;
    private int padding;
    private TextView nameView;
    private ImageView backButton;
    private ImageView moreButton;
    private RelativeLayout topBarLayout;
    /**
     * Opaque white bar behind the name title. It starts INVISIBLE and is faded in or out from
     * onToggleChanged.
     */
    RelativeLayout hintLayout;
    private BuyMoveLayout moveLayout;
    /**
     * Profile model from the last successful user-info load; null until showUserInfo runs, so
     * markFollowed checks it before use.
     */
    NewOtherInfoModel otherInfo;
    private FrameLayout rootLayout;
    private MyScrollViewForOtherBoxGroup scrollView;
    private OtherBoxInfoLayout infoLayout;
    /**
     * Page sizes used to turn a page offset into an absolute list position in the parse methods.
     * The brand list uses 21, so its page 2 starts at position 42, not 40.
     */
    int guangjiePageSize = 20;
    int brandPageSize = 21;
    int darenPageSize = 20;
    /**
     * Lists currently shown by the scroll view. applyPageResult is the only place in this class
     * that replaces them or appends to them.
     */
    List<GuangjieModel> guangjieList = new ArrayList<GuangjieModel>();
    List<BrandMatchBoxModel> brandList = new ArrayList<BrandMatchBoxModel>();
    List<DarenBoxModel> darenList = new ArrayList<DarenBoxModel>();
    /**
     * Set while a load for the matching list is running. When set, refresh and load-more only stop
     * the pull animation or show a toast instead of starting a second load.
     */
    boolean isLoadingGuangjie;
    boolean isLoadingBrand;
    boolean isLoadingDaren;
    /**
     * Pages parsed but not yet shown. Each load clears its pending list first; the parse method
     * appends to it, and applyPageResult copies it into the shown list on the handler's thread.
     */
    private List<GuangjieModel> pendingGuangjieList = new ArrayList<GuangjieModel>();
    private List<BrandMatchBoxModel> pendingBrandList = new ArrayList<BrandMatchBoxModel>();
    private List<DarenBoxModel> pendingDarenList = new ArrayList<DarenBoxModel>();
    /**
     * When set, shareDeepLink still shows its toast but starts no share task.
     */
    boolean isSharing;
    /**
     * Created during field initialisation. The Handler binds to the looper of the thread that
     * constructs the activity, so posted messages run there.
     */
    MessageHandler handler = new MessageHandler(this);
    /**
     * loadUserInfo starts nothing once this is true.
     */
    boolean hasLoadedUserInfo;
    private LoadingDialog loadingDialog;
    /**
     * Numeric form of userLevel. A value of 2 changes the header (commodity background) and hides
     * the bottom move layout.
     */
    private int userType;
    /**
     * Entries for the share dialog, rebuilt by buildShareItems just before the dialog is first
     * created.
     */
    private List<ShareLayoutModel> shareItems = new ArrayList<ShareLayoutModel>();
    /**
     * Snapshot of shareView taken by prepareShareImage. onDestroy drops the reference.
     */
    private Bitmap shareBitmap;
    /**
     * Item view chosen by the last "tiwen" tap; its pixels become the shared image.
     */
    private View shareView;
    /**
     * Text sent with a share. It is set from the tapped item's id argument, and prepareShareImage
     * replaces it with a placeholder when empty.
     */
    private String shareDescription;
    /**
     * Created once in showSharePopup. While it is non-null, later calls to showSharePopup build
     * and show nothing.
     */
    ShareDialog sharePopup;

    /**
     * Turns message codes into calls on the activity. It holds the activity only weakly, so queued
     * messages do not keep a closed screen in memory, and messages that arrive after the activity
     * is gone or finishing are dropped. Codes not listed in the switch are ignored.
     */
    static class MessageHandler extends Handler {
        WeakReference<NewOtherBoxActivity> activityRef;

        MessageHandler(NewOtherBoxActivity activity) {
            activityRef = new WeakReference<NewOtherBoxActivity>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            NewOtherBoxActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                switch (message.what) {
                    // Each code maps to one activity method; arg1 carries a list key (20, 21 or
                    // 40) and arg2 carries a begin index where needed.
                    case 1001036:
                        activity.dismissLoading();
                        break;
                    case 1001052:
                        activity.showUserInfo(message.obj);
                        break;
                    case 1001063:
                        activity.notifyRefreshEnd(message.arg1);
                        break;
                    case 1001064:
                        activity.notifyLoadEnd(message.arg1);
                        break;
                    case 1001091:
                        activity.applyPageResult(message.arg1, message.arg2);
                        break;
                    case 1001021:
                        activity.showToast((String) message.obj);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Runs the profile request on a new thread. The result reaches the screen through
     * parseUserInfoResponse, message 1001052 and showUserInfo, so the views must already exist,
     * which is why initViews calls this last.
     */
    public void loadUserInfo() {
        if (!hasLoadedUserInfo) {
            new Thread(new UserInfoLoadTask(this)).start();
        }
    }

    /**
     * Prepares the image and text for a share. With no shareView the old bitmap is kept (or null
     * on first use), and the share methods then do nothing. An empty description becomes a fixed
     * placeholder text so the share never carries empty text.
     */
    private void prepareShareImage() {
        if (shareView != null) {
            shareBitmap = ViewHelper.captureViewBitmap(shareView);
        }
        boolean isEmpty = TextUtils.isEmpty(shareDescription);
        if (isEmpty) {
            shareDescription = "暂无描述";
        }
    }

    /**
     * Tracks the tap, then shares the captured view bitmap through the WxShareHelper singleton.
     * The description, share type and url are set on the singleton first because
     * shareBitmapWithTracking is called after them. Nothing is shared when no bitmap could be
     * captured.
     */
    void shareToFriend(String itemId, String imageUrl, String originalUrl) {
        ZhugeTracker tracker = new ZhugeTracker();
        tracker.setContext(getApplicationContext());
        tracker.trackOutfitInteraction("推荐给好友");
        prepareShareImage();
        if (shareBitmap != null) {
            postToast("即将进入分享中。。。");
            WxShareHelper.getInstance(this).setDescription(shareDescription);
            WxShareHelper.getInstance(this).setShareType(1);
            WxShareHelper.getInstance(this).setUrl(itemId);
            WxShareHelper.getInstance(this).shareBitmapWithTracking(shareBitmap, 0, imageUrl, originalUrl);
        }
    }

    /**
     * Same steps as shareToFriend, but it passes 1 instead of 0 as the second argument of
     * shareBitmapWithTracking and shows no toast first.
     */
    void shareToMoments(String itemId, String imageUrl, String originalUrl) {
        ZhugeTracker tracker = new ZhugeTracker();
        tracker.setContext(getApplicationContext());
        tracker.trackOutfitInteraction("分享到朋友圈");
        prepareShareImage();
        if (shareBitmap != null) {
            WxShareHelper.getInstance(this).setDescription(shareDescription);
            WxShareHelper.getInstance(this).setShareType(1);
            WxShareHelper.getInstance(this).setUrl(itemId);
            WxShareHelper.getInstance(this).shareBitmapWithTracking(shareBitmap, 1, imageUrl, originalUrl);
        }
    }

    /**
     * Called for message 1001063. It stops the pull-to-refresh state of the list whose key is
     * given (20, 21 or 40); other keys do nothing, and view errors are only logged.
     */
    private void notifyRefreshEnd(int logicId) {
        try {
            if (logicId == 20) {
                scrollView.finishLoveRefresh();
            } else if (logicId == 21) {
                scrollView.finishMatchRefresh();
            } else if (logicId == 40) {
                scrollView.finishDressRefresh();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Called for message 1001064. It calls the scroll view's start...Refresh method for the list
     * key, the same call loadMore makes while a load is running.
     */
    private void notifyLoadEnd(int logicId) {
        try {
            if (logicId == 20) {
                scrollView.startLoveRefresh();
            } else if (logicId == 21) {
                scrollView.startMatchRefresh();
            } else if (logicId == 40) {
                scrollView.startDressRefresh();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Copies device metrics cached in BaseApplication. These must be read before initViews, since
     * every view size there is derived from them. The grid gap value is used as the title bar
     * height.
     */
    private void readScreenSizes() {
        screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.screenHeightPx;
        titleBarHeight = BaseApplication.gridGap;
        padding = BaseApplication.spacing;
        topOffset = 0;
        titleTextSize = titleBarHeight / 2;
    }

    /**
     * Reads the caller's extras. finish() only schedules closing, so onCreate still goes on to
     * initViews after a level "3" profile is rejected. With no intent, all three fields stay null.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            fromSource = intent.getStringExtra("from");
            userId = intent.getStringExtra("userId");
            userLevel = intent.getStringExtra("level");
            if (ViewHelper.isEqualNonEmpty(userLevel, "3")) {
                finish();
            }
        }
    }

    /**
     * Called for message 1001052 with the parsed profile. Anything that is not a NewOtherInfoModel
     * is ignored.
     */
    private void showUserInfo(Object dataObj) {
        try {
            if (dataObj != null && dataObj instanceof NewOtherInfoModel) {
                otherInfo = (NewOtherInfoModel) dataObj;
                // The id and level from the intent overwrite what the server returned, so later
                // follow and profile actions use the ids this screen was opened with.
                otherInfo.setId(userId);
                otherInfo.setLevel(userLevel);
                String name = otherInfo.getName();
                boolean notEmpty = !TextUtils.isEmpty(name);
                if (notEmpty) {
                    nameView.setText(name);
                } else {
                    nameView.setText("Anonymous");
                }
                // A wrapped name is shrunk by 10 percent per line. With 2 lines and a 40 px base
                // size the scale is 1 - 0.2 = 0.8, so the text becomes 32 px.
                int lineCount = nameView.getLineCount();
                if (lineCount > 1) {
                    // shrink the title text when the name wraps
                    float scale = 1.0F - lineCount * 0.1F;
                    nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * titleTextSize);
                }
                String userBg = otherInfo.getUser_bg();
                // Only level-2 profiles get the background image pushed into the scroll header.
                if (userType == 2) {
                    scrollView.setCommodityHeadData(userBg);
                }
                scrollView.headerLayout.setInfo(otherInfo);
                String uInfo = otherInfo.getSlogan();
                infoLayout.setInfo(uInfo);
                List<AttAndFansModel> fansList = otherInfo.getAttList();
                infoLayout.setFansList(fansList);
                String board = otherInfo.getCallBoard();
                // The notice is hidden or kept according to userType before the board text is set.
                infoLayout.hideNotice(userType);
                infoLayout.setBoard(board);
                List<FashClubForMeTopicModel> topicList = otherInfo.getTopicList();
                infoLayout.setOtherTopicList(topicList);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // beginIndex -1 replaces the shown list; otherwise the page is appended when it continues the list
    private void applyPageResult(int logicId, int beginIndex) {
        // Called for message 1001091 with the list key in logicId. A page whose beginIndex does
        // not match the current size is dropped. For example, with 20 items shown, a page sent
        // with beginIndex 20 is appended, while a late page with beginIndex 0 is ignored. Only a
        // full replacement (-1) decides whether the empty view shows; an append always hides it.
        try {
            if (logicId == 20) {
                if (beginIndex == -1) {
                    guangjieList.clear();
                    guangjieList.addAll(pendingGuangjieList);
                    scrollView.setLoveData(guangjieList);
                    // The pending list is a field created at construction, so the null test always
                    // passes here; the empty view shows exactly when the new page has no items.
                    boolean boo = pendingGuangjieList != null && pendingGuangjieList.size() == 0;
                    if (boo) {
                        scrollView.setLoveEmptyVisible(true);
                    } else {
                        scrollView.setLoveEmptyVisible(false);
                    }
                } else if (beginIndex == guangjieList.size()) {
                    scrollView.setLoveEmptyVisible(false);
                    guangjieList.addAll(pendingGuangjieList);
                    scrollView.setLoveData(guangjieList);
                }
            } else if (logicId == 21) {
                if (beginIndex == -1) {
                    brandList.clear();
                    brandList.addAll(pendingBrandList);
                    scrollView.setMatchData(brandList);
                    boolean boo = pendingBrandList != null && pendingBrandList.size() == 0;
                    if (boo) {
                        scrollView.setMatchEmptyVisible(true);
                    } else {
                        scrollView.setMatchEmptyVisible(false);
                    }
                } else if (beginIndex == brandList.size()) {
                    brandList.addAll(pendingBrandList);
                    scrollView.setMatchData(brandList);
                    scrollView.setMatchEmptyVisible(false);
                }
            } else if (logicId == 40) {
                if (beginIndex == -1) {
                    darenList.clear();
                    darenList.addAll(pendingDarenList);
                    scrollView.setDressData(darenList);
                    boolean boo = pendingDarenList != null && pendingDarenList.size() == 0;
                    if (boo) {
                        scrollView.setDressEmptyVisible(true);
                    } else {
                        scrollView.setDressEmptyVisible(false);
                    }
                } else if (beginIndex == darenList.size()) {
                    darenList.addAll(pendingDarenList);
                    scrollView.setDressData(darenList);
                    scrollView.setDressEmptyVisible(false);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the four share-dialog entries in display order: two share targets, an ask-a-stylist
     * entry and a last entry with an empty name. The shared list is replaced, not added to, so
     * repeated calls never duplicate entries.
     */
    private void buildShareItems() {
        try {
            List<ShareLayoutModel> list = new ArrayList<ShareLayoutModel>();
            ShareLayoutModel model = new ShareLayoutModel();
            model.setName("问微信好友");
            model.setIcon(R.drawable.weixin);
            model.setType("nomal");
            list.add(model);
            ShareLayoutModel model1 = new ShareLayoutModel();
            model1.setName("问大众意见");
            model1.setIcon(R.drawable.pengyouquan);
            model1.setType("nomal");
            list.add(model1);
            ShareLayoutModel model2 = new ShareLayoutModel();
            model2.setName("问造型师");
            model2.setIcon(R.drawable.tiwen);
            model2.setType("nomal");
            list.add(model2);
            ShareLayoutModel model3 = new ShareLayoutModel();
            model3.setName("");
            model3.setIcon(R.drawable.bg_test);
            model3.setType("nomal");
            list.add(model3);
            shareItems.clear();
            shareItems.addAll(list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens an IM private chat with the given user. It does nothing when the IM client has no
     * instance or the user id is empty, and errors from the IM library are only logged.
     */
    final void openPrivateChat(String userId, String userName) {
        try {
            if (RongIM.getInstance() != null) {
                boolean isEmpty = TextUtils.isEmpty(userId);
                if (!isEmpty) {
                    RongIM.getInstance().startPrivateChat(this, userId, userName);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens another copy of this screen for a different user. It needs both a level and an id; if
     * either is empty the tap is ignored. The "from" extra marks that the profile was reached from
     * this screen.
     */
    final void openUserProfile(String otherLevel, String otherId) {
        boolean notEmLevel = !TextUtils.isEmpty(otherLevel);
        boolean notEmId = !TextUtils.isEmpty(otherId);
        if (!notEmLevel || !notEmId) {
        } else {
            Intent intent = new Intent(this, NewOtherBoxActivity.class);
            intent.putExtra("from", "NewOtherBoxActivity");
            intent.putExtra("userId", otherId);
            intent.putExtra("level", otherLevel);
            startActivity(intent);
        }
    }

    /**
     * Opens the topic comment screen; the "what" argument is passed through as the from_position
     * extra.
     */
    private void openTopicComments(int what, String topicId) {
        Intent xj = new Intent(this, FashClubCmmtActivity.class);
        xj.putExtra("topic_id", topicId);
        xj.putExtra("from_position", what);
        startActivity(xj);
    }

    /**
     * Both topic entry points start a deep-link share and differ only in the index passed to it (3
     * or 4).
     */
    final void openTopicFromList(String topicName) {
        shareDeepLink(topicName, 3);
    }

    final void openTopicFromShare(String topicName) {
        shareDeepLink(topicName, 4);
    }

    /**
     * Like openTopicComments but with from_position -1 and request code 601, so this activity
     * receives a result when the comment screen closes.
     */
    final void openCommentsForResult(String topicId) {
        Intent xj = new Intent(this, FashClubCmmtActivity.class);
        xj.putExtra("topic_id", topicId);
        xj.putExtra("from_position", -1);
        startActivityForResult(xj, 601);
    }

    /**
     * Called for message 1001036; only dismisses a dialog that exists and is showing.
     */
    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Must run on a thread with a looper, as Toast requires; background code calls postToast
     * instead, which routes here through message 1001021.
     */
    void showToast(String text) {
        Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void openWebPay(String url) {
        Intent intent = new Intent(this, WebPayViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("PARAMS", false);
        startActivity(intent);
    }

    /**
     * A link with the store's scheme prefix is opened in the trade SDK's item page, using the text
     * after the prefix as the item id: a link made of the prefix plus "12345" opens item "12345".
     * Any other link is loaded in WebPayViewActivity. A null url would throw here; buyItem rules
     * out empty ids before calling.
     */
    private void openBuyUrl(String url) {
        boolean isTaoDian = url.startsWith("taobao:");
        if (isTaoDian) {
            // the rest of a "taobao:" link is the item id
            int index = "taobao:".length();
            String itemId = url.substring(index);
            openItemDetail(itemId);
        } else {
            openWebPay(url);
        }
    }

    /**
     * Entry point for every "buy" tap. Visitors (the config helper reports "yes") get a login
     * dialog and a registration-start event instead of the purchase. Everyone else has the buy
     * action tracked and then goes to openBuyUrl.
     */
    private void buyItem(String itemId) {
        boolean notEmpty1 = !TextUtils.isEmpty(itemId);
        if (!notEmpty1) {
            return;
        }
        if (configHelper.getVisitor().equals("yes")) {
            ZhugeTracker tracker = new ZhugeTracker();
            tracker.setContext(getApplicationContext());
            tracker.trackOutfitAction("购买");
            tracker.trackRegisterStart("购买");
            LoginDialog d = new LoginDialog(this, "shopping");
            d.showDialog();
        } else {
            ZhugeTracker tracker = new ZhugeTracker();
            tracker.setContext(getApplicationContext());
            tracker.trackOutfitAction("购买");
            openBuyUrl(itemId);
        }
    }

    /**
     * Sends a favourite for the item on a new thread; empty ids are ignored. Callers update the
     * local count before this request finishes.
     */
    private void sendFavour(String itemId) {
        if (!TextUtils.isEmpty(itemId)) {
            new Thread(new IdCheckTask(this, itemId)).start();
        }
    }

    /**
     * Starts FollowRequestTask for the target user on a new thread; no result is read here.
     */
    private void fetchUserInfo(String targetId) {
        new Thread(new FollowRequestTask(this, targetId)).start();
    }

    /**
     * Follow button handler. The view's tag holds 0 for "not followed". Only that case swaps the
     * icon, sets the tag to 1 and, when a profile is loaded, marks it followed and sends the
     * request. Any other tag does nothing, and a missing or non-Integer tag throws and is logged.
     */
    void markFollowed(View clickedView) {
        try {
            int size = (Integer) clickedView.getTag();
            boolean neFollow = size == 0;
            if (neFollow) {
                if (clickedView instanceof ImageView) {
                    ImageView ivClicked = (ImageView) clickedView;
                    ivClicked.setTag(1);
                    ivClicked.setImageResource(R.drawable.yiguanzhu);
                }
                if (otherInfo != null) {
                    otherInfo.setAtt_have("1");
                    fetchUserInfo(otherInfo.getId());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Can be called from any thread: it posts message 1001021 so that showToast runs on the
     * handler's thread.
     */
    void postToast(String hintText) {
        Message msg = Message.obtain();
        msg.obj = hintText;
        msg.what = 1001021;
        handler.sendMessage(msg);
    }

    /**
     * Opens the publish screen with one preselected picture: pId becomes the path and picId the
     * image id. Request code 700 returns the outcome to this activity.
     */
    final void openPublishWithPic(String pId, String picId) {
        try {
            FashClubPicSeletedModel selected = new FashClubPicSeletedModel();
            List<FashionClubItemCmmtPicModel> selectedList = new ArrayList<FashionClubItemCmmtPicModel>();
            FashionClubItemCmmtPicModel model = new FashionClubItemCmmtPicModel();
            model.setImage_id(picId);
            model.setPath(pId);
            selectedList.add(model);
            selected.setSelectedList(selectedList);
            Intent intent = new Intent(this, FashClubPublishActivity.class);
            intent.putExtra("from", "NewMatchDressDetailActivity_oldPub");
            intent.putExtra("selected", selected);
            intent.putExtra("place", 0);
            intent.putExtra("all", "all");
            startActivityForResult(intent, 700);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the item page through the trade SDK service; TradePayCallback5 receives the outcome,
     * and SDK errors are only logged.
     */
    public void openItemDetail(String itemId) {
        try {
            AlibabaSDK.getService(TradeService.class).show(new ItemDetailPage(itemId, null), null, this, null, new TradePayCallback5(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds every view in code and adds them to the FrameLayout root. Later children draw over
     * earlier ones, so the stacking from bottom to top is: scroll view, white title bar, top bar
     * with buttons, info panel, move layout. Listeners and the profile load come last because they
     * reach into these views.
     */
    private void initViews() {
        userType = SystemUtils.parseIntSafe(userLevel);
        if (userType == 2) {
            scrollView = new MyScrollViewForOtherBoxGroup(this, screenWidth, screenHeight, topOffset, userType, NewOtherBoxActivity.this);
        } else {
            scrollView = new MyScrollViewForOtherBoxGroup(this, screenWidth, screenHeight, topOffset, userType, NewOtherBoxActivity.this);
        }
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        scrollView.setLayoutParams(params1);
        scrollView.setBackgroundColor(Color.WHITE);
        rootLayout.addView(scrollView);
        hintLayout = new RelativeLayout(this);
        // With a 1080 px screen, a 120 px bar and 20 px spacing, the name area is 1080 - 40 - 240
        // = 800 px wide and starts at 40 + 120 = 160 px. This leaves room for a button on each
        // side.
        FrameLayout.LayoutParams params11 = new FrameLayout.LayoutParams(screenWidth, titleBarHeight + topOffset);
        hintLayout.setLayoutParams(params11);
        hintLayout.setBackgroundColor(Color.WHITE);
        rootLayout.addView(hintLayout);
        nameView = new TextView(this);
        RelativeLayout.LayoutParams params22 = new RelativeLayout.LayoutParams(screenWidth - BaseApplication.spacing * 2 - titleBarHeight * 2, titleBarHeight);
        params22.topMargin = topOffset;
        params22.leftMargin = BaseApplication.spacing * 2 + titleBarHeight;
        nameView.setLayoutParams(params22);
        nameView.setText("读取中...");
        nameView.setTextColor(0xFF333333);
        nameView.setGravity(Gravity.CENTER);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        hintLayout.addView(nameView);
        // The bar starts hidden and is only shown by onToggleChanged, so the name appears only
        // once the header has scrolled away.
        hintLayout.setVisibility(View.INVISIBLE);
        topBarLayout = new RelativeLayout(this);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(screenWidth, titleBarHeight + topOffset);
        topBarLayout.setLayoutParams(params2);
        rootLayout.addView(topBarLayout);
        backButton = new ImageView(this);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(titleBarHeight, titleBarHeight);
        params3.topMargin = topOffset;
        params3.leftMargin = BaseApplication.spacing * 1;
        backButton.setLayoutParams(params3);
        backButton.setPadding(titleBarHeight / 4, titleBarHeight / 4, titleBarHeight / 4, titleBarHeight / 4);
        backButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        backButton.setImageResource(R.drawable.nfanhui);
        topBarLayout.addView(backButton);
        moreButton = new ImageView(this);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(titleBarHeight, titleBarHeight);
        params4.topMargin = topOffset;
        // Puts the right button one spacing in from the right edge; with the sample numbers above,
        // 1080 - 120 - 20 = 940 px.
        params4.leftMargin = screenWidth - titleBarHeight - BaseApplication.spacing * 1;
        moreButton.setLayoutParams(params4);
        moreButton.setPadding(titleBarHeight / 4, titleBarHeight / 4, titleBarHeight / 4, titleBarHeight / 4);
        moreButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        moreButton.setImageResource(R.drawable.ic_launcher);
        topBarLayout.addView(moreButton);
        moreButton.setVisibility(View.INVISIBLE);
        infoLayout = new OtherBoxInfoLayout(this);
        // The info panel covers the whole screen but stays GONE until showInfoLayout. While it is
        // shown, the back key closes it first.
        FrameLayout.LayoutParams params5 = new FrameLayout.LayoutParams(screenWidth, screenHeight);
        infoLayout.setLayoutParams(params5);
        rootLayout.addView(infoLayout);
        infoLayout.setVisibility(View.GONE);
        // The move layer starts below the title bar: with a 1920 px screen and a 120 px bar it is
        // 1800 px tall with a 120 px top margin.
        int yy = screenHeight - titleBarHeight;
        moveLayout = new BuyMoveLayout(this, true, screenWidth, yy, 1, "", R.drawable.sixin);
        FrameLayout.LayoutParams params6 = new FrameLayout.LayoutParams(screenWidth, yy);
        params6.topMargin = titleBarHeight;
        moveLayout.setLayoutParams(params6);
        rootLayout.addView(moveLayout);
        // Level-2 profiles get no move layer.
        if (userType == 2) {
            moveLayout.setVisibility(View.GONE);
        } else {
            moveLayout.setVisibility(View.VISIBLE);
        }
        onLayoutReady();
        bindListeners();
        loadUserInfo();
    }

    private void onLayoutReady() {
    }

    /**
     * headerLayout and its views must already exist, so this runs after the scroll view is built.
     * Any failure is logged and the remaining listeners are not set.
     */
    private void bindListeners() {
        try {
            moveLayout.setBuyMoveLayoutListener(new BuyMoveListener(this));
            backButton.setOnClickListener(new ActivityCloseListener(this));
            scrollView.headerLayout.getMessIv().setOnClickListener(new ActionClickListener(this));
            scrollView.headerLayout.attentionIcon.setOnClickListener(new GuardedClickListener(this));
            infoLayout.setOtherBoxInfoLayoutListener(new OtherBoxInfoListener(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns true when the back key was used to close the info panel. If
     * ViewHelper.isRapidTap400() reports true, the hide is skipped but the key is still consumed,
     * so a quick double press cannot close the activity as well.
     */
    private boolean handleBackPressed() {
        try {
            boolean boo = infoLayout != null && infoLayout.isShown();
            if (boo) {
                if (!ViewHelper.isRapidTap400()) {
                    infoLayout.hide();
                }
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Sets VISIBLE before calling show(), because initViews leaves the panel GONE.
     */
    final void showInfoLayout() {
        try {
            if (infoLayout != null) {
                infoLayout.setVisibility(View.VISIBLE);
                infoLayout.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * An alpha animation does not change visibility, so the bar is made VISIBLE first and then
     * faded in over 500 ms.
     */
    private void showHintFadeIn() {
        hintLayout.setVisibility(View.VISIBLE);
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500);
        hintLayout.startAnimation(anim);
    }

    /**
     * Fades the bar out over 500 ms without changing its visibility here; what happens once the
     * fade ends is left to HideAnimationListener.
     */
    private void hideHintFadeOut() {
        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(500);
        hintLayout.startAnimation(anim);
        anim.setAnimationListener(new HideAnimationListener(this));
    }

    /**
     * Clears the pending list before starting the loader so it only holds the new page. isRefresh
     * is passed to OtherListLoader; a load already running shows a wait toast instead.
     */
    private void loadGuangjieList(boolean isRefresh) {
        if (!isLoadingGuangjie) {
            pendingGuangjieList.clear();
            new Thread(new OtherListLoader(this, isRefresh)).start();
        } else {
            postToast("数据正在查询中请稍后");
        }
    }

    /**
     * Pull-to-refresh for list 20: while a load is running it only stops the pull animation;
     * otherwise it starts a replacing load.
     */
    private void refreshGuangjie() {
        try {
            if (isLoadingGuangjie) {
                scrollView.finishLoveRefresh();
            } else {
                loadGuangjieList(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Parses one JSON page of list 20 and queues the items whose absolute position (offset * 20 +
     * index) is at least beginIndex. For example, offset 1 with beginIndex 25 covers positions 20
     * to 39 and keeps items 5 to 19, which is 15 items. A null entry becomes an empty model rather
     * than being skipped, so the positions stay aligned. It returns true only when the page had
     * items and a display message was posted.
     */
    boolean parseGuangjiePage(String strJson, int offset, int beginIndex) {
        boolean result = false;
        try {
            boolean boo = !TextUtils.isEmpty(strJson);
            if (boo) {
                List<GuangjieModel> gList = GuangjieParser.parseGuangjieList(strJson);
                boolean bbb = gList.size() > 0;
                Log.i("msg", "clms+page" + offset);
                if (bbb) {
                    Log.i("msg", "clms" + gList.size());
                    int startPos = offset * guangjiePageSize;
                    for (int j = 0; j < gList.size(); j++) {
                        int posAll = startPos + j;
                        GuangjieModel gm = gList.get(j);
                        if (gm == null) {
                            gm = new GuangjieModel();
                        }
                        if (posAll >= beginIndex) {
                            pendingGuangjieList.add(gm);
                        }
                    }
                    Message msg = Message.obtain();
                    msg.arg1 = 20;
                    msg.arg2 = beginIndex;
                    msg.what = 1001091;
                    handler.sendMessage(msg);
                    result = true;
                } else {
                    // An empty first page still posts a result, so the shown list is cleared or
                    // kept and the empty view is updated. An empty later page only returns false.
                    // Empty JSON text and parse errors also return false without posting anything.
                    boolean boo1 = offset == 0;
                    if (boo1) {
                        postToast("目前没有商品数据");
                        Message msg = Message.obtain();
                        msg.arg1 = 20;
                        msg.arg2 = beginIndex;
                        msg.what = 1001091;
                        handler.sendMessage(msg);
                        result = false;
                    } else {
                        result = false;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Load-more for list 20: while a load is running it calls startLoveRefresh; otherwise it
     * starts an appending load.
     */
    private void loadMoreGuangjie() {
        try {
            if (isLoadingGuangjie) {
                scrollView.startLoveRefresh();
            } else {
                loadGuangjieList(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same flow as loadGuangjieList, but for list 21 with BoxPageLoader.
     */
    private void loadBrandList(boolean isRefresh) {
        if (!isLoadingBrand) {
            pendingBrandList.clear();
            new Thread(new BoxPageLoader(this, isRefresh)).start();
        } else {
            postToast("数据正在查询中请稍后");
        }
    }

    /**
     * Pull-to-refresh for list 21, with the same rules as refreshGuangjie.
     */
    private void refreshBrand() {
        try {
            if (isLoadingBrand) {
                scrollView.finishMatchRefresh();
            } else {
                loadBrandList(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same paging rule as parseGuangjiePage, but with a page size of 21: offset 2 starts at
     * position 42. Results are posted under key 21.
     */
    boolean parseBrandPage(String strJson, int offset, int beginIndex) {
        boolean result = false;
        try {
            boolean boo = !TextUtils.isEmpty(strJson);
            if (boo) {
                List<BrandMatchBoxModel> bmmList = GuangjieParser.parseBrandMatchBoxList(strJson);
                boolean bbb = bmmList.size() > 0;
                if (bbb) {
                    int startPos = offset * brandPageSize;
                    for (int j = 0; j < bmmList.size(); j++) {
                        int posAll = startPos + j;
                        BrandMatchBoxModel gm = bmmList.get(j);
                        if (gm == null) {
                            gm = new BrandMatchBoxModel();
                        }
                        if (posAll >= beginIndex) {
                            pendingBrandList.add(gm);
                        }
                    }
                    Message msg = Message.obtain();
                    msg.arg1 = 21;
                    msg.arg2 = beginIndex;
                    msg.what = 1001091;
                    handler.sendMessage(msg);
                    result = true;
                } else {
                    boolean boo1 = offset == 0;
                    if (boo1) {
                        postToast("目前没有搭配数据");
                        Message msg = Message.obtain();
                        msg.arg1 = 21;
                        msg.arg2 = beginIndex;
                        msg.what = 1001091;
                        handler.sendMessage(msg);
                        result = false;
                    } else {
                        result = false;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Load-more for list 21, with the same rules as loadMoreGuangjie.
     */
    private void loadMoreBrand() {
        try {
            if (isLoadingBrand) {
                scrollView.startMatchRefresh();
            } else {
                loadBrandList(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same flow as loadGuangjieList, but for list 40 with OtherBoxPageLoader.
     */
    private void loadDarenList(boolean isRefresh) {
        if (!isLoadingDaren) {
            pendingDarenList.clear();
            new Thread(new OtherBoxPageLoader(this, isRefresh)).start();
        } else {
            postToast("数据正在查询中请稍后");
        }
    }

    /**
     * Pull-to-refresh for list 40, with the same rules as refreshGuangjie.
     */
    private void refreshDaren() {
        try {
            if (isLoadingDaren) {
                scrollView.finishDressRefresh();
            } else {
                loadDarenList(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same paging rule as parseGuangjiePage, with page size 20, posting under key 40.
     */
    final boolean parseDarenPage(String strJson, int offset, int beginIndex) {
        boolean result = false;
        try {
            boolean boo = !TextUtils.isEmpty(strJson);
            if (boo) {
                List<DarenBoxModel> bmmList = GuangjieParser.parseDarenBoxList(strJson);
                boolean bbb = bmmList.size() > 0;
                if (bbb) {
                    int startPos = offset * darenPageSize;
                    for (int j = 0; j < bmmList.size(); j++) {
                        int posAll = startPos + j;
                        DarenBoxModel gm = bmmList.get(j);
                        if (gm == null) {
                            gm = new DarenBoxModel();
                        }
                        if (posAll >= beginIndex) {
                            pendingDarenList.add(gm);
                        }
                    }
                    Message msg = Message.obtain();
                    msg.arg1 = 40;
                    msg.arg2 = beginIndex;
                    msg.what = 1001091;
                    handler.sendMessage(msg);
                    result = true;
                } else {
                    boolean boo1 = offset == 0;
                    if (boo1) {
                        postToast("目前没有搭配数据");
                        Message msg = Message.obtain();
                        msg.arg1 = 40;
                        msg.arg2 = beginIndex;
                        msg.what = 1001091;
                        handler.sendMessage(msg);
                        result = false;
                    } else {
                        result = false;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Load-more for list 40, with the same rules as loadMoreGuangjie.
     */
    private void loadMoreDaren() {
        try {
            if (isLoadingDaren) {
                scrollView.startDressRefresh();
            } else {
                loadDarenList(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Scroll-view callback that refreshes the list for the key (20, 21 or 40); other keys are
     * ignored. onRefresh also comes through here.
     */
    @Override
    public void onPageSelected(int pageId) {
        if (pageId == 20) {
            refreshGuangjie();
        } else if (pageId == 21) {
            refreshBrand();
        } else if (pageId == 40) {
            refreshDaren();
        }
    }

    /**
     * Accepts the response only when "status" is "ok" and "data" is present. The "data" object is
     * then parsed into a profile and posted as message 1001052. It returns true only when that
     * message was sent; malformed JSON is logged and returns false.
     */
    final boolean parseUserInfoResponse(String strJson) {
        boolean result = false;
        try {
            boolean boo = !TextUtils.isEmpty(strJson);
            if (boo) {
                JSONObject jsonObject1 = new JSONObject(strJson);
                boolean boo1 = !jsonObject1.isNull("status");
                if (boo1) {
                    String code = jsonObject1.getString("status");
                    if (!TextUtils.isEmpty(code) && code.equals("ok")) {
                        JSONObject jsonObject = new JSONObject(strJson);
                        boolean boo2 = !jsonObject.isNull("data");
                        if (boo2) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String strData = data.toString();
                            NewOtherInfoModel expertInfo = ResponseParser.parseOtherInfo(strData);
                            if (expertInfo != null) {
                                Message msg = Message.obtain();
                                msg.what = 1001052;
                                msg.obj = expertInfo;
                                handler.sendMessage(msg);
                                result = true;
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * The toast is shown even when a share is already running. Otherwise a ShareTask2 is started
     * on a new thread with the extra text, the index and the DeepShare sender id.
     */
    private void shareDeepLink(String extra, int index) {
        postToast("分享处理中稍等...");
        if (!isSharing) {
            String referId = DeepShare.getSenderId();
            new Thread(new ShareTask2(this, extra, index, referId)).start();
        }
    }


    /**
     * Brand-list (key 21) item callback; kind is the love action and op selects the action.
     */
    @Override
    public void onMatchItemClick(View view, int posAll, BrandMatchBoxModel gmm, String kind, String op, int innerPosition, String itemId) {
        handleBrandAction(view, posAll, gmm, kind, op, innerPosition, itemId);
    }

    /**
     * Dispatches a tap on a brand item by its action string. "buy" needs a non-empty item id.
     * "tiwen" remembers the tapped view and text for sharing and opens the share dialog with the
     * model id and image. The favourite action updates the shown entry at once, before any reply,
     * and the remaining actions open chat, the detail screen or the poster's profile.
     */
    private void handleBrandAction(View ddView, int index, BrandMatchBoxModel model, String loveAction, String action, int subIndex, String itemId) {
        try {
            if (ViewHelper.isEqualNonEmpty(action, "buy")) {
                boolean notEmpty2 = !TextUtils.isEmpty(itemId);
                if (notEmpty2) {
                    buyItem(itemId);
                }
            } else if (ViewHelper.isEqualNonEmpty(action, "tiwen")) {
                if (model != null) {
                    String uId = model.getId();
                    String displayName = model.getImage();
                    shareDescription = itemId;
                    shareView = ddView;
                    showSharePopup(uId, displayName);
                }
            } else if (ViewHelper.isEqualNonEmpty(action, "shoucang")) {
                if (model != null) {
                    String itemIdInner = model.getId();
                    String likesText = model.getFavour_count();
                    // The local count is bumped from the tapped model's value and written into the
                    // list entry at that index: "12" becomes "13" and self_favour becomes "1".
                    // Indexes past the end of the list are ignored.
                    if (index < brandList.size()) {
                        String sAdd = "1";
                        brandList.get(index).setSelf_favour(sAdd);
                        int vOld = SystemUtils.parseIntSafe(likesText);
                        brandList.get(index).setFavour_count(String.valueOf(vOld + 1));
                        sendFavour(itemIdInner);
                    }
                }
            } else if (ViewHelper.isEqualNonEmpty("私聊", action)) {
                if (model != null) {
                    openPrivateChat(model.getUser_id(), model.getUser_name());
                }
            } else if (ViewHelper.isEqualNonEmpty("图片", action)) {
                if (model != null) {
                    IntentNavigator.startMatchDressDetailActivity(this, model.getId());
                }
            } else if (ViewHelper.isEqualNonEmpty("头像", action)) {
                if (model != null) {
                    openUserProfile(model.getUser_level(), model.getUser_id());
                }
            } else if (ViewHelper.isEqualNonEmpty("标题头像", action)) {
                if (model != null) {
                    openUserProfile(model.getUser_level(), model.getUser_id());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same action rules as handleBrandAction, applied to list 40. The favourite count here is read
     * and written through getFavore and setFavore.
     */
    private void handleDarenAction(View darenView, int index, DarenBoxModel dm, String loveAction2, String action, int subIndex, String itemId) {
        try {
            if (ViewHelper.isEqualNonEmpty(action, "buy")) {
                boolean notEmpty2 = !TextUtils.isEmpty(itemId);
                if (notEmpty2) {
                    buyItem(itemId);
                }
            } else if (ViewHelper.isEqualNonEmpty(action, "tiwen")) {
                if (dm != null) {
                    String uId = dm.getId();
                    String displayName = dm.getImage();
                    shareDescription = itemId;
                    shareView = darenView;
                    showSharePopup(uId, displayName);
                }
            } else if (ViewHelper.isEqualNonEmpty(action, "shoucang")) {
                if (dm != null) {
                    String itemIdInner = dm.getId();
                    String likesText = dm.getFavore();
                    if (index < darenList.size()) {
                        String sAdd = "1";
                        darenList.get(index).setSelf_favour(sAdd);
                        int vOld = SystemUtils.parseIntSafe(likesText);
                        darenList.get(index).setFavore(String.valueOf(vOld + 1));
                        sendFavour(itemIdInner);
                    }
                }
            } else if (ViewHelper.isEqualNonEmpty("私聊", action)) {
                if (dm != null) {
                    openPrivateChat(dm.getUser_id(), dm.getUser_name());
                }
            } else if (ViewHelper.isEqualNonEmpty("图片", action)) {
                if (dm != null) {
                    IntentNavigator.startMatchDressDetailActivity(this, dm.getId());
                }
            } else if (ViewHelper.isEqualNonEmpty("头像", action)) {
                if (dm != null) {
                    openUserProfile(dm.getUser_level(), dm.getUser_id());
                }
            } else if (ViewHelper.isEqualNonEmpty("标题头像", action)) {
                if (dm != null) {
                    openUserProfile(dm.getUser_level(), dm.getUser_id());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Dispatches a tap on a list-20 item. loveAction chooses the target. With "single" the passed
     * model is used. With "polly" the target is entry subIndex inside the polly list of the shown
     * item at index, which is read from guangjieList rather than from gm. Some actions also handle
     * follow state when loveAction is "daren".
     */
    private void handleGuangjieAction(View gView, int index, GuangjieModel gm, String loveAction, String action, int subIndex, String itemId) {
        try {
            if (ViewHelper.isEqualNonEmpty(action, "buy")) {
                boolean notEmpty2 = !TextUtils.isEmpty(itemId);
                if (notEmpty2) {
                    buyItem(itemId);
                }
            } else if (ViewHelper.isEqualNonEmpty(action, "tiwen")) {
                boolean loveSingle = ViewHelper.isEqualNonEmpty(loveAction, "polly");
                if (loveSingle) {
                    GuangjieModel gSelect = guangjieList.get(index);
                    if (gSelect != null) {
                        List<GuangjiePollyArrayModel> pList = gSelect.getPolly_list();
                        if (pList != null && pList.size() > 0) {
                            GuangjiePollyArrayModel pm = pList.get(subIndex);
                            if (pm != null) {
                                String uId = pm.getPolly_id();
                                String displayName = pm.getImage();
                                shareDescription = itemId;
                                shareView = gView;
                                showSharePopup(uId, displayName);
                            }
                        }
                    }
                } else {
                    boolean loveSingle2 = ViewHelper.isEqualNonEmpty(loveAction, "single");
                    if (loveSingle2) {
                        if (gm != null) {
                            String uId = gm.getId();
                            String displayName = gm.getImage();
                            shareDescription = itemId;
                            shareView = gView;
                            showSharePopup(uId, displayName);
                        }
                    }
                }
            } else if (ViewHelper.isEqualNonEmpty(action, "shoucang")) {
                boolean loveSingle3 = ViewHelper.isEqualNonEmpty(loveAction, "single");
                if (loveSingle3) {
                    if (gm != null) {
                        String itemIdInner = gm.getId();
                        String likesText = gm.getFavour_count();
                        if (index < guangjieList.size()) {
                            String sAdd = "1";
                            guangjieList.get(index).setSelf_favour(sAdd);
                            int vOld = SystemUtils.parseIntSafe(likesText);
                            guangjieList.get(index).setFavour_count(String.valueOf(vOld + 1));
                            sendFavour(itemIdInner);
                        }
                    }
                } else {
                    boolean loveSingle4 = ViewHelper.isEqualNonEmpty(loveAction, "polly");
                    if (loveSingle4) {
                        // A polly favourite changes the sub-item in place and sends its polly id,
                        // not the parent item's id.
                        GuangjieModel gSelect = guangjieList.get(index);
                        if (gSelect != null) {
                            List<GuangjiePollyArrayModel> pList = gSelect.getPolly_list();
                            if (pList != null && pList.size() > 0) {
                                GuangjiePollyArrayModel pm = pList.get(subIndex);
                                if (pm != null) {
                                    String itemIdInner = pm.getPolly_id();
                                    String sAdd = "1";
                                    pm.setSelf_favour(sAdd);
                                    String likesText = pm.getFavour_count();
                                    int vOld = SystemUtils.parseIntSafe(likesText);
                                    pm.setFavour_count(String.valueOf(vOld + 1));
                                    sendFavour(itemIdInner);
                                }
                            }
                        }
                    }
                }
            } else if (ViewHelper.isEqualNonEmpty("私聊", action)) {
                if (gm != null) {
                    openPrivateChat(gm.getUser_id(), gm.getUser_name());
                }
            } else if (ViewHelper.isEqualNonEmpty("图片", action)) {
                boolean loveSingle = ViewHelper.isEqualNonEmpty("single", loveAction);
                if (loveSingle) {
                    if (gm != null) {
                        IntentNavigator.startMatchDressDetailActivity(this, gm.getId());
                    }
                } else {
                    boolean lovePolly = ViewHelper.isEqualNonEmpty("polly", loveAction);
                    if (lovePolly) {
                        GuangjieModel gSelect = guangjieList.get(index);
                        if (gSelect != null) {
                            List<GuangjiePollyArrayModel> pList = gSelect.getPolly_list();
                            if (pList != null && pList.size() > 0) {
                                GuangjiePollyArrayModel pm = pList.get(subIndex);
                                if (pm != null) {
                                    IntentNavigator.startMatchDressDetailActivity(this, pm.getPolly_id());
                                }
                            }
                        }
                    }
                }
            } else if (ViewHelper.isEqualNonEmpty("头像", action)) {
                boolean loveSingle = ViewHelper.isEqualNonEmpty("single", loveAction);
                if (loveSingle) {
                    if (gm != null) {
                        openUserProfile(gm.getUser_level(), gm.getUser_id());
                    }
                } else {
                    boolean lovePolly = ViewHelper.isEqualNonEmpty("polly", loveAction);
                    if (lovePolly) {
                        GuangjieModel gSelect = guangjieList.get(index);
                        if (gSelect != null) {
                            List<GuangjiePollyArrayModel> pList = gSelect.getPolly_list();
                            if (pList != null && pList.size() > 0) {
                                GuangjiePollyArrayModel pm = pList.get(subIndex);
                                if (pm != null) {
                                    String userIdInner = pm.getUser_id();
                                    String userLevelInner = pm.getUser_level();
                                    // Polly entries with no level fall back to "1", because
                                    // openUserProfile ignores taps with an empty level.
                                    boolean notEmpty2a = !TextUtils.isEmpty(userLevelInner);
                                    if (!notEmpty2a) {
                                        userLevelInner = "1";
                                    }
                                    openUserProfile(userLevelInner, userIdInner);
                                }
                            }
                        }
                    }
                }
            } else if (ViewHelper.isEqualNonEmpty("标题头像", action)) {
                if (gm != null) {
                    openUserProfile(gm.getUser_level(), gm.getUser_id());
                }
            } else if (ViewHelper.isEqualNonEmpty("关注", action)) {
                // Follow is sent only for "daren" entries with a model; the already-followed
                // action just repeats the state in a toast.
                boolean loveDaren = ViewHelper.isEqualNonEmpty("daren", loveAction);
                if (loveDaren && gm != null) {
                    fetchUserInfo(gm.getUser_id());
                }
            } else if (ViewHelper.isEqualNonEmpty("已关注", action)) {
                boolean loveDaren = ViewHelper.isEqualNonEmpty("daren", loveAction);
                if (loveDaren) {
                    postToast("已关注");
                }
            } else if (ViewHelper.isEqualNonEmpty("see_more", action)) {
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Dress-list (key 40) item callback, forwarded to handleDarenAction.
     */
    @Override
    public void onDressItemClick(View view, int posAll, DarenBoxModel dm, String loveAction2, String action, int innerPosition, String itemId) {
        handleDarenAction(view, posAll, dm, loveAction2, action, innerPosition, itemId);
    }

    /**
     * Love-list (key 20) item callback; "where" is the action string.
     */
    @Override
    public void onLoveItemClick(View view, int posAll, GuangjieModel gm, String loveAction, String where, int innerPosition, String itemId) {
        handleGuangjieAction(view, posAll, gm, loveAction, where, innerPosition, itemId);
    }

    /**
     * Passes the id and url on as the image and url of showSharePopup; the image and title
     * arguments are not used.
     */
    public void onShare(String id, String url, String image, String title) {
        showSharePopup(id, url);
    }

    /**
     * A refresh request for a list key goes through the same path as selecting that page.
     */
    public void onRefresh(int listId) {
        onPageSelected(listId);
    }

    /**
     * A load-more request for a list key goes through onTabChanged.
     */
    public void onLoadMore(int listId) {
        onTabChanged(listId);
    }

    /**
     * Does nothing when either argument is empty or when ViewHelper.isRapidTap400() reports true.
     * The dialog is built, shown and given a ShareActionCallback for these values only when none
     * exists yet; later calls reuse nothing and show nothing.
     */
    public void showSharePopup(String image, String url) {
        Toast.makeText(this, "type" + image + "tiwen111" + url, Toast.LENGTH_SHORT).show();
        boolean noId = TextUtils.isEmpty(image);
        boolean noContent = TextUtils.isEmpty(url);
        boolean nullAll = noId || noContent;
        if (nullAll) {
            return;
        }
        try {
            if (!ViewHelper.isRapidTap400()) {
                if (sharePopup == null) {
                    buildShareItems();
                    int shareType = 0;
                    sharePopup = new ShareDialog(this, shareType, shareItems);
                    sharePopup.showDialog();
                    sharePopup.setListener(new ShareActionCallback(this, image, url));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFilterChanged(String where, String userId, String otherLevel, String type) {
        String where1 = where;
        if (ViewHelper.isRapidTap1000()) {
            return;
        }
        boolean fromName = ViewHelper.isEqualNonEmpty("name", where1);
        if (fromName) {
            openUserProfile(otherLevel, userId);
        } else {
            boolean fromTopic = ViewHelper.isEqualNonEmpty("topic", where1);
            if (fromTopic) {
                boolean notEmpty = !TextUtils.isEmpty(type);
                String topicId = type;
                if (notEmpty && type.contains("topic_")) {
                    int index = "topic_".length();
                    topicId = type.substring(index);
                }
                Toast.makeText(this, "type" + type + "id" + topicId, Toast.LENGTH_SHORT).show();
                openTopicComments(-1, topicId);
            }
        }
    }

    @Override
    public void onToggleChanged(boolean isOpen) {
        if (isOpen) {
            showHintFadeIn();
        } else {
            hideHintFadeOut();
        }
    }

    @Override
    public void onTabChanged(int position) {
        if (position == 20) {
            loadMoreGuangjie();
        } else if (position == 21) {
            loadMoreBrand();
        } else if (position == 40) {
            loadMoreDaren();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: readScreenSizes fills the sizes the layout needs, and
        // readIntentExtras fills userLevel, which initViews parses into userType.
        super.onCreate(savedInstanceState);
        readScreenSizes();
        rootLayout = new FrameLayout(this);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setBackgroundColor(Color.WHITE);
        rootLayout.setLayoutParams(params1);
        setContentView(rootLayout);
        readIntentExtras();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Drops the reference to the share snapshot so it is not kept after the screen is
        // destroyed.
        boolean bitmapOK = shareBitmap != null;
        if (bitmapOK) {
            shareBitmap = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is checked; when handleBackPressed used it to close the info panel,
        // the event stops here, and every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean boo = handleBackPressed();
            if (boo) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
