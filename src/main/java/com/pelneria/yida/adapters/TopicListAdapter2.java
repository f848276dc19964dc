/*
 * Lists FashClubForMeTopicModel entries as vertical rows built in code: emoji-capable content
 * text, a single-line formatted time, and a spacer holding a one-pixel divider. The content width
 * comes from the constructor argument or, when that is zero or negative, from the screen width.
 * Other sizes and colours come from BaseApplication metrics and resources, computed once at
 * construction. Each bind sets the content through EmojiTextViewWithClick.setMyText and formats
 * the creation time with SystemUtils. It then attaches a fresh TopicClickListener so clicks reach
 * the TopicClickCallback.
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

/**
 * 主题列表适配器。
 */
public class TopicListAdapter2 extends BaseAdapter {

	private Context context;

	private int itemWidth;

	private int screenWidth;
	private int screenHeight;
	private int baseSize;
	private int spacing;

	private int avatarSize;

	private int topMargin;
	private int leftMargin;

	private int rowWidth;
	private int dividerRowHeight;
	private int dividerLeft;

	private int contentTextSize;
	private int timeTextSize;

	private int blueColor;
	private int grayColor;
	private int contentColor;
	private int timeColor;
	private int dividerColor;

	private BitmapUtils imageLoader;

	/**
	 * Starts empty; setData must not pass null, since getCount and getView call size() on it.
	 */
	private List<FashClubForMeTopicModel> items = new ArrayList<FashClubForMeTopicModel>();

	/**
	 * Package-private so TopicClickListener can read it at click time.
	 */
	TopicClickCallback listener;

	/**
	 * 构造函数。
	 */
	public TopicListAdapter2(Context context, int itemWidth) {
		this.context = context;
		this.itemWidth = itemWidth;
		initSizes();
	}

	/**
	 * 初始化尺寸与颜色。
	 */
	private void initSizes() {
		this.screenWidth = BaseApplication.screenPixelWidth;
		this.screenHeight = BaseApplication.screenHeightPx;
		this.baseSize = BaseApplication.gridGap;
		this.spacing = BaseApplication.spacing;
		// 11 % of screen width: 1080 px gives 118 px (118.8 truncated), and half of that, 59 px,
		// becomes the divider strip height.
		this.avatarSize = (int) (this.screenWidth * 0.11f);
		// A non-positive itemWidth falls back to the screen width minus four spacings, e.g. 1080 -
		// 80 = 1000 px with 20 px spacing; leftMargin is only ever assigned 0, here or by default.
		if (this.itemWidth <= 0) {
			this.itemWidth = this.screenWidth - this.spacing * 4;
			this.leftMargin = 0;
		}
		this.topMargin = 0;
		this.dividerRowHeight = this.avatarSize/2;
		this.rowWidth = this.screenWidth;
		this.dividerLeft = 0;
		this.contentTextSize = (int) BaseApplication.offsetX;
		this.timeTextSize = (int) BaseApplication.offsetX;
		this.blueColor = context.getResources().getColor(R.color.blue_ff64C8C8);
		this.grayColor = context.getResources().getColor(R.color.gray_ffcccccc);
		// Content text uses the blue resource colour, while time text uses the light gray one.
		this.contentColor = this.blueColor;
		this.timeColor = context.getResources().getColor(R.color.gray_ffcccccc);
		this.dividerColor = context.getResources().getColor(R.color.gray_ffe5e5e5);
		imageLoader = new BitmapUtils(context);
	}

	/**
	 * 绑定回调。
	 */
	public void setOnItemClickListener(TopicClickCallback listener) {
		this.listener = listener;
	}

	/**
	 * 绑定数据并刷新。
	 */
	public void setData(List<FashClubForMeTopicModel> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.items.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		TopicItemHolder holder;
		if (convertView == null) {
			holder = new TopicItemHolder();
			LinearLayout root = new LinearLayout(context);
			convertView = root;
			// Rows take the full screen width; the content and time views inside use itemWidth,
			// offset by leftMargin.
			AbsListView.LayoutParams rootParams = new AbsListView.LayoutParams(this.screenWidth, AbsListView.LayoutParams.WRAP_CONTENT);
			root.setOrientation(LinearLayout.VERTICAL);
			root.setLayoutParams(rootParams);

			// content
			EmojiTextViewWithClick content = new EmojiTextViewWithClick(context);
			LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(this.itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			contentParams.leftMargin = this.leftMargin;
			content.setLayoutParams(contentParams);
			content.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.contentTextSize);
			content.setTextColor(this.contentColor);
			content.setTypeface(Typeface.SANS_SERIF);
			// Adds 1 px and multiplies line height by 1.2 to space wrapped content lines apart.
			content.setLineSpacing(1.0f, 1.2f);
			root.addView(content);

			// time
			TextView time = new TextView(context);
			LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(this.itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			timeParams.leftMargin = this.leftMargin;
			time.setLayoutParams(timeParams);
			time.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.timeTextSize);
			time.setGravity(Gravity.CENTER_VERTICAL);
			time.setTextColor(this.timeColor);
			time.setSingleLine(true);
			time.setTypeface(Typeface.SANS_SERIF);
			root.addView(time);

			RelativeLayout daliver = new RelativeLayout(context);
			// The spacer spans rowWidth and is dividerRowHeight tall, with the one-pixel divider
			// centred vertically inside it.
			LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(this.rowWidth, this.dividerRowHeight);
			lineParams.topMargin = this.topMargin;
			daliver.setLayoutParams(lineParams);
			root.addView(daliver);

			View divider = new View(context);
			RelativeLayout.LayoutParams  dividerParams = new RelativeLayout.LayoutParams(this.rowWidth, 1);
			dividerParams.addRule(RelativeLayout.CENTER_VERTICAL);
			dividerParams.leftMargin = this.dividerLeft;
			divider.setLayoutParams(dividerParams);
			divider.setBackgroundColor(0xffe5e5e5);
			daliver.addView(divider);
			holder.divider = divider;
			holder.content = content;
			holder.time = time;
			convertView.setTag(holder);
		} else {
			holder = (TopicItemHolder) convertView.getTag();
		}
		// Binding errors are printed and swallowed; the row is returned as far as it got.
		try {
			if (this.items.size() > 0) {
				FashClubForMeTopicModel model = this.items.get(position);
				if (null != model) {
					model.getId();
					String create_time = model.getCreate_time();
					String info = model.getInfo();
					// Only the info text is passed to setMyText; the other arguments are empty
					// strings, nulls and false.
					holder.content.setMyText("", "", "", null, info,
							null, null, null,
							null, null, false);

					String formated = SystemUtils.formatTimestamp(create_time);
					// Both branches set the time text, so a recycled row does not keep the
					// previous topic's time when formatting yields nothing.
					if(!TextUtils.isEmpty(formated)) {
						holder.time.setText(formated);
					}else{
						holder.time.setText("");
					}
				}

				// Attached even for a null model, which the click then reports as null along with
				// its position.
				convertView.setOnClickListener(new TopicClickListener(this, position, model));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	/**
	 * 主题项点击回调。
	 */
    public interface TopicClickCallback {

        /**
         * 项点击回调。
         * @param position 位置
         * @param model 数据
         * @param tag 点击来源标识
         */
        void onItemClick(int position, FashClubForMeTopicModel model, String tag);

    }

	/**
	 * 视图容器。
	 */
    class TopicItemHolder {
		View divider;
		EmojiTextViewWithClick content;
		TextView time;
		
	}

}
