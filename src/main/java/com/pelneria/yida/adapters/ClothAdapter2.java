/*
 * Fills a two-column list of clothing pictures, building each cell in code as a RelativeLayout
 * that holds the picture, a corner badge and either a cancel icon or a ClothBtmLayout strip. init
 * works out all sizes once from BaseApplication screen values. getView then binds each
 * ClothLayoutModel and loads a resized image URL through BitmapUtils. Taps become small listener
 * objects that read this adapter's listener and category and report to ClothItemCallback. The
 * viewType and category given to the constructor decide which children are built and which badges
 * and labels show.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.myxlistview.PLA_AbsListView;
import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.ClothLayoutModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.ClothBtmLayout;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.ArrayList;
import java.util.List;

public class ClothAdapter2 extends BaseAdapter {
	private Context context;
	private List<ClothLayoutModel> items = new ArrayList<ClothLayoutModel>();
	/**
	 * Read by the click listener classes in this package, and compared with 10 and 12 in getView
	 * to pick the badge, the count labels and the favourite behaviour.
	 */
	int category;
	/**
	 * A value of 1 builds a cancel icon in every cell; any other value builds the bottom strip.
	 * Since this never changes, a recycled cell always has the shape the binding code expects.
	 */
	private int viewType;
	/**
	 * May be null. Then getView attaches no bottom-strip listeners, and the listener classes do
	 * nothing on a tap.
	 */
	ClothItemCallback listener;
	private BitmapUtils bitmapUtils;
	private int screenWidth;

	private DisplayImageOptions displayOptions;

	private int screenDensityWidth;
	private int itemWidth;

	private int contentWidth;
	private int spacing;
	/**
	 * Takes BaseApplication.gridGap, and is used as the side of the square cancel icon and the
	 * height of the bottom strip.
	 */
	private int screenHeight;

	private int itemHeight;

	public ClothAdapter2(Context context, int category, int viewType,
			ClothItemCallback listener) {
		this.context = context;
		this.category = category;
		this.viewType = viewType;
		this.listener = listener;
		init();
	}

	/**
	 * Example with screenPixelWidth 1080 and spacing 20: contentWidth is 1040 and itemWidth is 520
	 * (half of it, one column each). itemHeight is 520*4/3 = 693 by integer division, giving a 3:4
	 * portrait shape.
	 */
	private void init() {
		screenWidth = BaseApplication.screenPixelWidth;
		screenDensityWidth = BaseApplication.screenHeightPx;
		screenHeight = BaseApplication.gridGap;
		contentWidth = screenWidth - BaseApplication.spacing * 2;
		spacing = BaseApplication.spacing;
		itemWidth = contentWidth / 2;
		itemHeight = itemWidth * 4 / 3;

		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.bg_test)
				.showImageForEmptyUri(R.drawable.bg_test).showImageOnFail(R.drawable.bg_test).resetViewBeforeLoading(true).cacheInMemory(true)
				.cacheOnDisk(true).build();

		bitmapUtils = BitmapHelp.getBitmapUtils(context);
	}

	/**
	 * Resumes the image loads that onScrolling paused. Callers must pair the two from the list's
	 * scroll state, or loads stay paused.
	 */
	public void onScrollIdle() {
		bitmapUtils.resume();
	}

	/**
	 * Keeps the caller's list itself and redraws. It must not be null, since getCount calls size
	 * on it.
	 */
	public void setItems(List<ClothLayoutModel> items) {
		this.items = items;

		notifyDataSetChanged();
	}

	public void onScrolling() {
		bitmapUtils.pause();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ClothViewHolder holder = null;
		// A cell is built only when no recycled view is offered. Its child views go into a holder
		// stored as the tag, so reuse skips the building.
		if (convertView == null) {
			holder = new ClothViewHolder();

			convertView = new RelativeLayout(context);

			// Cell size is the item width less one and a half spacings, at 3:4 and 6 px shorter.
			// With itemWidth 520 and spacing 20 that is 490 wide and 490*4/3 - 6 = 647 tall.
			PLA_AbsListView.LayoutParams params = new PLA_AbsListView.LayoutParams(
					itemWidth - (spacing + (spacing / 2)), (itemWidth
							- (spacing + (spacing / 2))) * 4 / 3 - 6);

			((RelativeLayout) convertView).setGravity(Gravity.CENTER_HORIZONTAL);

			convertView.setLayoutParams(params);

			ImageView picView = new ImageView(context);
			// The picture needs an id so that the cancel icon can be placed relative to it with
			// ALIGN_RIGHT and ALIGN_TOP.
			picView.setId(picView.hashCode());
			RelativeLayout.LayoutParams imagLp = ViewHelper
					.createRelativeLayoutParams(itemWidth
							- (spacing + (spacing / 2)), (itemWidth
							- (spacing + (spacing / 2))) * 4 / 3);
			// The top margin is the full one and a half spacings, while left and right each get
			// half of it: 30 and 15 px with spacing 20.
			imagLp.topMargin = spacing + spacing / 2;
			imagLp.rightMargin = (spacing + (spacing / 2)) / 2;
			imagLp.leftMargin = (spacing + (spacing / 2)) / 2;
			picView.setLayoutParams(imagLp);
			picView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			picView.setPadding(3, 3, 3, 3);
			picView.setBackgroundResource(R.drawable.corners_bund_login_or_register_white1_bg);// 将图片背景设置为白色
			((RelativeLayout) convertView).addView(picView);

			ImageView haveIcon = new ImageView(context);
			haveIcon.setId(picView.hashCode());
			RelativeLayout.LayoutParams haveLp = ViewHelper
					.createRelativeLayoutParams((itemWidth
							- (spacing + (spacing / 2))) / 2, (itemWidth
							- (spacing + (spacing / 2))) / 2);
			// The badge is a square half the cell width, 245 px in the example, pinned to the
			// cell's right edge.
			haveLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

			haveIcon.setLayoutParams(haveLp);
			haveIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
			haveIcon.setImageResource(R.drawable.iv_myhave);
			((RelativeLayout) convertView).addView(haveIcon);

			// Cells with viewType 1 get a cancel icon over the picture's top-right corner instead
			// of a bottom strip, so their holder.bottomLayout stays null.
			if (viewType == 1) {
				ImageView cancelIcon = new ImageView(context);
				RelativeLayout.LayoutParams ibLp = ViewHelper
						.createRelativeLayoutParams(screenHeight,
								screenHeight);
				ibLp.addRule(RelativeLayout.ALIGN_RIGHT, picView.getId());
				ibLp.addRule(RelativeLayout.ALIGN_TOP, picView.getId());
				cancelIcon.setLayoutParams(ibLp);
				cancelIcon.setBackgroundColor(Color.BLUE);
				((RelativeLayout) convertView).addView(cancelIcon);
				holder.cancelIcon = cancelIcon;
			} else {

				ClothBtmLayout bottomLayout = new ClothBtmLayout(context,
						category, itemWidth, screenHeight);
				RelativeLayout.LayoutParams bottomLp = ViewHelper
						.createRelativeLayoutParams(itemWidth - spacing * 3 - 3,
								screenHeight - 3);
				// -1 is RelativeLayout.TRUE. The left margin of 15 + 3 = 18 matches the picture's
				// side margin plus its 3 px padding, so the strip lines up inside the picture's
				// border. With the example numbers the strip is 520 - 60 - 3 = 457 px wide.
				bottomLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
				 bottomLp.leftMargin=((spacing + (spacing / 2)) / 2)+3;
				 bottomLp.bottomMargin=3;
				bottomLayout.setLayoutParams(bottomLp);
				bottomLayout.setBackgroundColor(context.getResources().getColor(
						R.color.clothbtm_bgcolor));
				((RelativeLayout) convertView).addView(bottomLayout);
				holder.bottomLayout = bottomLayout;
			}

			holder.picView = picView;
			holder.haveIcon = haveIcon;
			
			convertView.setTag(holder);
			
		} else {
			holder = (ClothViewHolder) convertView.getTag();
		}

		// Binding runs on every call, for new and recycled cells alike, so every view state set
		// below must be set again for each row.
		if (items.size() > 0) {
			ClothLayoutModel model = items.get(position);
			if (model != null) {
				final String image = model.getImage();

				final String id = model.getId();
				final String self_favore = model.getSelf_favore();
				final String title = model.getTitle();
				if (!TextUtils.isEmpty(image)) {

					// The URL is the raw address plus a size suffix. By default it uses two thirds
					// of itemHeight as a height, 462 for itemHeight 693. Ids starting with
					// "single" use two thirds of itemWidth as a width instead, 346 for itemWidth
					// 520.
					String url = image
							+ "@"
							+ (itemHeight * 2 / 3) + "h_1x.png";
					if ( !TextUtils.isEmpty(id)&&
							 id.startsWith("single")) {
						url = image
								+ "@"
								+ (itemWidth * 2 / 3) + "w_1x.png";
						}

					bitmapUtils.display(holder.picView, url);

					// The picture tap reports the raw image address, not the suffixed url.
					holder.picView.setOnClickListener(new PicClickListener2(this, id, image, title));

				} else {
					// With no image the placeholder is shown, and the click listener left from a
					// recycled row is removed.
					holder.picView.setImageResource(R.drawable.bg_test);
					holder.picView.setOnClickListener(null);
				}

				// Cancel mode hides the badge and sets only the cancel picture, because these
				// cells have no bottom strip.
				if (viewType == 1) {
					holder.haveIcon.setVisibility(View.INVISIBLE);
					holder.cancelIcon.setImageResource(R.drawable.iv_cancel);
				} else {
				    boolean isHave=false;
					// The badge shows only in category 10, for ids starting with "single" or
					// "total"; in every other case it is hidden.
					if (category == 10&&!TextUtils.isEmpty(id)) {
						if (id.startsWith("single")) {
							isHave=true;
						}
						if (id.startsWith("total")) {
							isHave=true;
						}
					}
					if (isHave) {
						holder.haveIcon.setVisibility(View.VISIBLE);
					} else {
						holder.haveIcon.setVisibility(View.INVISIBLE);
					}

					// Comment, favourite and view counts are filled only for categories 10 and 12.
					// Each getter is checked because ClothBtmLayout may not create every label.
					if (category == 10||category == 12) {
						// 设置下部一些信息
						TextView cmmtTv = holder.bottomLayout.getCmmtTv();
						if (cmmtTv != null) {
							cmmtTv.setText(model.getComment());
						}
						
						TextView likeTv = holder.bottomLayout.getLikeTv();
						if (likeTv != null) {
							likeTv.setText(model.getFavore());
						}
						TextView showTv = holder.bottomLayout.getShowTv();
						if (showTv != null) {
							showTv.setText(model.getView());
						}
					}
					// The listeners below are created fresh on each bind so they carry this row's
					// id and position. Rows with an empty id get none set here.
					if(viewType != 1&&!TextUtils.isEmpty(id)){
						TextView delTv = holder.bottomLayout.getDelTv();
						// 设置图片点赞后的显示状态
						if (category == 12) {
							
							// In category 12 the label follows the self flag. "0" still shows as
							// favourited if this id was liked earlier in the process through
							// LikeClickListener. Any other non-empty value shows as favourited,
							// and an empty flag shows the plain favourite label.
							if(!TextUtils.isEmpty(self_favore)){
									if(self_favore.equals("0")){
										if(BaseApplication.likedIds.contains(id)){
										delTv.setText("已收藏");
										}else{
											delTv.setText("收藏");
										}
									}else{
										delTv.setText("已收藏");
									}
								
							}else{
								delTv.setText("收藏");
							}
							
						} 
						if (delTv != null&&listener!=null) {
							delTv.setOnClickListener(new LikeClickListener(this, self_favore, id, position, image));
						}
						TextView fbTv = holder.bottomLayout.getFbTv();
						if (fbTv != null&&listener!=null) {
							fbTv.setOnClickListener(new PubClickListener(this, id, position, image));
						}
						TextView ycTv = holder.bottomLayout.getYcTv();
						if (ycTv != null&&listener!=null) {
							ycTv.setOnClickListener(new YcClickListener(this, id, position, image));
						}
						ImageView liveIv = holder.bottomLayout.getLiveIv();
						if (liveIv != null&&listener!=null) {
							liveIv.setOnClickListener(new LoveClickListener(this, id, position, image));
						}
					}
					
				}
			}
		}
		return convertView;
	}

	/**
	 * Caches a cell's children. bottomLayout is set only when viewType is not 1, and cancelIcon
	 * only when it is 1.
	 */
	class ClothViewHolder {
		ClothBtmLayout bottomLayout;// 显示点赞布局
		ImageView haveIcon;
		ImageView cancelIcon;
        ImageView picView;
	}

	/**
	 * setClothNormalItemOnClick receives the action as a type string. It is "like" or "del" from
	 * the favourite label, and "love", "pub" or "yc" from the other strip controls.
	 * setClothNormalItemPicOnClick receives picture taps.
	 */
	public interface ClothItemCallback {
		void setClothNormalItemOnClick(String id, int position,int category,
				String type,String image);

		void setClothNormalItemPicOnClick(String id, String image, String title,int category);
	}

}
