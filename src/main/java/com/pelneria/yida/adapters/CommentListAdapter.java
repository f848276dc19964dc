/*
 * Supplies a ListView with one row per comment. Each row holds a single text line made of a grey
 * three-character prefix, the topic text, a second grey prefix and the comment text, then a
 * formatted time, then a spacer holding a one-pixel divider. The constructor derives every size
 * and colour once from screen metrics kept on BaseApplication. getView builds a row's views in
 * code on first use and reuses them through a holder stored as the view's tag. setComments swaps
 * in a new list and asks the list to redraw, and clicks go through CommentItemClickListener to the
 * callback set with setListener.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.pelneria.yida.models.FashClubForMeCmmtModel;
import com.pelneria.yida.util.SystemUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Starts empty so getCount returns 0 before setComments runs.
	 */
	private List<FashClubForMeCmmtModel> comments=new ArrayList<FashClubForMeCmmtModel>();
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
	/**
	 * Holds BaseApplication.itemHeight in pixels and is the base for both text sizes.
	 */
	private int density;
	
	public CommentListAdapter(Context context) {
		this.context=context;		
		initDimensions();
		
	}

	/**
	 * Must run in the constructor before any getView call, since every size used to build rows is
	 * computed here and the colour lookups need the context assigned just before.
	 */
	private void initDimensions() {
		// 获取屏幕尺寸
		screenWidth = BaseApplication.screenWidth;
		screenHeight = BaseApplication.screenHeight;
		density = BaseApplication.itemHeight;
		


		spacing = BaseApplication.spacing;
		// Truncated to an int: a 1080-pixel screen gives 118, so rowHeight below is 59, the height
		// of the spacer that carries the divider.
		avatarSize = (int) (screenWidth * 0.11F);
		// With a 1080-pixel screen and spacing 20 this is 1000, and with the 40-pixel indent it
		// leaves 40 pixels free on the right.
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
	 * Package-private so CommentItemClickListener can read it when a click happens; while it is
	 * null, clicks are ignored.
	 */
	CommentClickCallback listener;

	public void setListener(CommentClickCallback listener) {
		this.listener = listener;
	}

	/**
	 * Keeps the caller's list reference rather than a copy; passing null makes getCount throw on
	 * the next layout pass.
	 */
	public void setComments(List<FashClubForMeCmmtModel> comments) {
		this.comments = comments;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return comments.size();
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
		CommentViewHolder holder;
		if (view == null) {
			holder = new CommentViewHolder();
			// Vertical stack: the content text, then the time text, then a spacer of rowHeight
			// pixels whose centred one-pixel line separates rows.
			view = new LinearLayout(this.context);
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(fullWidth,
					AbsListView.LayoutParams.WRAP_CONTENT);
			((LinearLayout) view).setOrientation(LinearLayout.VERTICAL);
			view.setLayoutParams(lp);
			
			TextView contentView = new TextView(this.context);
			LinearLayout.LayoutParams llp4 = new LinearLayout.LayoutParams(
					contentWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			llp4.leftMargin = indent;
			contentView.setLayoutParams(llp4);
			contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, primaryTextSize);
			contentView.setTextColor(textColor);
			
			Typeface tf = Typeface.SANS_SERIF;
			contentView.setTypeface(tf);
			// Adds one pixel to each line and scales the line height by 1.2.
			contentView.setLineSpacing(1.0F, 1.2F);
			((LinearLayout) view).addView(contentView);
			
			TextView timeView = new TextView(this.context);
			LinearLayout.LayoutParams llp5 = new LinearLayout.LayoutParams(
					contentWidth,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			llp5.leftMargin = indent;
			timeView.setLayoutParams(llp5);
			timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondaryTextSize);
			timeView.setGravity(Gravity.CENTER_VERTICAL);
			timeView.setTextColor(hintColor);
			timeView.setTypeface(tf);
			// Single line, so a long time string cannot make the row taller.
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
			// Centring the one-pixel line in the rowHeight spacer leaves equal gaps above and
			// below it: with rowHeight 59 the line sits at pixel 29.
			lp3.addRule(RelativeLayout.CENTER_VERTICAL);
			lp3.leftMargin = dividerLeftMargin;
			dividerView.setLayoutParams(lp3);
			dividerView.setBackgroundColor(-1710619);
			relativeLayout.addView(dividerView);
			holder.divider = dividerView;
			
			holder.contentView = contentView;
			holder.timeView=timeView;
			// The holder travels with the view, so the recycled branch can reach the text views
			// without searching the hierarchy.
			view.setTag(holder);
		} else {
			holder = (CommentViewHolder) view.getTag();
		}		
		
		try {
			// With an empty list nothing is bound, and the view is returned as built.
			if (comments.size() > 0) {
				FashClubForMeCmmtModel model = comments.get(position);
				if (model != null) {
					model.getId();
					String comment_time =model.getCreate_time();
					String comment_content = model.getContent();
					// The two trailing spaces separate the topic from the next prefix; string
					// concatenation turns a null info into the text null.
					String topic_content = model.getInfo()+"  ";
					String content="";
					// End index 3 covers only the three leading characters, so the two trailing
					// spaces keep the default colour; SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended
					// next to the span from taking the grey.
					SpannableString spanForType=new SpannableString("在话题  ");
					ForegroundColorSpan span=new ForegroundColorSpan(-8224126);
					spanForType.setSpan(span, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					SpannableString spanForReply=new SpannableString("评论了  ");
					spanForReply.setSpan(new ForegroundColorSpan(-8224126), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					// Resetting to the empty string first clears whatever a recycled row held, and
					// the appends then build the line in order: prefix, topic, second prefix,
					// comment.
					holder.contentView.setText(content);		
					holder.contentView.append(spanForType);	
					holder.contentView.append(topic_content);	
					holder.contentView.append(spanForReply);	
					holder.contentView.append(comment_content);
					
					String formatTime=SystemUtils.formatTimestamp(comment_time);
					// Both branches set text, so a recycled row never keeps the time of the row it
					// showed before; a null or empty formatted time shows as blank.
					if(!TextUtils.isEmpty(formatTime)){
						holder.timeView.setText(formatTime);
					}else{
						holder.timeView.setText("");
					}
										
				}
				// Attached even when the model is null, in which case the callback receives a null
				// model; a fresh listener on each bind keeps the position right for a recycled
				// view.
				view.setOnClickListener(new CommentItemClickListener(this,
						position, model));
				
			}
		} catch (Exception e) {
			
			// Any exception while binding is only printed, and the view is still returned with
			// whatever text it held at that point.
			e.printStackTrace();
		}

		
		
		return view;
	}

	/**
	 * The type argument is the literal "item" for every row click made through this adapter.
	 */
	public interface CommentClickCallback {
		public void onItemClick(int _position, FashClubForMeCmmtModel commentModel, String type);
	}

	class CommentViewHolder {		
		public TextView contentView;
		public TextView timeView;
		public View divider;
		
	}

}
