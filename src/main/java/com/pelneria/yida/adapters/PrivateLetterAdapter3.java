/*
 * Backs a list of conversations, one row per message, showing an avatar, a name, the last content,
 * a relative time and a flag marker. Sizes come from BaseApplication screen values in the
 * constructor, and setData replaces the list. getView inflates or recycles a row, lays it out and
 * fills it, attaching fresh RowClickListener and AvatarClickListener4 instances on each bind that
 * call back through messageListener. A second path, onClick, reports the position last passed to
 * getItem to itemClickListener.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.UserMessageModel;
import com.pelneria.yida.util.SystemUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.CircleBgTextView;
import com.pelneria.yida.widgets.CircleImageView;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class PrivateLetterAdapter3 extends BaseAdapter implements View.OnClickListener {

    private OnItemClickListener itemClickListener;
    private Context context;
    private int unitSize;
    private int sideMargin;
    private int contentSpace;
    private int textSpace;
    private int avatarSize;
    private int bubbleSize;
    private int margin;
    private int padding;
    private int textWidth;
    private int spacing;
    private int contentWidth;
    private List<UserMessageModel> messages;
    /**
     * This holds the last position passed to getItem, and onClick reports this value.
     */
    private int position;
    private int screenWidth;
    private int screenHeight;
    private String timeText;
    private BitmapUtils bitmapUtils;
    /**
     * Package-visible so RowClickListener and AvatarClickListener4 can read it when a click
     * happens.
     */
    OnMessageActionListener messageListener;

    public interface OnMessageActionListener {

        void onMessageClick(int position, UserMessageModel model);

        void onAvatarClick(int position, UserMessageModel model);

    }

    /**
     * Click Listener to Adapter Item
     */
    public interface OnItemClickListener {
        public void onItemClick(View v, int position);
    }

    public PrivateLetterAdapter3(Context context) {
        this.context = context;
        initSizes();
    }

    private void initSizes() {
        screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.screenHeightPx;
        unitSize = BaseApplication.gridGap;

        sideMargin = BaseApplication.spacing;
        contentSpace = screenWidth - sideMargin * 2;
        textSpace = contentSpace - unitSize;

        //头像尺寸
        avatarSize = (int) (unitSize / 1.32);
        // Uses the same ratios as the chat screen: unitSize 132 gives avatarSize 100 and margin
        // 60, which are the sizes getView applies.
        bubbleSize = (int) (unitSize / 1.65);
        margin = (int) (unitSize / 2.2);
        contentWidth = screenWidth - margin;

        //内边距
        padding = screenWidth / 54;

        //文本宽度
        textWidth = (int) (screenWidth / 2.16);

        spacing = unitSize * 5;
        bitmapUtils = new BitmapUtils(context);
    }

    public void setMessageListener(OnMessageActionListener messageListener) {
        this.messageListener = messageListener;
    }

    /**
     * getCount reads messages.size() directly, so this must be called with a non-null list before
     * the list view first queries the adapter.
     */
    public void setData(List<UserMessageModel> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        // As a side effect it records the position for onClick, and it returns the position itself
        // rather than the message.
        this.position = position;
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {

        CircleImageView avatar;

        RelativeLayout layout;

        TextView nameView;

        TextView signView;

        TextView timeView;

        CircleBgTextView flagView;

        public ViewHolder(View row) {
            avatar = (CircleImageView) row.findViewById(R.id.iv_head_new_private_letter_id);
            layout = (RelativeLayout) row.findViewById(R.id.rl_textrl_new_private_letter_id);
            nameView = (TextView) row.findViewById(R.id.tv_name_new_private_letter_id);
            signView = (TextView) row.findViewById(R.id.tv_sign_new_private_letter_id);
            timeView = (TextView) row.findViewById(R.id.tv_time_new_private_letter_id);
            flagView = (CircleBgTextView) row.findViewById(R.id.iv_flag_new_private_letter_id);
            row.setTag(this);
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final UserMessageModel model = messages.get(position);

        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_list_new_private_letter, null);
            holder = new ViewHolder(convertView);
        }

        // The holder's constructor stored itself as the tag, so this read serves both new and
        // recycled rows.
        holder = (ViewHolder) convertView.getTag();

        //头像
        RelativeLayout.LayoutParams avatarParams = ViewHelper.createRelativeLayoutParams(avatarSize, avatarSize);
        // The top and bottom margins are unitSize - avatarSize, for example 32 pixels for unitSize
        // 132, and the avatar is centred vertically against the left edge.
        avatarParams.topMargin = unitSize - avatarSize;
        avatarParams.bottomMargin = unitSize - avatarSize;
        avatarParams.leftMargin = margin;
        avatarParams.addRule(RelativeLayout.CENTER_VERTICAL);
        avatarParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        holder.avatar.setLayoutParams(avatarParams);

        // The flag visibility is set on every path because rows are recycled; the marker shows
        // only for flag "1".
        if (model != null) {
            if (ViewHelper.isEqualNonEmpty(model.getFlag(), "1")) {
                holder.flagView.setVisibility(View.VISIBLE);
            } else {
                holder.flagView.setVisibility(View.INVISIBLE);
            }
        } else {
            // A null entry blanks every field and removes both click listeners, so a recycled row
            // neither shows nor reacts to the message it held before.
            holder.flagView.setVisibility(View.INVISIBLE);
            holder.avatar.setImageDrawable(null);
            holder.nameView.setText("");
            holder.signView.setText("");
            holder.timeView.setText("");
            convertView.setOnClickListener(null);
            holder.avatar.setOnClickListener(null);
            return convertView;
        }

        // A null entry has already returned above, so model is non-null from here on.
        if (!TextUtils.isEmpty(model.getUser_icon())) {
            String avatarUrl = "";
            if (model.getUser_icon().contains("iyeeda")) {
                avatarUrl = model.getUser_icon() + "@" + avatarSize + "w_1x.png";
            } else {
                avatarUrl = model.getUser_icon();
            }
            // When the icon is empty the image is cleared, so a recycled row does not keep the
            // previous row's avatar.
            bitmapUtils.display(holder.avatar, avatarUrl);
        } else {
            holder.avatar.setImageDrawable(null);
        }

        // The name and content block is held between the avatar and the timestamp, RIGHT_OF one
        // and LEFT_OF the other, with half a margin on each side.
        RelativeLayout.LayoutParams textlayoutParams = ViewHelper.createRelativeLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        textlayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        textlayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.tv_time_new_private_letter_id);
        textlayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_head_new_private_letter_id);
        textlayoutParams.leftMargin = margin/2;
        textlayoutParams.rightMargin = margin/2;
        holder.layout.setLayoutParams(textlayoutParams);

        holder.nameView.setText(model.getUser_name());
        holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.scaleY);
        holder.signView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.ratioX);
        holder.signView.setText(model.getContent());

        //时间
        RelativeLayout.LayoutParams timeParams = ViewHelper.createRelativeLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, unitSize / 2);
        timeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        timeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        timeParams.rightMargin = margin;
        holder.timeView.setLayoutParams(timeParams);
        holder.timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.scaleY);

        // timeText is a field shared by all rows, so it is reset here; otherwise a parse failure
        // on this row would show the previous row's text instead of 未知时间.
        timeText = null;
        try {
            String strTime = model.getTime();
            long time = Long.parseLong(strTime);
            // The stored time is read as milliseconds and cut to whole seconds before SystemUtils
            // computes the elapsed time, so "1500" becomes 1; a null or non-numeric value, or any
            // exception from SystemUtils, leaves timeText null.
            timeText = SystemUtils.formatTimeAgo(SystemUtils.secondsSince(time / 1000));
        } catch (Exception ex) {
        }

        if (timeText != null) {
            holder.timeView.setText(timeText);
        } else {
            holder.timeView.setText("未知时间");
        }

        // New listeners are created on each bind and capture this row's position and model; they
        // read messageListener only when clicked.
        convertView.setOnClickListener(new RowClickListener(this, position, model));
        holder.avatar.setOnClickListener(new AvatarClickListener4(this, position, model));

        return convertView;
    }

    /**
     * Handle Click Listeners
     */
    @Override
    public void onClick(View v) {
        // Passes the position last recorded by getItem to itemClickListener.
        itemClickListener.onItemClick(v, position);
    }
}
