/*
 * Shows a list of club topics under a swipeable banner header, with a title bar, a search icon and
 * a draggable ask button laid over it. Background runnables parse server data into pendingItems
 * and post numbered messages to MessageHandler. On the handler's thread, MessageHandler merges
 * those items into items and the adapter, resizes the banner, shows toasts and updates the list's
 * loading state. Listener objects built in bindListeners call back into the package-private
 * methods to toggle follows and favourites or open other screens. initSizes must run before
 * onViewCreated lays out views, and results for requests 600 and 500 return through
 * onActivityResult to update one item or reload the list.
 */
package com.pelneria.yida.fashionclub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.AdvPagerAdapter;
import com.pelneria.yida.adapters.FashionClubAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.AdvModel;
import com.pelneria.yida.models.FashionClubItemModel;
import com.pelneria.yida.models.OtherInfoModel;
import com.pelneria.yida.myactivitys.CreateMatchActivity;
import com.pelneria.yida.myactivitys.FashClubAlbumActivity;
import com.pelneria.yida.myactivitys.FashClubCmmtActivity;
import com.pelneria.yida.myactivitys.FashClubSearchActivity;
import com.pelneria.yida.myactivitys.FashionClubVoteActivity;
import com.pelneria.yida.myactivitys.NewMatchDressDetailActivity;
import com.pelneria.yida.myactivitys.NewOtherBoxActivity;
import com.pelneria.yida.myactivitys.OtherBoxActivity;
import com.pelneria.yida.myactivitys.ShowBigPicActivity;
import com.pelneria.yida.util.FashionClubParser;
import com.pelneria.yida.util.IntentNavigator;
import com.pelneria.yida.util.SystemUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.BuyMoveLayout;
import com.pelneria.yida.widgets.FashClubItemTitleLayout;
import com.pelneria.yida.widgets.MyListView;

