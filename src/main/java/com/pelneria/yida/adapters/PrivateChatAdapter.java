/*
 * Backs a chat list for one conversation, where each row shows a timestamp and a single message
 * bubble on either the left or the right. The constructor derives all pixel sizes once from
 * BaseApplication screen values, and setData swaps in the message list and refreshes. getView
 * builds or recycles a row through ViewHolder, then resets the layout params, visibility and
 * content of every view on each call. The message's input type decides which side is shown, and
 * the timestamp is formatted into the timeText field just before the row uses it.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.UserMessageModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.CircleImageView;
import com.pelneria.yida.widgets.EmojiTextView;
import com.lidroid.xutils.BitmapUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class PrivateChatAdapter extends BaseAdapter {

    /**
     * 设备信息
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Base unit from BaseApplication.gridGap; avatar, margin and bubble width are all derived from
     * it.
     */
    private int unitSize;
    private int sideMargin;
    private int avatarSize;
    private int bubbleSize;
    private int margin;
    private int contentWidth;

    private Context context;
    private List<UserMessageModel> messages;
    private BitmapUtils bitmapUtils;
    private String timeText;

    public PrivateChatAdapter(Context context) {
        this.context = context;
        initSizes();
    }

    /**
     * 初始化尺寸
     */
    private void initSizes() {
        // Screen values are read once here, so every row of this adapter uses the same sizes.
        screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.screenHeightPx;
        unitSize = BaseApplication.gridGap;

        sideMargin = BaseApplication.spacing;

        //头像尺寸
        avatarSize = (int) (unitSize / 1.32);
        // The casts truncate: unitSize 132 gives avatarSize 100, bubbleSize 80 and margin 60,
        // while unitSize 100 gives avatarSize 75 (from 75.76) and margin 45 (from 45.45).
        bubbleSize = (int) (unitSize / 1.65);
        margin = (int) (unitSize / 2.2);
        // The bubble width leaves room for two avatars and four margins across the screen; on a
        // 1080-pixel screen with avatarSize 100 and margin 60 it is 1080 - 240 - 200 = 640 pixels.
        contentWidth = screenWidth - margin - margin - margin - margin - avatarSize - avatarSize;

        // One BitmapUtils per adapter loads every avatar shown by getView.
        bitmapUtils = new BitmapUtils(context);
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
        // Returns the position itself rather than the message; a caller that needs the model must
        // index the list it passed to setData.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the views for both sides of one row; getView shows one set and hides the other on each
     * bind.
     */
    class ViewHolder {
        //时间
        TextView timeView;
        //左侧对话
        CircleImageView leftAvatar;
        ImageView leftTriangle;
        EmojiTextView leftText;

        //右侧对话
        CircleImageView rightAvatar;
        ImageView rightTriangle;
        EmojiTextView rightText;

        public ViewHolder(View row) {
            timeView = (TextView) row.findViewById(R.id.tv_time_new_private_letter_chat_id);
            leftAvatar = (CircleImageView) row.findViewById(R.id.iv_head_left_new_private_letter_chat_id);
            leftTriangle = (ImageView) row.findViewById(R.id.iv_triangle_left_new_private_letter_chat_id);
            leftText = (EmojiTextView) row.findViewById(R.id.tv_left_new_private_letter_chat_id);
            // Emoji icons are sized to the same BaseApplication.offsetX value that getView later
            // uses as the message text size.
            leftText.setmEmojIconSize((int) BaseApplication.offsetX);

            rightAvatar = (CircleImageView) row.findViewById(R.id.iv_head_right_new_private_letter_chat_id);
            rightTriangle = (ImageView) row.findViewById(R.id.iv_triangle_right_new_private_letter_chat_id);
            rightText = (EmojiTextView) row.findViewById(R.id.tv_right_new_private_letter_chat_id);
            rightText.setmEmojIconSize((int) BaseApplication.offsetX);

            // This must happen in the constructor, because getView recovers the holder only
            // through the row's tag.
            row.setTag(this);
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final UserMessageModel model = messages.get(position);

        //消息内容
        String chatText;

        //时间戳，解析失败时保留原始值
        try {
            // If getTime returns null, parseLong throws while timeText is still null, so the row
            // falls through to 未知时间.
            timeText = model.getTime();
            long time = Long.parseLong(timeText);
            // The number is treated as epoch milliseconds and formatted in the device's default
            // time zone; for example, 0 becomes 1970-01-01 08:00:00 on a UTC+8 device.
            timeText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time);
        } catch (Exception ex) {
        }

        //设置显示内容
        chatText = model.getContent();
        String user_id = model.getUser_id();


        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_list_new_private_letter_chat, null);
            holder = new ViewHolder(convertView);
        }

        // For a fresh row, the holder built just above has already set itself as the tag, so this
        // single read serves both new and recycled rows.
        holder = (ViewHolder) convertView.getTag();

        //时间
        RelativeLayout.LayoutParams timeParams = ViewHelper.createRelativeLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The timestamp is centred at the top of the row, and the avatar, arrow and text on both
        // sides are laid out BELOW it.
        timeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        timeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        holder.timeView.setLayoutParams(timeParams);
        holder.timeView.setGravity(Gravity.CENTER);
        holder.timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.ratioX);

        if (timeText != null) {
            holder.timeView.setText(timeText);
        } else {
            holder.timeView.setText("未知时间");
        }

        //区分左右
        String inputType = model.getInputType();
        // A missing input type counts as "1" and is drawn on the left; any other non-empty value,
        // such as "2", goes to the right.
        if (TextUtils.isEmpty(inputType)) {
            inputType = "1";
        }

        // Both branches set the visibility of all six bubble views, because a recycled row may
        // last have shown the other side; INVISIBLE rather than GONE keeps the hidden views in the
        // layout.
        if (inputType.equals("1")) {
            //对方对话  右侧
            holder.rightAvatar.setVisibility(View.INVISIBLE);
            holder.rightTriangle.setVisibility(View.INVISIBLE);
            holder.rightText.setVisibility(View.INVISIBLE);
            //对方对话 左侧
            holder.leftAvatar.setVisibility(View.VISIBLE);
            holder.leftTriangle.setVisibility(View.VISIBLE);
            holder.leftText.setVisibility(View.VISIBLE);
            //左侧头像
            RelativeLayout.LayoutParams leftAvatarParams = ViewHelper.createRelativeLayoutParams(avatarSize, avatarSize);
            // The top and bottom margins are the gap between unitSize and avatarSize, for example
            // 132 - 100 = 32 pixels.
            leftAvatarParams.topMargin = unitSize - avatarSize;
            leftAvatarParams.bottomMargin = unitSize - avatarSize;
            leftAvatarParams.leftMargin = margin;
            leftAvatarParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            leftAvatarParams.addRule(RelativeLayout.BELOW, holder.timeView.getId());
            holder.leftAvatar.setLayoutParams(leftAvatarParams);
            if (!TextUtils.isEmpty(model.getUser_icon())) {
                String avatarUrl = "";
                // An icon URL containing this marker gets a size suffix such as "@100w_1x.png" for
                // avatarSize 100; any other URL is loaded unchanged.
                if (model.getUser_icon().contains("iyeeda")) {
                    avatarUrl = model.getUser_icon() + "@" + avatarSize + "w_1x.png";
                } else {
                    avatarUrl = model.getUser_icon();
                }
                bitmapUtils.display(holder.leftAvatar, avatarUrl);
            }
            //左侧箭头
            RelativeLayout.LayoutParams leftTrangleParams = ViewHelper.createRelativeLayoutParams(margin / 2, margin / 2);
            leftTrangleParams.topMargin = avatarSize / 2;
            // The negative right margin makes RelativeLayout start the text, which is RIGHT_OF the
            // arrow, 5 pixels inside the arrow, so the two overlap.
            leftTrangleParams.rightMargin = -5;
            leftTrangleParams.addRule(RelativeLayout.BELOW, holder.timeView.getId());
            leftTrangleParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_head_left_new_private_letter_chat_id);
            holder.leftTriangle.setLayoutParams(leftTrangleParams);

            //左侧文本内容
            RelativeLayout.LayoutParams leftTextParams = ViewHelper.createRelativeLayoutParams(contentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            leftTextParams.addRule(RelativeLayout.BELOW, holder.timeView.getId());
            leftTextParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_triangle_left_new_private_letter_chat_id);
            // Padding of one margin on every side keeps the text inside the bubble; the bubble
            // width is fixed at contentWidth whatever the message length.
            holder.leftText.setPadding(margin, margin, margin, margin);
            holder.leftText.setLayoutParams(leftTextParams);
            holder.leftText.setGravity(Gravity.LEFT);
            holder.leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
            holder.leftText.setmEmojIconSize((int) BaseApplication.offsetX);
            holder.leftText.setText(chatText);
        } else {
            //对方对话  右侧
            holder.rightAvatar.setVisibility(View.VISIBLE);
            holder.rightTriangle.setVisibility(View.VISIBLE);
            holder.rightText.setVisibility(View.VISIBLE);
            //对方对话 左侧
            holder.leftAvatar.setVisibility(View.INVISIBLE);
            holder.leftTriangle.setVisibility(View.INVISIBLE);
            holder.leftText.setVisibility(View.INVISIBLE);
            //右侧头像
            RelativeLayout.LayoutParams rightAvatarParams = ViewHelper.createRelativeLayoutParams(avatarSize, avatarSize);
            // This branch mirrors the left one: the avatar sits against the right edge, and the
            // arrow and text are chained LEFT_OF it.
            rightAvatarParams.topMargin = unitSize - avatarSize;
            rightAvatarParams.bottomMargin = unitSize - avatarSize;
            rightAvatarParams.rightMargin = margin;
            rightAvatarParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rightAvatarParams.addRule(RelativeLayout.BELOW, holder.timeView.getId());
            holder.rightAvatar.setLayoutParams(rightAvatarParams);
            if (!TextUtils.isEmpty(model.getUser_icon())) {
                String avatarUrl = "";
                if (model.getUser_icon().contains("iyeeda")) {
                    avatarUrl = model.getUser_icon() + "@" + avatarSize + "w_1x.png";
                } else {
                    avatarUrl = model.getUser_icon();
                }
                bitmapUtils.display(holder.rightAvatar, avatarUrl);
            }
            //右侧箭头
            RelativeLayout.LayoutParams rightTrangleParams = ViewHelper.createRelativeLayoutParams(margin / 2, margin / 2);
            rightTrangleParams.topMargin = avatarSize / 2;
            // The negative left margin lets the text, laid out LEFT_OF the arrow, end 5 pixels
            // inside it.
            rightTrangleParams.leftMargin = -5;
            rightTrangleParams.addRule(RelativeLayout.BELOW, holder.timeView.getId());
            rightTrangleParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_head_right_new_private_letter_chat_id);
            holder.rightTriangle.setLayoutParams(rightTrangleParams);
            //右侧文本
            RelativeLayout.LayoutParams rightTextParams = ViewHelper.createRelativeLayoutParams(contentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rightTextParams.addRule(RelativeLayout.BELOW, holder.timeView.getId());
            rightTextParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_triangle_right_new_private_letter_chat_id);
            holder.rightText.setPadding(margin, margin, margin, margin);
            holder.rightText.setLayoutParams(rightTextParams);
            holder.rightText.setGravity(Gravity.LEFT);
            holder.rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
            holder.rightText.setText(chatText);
        }
        return convertView;
    }
}
