/*
 * Feeds a list of topic rows. Each row's view tree is built in code on first use, cached in a
 * ViewHolder through the view tag, and rebound from a FashionClubItemModel on every getView call.
 * initSizes derives every pixel size once from screen values in BaseApplication, so the layout
 * scales with screen width. Gestures leave through small per-row listener objects that capture the
 * adapter, position and topic and call the adapter's single ActionListener. Some pass through
 * dispatchCmmtAction or handleNameClick, which rewrite comment and tag events into topic-level
 * actions. The list starts empty, so nothing shows until setItems.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.FashClubTagModel;
import com.pelneria.yida.models.FashionClubItemCmmtModel;
import com.pelneria.yida.models.FashionClubItemCmmtPicModel;
import com.pelneria.yida.models.FashionClubItemModel;
import com.pelneria.yida.util.SystemUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.EmojiTextViewWithClick;
import com.pelneria.yida.widgets.FashClubItemCmmtLayout;
import com.pelneria.yida.widgets.FashClubItemPicLayout;
import com.pelneria.yida.widgets.FashClubItemTitleLayout;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * getItem and getItemId both return the position, so callers that need the model must read it from
 * their own list.
 */
public class FashionClubAdapter extends BaseAdapter {

    /**
     * Package-private so the per-row listener classes can read it when a tap happens. It stays
     * null until setActionListener is called, and every dispatch checks for null.
     */
    ActionListener listener;
    /**
     * Starts empty so getCount is 0 before setItems. setItems replaces this reference with the
     * caller's list.
     */
    private List<FashionClubItemModel> items = new ArrayList<FashionClubItemModel>();
    private BitmapUtils bitmapUtils;
    private Context context;
    /**
     * Copied from BaseApplication in initSizes. density, read from BaseApplication.spacing, is the
     * unit that the margins below are multiples of.
     */
    private int screenWidth, screenHeight, scaleFactor, density;
    /**
     * Pixel sizes computed once in initSizes and used for every new row, so an existing adapter
     * does not pick up a change of screen size.
     */
    private int titleHeight, picHeight,
            avatarWidth, avatarHeight, avatarTopMargin, avatarLeftMargin,
            textWidth, textHeight, textTopMargin, textLeftMargin,
            shareSize, shareHeight, shareTopMargin, shareLeftMargin,
            contentWidth, contentLeftMargin,
            rowWidth, rowHeight, rowLeftMargin,
            tagTopMargin, replyWidth, replyHeight, likeWidth, likeHeight,
            cmmtLeftMargin, cmmtWidth,
            dividerTopMargin;
    private int favTextSize, contentTextSize, statsTextSize, cmmtTextSize;
    private int favorColorOn, favorColorOff, contentColor;
    private int countColor, countColorOn;

    /**
     * Single outlet for row gestures. actionType carries the label chosen by the reporting code,
     * such as 收藏, 评论, 关注, 长按 or user. v is null for events built from comments and tags.
     */
    public interface ActionListener {

        void onItemAction(View v, int pos, FashionClubItemModel model,
                          String actionType);

        void onPicClick(int position,
                        FashionClubItemModel topicModel, String type,
                        String user, FashionClubItemCmmtPicModel cmmtModel);
    }

    /**
     * Holds the child views that getView creates, so recycled rows are rebound without being
     * rebuilt. countText is the left view of the count row and followText the right-aligned one.
     */
    class ViewHolder {

        FashClubItemTitleLayout titleLayout;
        FashClubItemPicLayout picLayout;
        FashClubItemCmmtLayout firstCmmtLayout, secondCmmtLayout,
                thirdCmmtLayout;
        EmojiTextViewWithClick contentView;
        TextView countText, followText, favorText;
        ImageView favorIcon;
    }

    /**
     * initSizes reads resources through this context, so it must be non-null when the adapter is
     * created.
     */
    public FashionClubAdapter(Context context) {
        this.context = context;
        initSizes();
    }

