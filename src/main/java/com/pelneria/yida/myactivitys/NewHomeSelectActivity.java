/*
 * Shows a two-page filter screen where the user picks one search criterion, then returns every
 * criterion to the screen that launched it. On creation it sizes each view from screen metrics
 * cached in BaseApplication, reads the eight current criteria from the launching intent and seeds
 * each grid adapter with its current selection. It then loads six name lists one after another.
 * Each load method clears a pending list and starts a worker thread, and a parse method fills that
 * list and posts a message to ActivityHandler. applySelectionResult then shows the list and starts
 * the next load. The item-click methods and confirmPrice set htype to "polly" or "single", clear
 * the other mode's criteria, store the chosen value and finish with result code 200.
 */
package com.pelneria.yida.myactivitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.R;
import com.pelneria.yida.adapters.LargeNameGridAdapter;
import com.pelneria.yida.adapters.NameGridAdapter;
import com.pelneria.yida.adapters.NameListAdapter2;
import com.pelneria.yida.adapters.NameListAdapter3;
import com.pelneria.yida.adapters.NameSelectAdapter;
import com.pelneria.yida.adapters.SingleSelectNameAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.NameModel;
import com.pelneria.yida.util.GuangjieParser;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.MyScrollViewPageForSelecte;
import com.pelneria.yida.widgets.NoScrollGridView;
import com.pelneria.yida.widgets.RoundLinearLayout;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * State lives in three groups of fields: pixel sizes that initLayoutSizes computes once, view and
 * adapter references that initViews and its helpers set, and the eight h-prefixed criteria. The
 * criteria start from the launching intent and end up in the result intent. The sizes must exist
 * before the views are built, and the criteria must be read before the adapters are seeded, so
 * onCreate runs these steps in a fixed order.
 */
public class NewHomeSelectActivity extends BaseActivity {

    /**
     * Two-tab bar at the top of the screen. applyLayoutParams gives it leftPanelWidth by gridGap
     * pixels and offsets it by leftPanelX so it sits centred.
     */
    private LinearLayout styleBar;
    private int leftPanelWidth;
    private int leftPanelX;
    private int panelTop;

    private LinearLayout leftStyleButton;
    private TextView leftStyleText;
    private LinearLayout rightStyleButton;
    private TextView rightStyleText;

    /**
     * Underline that marks the active tab. It is half as wide as the tab bar, and updateStyleTabs
     * moves it between the two halves by changing indicatorX.
     */
    private View selectedIndicator;
    private int indicatorX;
    private int indicatorWidth;
    private int indicatorY;

    private ImageView backButton;
    /**
     * Back button sizes: a gridGap square, with backHeight supplied in the same argument slot that
     * holds the X offset in the other layout calls.
     */
    private int backSize;
    private int backHeight;
    private int backY;

    private TextView clearButton;
    private int clearButtonWidth;
    private int styleBarWidth;
    private int clearButtonX;
    private int clearButtonY;

    /**
     * Pager that holds the two scroll pages. bindListeners attaches its page listener.
     */
    MyScrollViewPageForSelecte selectedPager;
    private int pagerHeight;
    private int pagerMargin;

    /**
     * First page, laid out from x 0 to screenWidth. It holds the style, body, chanhe and pinlei
     * sections.
     */
    private ScrollView mainScrollView;
    private LinearLayout mainContent;

    //区间元素对应长宽
    private RoundLinearLayout bodySection;
    private int bodySectionWidth;
    private int bodySectionX;
    /**
     * Passed as the top-margin argument in initBodySection, so it is the gap above the body
     * section, not the section's height.
     */
    private int bodySectionHeight;

    private TextView bodyTitle;
    private int bodyTitleHeight;
    private int bodyTitlePadding;
    private NoScrollGridView bodyGrid;
    private NameListAdapter3 bodyAdapter;

    private RoundLinearLayout styleSection;
    private int styleSectionWidth;
    private int styleSectionX;
    private int styleSectionY;
    private TextView styleTitle;
    private int styleTitleHeight;
    private int styleTitlePadding;
    private NoScrollGridView styleGrid;
    private SingleSelectNameAdapter styleAdapter;

    private RoundLinearLayout chanheSection;
    private int chanheSectionWidth;
    private int chanheSectionX;
    private int chanheSectionY;
    private TextView chanheTitle;
    private int chanheTitleHeight;
    private int chanheTitlePadding;
    private NoScrollGridView chanheGrid;
    private NameSelectAdapter chanheAdapter;

    private RoundLinearLayout pinleiSection;
    private int pinleiSectionWidth;
    private int pinleiSectionX;
    private int pinleiSectionY;
    private TextView pinleiTitle;
    private int pinleiTitleHeight;
    private int pinleiTitlePadding;
    private NoScrollGridView pinleiGrid;
    private NameGridAdapter pinleiAdapter;


    /**
     * Second page, laid out one screen width to the right of the first page. It holds the price,
     * shangchen and pinleiSigle sections.
     */
    private ScrollView shangchenScroll;
    private LinearLayout shangchenContent;

    private RoundLinearLayout shangchenSection;
    private int shangchenSectionWidth;
    private int shangchenSectionX;
    private int shangchenSectionY;
    private TextView shangchenTitle;
    private int shangchenTitleHeight;
    private int shangchenTitlePadding;
    private NoScrollGridView shangchenGrid;
    private NameListAdapter2 shangchenAdapter;

    private RoundLinearLayout pinleiSigleSection;
    private int pinleiSigleSectionWidth;
    private int pinleiSigleSectionX;
    private int pinleiSigleSectionY;
    private TextView pinleiSigleTitle;
    private int pinleiSigleTitleHeight;
    private int pinleiSigleTitlePadding;
    private NoScrollGridView pinleiSigleGrid;
    private LargeNameGridAdapter pinleiSigleAdapter;

    private RoundLinearLayout priceSection;
    //当前屏幕宽
    private int screenWidth;
    //起始偏移值
    private int startOffset;
    //当前屏幕高
    private int screenHeight;
    //列数
    private int columnCount;
    //栅格间距
    private int gridGap;
    //列表间距
    private int listGap;
    //动作间距
    private int spacing;
    //toolbar高度
    private int toolbarHeight;
    /**
     * Guards read by the load methods. When a flag is true, the matching load posts a wait message
     * (loadPendingCategories does nothing at all) instead of starting another thread.
     */
    boolean isChanheLoading;
    boolean isStyleLoading;
    boolean isBodyLoading;
    boolean isPinleiSigleLoading;
    boolean isPinleiLoading;
    boolean isShangchenLoading;
    /**
     * The price row is one gridGap high and spans the full screen width, with spacing above it
     * like the other sections.
     */
    private int priceSectionWidth;
    private int priceSectionX;
    private int priceSectionY;
    private int priceSectionHeight;
    //价格title
    private TextView priceLabel;
    private int priceLabelMargin;
    private int priceLabelWidth;

    private EditText priceMinInput;
    private int priceMinMargin;
    private int priceMinWidth;
    private int priceInputHeight;
    private int priceMinY;

    private TextView priceDash;
    private int priceDashMargin;
    private int priceDashWidth;

