/*
 * RecyclerView adapter that shows a list of CardModel items as fixed-size cards and binds each
 * card's images, texts and click handlers. The constructor computes one card geometry from the
 * container size and the BaseApplication spacing values, and every holder and sized image URL
 * reuses it. Each bind fills a MyStackItemView held inside a RelativeLayout. It loads the front
 * image only when the view's tag doesn't already hold the same URL. It attaches listener objects
 * that call back through the package-visible listener field. setCards replaces the list and asks
 * for a full rebind.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.CardActionModel;
import com.pelneria.yida.models.CardModel;
import com.pelneria.yida.util.SystemUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.MyStackItemView;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.ArrayList;
import java.util.List;

public class CardStackAdapter extends RecyclerView.Adapter {

	private BitmapUtils imageLoader;
	/**
	 * Margins around the image inside a card; borderLeft and borderRight grow when a too-tall card
	 * is narrowed, so the card keeps its full width.
	 */
	int borderLeft;
	int borderRight;
	int borderTop;
	int borderBottom;
	private int containerWidth;
	private int containerHeight;
	private Context context;
	private int imageHeight;
	private int imageWidth;
	private int cardHeight;
	private int cardWidth;
	private int cardLeft;
	private int cardTop;
	/**
	 * Starts empty; setCards assigns the caller's list reference in its place.
	 */
	private List<CardModel> cards = new ArrayList<CardModel>();
	private final int maxColumns = 2;
	private int itemSpacing;
	private final float scaleStep = 0.05f;
	/**
	 * Receives the swipe report from CardClickListener; package-visible so the listener classes in
	 * this package can read it, and may be null.
	 */
	CardActionListener listener;

	public CardStackAdapter(Context context, int width, int height) {
		this.context = context;
		containerWidth = width;
		containerHeight = height;
		initLayout();
	}

	/**
	 * Computes the card geometry once. The image is 90% of the container width minus the side
	 * borders, with a 3:4 width-to-height ratio. If the card would be taller than the stack area,
	 * its height is capped and the image narrowed to keep 3:4, and the spare width goes into the
	 * side borders.
	 */
	private void initLayout() {
		itemSpacing = BaseApplication.gridGap;
		// A zero width or height falls back to the screen size values held by BaseApplication.
		if (containerWidth == 0) {
			containerWidth = BaseApplication.screenPixelWidth;
		}
		if (containerHeight == 0) {
			containerHeight = BaseApplication.totalScreenHeight;
		}
		imageLoader = BitmapHelp.getBitmapUtils(context);
		// The stack area starts below spacing + 1.5 gridGap and reserves 1.25 gridGap at the
		// bottom; e.g. spacing 20, gridGap 60 and height 1920 give top 110, btm 75 and cpH 1735.
		int top = BaseApplication.spacing + BaseApplication.gridGap
				+ BaseApplication.gridGap / 2;
		int btm = (int) (BaseApplication.gridGap * 1.25f);
		int cpH = (int) (containerHeight - top - btm); // 堆叠帖子区域
		int cpHCPw = (int) (containerWidth * 0.9f);

		{
			borderLeft = BaseApplication.spacing;
			borderRight = BaseApplication.spacing;
			borderTop =BaseApplication.spacing;
			borderBottom = BaseApplication.gridGap;

			// With width 1080 and the values above: cpHCPw 972, imageWidth 972 - 40 = 932,
			// imageHeight 932*4/3 = 1242, and cardHeight 1242 + 20 + 60 = 1322, which fits under
			// cpH 1735.
			imageWidth = cpHCPw - (borderLeft + borderRight);
			imageHeight = imageWidth * 4 / 3;

			cardWidth = imageWidth + borderLeft + borderRight;
			cardHeight = imageHeight + borderTop + borderBottom;

			int overLap = (int) (scaleStep * cardHeight * 0.0f);

			if (overLap < 0) {
				overLap = 0;
			}
			// Cap case, e.g. cpH 1000: cardHeight becomes 1000, imageHeight 920 and imageWidth
			// 690. The spare (972 - 730)/2 = 121 is added to each side border, so cardWidth
			// returns to 972.
			if (cardHeight + overLap > cpH) {
				Log.i("msg", "enh nh" + 0.0f);
				cardHeight = (int) (cpH / (1 + 0.0f));
				overLap = (int) (cardHeight * 0.0f);

				imageHeight = cardHeight - borderTop - borderBottom;
				imageWidth = imageHeight * 3 / 4;
				if (cpHCPw > imageWidth + borderLeft + borderRight) {
					int delta = (cpHCPw - (imageWidth + borderLeft + borderRight)) / 2;
					borderLeft += delta;
					borderRight = delta + borderRight;
				}
				cardWidth = imageWidth + borderLeft + borderRight;
			}
			Log.i("msg", "endHcpw" + imageWidth + "cph" + imageHeight
					+ "cw" + cardWidth + "ch" + cardHeight);
			// Centres the card horizontally, e.g. (1080 - 972)/2 = 54.
			cardLeft = (containerWidth - cardWidth) / 2;
			cardTop = overLap + top;
		}
	}

	/**
	 * Interface for communicating card tap/swipe actions.
	 */
	public interface CardActionListener {
		/**
		 * CardClickListener reports direction 1 when a card's avatar is clicked.
		 */
		void onCardSwiped(int direction, CardModel card);

		void onCardTapped(CardModel card, int position);
	}

	/**
	 * ViewHolder for our card items.
	 */
	public static class CardViewHolder extends RecyclerView.ViewHolder {

		public MyStackItemView cardView;
		public RelativeLayout container;

		public CardViewHolder(View view) {
			super(view);
			// Relies on the structure built by createCardHolder: a RelativeLayout root whose first
			// child is the MyStackItemView.
			container = (RelativeLayout) view;
			cardView = (MyStackItemView) container.getChildAt(0);
		}

	}

	/**
	 * Builds each item in code rather than inflating a layout: a RelativeLayout that is card-wide
	 * and fills the parent's height, holding one MyStackItemView sized from the precomputed card,
	 * image and border values.
	 */
	public CardViewHolder createCardHolder(ViewGroup parent, int viewType) {

		RelativeLayout rl = new RelativeLayout(context);

		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				cardWidth, ViewGroup.LayoutParams.MATCH_PARENT);
		rl.setPadding(2, 2, 2, 2);
		
		rl.setLayoutParams(layoutParams);

		MyStackItemView posterItemView = new MyStackItemView(
				context, cardWidth,
				cardHeight, imageWidth, imageHeight,
				borderLeft, borderTop, borderRight, borderBottom);
		posterItemView.setId(posterItemView.hashCode());
		posterItemView.setLayoutParams(new RelativeLayout.LayoutParams(
				cardWidth, cardHeight));
		posterItemView.setPadding(2, 2, 2, 2);
		rl.addView(posterItemView);

		return new CardViewHolder(rl);
	}

	public void pauseLoading() {
		imageLoader.isPaused();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindCard((CardViewHolder) holder, position);
	}

	/**
	 * 根据需要显示的对象来设置布局居中响应的操作对象
	 */
	public void bindCard(CardViewHolder viewh, int position) {

		// Any exception while binding is printed and swallowed, so a bad model leaves the card
		// partly bound instead of failing the whole list.
		try {
			// An empty or null list binds nothing, even when a position is requested.
			if (cards == null || cards.size() <= 0) {
				return;
			}
			CardModel cm = cards.get(position);
			viewh.cardView.setCurPosition(position);
			// 判断对象空是否为空。
			if (cm != null) {
				// 取出对象。
				viewh.cardView.setCm(cm);
				// 从CardModel对象中取出相对应的数据。
				String picImage = cm.getItem_image();
				String item_id = cm.getItem_id();
				cm.getItem_list();
				if (!TextUtils.isEmpty(picImage) && !TextUtils.isEmpty(item_id)) {
					
					// Ids starting with polly_ ask for a height-sized jpg variant and all others
					// for a width-sized png; e.g. cardHeight 1322 gives '@1322h_1x.jpg' and
					// cardWidth 972 gives '@972w_1x.png'.
					String fullImage ="";
					if (item_id.startsWith("polly_")) {
						 fullImage = picImage + "@" +cardHeight+ "h_1x.jpg";
					}else {
						 fullImage = picImage + "@" + cardWidth + "w_1x.png";
					}
					
					int w = (int) (cardWidth/10);
					if (item_id.startsWith("polly_")) {
						picImage += "@" + w + "w_1x.jpg";
					}else {
						picImage += "@" + w + "w_1x.png";
					}
					Log.e("#", "sssisnoe"+fullImage+"po"+position+"hhh"+viewh.cardView.frontImage.hashCode());
					// The tag holds the last URL that CardImageLoadCallback finished loading into
					// this recycled view; if it equals fullImage, the image is already shown and
					// the load is skipped.
					boolean loaded = false;
					Object d = viewh.cardView.frontImage.getTag();
					if (d != null && d instanceof String) {
						String asmall = (String) d;
						Log.e("#", "ssspicivtag"+asmall+"");
						loaded = ViewHelper.isEqualNonEmpty(asmall, fullImage);
					}
					Log.e("#", "sssisnoe"+loaded+"po"+position);
					if (!loaded) {
						imageLoader.display(viewh.cardView.frontImage, fullImage,new CardImageLoadCallback(this));
					}
				}

				cm.getUser_url();
				String userInfo = cm.getUser_icon();
				if (!TextUtils.isEmpty(userInfo)) {
					
					// The avatar variant width is 17% of the card height, e.g. 1322*0.17 = 224,
					// giving '@224w_1x.png'; a URL containing default_user_head is loaded
					// unchanged.
					int size = (int)(cardHeight * 0.17f);
					if (!userInfo.contains("default_user_head")) {
						userInfo += ("@" +size+ "w_1x.png");
					}

					// 如果需要显示图片的（用户头像） 利用BitmapUtils直接显示网络图片
					Log.i("msg", "kkkkkkk" + userInfo);
					if (viewh.cardView.userView != null&&viewh.cardView.userView.avatar != null) {
						imageLoader.display(viewh.cardView.userView.avatar, userInfo);
					}
				} else {
					// Without an icon URL the avatar falls back to the local head drawable, so a
					// recycled view doesn't keep the previous card's avatar.
					if (viewh.cardView.userView != null&&viewh.cardView.userView.avatar != null) {
						viewh.cardView.userView.avatar.setImageResource(R.drawable.iv_headh);
					}
				}

				cm.getItem_title();
				String itemInfo = cm.getItem_info();
				String praiseFlag = cm.getPraise_flg();
				int itemP = SystemUtils.parseIntSafe(cm.getItem_favour());
				int selfP = SystemUtils.parseIntSafe(cm.getSelf_favour());

				if (!TextUtils.isEmpty(praiseFlag)) {
					boolean p = ViewHelper.isEqualNonEmpty(praiseFlag, "1");
				
				}

				// The texts, counts and icon listeners are all set only when the card view has a
				// userView.
				if (viewh.cardView.userView != null) {
					viewh.cardView.userView.setMyText(cm);
					viewh.cardView.userView.setInfoTvText(itemInfo);
					viewh.cardView.userView.setItemP(SystemUtils.formatCount(itemP));
					// An avatar click goes to CardClickListener, which reports this card to the
					// listener as swiped.
					viewh.cardView.userView.avatar.setOnClickListener(new CardClickListener(CardStackAdapter.this,cm));
	
					// Tag 0 shows the gray image and is clickable. Tag 1 shows the favoured image and
					// attaches no new listener.
					if (selfP == 0) {
						viewh.cardView.userView.collectIcon.setTag(0);	
						viewh.cardView.userView.collectIcon.setImageResource(R.drawable.shoucangray);
						viewh.cardView.userView.collectIcon.setOnClickListener(new CardFavourClickListener(CardStackAdapter.this,viewh, itemP, cm));
					} else {
						viewh.cardView.userView.collectIcon.setTag(1);	
						viewh.cardView.userView.collectIcon.setImageResource(R.drawable.shoucanhuan);
					}
					
					viewh.cardView.userView.shareIcon.setOnClickListener(new CardRemoveClickListener(CardStackAdapter.this, cm));
		
					// Each bind attaches a new action model for this card, with feel-like off and
					// rotation 0.
					CardActionModel cam = new CardActionModel();
					cam.setCm(cm);
					cam.setFeelLike(false);
					cam.setRotation(0);
					viewh.cardView.setCam(cam);
				}

				viewh.cardView.setOnClickListener(new CardDetailClickListener(CardStackAdapter.this, cm));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the list reference and asks the RecyclerView to rebind every item.
	 */
	public void setCards(List<CardModel> cards) {
		this.cards = cards;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return cards.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createCardHolder(parent, viewType);
	}

	public void resumeLoading() {
		imageLoader.isPaused();
	}

	public void setListener(CardActionListener cardActionListener) {
		this.listener = cardActionListener;
	}

}