    /**
     * Everything scales from screenWidth. For a width of 1080: titleHeight = 172, picHeight =
     * (int)109.08 = 109, avatarWidth = (int)42.51 = 42, and avatarTopMargin = (109 - 42) / 2 = 33.
     * That margin centres the icon vertically in the save row.
     */
    private void initSizes() {
        screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.screenHeightPx;
        scaleFactor = BaseApplication.gridGap;
        density = BaseApplication.spacing;
        titleHeight = (int) (screenWidth * 0.16);
        picHeight = (int) (screenWidth * 0.101f);
        avatarWidth = (int) (picHeight * 0.39);
        avatarHeight = avatarWidth;
        avatarLeftMargin = density * 2;
        avatarTopMargin = (picHeight - avatarHeight) / 2;
        shareSize = (int) (picHeight * 0.5);
        shareHeight = shareSize;
        // Puts the share image against the right edge. With width 1080, density 10 and shareSize
        // 54, this gives 1080 - 20 - 54 = 1006.
        shareLeftMargin = screenWidth - density * 2 - shareSize;
        shareTopMargin = (picHeight - shareHeight) / 2;
        textHeight = picHeight;
        // The text sits between the icon and the share image. For the same numbers, textLeftMargin
        // = 20 + 42 + 10 = 72 and textWidth = 1006 - 72 - 10 = 924.
        textLeftMargin = avatarLeftMargin + avatarWidth + density;
        textWidth = shareLeftMargin - textLeftMargin - density;
        textTopMargin = 0;
        // Content, count row and comment slots all span the screen minus two density units on each
        // side: 1080 - 40 = 1040 with density 10.
        contentWidth = screenWidth - density * 4;
        contentLeftMargin = density * 2;
        rowWidth = screenWidth - density * 4;
        // Count row height is 5.3 percent of width, which is 57 pixels at 1080. Both count views
        // share this height.
        rowHeight = (int) (screenWidth * 0.053);
        rowLeftMargin = density * 2;
        tagTopMargin = replyHeight / 4;
        // The count row is split evenly between the reply count and the follow text, so a rowWidth
        // of 1040 gives 520 for each half.
        replyWidth = rowWidth / 2;
        replyHeight = rowHeight;
        likeWidth = rowWidth / 2;
        likeHeight = rowHeight;
        cmmtLeftMargin = density * 2;
        cmmtWidth = screenWidth - density * 4;
        // Gap above the divider: 1080 * 0.07f = 75.6, truncated to 75.
        dividerTopMargin = (int) (screenWidth * 0.07f);
        // Favorite and content text sizes reuse the icon height in pixels, so text scales with the
        // save row (42 at 1080).
        favTextSize = avatarHeight;
        contentTextSize = avatarHeight;
        statsTextSize = (int) (screenWidth * 0.04f);
        // Caps statsTextSize at a tenth of replyWidth. At width 1080 it is 43, and 430 fits within
        // 520; if replyWidth were 420, it would drop to 42.
        if (statsTextSize * 10 > replyWidth) {
            statsTextSize = replyWidth / 10;
        }
        // Comment text size is 43 pixels at 1080. It is passed to each comment slot when the slot
        // is built.
        cmmtTextSize = (int) (screenWidth * 0.04f);
        // Resource colors are resolved once here and reused on every bind.
        favorColorOn = context.getResources().getColor(R.color.blue_ff64C8C8);
        favorColorOff = context.getResources().getColor(R.color.gray_ffcccccc);
        contentColor = context.getResources().getColor(R.color.black_ff333333);
        countColor = context.getResources().getColor(R.color.gray_ffcccccc);
        countColorOn = context.getResources().getColor(R.color.blue_ff64C8C8);
        // Passes the application context, so the image loader is not handed the context given to
        // the constructor.
        bitmapUtils = BitmapHelp.getBitmapUtils(context.getApplicationContext());
    }

    /**
     * Forwards list scrolling lifecycle to the BitmapUtils that loads every row's images.
     */
    public void resume() {
        bitmapUtils.resume();
    }

    public void pause() {
        bitmapUtils.pause();
    }

    public void setActionListener(ActionListener l) {
        this.listener = l;
    }

