/*
 * Shows a full-screen detail dialog for one item, with a swipeable image banner and page
 * indicator, title, source and price lines, a buy row, and a row of favorite, ask and add
 * controls. The constructor computes every size from the app's screen metrics, onCreate (run on
 * first show) builds and sizes the views, and bindItem later fills them from a detail model, so
 * bindItem has to follow showDialog. User actions reach the caller as fixed action strings through
 * MaterialDetailListener, and banner clicks arrive through DetailListenerBridge with an extra
 * value.
 */
package com.pelneria.yida.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.ImageAdPagerAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.AdvModel;
import com.pelneria.yida.models.PollyItemDetailModel;
import com.pelneria.yida.util.SystemUtils;
import com.pelneria.yida.util.ViewHelper;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.List;

public class MaterialDetailDialog extends Dialog
        implements View.OnClickListener, View.OnTouchListener
{

    private Window window = null;
    private Context context;

    // ========== 基础尺寸 ==========

    private int screenWidth;
    private int screenHeight;
    private int margin;
    private int innerMargin;
    private int cornerRadius;

    /**
     * One sizing step, copied from the base margin; icons, rows and text lines are whole units or
     * halves and quarters of it.
     */
    private int unit;

    // ========== 局部布局尺寸 ==========

    private int contentWidth;
    private int contentHeight;
    private int contentPadding;

    private int bannerHeight;

    private int buyWidth;
    private int buyLeftMargin;
    private int buyTop;

    private int iconSize;
    private int iconPadding;

    private int favoriteOffsetX;
    private int favoriteOffsetY;
    private int favoriteTextSize;
    private int favoriteTextWidth;

    private int imageSize;
    private int imagePadding;
    private int offsetX;
    private int offsetY;
    private int buttonSize;

    private int titleTop;
    private int sourceTop;
    private int priceTop;

    private int imageAreaWidth;
    private int askTextWidth;
    private int askTextTopMargin;

    private int addLayoutHeight;

    private int addButtonWidth;
    private int addButtonOffset;

    // ========= 固有属性 ==========

    private String itemId;
    private String category;
    private String subtitle;
    private String titleText;
    private String sourceText;

    /**
     * A value of 1 makes the add button invisible in onCreate; any other value leaves it shown.
     */
    private int hideAddButton;

    // ========== 布局元素 ==========

    private RelativeLayout rootLayout; // 根布局
    private RoundRelativeLayout contentLayout; // 内容主布局

    private ViewPager bannerPager;
    CustomTvIndicator pageIndicator;
    private ImageAdPagerAdapter bannerAdapter;

    private TextView titleView;
    private TextView sourceView;
    private TextView priceView;

    private LinearLayout buyLayout;
    private InfoItemTitleLayout buyButton;
    private ImageView arrowIcon;

    private LinearLayout addLayout;
    private ImageView favoriteIcon;
    private TextView favoriteText;
    private ImageView askIcon;
    private TextView askText;

    private MyTextViewWithRightBtmRound addButton;

    private PollyItemDetailModel itemDetail;

    private BitmapUtils bitmapUtils;
    private DisplayImageOptions imageOptions;

    /**
     * Package-visible so DetailListenerBridge can reach it; may be null, and every call site in
     * this class checks for null before using it.
     */
    MaterialDetailListener listener = null;

    public MaterialDetailDialog(Context context, String itemId, String category,
            String subtitle, String titleText, String sourceText,
            int hideAddButton, MaterialDetailListener listener)
    {
        super(context, R.style.MyDialogbg);
        this.context = context;

        this.itemId = itemId;
        this.category = category;
        this.subtitle = subtitle;
        this.titleText = titleText;
        this.sourceText = sourceText;
        this.hideAddButton = hideAddButton;

        this.listener = listener;

        // Sizes are computed here, before onCreate runs, because onCreate reads cornerRadius,
        // contentWidth, bannerHeight, buyWidth and unit when it creates views.
        initSizes();
    }

    private void bindClick(View view)
    {
        view.setOnClickListener(this);
    }

    /**
     * Derives every layout size from BaseApplication's screen size, base unit and corner radius.
     * Example with a 1080×1920 screen, unit 100 and radius 20: innerMargin 200, contentPadding 40,
     * content 1000×1520, banner 1120 tall, title at 1120, source at 1220, price at 1270, buy row
     * at 1320, add row at 1420.
     */
    private void initSizes()
    {
        screenWidth = BaseApplication.screenWidth;
        screenHeight = BaseApplication.screenHeight;
        margin = BaseApplication.baseUnit;
        cornerRadius = BaseApplication.cornerRadius;

        innerMargin = margin * 2;

        contentPadding = cornerRadius * 2;

        contentHeight = screenHeight - innerMargin * 2;
        contentWidth = screenWidth - contentPadding * 2;

        imageAreaWidth = contentWidth;
        unit = margin;

        addLayoutHeight = contentHeight - unit;

        iconSize = unit;
        iconPadding = unit;

        favoriteOffsetX = 0;
        favoriteOffsetY = 0;
        favoriteTextWidth = imageAreaWidth / 3 - iconSize;

        // The label text starts at the app text size and shrinks so seven characters fit the label
        // width; e.g. width 1000/3 − 100 = 233 with size 40 gives 280 > 233, so the size becomes
        // 233/7 = 33. A width of zero or less sets the size to 0.
        if (favoriteTextWidth > 0)
        {
            favoriteTextSize = (int) BaseApplication.textSize;

            if (favoriteTextSize * 7 > favoriteTextWidth)
            {
                favoriteTextSize = favoriteTextWidth / 7;
            }
        }
        else
        {
            favoriteTextSize = 0;
        }

        imageSize = unit;
        imagePadding = unit;
        offsetX = 0;
        offsetY = 0;
        askTextWidth = imageAreaWidth / 3 - imageSize;

        askTextTopMargin = 0;

        // Same seven-character fit as the favorite label, applied to the ask label; buttonSize
        // also sets the add button's text size in onCreate.
        if (askTextWidth > 0)
        {
            buttonSize = (int) BaseApplication.textSize;

            if (buttonSize * 7 > askTextWidth)
            {
                buttonSize = askTextWidth / 7;
            }
        }
        else
        {
            buttonSize = 0;
        }

        addButtonWidth = imageAreaWidth / 3;
        addButtonOffset = 0;

        bannerHeight = contentHeight - unit * 4;

        buyWidth = imageAreaWidth - unit; // 剩余宽度。
        buyLeftMargin = 0;
        buyTop = contentHeight - unit * 2; // 偏移量。

        titleTop = bannerHeight;
        sourceTop = bannerHeight + unit;
        priceTop = bannerHeight + unit + unit / 2;

        // 初始化图片加载对象

        bitmapUtils = BitmapHelp.getBitmapUtils(context);
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.bg_test).showImageForEmptyUri((R.drawable.bg_test))
                .showImageOnFail(R.drawable.usertest).resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisk(true).build();
    }

    /**
     * Shows the constructor's title and source plus a loading placeholder for the price until
     * bindItem replaces them.
     */
    private void fillTexts()
    {
        titleView.setText(this.titleText);
        sourceView.setText(this.sourceText);
        priceView.setText("价格数据读取中...");
    }

    /**
     * Applies the precomputed sizes to the views found in onCreate, so it must run after they
     * exist. Rows inside the content layout are placed by top margin: title, source and price just
     * below the banner, then the buy and add rows near the bottom.
     */
    private void layoutViews()
    {
        // ============ 浮空布局 ============

        ViewHelper.setRelativeSizeAndMargins(contentLayout, contentWidth,
                contentHeight, contentPadding, innerMargin);

        // ============ 文字行 ============

        ViewHelper.setRelativeSizeAndMargins(titleView, LayoutParams.MATCH_PARENT,
                unit, 10000, titleTop);
        titleView.setPadding(unit / 4, 0, unit / 4, 0);

        ViewHelper.setRelativeSizeAndMargins(sourceView, LayoutParams.MATCH_PARENT,
                unit / 2, 10000, sourceTop);
        sourceView.setPadding(unit / 4, 0, unit / 4, 0);

        ViewHelper.setRelativeSizeAndMargins(priceView, LayoutParams.MATCH_PARENT,
                unit / 2, 10000, priceTop);
        priceView.setPadding(unit / 4, 0, unit / 4, 0);

        // ============ 加入布局 ============

        ViewHelper.setRelativeSizeAndMargins(buyLayout, LayoutParams.MATCH_PARENT,
                unit, 10000, buyTop);

        ViewHelper.setRelativeSizeAndMargins(addLayout, LayoutParams.MATCH_PARENT,
                unit, 10000, addLayoutHeight);

        ViewHelper.setLinearSizeAndMargins(favoriteIcon, iconSize, iconPadding,
                favoriteOffsetX, 10000);
        // A quarter-unit padding on every side insets the icon image inside its one-unit box; the
        // ask icon and the arrow use the same inset.
        favoriteIcon.setPadding(iconPadding / 4, iconPadding / 4,
                iconPadding / 4, iconPadding / 4);

        ViewHelper.setLinearSizeAndMargins(favoriteText, favoriteTextWidth, -1, 0,
                10000);

        ViewHelper.setLinearSizeAndMargins(askIcon, imageSize, imagePadding, 0,
                10000);
        askIcon.setPadding(imagePadding / 4, imagePadding / 4, imagePadding / 4,
                imagePadding / 4);

        ViewHelper.setLinearSizeAndMargins(askText, askTextWidth, -1, askTextTopMargin, 10000);

        ViewHelper.setLinearSizeAndMargins(addButton, addButtonWidth, (int) (unit), addButtonOffset,
        10000);
    }

    private void afterLayout()
    {

    }

    /**
     * Both the root tap and the back key close through cancelAction, so the listener hears "取消"
     * before dismissal.
     */
    private void dismissAndNotify()
    {
        cancelAction();
    }

    // =============== 公开方法 ===============

    public String getItemId()
    {
        return itemId;
    }

    /**
     * Fills the views from a loaded detail model; a null model is ignored and the placeholders
     * stay. It uses the views created in onCreate, so it should only be called after the dialog
     * has been shown.
     */
    public void bindItem(PollyItemDetailModel item_data)
    {

        if (item_data == null)
        {
            return;
        }

        itemDetail = item_data;

        String can_buy = item_data.getCan_buy();
        String price = item_data.getPrice();
        String price_prefix = item_data.getPrice_prefix();


        // Only when ViewHelper.isEqualNonEmpty matches can_buy against "no" does the buy row stay
        // invisible; any other value reveals it and shows prefix, colon, price, e.g. prefix P and
        // price 99 give "P:99".
        if (ViewHelper.isEqualNonEmpty(can_buy, "no"))
        {
            priceView.setText("非卖品");
        }
        else
        {
            buyLayout.setVisibility(View.VISIBLE);
            priceView.setText(price_prefix + ":" + price);

        }

        // The tag stored on the favorite icon is what onClick reads: 0 (not yet favorited) lets a
        // tap send "收藏", and 1 makes taps do nothing.
        int self_favore = SystemUtils.parseIntSafe(item_data.getSelf_favore());

        if (self_favore == 0)
        {
            favoriteIcon.setTag(0);
            favoriteIcon.setImageResource(R.drawable.shoucangray);

            favoriteText.setText("收藏");
            favoriteText.setTextColor(0xFFE5E5E5);
        }
        else
        {
            favoriteIcon.setTag(1);
            favoriteIcon.setImageResource(R.drawable.shoucanhuan);

            favoriteText.setText("已收藏");
            favoriteText.setTextColor(0xFFD0A471);
        }

        // The banner changes only for a non-empty list and only once onCreate has created the
        // adapter; the indicator count is set to the list size so its dots match the pages.
        List<AdvModel> advs = item_data.getBanner_image();
        Log.i("msg", "advs" + advs);
        if (advs != null)
        {
            if (advs.size() > 0)
            {
                if (bannerAdapter != null)
                {
                    pageIndicator.updateCount(advs.size());
                    bannerAdapter.setData(advs);
                }
            }
        }

        Log.i("msg", "pid" + item_data.toString());
        String info = item_data.getInfo();
        String title = item_data.getTitle();

        // An empty or null title falls back to the info text.
        if (!TextUtils.isEmpty(title))
        {
            titleView.setText(title);
        }
        else
        {
            titleView.setText(info);
        }

        String source = item_data.getSource();
        sourceView.setText(source);

    }

    /**
     * show() runs onCreate on first use; the window is then given the stored full screen width and
     * height.
     */
    public void showDialog()
    {
        show();

        WindowManager.LayoutParams params = getWindow().getAttributes();

        params.width = screenWidth;
        params.height = screenHeight;

        getWindow().setAttributes(params);
    }

    /**
     * Sends "取消" to the listener and catches anything it throws, so dismiss() still runs.
     */
    public void cancelAction()
    {

        try
        {
            if (listener != null)
            {

                listener.onAction("取消");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        dismiss();
    }

    @Override
    public void dismiss()
    {
        super.dismiss();
    }

    // ===============点击事件===============

    @Override
    public void onClick(View view)
    {
        // Maps the tapped view's id to an action string for the listener; any exception, such as a
        // favorite icon whose tag is not an Integer, is printed instead of propagated.
        try
        {
            switch (view.getId())
            {
                // Taps that reach the root layout close the dialog with the cancel notification.
                case R.id.rl_root_smd_id:
                    dismissAndNotify();
                    break;

                case R.id.ll_buy_smd_id:
                if (listener != null) listener.onAction("购买");
                break;

                case R.id.iv_add_smd_id:

                    int isFavorite = ((Integer) view.getTag()).intValue();

                    if (isFavorite == 0)
                    {
                        if (listener != null) listener.onAction("收藏");
                    }

                    break;

                // The ask icon and its label send the same action, so either is a valid target.
                case R.id.iv_tiwen_smd_id:
                case R.id.tv_tiwen_smd_id:
                    if (listener != null) listener.onAction("分享");
                    break;

                case R.id.tv_add_smd_id:
                    if (listener != null) listener.onAction("添加");
                    break;
            }
        }
        catch (Exception e)
        {

            e.printStackTrace();
        }

    }

    /**
     * Runs on first show: inflates the layout, adds the banner pager and indicator in code, builds
     * the buy row, sets text sizes, applies layoutViews, binds clicks, fills placeholder texts and
     * reports "展示" to the listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.siglematerialdetail_layout);

        // 实例化

        rootLayout = (RelativeLayout) findViewById(R.id.rl_root_smd_id);

        contentLayout = (RoundRelativeLayout) findViewById(R.id.rll_smd_id);
        contentLayout.setRoundS(cornerRadius);

        bannerPager = new ViewPager(context);
        // The pager is sized content width by banner height and added before the indicator, so the
        // indicator is drawn on top of it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(contentWidth, bannerHeight);
        bannerPager.setLayoutParams(layoutParams);
        bannerAdapter = new ImageAdPagerAdapter(context, contentWidth);
        contentLayout.addView(bannerPager);

        bannerPager.setAdapter(bannerAdapter);

        pageIndicator = new CustomTvIndicator(context, 5, 5, 5, 1, 0xffe5e5e5, 0xff64c8c8);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The indicator sits cornerRadius above the banner's bottom edge, overlaying the images;
        // e.g. 1120 − 20 = 1100.
        params.topMargin = bannerHeight - cornerRadius;

        pageIndicator.setLayoutParams(params);
        contentLayout.addView(pageIndicator);

        // 文本行

        titleView = (TextView) findViewById(R.id.tv_title_smd_id);
        sourceView = (TextView) findViewById(R.id.tv_source_smd_id);
        priceView = (TextView) findViewById(R.id.tv_price_smd_id);

        // 购买占位行

        buyLayout = (LinearLayout) findViewById(R.id.ll_buy_smd_id);

        // The buy button is one unit narrower than the content so the one-unit arrow icon fits
        // beside it in the same row.
        buyButton = new InfoItemTitleLayout(context, buyWidth, unit,
                R.drawable.gouwuche, "立即购买");

        LinearLayout.LayoutParams buyLayoutParams = new LinearLayout.LayoutParams(
                buyWidth, unit);
        buyLayoutParams.leftMargin = buyLeftMargin;
        buyButton.setLayoutParams(buyLayoutParams);
        buyLayout.addView(buyButton);

        arrowIcon = new ImageView(context);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(unit,
                unit);
        arrowIcon.setLayoutParams(arrowParams);
        arrowIcon.setPadding(unit / 4, unit / 4, unit / 4, unit / 4);
        arrowIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        arrowIcon.setImageResource(R.drawable.youjiantou);
        buyLayout.addView(arrowIcon);

        // Hidden until bindItem finds the item purchasable; INVISIBLE rather than GONE keeps its
        // space in the layout.
        buyLayout.setVisibility(View.INVISIBLE);

        // 加入行

        addLayout = (LinearLayout) findViewById(R.id.ll_add_smd_id);
        favoriteIcon = (ImageView) findViewById(R.id.iv_add_smd_id);
        favoriteText = (TextView) findViewById(R.id.tv_shoucang_smd_id);
        askIcon = (ImageView) findViewById(R.id.iv_tiwen_smd_id);
        askText = (TextView) findViewById(R.id.tv_tiwen_smd_id);
        // Default tag 1 means favorite taps do nothing until bindItem sets the real state.
        favoriteIcon.setTag(1);

        addButton = (MyTextViewWithRightBtmRound) findViewById(R.id.tv_add_smd_id);
        addButton.setRoundS(cornerRadius);

        // INVISIBLE keeps the button's space, so the rest of the row does not shift.
        if (hideAddButton == 1)
        {
            addButton.setVisibility(View.INVISIBLE);
        }

        ViewHelper.setSubtitleTextSize(titleView);

        ViewHelper.setDefaultTextSize(sourceView);
        ViewHelper.setDefaultTextSize(priceView);

        ViewHelper.setTextSizeValue(askText, buttonSize);
        ViewHelper.setTextSizeValue(favoriteText, favoriteTextSize);

        ViewHelper.setTextSizeValue(addButton, buttonSize);

        // 布局

        layoutViews();
        afterLayout();

        bindClick(rootLayout);
        bindClick(addButton);

        bindClick(favoriteIcon);
        bindClick(buyLayout);
        bindClick(askText);
        bindClick(askIcon);

        // Placeholder texts are set after layout; bindItem overwrites them when data arrives.
        fillTexts();

        if (listener != null)
        {
            listener.onAction("展示");
        }

        // The page-change listener and the ad-click bridge each hold this dialog, and the bridge
        // forwards banner clicks to its listener.
        bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
        bannerAdapter.setOnAdClickListener(new DetailListenerBridge(this));

    }

    /**
     * Back closes through dismissAndNotify, so the listener gets "取消"; other keys fall through to
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            System.out.println("按下了back键   onKeyDown()");

            dismissAndNotify();
            return false;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Dims a pressed view to half opacity and restores it on release or cancel; returning false
     * leaves the event for the view's click handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case (MotionEvent.ACTION_DOWN):
                v.setAlpha(0.5f);
                break;
            case (MotionEvent.ACTION_CANCEL):
            case (MotionEvent.ACTION_UP):
                v.setAlpha(1.0f);
                break;
        }
        return false;

    }

    /**
     * onAction receives the fixed action strings used in this class; onActionWithValue carries a
     * banner click's action and value.
     */
    public interface MaterialDetailListener
    {
        public void onAction(String string);

        public void onActionWithValue(String action, String value);
    }
}
