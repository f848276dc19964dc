/*
 * Fills a list of UserMessageModel messages. Each row shows an avatar loaded through BitmapUtils,
 * the user name, a fixed description and a relative time derived from the message time. Rows reuse
 * convertView, with a MessageViewHolder kept as the view tag. Row and avatar clicks go to
 * PrivateLetterItemClickListener and PrivateLetterHeadClickListener, which pass the position and
 * message to actionListener when one is set. setMessages must be called before the list asks for
 * its count.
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
import com.pelneria.yida.widgets.CircleImageView;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 私信列表适配器
 */
public class PrivateLetterAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private int screenWidth;      // 屏幕宽度
    private int screenHeight;     // 屏幕高度
    private int rowHeight;        // 行高
    private int textSize;
    private int contentAreaWidth; // 内容区域宽度
    private int textAreaWidth;    // 文字区域宽度
    private List<UserMessageModel> messages;
    private OnMessageRowClickListener rowClickListener;
    /**
     * Despite its name, this value is used as the avatar's left margin and as the time view's
     * right margin.
     */
    private int iconSize;         // 左侧边距
    private int avatarSize;       // 头像大小
    private int gap;              // 间距
    private int textWidth;        // 文字区域宽度
    private int buttonWidth;      // 按钮宽度
    /**
     * Written by getItem and read by onClick.
     */
    private int selectedPosition; // 选中的行位置
    private int thumbSize;        // 缩略图大小
    private int contentWidth;     // 内容宽度
    OnMessageActionListener actionListener;
    private BitmapUtils bitmapUtils;
    /**
     * Shared across rows. getView resets it to null before each computation.
     */
    private String time;

    public PrivateLetterAdapter(Context context) {
        this.context = context;
        initSizes();
    }

    /**
     * 根据屏幕分辨率初始化尺寸参数
     */
    private void initSizes() {
        screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.screenHeightPx;
        rowHeight = BaseApplication.gridGap;

        // With spacing 20 and screenWidth 1080: contentAreaWidth 1040. With rowHeight 132:
        // textAreaWidth 908.
        textSize = BaseApplication.spacing;
        contentAreaWidth = screenWidth - textSize * 2;
        textAreaWidth = contentAreaWidth - rowHeight;

        // With rowHeight 132, after int truncation: avatarSize 100, thumbSize 80, iconSize 60.
        avatarSize = (int) (rowHeight / 1.32);
        thumbSize = (int) (rowHeight / 1.65);
        iconSize = (int) (rowHeight / 2.2);

        contentWidth = screenWidth - iconSize;
        gap = screenWidth / 54;
        textWidth = (int) (screenWidth / 2.16);
        buttonWidth = rowHeight * 5;

        // 初始化图片加载工具
        bitmapUtils = new BitmapUtils(context);
    }

    public void setActionListener(OnMessageActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setMessages(List<UserMessageModel> messages) {
        this.messages = messages;
        // Replaces the list reference and triggers a refresh.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // messages must already be set, otherwise this call fails.
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        // Records the position for onClick and returns the position itself, not the message.
        selectedPosition = position;
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final UserMessageModel message = messages.get(position);
        MessageViewHolder holder = null;

        if (convertView == null) {
            // The holder constructor tags the new view, so later calls with this view take the
            // branch that reads the tag.
            convertView = View.inflate(context, R.layout.item_list_new_private_letter, null);
            holder = new PrivateLetterAdapter.MessageViewHolder(convertView);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }

        // 设置头像
        RelativeLayout.LayoutParams avatarParams = ViewHelper.createRelativeLayoutParams(avatarSize, avatarSize);
        // With rowHeight 132 and avatarSize 100, the top and bottom margins are each 32.
        avatarParams.topMargin = rowHeight - avatarSize;
        avatarParams.bottomMargin = rowHeight - avatarSize;
        avatarParams.leftMargin = iconSize;
        avatarParams.addRule(RelativeLayout.CENTER_VERTICAL);
        avatarParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        holder.avatar.setLayoutParams(avatarParams);

        // 加载头像图片
        if (!TextUtils.isEmpty(message.getUser_icon())) {
            String iconUrl;
            // URLs that do not contain "examplehost" are used as they are. URLs that do get a
            // suffix, for example with avatarSize 100: icon + "@100w_1x.png".
            if (!message.getUser_icon().contains("examplehost")) {
                iconUrl = message.getUser_icon();
            } else {
                iconUrl = message.getUser_icon() + "@" + avatarSize + "w_1x.png";
            }
            bitmapUtils.display(holder.avatar, iconUrl);
        }

        // 设置文字区域
        RelativeLayout.LayoutParams textAreaParams = ViewHelper.createRelativeLayoutParams(-2, -2);
        textAreaParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // Places the text block between the avatar and the time view.
        textAreaParams.addRule(RelativeLayout.LEFT_OF, R.id.tv_time_new_private_letter_id);
        textAreaParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_head_new_private_letter_id);
        textAreaParams.leftMargin = iconSize / 2;
        textAreaParams.rightMargin = iconSize / 2;
        holder.textContainer.setLayoutParams(textAreaParams);

        // 设置用户名
        holder.nameView.setText(message.getUser_name());
        holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.scaleY);

        // 设置描述文字
        holder.signView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.ratioX);
        // Every row shows the same fixed description text.
        holder.signView.setText("关注了我");

        // 设置时间
        RelativeLayout.LayoutParams timeViewParams = ViewHelper.createRelativeLayoutParams(-2, rowHeight / 2);
        // The time view is half a row tall and right-aligned, inset by iconSize.
        timeViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
        timeViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        timeViewParams.rightMargin = iconSize;
        holder.timeView.setLayoutParams(timeViewParams);
        holder.timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.scaleY);

        // Reset first so a value from an earlier row is never shown when parsing fails.
        time = null;
        try {
            // message.getTime() must parse as a long. It is divided by 1000 before being passed to
            // SystemUtils. Any exception, such as a null or non-numeric time, leaves time null.
            time = SystemUtils.formatTimeAgo(SystemUtils.secondsSince(Long.parseLong(message.getTime()) / 1000L));
        } catch (Exception e) {
        }

        if (time != null) {
            holder.timeView.setText(time);
        } else {
            // Fallback label when no time could be computed.
            holder.timeView.setText("未知时间");
        }

        // 设置点击事件
        convertView.setOnClickListener(new PrivateLetterItemClickListener(this, position, message));
        holder.avatar.setOnClickListener(new PrivateLetterHeadClickListener(this, position, message));

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Reports the position most recently passed to getItem to rowClickListener.
        rowClickListener.onRowClick(v, selectedPosition);
    }

    /**
     * 私信项点击监听接口
     */
    public interface OnMessageRowClickListener {
        void onRowClick(View view, int position);
    }

    /**
     * 消息操作监听接口
     */
    public interface OnMessageActionListener {
        /**
         * Called with the row position and its message when the row is clicked.
         */
        void onItemClick(int position, UserMessageModel message);

        /**
         * Called with the row position and its message when the avatar is clicked.
         */
        void onHeadClick(int position, UserMessageModel message);
    }

    /**
     * 私信项视图持有者
     */
    class MessageViewHolder {
        CircleImageView avatar;         // 头像
        RelativeLayout textContainer;   // 文字容器
        TextView nameView;              // 用户名
        TextView signView;              // 描述
        TextView timeView;              // 时间

        public MessageViewHolder(View itemView) {
            // These ids must match item_list_new_private_letter. The avatar and time ids are also
            // used as anchors in the text layout rules.
            avatar = (CircleImageView) itemView.findViewById(R.id.iv_head_new_private_letter_id);
            textContainer = (RelativeLayout) itemView.findViewById(R.id.rl_textrl_new_private_letter_id);
            nameView = (TextView) itemView.findViewById(R.id.tv_name_new_private_letter_id);
            signView = (TextView) itemView.findViewById(R.id.tv_sign_new_private_letter_id);
            timeView = (TextView) itemView.findViewById(R.id.tv_time_new_private_letter_id);
            itemView.setTag(this);
        }
    }
}