    /**
     * Keeps the given list itself, not a copy. Later edits to that list show only after another
     * notifyDataSetChanged.
     */
    public void setItems(List<FashionClubItemModel> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * Binds only the title area of row pos into a caller-supplied title layout. It uses the same
     * name, time, level and sex text and the same avatar URL rule as getView, then sets a
     * UserIconClickListener carrying pos and the topic. A null layout, a pos not below
     * items.size(), or a null model leaves the layout unchanged.
     */
    public void bindTitle(int pos, FashClubItemTitleLayout titleLayout) {
        if (titleLayout == null) {
            return;
        }
        if ((pos < 0 ? 0 : pos) < items.size()) {
            FashionClubItemModel im = items.get(pos);
            if (im == null) {
                return;
            }
            String name = im.getUser_name();
            String userId = im.getUser_id();
            String iconPath = im.getUser_icon();
            String level = im.getUser_level();
            String time = im.getCreate_time();
            String sex = im.getSex();
            titleLayout.setTitleInfoText(name, time, level, sex);
            if (!TextUtils.isEmpty(iconPath)) {
                String nwp = iconPath + "@" + titleHeight + "w_1x.png";
                if (iconPath.startsWith("http://wx")) { // http://wx 开头的头像不添加宽高后缀
                    nwp = iconPath;
                }
                bitmapUtils.display(titleLayout.headImage, nwp);
            }
            titleLayout.setOnClickListener(new UserIconClickListener(this,
                    pos, im));
        }
    }

    /**
     * Shows up to three comments in the fixed slots. A list of size one, two or three uses that
     * many slots at WRAP_CONTENT height and sets the rest to height 0. A null list or any other
     * size, including empty or more than three, sets all three to 0. A slot of height 0 keeps its
     * old content but takes no vertical space.
     */
    private void bindComments(ViewHolder holder, final int pos,
                              final FashionClubItemModel topic,
                              List<FashionClubItemCmmtModel> cmmts) {
        if (cmmts != null) {
            setCmmtLayoutHeights(holder, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (cmmts.size() == 1) {
                setCmmtLayoutHeights(holder, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
                FashionClubItemCmmtModel cmmt = cmmts.get(0);
                holder.firstCmmtLayout.setFashionClubItemCmmtModel(pos, cmmt,
                        true);
            } else if (cmmts.size() == 2) {
                setCmmtLayoutHeights(holder,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 0);
                FashionClubItemCmmtModel cmmt = cmmts.get(0);
                holder.firstCmmtLayout.setFashionClubItemCmmtModel(pos, cmmt,
                        true);
                FashionClubItemCmmtModel cmmt1 = cmmts.get(1);
                holder.secondCmmtLayout.setFashionClubItemCmmtModel(pos, cmmt1,
                        true);
            } else if (cmmts.size() == 3) {
                setCmmtLayoutHeights(holder,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                FashionClubItemCmmtModel cmmt = cmmts.get(0);
                holder.firstCmmtLayout.setFashionClubItemCmmtModel(pos, cmmt,
                        true);
                FashionClubItemCmmtModel cmmt1 = cmmts.get(1);
                holder.secondCmmtLayout.setFashionClubItemCmmtModel(pos, cmmt1,
                        true);
                FashionClubItemCmmtModel cmmt2 = cmmts.get(2);
                holder.thirdCmmtLayout.setFashionClubItemCmmtModel(pos, cmmt2,
                        true);
            } else {
                setCmmtLayoutHeights(holder, 0, 0, 0);
            }
            // Listeners are replaced on all three slots on every bind, even collapsed ones, so a
            // recycled slot reports the current row's position and topic.
            holder.firstCmmtLayout
                    .setFashClubItemCmmtLayoutListener(new FirstCmmtListener(this, pos,
                            topic));
            holder.secondCmmtLayout
                    .setFashClubItemCmmtLayoutListener(new SecondCmmtListener(this,
                            pos, topic));
            holder.thirdCmmtLayout
                    .setFashClubItemCmmtLayoutListener(new ThirdCmmtListener(this,
                            pos, topic));
        } else {
            setCmmtLayoutHeights(holder, 0, 0, 0);
        }
    }

    private void bindPic(ViewHolder holder, FashionClubItemModel topic) {
        holder.picLayout.setItemData(topic);
    }

    /**
     * When isEqualNonEmpty matches flag against "0", the view shows the 关注 label in countColorOn.
     * Otherwise it shows the count in countColor; for example, atts 12 gives "12人已关注". A null view
     * is skipped, and any exception is only printed.
     */
    public void setFollowText(TextView tv, String flag, int atts) {
        if (tv != null) {
            try {
                if (ViewHelper.isEqualNonEmpty("0", flag)) {
                    tv.setTextColor(countColorOn);
                    tv.setText("关注");
                } else {
                    tv.setTextColor(countColor);
                    tv.setText(atts + "人已关注");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns a comment slot event into an ActionListener call, using a new FashionClubItemModel
     * filled from the comment. "user" carries the commenter's user id and level under the same
     * action name. "cmmt" carries the comment's topic id as 评论. "long" carries that id plus the
     * pressed view as 长按. A null comment, a missing listener or any other action reports nothing.
     */
    void dispatchCmmtAction(View v, int pos, FashionClubItemCmmtModel cmmt,
                            String action) {
        if (ViewHelper.isEqualNonEmpty(action, "user")) {
            if (cmmt != null) {
                FashionClubItemModel topic = new FashionClubItemModel();
                topic.setUser_id(cmmt.getFrom_user_id());
                topic.setUser_level(cmmt.getFrom_user_level());
                if (listener != null) {
                    listener.onItemAction(null, pos, topic, action);
                }
            }
        } else if (ViewHelper.isEqualNonEmpty(action, "cmmt")) {
            if (cmmt != null) {
                FashionClubItemModel topic = new FashionClubItemModel();
                topic.setId(cmmt.getTopic_id());
                if (listener != null) {
                    listener.onItemAction(null, pos, topic, "评论");
                }
            }
        } else if (ViewHelper.isEqualNonEmpty(action, "long")) {
            if (cmmt != null) {
                FashionClubItemModel topic = new FashionClubItemModel();
                topic.setId(cmmt.getTopic_id());
                if (listener != null) {
                    listener.onItemAction(v, pos, topic, "长按");
                }
            }
        }
    }

    /**
     * Both "name" and "toname" report the action "user" with a null view and a model holding only
     * the tapped user id and level. Any other type, including "tag", reports nothing.
     */
    final void handleNameClick(int pos, String userId, String userName,
                               String level, String type) {
        FashionClubItemModel topic = new FashionClubItemModel();
        topic.setUser_id(userId);
        topic.setUser_level(level);
        if (ViewHelper.isEqualNonEmpty(type, "name")) {
            if (listener != null) {
                listener.onItemAction(null, pos, topic, "user");
            }
        } else if (ViewHelper.isEqualNonEmpty(type, "toname")) {
            if (listener != null) {
                listener.onItemAction(null, pos, topic, "user");
            }
        } else if (ViewHelper.isEqualNonEmpty(type, "tag")) {
            // tag clicks trigger no action
        }
    }

    /**
     * Applies one height to each of the three comment slots, in slot order.
     */
    private void setCmmtLayoutHeights(ViewHolder holder, int h1, int h2, int h3) {
        setLayoutHeight(holder.firstCmmtLayout, h1);
        setLayoutHeight(holder.secondCmmtLayout, h2);
        setLayoutHeight(holder.thirdCmmtLayout, h3);
    }

    /**
     * The cast holds because getView gives every comment slot LinearLayout.LayoutParams. Setting
     * them back makes the new height take effect on the next layout pass.
     */
    private void setLayoutHeight(FashClubItemCmmtLayout layout, int h) {
        LinearLayout.LayoutParams cmmtLp = (LinearLayout.LayoutParams) layout
                .getLayoutParams();
        cmmtLp.height = h;
        layout.setLayoutParams(cmmtLp);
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

    /**
     * Builds the row tree once when convertView is null and tags it with its ViewHolder; otherwise
     * it reuses the tagged holder. Binding then runs on every call and resets text, images,
     * heights and listeners for the current position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Children stack vertically, top to bottom, in addView order: title, picture area,
            // save row, content text, count row, three comment slots and a one-pixel divider.
            LinearLayout layout = new LinearLayout(context);
            convertView = layout;
            AbsListView.LayoutParams itemLp = new AbsListView.LayoutParams(
                    screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(itemLp);

            FashClubItemTitleLayout headLayout = new FashClubItemTitleLayout(
                    context);
            LinearLayout.LayoutParams headLp = new LinearLayout.LayoutParams(
                    screenWidth, titleHeight);
            headLayout.setLayoutParams(headLp);
            layout.addView(headLayout);

            FashClubItemPicLayout picLayout = new FashClubItemPicLayout(
                    context, screenWidth, bitmapUtils);
            // Starts square at screenWidth. applyPicLayout resets the height from the topic type
            // during binding.
            LinearLayout.LayoutParams picLp = new LinearLayout.LayoutParams(
                    screenWidth, screenWidth);
            picLayout.setLayoutParams(picLp);
            layout.addView(picLayout);

            // This row is set to GONE below, so its icon and text take no space even though
            // binding still updates them.
            RelativeLayout saveRl = new RelativeLayout(context);
            LinearLayout.LayoutParams saveRlLp = new LinearLayout.LayoutParams(
                    screenWidth, picHeight);
            saveRl.setLayoutParams(saveRlLp);
            layout.addView(saveRl);

            ImageView favorIcon = new ImageView(context);
            RelativeLayout.LayoutParams favorIconLp = new RelativeLayout.LayoutParams(
                    avatarWidth, avatarHeight);
            favorIconLp.topMargin = avatarTopMargin;
            favorIconLp.leftMargin = avatarLeftMargin;
            favorIcon.setLayoutParams(favorIconLp);
            favorIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            favorIcon.setImageResource(R.drawable.shoucanglan);
            saveRl.addView(favorIcon);

            ImageView favorBt = new ImageView(context);
            RelativeLayout.LayoutParams favorBtLp = new RelativeLayout.LayoutParams(
                    shareSize, shareHeight);
            favorBtLp.topMargin = shareTopMargin;
            favorBtLp.leftMargin = shareLeftMargin;
            favorBt.setLayoutParams(favorBtLp);
            favorBt.setScaleType(ImageView.ScaleType.FIT_CENTER);
            favorBt.setImageResource(R.drawable.fenxiang);
            saveRl.addView(favorBt);

            TextView favorText = new TextView(context);
            RelativeLayout.LayoutParams favorTextLp = new RelativeLayout.LayoutParams(
                    textWidth, textHeight);
            favorTextLp.topMargin = textTopMargin;
            favorTextLp.leftMargin = textLeftMargin;
            favorText.setLayoutParams(favorTextLp);
            favorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, favTextSize);
            favorText.setGravity(Gravity.CENTER_VERTICAL);
            favorText.setTextColor(favorColorOn);
            favorText.setSingleLine(true);
            favorText.setEllipsize(TextUtils.TruncateAt.END);
            favorText.setText("收藏");
            saveRl.addView(favorText);
            saveRl.setVisibility(View.GONE);

            EmojiTextViewWithClick contentView = new EmojiTextViewWithClick(
                    context);
            LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(
                    contentWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentLp.leftMargin = contentLeftMargin;
            contentLp.topMargin = density * 2;
            contentView.setLayoutParams(contentLp);
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
            contentView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            // Adds one pixel to each line and scales line height by 1.2.
            contentView.setLineSpacing(1, 1.2f);
            contentView.setTextColor(contentColor);
            layout.addView(contentView);

            // LinkMovementMethod lets clickable spans in the content text receive taps.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            LinearLayout countRowLayout = new LinearLayout(context);
            countRowLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams countRowLp = new LinearLayout.LayoutParams(
                    rowWidth, rowHeight);
            countRowLp.leftMargin = rowLeftMargin;
            countRowLp.topMargin = tagTopMargin;
            countRowLayout.setLayoutParams(countRowLp);
            layout.addView(countRowLayout);

            TextView replyCount = new TextView(context);
            LinearLayout.LayoutParams replyCountLp = new LinearLayout.LayoutParams(
                    replyWidth, replyHeight);
            replyCount.setLayoutParams(replyCountLp);
            // Stats text is drawn at 90 percent of statsTextSize, in pixels.
            replyCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, statsTextSize
                    * 0.9f);
            replyCount.setGravity(Gravity.CENTER_VERTICAL);
            replyCount.setTextColor(countColor);
            replyCount.setTypeface(Typeface.SANS_SERIF);
            countRowLayout.addView(replyCount);

            TextView likeCount = new TextView(context);
            LinearLayout.LayoutParams likeCountLp = new LinearLayout.LayoutParams(
                    likeWidth, likeHeight);
            likeCount.setLayoutParams(likeCountLp);
            likeCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, statsTextSize * 0.9f);
            // Right-aligned so the follow text sits at the far end of the row, opposite the reply
            // count.
            likeCount.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            likeCount.setTextColor(countColor);
            likeCount.setTypeface(Typeface.SANS_SERIF);
            countRowLayout.addView(likeCount);

            // Each slot gets its width, the screen height and the comment text size at
            // construction; these stay fixed for the row's lifetime.
            FashClubItemCmmtLayout firstCmmtLayout = new FashClubItemCmmtLayout(
                    context, cmmtWidth, screenHeight, cmmtTextSize);
            LinearLayout.LayoutParams firstCmmtLp = new LinearLayout.LayoutParams(
                    cmmtWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            firstCmmtLp.leftMargin = cmmtLeftMargin;
            firstCmmtLayout.setOrientation(LinearLayout.VERTICAL);
            firstCmmtLayout.setLayoutParams(firstCmmtLp);
            layout.addView(firstCmmtLayout);

            FashClubItemCmmtLayout secondCmmtLayout = new FashClubItemCmmtLayout(
                    context, cmmtWidth, screenHeight, cmmtTextSize);
            LinearLayout.LayoutParams secondCmmtLp = new LinearLayout.LayoutParams(
                    cmmtWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            secondCmmtLp.leftMargin = cmmtLeftMargin;
            secondCmmtLayout.setLayoutParams(secondCmmtLp);
            secondCmmtLayout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(secondCmmtLayout);

            FashClubItemCmmtLayout thirdCmmtLayout = new FashClubItemCmmtLayout(
                    context, cmmtWidth, screenHeight, cmmtTextSize);
            LinearLayout.LayoutParams thirdCmmtLayoutLp = new LinearLayout.LayoutParams(
                    cmmtWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            thirdCmmtLayoutLp.leftMargin = cmmtLeftMargin;
            thirdCmmtLayout.setLayoutParams(thirdCmmtLayoutLp);
            thirdCmmtLayout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(thirdCmmtLayout);

            View dividerView = new View(context);
            LinearLayout.LayoutParams dividerLp = new LinearLayout.LayoutParams(
                    screenWidth, 1);
            dividerLp.topMargin = dividerTopMargin;
            dividerView.setLayoutParams(dividerLp);
            dividerView.setBackgroundColor(0xffe5e5e5);
            layout.addView(dividerView);

            holder.titleLayout = headLayout;
            holder.picLayout = picLayout;
            holder.firstCmmtLayout = firstCmmtLayout;
            holder.secondCmmtLayout = secondCmmtLayout;
            holder.thirdCmmtLayout = thirdCmmtLayout;
            holder.contentView = contentView;
            holder.countText = replyCount;
            holder.favorIcon = favorIcon;
            holder.favorText = favorText;
            holder.followText = likeCount;
            // The holder rides on the view tag so the recycled branch can fetch it.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            // A null or empty list binds nothing and returns the bare row. Any exception below is
            // only printed, so the returned row keeps whatever it showed before.
            if (items != null && items.size() > 0) {
                FashionClubItemModel topic = items.get(position);
                String id = topic.getId();
                String title = topic.getTitle();
                String content = topic.getInfo();
                String type = topic.getType();
                String displayPicId = topic.getImage_id();
                String displayPicPath = topic.getImage_path();
                String userId = topic.getUser_id();
                String name = topic.getUser_name();
                String iconPath = topic.getUser_icon();
                String level = topic.getUser_level();
                String pic1Id = topic.getImage_1_id();
                String pic1Path = topic.getImage_1_path();
                String pic2Id = topic.getImage_2_id();
                String pic2Path = topic.getImage_2_path();
                String pic3Id = topic.getImage_3_id();
                String pic3Path = topic.getImage_3_path();
                String isHot = topic.getRank();
                String time = topic.getCreate_time();
                String isFavor = topic.getSelf_favore();
                String favoreCountString = topic.getFavore_count();
                int favorCount = SystemUtils.parseIntSafe(favoreCountString);
                String item1FavorCount = topic.getPraise_count_image();
                String item2FavorCount = topic.getPraise_count_image_1();
                String item3FavorCount = topic.getPraise_count_image_2();
                String item4FavorCount = topic.getPraise_count_image_3();
                String isPraise1 = topic.getNo_praise_count();
                String isPraise2 = topic.getSelf_praise();
                String commentCount = topic.getComment_count();
                int commentCountInt = SystemUtils.parseIntSafe(commentCount);
                String attCountString = topic.getAtt_count();
                int attCount = SystemUtils.parseIntSafe(attCountString);
                String isAtt = topic.getSelf_att();
                String sex = topic.getSex();
                List<FashionClubItemCmmtModel> firstComments = topic
                        .getComment_list();
                List<FashClubTagModel> userInfo = topic.getLabel_list();
                holder.titleLayout.setTitleInfoText(name, time, level, sex);
                if (!TextUtils.isEmpty(iconPath)) {
                    String nwp = iconPath + "@" + titleHeight + "w_1x.png";
                    if (iconPath.startsWith("http://wx")) { // http://wx 开头的头像不添加宽高后缀
                        nwp = iconPath;
                    }
                    bitmapUtils.display(holder.titleLayout.headImage, nwp);
                }
                // A positive count shows, for example, 所有5条评论 for 5; zero shows the invitation
                // text instead.
                if (commentCountInt > 0) {
                    holder.countText.setText("所有" + commentCount + "条评论");
                } else {
                    holder.countText.setText("还没有任何评论，快来评论吧");
                }
                // isFavor "0" selects the shoucanglan icon and the on color; anything else selects
                // the shoucanghui icon and the off color.
                if (ViewHelper.isEqualNonEmpty("0", isFavor)) {
                    holder.favorIcon.setImageResource(R.drawable.shoucanglan);
                    holder.favorText.setTextColor(favorColorOn);
                } else {
                    holder.favorIcon.setImageResource(R.drawable.shoucanghui);
                    holder.favorText.setTextColor(favorColorOff);
                }
                // A zero count shows only the 收藏 label; otherwise, for example, 3 gives 3人已收藏.
                if (favorCount == 0) {
                    holder.favorText.setText("收藏");
                } else {
                    holder.favorText.setText(favorCount + "人已收藏");
                }
                setFollowText(holder.followText, isAtt, attCount);
                // Each bind creates fresh listeners that capture this position and topic,
                // replacing those a recycled row carried.
                holder.followText.setOnClickListener(new FollowClickListener2(
                        this, position, topic));
                holder.favorText.setOnClickListener(new CollectClickListener(
                        this, position, topic));
                holder.contentView
                        .setEmojiTextViewWithClickListener(new EmojiClickBinder(
                                this, position));
                holder.contentView
                        .setOnLongClickListener(new ItemLongClickListener(this,
                                position, topic));
                holder.contentView.setOnClickListener(new CommentClickListener(
                        this, position, topic));
                // A rank of "2" puts the 热门话题 label before the content; otherwise the leading
                // label is empty.
                if (ViewHelper.isEqualNonEmpty(isHot, "2")) {
                    holder.contentView.setMyText("热门话题", "", "", "", content,
                            null, null, null, null, userInfo, false);
                } else {
                    holder.contentView.setMyText("", "", "", "", content, null,
                            null, null, null, userInfo, false);
                }
                // Picture area height depends on type. At width 1080, type 1 gives 1080 with
                // setMoreIvParams(0), type 2 gives 540 with 1, and type 3 gives 360 with 2. Any
                // other type is handled like type 1.
                if (ViewHelper.isEqualNonEmpty("1", type)) {
                    applyPicLayout(holder, screenWidth, 0);
                } else if (ViewHelper.isEqualNonEmpty("2", type)) {
                    applyPicLayout(holder, screenWidth / 2, 1);
                } else if (ViewHelper.isEqualNonEmpty("3", type)) {
                    applyPicLayout(holder, screenWidth / 3, 2);
                } else {
                    applyPicLayout(holder, screenWidth, 0);
                }
                bindComments(holder, position, topic, firstComments);
                bindPic(holder, topic);
                // The whole row, the picture area and the title layout each get a tap listener
                // carrying this position and topic. The title listener replaces any earlier one on
                // the holder's title layout.
                convertView.setOnClickListener(new ItemCommentClickListener(
                        this, position, topic));
                holder.picLayout.setOnClickListener(new PictureClickListener(
                        this, position, topic));
                holder.titleLayout.setOnClickListener(new UserClickListener(
                        this, position, topic));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Sets the picture area's height to h and passes num to setMoreIvParams. The cast holds
     * because getView created the area with LinearLayout.LayoutParams.
     */
    private void applyPicLayout(ViewHolder holder, int h, int num) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.picLayout.getLayoutParams();
        layoutParams.height = h;
        holder.picLayout.setLayoutParams(layoutParams);
        holder.picLayout.setMoreIvParams(num);
    }

}