    private EditText priceMaxInput;
    private int priceMaxMargin;
    private int priceMaxWidth;
    private int priceMaxHeight;
    private int priceMaxY;

    private TextView priceConfirm;
    private int priceConfirmWidth;
    /**
     * Pixel text sizes for the price row. confirmTextSize can be smaller than textSize so that the
     * confirm label fits its width.
     */
    private float textSize;
    private float confirmTextSize;

    private BitmapUtils bitmapUtils;
    /**
     * 搜索有单品与搭配
     */
    String htype;
    /**
     * 性别
     */
    String hbody;
    /**
     * 风格
     */
    String hstyle;
    /**
     * 产合
     */
    String hscene;
    /**
     * 品类
     */
    String hcategory;
    /**
     * 貨源
     */
    String hsource;
    /**
     * 最小价格
     */
    String hlowPrice;
    /**
     * 最大价格
     */
    String hhighPrice;
    /**
     * Each section has a displayed list, which is handed to its adapter, and a pending list, which
     * a parse method fills. applySelectionResult replaces the displayed list with the pending one
     * only when the message carries Activity.RESULT_OK. With any other status the old items stay
     * on screen, but the chain of loads still goes on.
     */
    private List<NameModel> bodyItems = new ArrayList();
    private List<NameModel> pendingBodyItems = new ArrayList();
    private List<NameModel> styleItems = new ArrayList();
    private List<NameModel> pendingStyleItems = new ArrayList();
    private List<NameModel> chanheItems = new ArrayList();
    private List<NameModel> pendingChanheItems = new ArrayList();
    private List<NameModel> pinleiItems = new ArrayList();
    private List<NameModel> pendingPinleiItems = new ArrayList();
    private List<NameModel> shangchenItems = new ArrayList();
    private List<NameModel> pendingShangchenItems = new ArrayList();
    private List<NameModel> pinleiSigleItems = new ArrayList();
    private List<NameModel> pendingPinleiSigleItems = new ArrayList();
    /**
     * Created in a field initializer, so the Handler binds to the looper of the thread that
     * constructs the activity, which is the main thread. Messages that worker threads post are
     * therefore handled on the UI thread.
     */
    private ActivityHandler handler = new ActivityHandler(this);

    /**
     * Derives every pixel size from the metrics cached in BaseApplication and touches no views,
     * which is why onCreate can call it before setContentView. Many offsets are plain copies of
     * gridGap or spacing.
     */
    private void initLayoutSizes() {
        screenWidth = BaseApplication.screenPixelWidth;
        startOffset = 0;
        screenHeight = BaseApplication.screenHeightPx;
        columnCount = BaseApplication.totalScreenHeight;
        gridGap = BaseApplication.gridGap;
        listGap = BaseApplication.listGap;
        spacing = BaseApplication.spacing;
        toolbarHeight = BaseApplication.toolbarHeight;

        // Obtains the shared bitmap loader once, from the application context rather than the
        // activity.
        bitmapUtils = BitmapHelp.getBitmapUtils(getApplicationContext());

        // The tab bar takes 40% of the screen width but never less than three gridGap units.
        // Example: a width of 1080 gives 432, but with gridGap 150 the floor of 450 wins, and
        // leftPanelX = (1080 - 450) / 2 = 315 centres the bar.
        leftPanelWidth = (int) (screenWidth * 0.4f);
        if (leftPanelWidth < gridGap * 3) {
            leftPanelWidth = gridGap * 3;
        }
        leftPanelX = (screenWidth - leftPanelWidth) / 2;
        panelTop = startOffset;
        // This second assignment overrides the first, so the tab bar's top offset is always 0.
        panelTop = 0;

        // The indicator starts under the left tab and covers one half of the bar. Its top is half
        // a spacing above gridGap, the bar's bottom edge, so it overlaps the bar's lower edge.
        indicatorX = leftPanelX;
        indicatorWidth = leftPanelWidth / 2;
        indicatorY = gridGap - spacing / 2;

        backSize = gridGap;
        backHeight = spacing;
        backY = 0;

        clearButtonWidth = gridGap;
        styleBarWidth = gridGap;
        // The clear button is gridGap wide, so this offset leaves spacing pixels between its right
        // edge and the screen edge. Example: 1080 - 20 - 150 = 910.
        clearButtonX = (screenWidth - spacing - styleBarWidth);
        clearButtonY = 0;

        // The pager fills the screen below a header gridGap pixels high. Example: screen height
        // 1920 with gridGap 150 gives a pager 1770 high, offset 150 from the top.
        pagerHeight = screenHeight - gridGap;
        pagerMargin = gridGap;


        // Each section spans the full screen width (adding 0 leaves the value unchanged) and gets
        // spacing as its top gap, which separates the stacked sections.
        bodySectionWidth = screenWidth + 0;
        bodySectionX = 0;
        bodySectionHeight = spacing;

        bodyTitleHeight = gridGap;
        bodyTitlePadding = spacing;

        styleSectionWidth = screenWidth + 0;
        styleSectionX = 0;
        styleSectionY = spacing;

        styleTitleHeight = gridGap;
        styleTitlePadding = spacing;

        chanheSectionWidth = screenWidth + 0;
        chanheSectionX = 0;
        chanheSectionY = spacing;

        chanheTitleHeight = gridGap;
        chanheTitlePadding = spacing;

        pinleiSectionWidth = screenWidth + 0;
        pinleiSectionX = 0;
        pinleiSectionY = spacing;

        pinleiTitleHeight = gridGap;
        pinleiTitlePadding = spacing;

        shangchenSectionWidth = screenWidth + 0;
        shangchenSectionX = 0;
        shangchenSectionY = spacing;

        shangchenTitleHeight = gridGap;
        shangchenTitlePadding = spacing;

        pinleiSigleSectionWidth = screenWidth + 0;
        pinleiSigleSectionX = 0;
        pinleiSigleSectionY = spacing;

        pinleiSigleTitleHeight = gridGap;
        pinleiSigleTitlePadding = spacing;

        priceSectionWidth = screenWidth + 0;
        priceSectionX = 0;
        priceSectionY = spacing;
        priceSectionHeight = gridGap;

        // The price row splits the width that remains after a spacing on each side. Example:
        // screen 1080 and spacing 20 give 1040, so the label gets 260, each input (int) 221.52 =
        // 221 and the dash (int) 83.2 = 83.
        int contentWidth = screenWidth - spacing * 2;
        priceLabelMargin = spacing;
        priceLabelWidth = (int) ((contentWidth) * 0.25f);

        priceMinMargin = spacing;
        priceMinWidth = (int) ((contentWidth) * 0.213f);
        priceInputHeight = gridGap * 4 / 5;
        priceMinY = 0;

        priceDashMargin = 0;
        priceDashWidth = (int) ((contentWidth) * 0.08f);

        priceMaxMargin = 0;
        priceMaxWidth = (int) ((contentWidth) * 0.213f);
        priceMaxHeight = gridGap * 4 / 5;
        priceMaxY = 0;

        // The confirm label takes what is left after the other four items and one spacing.
        // Example: 1040 - 221 - 83 - 221 - 260 - 20 = 235. Together with the two left margins of
        // spacing (label and min input), the row uses screenWidth - spacing, leaving one spacing
        // at the right.
        priceConfirmWidth = contentWidth - priceMaxWidth - priceDashWidth - priceMinWidth - priceLabelWidth - spacing * 1;
        textSize = BaseApplication.offsetX;
        confirmTextSize = BaseApplication.offsetX;
        // Shrinks the confirm text when three characters at the normal size would overflow. The
        // division is integer division, so a width of 235 gives 78. With textSize 40, 120 is under
        // 235 and the size stays 40.
        if ((textSize * 3) > priceConfirmWidth) {
            confirmTextSize = priceConfirmWidth / 3;
        }
    }