import io.rong.imkit.RongIM;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FashionClubFragment extends BaseFragment {
    private RelativeLayout rootLayout;
    private int screenWidth ;
    private int screenHeight ;
    /**
     * Filled by initSizes. statusBarHeight stays 0 unless BaseApplication.debugMode is set, so
     * every top offset below includes a status bar only in that mode.
     */
    private int statusBarHeight ;
    private int headerHeight;
    private int margin;
    private ViewGroup.LayoutParams layoutParams;
    private ViewPager bannerPager;
    private AdvPagerAdapter bannerAdapter;
    private ImageView searchIcon;
    private TextView titleText;
    private TextView friendsText;
    private BuyMoveLayout buyMoveLayout;
    private ImageView publishIcon;
    private int searchIconSize;
    private int searchIconLeft;
    private int searchIconTop;
    private int titleHeight;
    private int publishIconSize;
    private int publishIconMargin;
    private int publishIconTop;
    /**
     * Set to 16% of the screen width in initSizes, for example 172 px on a 1080 px screen.
     */
    int buyButtonSize;
    FashClubItemTitleLayout titleLayout;
    MyListView listView;
    FashionClubAdapter adapter;
    List<FashionClubItemModel> items = new ArrayList<FashionClubItemModel>();
    /**
     * Background parsing fills pendingItems; refreshItems copies it into items on the handler's
     * thread, so the adapter only ever sees items.
     */
    private List<FashionClubItemModel> pendingItems = new ArrayList<FashionClubItemModel>();
    List<AdvModel> advModels = new ArrayList<AdvModel>();
    /**
     * Created during field initialisation, so it binds to the looper of the thread that constructs
     * the fragment.
     */
    MessageHandler messageHandler = new MessageHandler(this);
    int currentPosition = -1;
    boolean isLoadingBanners;
    boolean isLoadingFashion;
    /**
     * These flags are only read here, as guards that stop a second load thread from starting.
     */
    boolean isRefreshing;
    OtherInfoModel userInfo;

   //根据userInfo 设置 按钮文字
    private void updateBuyButtonText() {
        // Only a user_task_publish_topic of "1" drops the "+30" prefix. A null userInfo or any
        // other value shows the prefixed label.
        if(userInfo!=null){
           if(ViewHelper.isEqualNonEmpty(userInfo.getUser_task_publish_topic(),"1")){
                buyMoveLayout.setBuyTv("我有\n问题");
           }else{
                buyMoveLayout.setBuyTv( "+30\n我有问题");
            }
        }else {
            buyMoveLayout.setBuyTv( "+30\n我有问题");
        }
    }

    //设置refreshing停止
    private void finishRefreshing(int refreshCount) {
        // Reached through message 1001063. It does nothing while listView is still null.
        if(listView!=null) listView.finishRefresh();
    }

    //刷新items
    private void refreshItems(int catId,int pageIndex) {
        // A pageIndex of -1 replaces the whole list with the newly parsed page.
        if (pageIndex == -1) {
            items.clear();
            items.addAll(pendingItems);
            adapter.setItems(items);
        } else{
            // Otherwise pageIndex must equal the current item count: with 20 items, a page posted
            // with 20 is appended, while a stale page posted with 10 is dropped.
            if (pageIndex == items.size()) {
                items.addAll(pendingItems);
                adapter.setItems(items);
            }
        }
    }

    void openCommentActivity(int index,FashionClubItemModel fm) {
        // A null model sends a null topic_id instead of failing.
        String topic_id = fm!=null ? fm.getId() : null;
        Intent intent = new Intent(getActivity(),FashClubCmmtActivity.class);
        intent.putExtra("topic_id", topic_id);
        intent.putExtra("from_position", index);
        // Request code 601 starts the comment screen for a result.
        startActivityForResult(intent, 601);
    }
    void toggleAttention(View view,int index){
        try {
            String userId;
            String attentionValue;
            String countStr;
            // The model is changed before requestAttention's thread runs, so the list shows the
            // new state at once. An index at or past the end does nothing.
            if (index < items.size()) {
                FashionClubItemModel itemModel = items.get(index);
                if (itemModel != null) {
                    userId = itemModel.getId();
                    // Example: att_count "5" with self_att "0" becomes "6" and "1", and "1" is
                    // sent. Any other self_att value takes the decrement branch.
                    int  attentionCount = SystemUtils.parseIntSafe(itemModel.getAtt_count());
                    if (ViewHelper.isEqualNonEmpty("0",
                            itemModel.getSelf_att())){
                        attentionValue = "1";
                        attentionCount++;
                        countStr = ""+attentionCount;
                        itemModel.setAtt_count(countStr);
                        itemModel.setSelf_att(attentionValue);
                        requestAttention(userId, attentionValue);

                    } else {
                        attentionValue = "0";
                        attentionCount--;
                        // Clamped so that a count of "0" or an unparsable count never goes
                        // negative.
                        if (attentionCount<0) attentionCount =0;
                        countStr = ""+attentionCount;
                        itemModel.setAtt_count(countStr);
                        itemModel.setSelf_att(attentionValue);
                        requestAttention(userId, attentionValue);
                    }

                    // Only the tapped TextView is redrawn with the new text; the adapter is not
                    // notified.
                    if(view!=null&&view instanceof TextView){
                        TextView tv= (TextView)view;
                        adapter.setFollowText(tv, attentionValue, attentionCount);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a negative index, is printed and swallowed.
            e.printStackTrace();
        }
    }

    /**
     * Callable from any thread; message 1001021 makes MessageHandler call showToast on its own
     * thread.
     */
    void sendToastMessage(String message) {
        Message msg = Message.obtain();
        msg.obj = message;
        msg.what = 1001021;
        messageHandler.sendMessage(msg);
    }

    void loadTopics(boolean clearPrevious,boolean isRefresh) {
        // No new load starts while isRefreshing is set. pendingItems is emptied first, so the task
        // fills a fresh buffer.
        if (!isRefreshing) {
            pendingItems.clear();
            new Thread(new FashionClubLoadTask(FashionClubFragment.this,isRefresh)).start();
        }
    }

    boolean parseTopics(String json, int position,int pageIndex) {
        FashionClubItemModel itemModel;
        List<FashionClubItemModel> models;
        // An empty or null reply returns false without posting anything.
        if (!TextUtils.isEmpty(json)) {
            try {
                models = FashionClubParser.parseItemList(json);
                if (models.size() > 0) {
                    for (int i = 0; i < models.size(); i++) {
                        itemModel = models.get(i);
                        // Null entries from the parser are skipped.
                        if (itemModel != null) {
                            pendingItems.add(itemModel);
                        }
                    }
                    Message msg = Message.obtain();
                    msg.arg1 = 12;
                    // arg2 carries pageIndex, which refreshItems compares against items.size().
                    msg.arg2 = pageIndex;
                    msg.what = 1001032;
                    messageHandler.sendMessage(msg);
                    // Returns true only when at least one model was parsed.
                    return true;
                } else {
                    // An empty first page posts a refresh with no pending topics, so refreshItems
                    // empties the list on the main thread instead of keeping old topics.
                    if (position == 0) {
                        pendingItems.clear();
                        Message msg = Message.obtain();
                        msg.arg1 = 12;//catagoryid
                        msg.arg2 = pageIndex;
                        msg.what = 1001032;
                        messageHandler.sendMessage(msg);
                    }
                }
            } catch (Exception e) {
                // Parse errors are printed and end in a false return with no refresh posted.
                e.printStackTrace();
            }
        }
        return false;
    }

    private void updateBanner() {
        // The banner is half as tall as it is wide, for example 540 px on a 1080 px screen.
        int adHeight =  (int)(screenWidth * 0.5f);
        // The header's own params are kept, so the list still sees it as a header and never hands it to the adapter as a row.
        AbsListView.LayoutParams advLP = (AbsListView.LayoutParams) bannerPager.getLayoutParams();
        advLP.height = adHeight;
        bannerPager.setLayoutParams(advLP);
        // Reached through message 1001002 once advModels has been filled.
        bannerAdapter.setAdvList(advModels);
    }

	private void startRefreshing(int refreshCount) {

		// Calls MyListView.onLoadComplete. It is reached through message 1001064 and does nothing
		// before listView is found.
		if(listView!=null) listView.onLoadComplete();
	}

    void openVoteActivity(int itemNum,  FashionClubItemModel itemModel) {
        Intent voteIntent = new Intent(getActivity(), FashionClubVoteActivity.class);
        voteIntent.putExtra("num", itemNum);
        voteIntent.putExtra("fcim", itemModel);
        // Request code 600 hands the edited model back to onActivityResult.
        startActivityForResult(voteIntent, 600);
    }

    void showToast(String msg) {

        // Uses the application context, so getActivity() must be non-null; MessageHandler checks
        // this before calling.
        Toast toast=Toast.makeText(getActivity().getApplicationContext(),msg,Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    void openBigPicture(String smallUrl,String bigUrl) {
        Intent showBigPicIntent = new Intent(getActivity(), ShowBigPicActivity.class);
        showBigPicIntent.putExtra("ourl", smallUrl);
        showBigPicIntent.putExtra("ourl", bigUrl);
        startActivity(showBigPicIntent);
        // Zero animation resources turn off the transition into the picture screen.
        getActivity().overridePendingTransition(0, 0);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent intent) {
        int index;
        // After a vote, the item at position "num" (0 if missing) is replaced by the returned
        // model, and the comment screen then opens for it.
        if(requestCode == 600){
            if (resultCode == 200&&intent!=null) {
                index = intent.getIntExtra("num",0);
                FashionClubItemModel fcm= (FashionClubItemModel)intent.getSerializableExtra("fcim");
                //把item提取出来  更新界面
                if(fcm!=null&&items!=null&&items.size()>0&&index<items.size()){
					items.set(index,fcm);
					adapter.notifyDataSetChanged();
                    openCommentActivity( index,fcm);
                }
            }

        } else if(requestCode == 500) {
            // A result of 200 from the album or create-match screens reloads the topics as a
            // refresh.
            if (resultCode == 200) {
            	if(!isRefreshing){
            		  loadTopics(false,true);
            	}
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    private void initSizes() {
        screenWidth = BaseApplication.screenPixelWidth;
        statusBarHeight=0;
        // Debug mode uses the total screen height and offsets content by BaseApplication.dpiValue;
        // otherwise the status bar offset stays 0.
        if(BaseApplication.debugMode){
            screenHeight= BaseApplication.totalScreenHeight;
            statusBarHeight=BaseApplication.dpiValue;
        }else{
            screenHeight= BaseApplication.screenHeightPx;
        }
        headerHeight = BaseApplication.gridGap;//标题部分高
        margin = BaseApplication.spacing;//屏幕左右空隙
        buyButtonSize = (int)(screenWidth * 0.16);

        // Example with screenWidth 1080, headerHeight 100 and margin 10: the icon is 80 px, its
        // left is 1080-80-20 = 980, and its top is (100-80)/2 = 10 plus the status bar.
        searchIconSize = (int)(headerHeight * 0.8f);
        searchIconLeft = screenWidth - searchIconSize - margin*2;
        searchIconTop = ((headerHeight - searchIconSize)/2)+statusBarHeight;


        titleHeight = headerHeight;
        publishIconMargin = margin;
        // With the same numbers, the publish icon top is 125+10 = 135 and its size is 100+50 =
        // 150.
        publishIconTop = (int)(headerHeight * 1.25)+margin ;
        publishIconSize = headerHeight + headerHeight/2;
    }

    private void scrollBannerTo(int position) {
        try {
            if (advModels != null) {
                if (advModels.size() > 0) {
                    int itemNum = advModels.size();

                    // Positions wrap around the banner count: 7 with 3 banners shows banner 1. A
                    // position of 0 or less never scrolls.
                    if (position > 0 && itemNum > 0) {
                        position = position % itemNum;
                        if (bannerPager != null) {
                            bannerPager.setCurrentItem(position, true);
                        }
                    }


                }
            }
        } catch (Exception e) {
            // Any failure while scrolling is printed and ignored.
            e.printStackTrace();

        }
    }




    void openOtherBox(String otherId) {
        Intent intent = new Intent(getActivity(),OtherBoxActivity.class);
        intent.putExtra("url", otherId);
        getActivity().startActivity(intent);
    }

    final void openUserBox(String userType, String userId) {
        // Nothing opens unless both the user type and the id are non-empty.
        if (!TextUtils.isEmpty(userType) && !TextUtils.isEmpty(userId)) {
            Intent intent = new Intent(getActivity(), NewOtherBoxActivity.class);
            intent.putExtra("from", "HomeFragment");
            intent.putExtra("userId", userId);
            intent.putExtra("level", userType);
            startActivity(intent);
        }
    }

    private void layoutViews() {
        // The root content area is the screen height minus the status bar and title, and starts
        // just below them.
        ViewHelper.setRelativeSizeAndMargins(rootLayout, screenWidth, screenHeight- statusBarHeight-headerHeight,
                10000,statusBarHeight+headerHeight);

        ViewHelper.setRelativeSizeAndMargins(searchIcon,searchIconSize,searchIconSize,searchIconLeft,searchIconTop);

        ViewHelper.setRelativeSizeAndMargins(titleText,screenWidth,titleHeight,10000,statusBarHeight);
        ViewHelper.setRelativeSizeAndMargins(friendsText,RelativeLayout.LayoutParams.MATCH_PARENT,titleHeight,margin*2,statusBarHeight);
        // The publish icon is still sized and placed even though onViewCreated hides it.
        ViewHelper.setRelativeLayoutSize(publishIcon,publishIconSize,publishIconSize);
        ViewHelper.setRelativeMargins(publishIcon, 10000, 10000, publishIconMargin, publishIconTop);
    }

    void toggleFavorite(int index) {
        FashionClubItemModel imodel;
        String currentFavore;
        String myFavore;
        int favoreValue;
        // Only the local model changes here; the list redraws through notifyDataSetChanged.
        // Example: "3" with self_favore "0" becomes "4" and "1".
        if (index < items.size()) {
            imodel = items.get(index);
            if (imodel != null) {
                currentFavore = imodel.getFavore_count();
                myFavore = imodel.getSelf_favore();

                favoreValue = SystemUtils.parseIntSafe(currentFavore);

                if(ViewHelper.isEqualNonEmpty("0",myFavore)){
                    favoreValue++;
                    currentFavore = ""+favoreValue;
                    imodel.setFavore_count(currentFavore);
                    imodel.setSelf_favore("1");
                }else{
                    favoreValue--;
                    // A count of "0" being un-favourited stays at 0.
                    if(favoreValue<0) favoreValue = 0;

                    currentFavore = ""+favoreValue;
                    imodel.setFavore_count(currentFavore);
                    imodel.setSelf_favore("0");
                }
                Log.i("msg","st"+items.get(index).toString());
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void requestAttention(String userId, String myAttention) {
        // Each toggle starts its own thread running FollowTask with the item id and the new state.
        new Thread(new FollowTask(FashionClubFragment.this,userId,myAttention)).start();
    }

    //------------------------一些判断的公用方法-----------------------------------------

    boolean isCommentAction(String action) {
        // True only for a non-empty action that starts with "fccomment_".
        return  !TextUtils.isEmpty(action) &&
                action.startsWith("fccomment_");
    }
    private void bindListeners() {
        // Every listener receives this fragment and calls back into its package-private methods,
        // so adapter and bannerAdapter must exist before this runs.
        friendsText.setOnClickListener(new ActivityClickListener(FashionClubFragment.this));
        buyMoveLayout.setBuyMoveLayoutListener(new BuyMoveCallbackImpl(FashionClubFragment.this));
        publishIcon.setOnClickListener(new FashionClubClickListener(FashionClubFragment.this));
        listView.setOnRefreshListener(new MyListViewScrollListener(FashionClubFragment.this));
        adapter.setActionListener(new ItemActionListener(FashionClubFragment.this));
        searchIcon.setOnClickListener(new RefreshClickListener(FashionClubFragment.this));
        bannerAdapter.setOnAdvClickListener(new AdvClickListener2(FashionClubFragment.this));
    }

    final void openMatchDetail(String matchId) {
        Intent intent = new Intent(getActivity(), NewMatchDressDetailActivity.class);
        intent.putExtra("flag", "HomeFragment");
        intent.putExtra("id", matchId);
        startActivity(intent);
    }

    final void openSearch() {
        Intent intent = new Intent(getActivity(), FashClubSearchActivity.class);
        startActivity(intent);
    }

    private void loadBanners() {
        // Starts LoadAdvTask only while isLoadingBanners is false.
        if(!isLoadingBanners){
            new Thread(new LoadAdvTask(FashionClubFragment.this)).start();
        }

    }
    private void loadFashionList() {
        if(!isLoadingFashion){
            // Starts LoadOtherInfoTask only while isLoadingFashion is false.
            new Thread(new LoadOtherInfoTask(FashionClubFragment.this)).start();
        }
    }
    public void initRongChat(Context context) {
        // Opens the conversation list only when the RongIM instance exists; otherwise it just
        // logs.
        if (RongIM.getInstance() != null) {

            IntentNavigator.startConversationListForDisActivity(context);
        } else {
            Log.i("msg","RongIM.getInstance() == null");
        }
    }
    public void openAlbum(String people,String callback) {

        Intent intent = new Intent(getActivity(), FashClubAlbumActivity.class);
        intent.putExtra("from",people);
        intent.putExtra("topage","pub");
        intent.putExtra("all",callback);
        intent.putExtra("place",0);
        // Request code 500 makes onActivityResult reload the list after a successful publish.
        startActivityForResult(intent, 500);
    }
    public void openCreateMatch(String from,String needType, String callback) {
        // Does nothing when the fragment has no activity.
        if(getActivity()!=null){
            Intent intent = new Intent(getActivity(), CreateMatchActivity.class);
            intent.putExtra("from", from);
            intent.putExtra("topage", "pub");
            intent.putExtra("needType", needType);
            intent.putExtra("place", 0);
            intent.putExtra("all",callback);
            startActivityForResult(intent, 500);
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Holds the fragment only weakly, so queued messages do not keep a destroyed fragment in
     * memory.
     */
    static class MessageHandler extends Handler {
        WeakReference<FashionClubFragment> fragmentRef;

        MessageHandler(FashionClubFragment fragment) {
            fragmentRef = new WeakReference<FashionClubFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            FashionClubFragment fragment = fragmentRef.get();
            // Messages are dropped when the fragment has been collected or detached, or has no
            // activity, so views are never touched after that point.
            if (fragment != null && !fragment.isDetached() && fragment.getActivity() != null) {
                switch (msg.what) {
                    case 1001032:
                        fragment.refreshItems(msg.arg1, msg.arg2);
                        break;
                    case 1001046:
                        fragment.scrollBannerTo(msg.arg1);
                        break;
                    case 1001002:
                        fragment.updateBanner();
                        break;
                    case 1001021:
                        fragment.showToast((String)msg.obj);
                        break;
                    case 1001054:
                        fragment.updateBuyButtonText();
                        break;
                    case 1001064:
                        fragment.startRefreshing(msg.arg1);
                        break;
                    case 1001063:
                        fragment.finishRefreshing(msg.arg1);
                        break;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent drops the XML root's layout params, which is why
        // MATCH_PARENT params are set below.
        RelativeLayout rl = (RelativeLayout)inflater.inflate(
                R.layout.fashionclub_fragment_layout, null);

        // Sizes are computed here so that onViewCreated and layoutViews can use them.
        initSizes();
        layoutParams =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rl.setLayoutParams(layoutParams);
        return rl;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // When the fragment is shown again, the refresh indicator starts unless one is already
        // running, and the list data is reloaded.
        if(!hidden){
                    try {
                        if(!isRefreshing){
                            listView.startRefreshing();
                        }

                        loadFashionList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

        }
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the same data as onHiddenChanged does.
        loadFashionList();
    }



    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        rootLayout = (RelativeLayout)view.findViewById(R.id.rl_root_fcf_id);
        listView = (MyListView)view.findViewById(R.id.mlv_fcf_id);

        bannerPager = new ViewPager(getActivity()); //设置幻灯片的高度
        // The banner starts 1 px tall, so the header takes almost no space until updateBanner
        // resizes it.
        AbsListView.LayoutParams advLP = new AbsListView.LayoutParams(screenWidth, 1);
        bannerPager.setLayoutParams(advLP);
        bannerAdapter = new AdvPagerAdapter(getActivity());
        bannerPager.setAdapter(bannerAdapter);
        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(bannerPager);

        adapter = new FashionClubAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setDivider(null);//底部分割线
        listView.setDividerHeight(0);
        titleLayout = (FashClubItemTitleLayout)view.findViewById(R.id.rl_over_fcf_id);

        searchIcon = (ImageView)view.findViewById(R.id.iv_search_fcf_id);
        titleText = (TextView) view.findViewById(R.id.tv_title_fcf_id);
        ViewHelper.setSubtitleTextSize(titleText);

        friendsText = (TextView) view.findViewById(R.id.tv_penyou_fcf_id);
        ViewHelper.setDefaultTextSize(friendsText);

        publishIcon = (ImageView)view.findViewById(R.id.iv_fabiao_fcf_id);
        publishIcon.setVisibility(View.GONE);
        // Example: screenHeight 1920, no status bar and headerHeight 100 give 1920-100-125 = 1695
        // px for the ask button's area.
        int buyHeight = screenHeight - statusBarHeight -headerHeight-(int)(headerHeight * 1.25);
        buyMoveLayout = new BuyMoveLayout(getActivity(), true, screenWidth,  buyHeight, 0, "我有\n问题", 0);
        RelativeLayout.LayoutParams blp = new RelativeLayout.LayoutParams(screenWidth, buyHeight);
        blp.topMargin=0;
        buyMoveLayout.setLayoutParams(blp);
        // The ask button's layer is added to rootLayout, over the list.
        rootLayout.addView(buyMoveLayout);


        // Layout and listeners need every view found above, so they come after all the lookups.
        layoutViews();
        bindListeners();
            // The first load shows the refresh indicator and fetches banners as soon as the view
            // exists.
            listView.startRefreshing(); // 默认是需要加载
            loadBanners();

        super.onViewCreated(view, savedInstanceState);
    }



}
