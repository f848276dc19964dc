/*
 * Builds each comment row of a list entirely in code and binds a FashionClubItemCmmtModel to it.
 * The constructor calls initSizes, which derives every width, height and text size from the screen
 * width held in BaseApplication, so all rows share one scale. getView creates the view tree once
 * per recycled row, keeps its views in a CommentViewHolder tag, and then fills them from the
 * comment at that position. Taps on the avatar, text column, praise label and inner comment layout
 * go through small listener objects. These read the package-visible listener field at tap time and
 * report an action string such as 头像, 评论, 长按 or 点赞.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.FashionClubItemCmmtModel;
import com.pelneria.yida.models.FashionClubItemCmmtPicModel;
import com.pelneria.yida.util.SystemUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.FashClubItemCmmtLayout;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class FashionClubCommentAdapter extends BaseAdapter {
    private int avatarHeight;
    private int avatarSize;
    private BitmapUtils bitmapUtils;
    private int bodyOffset;
    private int cmmtLayoutWidth;
    private int cmmtWidth;
    private int colorBlack;
    private int colorDivider;
    private int colorGray;
    private int colorHighlight;
    private int colorLightGray;
    private int contentLeftMargin;
    private int contentTopMargin;
    private int contentWidth;
    /**
     * Starts empty, so getCount returns 0 before setComments. setComments replaces it with the
     * caller's list by assignment, without copying.
     */
    private List<FashionClubItemCmmtModel> comments = new ArrayList<>();
    private Context context;
    private int dividerLeftMargin;
    private int fullWidth;
    private int headerWidth;
    private int iconSizeSmall;
    private int labelHeight;
    /**
     * Package-visible so the row listener classes can read it when a tap happens. While it is
     * null, every tap is dropped.
     */
    OnCommentActionListener listener;
    private int maxNameWidth;
    private int noLabelLeftMargin;
    private int paddingSmall;
    private int paddingVertical;
    private int replyHeight;
    private int rowHeight;
    private int rowTopOffset;
    private int screenDensity;
    private int screenHeight;
    private int screenScale;
    private int screenWidth;
    private int textSizeLarge;
    private int textSizeMedium;
    private int textSizeMini;
    private int textSizeSmall;
    private int timeWidth;
    private int topMargin;
    private int vipWidth;

    /**
     * onCommentItemEvent reports row-level actions (头像, 评论, 长按, 点赞); its view is null when the
     * event comes from a plain click listener. onCommentEvent carries picture actions from the
     * inner comment layout.
     */
    public interface OnCommentActionListener {
        void onCommentEvent(int position, FashionClubItemCmmtModel model, String extra, String action, FashionClubItemCmmtPicModel picModel);

        void onCommentItemEvent(View view, int position, FashionClubItemCmmtModel model, String action);
    }

    /**
     * Caches the views built in getView so a recycled row can be rebound without searching its
     * tree. It is stored as the row's tag.
     */
    class CommentViewHolder {
        TextView nicknameView;
        TextView vipView;
        ImageView levelIcon;
        ImageView avatarView;
        FashClubItemCmmtLayout cmmtLayout;
        TextView timeView;
        TextView praiseView;
        TextView labelView;
        View dividerView;
        LinearLayout contentLayout;
    }

    /**
     * Sizes are read from BaseApplication screen values, so those must be set before the adapter
     * is created. Colors come from this context's resources.
     */
    public FashionClubCommentAdapter(Context context) {
        this.context = context;
        initSizes();
    }

    /**
     * All sizes are fractions of the screen width in pixels. For a width of 1080: avatarSize is
     * 118, paddingSmall 32, contentWidth 1080-64-118 = 898, cmmtLayoutWidth 768, rowHeight 59,
     * vipWidth 384-59 = 325, timeWidth 898-768 = 130 and headerWidth 182.
     */
    private void initSizes() {
        this.screenWidth = BaseApplication.screenPixelWidth;
        this.screenHeight = BaseApplication.screenHeightPx;
        this.screenDensity = BaseApplication.gridGap;
        this.screenScale = BaseApplication.spacing;
        this.avatarSize = (int) (this.screenWidth * 0.11f);
        this.avatarHeight = this.avatarSize;
        this.paddingSmall = (int) (this.screenWidth * 0.03f);
        this.paddingVertical = (int) (this.screenWidth * 0.03f);
        // This is the width left to the right of the avatar after its left padding and the gap
        // before the content column.
        this.contentWidth = (this.screenWidth - (this.paddingSmall * 2)) - this.avatarSize;
        this.contentLeftMargin = this.paddingSmall;
        this.contentTopMargin = this.paddingVertical;
        this.cmmtLayoutWidth = (int) (this.screenWidth * 0.712f);
        this.rowHeight = this.avatarSize / 2;
        this.maxNameWidth = this.cmmtLayoutWidth / 2;
        this.iconSizeSmall = this.rowHeight;
        this.vipWidth = (this.cmmtLayoutWidth / 2) - this.iconSizeSmall;
        // cmmtWidth uses the same factor as cmmtLayoutWidth. So timeWidth is exactly the width
        // beside the comment layout, and contentWidth equals cmmtLayoutWidth plus timeWidth (768 +
        // 130 = 898).
        this.cmmtWidth = (int) (this.screenWidth * 0.712f);
        this.headerWidth = (this.paddingSmall + this.avatarSize) + this.paddingSmall;
        this.bodyOffset = this.rowTopOffset + this.rowHeight;
        this.timeWidth = this.contentWidth - this.cmmtWidth;
        this.replyHeight = this.rowHeight;
        this.labelHeight = this.avatarSize / 2;
        this.fullWidth = this.screenWidth;
        this.dividerLeftMargin = this.headerWidth;
        // Text sizes start at two thirds of rowHeight, which is 59*2/3 = 39 px for a width of
        // 1080.
        this.textSizeLarge = (this.rowHeight * 2) / 3;
        this.textSizeMedium = this.textSizeLarge;
        // Shrinks the VIP name text so about eight characters fit in vipWidth. At width 1080, 39*8
        // = 312 is under 325, so 39 stays.
        if ((this.textSizeMedium * 8) > this.vipWidth) {
            this.textSizeMedium = this.vipWidth / 8;
        }
        this.textSizeSmall = (this.rowHeight * 2) / 3;
        this.textSizeMini = this.textSizeSmall;
        // Shrinks the time and praise text so about five characters fit in timeWidth. At width
        // 1080, 39*5 = 195 exceeds 130, so both sizes drop to 130/5 = 26 px.
        if ((this.textSizeSmall * 5) > this.timeWidth) {
            this.textSizeSmall = this.timeWidth / 5;
            this.textSizeMini = this.textSizeSmall;
        }
        this.colorHighlight = this.context.getResources().getColor(R.color.blue_ff64C8C8);
        this.colorGray = this.context.getResources().getColor(R.color.gray_ffcccccc);
        this.colorBlack = this.context.getResources().getColor(R.color.black_ff333333);
        this.colorLightGray = this.context.getResources().getColor(R.color.gray_ffcccccc);
        this.colorDivider = this.context.getResources().getColor(R.color.gray_ffe5e5e5);
        this.bitmapUtils = new BitmapUtils(this.context);
    }

    /**
     * Shows the heading above a row only for the two known labels. Any other value, including
     * null, hides the label while keeping its space (INVISIBLE) and moves the divider to
     * noLabelLeftMargin.
     */
    private void bindLabel(CommentViewHolder holder, String label) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.dividerView.getLayoutParams();
        if (ViewHelper.isEqualNonEmpty(label, "热门评论")) {
            holder.labelView.setVisibility(View.VISIBLE);
            holder.labelView.setText("热门评论");
            layoutParams.leftMargin = 0;
        } else if (ViewHelper.isEqualNonEmpty(label, "普通评论")) {
            holder.labelView.setVisibility(View.VISIBLE);
            holder.labelView.setText("普通评论");
            layoutParams.leftMargin = 0;
        } else {
            holder.labelView.setVisibility(View.INVISIBLE);
            layoutParams.leftMargin = this.noLabelLeftMargin;
        }
        // Setting the params back on the divider makes the changed margin take effect on the next
        // layout.
        holder.dividerView.setLayoutParams(layoutParams);
    }

    public void setListener(OnCommentActionListener listener) {
        this.listener = listener;
    }

    /**
     * Must not receive null, because getCount calls size on the stored list. notifyDataSetChanged
     * makes the list view rebind its visible rows.
     */
    public void setComments(List<FashionClubItemCmmtModel> list) {
        this.comments = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.comments.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the comment; getItemId also uses the position as the id.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder vh;
        // First use of this row view: the whole tree is built once here, and later binds reuse it
        // through the tag.
        if (convertView == null) {
            CommentViewHolder vh2 = new CommentViewHolder();
            LinearLayout baseLayout = new LinearLayout(this.context);
            convertView = baseLayout;
            // The row root is vertical, as wide as the screen, and its height wraps its content
            // (-2).
            AbsListView.LayoutParams itemParam = new AbsListView.LayoutParams(this.fullWidth, -2);
            baseLayout.setOrientation(1);
            baseLayout.setLayoutParams(itemParam);
            // The label strip is labelHeight tall. Its divider is centered vertically (rule 15)
            // and starts at dividerLeftMargin, which equals headerWidth, so it lines up with the
            // content column.
            LinearLayout.LayoutParams relLpr = new LinearLayout.LayoutParams(this.fullWidth, this.labelHeight);
            relLpr.topMargin = this.topMargin;
            RelativeLayout dlir = new RelativeLayout(this.context);
            dlir.setLayoutParams(relLpr);
            baseLayout.addView(dlir);
            RelativeLayout.LayoutParams dvlp = new RelativeLayout.LayoutParams(this.fullWidth, 1);
            dvlp.addRule(15);
            dvlp.leftMargin = this.dividerLeftMargin;
            View dv = new View(this.context);
            dv.setLayoutParams(dvlp);
            dv.setBackgroundColor(-1710619);
            dlir.addView(dv);
            RelativeLayout.LayoutParams tvlp = new RelativeLayout.LayoutParams(-2, -1);
            // The label is centered in the strip (rule 13) and gets a white background (-1) with
            // side padding. It covers the part of the divider behind it, so the line appears
            // broken around the text.
            tvlp.addRule(13);
            TextView ltv = new TextView(this.context);
            ltv.setLayoutParams(tvlp);
            ltv.setTextSize(0, this.textSizeSmall);
            ltv.setGravity(17);
            ltv.setTextColor(this.colorLightGray);
            ltv.setPadding(this.paddingSmall, 0, this.paddingSmall, 0);
            ltv.setBackgroundColor(-1);
            dlir.addView(ltv);
            // A horizontal row holds the avatar frame and the content column side by side.
            LinearLayout middleLayout = new LinearLayout(this.context);
            AbsListView.LayoutParams llp = new AbsListView.LayoutParams(this.fullWidth, -2);
            middleLayout.setOrientation(0);
            middleLayout.setLayoutParams(llp);
            baseLayout.addView(middleLayout);
            FrameLayout fl_head = new FrameLayout(this.context);
            LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(this.avatarSize, this.avatarHeight);
            flp.leftMargin = this.paddingSmall;
            flp.topMargin = 0;
            fl_head.setLayoutParams(flp);
            middleLayout.addView(fl_head);
            FrameLayout.LayoutParams imgLayParam = new FrameLayout.LayoutParams(-1, -1);
            ImageView avatar = new ImageView(this.context);
            avatar.setLayoutParams(imgLayParam);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            fl_head.addView(avatar);
            // The overlay is added after the avatar, so it is drawn on top of the photo and frames
            // it.
            ImageView roundIcon = new ImageView(this.context);
            roundIcon.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            roundIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            roundIcon.setImageResource(R.drawable.iv_round_over);
            fl_head.addView(roundIcon);
            // This column sits to the right of the avatar. At bind time it gets
            // CommentTextClickListener, so taps on the body report 评论.
            LinearLayout contentLayout = new LinearLayout(this.context);
            LinearLayout.LayoutParams layoutParamsBodyContent = new LinearLayout.LayoutParams(this.contentWidth, -2);
            layoutParamsBodyContent.leftMargin = this.contentLeftMargin;
            layoutParamsBodyContent.topMargin = 0;
            contentLayout.setOrientation(1);
            contentLayout.setLayoutParams(layoutParamsBodyContent);
            middleLayout.addView(contentLayout);
            LinearLayout rowLayoutHead = new LinearLayout(this.context);
            LinearLayout.LayoutParams layoutParamsRowHead = new LinearLayout.LayoutParams(this.contentWidth, this.rowHeight);
            rowLayoutHead.setLayoutParams(layoutParamsRowHead);
            contentLayout.addView(rowLayoutHead);
            LinearLayout rowLayoutHeadName = new LinearLayout(this.context);
            // The name block is contentWidth minus timeWidth wide, which leaves exactly timeWidth
            // for the time text at the end of the head row.
            LinearLayout.LayoutParams layoutParamsRowHeadName = new LinearLayout.LayoutParams(this.contentWidth - this.timeWidth, this.rowHeight);
            rowLayoutHeadName.setLayoutParams(layoutParamsRowHeadName);
            rowLayoutHead.addView(rowLayoutHeadName);
            LinearLayout.LayoutParams rowHeadLayoutParam = new LinearLayout.LayoutParams(-2, -1);
            TextView nicknameView = new TextView(this.context);
            nicknameView.setLayoutParams(rowHeadLayoutParam);
            nicknameView.setTextSize(0, this.textSizeLarge);
            nicknameView.setGravity(16);
            // Long names are cut to one line with an ellipsis once they reach half the comment
            // layout width.
            nicknameView.setMaxWidth(this.maxNameWidth);
            nicknameView.setTextColor(this.colorHighlight);
            nicknameView.setSingleLine(true);
            nicknameView.setEllipsize(TextUtils.TruncateAt.END);
            rowLayoutHeadName.addView(nicknameView);
            ImageView nameEmojIcon = new ImageView(this.context);
            FrameLayout.LayoutParams imgLayouParam2 = new FrameLayout.LayoutParams(this.iconSizeSmall, this.iconSizeSmall);
            nameEmojIcon.setLayoutParams(imgLayouParam2);
            nameEmojIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            nameEmojIcon.setImageResource(R.drawable.emoji_name);
            rowLayoutHeadName.addView(nameEmojIcon);
            // The VIP name gets a fixed vipWidth next to the level icon, and its text size was
            // capped to fit that width.
            rowHeadLayoutParam = new LinearLayout.LayoutParams(this.vipWidth, -1);
            TextView vipNameView = new TextView(this.context);
            vipNameView.setLayoutParams(rowHeadLayoutParam);
            vipNameView.setTextSize(0, this.textSizeMedium);
            vipNameView.setGravity(16);
            vipNameView.setTextColor(this.colorGray);
            vipNameView.setSingleLine(true);
            vipNameView.setEllipsize(TextUtils.TruncateAt.END);
            rowLayoutHeadName.addView(vipNameView);
            // The time fills the remaining timeWidth and is placed at the right (gravity 5).
            rowHeadLayoutParam = new LinearLayout.LayoutParams(this.timeWidth, -1);
            rowHeadLayoutParam.gravity = 5;
            TextView timeView = new TextView(this.context);
            timeView.setLayoutParams(rowHeadLayoutParam);
            timeView.setTextSize(0, this.textSizeSmall);
            timeView.setGravity(16);
            timeView.setTextColor(this.colorLightGray);
            timeView.setSingleLine(true);
            rowLayoutHead.addView(timeView);
            LinearLayout rowLayoutContent = new LinearLayout(this.context);
            LinearLayout.LayoutParams layoutParamsRowContent = new LinearLayout.LayoutParams(this.contentWidth, -2);
            rowLayoutContent.setLayoutParams(layoutParamsRowContent);
            contentLayout.addView(rowLayoutContent);
            // This inner layout renders the comment body. It is given the comment layout width,
            // the screen height and the large text size.
            FashClubItemCmmtLayout fashItemCmmtLayout = new FashClubItemCmmtLayout(this.context, this.cmmtLayoutWidth, this.screenHeight, this.textSizeLarge);
            layoutParamsRowContent = new LinearLayout.LayoutParams(this.cmmtLayoutWidth, -2);
            fashItemCmmtLayout.setLayoutParams(layoutParamsRowContent);
            fashItemCmmtLayout.setOrientation(1);
            rowLayoutContent.addView(fashItemCmmtLayout);
            // The praise text shares timeWidth with the time above it. It is pinned to the bottom
            // (gravity 80) of the content row, so it stays beside the last line of a tall comment.
            rowHeadLayoutParam = new LinearLayout.LayoutParams(this.timeWidth, this.replyHeight);
            rowHeadLayoutParam.gravity = 80;
            TextView praiseView = new TextView(this.context);
            praiseView.setLayoutParams(rowHeadLayoutParam);
            praiseView.setTextSize(0, this.textSizeSmall);
            praiseView.setGravity(16);
            praiseView.setTextColor(this.colorLightGray);
            praiseView.setSingleLine(true);
            rowLayoutContent.addView(praiseView);
            vh2.nicknameView = nicknameView;
            vh2.vipView = vipNameView;
            vh2.levelIcon = nameEmojIcon;
            vh2.timeView = timeView;
            vh2.cmmtLayout = fashItemCmmtLayout;
            vh2.avatarView = avatar;
            vh2.praiseView = praiseView;
            vh2.labelView = ltv;
            vh2.dividerView = dv;
            vh2.contentLayout = contentLayout;
            // The holder is stored as the tag so the else branch can recover it when this view is
            // recycled.
            convertView.setTag(vh2);
            vh = vh2;
        } else {
            vh = (CommentViewHolder) convertView.getTag();
        }
        try {
            // Binding runs only when the list is non-empty and the item is non-null. Otherwise the
            // recycled view is returned showing whatever it held before.
            if (this.comments.size() > 0) {
                FashionClubItemCmmtModel model = this.comments.get(position);
                if (model != null) {
                    model.getTopic_id();
                    model.getComment_id();
                    model.getType();
                    String create_time = model.getCreate_time();
                    model.getFrom_user_id();
                    String from_user_name = model.getFrom_user_name();
                    String from_user_icon = model.getFrom_user_icon();
                    String from_user_level = model.getFrom_user_level();
                    String from_vip_name = model.getFrom_vip_name();
                    model.getTo_user_id();
                    model.getTo_user_name();
                    model.getTo_user_icon();
                    model.getTo_user_level();
                    model.getContent();
                    int praiseCount = SystemUtils.parseIntSafe(model.getPraise_count());
                    String ishost = model.getIshost();
                    vh.nicknameView.setText(from_user_name);
                    vh.vipView.setText(from_vip_name);
                    // The level icon is shown only for levels "1" to "4". Any other level, or an
                    // empty one, hides it but keeps its space.
                    if (ViewHelper.isEqualNonEmpty(from_user_level, "1") || ViewHelper.isEqualNonEmpty(from_user_level, "2") || ViewHelper.isEqualNonEmpty(from_user_level, "3") || ViewHelper.isEqualNonEmpty(from_user_level, "4")) {
                        vh.levelIcon.setVisibility(View.VISIBLE);
                    } else {
                        vh.levelIcon.setVisibility(View.INVISIBLE);
                    }
                    // create_time is parsed with parseLongSafe and divided by 1000, then
                    // secondsSince and formatTimeAgo turn it into relative text. An empty value
                    // shows 刚刚 instead.
                    if (!TextUtils.isEmpty(create_time)) {
                        String timeFormat = SystemUtils.formatTimeAgo(SystemUtils.secondsSince(SystemUtils.parseLongSafe(create_time) / 1000L));
                        vh.timeView.setText(timeFormat);
                    } else {
                        vh.timeView.setText("刚刚");
                    }
                    if (!TextUtils.isEmpty(from_user_icon)) {
                        String avatarUrl = new StringBuilder(String.valueOf(from_user_icon)).append("@").append(this.avatarHeight).append("w_1x.png").toString();
                        // icons starting with http://wx are loaded without the size suffix
                        if (from_user_icon.startsWith("http://wx")) {
                            avatarUrl = from_user_icon;
                        }
                        this.bitmapUtils.display(vh.avatarView, avatarUrl);
                    } else {
                        // With no icon, the default head image is set, which also replaces a photo
                        // left over from a recycled row.
                        vh.avatarView.setImageResource(R.drawable.iv_headh);
                    }
                    // A positive count shows 赞 followed by the formatCount text in parentheses. A
                    // count of zero or below, or an empty formatted text, shows only 赞.
                    if (praiseCount > 0) {
                        String countStr = SystemUtils.formatCount(praiseCount);
                        if (TextUtils.isEmpty(countStr)) {
                            vh.praiseView.setText("赞");
                        } else {
                            vh.praiseView.setText("赞(" + countStr + ")");
                        }
                    } else {
                        vh.praiseView.setText("赞");
                    }
                    // Listeners are created anew on each bind so they carry this row's current
                    // position and model. Without this, a recycled row would report the item it
                    // showed before.
                    vh.praiseView.setOnClickListener(new PraiseClickListener(this, position, model));
                    // An ishost of host maps to the 热门评论 label and nomal maps to 普通评论; anything
                    // else hides the label.
                    if (ViewHelper.isEqualNonEmpty(ishost, "host")) {
                        bindLabel(vh, "热门评论");
                    } else if (ViewHelper.isEqualNonEmpty(ishost, "nomal")) {
                        bindLabel(vh, "普通评论");
                    } else {
                        bindLabel(vh, null);
                    }
                    vh.cmmtLayout.setFashionClubItemCmmtModel(position, model, false);
                    vh.contentLayout.setOnClickListener(new CommentTextClickListener(this, position, model));
                    vh.avatarView.setOnClickListener(new AvatarClickListener2(this, position, model));
                    // Callbacks from the inner layout go through CommentLayoutListener, which
                    // renames its action strings before they reach listener.
                    vh.cmmtLayout.setFashClubItemCmmtLayoutListener(new CommentLayoutListener(this, position, model));
                }
            }
        } catch (Exception e) {
            // Any failure while binding is only printed, and the row is still returned, possibly
            // half filled.
            e.printStackTrace();
        }
        return convertView;
    }
}
