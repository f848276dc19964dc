/*
 * Lists users in rows built entirely in code. Each row has a wide cover picture, a round avatar
 * overlapping its lower edge, a name and level line beside the avatar, an intro text and a divider
 * strip. All sizes are computed once in initSizes from BaseApplication's screen width, padding and
 * unit size, so those fields must be set before construction. getView builds the view tree only
 * when no convertView is given and keeps its parts in a ViewHolder stored in the tag, then fills
 * them from the FindModel at that position. Taps go through FindItemClickListener to the listener
 * set by setOnItemClickListener.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.FindModel;
import com.pelneria.yida.util.SystemUtils;
import com.pelneria.yida.widgets.CircleImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

import java.util.ArrayList;
import java.util.List;

public class FindListAdapter extends BaseAdapter {
    public interface OnItemClickListener {
        void onItemClick(int position, FindModel model, String flag);
    }

    /**
     * Holds references into one row's view tree so a recycled row can be rebound without searching
     * for its views.
     */
    static class ViewHolder {
        ImageView backgroundImage;
        CircleImageView avatar;
        ImageView levelIcon;
        TextView levelText;
        TextView nameView;
        TextView introView;
        View divider;
    }

    private Context context;
    private List<FindModel> items = new ArrayList<FindModel>();
    private BitmapUtils bitmapUtils;
    /**
     * Package-visible so FindItemClickListener can read it at tap time; while it is null, taps do
     * nothing.
     */
    OnItemClickListener itemClickListener;

    private int introTextSize;
    private int subtitleTextSize;
    private int titleTextSize;
    private int introColor;
    private int subtitleColor;
    private int titleColor;

    private int screenWidth, screenHeightUnit, unitSize, padding;
    private int itemWidth, itemHeight;

    private int infoWidth, infoHeight, infoLeftMargin, infoTopMargin;

    private int imageHeight;
    private int avatarSize, avatarLeftMargin, avatarTopMargin;

    private int titleHeight, subtitleWidth, avatarIconSize,
            iconLeftMargin, iconRightMargin,
            introWidth, introLeftMargin;

    private int titleMaxWidth;

    private int contentWidth;
    private int bottomRowHeight;
    private int dividerTopMargin;
    private int dividerMarginLeft;

    public FindListAdapter(Context context) {
        this.context = context;

        initSizes();
    }

    private void initSizes() {
        screenWidth = BaseApplication.screenWidth;
        screenHeightUnit = BaseApplication.spacing;
        unitSize = BaseApplication.unitSize;
        padding = BaseApplication.padding;
        itemWidth = screenWidth;

        // The cover is 53% of the width tall and the avatar 16% of it wide; on a 1080-pixel screen
        // that is (int) 572.4 = 572 and (int) 172.8 = 172.
        imageHeight = (int) (itemWidth * 0.53f);
        avatarSize = (int) (itemWidth * 0.16f);
        avatarLeftMargin = padding;
        // The avatar starts a third of its size above the cover's bottom edge so that it overlaps
        // it: 572 - 172 / 3 = 572 - 57 = 515, which reaches down to 687.
        avatarTopMargin = imageHeight - avatarSize / 3;
        // The info row gets the width left after the avatar and three paddings (left edge, avatar
        // gap, right edge); with padding 30 that is 1080 - 90 - 172 = 818.
        infoWidth = screenWidth - padding * 3 - avatarSize;
        // The multiplication comes before the integer division, so 172 * 5 / 6 gives 143; the row
        // starts right at the cover's bottom edge.
        infoHeight = (avatarSize * 5) / 6;
        infoTopMargin = imageHeight;
        infoLeftMargin = padding + avatarSize + padding;

        // The picture area covers the cover plus the info row, 572 + 143 = 715 in the example,
        // which also holds the avatar's lower part since 687 is at most 715.
        itemHeight = imageHeight + infoHeight;

        avatarIconSize = avatarSize / 3;
        iconLeftMargin = padding / 2;
        iconRightMargin = padding / 2;
        // The level icon is a third of the avatar, and the level text is four icons wide: 57 and
        // 228 pixels for a 172-pixel avatar.
        subtitleWidth = avatarIconSize * 4;
        // the name takes what the level icon and level text leave of the row
        titleMaxWidth = infoWidth - subtitleWidth - avatarIconSize - iconLeftMargin - iconRightMargin;
        titleHeight = avatarIconSize;
        introLeftMargin = padding;
        // The intro spans the width minus one padding on each side and is indented by one padding,
        // so equal space remains on both sides.
        introWidth = screenWidth - padding * 2;

        contentWidth = screenWidth;
        // The divider strip is half a unit tall, and the 1-pixel line is centred vertically inside
        // it.
        bottomRowHeight = unitSize / 2;
        dividerTopMargin = 0;
        dividerMarginLeft = 0;

        // Text sizes are in pixels and come from the icon height: 57 gives (int) 45.6 = 45 for the
        // name and (int) 35.34 = 35 for the intro.
        titleTextSize = (int) (titleHeight * 0.8f);
        introTextSize = (int) (titleHeight * 0.62f);
        // Caps the intro size at a 25th of the screen width, which is 43 pixels on a 1080-pixel
        // screen; the level text then uses the same size.
        if (introTextSize * 25 > screenWidth) {
            introTextSize = (int) (screenWidth / 25);
        }
        subtitleTextSize = introTextSize;

        titleColor = context.getResources().getColor(R.color.black_333333_menu_bg);
        subtitleColor = context.getResources().getColor(R.color.black_20_9a9a9a);
        introColor = context.getResources().getColor(R.color.black_333333_menu_bg);

        // Built directly from the context here, not taken from BitmapHelp as the other adapters
        // do.
        bitmapUtils = new BitmapUtils(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItems(List<FindModel> items) {
        // The list is stored as given, and a null list would make getCount throw.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the model at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // 外层
            LinearLayout layout = new LinearLayout(context);
            convertView = layout;
            // AbsListView.LayoutParams are used because the row is a direct child of the list; the
            // height wraps the picture area, the intro and the divider strip.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(screenWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 图片区域
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(lp);
            RelativeLayout pictureLayout = new RelativeLayout(context);
            // The picture area has the fixed height itemHeight, and the avatar and info row are
            // placed in it by margins alone.
            pictureLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    screenWidth, itemHeight));
            layout.addView(pictureLayout);

            ImageView backgroundImage = new ImageView(context);
            backgroundImage.setLayoutParams(new RelativeLayout.LayoutParams(
                    itemWidth, imageHeight));
            backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pictureLayout.addView(backgroundImage);

            CircleImageView avatar = new CircleImageView(context);
            // Margins put the avatar at the left padding across the cover's bottom edge; it is
            // added after the cover, so it is drawn on top of it.
            RelativeLayout.LayoutParams _lp0 = new RelativeLayout.LayoutParams(avatarSize, avatarSize);
            _lp0.leftMargin = avatarLeftMargin;
            _lp0.topMargin = avatarTopMargin;
            avatar.setLayoutParams(_lp0);

            pictureLayout.addView(avatar);

            // 标题区域
            LinearLayout infoLayout = new LinearLayout(context);
            RelativeLayout.LayoutParams _lp = new RelativeLayout.LayoutParams(
                    infoWidth, infoHeight);
            _lp.leftMargin = infoLeftMargin;
            // A top margin equal to imageHeight puts the row right below the cover, to the right
            // of the avatar.
            _lp.topMargin = infoTopMargin;
            infoLayout.setLayoutParams(_lp);
            infoLayout.setGravity(Gravity.CENTER_VERTICAL);
            infoLayout.setOrientation(LinearLayout.HORIZONTAL);
            pictureLayout.addView(infoLayout);

            TextView nameView = new TextView(context);
            nameView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, titleHeight));
            // The name is limited to titleMaxWidth on a single ellipsized line, so the level icon
            // and level text still fit in the row after it.
            nameView.setMaxWidth(titleMaxWidth);
            nameView.setSingleLine();
            nameView.setEllipsize(TextUtils.TruncateAt.END);
            nameView.setTypeface(Typeface.SANS_SERIF);
            nameView.setTextColor(titleColor);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            nameView.setGravity(Gravity.CENTER_VERTICAL);
            infoLayout.addView(nameView);

            ImageView levelIcon = new ImageView(context);
            LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(
                    avatarIconSize, avatarIconSize);
            iconLp.leftMargin = iconLeftMargin;
            iconLp.rightMargin = iconRightMargin;
            levelIcon.setLayoutParams(iconLp);
            levelIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            infoLayout.addView(levelIcon);

            TextView levelText = new TextView(context);
            levelText.setLayoutParams(new LinearLayout.LayoutParams(
                    subtitleWidth, titleHeight));
            levelText.setGravity(Gravity.CENTER_VERTICAL);
            levelText.setTextColor(subtitleColor);
            levelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleTextSize);
            infoLayout.addView(levelText);

            // 描述
            TextView introView = new TextView(context);
            LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(introWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp4.leftMargin = introLeftMargin;
            introView.setLayoutParams(lp4);
            introView.setTypeface(Typeface.SANS_SERIF);
            // Each line's height is 1.2 times the font's height plus 1 pixel.
            introView.setLineSpacing(1.0f, 1.2f);
            introView.setTextColor(introColor);
            introView.setTextSize(TypedValue.COMPLEX_UNIT_PX, introTextSize);
            layout.addView(introView);

            // 分割区域
            RelativeLayout divideLayout = new RelativeLayout(context);
            LinearLayout.LayoutParams lyParams1 = new LinearLayout.LayoutParams(
                    contentWidth, bottomRowHeight);
            lyParams1.topMargin = dividerTopMargin;
            divideLayout.setLayoutParams(lyParams1);
            layout.addView(divideLayout);

            View divider = new View(context);
            RelativeLayout.LayoutParams listp = new RelativeLayout.LayoutParams(contentWidth, 1);
            listp.addRule(RelativeLayout.CENTER_VERTICAL);
            listp.leftMargin = dividerMarginLeft;
            divider.setLayoutParams(listp);
            divider.setBackgroundColor(0xffe5e5e5);
            divideLayout.addView(divider);

            holder.backgroundImage = backgroundImage;
            holder.avatar = avatar;
            holder.levelIcon = levelIcon;
            holder.levelText = levelText;
            holder.nameView = nameView;
            holder.introView = introView;
            holder.divider = divider;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            // Nothing is bound while the list is empty.
            if (items.size() > 0) {
                FindModel findModel = items.get(position);
                if (findModel != null) {
                    String userAvatar = findModel.getUser_icon();
                    String userName = findModel.getUser_name();
                    String userLevel = findModel.getUser_level();
                    String userImage = findModel.getUser_bg();
                    String introduce = findModel.getIntroduce();

                    if (!TextUtils.isEmpty(userAvatar)) {
                        String url = userAvatar + "@" + avatarSize + "w_1x.png";
                        bitmapUtils.display(holder.avatar, url);
                    } else {
                        holder.avatar.setImageResource(R.drawable.iv_headh);
                    }

                    if (!TextUtils.isEmpty(userImage)) {
                        String url = userImage + "@" + screenWidth + "w_1x.png";
                        // Only the cover uses FadeInLoadCallback, so only the cover fades in after
                        // it loads.
                        bitmapUtils.display(holder.backgroundImage, url, new FadeInLoadCallback());
                    } else {
                        holder.backgroundImage.setImageResource(R.drawable.iv_mybg);
                    }

                    if (!TextUtils.isEmpty(userName)) {
                        userName = userName.trim();
                        holder.nameView.setText(userName);
                    } else {
                        holder.nameView.setText("Anonymous");
                    }

                    // 等级判断 6 设计师， 5时尚编辑, 4造型师，2认证品牌,其他
                    int level = SystemUtils.parseIntSafe(userLevel);
                    // Each matching branch makes the icon visible again, because a recycled row
                    // may have hidden it.
                    if (level == 4) {
                        holder.levelText.setText("造型师");
                        holder.levelIcon.setVisibility(View.VISIBLE);
                        holder.levelIcon
                                .setImageResource(R.drawable.zaoxingshi);
                    } else if (level == 5) {
                        holder.levelIcon.setVisibility(View.VISIBLE);
                        holder.levelText.setText("时尚编辑");
                        holder.levelIcon
                                .setImageResource(R.drawable.shishangbianji);
                    } else if (level == 6) {
                        holder.levelIcon.setVisibility(View.VISIBLE);
                        holder.levelText.setText("设计师");
                        holder.levelIcon
                                .setImageResource(R.drawable.shejishi);
                    } else if (level == 2) {
                        holder.levelIcon.setVisibility(View.VISIBLE);
                        holder.levelText.setText("认证品牌");
                        holder.levelIcon
                                .setImageResource(R.drawable.renzhengpinpai);
                    } else {
                        // Any other level hides the icon while keeping its slot, since INVISIBLE
                        // still takes space, and clears the label.
                        holder.levelIcon.setVisibility(View.INVISIBLE);
                        holder.levelText.setText("");
                    }

                    if (!TextUtils.isEmpty(introduce)) {
                        holder.introView.setText(introduce);
                    } else {
                        holder.introView.setText("暂无简介");
                    }
                }

                // A new listener is made on each bind and captures this position; it is set
                // outside the null check, so a null model is passed on as null.
                convertView.setOnClickListener(new FindItemClickListener(this, position, findModel));
            }
        } catch (Exception e) {
            // An exception while binding is printed, and the partly filled row is still returned.
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Adds a 300 ms fade from transparent to opaque after the library's default completion
     * handling; failures get the default handling only.
     */
    class FadeInLoadCallback extends DefaultBitmapLoadCallBack {

        public void onFadeInLoadCompleted(ImageView imageView, String imgUrl, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
            // The library's default completion handling runs first, then the fade starts on the
            // same view.
            super.onLoadCompleted(imageView, imgUrl, bitmap, config, from);
            if (imageView != null) {
                AlphaAnimation anim = new AlphaAnimation(0, 1);
                anim.setDuration(300);
                imageView.startAnimation(anim);
            }
        }

        public void onFailedLoad(ImageView imageView, String url, Drawable drawable) {
            super.onLoadFailed(imageView, url, drawable);
        }

        @Override
        public void onLoadCompleted(View container, String imgUri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
            // The cast assumes the container is an ImageView; this callback is only passed for the
            // cover ImageView.
            onFadeInLoadCompleted((ImageView) container, imgUri, bitmap, config, from);
        }

        @Override
        public void onLoadFailed(View container, String imgUri, Drawable drawable) {
            onFailedLoad((ImageView) container, imgUri, drawable);
        }
    }

}
