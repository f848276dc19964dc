/*
 * Builds message rows in code for a list of UserMessageModel entries. Each row is a vertical stack
 * of a text line, a time line and a thin horizontal divider. initSizes fixes all sizes and colors
 * once from BaseApplication screen metrics before any row is made. getView turns each model's
 * type, sender name, read flag and timestamp into a colored sender prefix followed by message
 * text. It also attaches a MessageItemClickListener that forwards taps to the listener set through
 * setOnItemClickListener.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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
import com.pelneria.yida.models.UserMessageModel;
import com.pelneria.yida.util.SystemUtils;
import com.pelneria.yida.util.ViewHelper;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {
    
    /**
     * subTag is "item" when the call comes from MessageItemClickListener.
     */
    public interface OnMessageClickListener {
        void onMessageClick(int position, UserMessageModel model, String subTag);
    }
    private List<UserMessageModel> messages = new ArrayList<UserMessageModel>();
    private BitmapUtils bitmapUtils;
    private Context context;

    // Screen
    private int screenWidth, screenHeight;
    private int unitSize;
    private int padding;
    private int avatarWidth;
    private int contentWidth;
    private int leftMargin;
    private int dividerHeight;
    private int dividerTopMargin;
    private int dividerLeftMargin;
    private int maxWidth;

    private int nameTextSize;
    private int timeTextSize;
    private int nameColor;
    private int grayColor;
    private int contentColor;
    private int timeColor;
    private int dividerColor;

    /**
     * Package-private so MessageItemClickListener can reach it; while it is null, taps on rows do
     * nothing.
     */
    OnMessageClickListener itemClickListener;

    public MessageListAdapter(Context context) {
        this.context = context;
        initSizes();
    }

    public void setOnItemClickListener(OnMessageClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Stores the list reference and redraws; a null list makes getCount throw, because it calls
     * size directly.
     */
    public void setMessages(List<UserMessageModel> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the message; the model reaches callers through the
        // click callback.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MessageViewHolder holder;
        // New rows are built only when the list has no recycled view; the holder stored in the tag
        // lets later binds skip this construction.
        if (view == null) {
            holder = new MessageViewHolder();
            LinearLayout messageLayout = new LinearLayout(context);
            AbsListView.LayoutParams messageParams = new AbsListView.LayoutParams(
                    screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            view = messageLayout;
            messageLayout.setOrientation(LinearLayout.VERTICAL);
            view.setLayoutParams(messageParams);

            // name
            TextView nameView = new TextView(context);
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                    contentWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            nameParams.leftMargin = leftMargin;
            nameView.setLayoutParams(nameParams);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
            nameView.setTextColor(contentColor);
            nameView.setTypeface(Typeface.SANS_SERIF);
            nameView.setLineSpacing(1f, 1.2f);
            messageLayout.addView(nameView);

            // time
            TextView timeView = new TextView(context);
            LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(
                    contentWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            timeParams.leftMargin = leftMargin;
            timeView.setLayoutParams(timeParams);
            timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeTextSize);
            timeView.setGravity(Gravity.CENTER_VERTICAL);
            timeView.setTextColor(timeColor);
            timeView.setTypeface(Typeface.SANS_SERIF);
            timeView.setSingleLine(true);
            messageLayout.addView(timeView);

             // divider.
            RelativeLayout dividerLayout = new RelativeLayout(context);
            // The divider sits in its own container that is dividerHeight tall, for example 59 px.
            // Inside it, a 1 px line is centered vertically, so the gap appears equally above and
            // below the line.
            LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(
                    screenWidth, dividerHeight);
            dividerLayoutParams.topMargin = dividerTopMargin;
            dividerLayout.setLayoutParams(dividerLayoutParams);
            messageLayout.addView(dividerLayout);

            View divider = new View(context);
            RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(
                    screenWidth, 1);
            dividerParams.addRule(RelativeLayout.CENTER_VERTICAL);
            dividerParams.leftMargin = dividerLeftMargin;
            divider.setLayoutParams(dividerParams);
            divider.setBackgroundColor(0xffe5e5e5);
            dividerLayout.addView(divider);

            holder.divider = divider;
            holder.nameView = nameView;
            holder.timeView = timeView;
            // move to tag
            view.setTag(holder);
        } else {
            holder = (MessageViewHolder) view.getTag();
        }
        try {
            // Binding exceptions are printed and swallowed, so the row is returned even if a model
            // field is malformed.
            if (messages.size() > 0) {
                UserMessageModel model = messages.get(position);
                // For a null model the row keeps its old text, but the listener set after this
                // block still receives null.
                if (model != null) {
                    String userId = model.getUser_id();
                    String userName = model.getUser_name();
                    String type = model.getType();
                    String content = model.getContent();
                    String flag = model.getFlag();
                    Log.i("msgsksksksk", "flag" + flag);
                    String time = model.getTime();
                    String prefix;
                    // An empty or null sender name becomes "Anonymous"; the two trailing spaces
                    // separate the prefix from the text that follows.
                    if (TextUtils.isEmpty(userName)) {
                        prefix = "Anonymous  ";
                    } else {
                        prefix = userName + "  ";
                    }
                    // "comm" and any unrecognized type keep the model's own content. "comms",
                    // "att", "topic" and "tpcomm" replace it with a fixed phrase. "mess" keeps the
                    // content but replaces the sender prefix with a system-notice label.
                    if ("comm".equalsIgnoreCase(type)) {
                        // 评论消息保留原内容
                    } else if ("comms".equalsIgnoreCase(type)) {
                        content = "评论了相同的搭配";
                    } else if ("att".equalsIgnoreCase(type)) {
                        content = "关注了我";
                    } else if ("topic".equalsIgnoreCase(type)) {
                        content = "发布问搭配";
                    } else if ("tpcomm".equalsIgnoreCase(type)) {
                        content = "评论了相同话题";
                    } else if ("mess".equalsIgnoreCase(type)) {
                        prefix = "[系统通知]"+ "  ";
                    }
                    // A flag equal to "0" draws the text in the lighter time color; any other
                    // value, including null or empty, uses the darker content color.
                    if (ViewHelper.isEqualNonEmpty(flag, "0")) {
                        holder.nameView.setTextColor(timeColor);
                    } else {
                        holder.nameView.setTextColor(contentColor);
                    }
                    StringBuilder sb = new StringBuilder("");
                    // The span covers only the prefix, so the sender name or label is tinted while
                    // the appended content keeps the TextView's own color.
                    SpannableString string = new SpannableString(prefix);
                    string.setSpan(new ForegroundColorSpan(0xff64c8c8),
                            0, prefix.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Clearing first is required because a recycled row still holds its previous
                    // text, and append would otherwise add to it.
                    holder.nameView.setText("");
                    holder.nameView.append(string);
                    holder.nameView.append(content);
                    // An empty formatted time explicitly clears the field so a recycled row does
                    // not show another message's time.
                    String formatTime = SystemUtils.formatTimestamp(time);
                    if (!TextUtils.isEmpty(formatTime)) {
                        holder.timeView.setText(formatTime);
                    } else {
                        holder.timeView.setText("");
                    }

                }

                // 点击事件
                view.setOnClickListener(new MessageItemClickListener(this, position,
                        model));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    class MessageViewHolder {
        View divider;
        TextView nameView;
        TextView timeView;
    }

    private void initSizes() {
        screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.screenHeightPx;
        unitSize = BaseApplication.gridGap;
        padding = BaseApplication.spacing;
        // Example with screenWidth 1080: avatarWidth = (int)(118.8) = 118, and dividerHeight below
        // is 118 / 2 = 59.
        avatarWidth = (int) (screenWidth * 0.11f);
        // With padding 20, contentWidth = 1080 - 80 = 1000, and leftMargin of 40 places the text
        // block with equal space on both sides.
        contentWidth = screenWidth - padding * 4;
        leftMargin = padding * 2;
        dividerHeight = avatarWidth / 2;
        maxWidth = screenWidth;
        dividerLeftMargin = 0;

        // Text is 0.4 of unitSize but is capped so 25 characters fit on one line: with unitSize
        // 100 the size is 40, and 40 * 25 = 1000 is not over 1000, so it stays 40.
        nameTextSize = (int) (unitSize * 0.4f);
        if (nameTextSize * 25 > contentWidth) {
            nameTextSize = contentWidth / 25;
        }
        timeTextSize = (int) (unitSize * 0.4f);
        if (timeTextSize * 25 > contentWidth) {
        timeTextSize = contentWidth / 25;
        }
        nameColor = context.getResources()
                .getColor(R.color.blue_ff64C8C8);
        grayColor = context.getResources().getColor(R.color.gray_ffcccccc);
        contentColor = 0xff4c4c4c;
        timeColor = context.getResources().getColor(R.color.gray_ffcccccc);
        dividerColor = context.getResources()
                .getColor(R.color.gray_ffe5e5e5);
        bitmapUtils = new BitmapUtils(context);
    }
    
}
