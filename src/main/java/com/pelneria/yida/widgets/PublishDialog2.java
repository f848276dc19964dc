/*
 * Full-screen publishing dialog with a title bar, a search field, four tag rows (brands, styles,
 * scenes, bodies) and a finish area holding the completed image, a caption box and a share grid.
 * The constructor copies screen metrics from BaseApplication. onCreate, run by the first show,
 * binds the views, ties each public name list to a StringListAdapter, sizes everything in
 * layoutViews and attaches the tag removers, which edit the lists and call updateHintVisibility.
 * Tag lists arrive through handleIntentResult, and taps leave through PublishListener as
 * onTabClick(0–3) or onPublish with the typed texts. Methods that touch views need onCreate to
 * have run.
 */
package com.pelneria.yida.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.myrecyclerview.LinearLayoutManager;
import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.R;
import com.pelneria.yida.adapters.ShareAdapter;
import com.pelneria.yida.adapters.StringListAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.ShareModel;
import com.pelneria.yida.util.ViewHelper;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Share Publish Dialog
 */
public class PublishDialog2 extends Dialog implements View.OnClickListener, View.OnTouchListener {

    /**
     * Host context for resources, the bitmap loader and the adapters.
     */
    private Context context;

    private TextView titleText, okText, cancelText, publishText;

    private ImageView backIcon, searchIcon, resetSearchIcon;

    private EditText searchEdit, infoEdit;

    private RelativeLayout titleLayout, contentLayout, searchLayout, finishLayout,
            brandsLayout, stylesLayout, scenesLayout,bodysLayout;


    private GridView shareGrid;

    private TextView shareTitleText;

    private MyTextLayout publishTextLayout;

    private LinearLayout publishOkLayout;

    private ImageView publishOkIcon;

    private TextView publishOkText;

    private ShareAdapter shareAdapter;
    private Window window = null;
    /**
     * Keys are brand names; BrandTagRemover drops the key of a removed brand. The map is created
     * in initConfig, so it exists before onCreate.
     */
    public ConcurrentHashMap<String, String> selectedBrandMap;

    private int screenWidth, screenHeight;// Screen size
    /**
     * Copied from BaseApplication in initConfig; unitSize and margin drive the sizes set in
     * layoutViews.
     */
    private int baseSpacing, unitSize, baseHeight, margin, verticalPadding;
    private RecyclerView brandsRecycler,stylesRecycler,scenesRecycler,bodysRecycler;
    /**
     * Public tag lists read and edited by the tag removers. handleIntentResult replaces the brand,
     * style and scene lists outright and merges into the body list, re-feeding the adapter each
     * time.
     */
    public List<String> sceneNames = new ArrayList<>();
    public List<String> styleNames = new ArrayList<>();
    public List<String> brandNames = new ArrayList<>();
    public List<String> bodyNames = new ArrayList<>();
    private ImageView brandsIcon,stylesIcon,scenesIcon,bodysIcon;
    private TextView hitBrandsText,hitStylesText,hitScenesText,hitBodysText;
    private ImageView addBrandsIcon,addStylesIcon,addScenesIcon,addBodysIcon;

    private ImageView completedImage;
    /**
     * Package-visible so the tag removers can push an edited list back with setItems.
     */
    StringListAdapter brandsAdapter;
    StringListAdapter stylesAdapter;
    StringListAdapter scenesAdapter;
    StringListAdapter bodysAdapter;
    private BitmapUtils bitmapUtils;
    /**
     * URL last passed to showCompletedImage, evicted from the memory cache by clearCacheAndClose.
     */
    private String imageUrl;

    private PublishListener listener;

