/*
 * Runs a home screen that pages through item cards in a horizontal pager, with a search and filter
 * bar above it and share, detail and publish actions for each card. The search criteria live in
 * the shared BaseApplication.askCard: applyFilter normalizes them, and reloadCards or loadCards
 * turn them plus pageIndex into a key that stops duplicate page requests before the work goes to
 * background tasks. Those tasks and the image preloader reach the UI thread only through
 * MainHandler message codes, which hide the spinner, rebuild or extend the pager, and show toasts.
 * initSizes computes all sizes once, and they must exist before onViewCreated builds the views.
 */
package com.pelneria.yida.fashionclub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelneria.myrecyclerview.LinearLayoutManager;
import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.AskForCardModel;
import com.pelneria.yida.models.CardModel;
import com.pelneria.yida.models.FashClubPicSeletedModel;
import com.pelneria.yida.models.FashionClubItemCmmtPicModel;
import com.pelneria.yida.models.ShareLayoutModel;
import com.pelneria.yida.myactivitys.FashClubPublishActivity;
import com.pelneria.yida.myactivitys.NewHomeSelectForMatchActivity;
import com.pelneria.yida.myactivitys.NewNewMatchDressDetailActivity;
import com.pelneria.yida.myactivitys.NewOtherBoxActivity;
import com.pelneria.yida.myactivitys.WeiBoViewActivity;
import com.pelneria.yida.util.MsgUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.BuyMoveLayout;
import com.pelneria.yida.widgets.ClearEditText;
import com.pelneria.yida.widgets.HomeCardBtmBtnGroup;
import com.pelneria.yida.widgets.MyStackItemView;
import com.pelneria.yida.widgets.MyTextViewWithCircleBound;
import com.pelneria.yida.widgets.RecyclerViewForPager;
import com.pelneria.yida.widgets.ShareDialog;
import com.pelneria.yida.widgets.ShareDialog5;
import com.pelneria.yida.widgets.WxShareHelper;
import com.pelneria.yida.widgets.ZhugeTracker;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.melnevan.deepshare.DeepShare;
import com.galmera.siglematchcontrolview.BitmapHelp;
import com.galmera.siglematchcontrolview.SigleMatchFrameLayout;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class HomeCardFragment extends BaseFragment implements View.OnClickListener,SensorEventListener,View.OnTouchListener{

	/**
	 * Snapshot of the page currently shown. currentCard fills it as a side effect, and the share
	 * methods read it right after calling currentCard.
	 */
	private Bitmap shareBitmap;
	private RelativeLayout bottomContainer;
	private HomeCardBtmBtnGroup bottomBtnGroup;
	private BuyMoveLayout buyLayout;
	private ImageView menuButton;
	private FrameLayout menuFrame;
	private FrameLayout cardFrame;
	private RelativeLayout selectMatchLayout;
	private View menuBg;
	private LinearLayout selectedMenuLayout;
	private LinearLayout menuContent;
	private TextView changheText, pinleiText, pinpaiText;
	private View menuLine;
	private ImageView menuIcon;
	private MyTextViewWithCircleBound tagText;
	private TextView brandText;
	private TextView titleText;
	private TextView saveButton;
	private RelativeLayout titleLayout;
	private RelativeLayout titleOutLayout;
	private ImageView titleImage;
	private ImageView prestrainImage;
	private ViewGroup.LayoutParams layoutParams;
	private RecyclerViewForPager cardPager;
	private RelativeLayout filterBar;
	private RelativeLayout loadingLayout;
	private ImageView loadingBack, loadingFront;
	private RotateAnimation rotateAnim;
	ClearEditText searchEdit;
	private TextView filterBtn, cancelBtn;
	/**
	 * Polling thread running PreloadPollTask. onPause and hiding set it to null so that
	 * createThread builds a fresh one, because a Thread object can be started only once.
	 */
	private Thread reloadThread;

	private SensorManager sensorManager;
	/**
	 * Last accelerometer readings. onSensorChanged writes them while the listener registered in
	 * onResume is active.
	 */
	private float sensorX = 0;
	private float sensorY = 0;
	private float sensorZ = 0;

	private String weiboToken;
	private String weiboSecret;
	/**
	 * Bound to the looper of the thread that constructs the fragment. Worker tasks post their
	 * results here instead of touching views themselves.
	 */
	MainHandler uiHandler = new MainHandler(this);

	/**
	 * True while the fragment is on screen. onResume, onViewCreated and showing set it; onPause
	 * and hiding clear it.
	 */
	boolean resumed;
	/**
	 * Re-entrancy guard for prestrainNextImage, reset in that method's finally block.
	 */
	private boolean prestraining;
	/**
	 * Goes true when a preload starts and back to false when message 1001046 arrives with arg1
	 * equal to 1 (or on a bad entry or exception), so images preload one at a time.
	 */
	boolean prestrainBusy;
	private boolean reloadDisabled;
	/**
	 * Wall-clock time of the last onPause. It is 0 until the first pause, so the first onResume
	 * sees a very large interval.
	 */
	private long pauseTime;

	/**
	 * Preload work that prestrainNextImage takes from the front. A Vector, so each single add, get
	 * or remove call from a worker thread or the UI thread is synchronized.
	 */
	Vector<String> prestrainQueue = new Vector<String>();
	/**
	 * Cards handed to the pager, always refilled as a copy of pendingCards; pendingCards is the
	 * list the loads fill, and cardList is the list the UI shows.
	 */
	Vector<CardModel> cardList = new Vector<CardModel>();
	Vector<CardModel> pendingCards = new Vector<CardModel>();
	ShareDialog sharePopup;
	ShareDialog5 matchSharePopup;
	private List<ShareLayoutModel> shareItems = new ArrayList<ShareLayoutModel>();
	/**
	 * Page number appended to the request key. applyNewFilter and reloadOnFaceChange reset it to
	 * 0.
	 */
	int pageIndex;

	/**
	 * Keys of the last page requested by loadCards and by reloadCards. A request whose key equals
	 * the stored one is skipped, so both keys are set to null to force the next request through.
	 */
	String lastLoadKey;
	String currentLoadKey = null;
	boolean sharing;
	int textSize;

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	private BitmapUtils bitmapUtils;
	Activity hostActivity;
	private int screenWidth;
	private int screenHeight;
	private int cardWidth;
	private int cardHeight;
	private int sideMargin;
	private int iconSize;
	private int expandedIconSize;
	private int iconGap;
	private int smallGap;
	private int textGap;
	private int topOffset;
	private int menuHeight;
	private int menuItemHeight;
	private int menuMarginH;
	private int menuMarginTop;
	private int menuItemWidth;
	private int menuIconSize;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Picture picker result. Only the first selected picture is used: its image id becomes the
		// item id of a bare CardModel passed to openCardItem.
		if (requestCode == 601) {
			if (resultCode == 200) {
				if (data != null) {
					try {
						FashClubPicSeletedModel model = (FashClubPicSeletedModel) data
								.getSerializableExtra("selected");
						if (model != null) {
							List<FashionClubItemCmmtPicModel> selList = model
									.getSelectedList();
							if (selList != null && selList.size() > 0) {
								FashionClubItemCmmtPicModel fcpicModel = selList
										.get(0);
								if (fcpicModel != null) {
									CardModel cm = new CardModel();
									cm.setItem_id(fcpicModel.getImage_id());
									openCardItem(cm);
								}
							}

						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} else if (requestCode == 602) {
			if (resultCode == 200) {
				if (data != null) {
					try {
						String from = data.getStringExtra("from");
						String selectedName = data
								.getStringExtra("selectedName");
						AskForCardModel card = new AskForCardModel();
						// The "from" extra decides which single criterion the picked name fills.
						// An unknown value leaves every criterion empty, which applyFilter treats
						// as a reset.
						if (ViewHelper.isEqualNonEmpty(from, "catagory")) {
							card.setCatagory(selectedName);
						} else if (ViewHelper.isEqualNonEmpty(from, "scene")) {
							card.setScene(selectedName);
						} else if (ViewHelper.isEqualNonEmpty(from, "channel")) {
							card.setChannel(selectedName);
						} else if (ViewHelper.isEqualNonEmpty(from, "body")) {
							card.setBody(selectedName);
						}
						// Copying the current filter means only the criterion differs, so
						// applyNewFilter's equality test can detect a repeated pick. A null global
						// model throws here, and the catch logs it.
						card.setFilter(BaseApplication.askCard.getFilter());
						applyNewFilter(card, true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} else if (requestCode == 660) {
			// Result of openSelectMatch. Category wins over scene, then style, then body; only the
			// first non-empty extra becomes the criterion.
			try {
				if (resultCode == 200) {
					if (data != null) {
						data.getStringExtra("htype");
						String hscene = data.getStringExtra("hscene");
						String hbody = data.getStringExtra("hbody");
						String hstyle = data.getStringExtra("hstyle");
						String hcategory = data.getStringExtra("hcategory");
						data.getStringExtra("hsource");
						AskForCardModel card = new AskForCardModel();
						if (!TextUtils.isEmpty(hcategory)) {
							card.setCatagory(hcategory);
						} else if (!TextUtils.isEmpty(hscene)) {
							card.setScene(hscene);
						} else if (!TextUtils.isEmpty(hstyle)) {
							card.setStyle(hstyle);
						} else if (!TextUtils.isEmpty(hbody)) {
							card.setBody(hbody);
						}
						card.setFilter(BaseApplication.askCard.getFilter());
						applyNewFilter(card, true);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept because initSizes, run from onCreateView, passes it to BitmapHelp, and the views
		// built later use it as their context.
		this.hostActivity = activity;
	}

	/**
	 * Applies new criteria and restarts paging from the first page. When card's toString equals
	 * the global model's, nothing happens, so picking the same option again does not reload.
	 * Otherwise applyFilter writes the normalized criteria into BaseApplication.askCard, the
	 * preload queue and pending cards are dropped, and both request keys are cleared so that
	 * neither reloadCards nor loadCards treats the next request as a duplicate.
	 */
	public void applyNewFilter(AskForCardModel card, boolean searchPure) {
		if (card != null) {
			try {
				String oldnacm = BaseApplication.askCard.toString();
				String newnacm = card.toString();
				Log.i("msg", "oldnacm" + oldnacm);
				Log.i("msg", "newnacm" + newnacm);
				if (ViewHelper.isEqualNonEmpty(oldnacm, newnacm)) {
					return;
				}
				applyFilter(card);
				pageIndex = 0;
				prestrainQueue.clear();
				pendingCards.clear();
				currentLoadKey = null;
				lastLoadKey = null;
				reloadCards();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Copies the winning criterion from card into the shared BaseApplication.askCard and blanks
	 * the rest. The order is body, keyword, style, category, channel, scene; for example, keyword
	 * "coat" with scene "work" stores only keyword "coat". card may be the global model itself, as
	 * in onViewCreated, but every value is read into locals before any setter runs, so overwriting
	 * it does not change what is read.
	 */
	private void applyFilter(AskForCardModel card) {
		try {
			if (BaseApplication.askCard == null) {
				return;
			}
			if (card != null) {
				String filter = card.getFilter();
				String body = card.getBody();
				String catagory = card.getCatagory();
				String channel = card.getChannel();
				String scene = card.getScene();
				String style = card.getStyle();
				String keyword = card.getKeyword();
				boolean clearKeyword = false;
				Log.i("msg", "acn" + card.toString());
				// Only the first non-empty criterion is kept, the others are cleared
				if (!TextUtils.isEmpty(body)) {
					catagory = "";
					channel = "";
					scene = "";
					keyword = "";
					style = "";
				} else if (!TextUtils.isEmpty(keyword)) {
					body = "";
					catagory = "";
					channel = "";
					scene = "";
					style = "";
				} else if (!TextUtils.isEmpty(style)) {
					body = "";
					catagory = "";
					channel = "";
					scene = "";
					keyword = "";
				} else if (!TextUtils.isEmpty(catagory)) {
					body = "";
					channel = "";
					scene = "";
					keyword = "";
					style = "";
				} else if (!TextUtils.isEmpty(channel)) {
					body = "";
					catagory = "";
					scene = "";
				} else if (!TextUtils.isEmpty(scene)) {
					body = "";
					catagory = "";
					channel = "";
					keyword = "";
					style = "";
				} else {
					body = "";
					catagory = "";
					channel = "";
					scene = "";
					keyword = "";
					style = "";
					clearKeyword = true;
					if (searchEdit != null) {
						searchEdit.setText("");
					}
				}
				// A reset hides the cancel button and widens the search field; any kept criterion
				// shows the cancel button and narrows the field.
				updateSearchVisibility(clearKeyword);
				BaseApplication.askCard.setBody(body);
				BaseApplication.askCard.setCatagory(catagory);
				BaseApplication.askCard.setChannel(channel);
				BaseApplication.askCard.setScene(scene);
				BaseApplication.askCard.setKeyword(keyword);
				BaseApplication.askCard.setStyle(style);
				// An empty filter falls back to the same default label that onViewCreated sets.
				if (TextUtils.isEmpty(filter)) {
					BaseApplication.askCard.setFilter("搭配");
				} else {
					BaseApplication.askCard.setFilter(filter);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds a toast that names the current filter and criterion that gave no cards. Only body,
	 * category, channel and scene are named, in that order; a style or keyword search gets the
	 * short form with no criterion. requestType 0 selects the no-match wording, and any other
	 * value selects the no-more-data wording. The text goes through showToast, so this method can
	 * run on a worker thread.
	 */
	void showNoMatchTip(AskForCardModel card, int requestType) {
		if (card != null) {
			String filter = card.getFilter();
			String body = card.getBody();
			String catagory = card.getCatagory();
			String channel = card.getChannel();
			String scene = card.getScene();
			String item = "";
			String tip = "";
			if (!TextUtils.isEmpty(body)) {
				item = "体型";
				tip = body;
			} else if (!TextUtils.isEmpty(catagory)) {
				item = "品类";
				tip = catagory;
			} else if (!TextUtils.isEmpty(channel)) {
				item = "品牌";
				tip = channel;
			} else if (!TextUtils.isEmpty(scene)) {
				item = "场合";
				tip = scene;
			}
			String item2 = "";
			if (!TextUtils.isEmpty(item)) {
				// With category "T", the text gets the category label and "[T]" on their own lines
				// after the bracketed filter name.
				item2 = "下\n[" + item + "]中的\n[" + tip + "]";
			} else {
				item2 = "下";
			}
			String finalTip = "";
			if (requestType == 0) {
				finalTip = "没有匹配到你在\n[" + filter + "]" + item2 + "的数据，\n换个选项试试吧";
			} else {
				finalTip = "你在\n[" + filter + "]" + item2 + "的数据没有了,\n换个选项试试吧";
			}
			showToast(finalTip);
		}
	}

	/**
	 * Posts text to the UI thread as message 1001021, which MainHandler shows as a long centered
	 * toast. Message.obtain reuses a pooled message.
	 */
	void showToast(String text) {
		Message msg = Message.obtain();
		msg.obj = text;
		msg.what = 1001021;
		uiHandler.sendMessage(msg);
	}

	/**
	 * Builds a fresh pager with its layout manager, page adapter, page scroller and
	 * CardActionListener, then attaches it to cardFrame. refreshCards calls it before every full
	 * reload, so cards from the old pager never stay on screen.
	 */
	protected void setupCardPager() {
		// The previous pager loses its adapter and is removed before a new one is built, so only one pager
		// is ever attached to cardFrame.
		if (cardPager != null) {
			cardPager.setAdapter(null);
			cardFrame.removeViewInLayout(cardPager);
		}
		// The pager spans the screen and gets the side gap (screenWidth - cardWidth) / 2; with
		// widths 1080 and 972 that gap is 54 px. The top margin centers the card vertically, for
		// example (1920 - 1362) / 2 = 279.
		cardPager = new RecyclerViewForPager(hostActivity, (screenWidth - cardWidth) / 2,
				screenWidth, screenHeight);
		FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(screenWidth, cardHeight);
		llp.topMargin = (screenHeight - cardHeight) / 2;
		cardPager.setLayoutParams(llp);
		LinearLayoutManager llm = new LinearLayoutManager(hostActivity);
		llm.setOrientation(0);
		cardPager.setLayoutManager(llm);
		cardPager.setPageAdapter();
		cardFrame.addView(cardPager);
		cardPager.setPageScrollerMethod();
		cardPager.setRecyclerViewForPagerListener(new CardActionListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		RelativeLayout RL = (RelativeLayout) inflater.inflate(
				R.layout.newhomefragmet_layout, null);
		// Must run here, because onViewCreated and every layout helper read the size fields it
		// fills.
		initSizes();
		layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		RL.setLayoutParams(layoutParams);
		return RL;
	}

	@Override
	public void onDestroy() {
		// Dropping the reference lets the captured page bitmap be collected together with the
		// fragment.
		if (shareBitmap != null) {
			shareBitmap = null;
		}
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			resumed = true;
			ensureThreadStarted();
			refreshEditIcon();
			if (!reloadDisabled) {
				reloadOnFaceChange();
			}
		} else {
			resumed = false;
			reloadThread = null;
		}
	}

	@Override
	public void onPause() {
		// Stops the sensor updates and records the time, so that onResume can tell how long the
		// screen was away.
		super.onPause();
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
		resumed = false;
		reloadThread = null;
		pauseTime = System.currentTimeMillis();
	}

	@Override
	public void onResume() {

		ZhugeSDK.a().a(getActivity().getApplicationContext());

		super.onResume();
		resumed = true;
		ensureThreadStarted();
		refreshEditIcon();
		// The interval is in milliseconds. A reload happens only when the fragment is visible,
		// reloads are enabled, and the pause lasted more than 3,000,000 ms, which is 50 minutes.
		// Because pauseTime starts at 0, the first resume always passes the time test.
		long interval = System.currentTimeMillis() - pauseTime;
		Log.i("msg", "home on resume kkkkk" + this.isVisible() + interval + "ceshi" + reloadDisabled);
		if (!reloadDisabled && this.isVisible() && (interval > 3000000)) {
			reloadOnFaceChange();
		}
		// The listener is registered again on each resume, because onPause unregisters it.
		sensorManager = ((SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE));
		if (sensorManager != null) {
			sensorManager.registerListener(this,
					sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_UI);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Only the raw x, y and z values are stored; nothing in this class reacts to them.
		sensorX = event.values[0];
		sensorY = event.values[1];
		sensorZ = event.values[2];
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		loadingLayout = (RelativeLayout) view
				.findViewById(R.id.rl_loading_new_nhomef_id);
		loadingBack = (ImageView) view
				.findViewById(R.id.iv_back_new_nhomef_id);
		loadingBack
				.setImageResource(R.drawable.ivloadingback);
		loadingFront = (ImageView) view
				.findViewById(R.id.iv_front_new_nhomef_id);
		loadingFront
				.setImageResource(R.drawable.ivloadingfront);
		// The spinner images are four icon sizes square, for example 400 px when iconSize is 100.
		ViewHelper.setRelativeLayoutSize(loadingBack, iconSize * 4, iconSize * 4);
		ViewHelper.setRelativeLayoutSize(loadingFront, iconSize * 4, iconSize * 4);
		bottomContainer = (RelativeLayout) view
				.findViewById(R.id.rl_bottom_new_front_nhf_id);
		ViewHelper.setRelativeLayoutSize(bottomContainer, screenWidth, screenHeight);
		bottomBtnGroup = new HomeCardBtmBtnGroup(hostActivity);
		RelativeLayout.LayoutParams btnGroupGp = new RelativeLayout.LayoutParams(
				(int) (screenWidth * 0.85f), iconSize);
		btnGroupGp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		btnGroupGp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The bottom margin is 2.25 icon sizes, for example 100 + 125 = 225 px when iconSize is
		// 100.
		btnGroupGp.bottomMargin = (iconSize + (int) (iconSize * 1.25f));
		bottomBtnGroup.setLayoutParams(btnGroupGp);
		bottomContainer.addView(bottomBtnGroup);
		bottomBtnGroup.setVisibility(View.GONE);
		initBottomViews();
		// 3600 degrees over 12000 ms is ten turns every 12 seconds. A repeat count of -1 is
		// Animation.INFINITE, so the spinner turns until hideLoading cancels it.
		rotateAnim = new RotateAnimation(0f, 3600f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		LinearInterpolator lin = new LinearInterpolator();
		rotateAnim.setInterpolator(lin);
		rotateAnim.setDuration(12000);
		rotateAnim.setRepeatCount(-1);

		cardFrame = (FrameLayout) view.findViewById(R.id.rl_card_nhf_id);
		ViewHelper.setRelativeLayoutSize(cardFrame, screenWidth, screenHeight);

		boolean pre = BaseApplication.debugMode;
		// This 100 by 100 image view is never added to the layout; it only serves as the target
		// that bitmapUtils loads preload images into.
		prestrainImage = new ImageView(getActivity());
		ViewGroup.LayoutParams llp = new ViewGroup.LayoutParams(100, 100);
		prestrainImage.setLayoutParams(llp);
		// Lets children draw outside cardFrame's bounds.
		cardFrame.setClipChildren(false);
		setupCardPager();
		selectMatchLayout = (RelativeLayout) view
				.findViewById(R.id.rl_selectmatch_nhf_id);
		RelativeLayout.LayoutParams selectLp = new RelativeLayout.LayoutParams(
				screenWidth, iconSize * 9);
		if (BaseApplication.debugMode) {
			selectLp.topMargin = iconSize + BaseApplication.dpiValue;
		} else {
			selectLp.topMargin = iconSize;
		}

		selectMatchLayout.setVisibility(View.INVISIBLE);

		menuFrame = (FrameLayout) view
				.findViewById(R.id.fl_selectedMenu_nhomef_id);
		menuBg = view.findViewById(R.id.v_menuBg_nhomef_id);
		selectedMenuLayout = (LinearLayout) view
				.findViewById(R.id.ll_selectedMenu_nhomef_id);
		menuContent = (LinearLayout) view
				.findViewById(R.id.ll_menuContent_nhomef_id);
		changheText = (TextView) view.findViewById(R.id.tv_changhe_nhomef_id);
		pinleiText = (TextView) view.findViewById(R.id.tv_pinlei_nhomef_id);
		pinpaiText = (TextView) view.findViewById(R.id.tv_pinpai_nhomef_id);
		menuLine = view.findViewById(R.id.v_menuLine_nhomef_id);
		menuIcon = (ImageView) view.findViewById(R.id.iv_menuIcon_nhomef_id);
		// 8 is View.GONE and 4 is View.INVISIBLE.
		menuBg.setVisibility(8);
		menuContent.setVisibility(4);
		selectedMenuLayout.setVisibility(4);
		titleLayout = (RelativeLayout) view
				.findViewById(R.id.rl_title_nhf_id);
		menuButton = (ImageView) view
				.findViewById(R.id.iv_menu_title_nhf_id);
		titleText = (TextView) view
				.findViewById(R.id.tv_title_title_nhf_id);
		titleOutLayout = (RelativeLayout) view
				.findViewById(R.id.rl_title_out_nhf_id);
		titleImage = (ImageView) view
				.findViewById(R.id.iv_title_title_nhf_id);
		// The title image is 2.05 by 1/3.6 icon sizes, for example 205 by 27 px when iconSize is
		// 100.
		int tx = (int) (iconSize * 2.05);
		int ty = (int) (iconSize / 3.6);
		ViewHelper.setRelativeLayoutSize(titleImage, tx, ty);
		saveButton = (TextView) view
				.findViewById(R.id.iv_save_title_nhf_id);
		titleLayout.setVisibility(8);
		layoutViews();
		bindClicks();
		// Sets the default filter, then runs the global model through applyFilter so that only one
		// criterion survives before the first request key is built.
		BaseApplication.askCard.setFilter("搭配");
		applyFilter(BaseApplication.askCard);
		BaseApplication.soundEnabled = false;
		// Marked resumed before the first load, because reloadCards also starts the poll thread.
		resumed = true;
		reloadCards();
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Fetches the same criteria again from page 0. It resets the page, the pending cards and both
	 * keys, but unlike applyNewFilter it keeps the criteria and the preload queue.
	 */
	private void reloadOnFaceChange() {
		Log.i("msg", "face change to reload carde");
		BaseApplication.soundEnabled = false;
		pageIndex = 0;
		pendingCards.clear();
		currentLoadKey = null;
		lastLoadKey = null;
		reloadCards();
	}

	/**
	 * Derives every pixel size from BaseApplication values. The card starts at 90% of the screen
	 * width, and its inner area has a 3:4 aspect ratio. With width 1080, spacing 20 and gridGap
	 * 100, the inner width is 972 - 40 = 932 and the inner height is 932 * 4 / 3 = 1242, giving a
	 * card of 972 by 1242 + 20 + 100 = 1362.
	 */
	private void initSizes() {
		screenWidth = BaseApplication.screenPixelWidth;
		topOffset = 0;
		if (BaseApplication.debugMode) {
			screenHeight = BaseApplication.totalScreenHeight;
			topOffset = BaseApplication.dpiValue;
		} else {
			screenHeight = BaseApplication.screenHeightPx;
		}
		sideMargin = BaseApplication.totalScreenHeight;
		this.iconSize = BaseApplication.gridGap;
		iconGap = BaseApplication.listGap;
		smallGap = BaseApplication.spacing;
		textGap = BaseApplication.toolbarHeight;
		bitmapUtils = BitmapHelp.getBitmapUtils(hostActivity);
		expandedIconSize = (int) (iconSize * 1.1);
		menuItemHeight = iconSize;
		menuMarginH = (int) (5.0f * BaseApplication.offsetX);
		menuMarginTop = topOffset;
		// Splits the width minus three margins into four items; with 1080 and a margin of 40 that
		// gives (1080 - 120) / 4 = 240.
		menuItemWidth = (screenWidth - menuMarginH * 3) / 4;
		menuIconSize = iconSize / 2;
		// For example, an item height of 100, a top margin of 0, one divider pixel and an icon of
		// 50 make 151.
		menuHeight = this.menuItemHeight + this.menuMarginTop
				+ 1
				+ this.menuIconSize;
		int tb = 0;
		// Space reserved above the card: spacing plus one and a half grid gaps, for example 20 +
		// 100 + 50 = 170.
		tb = BaseApplication.spacing + BaseApplication.gridGap
				+ BaseApplication.gridGap / 2;
		int bottomHeight = (int) (BaseApplication.gridGap * 1.25f);
		// For example 1920 - 170 - 125 = 1625; a card taller than this gets shrunk below.
		int cardNormalHeight = screenHeight - tb - bottomHeight;
		int tempnewcardWidth = (int) (screenWidth * 0.9f);
		int paddingLeft = BaseApplication.spacing;
		int paddingRight = BaseApplication.spacing;
		int paddingTop = BaseApplication.spacing;
		int paddingBottom = BaseApplication.gridGap;
		int tempnewcardBoarderDiff = paddingLeft + paddingRight;
		int tempnewcardWidthRealContain = tempnewcardWidth
				- tempnewcardBoarderDiff;
		int tempnewcardHeightRealContain = tempnewcardWidthRealContain * 4 / 3;
		cardWidth = tempnewcardWidthRealContain + paddingLeft + paddingRight;
		cardHeight = tempnewcardHeightRealContain + paddingTop + paddingBottom;
		// bottomAdd is 0, so finalAdjustCard and finalExtra are both 0 and the shrink below sets
		// cardHeight to exactly cardNormalHeight.
		int bottomAdd = 0x00;
		int finalAdjustCard = (int) (cardHeight * 0.05f * bottomAdd);
		if (finalAdjustCard < 0) {
			finalAdjustCard = 0;
		}
		// Shrink the card to fit the space between the title bar and the bottom bar
		if (finalAdjustCard + cardHeight > cardNormalHeight) {
			float finalExtra = bottomAdd * 0.05f;
			Log.i("msg", "enh nh" + finalExtra);
			if (finalExtra < 0) {
				finalExtra = 0;
			}
			// For example, with screen height 1500, cardNormalHeight is 1205. The inner width
			// becomes (1205 - 120) * 3 / 4 = 813, and the spare (972 - 853) / 2 = 59 goes to each
			// side, so the card is 971 by 1205.
			cardHeight = (int) (cardNormalHeight / (1.0f + finalExtra));
			int bottomAddOut = (int) (finalExtra * cardHeight);
			tempnewcardWidthRealContain = (cardHeight - paddingTop - paddingBottom) * 3 / 4;
			if (tempnewcardWidth > tempnewcardWidthRealContain
					+ paddingLeft + paddingRight) {
				int extraAdd = (tempnewcardWidth
						- (tempnewcardWidthRealContain + paddingLeft + paddingRight)) / 2;
				// The leftover width is padded equally on both sides, so the card keeps its 90%
				// width while the image area keeps 3:4.
				paddingLeft += extraAdd;
				paddingRight = extraAdd + paddingRight;
			}
			cardWidth = paddingRight + (paddingLeft + tempnewcardWidthRealContain);
		}
	}

	private void layoutViews() {
		// Sizes the title bar and menu views from the fields initSizes filled. Title and save text
		// use offsetY as their pixel size, and the three menu items use offsetX.
		ViewHelper.setRelativeLayoutSize(titleLayout, screenWidth, iconSize);
		// The menu button is 57/75 of an icon size tall, for example 76 px when iconSize is 100.
		ViewHelper.setRelativeLayoutSize(menuButton, iconSize, iconSize * 57
				/ 75);
		menuButton.setPadding(iconSize / 5, iconSize / 5, iconSize / 5,
				iconSize / 5);
		ViewHelper.setRelativeMargins(menuButton, smallGap, 10000, 10000, 10000);
		ViewHelper.setRelativeLayoutSize(titleText, ViewGroup.LayoutParams.MATCH_PARENT,
				iconSize);

		ViewHelper.setRelativeLayoutSize(saveButton, ViewGroup.LayoutParams.MATCH_PARENT,
				iconSize);
		ViewHelper.setRelativeMargins(saveButton, 10000, 10000, 10000, 10000);
		saveButton.setPadding(iconSize / 4, iconSize / 5, smallGap,
				iconSize / 5);
		if (BaseApplication.debugMode) {
			// In debug mode, the title area grows by dpiValue, the same top offset initSizes
			// applies.
			ViewHelper.setRelativeLayoutSize(titleOutLayout, screenWidth,
					iconSize + BaseApplication.dpiValue);
		} else {
			ViewHelper.setRelativeLayoutSize(titleOutLayout, screenWidth,
					iconSize);
		}
		ViewHelper.setFrameSizeAndLeftTop(selectedMenuLayout, screenWidth,
				menuHeight, 10000, 0);
		ViewHelper.setLinearSizeAndMargins(menuContent, screenWidth,
				menuItemHeight, 10000, menuMarginTop);
		ViewHelper.setLinearSizeAndMargins(changheText, menuMarginH,
				menuItemHeight, menuItemWidth, 10000);
		ViewHelper.setLinearSizeAndMargins(pinleiText, menuMarginH,
				menuItemHeight, menuItemWidth, 10000);
		ViewHelper.setLinearSizeAndMargins(pinpaiText, menuMarginH,
				menuItemHeight, menuItemWidth, 10000);

		ViewHelper.setLinearSizeAndMargins(menuIcon, screenWidth, menuIconSize,
				10000, 10000);
		ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetY);
		ViewHelper.setTextSizeValue(saveButton, BaseApplication.offsetY);

		ViewHelper.setTextSizeValue(changheText, BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(pinleiText, BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(pinpaiText, BaseApplication.offsetX);
	}

	/**
	 * Returns the model behind the page currently shown and, as a side effect, captures that page
	 * into shareBitmap. It returns null and leaves shareBitmap unchanged when there is no pager or
	 * no current page.
	 */
	private CardModel currentCard() {
		if (cardPager == null) {
			return null;
		}
		MyStackItemView currentView = cardPager.getCurPageView();
		if (currentView == null) {
			return null;
		}
		CardModel model = currentView.getCm();
		shareBitmap = ViewHelper.captureViewBitmap(currentView);
		return model;
	}

	/**
	 * Full reload, reached through message 1001082. The pager is replaced only when cards arrived,
	 * so an empty result leaves the old pager and its cards in place.
	 */
	private void refreshCards() {
		cardList.clear();
		cardList.addAll(pendingCards);
		if (cardList.size() > 0) {
			setupCardPager();
			cardPager.addCards(cardList);
		}
	}

	/**
	 * Appends the pending cards to the existing pager without rebuilding it; message 1001084 leads
	 * here.
	 */
	private void showPendingCards() {
		if (pendingCards != null && pendingCards.size() > 0) {
			cardList.clear();
			cardList.addAll(pendingCards);
			cardPager.addCards(cardList);
		}
	}

	/**
	 * Starts a background LoadNextPageTask for the key built from the current criteria and page,
	 * unless that key equals currentLoadKey. The spinner starts only when it is not already shown,
	 * so repeated calls do not restart its rotation. An exception before the thread starts posts
	 * 1001086, the load-failed toast.
	 */
	private void reloadCards() {
		ensureThreadStarted();
		String nhfKey = buildRequestKey();
		try {
			if (!ViewHelper.isEqualNonEmpty(currentLoadKey, nhfKey)) {
				currentLoadKey = nhfKey;
				if (!loadingLayout.isShown()) {
					loadingFront.startAnimation(rotateAnim);
					loadingLayout.setVisibility(View.VISIBLE);
				}
				new Thread(new LoadNextPageTask(this, nhfKey)).start();
			} else {
				Log.i("msg", "nhf not need reload");
			}
		} catch (Exception e) {
			e.printStackTrace();
			uiHandler.sendEmptyMessage(1001086);
		}
	}

	/**
	 * Creates the poll thread if needed and starts it when it is not alive. Thread.start throws
	 * IllegalThreadStateException for a thread that already ran, and the catch logs it; onPause
	 * and hiding null the reference so that the next call builds a new thread.
	 */
	private void ensureThreadStarted() {
		createThread();
		if (!reloadThread.isAlive()) {
			try {
				Log.i("msg", "wh I'm need start");
				reloadThread.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Log.i("msg", "wh I'm started");
		}
	}

	private void createThread() {
		if (reloadThread == null) {
			reloadThread = new Thread(new PreloadPollTask(this));
		}
	}

	/**
	 * Takes the head of prestrainQueue and loads it into the off-screen prestrainImage, so the
	 * image is fetched before its card is shown. Message 1001046 from the load listener calls this
	 * again for the next entry.
	 */
	private void prestrainNextImage() {
		if (prestraining) {
			return;
		}
		try {
			prestraining = true;
			if (prestrainQueue.size() > 0 && !prestrainBusy) {
				prestrainBusy = true;
				// Queue entries have the form "<image url>[sqit]<item id>"
				String imgPath = prestrainQueue.get(0);
				Log.i("msg", "prestrainThread image" + imgPath);
				// The entry is removed before loading starts, so an entry that fails to load is
				// not retried.
				if (prestrainQueue.contains(imgPath)) {
					prestrainQueue.remove(imgPath);
				}
				if (!TextUtils.isEmpty(imgPath) && imgPath.contains("[sqit]")) {
					String[] imagePathArr = imgPath.split("\\[sqit\\]");
					if (imagePathArr.length != 2) {
						Log.i("msg", "prestrainThreadno QG" + imagePathArr[0]);
						prestrainBusy = false;
					} else {
						String imagePath = imagePathArr[0];
						String itemId = imagePathArr[1];
						Log.i("msg", "prestrainThread truely" + imagePath + "id" + itemId);
						if (!TextUtils.isEmpty(imagePath) && 
								!TextUtils.isEmpty(itemId)) {
							if (itemId.startsWith("polly_")) {
								imagePath = imagePath + "@"
										+ cardHeight + "h_1x.jpg";
							} else {
								imagePath = imagePath + "@"
										+ cardWidth + "w_1x.png";
							}
							// The listener receives the raw queue entry, not the sized path.
							bitmapUtils.display(
									prestrainImage, imagePath,
									new ImagePreloadListener(this, imgPath));
						} else {
							Log.i("msg", "prestrainThreadimg url or id is null");
							prestrainBusy = false;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Cleared so that the next 1001046 message can start another preload after an
			// exception.
			prestrainBusy = false;
		} finally {
			prestraining = false;
		}
	}

	public class ImageLoadCallback extends
			DefaultBitmapLoadCallBack<ImageView> {
		public ImageLoadCallback() {
		}

		@Override
		public void onLoadCompleted(ImageView container, String uri,
				Bitmap bitmap, BitmapDisplayConfig config,
				BitmapLoadFrom from) {
			super.onLoadCompleted(container, uri, bitmap, config, from);
		}

		@Override
		public void onLoadFailed(ImageView container, String uri,
				Drawable drawable) {
			super.onLoadFailed(container, uri, drawable);
		}
	}

	/**
	 * Runs posted results on the UI thread. The weak reference keeps queued messages from holding
	 * the fragment alive, and messages are dropped once the fragment is gone or detached.
	 */
	static class MainHandler extends Handler {
		WeakReference<HomeCardFragment> activityRef;

		MainHandler(HomeCardFragment activity) {
			this.activityRef = new WeakReference<HomeCardFragment>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			HomeCardFragment activity = this.activityRef.get();
			if ((activity != null) && (!activity.isDetached()))
				switch (msg.what) {
				case 1001046:
					// arg1 equal to 1 releases the busy flag. Any other value only retries, which
					// returns at once while a preload is still busy.
					if (msg.arg1 == 1) {
						activity.prestrainBusy = false;
					}
					activity.prestrainNextImage();
					break;
				case 1001086:
					if (activity.getActivity() != null) {
						MsgUtils.showToastMessage("加载数据失败",
								activity.getActivity(),
								9);
					}
					break;
				// Load finished: the spinner is hidden before the pager is rebuilt.
				case 1001082:
					if (activity.getActivity() != null) {
						activity.hideLoading();
						activity.refreshCards();
					}
					break;
				case 1001083:
					if (activity.getActivity() != null) {
						MsgUtils.showToastMessage("浏览数据到底了",
								activity.getActivity(),
								9);
					}
					break;
				case 1001084:
					activity.showPendingCards();
					break;
				case 1001021:
					activity.showCenterToast((String) msg.obj);
					break;
				case 1000:
					activity.applyIndex(msg.arg1);
					break;
				case 1001045:
					activity.showShortToast((String) msg.obj);
					break;
				case 1001036:
					activity.hideLoading();
					break;
				case 90009001:
					MsgUtils.showToastMessage("发送失败",
							activity.getActivity(), 9);
					break;
				default:
					break;
				}
		}
	}

	/**
	 * Acts only when the spinner is VISIBLE; tapping it in onClick sets it to INVISIBLE instead.
	 */
	private void hideLoading() {
		if (loadingLayout != null) {
			if (loadingLayout.getVisibility() == View.VISIBLE) {
				rotateAnim.cancel();
				loadingLayout.setVisibility(View.GONE);
			}
		}
	}

	private void applyIndex(int arg1) {

	}

	/**
	 * Switches the search row between two layouts. With width 1080, iconSize 100 and spacing 20,
	 * the field is 940 wide at left 20 with cancel hidden, and 820 wide at left 140 with cancel
	 * shown. In both cases its right edge is 960, the left edge of the filter button.
	 */
	private void updateSearchVisibility(boolean showHint) {
		try {
			if (showHint) {
				if (cancelBtn.isShown()) {
					cancelBtn.setVisibility(View.INVISIBLE);
					ViewHelper.setRelativeSizeAndMargins(
							searchEdit,
							screenWidth - iconSize - BaseApplication.spacing * 2,
							iconSize - smallGap, BaseApplication.spacing,
							topOffset + smallGap / 2);
				}
			} else {
				if (!cancelBtn.isShown()) {
					cancelBtn.setVisibility(View.VISIBLE);
					ViewHelper
							.setRelativeSizeAndMargins(
									searchEdit,
									screenWidth - iconSize - BaseApplication.spacing * 2
											- BaseApplication.spacing
											- iconSize, iconSize - smallGap,
									BaseApplication.spacing
											+ BaseApplication.spacing + iconSize,
									topOffset + smallGap / 2);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds the header inside bottomContainer: a white band iconSize + topOffset tall, three
	 * labels, a 1 px divider under the band, and the buy layout below it. Everything except the
	 * band and the divider starts GONE, and the filter bar is added last.
	 */
	private void initBottomViews() {
		View topline = new View(hostActivity);
		RelativeLayout.LayoutParams topLinellp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, iconSize + topOffset);
		topline.setLayoutParams(topLinellp);
		topline.setBackgroundColor(0xFFFFFFFF);
		bottomContainer.addView(topline);

		tagText = new MyTextViewWithCircleBound(hostActivity);
		tagText.setColorPaint(0xFFFFFFFF);
		RelativeLayout.LayoutParams tagTvLp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, iconSize / 2);
		tagTvLp.leftMargin = smallGap * 2;
		tagTvLp.topMargin = topOffset + iconSize / 4;
		tagText.setPadding(smallGap, 0, smallGap, 0);
		tagText.setLayoutParams(tagTvLp);
		tagText.setText("精选单品");
		tagText.setTextColor(getResources().getColor(R.color.blue_ff64C8C8));
		tagText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
		tagText.setGravity(Gravity.CENTER);
		bottomContainer.addView(tagText);

		brandText = new TextView(hostActivity);
		RelativeLayout.LayoutParams brandlp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, iconSize);
		brandlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				RelativeLayout.TRUE);
		brandlp.rightMargin = smallGap * 2;
		brandlp.topMargin = topOffset;
		brandText.setLayoutParams(brandlp);
		brandText.setText("设计师品牌");
		brandText.setTextColor(getResources().getColor(R.color.blue_ff64C8C8));
		brandText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
		brandText.setGravity(Gravity.CENTER);
		bottomContainer.addView(brandText);

		TextView centerText = new TextView(hostActivity);
		RelativeLayout.LayoutParams clp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, iconSize);
		clp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		clp.topMargin = topOffset;
		centerText.setLayoutParams(clp);
		centerText.setText("搭配灵感");
		centerText.setTextColor(getResources().getColor(R.color.black_ff333333));
		centerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
		centerText.setGravity(Gravity.CENTER);
		bottomContainer.addView(centerText);

		View line = new View(hostActivity);
		RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(
				screenWidth, 1);
		llp.topMargin = topOffset + iconSize;
		line.setLayoutParams(llp);
		line.setBackgroundColor(0xffe5e5e5);
		bottomContainer.addView(line);

		// The buy layout fills the height left after the header and the 1.25 icon-size bottom
		// area, for example 1920 - (100 + 0 + 125) = 1695.
		int buyMoveH = screenHeight
				- (iconSize + topOffset + (int) (iconSize * 1.25));
		buyLayout = new BuyMoveLayout(hostActivity, true, screenWidth,
				buyMoveH, 0, "购买", 0);
		RelativeLayout.LayoutParams blp = new RelativeLayout.LayoutParams(
				screenWidth, buyMoveH);
		blp.topMargin = iconSize + topOffset;
		buyLayout.setLayoutParams(blp);
		bottomContainer.addView(buyLayout);

		buyLayout.setVisibility(View.GONE);
		tagText.setVisibility(View.GONE);
		brandText.setVisibility(View.GONE);
		centerText.setVisibility(View.GONE);
		initFilterBar();
	}

	/**
	 * Adds the search row over the header band: cancel on the left, the search field, the filter
	 * button on the right, and a bottom divider. It is added after the header views, so
	 * RelativeLayout draws it on top of them.
	 */
	private void initFilterBar() {
		filterBar = new RelativeLayout(getActivity());
		FrameLayout.LayoutParams filterlp = new FrameLayout.LayoutParams(
				screenWidth, iconSize + topOffset);
		filterBar.setLayoutParams(filterlp);
		bottomContainer.addView(filterBar);

		filterBtn = new TextView(getActivity());
		RelativeLayout.LayoutParams filterBtnLp = new RelativeLayout.LayoutParams(
				iconSize, iconSize);
		filterBtnLp.topMargin = topOffset;
		// Right-aligned with one spacing gap, for example 1080 - 100 - 20 = 960.
		filterBtnLp.leftMargin = screenWidth - iconSize
				- BaseApplication.spacing * 1;
		filterBtn.setLayoutParams(filterBtnLp);
	
		filterBtn.setGravity(Gravity.CENTER);
		filterBtn.setText("筛选");
		filterBtn.setTextColor(0xff64c8c8);
		filterBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
		filterBtn.setTypeface(Typeface.SANS_SERIF);
		filterBar.addView(filterBtn);

		cancelBtn = new TextView(getActivity());
		RelativeLayout.LayoutParams cancelBtnLp = new RelativeLayout.LayoutParams(
				iconSize, iconSize);
		cancelBtnLp.topMargin = topOffset;
		cancelBtnLp.leftMargin = BaseApplication.spacing;
		cancelBtn.setLayoutParams(cancelBtnLp);
		cancelBtn.setGravity(Gravity.CENTER);
		cancelBtn.setText("取消");
		cancelBtn.setTextColor(0xff64c8c8);
		cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
		cancelBtn.setTypeface(Typeface.SANS_SERIF);
		filterBar.addView(cancelBtn);
		cancelBtn.setVisibility(View.INVISIBLE);

		searchEdit = new ClearEditText(getActivity());
		RelativeLayout.LayoutParams searchEditlp = new RelativeLayout.LayoutParams(
				screenWidth - iconSize - BaseApplication.spacing * 2,
				iconSize - smallGap);
		searchEditlp.topMargin = topOffset + smallGap / 2;
		searchEditlp.leftMargin = BaseApplication.spacing * 1;
		searchEdit.setLayoutParams(searchEditlp);
		searchEdit.setPadding(0, 0, 0, 0);
		searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
		searchEdit.setTextColor(0xff333333);
		searchEdit.setHintTextColor(0xffe5e5e5);
		searchEdit.setBackgroundDrawable(getResources().getDrawable(R.drawable.corners_bund_white_black_bg));
		searchEdit.setGravity(Gravity.CENTER);
		searchEdit.setHint("搭配");
		Drawable drawable = getResources().getDrawable(R.drawable.iv_search);
		drawable.setBounds(0, 0, iconSize / 2, iconSize / 2);
		searchEdit.setCompoundDrawables(drawable, null, null, null); 

		searchEdit.setPadding(smallGap, 0, smallGap, 0);
		searchEdit.setSingleLine();
		searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		filterBar.addView(searchEdit);

		View line = new View(getActivity());
		RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(
				screenWidth, 1);
		// Sits on the last pixel row of the bar, which is iconSize + topOffset tall.
		llp.topMargin = topOffset + iconSize - 1;
		line.setLayoutParams(llp);
		line.setBackgroundColor(0xffe5e5e5);
		filterBar.addView(line);

		cancelBtn.setOnClickListener(new SearchCardClickListener(this));
		filterBtn.setOnClickListener(new LoginCheckClickListener(this));
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

	}

	/**
	 * Uses the application context, and centers the toast on screen rather than placing it at the
	 * default bottom position.
	 */
	private void showCenterToast(String text) {
		Toast toast = Toast.makeText(getActivity().getApplicationContext(),
				text, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	private void showShortToast(String text) {
		Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
	}

	private void bindClicks() {
		menuButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		loadingLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (ViewHelper.isRapidTap400()) {
			return;
		}
		int id = v.getId();
		switch (id) {
		case R.id.iv_menu_title_nhf_id:
			// The menu tap goes to the host through listener with the tag "HomeFragment"; with no
			// listener, nothing happens.
			if (listener != null) {
				listener.onStatusChanged("HomeFragment", false,0);
			}
			break;
		case R.id.rl_loading_new_nhomef_id:
			loadingLayout.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * The key is the criteria text plus the page, for example "K" with pageIndex 0 gives "K0". A
	 * null global model falls back to a blank model's toString.
	 */
	final String buildRequestKey() {
		AskForCardModel askCard = BaseApplication.askCard;
		if (askCard == null) {
			askCard = new AskForCardModel();
		}
		String nhfKey = askCard.toString() + pageIndex;
		return nhfKey;
	}

	/**
	 * The same key as buildRequestKey, except that page 0 maps to page 1: "K" gives "K1" at page 0
	 * and "K3" at page 3.
	 */
	final String buildNextKey() {
		AskForCardModel askCard = BaseApplication.askCard;
		if (askCard == null) {
			askCard = new AskForCardModel();
		}
		String nhfKey = askCard.toString() + pageIndex;
		if (pageIndex == 0) {
			return askCard.toString() + (pageIndex + 1);
		} else {
			return nhfKey;
		}
	}

	/**
	 * Refills shareItems in place with these four entries in this order. showSharePopup passes
	 * that list to ShareDialog.
	 */
	private void buildShareItems() {
		try {
			List<ShareLayoutModel> tall = new ArrayList<ShareLayoutModel>();
			ShareLayoutModel slm2 = new ShareLayoutModel();
			slm2.setName("问微信好友");
			slm2.setIcon(R.drawable.weixin);
			slm2.setType("nomal");
			tall.add(slm2);
			ShareLayoutModel slm = new ShareLayoutModel();
			slm.setName("问大众意见");
			slm.setIcon(R.drawable.pengyouquan);
			slm.setType("nomal");
			tall.add(slm);
			ShareLayoutModel slm3 = new ShareLayoutModel();
			slm3.setName("问造型师");
			slm3.setIcon(R.drawable.tiwen);
			slm3.setType("nomal");
			tall.add(slm3);
			ShareLayoutModel slm4 = new ShareLayoutModel();
			slm4.setName("");
			slm4.setIcon(R.drawable.bg_test);
			slm4.setType("nomal");
			tall.add(slm4);
			shareItems.clear();
			shareItems.addAll(tall);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void showEditIcon() {
		if (menuButton != null) {
			menuButton.setImageResource(R.drawable.iv_menu_edit_on);
		}
	}

	private void showNormalIcon() {
		if (menuButton != null) {
			menuButton.setImageResource(R.drawable.iv_menu_edit);
		}
	}

	/**
	 * Wraps the item in a one-entry selection model, the same shape the picker returns, and opens
	 * the publish screen with request code 700. openType is stored as the picture's path.
	 */
	final void openPublish(String openType, String itemId) {
		try {
			FashClubPicSeletedModel seted = new FashClubPicSeletedModel();
			List<FashionClubItemCmmtPicModel> list = new ArrayList<FashionClubItemCmmtPicModel>();
			FashionClubItemCmmtPicModel picModel = new FashionClubItemCmmtPicModel();
			picModel.setImage_id(itemId);
			picModel.setPath(openType);
			list.add(picModel);
			seted.setSelectedList(list);
			Intent pintent = new Intent(hostActivity, FashClubPublishActivity.class);
			pintent.putExtra("from", "NewMatchDressDetailActivity_oldPub");
			pintent.putExtra("selected", seted);
			pintent.putExtra("place", 0);
			pintent.putExtra("all", "all");
			startActivityForResult(pintent, 700);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the detail intent, using a default title when itemTitle is empty, but does not start
	 * it. The host listener receives it, so with no listener nothing opens.
	 */
	private void openMatchDetail(String id, String currentImagePath, String itemTitle, 
			String itemInfo, String item_name) {
		Intent detailIntent = new Intent(getActivity(), NewNewMatchDressDetailActivity.class);
		if (!TextUtils.isEmpty(itemTitle)) {
			detailIntent.putExtra("title", itemTitle);
		} else {
			detailIntent.putExtra("title", "混搭详情页");
		}
		detailIntent.putExtra("flag", "HomeFragment");
		detailIntent.putExtra("image", currentImagePath);
		detailIntent.putExtra("id", id);
		detailIntent.putExtra("info", itemInfo);
		detailIntent.putExtra("name", item_name);
		if (listener != null) {
			listener.onIntentReceived("HomeFragment", detailIntent);
		}
	}

	/**
	 * Tracks the action, captures the current card, and returns silently if there is no card or
	 * bitmap. It differs from shareToMoments only in the toast and in passing 0 instead of 1 to
	 * shareBitmapWithTracking.
	 */
	void shareToFriend(String friinfo, String matchInfoImage, String matchInfoTitle) {
		ZhugeTracker zt = new ZhugeTracker();
		zt.setContext(getActivity().getApplicationContext());
		zt.trackOutfitInteraction("推荐给好友");
		CardModel cm = currentCard();
		if (shareBitmap == null || cm == null) {
			return;
		}
		showToast("即将进入分享中。。。");
		WxShareHelper.getInstance(getActivity()).setDescription(
				cm.getItem_info());
		WxShareHelper.getInstance(getActivity()).setShareType(1);
		WxShareHelper.getInstance(getActivity()).setUrl(friinfo);
		WxShareHelper.getInstance(getActivity()).shareBitmapWithTracking(
				shareBitmap, 0, matchInfoImage, matchInfoTitle);
	}

	/**
	 * Opens the share dialog only while sharePopup is null and the tap is not rejected by
	 * isRapidTap400. DialogResultListener receives the card's id and image path.
	 */
	public void showSharePopup(CardModel cm) {
		if (cm == null) {
			return;
		}
		final String itemId = cm.getItem_id();
		final String currentImagePath = cm.getItem_image();
		try {
			if (!ViewHelper.isRapidTap400() && sharePopup == null) {
				buildShareItems();
				sharePopup = new ShareDialog(hostActivity,
						0, shareItems);
				sharePopup.showDialog();
				sharePopup
						.setListener(new DialogResultListener(this, itemId, currentImagePath));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The share type, 3 here and 4 in shareToWeiboPlatform, is passed on to ShareRequestTask.
	 */
	final void shareToWeChat(String friinfo) {
		startShare(friinfo, 3);
	}

	final void shareToWeiboPlatform(String friinfo) {
		startShare(friinfo, 4);
	}

	final void shareToMoments(String friinfo, String matchInfoImage,
			String matchInfoTitle) {
		ZhugeTracker zt = new ZhugeTracker();
		zt.setContext(getActivity().getApplicationContext());
		zt.trackOutfitInteraction("分享到朋友圈");
		CardModel cm = currentCard();
		if (shareBitmap == null || cm == null) {
			return;
		}
		WxShareHelper.getInstance(getActivity()).setDescription(
				cm.getItem_info());
		WxShareHelper.getInstance(getActivity()).setShareType(1);
		WxShareHelper.getInstance(getActivity()).setUrl(friinfo);
		WxShareHelper.getInstance(getActivity()).shareBitmapWithTracking(
				shareBitmap, 1, matchInfoImage, matchInfoTitle);
	}

	/**
	 * The expiry is compared in seconds since the epoch. An empty stored time becomes 0, so now >=
	 * 0 always sends the user to authorize again with request code 256. With valid credentials,
	 * the current card's bitmap, text and URL go to ShareDialog5.
	 */
	final void shareToWeibo(String friinfo) {
		weiboToken = helper.getWeibotoken();
		weiboSecret = helper.getWeibouid();
		long now = System.currentTimeMillis() / 1000L;
		long expiresAt = !helper.getWeibotime().equals("") ? Long
				.parseLong(helper.getWeibotime()) : 0L;
		// Authorize again when there is no token or it has expired
		if (weiboToken.equals("") && weiboSecret.equals("")) {
			startActivityForResult(new Intent(getActivity(), WeiBoViewActivity.class), 256);
		} else if (now >= expiresAt) {
			startActivityForResult(new Intent(getActivity(), WeiBoViewActivity.class), 256);
		} else {
			CardModel cm = currentCard();
			if (shareBitmap != null && cm != null) {
				matchSharePopup = new ShareDialog5(getActivity());
				matchSharePopup.setShareMode(1);
				matchSharePopup.setBitmap(shareBitmap);
				matchSharePopup.setShareText(cm.getItem_info());
				matchSharePopup.setShareUrl(friinfo);
				matchSharePopup.setShareListener(new OptionDialogBinder(this));
				matchSharePopup.showWithDrawingView((SigleMatchFrameLayout) null);
			}
		}
	}

	/**
	 * Requests the next page in the background with RefreshPageTask. It returns at once while
	 * currentLoadKey holds a value, and skips a key equal to lastLoadKey, so each next page is
	 * requested once. An exception before the thread starts posts 1001083, the end-of-data toast.
	 */
	void loadCards(boolean needDrawFirst, String itemIdCName,
			String itemIdCindex) {
		if (currentLoadKey != null) {
			return;
		}
		String apply = buildNextKey();
		try {
			if (!ViewHelper.isEqualNonEmpty(apply, lastLoadKey)) {
				lastLoadKey = apply;
				new Thread(new RefreshPageTask(this, needDrawFirst, apply, itemIdCindex,
						itemIdCName)).start();
			} else {
				Log.e("#", "nhf not need reload pre");
			}
		} catch (Exception e) {
			e.printStackTrace();
			uiHandler.sendEmptyMessage(1001083);
		}
	}

	/**
	 * Opens another user's box screen; an empty user id does nothing.
	 */
	void openUserBox(String itemUserId, String userLevel) {
		if (!TextUtils.isEmpty(itemUserId)) {
			Intent boxIntent = new Intent(getActivity(), NewOtherBoxActivity.class);
			boxIntent.putExtra("from", "HomeFragment");
			boxIntent.putExtra("userId", itemUserId);
			boxIntent.putExtra("level", userLevel);
			startActivity(boxIntent);
		}
	}

	/**
	 * The toast is posted first, so it still appears when sharing is already true and the method
	 * returns. The DeepShare sender id goes to the task as its channel.
	 */
	private void startShare(String currentImagePath, int type) {
		showToast("分享处理中稍等...");
		if (sharing) {
			return;
		}
		String channel = DeepShare.getSenderId();
		new Thread(new ShareRequestTask(this, currentImagePath, type, channel)).start();
	}

	/**
	 * Starts CardDetailTask for the card's id; a null card or an empty id does nothing.
	 */
	void loadItemDetail(CardModel currentModel) {
		if (currentModel == null) {
			return;
		}
		String id = currentModel.getItem_id();
		if (!TextUtils.isEmpty(id)) {
			new Thread(new CardDetailTask(this, id)).start();
		}
	}

	/**
	 * Reads the level stored under "l" plus the user id. A missing level or "0" shows the normal
	 * menu icon, and any other value shows the edit icon.
	 */
	public void refreshEditIcon() {
		if (helper != null) {
			String userID = helper.getUsrid();
			String level = helper.getPrefValue("l" + userID);
			if (!TextUtils.isEmpty(level)) {
				if (level.equals("0")) {
					showNormalIcon();
				} else {
					showEditIcon();
				}
			} else {
				showNormalIcon();
			}
		}
	}

	/**
	 * Returns for a null card or an empty id. Ids starting with "single", ids starting with
	 * "polly_" and all other ids take the same path: one tracking call, then openMatchDetail.
	 */
	void openCardItem(CardModel card) {
		if (card == null) {
			return;
		}
		final String id = card.getItem_id();
		final String currentImagePath = card.getItem_image();
		String itemTitle = card.getItem_title();
		String item_name = card.getUser_name();
		String itemInfo = card.getItem_info();
		if (TextUtils.isEmpty(id)) {
			return;
		}
		if (id.startsWith("single")) {
			ZhugeTracker zt = new ZhugeTracker();
			zt.setContext(getActivity().getApplicationContext());
			zt.trackOutfitShow();
			openMatchDetail(id,currentImagePath, itemTitle, itemInfo, item_name);
		} else if (id.startsWith("polly_")) {
			ZhugeTracker zt = new ZhugeTracker();
			zt.setContext(getActivity().getApplicationContext());
			zt.trackOutfitShow();
			openMatchDetail(id, currentImagePath, itemTitle, itemInfo, item_name);
		} else {
			ZhugeTracker zt = new ZhugeTracker();
			zt.setContext(getActivity().getApplicationContext());
			zt.trackOutfitShow();
			openMatchDetail(id, currentImagePath, itemTitle,	itemInfo, item_name);
		}
	}

	/**
	 * onActivityResult handles the result under request code 660.
	 */
	final void openSelectMatch() {
		try {
			Intent intent = new Intent(getActivity(), NewHomeSelectForMatchActivity.class);
			startActivityForResult(intent, 660);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
