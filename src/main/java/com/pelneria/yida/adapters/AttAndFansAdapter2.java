/*
 * Builds each row of a user list entirely in code: an optional check circle, a round avatar, a
 * name with a stats slot, a slogan line beneath it, a follow-state label on the right, a strip of
 * profile tags and a divider. Pixel sizes are computed once in initSizes from screen values held
 * in BaseApplication, and getView reuses them. getView creates the view tree only when no recycled
 * row is given, keeps the parts in a ViewHolder, then rebinds every part from the model at that
 * position. When mode is 1, row taps go to FavourToggleListener; otherwise they go to
 * AttFansClickListener.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import com.pelneria.yida.models.AttAndFansModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.CircleBgWithBoundTextView;
import com.pelneria.yida.widgets.CircleImageView;
import com.pelneria.yida.widgets.LogoFlagLayout;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

import java.util.ArrayList;
import java.util.List;

public class AttAndFansAdapter2 extends BaseAdapter {

    private Context context;
    /**
     * 1 turns on the check-circle column; any other value hides it and gives it zero width through
     * checkSize.
     */
    private int mode;
    private List<AttAndFansModel> models = new ArrayList<AttAndFansModel>();
    OnItemActionListener listener;

    private BitmapUtils imageLoader;
    private int itemWidth;
    private int rowHeight;
    /**
     * Taken from BaseApplication.gridGap and used only to size the tag strip, at twice this value.
     */
    private int density;
    private int infoWidth;
    private int tagWidth;       // 关注标签的宽度
    private int countWidth;     // 名字右侧区域的宽度
    private int maxNameWidth;   // 名字区域的最大宽度
    private int margin;
    private int screenHeight;
    private int avatarSize;
    private int textSize;
    private int topPadding;
    private int checkSize;

    private int primaryColor = 0xFF64C8C8;
    private int secondaryColor = 0xFF333333;
    private int grayColor = 0xFFCCCCCC;
    private int whiteColor = 0xFFFFFFFF;
    private int mutedColor = 0xFFCCCCCC;

    /**
     * Leaves mode at 0, so checkSize is 0 and the check circle takes no horizontal space.
     */
    public AttAndFansAdapter2(Context context) {
        this.context = context;
        initSizes();
    }

    /**
     * mode must be stored before initSizes runs, because checkSize depends on it. Swapping these
     * lines would size every row as if mode were 0.
     */
    public AttAndFansAdapter2(Context context, int mode) {
        this.context = context;
        this.mode = mode;
        initSizes();
    }

    /**
     * Called only from the constructors, so later changes to the BaseApplication sizes do not
     * reach an existing adapter. Example with screenHeight 1920, itemWidth 1080, margin 20 and
     * mode 1: rowHeight 220, avatarSize 115, topPadding 52, checkSize 57, textSize 38, tagWidth
     * and countWidth 190, infoWidth 1080 − 120 − 190 − 115 − 57 = 598, maxNameWidth 408.
     */
    private void initSizes() {
        this.itemWidth = BaseApplication.screenPixelWidth;
        this.screenHeight = BaseApplication.screenHeightPx;
        this.density = BaseApplication.gridGap;
        this.margin = BaseApplication.spacing;
        this.rowHeight = (int) (screenHeight * 0.115F);
        this.avatarSize = (int) (screenHeight * 0.06F);
        this.topPadding = (rowHeight - avatarSize) / 2;
        this.checkSize = mode == 1 ? avatarSize / 2 : 0;
        this.textSize = avatarSize / 3;
        this.tagWidth = 5 * textSize;  // 关注标签的宽度
        this.countWidth = tagWidth;
        // Six margins are reserved because content starts at margin, 2·margin, 3·margin and
        // 4·margin plus the widths before each. That places the right-hand label's end at
        // itemWidth − 2·margin.
        this.infoWidth = itemWidth - 6 * margin - tagWidth - avatarSize - checkSize;
        this.maxNameWidth = infoWidth - countWidth;  // 名字最大宽度（留出右侧区域）
        this.imageLoader = new BitmapUtils(context);
    }

    /**
     * Both states clear the text and keep a primary-colored ring of width 1. Only the fill
     * differs: primary when checked, white otherwise. A null view is ignored.
     */
    final void updateCheckState(boolean checked, CircleBgWithBoundTextView view) {
        if (view != null) {
            if (checked) {
                view.setText("");
                view.setCircleColor(primaryColor);
                view.setBoundColor(primaryColor, 1);
            } else {
                view.setText("");
                view.setCircleColor(whiteColor);
                view.setBoundColor(primaryColor, 1);
            }
        }
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public void setModels(List<AttAndFansModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return models.size();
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
        ViewHolder holder;

        // The tree is built only when the list offers no recycled view. Otherwise the holder
        // stored as the view's tag returns the same child views, so the binding below must reset
        // every child, or a recycled row would keep the previous user's values.
        if (convertView == null) {
            holder = new ViewHolder();

            // 主容器 - 线性布局
            LinearLayout mainLayout = new LinearLayout(context);
            mainLayout.setLayoutParams(new AbsListView.LayoutParams(itemWidth, AbsListView.LayoutParams.WRAP_CONTENT));
            mainLayout.setOrientation(LinearLayout.VERTICAL);

            // 内容区域 - 相对布局
            RelativeLayout contentLayout = new RelativeLayout(context);
            // Fixed-height area for the avatar row. The tag strip and divider stacked below make
            // the whole row taller than rowHeight.
            contentLayout.setLayoutParams(new AbsListView.LayoutParams(itemWidth, rowHeight));
            mainLayout.addView(contentLayout);

            // 左侧复选圆圈（模式1时显示）
            CircleBgWithBoundTextView followCircle = new CircleBgWithBoundTextView(context);
            followCircle.setId(100100);
            RelativeLayout.LayoutParams circleParams = new RelativeLayout.LayoutParams(checkSize, checkSize);
            // In mode 1 the circle is avatarSize/2 high, so this offset centers it on the avatar.
            // With the numbers above it spans 80 to 137, against the avatar's 52 to 167.
            circleParams.topMargin = topPadding + avatarSize / 4;
            circleParams.leftMargin = margin;
            followCircle.setLayoutParams(circleParams);
            followCircle.setTextColor(whiteColor);
            followCircle.setTextSize(0, checkSize * 0.7F);
            followCircle.setGravity(Gravity.CENTER);
            followCircle.setText("");
            followCircle.setCircleColor(whiteColor);
            followCircle.setBoundColor(primaryColor, 1);
            contentLayout.addView(followCircle);

            // 头像（圆形）
            CircleImageView avatarView = new CircleImageView(context);
            RelativeLayout.LayoutParams avatarParams = new RelativeLayout.LayoutParams(avatarSize, avatarSize);
            avatarParams.topMargin = topPadding;
            // The avatar starts one margin after the circle's column; with checkSize 0 it sits at
            // 2·margin.
            avatarParams.leftMargin = 2 * margin + checkSize;
            avatarView.setLayoutParams(avatarParams);
            contentLayout.addView(avatarView);

            // 中间信息区域 - 水平布局（不包含口号）
            LinearLayout infoLayout = new LinearLayout(context);
            // The name row is half the avatar's height and aligned with the avatar's top. The
            // slogan takes the other half, so together the two text lines match the avatar's
            // height.
            RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams(infoWidth, avatarSize / 2);
            infoParams.topMargin = topPadding;
            infoParams.leftMargin = 2 * margin + avatarSize + margin + checkSize;
            infoLayout.setLayoutParams(infoParams);
            infoLayout.setOrientation(LinearLayout.HORIZONTAL);
            contentLayout.addView(infoLayout);

            // 用户名
            TextView nameView = new TextView(context);
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, avatarSize / 2);
            nameView.setLayoutParams(nameParams);
            nameView.setTextSize(0, textSize);
            nameView.setGravity(Gravity.CENTER_VERTICAL);
            // Capping the name at maxNameWidth keeps countWidth free for statsView inside
            // infoWidth. Longer names are cut with a trailing ellipsis.
            nameView.setMaxWidth(maxNameWidth);
            nameView.setTextColor(primaryColor);
            nameView.setSingleLine(true);
            nameView.setEllipsize(TextUtils.TruncateAt.END);
            infoLayout.addView(nameView);

            // 名字右侧的文字
            TextView statsView = new TextView(context);
            LinearLayout.LayoutParams statsParams = new LinearLayout.LayoutParams(countWidth, avatarSize / 2);
            statsView.setLayoutParams(statsParams);
            statsView.setTextSize(0, textSize);
            statsView.setGravity(Gravity.CENTER);
            statsView.setTextColor(grayColor);
            statsView.setText("");
            infoLayout.addView(statsView);

            // 口号/签名（独立显示，位于名字下方）
            TextView sloganView = new TextView(context);
            RelativeLayout.LayoutParams sloganParams = new RelativeLayout.LayoutParams(infoWidth, avatarSize / 2);
            sloganParams.topMargin = topPadding + avatarSize / 2;  // 位于名字下方
            sloganParams.leftMargin = 2 * margin + avatarSize + margin + checkSize;
            sloganView.setLayoutParams(sloganParams);
            sloganView.setTextSize(0, textSize);
            sloganView.setGravity(Gravity.CENTER_VERTICAL);
            sloganView.setTextColor(secondaryColor);
            sloganView.setSingleLine(true);
            sloganView.setEllipsize(TextUtils.TruncateAt.END);
            contentLayout.addView(sloganView);

            // 右侧关注标签（未关注时显示）
            TextView addTagView = new TextView(context);
            RelativeLayout.LayoutParams addTagParams = new RelativeLayout.LayoutParams(tagWidth, avatarSize / 2);
            addTagParams.topMargin = topPadding + avatarSize / 4;
            // Both right-hand labels share this position, so visibility alone decides which one
            // shows.
            addTagParams.leftMargin = 2 * margin + avatarSize + margin + infoWidth + margin + checkSize;
            addTagView.setLayoutParams(addTagParams);
            addTagView.setTextSize(0, textSize);
            addTagView.setGravity(Gravity.CENTER);
            addTagView.setTextColor(mutedColor);
            addTagView.setText("");
            contentLayout.addView(addTagView);

            // 右侧已关注标签（与关注标签位置相同）
            TextView followedTagView = new TextView(context);
            RelativeLayout.LayoutParams followedTagParams = new RelativeLayout.LayoutParams(tagWidth, avatarSize / 2);
            followedTagParams.topMargin = topPadding + avatarSize / 4;
            followedTagParams.leftMargin = 2 * margin + avatarSize + margin + infoWidth + margin + checkSize;
            followedTagView.setLayoutParams(followedTagParams);
            followedTagView.setTextSize(0, textSize);
            followedTagView.setGravity(Gravity.CENTER);
            followedTagView.setTextColor(mutedColor);
            followedTagView.setText("");
            contentLayout.addView(followedTagView);

            // Logo标签布局（底部信息）
            LogoFlagLayout logoLayout = new LogoFlagLayout(context, itemWidth, density * 2);
            logoLayout.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, density * 2));
            mainLayout.addView(logoLayout);

            // 分隔线
            View dividerView = new View(context);
            dividerView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, 1));
            dividerView.setBackgroundColor(0xFFE5E5E5);
            mainLayout.addView(dividerView);

            // 保存视图引用
            holder.tagLayout = logoLayout;
            holder.followButton = followCircle;
            holder.addText = addTagView;
            holder.followedText = followedTagView;
            holder.nameText = nameView;
            holder.sloganText = sloganView;
            holder.tagText = statsView;
            holder.avatar = avatarView;

            convertView = mainLayout;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Any exception while binding is only printed, and the partly bound row is still returned.
        try {
            // With an empty list nothing is bound, and the new or recycled row is returned as it
            // is.
            if (models != null && models.size() > 0) {
                AttAndFansModel model = models.get(position);
                final String uid = model.getUser_id();
                final String userName = model.getName();

                // 处理复选圆圈显示
                if (mode == 1) {
                    // The circle's checked state follows whether BaseApplication.cacheMap has this
                    // user id as a key. A tap anywhere on the row goes to FavourToggleListener
                    // with the id and name; a new listener is set on every bind so recycled rows
                    // never keep an old user.
                    holder.followButton.setVisibility(View.VISIBLE);
                    if (BaseApplication.cacheMap.containsKey(uid)) {
                        updateCheckState(true, holder.followButton);
                    } else {
                        updateCheckState(false, holder.followButton);
                    }
                    convertView.setOnClickListener(new FavourToggleListener(this, uid, userName));
                } else {
                    // INVISIBLE keeps the circle's layout slot, but checkSize is 0 outside mode 1,
                    // so no space is used. Row taps go to AttFansClickListener with this position
                    // and model.
                    holder.followButton.setVisibility(View.INVISIBLE);
                    convertView.setOnClickListener(new AttFansClickListener(this, position, model));
                }

                // 构建标签数据
                List<String> tagDataList = new ArrayList<String>();
                // Age, body fat and height are added in that order, each only when non-empty. With
                // none of them the strip is GONE and takes no height; age "25" with the others
                // empty gives a one-tag strip.
                final String age = model.getAge();
                final String body_fat = model.getBody_fat();
                final String body_high = model.getBody_high();
                if (!TextUtils.isEmpty(age)) {
                    tagDataList.add("" + age);
                }
                if (!TextUtils.isEmpty(body_fat)) {
                    tagDataList.add("" + body_fat);
                }
                if (!TextUtils.isEmpty(body_high)) {
                    tagDataList.add("" + body_high);
                }
                holder.tagLayout.setVisibility(tagDataList.size() > 0 ? View.VISIBLE : View.GONE);
                holder.tagLayout.setDataToView(tagDataList);

                // The default label state is set before the model is checked, so a recycled row
                // never keeps the previous user's followed label.
                holder.followedText.setVisibility(View.INVISIBLE);
                holder.addText.setVisibility(View.VISIBLE);

                if (model != null) {
                    final String nick_name = model.getName();
                    final String user_signature = model.getSlogan();
                    final String s_header = model.getIcon();
                    final String att_have = model.getAtt_have();

                    // 加载头像 - 使用圆形头像
                    if (!TextUtils.isEmpty(s_header)) {
                        // headerUrl is either the icon URL as given, or that URL with "@",
                        // avatarSize and "h_1x.png" appended, e.g. "@115h_1x.png" for avatarSize
                        // 115.
                        String headerUrl = s_header.contains("") ?
                                s_header + "@" + avatarSize + "h_1x.png" : s_header;
                        // Loaded through the adapter's xUtils BitmapUtils. AvatarLoadCallback puts
                        // the default head image back if loading fails.
                        imageLoader.display(holder.avatar, headerUrl, new AvatarLoadCallback());
                    } else {
                        // Without an icon the default head image is set, which also replaces a
                        // recycled row's earlier avatar.
                        holder.avatar.setImageResource(R.drawable.iv_headh);
                    }

                    // 设置用户名
                    if (!TextUtils.isEmpty(nick_name)) {
                        // Null, empty or whitespace-only names all show "Anonymous"; any other
                        // name is shown trimmed.
                        String trimmedName = nick_name.trim();
                        if (!TextUtils.isEmpty(trimmedName)) {
                            holder.nameText.setText(trimmedName);
                        } else {
                            holder.nameText.setText("Anonymous");
                        }
                    } else {
                        holder.nameText.setText("Anonymous");
                    }

                    // 设置用户口号（独立显示）
                    if (!TextUtils.isEmpty(user_signature)) {
                        // The slogan follows the same rule, falling back to "There is nothing
                        // left".
                        String trimmedSlogan = user_signature.trim();
                        if (!TextUtils.isEmpty(trimmedSlogan)) {
                            holder.sloganText.setText(trimmedSlogan);
                        } else {
                            holder.sloganText.setText("There is nothing left");
                        }
                    } else {
                        holder.sloganText.setText("There is nothing left");
                    }

                    // 设置关注状态标签
                    if (!TextUtils.isEmpty(att_have)) {
                        // att_have "0" shows addText, and any other non-empty value shows
                        // followedText. Null or empty keeps the default, showing addText.
                        if (ViewHelper.isEqualNonEmpty(att_have, "0")) {
                            holder.followedText.setVisibility(View.INVISIBLE);
                            holder.addText.setVisibility(View.VISIBLE);
                        } else {
                            holder.followedText.setVisibility(View.VISIBLE);
                            holder.addText.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        holder.followedText.setVisibility(View.INVISIBLE);
                        holder.addText.setVisibility(View.VISIBLE);
                    }

                    // Avatar taps get their own listener, separate from the click listener set on
                    // the whole row.
                    holder.avatar.setOnClickListener(new FansItemClickListener(this, position, model));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Child views of one built row, stored as the row's tag. tagText holds the stats view to the
     * right of the name.
     */
    class ViewHolder {
        TextView nameText;
        TextView sloganText;    // 口号单独显示
        TextView tagText;
        TextView addText;
        TextView followedText;

        CircleImageView avatar;
        CircleBgWithBoundTextView followButton;
        LogoFlagLayout tagLayout;
    }

    /**
     * Overrides the library's completed and failed callbacks and casts the target view to
     * CircleImageView. It must only be given CircleImageView targets; any other view would throw
     * ClassCastException.
     */
    class AvatarLoadCallback extends DefaultBitmapLoadCallBack {
        public void onAvatarLoaded(CircleImageView view, String url, Bitmap bmp,
                                   BitmapDisplayConfig config, BitmapLoadFrom from) {
            super.onLoadCompleted(view, url, bmp, config, from);
        }

        /**
         * Lets the library handle the failure first, then sets the default head image over
         * whatever it showed.
         */
        public void onAvatarFailed(CircleImageView view, String url, Drawable drawable) {
            super.onLoadFailed(view, url, drawable);
            if (view != null) {
                view.setImageResource(R.drawable.iv_headh);
            }
        }

        @Override
        public void onLoadCompleted(View view, String url, Bitmap bmp, BitmapDisplayConfig config, BitmapLoadFrom from) {
            onAvatarLoaded((CircleImageView) view, url, bmp, config, from);
        }

        @Override
        public void onLoadFailed(View view, String url, Drawable drawable) {
            onAvatarFailed((CircleImageView) view, url, drawable);
        }
    }

    /**
     * Callback set through setListener and stored in the package-visible listener field; getView
     * itself never calls it.
     */
    public interface OnItemActionListener {
        void onItemClick(int position, AttAndFansModel model);

        void onFollowClick(int position, AttAndFansModel model);
    }
}