    /**
     * initConfig runs here rather than in onCreate, so the metrics, bitmap loader and brand map
     * are ready before the first show.
     */
    public PublishDialog2(Context context) {
        super(context, R.style.MyDialognobg);
        this.context = context;

        initConfig();
    }
    /**
     * Index 0 is brands, 1 styles, 2 scenes and any other value bodies, matching the onTabClick
     * indices. An empty list makes that row's hint visible. For styles, scenes and bodies, a
     * non-empty list hides a shown hint with INVISIBLE, which keeps its space. Needs the views
     * from onCreate.
     */
    void updateHintVisibility(int i) {
        if (i == 0){
            if (brandNames.size() > 0){
                if (hitBrandsText.isShown()){
                    // the brand hint is left as it is while tags exist
                }
            }else{
                hitBrandsText.setVisibility(View.VISIBLE);
            }
        }else if (i == 1){
            if (styleNames.size() > 0){
                if (hitStylesText.isShown()){
                    hitStylesText.setVisibility(View.INVISIBLE);
                }
            }else{
                hitStylesText.setVisibility(View.VISIBLE);
            }
        }else if (i == 2){
            if (sceneNames.size() > 0){
                if (hitScenesText.isShown()){
                    hitScenesText.setVisibility(View.INVISIBLE);
                }
            }else{
                hitScenesText.setVisibility(View.VISIBLE);
            }
        }else{
            if (bodyNames.size() > 0){
                if (hitBodysText.isShown()){
                    hitBodysText.setVisibility(View.INVISIBLE);
                }
            }else{
                hitBodysText.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * onTouch returns false, so registering both keeps the click and adds the dimming on press.
     */
    private void setClickListeners(View view) {
        view.setOnClickListener(this);
        view.setOnTouchListener(this);
    }

    /**
     * Values are copied once, so later changes to the BaseApplication statics do not reach this
     * dialog; fontSize is truncated to int, so 15.8 becomes 15.
     */
    private void initConfig() {
        screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.screenHeightPx;
        baseSpacing = BaseApplication.totalScreenHeight;
        unitSize = BaseApplication.gridGap;
        baseHeight = (int) BaseApplication.fontSize;
        margin = BaseApplication.spacing;
        verticalPadding = BaseApplication.toolbarHeight;
        bitmapUtils = BitmapHelp.getBitmapUtils(context);
        selectedBrandMap = new ConcurrentHashMap<>();
    }
    /**
     * Eight fixed entries, each a label string and a drawable id, in grid order. layoutViews sizes
     * the grid two rows high with columns a quarter of the content width, room for four per row.
     */
    private List<ShareModel> buildShareModels() {
        List<ShareModel> shareModels = new ArrayList<ShareModel>();

        ShareModel model = new ShareModel();
        model.setName(context.getResources().getString(R.string.pyq_txt));
        model.setUrlId(R.drawable.iv_pyq);
        shareModels.add(model);

        ShareModel wxhyModel = new ShareModel();
        wxhyModel.setName(context.getResources().getString(R.string.wxhy_txt));
        wxhyModel.setUrlId(R.drawable.iv_wxhy);
        shareModels.add(wxhyModel);

        ShareModel qqkjModel = new ShareModel();
        qqkjModel.setName(context.getResources().getString(R.string.qqkj_txt));
        qqkjModel.setUrlId(R.drawable.iv_qqkj);
        shareModels.add(qqkjModel);

        ShareModel xlwbModel = new ShareModel();
        xlwbModel.setName(context.getResources().getString(R.string.xlwb_txt));
        xlwbModel.setUrlId(R.drawable.iv_xlwb);
        shareModels.add(xlwbModel);

        ShareModel qqhyModel = new ShareModel();
        qqhyModel.setName(context.getResources().getString(R.string.qqhy_txt));
        qqhyModel.setUrlId(R.drawable.iv_qqhy);
        shareModels.add(qqhyModel);

        ShareModel instaModel = new ShareModel();
        instaModel.setName(context.getResources().getString(R.string.insta_txt));
        instaModel.setUrlId(R.drawable.iv_instagram);
        shareModels.add(instaModel);

        ShareModel facebookModel = new ShareModel();
        facebookModel.setName(context.getResources().getString(R.string.facebook_txt));
        facebookModel.setUrlId(R.drawable.iv_facebooko);
        shareModels.add(facebookModel);

        ShareModel moreModel = new ShareModel();
        moreModel.setName(context.getResources().getString(R.string.more_txt));
        moreModel.setUrlId(R.drawable.iv_more);
        shareModels.add(moreModel);

        return shareModels;
    }

    /**
     * Every size is derived from unitSize and margin, so this must run after onCreate has found
     * every view; the examples below use unitSize 100 and margin 30 on a 1080-wide screen.
     */
    private void layoutViews() {
        // title layout
        ViewHelper.setRelativeLayoutSize(titleLayout, screenWidth, unitSize);

        ViewHelper.setRelativeLayoutSize(backIcon, unitSize, unitSize);
        // A fifth of unitSize on each side, 20 of 100, so the icon is drawn in the middle 60.
        backIcon.setPadding(unitSize / 5, unitSize / 5, unitSize / 5, unitSize / 5);
        ViewHelper.setRelativeSizeAndMargins(backIcon, unitSize, unitSize, margin, 10000);
        ViewHelper.setRelativeMargins(okText, 10000, 10000, margin * 2, 10000);
        ViewHelper.setRelativeMargins(cancelText, margin * 2, 10000, 10000, 10000);

        //content layout
        ViewHelper.setRelativeSizeAndMargins(contentLayout, 0, 0, 10000, 0);

        // Screen width less a margin on each side: 1080 − 60 = 1020.
        int contentWidth = screenWidth - 2 * margin;
        int computeUnitSize = unitSize;
        ViewHelper.setRelativeLayoutSize(searchLayout, contentWidth, computeUnitSize);
        ViewHelper.setRelativeMargins(searchLayout, margin, 0, margin, 0);
        ViewHelper.setRelativeLayoutSize(searchIcon, computeUnitSize, computeUnitSize);
        ViewHelper.setRelativeLayoutSize(resetSearchIcon, computeUnitSize, computeUnitSize);
        ViewHelper.setRelativeLayoutSize(searchEdit, 0, computeUnitSize);

        ViewHelper.setRelativeLayoutSize(publishText, contentWidth, unitSize);
        ViewHelper.setRelativeMargins(publishText, 10000, 10000, 10000, margin);

        // fnish content layout
        int finishContentWidth = contentWidth;
        ViewHelper.setRelativeSizeAndMargins(finishLayout, finishContentWidth, -1, 10000, margin);
        //share layout
        int shareContentWidth = contentWidth;
        //bttom grid
        int columnWidth = shareContentWidth / 4;
        // Each share row is 0.96 + 0.5 units, 96 + 50 = 146, so the grid is two rows or 292 high,
        // with columns of 1020 / 4 = 255.
        int comHeight1 = (int) (unitSize * 0.96f);
        int comHeight2 = (int) (unitSize * 0.5f);
        int rowHeight = comHeight1 + comHeight2;
        ViewHelper.setRelativeLayoutSize(shareGrid, -1, rowHeight * 2);
        ViewHelper.setRelativeMargins(shareGrid, 10000, 10000, 10000, margin);
        shareGrid.setColumnWidth(columnWidth);

        int shareTitleHeight = unitSize;
        ViewHelper.setRelativeMargins(shareTitleText, margin, 10000, 10000, shareTitleHeight / 2);

        // One unit plus two and a half with integer division: 100 + 250 = 350, but 101 + 252 =
        // 353.
        int publishShareWidth = unitSize + unitSize * 5 / 2;
        ViewHelper.setRelativeLayoutSize(publishTextLayout, publishShareWidth, unitSize);
        ViewHelper.setRelativeMargins(publishTextLayout, 10000, 10000, 10000, unitSize + unitSize / 2);

        // 2.2 units truncated to int: 220 for unitSize 100.
        int linearLayoutIconSize = (int) (unitSize * 2.2f);
        ViewHelper.setLinearLayoutSize(publishOkIcon, linearLayoutIconSize, linearLayoutIconSize);

        int finishUnitSize = (int) (unitSize * 2.6f);
        int finishEditWidth = finishContentWidth - (int) (finishUnitSize * 0.75f) - (2 * margin * 2);
        int finishTvWIdth = unitSize * 5;

        // fnish content layout

        finishContentWidth = screenWidth - 2 * margin * 2;
        int finishContentHeight = unitSize * 2;
        // Width is the screen less eight margins: 1080 − 240 = 840.
        ViewHelper.setRelativeLayoutSize(infoEdit, screenWidth - margin * 8, finishContentHeight);
        ViewHelper.setRelativeMargins(infoEdit, margin * 4, verticalPadding, margin * 4, verticalPadding);
        infoEdit.setPadding(margin, margin, margin, margin);

        // finishContentWidth was reset just above to the screen less four margins, 1080 − 120 =
        // 960; the image is eleven units tall, 1100.
        ViewHelper.setRelativeLayoutSize(completedImage, finishContentWidth, unitSize * 11);
        ViewHelper.setRelativeMargins(completedImage, margin * 2, 0, margin * 2, 0);

        int tagsContentHeight = unitSize;
        // Tag lists are two row-heights narrower than the row: 1020 − 200 = 820.
        int computeContentWidth = contentWidth - (2 * tagsContentHeight);
        ViewHelper.setRelativeLayoutSize(brandsLayout, contentWidth, tagsContentHeight);
        ViewHelper.setRelativeMargins(brandsLayout, margin * 4, 0, margin * 4, 0);
        ViewHelper.setRelativeLayoutSize(brandsIcon, tagsContentHeight, tagsContentHeight);
        // Integer steps: 100 / 4 = 25 wide; 100 / 24 = 4, × 51 = 204, / 4 = 51 high.
        ViewHelper.setRelativeLayoutSize(addBrandsIcon, tagsContentHeight/4,(tagsContentHeight/24)*51/4);
        ViewHelper.setRelativeLayoutSize(hitBrandsText, -1, tagsContentHeight);
        ViewHelper.setRelativeLayoutSize(brandsRecycler, computeContentWidth, tagsContentHeight);

        ViewHelper.setRelativeLayoutSize(stylesLayout, contentWidth, tagsContentHeight);
        ViewHelper.setRelativeLayoutSize(stylesIcon, tagsContentHeight, tagsContentHeight);
        ViewHelper.setRelativeLayoutSize(addStylesIcon, tagsContentHeight, tagsContentHeight);
        ViewHelper.setRelativeLayoutSize(hitStylesText, -1, tagsContentHeight);
        ViewHelper.setRelativeLayoutSize(stylesRecycler, computeContentWidth, tagsContentHeight);

        ViewHelper.setRelativeLayoutSize(scenesLayout, contentWidth, tagsContentHeight);
        ViewHelper.setRelativeLayoutSize(scenesIcon, tagsContentHeight, tagsContentHeight);
        ViewHelper.setRelativeLayoutSize(addScenesIcon, tagsContentHeight, tagsContentHeight);
        ViewHelper.setRelativeLayoutSize(hitScenesText, -1, tagsContentHeight);
        ViewHelper.setRelativeLayoutSize(scenesRecycler, computeContentWidth, tagsContentHeight);

        ViewHelper.setRelativeLayoutSize(bodysLayout, contentWidth, tagsContentHeight);
        ViewHelper.setRelativeLayoutSize(bodysIcon, tagsContentHeight, tagsContentHeight);
        ViewHelper.setRelativeLayoutSize(addBodysIcon, tagsContentHeight, tagsContentHeight);
        ViewHelper.setRelativeLayoutSize(hitBodysText, -1, tagsContentHeight);
        ViewHelper.setRelativeLayoutSize(bodysRecycler, computeContentWidth, tagsContentHeight);

        //### set text size
        searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
        ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetX);
        ViewHelper.setTextSizeValue(publishText, BaseApplication.offsetX);

        ViewHelper.setTextSizeValue(publishOkText, BaseApplication.offsetX * 1.4f);

        ViewHelper.setTextSizeValue(hitBrandsText, BaseApplication.offsetX);
        ViewHelper.setTextSizeValue(hitStylesText, BaseApplication.offsetX);
        ViewHelper.setTextSizeValue(hitScenesText, BaseApplication.offsetX);
        ViewHelper.setTextSizeValue(hitBodysText, BaseApplication.offsetX);

        ViewHelper.setTextSizeValue(infoEdit, BaseApplication.offsetX);

        ViewHelper.setTextSizeValue(cancelText, BaseApplication.offsetX);
        ViewHelper.setTextSizeValue(okText, BaseApplication.offsetX);
    }

    /**
     * Shows first, which runs onCreate on first use, then resizes the window to the screen size
     * copied in initConfig.
     */
    public void showWithSize() {
        show();

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight;
        getWindow().setAttributes(layoutParams);
    }
	/**
	 * Expects a string extra "reflag" and a string list extra "data". A missing list or an empty
	 * flag returns at once, and an unknown flag changes nothing. Needs the adapters from onCreate.
	 */
	public void handleIntentResult(Intent data){
        String reflag = data.getStringExtra("reflag");
        ArrayList<String> intentList = data.getStringArrayListExtra("data");
        if (intentList == null || TextUtils.isEmpty(reflag)){
            return;
        }
        // For brands, the intent's list becomes brandNames itself, so later removals edit that
        // list object.
        if (reflag.equals("brands")) {
            if (intentList.size() != 0){
                for (int i = 0; i < intentList.size(); i++){
                    String name = intentList.get(i);
                    if (!TextUtils.isEmpty(name)){
                        Log.i("msghcf","name"+name);
                        if (name.contains(",")){
                            String value = name.split(",", -1)[1];//图片地址
                            name = name.split(",")[0];//品牌名称
                        }
                        if (!TextUtils.isEmpty(name)) {
                        }
                    }
                }
            }
            //更新标签
            brandNames = intentList;
            Log.i("msghcffff","bdLists"+brandNames);
            brandsAdapter.setItems(brandNames);
        }else if (reflag.equals("style")){
            // Style and scene lists are replaced the same way, then their hints and adapters are
            // refreshed.
            styleNames = intentList;
            updateHintVisibility(1);
            stylesAdapter.setItems(styleNames);
        }else if (reflag.equals("scene")){
            sceneNames = intentList;
            updateHintVisibility(2);
            scenesAdapter.setItems(sceneNames);
        }else if (reflag.equals("body")){
            // Body names are merged, not replaced: ["a"] plus ["a", "", "b"] gives ["a", "b"],
            // skipping empties and repeats.
            for (int i = 0; i < intentList.size(); i++){
                String name = intentList.get(i);
                if (!TextUtils.isEmpty(name)){
                    if (!bodyNames.contains(name)){
                        bodyNames.add(name);
                    }
                }
            }
            updateHintVisibility(3);
            bodysAdapter.setItems(bodyNames);
        }
	}


    public void setPublishListener(PublishListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the URL so clearCacheAndClose can evict it; completedImage exists only after onCreate.
     */
    public void showCompletedImage(String url) {
        imageUrl = url;
        bitmapUtils.display(completedImage, url);
    }

    /**
     * onTabClick receives 0 for brands, 1 for styles, 2 for scenes and 3 for bodies. onPublish
     * gets the raw search and caption texts, at most 30 and 200 characters by the filters in
     * onCreate.
     */
    public interface PublishListener {
        public void onPublish(String searchText, String editTextInfo);
        public void onTabClick(int index);
    }

    public void closeDialog() {
        dismiss();
    }

    /**
     * Swaps the search area for the finish area; INVISIBLE keeps the content's layout space. A
     * call while the finish area already shows does nothing.
     */
    public void showFinishContent() {
        if (!finishLayout.isShown()) {
            finishLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        return;
    }

    /**
     * Back and cancel both evict the cached image and close; OK and the publish text both submit.
     * The brand row is clickable as a whole, while the other rows respond only through their add
     * icon.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_title_smp_id:
                clearCacheAndClose();
                break;
            case R.id.tv_cancle_title_smp_id:
                clearCacheAndClose();
                break;
            case R.id.tv_ok_title_smp_id:
                submitContent();
                break;
            case R.id.tv_publish_smp_id:
                submitContent();
                break;
            case R.id.rl_brands_smpublish_id:
                if (listener != null){
                    listener.onTabClick(0);
                }
                break;
            case R.id.iv_add_styles_smpublish_id:
                if (listener != null){
                    listener.onTabClick(1);
                }
                break;
            case R.id.iv_add_scenes_smpublish_id:
                if (listener != null){
                    listener.onTabClick(2);
                }
                break;
            case R.id.iv_add_bodys_smpublish_id:
                if (listener != null){
                    listener.onTabClick(3);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing without a listener and does not close the dialog itself; the listener decides
     * what follows, such as showFinishContent or closeDialog.
     */
    private void submitContent() {
        if (listener != null) {
            String searchText = searchEdit.getText().toString();
            String infoText = infoEdit.getText().toString();
            listener.onPublish(searchText, infoText);
        }
    }

    /**
     * Only the memory cache entry for the last shown image is cleared; with no image shown, the
     * dialog just closes.
     */
    private void clearCacheAndClose() {
        if (!TextUtils.isEmpty(imageUrl)) {
            bitmapUtils.clearMemoryCache(imageUrl);
        }
        closeDialog();
    }

    /**
     * Order matters: every view is found before the adapters, layoutViews and the listeners use
     * them, and the adapters exist before their remover listeners are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smpublish_layout);

        titleLayout = (RelativeLayout) findViewById(R.id.rl_title_smp_id);
        backIcon = (ImageView) findViewById(R.id.iv_back_title_smp_id);
        cancelText = (TextView) findViewById(R.id.tv_cancle_title_smp_id);
        titleText = (TextView) findViewById(R.id.tv_title_smp_id);
        okText = (TextView) findViewById(R.id.tv_ok_title_smp_id);

        contentLayout = (RelativeLayout) findViewById(R.id.rl_content_smp_id);
        searchLayout = (RelativeLayout) findViewById(R.id.rl_search_smp_id);
        searchIcon = (ImageView) findViewById(R.id.iv_search_smp_id);
        resetSearchIcon = (ImageView) findViewById(R.id.iv_reset_search_smp_id);
        searchEdit = (EditText) findViewById(R.id.et_search_smp_id);
        // Single line, capped at 30 characters; the caption below is capped at 200.
        searchEdit.setSingleLine();
        searchEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });
        publishText = (TextView) findViewById(R.id.tv_publish_smp_id);
        //finishContent
        infoEdit = (EditText) findViewById(R.id.et_info_smp_id);
        infoEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(200) });
        finishLayout = (RelativeLayout) findViewById(R.id.rl_fnish_content_smp_id);

        shareGrid = (GridView) findViewById(R.id.gv_share_smp_id);
        shareAdapter = new ShareAdapter(context, buildShareModels());
        shareGrid.setAdapter(shareAdapter);
        shareTitleText = (TextView) findViewById(R.id.tv_sharetitle_smp_id);

        publishTextLayout = (MyTextLayout) findViewById(R.id.mtl_pb_smp_id);
        publishTextLayout.setIconAndText(R.drawable.iv_tomysd, R.string.tomysd_txt, R.color.black_30_3d3d3d);

        publishOkLayout = (LinearLayout) findViewById(R.id.ll_publishok_smp_id);
        publishOkIcon = (ImageView) findViewById(R.id.iv_publishok_smp_id);
        publishOkText = (TextView) findViewById(R.id.tv_publishok_smp_id);


        brandsLayout = (RelativeLayout) findViewById(R.id.rl_brands_smpublish_id);
        stylesLayout = (RelativeLayout) findViewById(R.id.rl_styles_smpublish_id);
        scenesLayout = (RelativeLayout) findViewById(R.id.rl_scenes_smpublish_id);

        completedImage = (ImageView) findViewById(R.id.iv_completed_smp_id);

        brandsRecycler = (RecyclerView) findViewById(R.id.rv_brands_smp_id);
        brandsIcon = (ImageView) findViewById(R.id.iv_brands_smpublish_id);
        hitBrandsText = (TextView) findViewById(R.id.tv_hit_brands_smp_id);
        addBrandsIcon = (ImageView) findViewById(R.id.iv_add_brands_smpublish_id);
        stylesRecycler = (RecyclerView) findViewById(R.id.rv_styles_smp_id);
        stylesIcon = (ImageView) findViewById(R.id.iv_styles_smpublish_id);
        hitStylesText = (TextView) findViewById(R.id.tv_hit_styles_smp_id);
        addStylesIcon = (ImageView) findViewById(R.id.iv_add_styles_smpublish_id);
        scenesRecycler = (RecyclerView) findViewById(R.id.rv_scenes_smp_id);
        scenesIcon = (ImageView) findViewById(R.id.iv_scenes_smpublish_id);
        hitScenesText = (TextView) findViewById(R.id.tv_hit_scenes_smp_id);
        addScenesIcon = (ImageView) findViewById(R.id.iv_add_scenes_smpublish_id);
        bodysLayout = (RelativeLayout) findViewById(R.id.rl_bodys_smpublish_id);
        bodysRecycler = (RecyclerView) findViewById(R.id.rv_bodys_smp_id);
        bodysIcon = (ImageView) findViewById(R.id.iv_bodys_smpublish_id);
        hitBodysText = (TextView) findViewById(R.id.tv_hit_bodys_smp_id);
        addBodysIcon = (ImageView) findViewById(R.id.iv_add_bodys_smpublish_id);
        // horizontal tag lists
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.a(0);
        brandsRecycler.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        linearLayoutManager2.a(0);
        stylesRecycler.setLayoutManager(linearLayoutManager2);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(context);
        linearLayoutManager3.a(0);
        scenesRecycler.setLayoutManager(linearLayoutManager3);
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(context);
        linearLayoutManager4.a(0);
        bodysRecycler.setLayoutManager(linearLayoutManager4);
        // Adapters start with the current list objects. handleIntentResult later swaps the brand,
        // style and scene list references but also calls setItems, so each adapter follows.
        brandsAdapter = new StringListAdapter(context, false, brandNames);
        brandsRecycler.setAdapter(brandsAdapter);
        stylesAdapter = new StringListAdapter(context, false, styleNames);
        stylesRecycler.setAdapter(stylesAdapter);
        scenesAdapter = new StringListAdapter(context, false, sceneNames);
        scenesRecycler.setAdapter(scenesAdapter);
        bodysAdapter = new StringListAdapter(context,false,bodyNames);
        bodysRecycler.setAdapter(bodysAdapter);
        layoutViews();
        // Each remover holds this dialog and edits its public list and adapter, so these must come
        // after the adapters above.
        brandsAdapter.setOnItemClickListener(new BrandTagRemover(this));
        stylesAdapter.setOnItemClickListener(new StyleTagRemover(this));
        scenesAdapter.setOnItemClickListener(new SceneTagRemover(this));
        bodysAdapter.setOnItemClickListener(new BodyTagRemover(this));

        // Only these eight views get click and touch handling; the brand row is registered, not
        // the brand add icon.
        setClickListeners(backIcon);
        setClickListeners(cancelText);

        setClickListeners(okText);
        setClickListeners(publishText);

        setClickListeners(brandsLayout);

        setClickListeners(addStylesIcon);
        setClickListeners(addScenesIcon);
        setClickListeners(addBodysIcon);

        // The dialog opens on the search content; showFinishContent reveals this area later.
        finishLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Back returns false without calling super, so Dialog's own Back handling is not started from
     * here; the message goes to standard output.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键   onKeyDown()");
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * the listener for view touch event.
     *
     * @see android.view.View.OnTouchListener#onTouch(android.view.View,
     * android.view.MotionEvent)
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                view.setAlpha(1.0f);
                break;
            default:
                break;
        }

        return false;
    }
}
