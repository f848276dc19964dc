/*
 * Supplies a ListView with one row per club item. Each row has a text view from the app's
 * EmojiTextViewWithClick widget, filled with the item's user name, user id, info and tag list,
 * then a formatted creation time, then a spacer holding a one-pixel divider. The constructor
 * computes every size and colour once from BaseApplication screen metrics. getView builds a row's
 * views in code the first time and reuses them through a holder kept in the view's tag. Items
 * whose rank equals "2" get an extra leading title passed to the text widget, and row clicks reach
 * the callback through ItemClickListener.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.FashClubTagModel;
import com.pelneria.yida.models.FashionClubItemModel;
import com.pelneria.yida.util.SystemUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.EmojiTextViewWithClick;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Starts empty, so getCount returns 0 until setItems supplies a list.
	 */
	private List<FashionClubItemModel> items = new ArrayList<FashionClubItemModel>();
	private BitmapUtils bitmapUtils;
	private int fullWidth;
	private int dividerLeftMargin;
	private int rowHeight;
	private int avatarSize;
	private int spacing;
	private int contentWidth;
	private int indent;
	private int topSpacing;
	private int primaryTextSize;
	private int secondaryTextSize;
	private int textColor;
	private int linkColor;
	private int grayColor;
	private int hintColor;
	private int lineColor;
	private int screenWidth;// 屏幕宽度
	private int screenHeight;// 屏幕高度
	private int density;

	public ItemListAdapter(Context context) {
		this.context = context;
		initDimensions();

	}

	/**
	 * Runs once from the constructor; every dimension getView uses comes from here, so
	 * BaseApplication's screen values must already be set when the adapter is created.
	 */
	private void initDimensions() {
		// 获取屏幕尺寸
		screenWidth = BaseApplication.screenWidth;
		screenHeight = BaseApplication.screenHeight;
		density = BaseApplication.itemHeight;

		spacing = BaseApplication.spacing;
		// Truncated to an int: 1080 × 0.11 gives 118, so rowHeight is 59.
		avatarSize = (int) (screenWidth * 0.11F);
		// Screen width minus four spacings: 1080 - 80 = 1000 with spacing 20, and the two-spacing
		// indent leaves the other two on the right.
		contentWidth = screenWidth - spacing * 4;
		indent = spacing * 2;
		rowHeight = avatarSize / 2;
		fullWidth = screenWidth;
		dividerLeftMargin = 0;
		// text sizes are capped so that 20 characters fit into the content width
		primaryTextSize = (int) (density * 0.4F);
		if (primaryTextSize * 20 > contentWidth)
			primaryTextSize = contentWidth / 20;
		secondaryTextSize = (int) (density * 0.4F);
		if (secondaryTextSize * 20 > contentWidth)
			secondaryTextSize = contentWidth / 20;
		linkColor = context.getResources().getColor(R.color.blue_ff64C8C8);
		grayColor = context.getResources().getColor(R.color.gray_ffcccccc);
		// Unlike the comment and topic adapters, the body colour here comes from a colour
		// resource.
		textColor = context.getResources().getColor(R.color.black_ff333333);
		hintColor = context.getResources().getColor(R.color.gray_ffcccccc);
		lineColor = context.getResources().getColor(R.color.gray_ffe5e5e5);

		bitmapUtils = new BitmapUtils(context);
	}

	/**
	 * Package-private so ItemClickListener can read it at click time; null means row clicks do
	 * nothing.
	 */
	ItemClickCallback listener;

	public void setListener(ItemClickCallback listener) {
		this.listener = listener;
	}

	/**
	 * Stores the caller's list reference and redraws; a null list makes getCount throw.
	 */
	public void setItems(List<FashionClubItemModel> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ItemViewHolder holder;
		if (view == null) {
			holder = new ItemViewHolder();

			view = new LinearLayout(this.context);
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(fullWidth,
					AbsListView.LayoutParams.WRAP_CONTENT);
			((LinearLayout) view).setOrientation(LinearLayout.VERTICAL);
			view.setLayoutParams(lp);
			// Content width plus a left margin of indent places the text between two spacings on
			// each side, e.g. from pixel 40 to 1040 on a 1080 screen with spacing 20.
			EmojiTextViewWithClick contentView = new EmojiTextViewWithClick(
					this.context);
			LinearLayout.LayoutParams llp4 = new LinearLayout.LayoutParams(
					contentWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			llp4.leftMargin = indent;
			contentView.setLayoutParams(llp4);
			contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, primaryTextSize);
			contentView.setTextColor(textColor);

			((LinearLayout) view).addView(contentView);

			TextView timeView = new TextView(this.context);
			LinearLayout.LayoutParams llp5 = new LinearLayout.LayoutParams(
					contentWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			llp5.leftMargin = indent;
			timeView.setLayoutParams(llp5);
			timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondaryTextSize);
			timeView.setGravity(Gravity.CENTER_VERTICAL);
			timeView.setTextColor(hintColor);
			// Kept to one line so the time cannot make the row taller.
			timeView.setSingleLine(true);
			((LinearLayout) view).addView(timeView);

			RelativeLayout relativeLayout = new RelativeLayout(this.context);
			LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(
					fullWidth, rowHeight);
			llp2.topMargin = topSpacing;
			relativeLayout.setLayoutParams(llp2);
			((LinearLayout) view).addView(relativeLayout);
			View dividerView = new View(this.context);
			RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(
					fullWidth, 1);
			// The one-pixel line is centred in a spacer rowHeight tall, so with rowHeight 59 it
			// sits at pixel 29 and leaves a gap on each side.
			lp3.addRule(RelativeLayout.CENTER_VERTICAL);
			lp3.leftMargin = dividerLeftMargin;
			dividerView.setLayoutParams(lp3);
			dividerView.setBackgroundColor(-1710619);
			relativeLayout.addView(dividerView);
			holder.divider = dividerView;

			holder.contentView = contentView;
			holder.timeView = timeView;

			// Storing the holder as the tag is what lets the recycled branch find the widgets
			// again.
			view.setTag(holder);
		} else {
			holder = (ItemViewHolder) view.getTag();
		}

		try {
			// An empty list skips binding, and the row is returned unfilled.
			if (items.size() > 0) {
				FashionClubItemModel model = items.get(position);
				if (model != null) {
					model.getId();
					model.getTitle();
					String info = model.getInfo();
					model.getType();
					model.getImage_id();
					model.getImage_path();
					String user_id = model.getUser_id();
					String user_name = model.getUser_name();
					model.getUser_icon();
					model.getUser_level();
					model.getImage_1_id();
					model.getImage_1_path();
					model.getImage_2_id();
					model.getImage_2_path();
					model.getImage_3_id();
					model.getImage_3_path();
					String rank = model.getRank();
					String create_time = model.getCreate_time();
					model.getSelf_favore();
					SystemUtils.parseIntSafe(model
							.getFavore_count());
					model.getPraise_count_image();
					model.getPraise_count_image_1();
					model.getPraise_count_image_2();
					model.getPraise_count_image_3();
					model.getNo_praise_count();
					model.getSelf_praise();
					SystemUtils.parseIntSafe(model
							.getComment_count());
					
					List<FashClubTagModel> tags = model.getLabel_list();				
					String content = "";
					
					// Only a rank of exactly "2" takes this branch; the two calls differ only in
					// their first argument, a fixed title string here versus an empty one.
					if (ViewHelper.isEqualNonEmpty(rank, "2")) {
						content = "热门话题";
						holder.contentView.setMyText(content, user_name,
								user_id, null, info, null, null, null,
								null, tags, true);
					} else {
						holder.contentView.setMyText("", user_name,
								user_id, null, info, null, null, null,
								null,tags, true);
					}

					// Both branches below set text so a recycled row loses its previous time; a
					// null or empty formatted time shows as blank.
					String formatTime = SystemUtils.formatTimestamp(create_time);
					if (!TextUtils.isEmpty(formatTime)) {
						holder.timeView.setText(formatTime);
					} else {
						holder.timeView.setText("");
					}

				}
				// Attached even when the model is null, so the callback can receive a null model;
				// a new listener each bind carries the current position for a recycled view.
				view.setOnClickListener(new ItemClickListener(this, position, model));
			}
		} catch (Exception e) {

			// Any exception while binding is only printed, and the view is returned as it stands.
			e.printStackTrace();
		}

		return view;
	}

	/**
	 * Each row click made here passes "item" as the type.
	 */
	public interface ItemClickCallback {
		public void onItemClick(int _position, FashionClubItemModel itemModel, String type);
	}

	class ItemViewHolder {
		public EmojiTextViewWithClick contentView;
		public TextView timeView;
		public View divider;

	}

}