    /**
     * Highlights one of the two tabs and moves the indicator under it. Position 0 puts the
     * indicator at leftPanelX, and position 1 shifts it right by indicatorWidth (example: 315 +
     * 225 = 540). Any other position leaves the colours as they are and re-applies the current
     * indicatorX.
     */
    void updateStyleTabs(int position) {
        if (position == 0) {
            leftStyleText.setTextColor(getResources().getColor(R.color.black_ff333333));
            rightStyleText.setTextColor(getResources().getColor(R.color.gray_ffcccccc));
            indicatorX = leftPanelX;
        } else if (position == 1) {
            leftStyleText.setTextColor(getResources().getColor(R.color.gray_ffcccccc));
            rightStyleText.setTextColor(getResources().getColor(R.color.black_ff333333));
            indicatorX = leftPanelX + indicatorWidth;
        }
        ViewHelper.setRelativeSizeAndMargins(selectedIndicator, indicatorWidth, -1, indicatorX, indicatorY);
    }

    /**
     * Runs on the handler thread for message 1001052, with position as the section code from
     * msg.arg1 and type as the load status from msg.arg2. For each section it commits the pending
     * items when the status is Activity.RESULT_OK, refreshes that adapter and starts the next
     * load. The loads therefore run in sequence: 2, 8, 0, 11, 12, then 13. An unknown code does
     * nothing.
     */
    private void applySelectionResult(int position, int type) {
        try {
            // Code 2 comes from parseBodyData and fills the style grid. It then calls
            // loadSceneList, whose results come back as code 8.
            if (position == 2) {
                if (type == Activity.RESULT_OK) {
                    styleItems.clear();
                    styleItems.addAll(pendingStyleItems);
                }
                styleAdapter.setNames(styleItems);
                loadSceneList(true);
            } else if (position == 8) {
                if (type == Activity.RESULT_OK) {
                    bodyItems.clear();
                    bodyItems.addAll(pendingBodyItems);
                }
                bodyAdapter.setNames(bodyItems);
                loadStyleList(true);
            } else if (position == 0) {
                if (type == Activity.RESULT_OK) {
                    chanheItems.clear();
                    chanheItems.addAll(pendingChanheItems);
                }
                chanheAdapter.setNames(chanheItems);
                loadPinleiList(true);
            } else if (position == 11) {
                if (type == Activity.RESULT_OK) {
                    pinleiItems.clear();
                    pinleiItems.addAll(pendingPinleiItems);
                }
                pinleiAdapter.setItems(pinleiItems);
                loadSingleList(true);
            } else if (position == 12) {
                if (type == Activity.RESULT_OK) {
                    shangchenItems.clear();
                    shangchenItems.addAll(pendingShangchenItems);
                }
                shangchenAdapter.setData(shangchenItems);
                loadPendingCategories();
            } else if (position == 13) {
                if (type == Activity.RESULT_OK) {
                    pinleiSigleItems.clear();
                    pinleiSigleItems.addAll(pendingPinleiSigleItems);
                }
                pinleiSigleAdapter.setData(pinleiSigleItems);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the tapped style cell the single selection in styleGrid, switches the criteria to
     * "polly" mode and closes the screen. If the tapped name already matches the adapter's
     * selection (ViewHelper.isEqualNonEmpty), the criteria and highlight stay unchanged, but the
     * screen still finishes with the current values.
     */
    final void onStyleItemClick(View parent, int position, NameModel nameModel, String info) {
        try {
            if (null != nameModel) {
                String selectedName = nameModel.getName();
                boolean isHotComboActive = ViewHelper.isEqualNonEmpty(selectedName, styleAdapter.getSelectedName());
                SingleSelectNameAdapter.SingleNameViewHolder viewHolder = styleAdapter.getSelectedHolder();
                if (!isHotComboActive) {
                    styleAdapter.setSelectedName(selectedName);
                    // Must run while htype still holds the old mode. resetPollyFilters clears the
                    // single-mode criteria only when htype is not yet "polly", so setting htype
                    // first would keep stale values.
                    resetPollyFilters();
                    htype = "polly";
                    hstyle = selectedName;
                    // Removes the highlight from the previous cell, which is found by its
                    // view-holder tag. The cell may have been recycled or may no longer be in the
                    // grid, hence the null checks at each step.
                    if (null != viewHolder) {
                        View selectedView = styleGrid.findViewWithTag(viewHolder);
                        if (selectedView != null) {
                            TextView nameView = (TextView) selectedView.findViewById(10010013);
                            if (nameView != null) {
                                styleAdapter.setNameTextColor(nameView, false);
                            }
                        }
                    }
                    // The tapped cell carries its holder as a tag. Storing that holder lets the
                    // next tap find and un-highlight this cell.
                    viewHolder = (SingleSelectNameAdapter.SingleNameViewHolder) parent.getTag();
                    styleAdapter.setSelectedHolder(viewHolder);
                    TextView nameView = (TextView) parent.findViewById(10010013);
                    if (nameView != null) {
                        styleAdapter.setNameTextColor(nameView, true);
                    }
                }
                // Reached for a new selection and for a repeat tap alike.
                finishWithResult();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * post错误提示
     *
     * @param msg
     */
    private void postErrorMessage(String msg) {
        // Wraps the text in a message with code 1001021, which ActivityHandler turns into a toast
        // on its own thread. Worker threads therefore report errors without calling the Toast API
        // themselves.
        Message mMsg = Message.obtain();
        mMsg.obj = msg;
        mMsg.what = 1001021;
        handler.sendMessage(mMsg);
    }

    /**
     * 解析场合数据
     *
     * @param json
     * @param position
     */
    void parseStyleData(String json, int position) {
        // Fills pendingChanheItems from a JSON response and reports section code 0 with the given
        // status. An empty response is ignored without any message, and a missing list array only
        // shows a toast; in both cases, and when parsing throws, no 1001052 message is sent, so
        // the load chain stops at this section.
        if (!TextUtils.isEmpty(json)) {
            try {
                String jsonArrayString = JsonParser.extractListArray(json);
                if (TextUtils.isEmpty(jsonArrayString)) {
                    postErrorMessage("数据加载失败");
                } else {
                    List<NameModel> items = JSON.parseArray(jsonArrayString, NameModel.class);
                    int size = items.size();
                    // An empty array still posts the message, so the chain goes on and the section
                    // is shown empty when the status is Activity.RESULT_OK.
                    if (size > 0) {
                        pendingChanheItems.addAll(items);
                    }
                    Message mMsg = Message.obtain();
                    mMsg.arg1 = 0;
                    mMsg.arg2 = position;
                    mMsg.what = 1001052;
                    handler.sendMessage(mMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载場合列表
     */
    private void loadStyleList(final boolean isRefresh) {
        // Clears pendingChanheItems, the list that parseStyleData fills, then loads on a new
        // thread, passing isRefresh to the loader. While isChanheLoading is set, it only posts a
        // wait message.
        if (!isChanheLoading) {
            pendingChanheItems.clear();
            new Thread(new HomeSelectSceneLoader(this, isRefresh)).start();
        } else {
            postErrorMessage("数据正在查询中请稍后");
        }
    }

    /**
     * Copies the eight criteria from the launching intent. Any missing extra becomes null. The
     * keys match the ones finishWithResult writes back, including "hlow_price" and "hhigh_price"
     * for the two price fields.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (null != intent) {
            htype = intent.getStringExtra("htype");
            hbody = intent.getStringExtra("hbody");
            hstyle = intent.getStringExtra("hstyle");
            hscene = intent.getStringExtra("hscene");
            hcategory = intent.getStringExtra("hcategory");
            hsource = intent.getStringExtra("hsource");
            hlowPrice = intent.getStringExtra("hlow_price");
            hhighPrice = intent.getStringExtra("hhigh_price");
        }
    }

    /**
     * Same selection flow as onStyleItemClick, applied to bodyGrid. It stores the tapped name in
     * hbody in "polly" mode and finishes. A repeat tap on the current name skips the update but
     * still finishes.
     */
    final void onBodyItemClick(View parent, int position, NameModel nameModel, String info) {
        try {
            if (null != nameModel) {
                String selectedName = nameModel.getName();
                boolean isHotComboActive = ViewHelper.isEqualNonEmpty(selectedName, bodyAdapter.getKeyword());
                NameListAdapter3.ViewHolder viewHolder = bodyAdapter.getSelected();
                if (!isHotComboActive) {
                    bodyAdapter.setKeyword(selectedName);
                    resetPollyFilters();
                    htype = "polly";
                    hbody = selectedName;
                    if (null != viewHolder) {
                        View selectedView = bodyGrid.findViewWithTag(viewHolder);
                        if (selectedView != null) {
                            TextView nameView = (TextView) selectedView.findViewById(10010013);
                            if (nameView != null) {
                                bodyAdapter.updateTextColor(nameView, false);
                            }
                        }
                    }
                    viewHolder = (NameListAdapter3.ViewHolder) parent.getTag();
                    bodyAdapter.setSelected(viewHolder);
                    TextView nameView = (TextView) parent.findViewById(10010013);
                    if (nameView != null) {
                        bodyAdapter.updateTextColor(nameView, true);
                    }
                }
                finishWithResult();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a long toast centred on the screen, built with the application context.
     */
    void showToast(String msg) {
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 解析风格数据
     *
     * @param json
     * @param position
     */
    final void parseBodyData(String json, int position) {
        if (!TextUtils.isEmpty(json)) {
            try {
                String jsonArrayString = JsonParser.extractListArray(json);
                if (TextUtils.isEmpty(jsonArrayString)) {
                    postErrorMessage("数据加载失败");
                } else {
                    List<NameModel> items = JSON.parseArray(jsonArrayString, NameModel.class);
                    int size = items.size();
                    if (size > 0) {
                        pendingStyleItems.addAll(items);
                    }
                    Message mMsg = Message.obtain();
                    mMsg.arg1 = 2;
                    mMsg.arg2 = position;
                    mMsg.what = 1001052;
                    handler.sendMessage(mMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载風格列表
     */
    private void loadBodyList(final boolean isRefresh) {
        // Clears pendingStyleItems, the list that parseBodyData fills, then starts the loader
        // thread. initViews calls this to begin the whole load chain. While isStyleLoading is set,
        // it only posts a wait message.
        if (!isStyleLoading) {
            pendingStyleItems.clear();
            new Thread(new HomeSelectStyleLoader(this, isRefresh)).start();
        } else {
            postErrorMessage("数据正在查询中请稍后");
        }
    }

    /**
     * Looks up and sizes every view. The sections are built first so that applyLayoutParams and
     * bindListeners find their views; the price section in particular must exist before
     * bindListeners attaches listeners to its inputs and confirm label. updateStyleTabs(0) starts
     * on the left tab, and loadBodyList starts fetching data last.
     */
    private void initViews() {
        styleBar = (LinearLayout) findViewById(R.id.ll_stylebar_nhs_id);

        leftStyleButton = (LinearLayout) findViewById(R.id.ll_left_stylebar_nhs_id);
        leftStyleText = (TextView) findViewById(R.id.tv_left_stylebar_nhs_id);
        leftStyleText.setTypeface(Typeface.SANS_SERIF);
        ViewHelper.setSubtitleTextSize(leftStyleText);

        rightStyleButton = (LinearLayout) findViewById(R.id.ll_right_stylebar_nhs_id);
        rightStyleText = (TextView) findViewById(R.id.tv_right_stylebar_nhs_id);
        // The second call sets the typeface on leftStyleText again; rightStyleText keeps its
        // default typeface.
        leftStyleText.setTypeface(Typeface.SANS_SERIF);
        ViewHelper.setSubtitleTextSize(rightStyleText);

        backButton = (ImageView) findViewById(R.id.iv_back_nhs_id);
        clearButton = (TextView) findViewById(R.id.tv_cleal_nhs_id);

        selectedIndicator = findViewById(R.id.v_selected_nhs_id);

        selectedPager = (MyScrollViewPageForSelecte) findViewById(R.id.msvp_selected_nhs_id);
        // Sets the pager's height to pagerHeight and offsets it gridGap from the top so it sits
        // below the tab bar.
        ViewHelper.setRelativeSizeAndMargins(selectedPager, -1, pagerHeight, 10000, pagerMargin);

        mainScrollView = (ScrollView) findViewById(R.id.sv_nhs_id);
        mainScrollView.setBackgroundColor(0xfff5f5f5);
        // Places the first page at the left screen width; shangchenScroll is placed one screen
        // width further right.
        mainScrollView.layout(0, 0, screenWidth, pagerHeight);

        mainContent = (LinearLayout) findViewById(R.id.ll_sv_nhs_id);

        initStyleSection();


        initBodySection();

        initChanheSection();


        initPinleiSection();


        shangchenScroll = (ScrollView) findViewById(R.id.sv_danpin_nhs_id);
        shangchenScroll.setBackgroundColor(0xfff5f5f5);
        // Places the second page from screenWidth to twice screenWidth, directly beside the first
        // page.
        shangchenScroll.layout(screenWidth, 0, screenWidth * 2, pagerHeight);

        shangchenContent = (LinearLayout) findViewById(R.id.ll_sv_danpin_nhs_id);

        initPriceSection();

        initShangchenSection();



        initPinleiSigleSection();

        applyLayoutParams();

        updateStyleTabs(0);
        bindListeners();
        loadBodyList(true);
    }

    /**
     * Same selection flow as onStyleItemClick, applied to chanheGrid. It stores the tapped name in
     * hscene in "polly" mode and finishes.
     */
    final void onChanheItemClick(View parent, int position, NameModel nameModel, String info) {
        try {
            if (null != nameModel) {
                String selectedName = nameModel.getName();
                boolean isHotComboActive = ViewHelper.isEqualNonEmpty(selectedName, chanheAdapter.getKeyword());
                NameSelectAdapter.ViewHolder viewHolder = chanheAdapter.getSelected();
                if (!isHotComboActive) {
                    chanheAdapter.setKeyword(selectedName);
                    resetPollyFilters();
                    htype = "polly";
                    hscene = selectedName;
                    if (null != viewHolder) {
                        View selectedView = chanheGrid.findViewWithTag(viewHolder);
                        if (selectedView != null) {
                            TextView nameView = (TextView) selectedView.findViewById(10010013);
                            if (nameView != null) {
                                chanheAdapter.updateTextColor(nameView, false);
                            }
                        }
                    }
                    viewHolder = (NameSelectAdapter.ViewHolder) parent.getTag();
                    chanheAdapter.setSelected(viewHolder);
                    TextView nameView = (TextView) parent.findViewById(10010013);
                    if (nameView != null) {
                        chanheAdapter.updateTextColor(nameView, true);
                    }
                }
                finishWithResult();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills pendingPinleiSigleItems by passing the whole response to GuangjieParser, without
     * extracting a list array first. A null or empty result list is accepted, and the message is
     * still posted as code 13 with status -1. An empty response posts nothing.
     */
    void parseNameList(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                List<NameModel> temp = GuangjieParser.parseNameList(result);
                if (temp != null && temp.size() > 0) {
                    pendingPinleiSigleItems.addAll(temp);
                }
                Message mMsg = Message.obtain();
                mMsg.arg1 = 13;
                mMsg.arg2 = -1;
                mMsg.what = 1001052;
                handler.sendMessage(mMsg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills pendingBodyItems from a JSON response and reports section code 8. It follows the same
     * empty-input and failure rules as parseStyleData.
     */
    final void parseSceneData(String json, int position) {
        if (!TextUtils.isEmpty(json)) {
            try {
                String jsonArrayString = JsonParser.extractListArray(json);
                if (TextUtils.isEmpty(jsonArrayString)) {
                    postErrorMessage("数据加载失败");
                } else {
                    List<NameModel> items = JSON.parseArray(jsonArrayString, NameModel.class);
                    int size = items.size();
                    if (size > 0) {
                        pendingBodyItems.addAll(items);
                    }
                    Message mMsg = Message.obtain();
                    mMsg.arg1 = 8;
                    mMsg.arg2 = position;
                    mMsg.what = 1001052;
                    handler.sendMessage(mMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载性别列表
     */
    private void loadSceneList(final boolean isRefresh) {
        // Clears pendingBodyItems, the list that parseSceneData fills, then starts the loader
        // thread. While isBodyLoading is set, it only posts a wait message.
        if (!isBodyLoading) {
            pendingBodyItems.clear();
            new Thread(new HomeSelectBodyLoader(this, isRefresh)).start();
        } else {
            postErrorMessage("数据正在查询中请稍后");
        }
    }

    /**
     * Builds the style section: full-width container, padded title and a two-column grid. The
     * adapter is seeded with hstyle so the incoming criterion shows as selected before any data
     * arrives.
     */
    private void initStyleSection() {
        styleSection = (RoundLinearLayout) findViewById(R.id.rll_style_nhs_id);
        ViewHelper.setLinearSizeAndMargins(styleSection, styleSectionWidth, -1, styleSectionX, styleSectionY);

        styleTitle = (TextView) findViewById(R.id.tv_style_nhs_id);
        ViewHelper.setLinearSizeAndMargins(styleTitle, -1, styleTitleHeight, 10000, 10000);
        styleTitle.setPadding(styleTitlePadding, 0, styleTitlePadding, 0);
        ViewHelper.setDefaultTextSize(styleTitle);

        styleGrid = (NoScrollGridView) findViewById(R.id.nsgv_style_nhs_id);
        ViewHelper.setLinearSizeAndMargins(styleGrid, screenWidth - spacing * 2, -1, spacing, 10000);

        styleAdapter = new SingleSelectNameAdapter(this);
        styleGrid.setAdapter(styleAdapter);
        styleGrid.setVerticalSpacing(spacing);
        styleGrid.setFocusable(false);
        styleGrid.setNumColumns(2);
        styleAdapter.setSelectedName(hstyle);
        styleAdapter.setOnNameClickListener(new ItemSelectForwarder(this));
    }

    /**
     * Same selection flow as onStyleItemClick, applied to pinleiGrid. It stores the tapped name in
     * hcategory in "polly" mode and finishes.
     */
    final void onPinleiItemClick(View parent, int position, NameModel nameModel, String info) {
        try {
            if (null != nameModel) {
                String selectedName = nameModel.getName();
                boolean isHotComboActive = ViewHelper.isEqualNonEmpty(selectedName, pinleiAdapter.getKeyword());
                NameGridAdapter.GridItemHolder viewHolder = pinleiAdapter.getSelectedHolder();
                if (!isHotComboActive) {
                    pinleiAdapter.setKeyword(selectedName);
                    resetPollyFilters();
                    htype = "polly";
                    hcategory = selectedName;
                    if (null != viewHolder) {
                        View selectedView = pinleiGrid.findViewWithTag(viewHolder);
                        if (selectedView != null) {
                            TextView nameView = (TextView) selectedView.findViewById(10010013);
                            if (nameView != null) {
                                pinleiAdapter.applyTextState(nameView, false);
                            }
                        }
                    }
                    viewHolder = (NameGridAdapter.GridItemHolder) parent.getTag();
                    pinleiAdapter.setSelectedHolder(viewHolder);
                    TextView nameView = (TextView) parent.findViewById(10010013);
                    if (nameView != null) {
                        pinleiAdapter.applyTextState(nameView, true);
                    }
                }
                finishWithResult();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills pendingPinleiItems from a JSON response and reports section code 11. It follows the
     * same empty-input and failure rules as parseStyleData.
     */
    final void parsePinleiData(String json, int position) {
        if (!TextUtils.isEmpty(json)) {
            try {
                String jsonArrayString = JsonParser.extractListArray(json);
                if (TextUtils.isEmpty(jsonArrayString)) {
                    postErrorMessage("数据加载失败");
                } else {
                    List<NameModel> items = JSON.parseArray(jsonArrayString, NameModel.class);
                    int size = items.size();
                    if (size > 0) {
                        pendingPinleiItems.addAll(items);
                    }
                    Message mMsg = Message.obtain();
                    mMsg.arg1 = 11;
                    mMsg.arg2 = position;
                    mMsg.what = 1001052;
                    handler.sendMessage(mMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载品类列表
     */
    private void loadPinleiList(final boolean isRefresh) {
        // Clears pendingPinleiItems, the list that parsePinleiData fills, then starts the loader
        // thread. While isPinleiLoading is set, it only posts a wait message.
        if (!isPinleiLoading) {
            pendingPinleiItems.clear();
            new Thread(new HomeSelectCategoryLoader(this, isRefresh)).start();
        } else {
            postErrorMessage("数据正在查询中请稍后");
        }
    }

    /**
     * Builds the body section the same way as the style section: two columns, with the adapter
     * seeded with hbody.
     */
    private void initBodySection() {
        bodySection = (RoundLinearLayout) findViewById(R.id.rll_body_nhs_id);
        ViewHelper.setLinearSizeAndMargins(bodySection, bodySectionWidth, -1, bodySectionX, bodySectionHeight);

        bodyTitle = (TextView) findViewById(R.id.tv_body_nhs_id);
        ViewHelper.setLinearSizeAndMargins(bodyTitle, -1, bodyTitleHeight, 10000, 10000);
        bodyTitle.setPadding(bodyTitlePadding, 0, bodyTitlePadding, 0);
        ViewHelper.setDefaultTextSize(bodyTitle);


        bodyGrid = (NoScrollGridView) findViewById(R.id.nsgv_body_nhs_id);
        ViewHelper.setLinearSizeAndMargins(bodyGrid, screenWidth - spacing * 2, -1, spacing, 10000);

        bodyAdapter = new NameListAdapter3(this);
        bodyGrid.setAdapter(bodyAdapter);
        bodyGrid.setVerticalSpacing(spacing);
        bodyGrid.setFocusable(false);
        bodyGrid.setNumColumns(2);
        bodyAdapter.setKeyword(hbody);
        bodyAdapter.setOnItemClickListener(new HomeSelectItemClickListener(this));
    }

    /**
     * Same selection flow as the other item-click methods, but in "single" mode:
     * resetSingleFilters runs first and the tapped name goes to hcategory. The pinlei grid also
     * writes hcategory, so the two grids share that field, and the mode recorded in htype tells
     * which one set it.
     */
    final void onPinleiSigleItemClick(View parent, int position, NameModel nameModel, String info) {
        try {
            if (null != nameModel) {
                String selectedName = nameModel.getName();
                boolean isHotComboActive = ViewHelper.isEqualNonEmpty(selectedName, pinleiSigleAdapter.getKeyword());
                LargeNameGridAdapter.ViewHolder viewHolder = pinleiSigleAdapter.getSelectedHolder();
                if (!isHotComboActive) {
                    pinleiSigleAdapter.setKeyword(selectedName);
                    resetSingleFilters();
                    htype = "single";
                    hcategory = selectedName;
                    if (null != viewHolder) {
                        View selectedView = pinleiSigleGrid.findViewWithTag(viewHolder);
                        if (selectedView != null) {
                            TextView nameView = (TextView) selectedView.findViewById(10010013);
                            if (nameView != null) {
                                pinleiSigleAdapter.setTextHighlight(nameView, false);
                            }
                        }
                    }
                    viewHolder = (LargeNameGridAdapter.ViewHolder) parent.getTag();
                    pinleiSigleAdapter.setSelectedHolder(viewHolder);
                    TextView nameView = (TextView) parent.findViewById(10010013);
                    if (nameView != null) {
                        pinleiSigleAdapter.setTextHighlight(nameView, true);
                    }
                }
                finishWithResult();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills pendingShangchenItems from a JSON response and reports section code 12. It follows the
     * same empty-input and failure rules as parseStyleData.
     */
    final void parseSingleData(String json, int position) {
        if (!TextUtils.isEmpty(json)) {
            try {
                String jsonArrayString = JsonParser.extractListArray(json);
                if (TextUtils.isEmpty(jsonArrayString)) {
                    postErrorMessage("数据加载失败");
                } else {
                    List<NameModel> items = JSON.parseArray(jsonArrayString, NameModel.class);
                    int size = items.size();
                    if (size > 0) {
                        pendingShangchenItems.addAll(items);
                    }
                    Message mMsg = Message.obtain();
                    mMsg.arg1 = 12;
                    mMsg.arg2 = position;
                    mMsg.what = 1001052;
                    handler.sendMessage(mMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载商城列表
     */
    private void loadSingleList(final boolean isRefresh) {
        // Clears pendingShangchenItems, the list that parseSingleData fills, then starts the
        // loader thread. While isShangchenLoading is set, it only posts a wait message.
        if (!isShangchenLoading) {
            pendingShangchenItems.clear();
            new Thread(new HomeSelectFilterLoader(this, isRefresh)).start();
        } else {
            postErrorMessage("数据正在查询中请稍后");
        }
    }

    /**
     * Builds the chanhe section as a two-column grid, with the adapter seeded with hscene.
     */
    private void initChanheSection() {
        chanheSection = (RoundLinearLayout) findViewById(R.id.rll_chanhe_nhs_id);
        ViewHelper.setLinearSizeAndMargins(chanheSection, chanheSectionWidth, -1, chanheSectionX, chanheSectionY);

        chanheTitle = (TextView) findViewById(R.id.tv_chanhe_nhs_id);
        ViewHelper.setLinearSizeAndMargins(chanheTitle, -1, chanheTitleHeight, 10000, 10000);
        chanheTitle.setPadding(chanheTitlePadding, 0, chanheTitlePadding, 0);
        ViewHelper.setDefaultTextSize(chanheTitle);


        chanheGrid = (NoScrollGridView) findViewById(R.id.nsgv_chanhe_nhs_id);
        ViewHelper.setLinearSizeAndMargins(chanheGrid, screenWidth - spacing * 2, -1, spacing, 10000);

        chanheAdapter = new NameSelectAdapter(this);
        chanheGrid.setAdapter(chanheAdapter);
        chanheGrid.setVerticalSpacing(spacing);
        chanheGrid.setFocusable(false);
        chanheGrid.setNumColumns(2);
        chanheAdapter.setKeyword(hscene);
        chanheAdapter.setOnItemClickListener(new HomeSelectChildItemListener(this));
    }

    /**
     * Same selection flow in "single" mode, applied to shangchenGrid. It stores the tapped name in
     * hsource and finishes.
     */
    final void onShangchenItemClick(View parent, int position, NameModel nameModel, String info) {
        try {
            if (null != nameModel) {
                String selectedName = nameModel.getName();
                boolean isHotComboActive = ViewHelper.isEqualNonEmpty(selectedName, shangchenAdapter.getSelectedKey());
                NameListAdapter2.NameViewHolder viewHolder = shangchenAdapter.getSelectedHolder();
                if (!isHotComboActive) {
                    shangchenAdapter.setSelectedKey(selectedName);
                    resetSingleFilters();
                    htype = "single";
                    hsource = selectedName;
                    if (null != viewHolder) {
                        View selectedView = shangchenGrid.findViewWithTag(viewHolder);
                        if (selectedView != null) {
                            TextView nameView = (TextView) selectedView.findViewById(10010013);
                            if (nameView != null) {
                                shangchenAdapter.updateTextColor(nameView, false);
                            }
                        }
                    }
                    viewHolder = (NameListAdapter2.NameViewHolder) parent.getTag();
                    shangchenAdapter.setSelectedHolder(viewHolder);
                    TextView nameView = (TextView) parent.findViewById(10010013);
                    if (nameView != null) {
                        shangchenAdapter.updateTextColor(nameView, true);
                    }
                }
                finishWithResult();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the pinlei section. The adapter is seeded with hcategory, and setNumColumns is not
     * called here.
     */
    private void initPinleiSection() {
        pinleiSection = (RoundLinearLayout) findViewById(R.id.rll_pinlei_nhs_id);
        ViewHelper.setLinearSizeAndMargins(pinleiSection, pinleiSectionWidth, -1, pinleiSectionX, pinleiSectionY);

        pinleiTitle = (TextView) findViewById(R.id.tv_pinlei_nhs_id);
        ViewHelper.setLinearSizeAndMargins(pinleiTitle, -1, pinleiTitleHeight, 10000, 10000);
        pinleiTitle.setPadding(pinleiTitlePadding, 0, pinleiTitlePadding, 0);
        ViewHelper.setDefaultTextSize(pinleiTitle);


        pinleiGrid = (NoScrollGridView) findViewById(R.id.nsgv_pinlei_nhs_id);
        ViewHelper.setLinearSizeAndMargins(pinleiGrid, screenWidth - spacing * 2, -1, spacing, 10000);

        pinleiAdapter = new NameGridAdapter(this);
        pinleiGrid.setAdapter(pinleiAdapter);
        pinleiGrid.setVerticalSpacing(spacing);
        pinleiGrid.setFocusable(false);
        pinleiAdapter.setKeyword(hcategory);
        pinleiAdapter.setListener(new HomeSelectGridItemListener(this));
    }

    /**
     * Builds the shangchen section, with the adapter seeded with hsource so the incoming source
     * shows as selected.
     */
    private void initShangchenSection() {
        shangchenSection = (RoundLinearLayout) findViewById(R.id.rll_shangchen_nhs_id);
        ViewHelper.setLinearSizeAndMargins(shangchenSection, shangchenSectionWidth, -1, shangchenSectionX, shangchenSectionY);

        shangchenTitle = (TextView) findViewById(R.id.tv_shangchen_nhs_id);
        ViewHelper.setLinearSizeAndMargins(shangchenTitle, -1, shangchenTitleHeight, 10000, 10000);
        shangchenTitle.setPadding(shangchenTitlePadding, 0, shangchenTitlePadding, 0);
        ViewHelper.setDefaultTextSize(shangchenTitle);

        shangchenGrid = (NoScrollGridView) findViewById(R.id.nsgv_shangchen_nhs_id);

        shangchenAdapter = new NameListAdapter2(this);

        ViewHelper.setLinearSizeAndMargins(shangchenGrid, screenWidth - spacing * 2, -1, spacing, 10000);
        shangchenGrid.setAdapter(shangchenAdapter);
        shangchenGrid.setVerticalSpacing(spacing);
        shangchenGrid.setFocusable(false);

        shangchenAdapter.setSelectedKey(hsource);
        shangchenAdapter.setOnItemActionListener(new HomeSelectListItemListener(this));
    }

    /**
     * Builds the pinleiSigle section. Its adapter is seeded with the same hcategory as the pinlei
     * grid, so both can show the same category as selected at start.
     */
    private void initPinleiSigleSection() {
        pinleiSigleSection = (RoundLinearLayout) findViewById(R.id.rll_pinleisigle_nhs_id);
        ViewHelper.setLinearSizeAndMargins(pinleiSigleSection, pinleiSigleSectionWidth, -1, pinleiSigleSectionX, pinleiSigleSectionY);

        pinleiSigleTitle = (TextView) findViewById(R.id.tv_pinleisigle_nhs_id);
        ViewHelper.setLinearSizeAndMargins(pinleiSigleTitle, -1, pinleiSigleTitleHeight, 10000, 10000);
        pinleiSigleTitle.setPadding(pinleiSigleTitlePadding, 0, pinleiSigleTitlePadding, 0);
        ViewHelper.setDefaultTextSize(pinleiSigleTitle);


        pinleiSigleGrid = (NoScrollGridView) findViewById(R.id.nsgv_pinleisigle_nhs_id);
        ViewHelper.setLinearSizeAndMargins(pinleiSigleGrid, screenWidth - spacing * 2, -1, spacing, 10000);

        pinleiSigleAdapter = new LargeNameGridAdapter(this);
        pinleiSigleGrid.setAdapter(pinleiSigleAdapter);
        pinleiSigleGrid.setVerticalSpacing(spacing);
        pinleiSigleGrid.setFocusable(false);
        pinleiSigleAdapter.setKeyword(hcategory);
        pinleiSigleAdapter.setOnItemClickListener(new HomeSelectTagItemListener(this));
    }

    /**
     * Creates the five price-row views in code and adds them to priceSection. The order of addView
     * calls sets their left-to-right order: label, minimum input, dash, maximum input, confirm.
     * Widths and text sizes come from initLayoutSizes. The inputs are pre-filled from the criteria
     * last.
     */
    private void initPriceSection() {
        priceSection = (RoundLinearLayout) findViewById(R.id.rll_price_nhs_id);
        ViewHelper.setLinearSizeAndMargins(priceSection, priceSectionWidth, priceSectionHeight, priceSectionX, priceSectionY);


        priceLabel = new TextView(this);
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(priceLabelWidth, gridGap);
        parms.leftMargin = priceLabelMargin;
        priceLabel.setLayoutParams(parms);
        priceLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        priceLabel.setTextColor(0xff64c8c8);
        priceLabel.setGravity(Gravity.CENTER_VERTICAL);
        priceLabel.setText("价格");
        priceSection.addView(priceLabel);

        priceMinInput = new EditText(this);
        parms = new LinearLayout.LayoutParams(priceMinWidth, priceInputHeight);
        parms.leftMargin = priceMinMargin;
        priceMinInput.setLayoutParams(parms);
        priceMinInput.setPadding(0, 0, 0, 0);
        priceMinInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        priceMinInput.setTextColor(0xff333333);
        priceMinInput.setBackgroundDrawable(getResources().getDrawable(R.drawable.corners_bund_white_black_bg));
        priceMinInput.setGravity(Gravity.CENTER);
        priceMinInput.setHint("默认人民币");
        // The key listener limits typing to digits and a dot. The search IME action triggers the
        // editor-action listener that bindListeners attaches.
        priceMinInput.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
        priceMinInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        priceMinInput.setSingleLine();
        priceMinInput.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        priceSection.addView(priceMinInput);

        priceDash = new TextView(this);
        parms = new LinearLayout.LayoutParams(priceDashWidth, gridGap);
        parms.leftMargin = priceDashMargin;
        priceDash.setLayoutParams(parms);
        priceDash.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        priceDash.setTextColor(0xff333333);
        priceDash.setGravity(Gravity.CENTER);
        priceDash.setText("——");
        priceSection.addView(priceDash);

        priceMaxInput = new EditText(this);
        parms = new LinearLayout.LayoutParams(priceMaxWidth, priceMaxHeight);
        parms.leftMargin = priceMaxMargin;
        priceMaxInput.setLayoutParams(parms);
        priceMaxInput.setPadding(0, 0, 0, 0);
        priceMaxInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        priceMaxInput.setTextColor(0xff333333);
        priceMaxInput.setBackgroundDrawable(getResources().getDrawable(R.drawable.corners_bund_white_black_bg));
        priceMaxInput.setHint("默认人民币");
        priceMaxInput.setGravity(Gravity.CENTER);
        priceMaxInput.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
        priceMaxInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        priceMaxInput.setSingleLine();
        priceMaxInput.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        priceSection.addView(priceMaxInput);

        priceConfirm = new TextView(this);
        parms = new LinearLayout.LayoutParams(priceConfirmWidth, gridGap);
        parms.leftMargin = 0;
        priceConfirm.setLayoutParams(parms);
        priceConfirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, confirmTextSize);
        priceConfirm.setTextColor(0xff64c8c8);
        priceConfirm.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        priceConfirm.setText("确定");
        priceSection.addView(priceConfirm);
        fillPriceInputs();
    }

    /**
     * Applies the sizes and offsets of the header views: tab bar, indicator, back button (with a
     * gridGap / 4 padding around its image) and clear button.
     */
    private void applyLayoutParams() {
        ViewHelper.setRelativeSizeAndMargins(styleBar, leftPanelWidth, gridGap, leftPanelX, panelTop);
        ViewHelper.setRelativeSizeAndMargins(selectedIndicator, indicatorWidth, -1, indicatorX, indicatorY);

        ViewHelper.setRelativeSizeAndMargins(backButton, backSize, backSize, backHeight, backY);
        backButton.setPadding(gridGap / 4, gridGap / 4, gridGap / 4, gridGap / 4);

        ViewHelper.setRelativeSizeAndMargins(clearButton, clearButtonWidth, clearButtonWidth, clearButtonX, clearButtonY);
        ViewHelper.setDefaultTextSize(clearButton);
    }

    /**
     * Pre-fills the price inputs from the incoming criteria. Null or empty values are skipped so
     * that the hint stays visible.
     */
    private void fillPriceInputs() {
        try {
            //填入搜索的最大最小价格
            if (!TextUtils.isEmpty(hlowPrice)) {
                priceMinInput.setText(hlowPrice);
            }
            if (!TextUtils.isEmpty(hhighPrice)) {
                priceMaxInput.setText(hhighPrice);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches a listener to each control of the header, the pager and the price row, each built
     * with this activity. It must run after all these views exist.
     */
    private void bindListeners() {
        clearButton.setOnClickListener(new HomeSelectResetClickListener(this));
        selectedPager.setMyScrollViewPageForSelecteListener(new HomeSelectPageChangeListener(this));
        priceConfirm.setOnClickListener(new HomeSelectSubmitClickListener(this));
        backButton.setOnClickListener(new CloseClickListener3(this));
        leftStyleButton.setOnClickListener(new ResetClickListener(this));
        rightStyleButton.setOnClickListener(new HomeSelectTabClickListener(this));
        priceMinInput.setOnEditorActionListener(new HomeSelectSearchActionListener(this));
        priceMaxInput.setOnEditorActionListener(new HomeSelectSearchKeyListener(this));
    }

    /**
     * Stores the typed price range in "single" mode and finishes. It refuses to continue only when
     * both bounds are filled and the maximum is below the minimum. Example: 100 and 50 post the
     * range error and keep the screen open, while 50 with an empty maximum is accepted.
     */
    final void confirmPrice() {
        try {
            String lowText = priceMinInput.getText().toString();
            String highText = priceMaxInput.getText().toString();
            if (!TextUtils.isEmpty(lowText) && !TextUtils.isEmpty(highText)) {
                // Integer.parseInt rejects a value with a dot, such as 12.5, even though the key
                // listener lets the dot through. That exception lands in the catch below and shows
                // the input-error toast, and the screen stays open.
                int low = Integer.parseInt(lowText);
                int high = Integer.parseInt(highText);
                if (high < low) {
                    postErrorMessage("价格区间有误");
                    return;
                }
            }
            // As in the item clicks, the reset must see the old htype before it is overwritten.
            resetSingleFilters();
            htype = "single";
            // An empty input is stored as the empty string, which clears that bound in the result.
            hlowPrice = lowText;
            hhighPrice = highText;
            finishWithResult();
        } catch (Exception e) {
            e.printStackTrace();
            postErrorMessage("输入有误");
        }
    }

    /**
     * On the switch into "single" mode, clears the criteria that only the "polly" grids set.
     * Example: htype "polly" with hstyle "A", followed by a shangchen tap, empties hstyle, hbody,
     * hscene and hcategory. While htype is already "single", nothing is cleared.
     */
    private void resetSingleFilters() {
        if (!ViewHelper.isEqualNonEmpty(htype, "single")) {
            hcategory = "";
            hscene = "";
            hbody = "";
            hstyle = "";
        }
    }

    /**
     * The mirror of resetSingleFilters: on the switch into "polly" mode, it clears hsource, both
     * price bounds and hcategory, which the single-mode grid also writes.
     */
    private void resetPollyFilters() {
        if (!ViewHelper.isEqualNonEmpty(htype, "polly")) {
            hcategory = "";
            hsource = "";
            hlowPrice = "";
            hhighPrice = "";
        }
    }

    /**
     * Target of message 1001036; it does nothing.
     */
    private void onEmptyEvent() {
    }

    /**
     * Clears pendingPinleiSigleItems, the list that parseNameList fills, and starts the final
     * loader of the chain. Unlike the other loads, it takes no refresh flag and stays silent while
     * its flag is set.
     */
    private void loadPendingCategories() {
        if (!isPinleiSigleLoading) {
            pendingPinleiSigleItems.clear();
            new Thread(new HomeSelectPageLoader(this)).start();
        }
    }

    /**
     * 结束并传递数据
     */
    final void finishWithResult() {
        Intent intent = getIntent();
        intent.putExtra("htype", htype);
        intent.putExtra("hscene", hscene);
        intent.putExtra("hbody", hbody);
        intent.putExtra("hcategory", hcategory);
        intent.putExtra("hsource", hsource);
        intent.putExtra("hlow_price", hlowPrice);
        intent.putExtra("hhigh_price", hhighPrice);
        intent.putExtra("hstyle", hstyle);
        setResult(200, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sizes come first because the section and price builders read them. The intent extras
        // must be read before setContentView and initViews seed the adapters and price inputs with
        // them.
        initLayoutSizes();
        readIntentExtras();
        setContentView(R.layout.newhomeselect_layout);
        initViews();
    }

    /**
     * Only delegates to the base class. Load results that arrive after the activity finishes are
     * dropped by ActivityHandler.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Static, with only a weak reference to the activity, so queued messages from loader threads
     * do not keep a closed screen in memory.
     */
    static class ActivityHandler extends Handler {
        WeakReference<NewHomeSelectActivity> activityRef;

        ActivityHandler(NewHomeSelectActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            NewHomeSelectActivity activity = activityRef.get();
            // Drops messages once the activity has been collected or is finishing, so no toast or
            // adapter update runs on a closing screen.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Message codes: 1001021 carries toast text in obj; 1001036 calls onEmptyEvent;
            // 1001052 carries the section code in arg1 and the load status in arg2. Any other code
            // is ignored.
            switch (msg.what) {
                case 1001021: {
                    activity.showToast((String) msg.obj);
                    return;
                }
                case 1001036: {
                    activity.onEmptyEvent();
                    return;
                }
                case 1001052: {
                    activity.applySelectionResult(msg.arg1, msg.arg2);
                    return;
                }
                default:
                    return;
            }
        }
    }

}
