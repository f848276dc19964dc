/*
 * Supplies a ListView with one row per topic. Each row has an EmojiTextViewWithClick showing the
 * topic's info text, then a formatted creation time, then a spacer holding a one-pixel divider.
 * The constructor derives every size and colour once from BaseApplication screen metrics. getView
 * builds a row's views in code on first use and reuses them through a holder stored as the view's
 * tag. setTopics swaps the list and redraws, and row clicks reach the callback through
 * TopicItemClickListener.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.graphics.Typeface;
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
import com.pelneria.yida.models.FashClubForMeTopicModel;
import com.pelneria.yida.util.SystemUtils;
import com.pelneria.yida.widgets.EmojiTextViewWithClick;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Starts empty, so getCount returns 0 until setTopics runs.
	 */
	private List<FashClubForMeTopicModel> topics = new ArrayList<FashClubForMeTopicModel>();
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

	public TopicListAdapter(Context context) {
		this.context = context;
		initDimensions();

	}

	/**
	 * Runs once from the constructor; all sizes used by getView come from here and depend on
	 * BaseApplication's screen values being set already.
	 */
	private void initDimensions() {
		// 获取屏幕尺寸
		screenWidth = BaseApplication.screenWidth;
		screenHeight = BaseApplication.screenHeight;
		density = BaseApplication.itemHeight;

		spacing = BaseApplication.spacing;
		// Truncated to an int: a 1080-pixel screen gives 118, and rowHeight becomes 59.
		avatarSize = (int) (screenWidth * 0.11F);
		contentWidth = screenWidth - spacing * 4;
		indent = spacing * 2;
		rowHeight = avatarSize / 2;
		fullWidth = screenWidth;
		dividerLeftMargin = 0;
		// text sizes are capped so that 25 characters fit into the content width
		primaryTextSize = (int) (density * 0.4F);
		if (primaryTextSize * 25 > contentWidth)
			primaryTextSize = contentWidth / 25;
		secondaryTextSize = (int) (density * 0.4F);
		if (secondaryTextSize * 25 > contentWidth)
			secondaryTextSize = contentWidth / 25;
		linkColor = context.getResources().getColor(R.color.blue_ff64C8C8);
		grayColor = context.getResources().getColor(R.color.gray_ffcccccc);
		// Given as a raw ARGB int rather than read from a resource.
		textColor = -11776948;
		hintColor = context.getResources().getColor(R.color.gray_ffcccccc);
		lineColor = context.getResources().getColor(R.color.gray_ffe5e5e5);

		bitmapUtils = new BitmapUtils(context);
	}

	/**
	 * Package-private so TopicItemClickListener can read it at click time; null means row clicks
	 * do nothing.
	 */
	TopicClickCallback listener;

	public void setListener(TopicClickCallback listener) {
		this.listener = listener;
	}

	/**
	 * Stores the caller's list reference rather than a copy; a null list makes getCount throw.
	 */
	public void setTopics(List<FashClubForMeTopicModel> topics) {
		this.topics = topics;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return topics.size();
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
		TopicViewHolder holder;
		if (view == null) {
			holder = new TopicViewHolder();

			view = new LinearLayout(this.context);
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(fullWidth,
					AbsListView.LayoutParams.WRAP_CONTENT);
			((LinearLayout) view).setOrientation(LinearLayout.VERTICAL);
			view.setLayoutParams(lp);

			EmojiTextViewWithClick contentView = new EmojiTextViewWithClick(
					this.context);
			LinearLayout.LayoutParams llp4 = new LinearLayout.LayoutParams(
					contentWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			llp4.leftMargin = indent;
			contentView.setLayoutParams(llp4);
			contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, primaryTextSize);
			contentView.setTextColor(textColor);

			Typeface tf = Typeface.SANS_SERIF;
			contentView.setTypeface(tf);
			// Adds one pixel to each line and multiplies the line height by 1.2.
			contentView.setLineSpacing(1.0F, 1.2F);
			((LinearLayout) view).addView(contentView);

			TextView timeView = new TextView(this.context);
			LinearLayout.LayoutParams llp5 = new LinearLayout.LayoutParams(
					contentWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			llp5.leftMargin = indent;
			timeView.setLayoutParams(llp5);
			timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondaryTextSize);
			timeView.setGravity(Gravity.CENTER_VERTICAL);
			timeView.setTextColor(hintColor);
			// One line only, so the time never makes the row taller.
			timeView.setSingleLine(true);
			timeView.setTypeface(tf);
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
			// Centres the one-pixel line in the rowHeight spacer: with rowHeight 59 it sits at
			// pixel 29, leaving equal gaps.
			lp3.addRule(RelativeLayout.CENTER_VERTICAL);
			lp3.leftMargin = dividerLeftMargin;
			dividerView.setLayoutParams(lp3);
			dividerView.setBackgroundColor(-1710619);
			relativeLayout.addView(dividerView);
			holder.divider = dividerView;

			holder.contentView = contentView;
			holder.timeView = timeView;

			view.setTag(holder);
		} else {
			holder = (TopicViewHolder) view.getTag();
		}

		try {
			// An empty list skips binding, and the row is returned as built.
			if (topics.size() > 0) {
				FashClubForMeTopicModel model = topics.get(position);
				if (model != null) {
					model.getId();
					String topic_time = model.getCreate_time();
					String topic_content = model.getInfo();
					String title = "";
					// Only the info text is passed on; the title, name and id arguments are empty
					// and the tag list is null, and the final flag is false where the item adapter
					// passes true.
					holder.contentView.setMyText(title, "", "", null,
							topic_content, null, null, null, null,null, false);

					String formatTime = SystemUtils.formatTimestamp(topic_time);
					// Both branches set text so a reused row drops its old time; a null or empty
					// result shows as blank.
					if (!TextUtils.isEmpty(formatTime)) {
						holder.timeView.setText(formatTime);
					} else {
						holder.timeView.setText("");
					}

				}
				// Attached even for a null model, which then reaches the callback as null; a new
				// listener per bind keeps the position current.
				view.setOnClickListener(new TopicItemClickListener(this, position,
						model));
			}
		} catch (Exception e) {

			// Any exception while binding is only printed, and the view is still returned.
			e.printStackTrace();
		}

		return view;
	}

	/**
	 * Each row click made through this adapter passes the literal "item" as the type.
	 */
	public interface TopicClickCallback {
		public void onItemClick(int _position, FashClubForMeTopicModel topicModel, String type);
	}

	class TopicViewHolder {
		public EmojiTextViewWithClick contentView;
		public TextView timeView;
		public View divider;

	}

}
