/*
 * Lets the user pick tags of one kind, chosen by the "name" extra as brands, style, scene or body,
 * and type in custom tags, then hands the result back to the caller. onCreate reads the extras,
 * sizes the views, and through setupByType starts a background thread for that kind. The parse
 * methods rebuild the shared models list, give each row a sort letter, and post a message code
 * that TagSelectHandler turns into an adapter refresh on the main thread. Custom tags go into both
 * the flow layout and workingList. OK returns workingList as "data", together with the tag map and
 * the kind.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.SortedTagAdapter;
import com.pelneria.yida.adapters.TagSelectDoubleAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.BrandMapModel;
import com.pelneria.yida.models.TagSelectDoubleModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.CharacterParser;
import com.pelneria.yida.widgets.ClearEditText;
import com.pelneria.yida.widgets.NewXCFlowLayout;
import com.pelneria.yida.widgets.SideBar;
import com.pelneria.yida.widgets.SortLetterComparator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TagSelectActivity extends BaseActivity implements OnClickListener
{
	private ImageView backButton;
	private TextView titleText;
	private TextView okText;
	private RelativeLayout titleLayout;
	private RelativeLayout contentLayout;
	private RelativeLayout titleInLayout;
	private TextView titleInText;
	private TextView cancelText;
	private RelativeLayout searchLayout;
	private ImageView searchButton;
	private ImageView resetButton;
	ClearEditText searchEdit;
	private RelativeLayout doubleLayout;
	ListView singleList;
	ListView leftList;
	private ListView rightList;
	TagSelectDoubleAdapter doubleAdapter;
	/**
	 * Rows for the current tag kind. The parse methods rebuild this list, possibly on a worker
	 * thread, and the refresh methods give this same list object to the adapters, so the adapters
	 * see later changes to it.
	 */
	List<TagSelectDoubleModel> models = new ArrayList<TagSelectDoubleModel>();
	/**
	 * -1 means no row is picked; refreshSubAdapter reads the row at this index.
	 */
	int selectedIndex = -1;
	private TextWatcher searchWatcher;
	/**
	 * These intent lists decide which incoming tags start checked: "SL" in parseStyleTags, "SC" in
	 * parseCheckedTags, "BDY" in parseBodyTags, and "BD" (defaultData) in parseBrandTags and the
	 * flow layout.
	 */
	private ArrayList<String> selectedTags;//标签
	private ArrayList<String> checkedTags;
	private ArrayList<String> bodyTags;//体型标签
	private ArrayList<String> defaultData;
	private BrandMapModel brandMap;
	SortedTagAdapter singleAdapter;
	private int screenWidth;
	private int screenHeight;
	private int baseUnit;
	private int marginLarge;
	private int margin;
	private TextView dialogText;
	private SideBar sideBar;
	private CharacterParser pinyinParser;
	private SortLetterComparator pinyinComparator;
	private String pageName;
	String tagType;
	private int density;
	private boolean immersive;
	private int titleHeight;
	NewXCFlowLayout flowLayout;
	TextView addTagText;
	private RelativeLayout addTagLayout;
	ImageView selectedIcon;
	private ArrayList<String> resultData= new ArrayList<String>();
	private ScrollView scrollView;
	/**
	 * Created with the activity, so messages posted from worker threads are handled on the main
	 * thread.
	 */
	private TagSelectHandler handler = new TagSelectHandler(this);
	
	/**
	 * Holds the activity only weakly. A message that arrives after the activity has been collected
	 * is dropped, and a pending message does not keep the activity alive.
	 */
	static class TagSelectHandler extends Handler
	{
		WeakReference<TagSelectActivity> activityRef;
		
		TagSelectHandler(TagSelectActivity act)
		{
			activityRef = new WeakReference<TagSelectActivity>(act);		
		}		
		
		@Override
		public void handleMessage(Message msg)
		{
			TagSelectActivity act = activityRef.get();
			if(act != null)
			{
				// Each parse method posts its own code: parseBrandTags 1001010, parseCheckedTags
				// 1001052, parseStyleTags 1001014, parseBodyTags 1001051.
				switch(msg.what)
				{
				case 1001052:
					act.refreshDataAdapter();
					break;
				
				case 1001015:
					act.refreshSubAdapter();
					break;
				
				case 1001051:
					act.refreshDoubleAdapter();
					break;
				case 1001014:
					act.refreshTagAdapter();
					break;
				case 1001010:
					act.refreshSingleAdapter();
					// refreshSingleAdapter has already re-attached the adapter. The extra notify
					// makes the list redraw from the shared models list.
					act.singleAdapter.notifyDataSetChanged();
					break;
				default:
					break;					
				}
			}
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Falls back to a translucent status bar when the full-screen call returns false.
		immersive = ViewHelper.enableFullscreenStatusBar(this);
		if (!immersive) {
			ViewHelper.enableTranslucentStatusBar(this);
		}

		setContentView(R.layout.tagselect_layout);

		// readIntentExtras must run first: loadScreenMetrics reads defaultData, and initViews
		// needs pageName, defaultData and the screen sizes.
		this.readIntentExtras();


		loadScreenMetrics();
		initViews();
		initExtra();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	/**
	 * pageName stays null when "name" is missing or empty, and setupByType then builds no list.
	 * tagsMap is set only when a "map" extra is present.
	 */
	private void readIntentExtras()
	{
		String name = getIntent().getStringExtra("name");
		if(!TextUtils.isEmpty(name)){
			pageName = name;
		}
		tagType = getIntent().getStringExtra("type");
		dataList = getIntent().getStringArrayListExtra("data");
		selectedTags = getIntent().getStringArrayListExtra("SL");
		checkedTags = getIntent().getStringArrayListExtra("SC");
		bodyTags=getIntent().getStringArrayListExtra("BDY");
		defaultData=getIntent().getStringArrayListExtra("BD");
		brandMap=(BrandMapModel) getIntent().getSerializableExtra("map");
		if(brandMap!=null){
			// A non-null tagsMap sends parseBrandTags down the branch that flags tags by map key
			// instead of by defaultData.
			tagsMap=brandMap.getTagsMap();
		}
	}

	private void loadScreenMetrics()
	{
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.screenHeightPx;
		density = BaseApplication.totalScreenHeight;
		baseUnit = BaseApplication.gridGap;
		marginLarge = (int) BaseApplication.fontSize;
		margin = BaseApplication.spacing;
		// The int cast truncates: a baseUnit of 100 gives 110, and 95 gives 104 (104.5 truncated).
		titleHeight = (int) (baseUnit * 1.1);
		// workingList is the same list object as defaultData, not a copy. Tags the user adds, and
		// the "00000000" removal, change the caller's "BD" list too. The flow layout was also
		// given defaultData. Without "BD" (NewAddTagActivity sends none) it stays an empty list.
		if (defaultData != null)
			workingList = defaultData;// 默认的标签（已选中的标签）
	}

	private void initViews()
	{
		pinyinParser = CharacterParser.getInstance();
		pinyinComparator = new SortLetterComparator();
		dialogText = (TextView) findViewById(R.id.dialog);
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		sideBar.setTextView(dialogText);
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title_tagselect_id);
		backButton = (ImageView) findViewById(R.id.iv_back_title_tagselect_id);
		titleText = (TextView) findViewById(R.id.tv_title_tagselect_id);
		okText = (TextView) findViewById(R.id.tv_ok_title_tagselect_id);
		contentLayout = (RelativeLayout) findViewById(R.id.rl_content_tagselect_id);
		searchLayout = (RelativeLayout) findViewById(R.id.rl_search_tagselect_id);
		searchButton = (ImageView) findViewById(R.id.iv_search_tagselect_id);
		resetButton = (ImageView) findViewById(R.id.iv_reset_search_tagselect_id);
		titleInLayout = (RelativeLayout) findViewById(R.id.rl_titlein_tagselect_in);
		titleInText = (TextView) findViewById(R.id.tv_title_in_tagselect_id);// 添加自定义标签
		cancelText = (TextView) findViewById(R.id.tv_cancle_title_tagselect_id);
		scrollView=(ScrollView) findViewById(R.id.sv_my_id);
		flowLayout = (NewXCFlowLayout) findViewById(R.id.flowlayout);
		flowLayout.setXCFlowLayoutListener(new TagFlowItemListener(this));
		flowLayout.setData(defaultData);
		searchEdit = (ClearEditText) findViewById(R.id.et_search_tagselect_id);
		searchEdit.setSingleLine();
		// Custom tags typed here are capped at 30 characters and kept to one line.
		searchEdit.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(30)});
		doubleLayout = (RelativeLayout) findViewById(R.id.rl_double_tagselect_id);
		singleList = (ListView) findViewById(R.id.lv_sigle_tagselect_id);
		// Runs after searchEdit is found, because initAddTagView reads its text.
		initAddTagView();//初始化标签内容
		leftList = (ListView) findViewById(R.id.lv_leftdouble_tagselect_id);
		rightList = (ListView) findViewById(R.id.lv_rightdouble_tagselect_id);
		titleInText.setOnClickListener(this);// 把输入框中的标签添加到上面
		applyLayoutSizes();

		setupByType();

		this.bindClickListener(backButton);
		this.bindClickListener(okText);
		singleList.setOnItemClickListener(new TagParentItemClickListener(this));
		leftList.setOnItemClickListener(new TagChildItemClickListener(this));//点击左边的listview分类标签项
		rightList.setOnItemClickListener(new TagParentSwitchListener(this));
		searchWatcher = new TagSearchWatcher(this);
		searchEdit.addTextChangedListener(searchWatcher);
		sideBar.setOnTouchingLetterChangedListener(new TagSideBarListener(this));
	}

	private void setupByType()
	{
		// Every known kind shows the single list and hides the two-column layout. Only brands
		// keeps the search bar visible. Any other name leaves the screen without a list or
		// adapter.
		if (!TextUtils.isEmpty(pageName))
		{
			if (pageName.equals("brands"))//设置品牌标签
			{
				doubleLayout.setVisibility(View.INVISIBLE);
				singleList.setVisibility(View.VISIBLE);
				titleText.setText(getResources().getString(R.string.addbrandstag_txt));
				singleAdapter = new SortedTagAdapter(this);
				// The brands branch gives the adapter a copy of the list at once. Every branch gives
				// it the shared list when the handler message arrives.
				singleAdapter.setItems(new ArrayList<TagSelectDoubleModel>(models));
				singleList.setAdapter(singleAdapter);
				fetchBrandTags();
			}
			else if(pageName.equals("style"))//设置风格标签
			{
				doubleLayout.setVisibility(View.INVISIBLE);
				singleList.setVisibility(View.VISIBLE);
				titleText.setText(getResources().getString(R.string.addstyletag_txt));
				singleAdapter = new SortedTagAdapter(this);
				singleList.setAdapter(singleAdapter);
				// Search is hidden here, so filterBySearch is reached in practice only on the
				// brands page.
				searchLayout.setVisibility(View.INVISIBLE);
				setupStyleTags();
			}
			else if(pageName.equals("scene"))//设置场景标签
			{
				doubleLayout.setVisibility(View.INVISIBLE);
				singleList.setVisibility(View.VISIBLE);
				titleText.setText(getResources().getString(R.string.addscenetag_txt));
				singleAdapter = new SortedTagAdapter(this);
				singleList.setAdapter(singleAdapter);
				searchLayout.setVisibility(View.INVISIBLE);
				setupSceneTags();
			}
			else if(pageName.equals("body"))//设置体型标签
			{
				doubleLayout.setVisibility(View.INVISIBLE);
				singleList.setVisibility(View.VISIBLE);
				titleText.setText(getResources().getString(R.string.addbodytag_txt));
				singleAdapter = new SortedTagAdapter(this);
				singleList.setAdapter(singleAdapter);
				searchLayout.setVisibility(View.INVISIBLE);
				loadBodyData();
			}
		}
	}
	
	private void loadBodyData()
	{
		this.fetchBodyTags();
	}
	
	/**
	 * Each of these loaders starts a new thread on every call.
	 */
	private void loadSceneData()
	{
		new Thread(new TagGroupLoadTask(this)).start();
	}
	
	private void fetchBodyTags()
	{
		new Thread(new TagSubLoadTask(this)).start();
	}

	/**
	 * Builds the custom-tag row in code. Its height is 0 and its text and check icon start hidden.
	 * The label is built once from the search field's text at creation, so later typing does not
	 * update it here.
	 */
	private void initAddTagView()
	{
		addTagLayout= new RelativeLayout(this);
		selectedIcon= new ImageView(this);
		addTagText= new TextView(this);
		addTagLayout.setBackgroundColor(getResources().getColor(R.color.white_ffffffff_gallery_title));
		selectedIcon.setImageResource(R.drawable.iv_selected);
		//设置标签布局
		AbsListView.LayoutParams layoutparams= new AbsListView.LayoutParams(screenWidth, 0);
		//设置标签文字布局参数
		RelativeLayout.LayoutParams addtagtextparams= ViewHelper.createRelativeLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		//设置标签打勾框布局参数
		RelativeLayout.LayoutParams colognasIconParams= ViewHelper.createRelativeLayoutParams(baseUnit, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The check icon is baseUnit wide and pinned to the right edge, and the label fills the
		// rest of the height.
		colognasIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		addTagLayout.setLayoutParams(layoutparams);
		addTagText.setLayoutParams(addtagtextparams);
		selectedIcon.setLayoutParams(colognasIconParams);
		addTagText.setBackgroundColor(getResources().getColor(R.color.white_ffffffff_gallery_title));
		addTagText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
		addTagText.setTextColor(getResources().getColor(R.color.black_ff000000));
		addTagText.setGravity(Gravity.CENTER_VERTICAL);
		addTagText.setText("添加标签："+searchEdit.getText().toString());
		addTagLayout.setOnClickListener(new TagCustomClickListener(this));
		addTagText.setVisibility(View.GONE);
		selectedIcon.setVisibility(View.GONE);
		addTagLayout.addView(addTagText);
		addTagLayout.addView(selectedIcon);
		// The cancel button's click listener is wired here, not in initViews.
		cancelText.setOnClickListener(this);
	}

	private void fetchBrandTags()
	{
		// A null type becomes an empty string. Map keys then end in a bare comma: tag "A" gives
		// the key "A,".
		if(tagType==null){
			tagType="";
		}
		fetchTags(tagType, "");
	}

	boolean loading;
	boolean loaded;

	private void fetchTags(String typeCode, String tagFlag) {//获取所有的标签
		// While loading is true, the call returns without starting a task.
		if (loading) {
			return;
		}
		TagSearchTask TagHttpTask = new TagSearchTask(this, typeCode, tagFlag);
		new Thread(TagHttpTask).start();
	}

	private void fetchStyleTags() {//获取风格标签
		TagCacheLoadTask TagHttpTask = new TagCacheLoadTask(this);
		new Thread(TagHttpTask).start();
	}

	private void setupStyleTags() {
		fetchStyleTags();
	}

	
	private void setupSceneTags() {
		this.loadSceneData();
	}

	ConcurrentHashMap<String,String> tagsMap;

	/**
	 * 解析品牌标签数据
	 * 
	 * @param content
	 */
	final synchronized void parseBrandTags(String content) {
		try {
			String selectTags = "";
			JSONObject jObjectgroup = new JSONObject(content);
			// The tags arrive as one comma-separated string under "list_str". A missing or null
			// value counts as empty.
			if (!jObjectgroup.isNull("list_str")) {
				selectTags = jObjectgroup.getString("list_str");
			}
			if (!TextUtils.isEmpty(selectTags)) {
				// Without a tag map, the list is rebuilt from scratch and each tag is checked by
				// looking it up in defaultData.
				if(tagsMap==null){
					models.clear();
					String[] tags = selectTags.split(",");
					TagSelectDoubleModel tagSelectModel = null;
					// One tag is never flagged, even when defaultData holds it. String.split drops
					// trailing empty parts, so "A," gives one part and the whole "A," becomes the
					// row name, comma included. "A,B" gives two rows that are flagged normally.
					if (tags.length > 1) {
						for (int i = 0; i < tags.length; i++) {
							tagSelectModel = new TagSelectDoubleModel();
							tagSelectModel.setName(tags[i]);
							String nameMap=tags[i]+","+tagType;
							// A tag counts as checked if defaultData holds either the plain name
							// or "name,type". For example, "A" or "A,3" matches tag A of type 3.
							if(!defaultData.contains(nameMap)&&!defaultData.contains(tags[i])){
								tagSelectModel.setFlag(false);
							}else{
								tagSelectModel.setFlag(true);
							}
							models.add(tagSelectModel);
						}
					} else {
						tagSelectModel = new TagSelectDoubleModel();
						tagSelectModel.setName(selectTags);
						tagSelectModel.setFlag(false);
						models.add(tagSelectModel);
					}
					this.assignSortLetters();
					Collections.sort(models, pinyinComparator);
					handler.sendEmptyMessage(1001010);
				}else{
					String[] tags = selectTags.split(",");
					TagSelectDoubleModel tagSelectModel = null;
					if (tags.length > 1) {
						for (int i = 0; i < tags.length; i++) {
							tagSelectModel = new TagSelectDoubleModel();
							tagSelectModel.setName(tags[i]);
							String nameMap=tags[i]+","+tagType;
							// Only the "name,type" key is looked up here; a plain name in the map
							// does not check the row.
							if(tagsMap.containsKey(nameMap)){
								tagSelectModel.setFlag(true);
							}else{
								tagSelectModel.setFlag(false);
							}
							models.add(tagSelectModel);
						}
					} else {
						tagSelectModel = new TagSelectDoubleModel();
						tagSelectModel.setName(selectTags);
						tagSelectModel.setFlag(false);
						models.add(tagSelectModel);
					}
					this.assignSortLetters();
					Collections.sort(models, pinyinComparator);
					handler.sendEmptyMessage(1001010);
				}
			} else {
				// Empty "list_str" empties the list and still posts, so the screen shows no rows.
				models.clear();
				handler.sendEmptyMessage(1001010);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void refreshTagAdapter() {
		singleAdapter.updateItems(models);
	}

	/**
	 * Same shape as parseBrandTags, but flags come from checkedTags and the rows are not sorted.
	 * Returns true only when tags were parsed; empty input and bad JSON give false.
	 */
	final boolean parseCheckedTags(String content) {
		try {
			String selectTags = "";
			JSONObject jObjectgroup = new JSONObject(content);
			if (!jObjectgroup.isNull("list_str")) {
				selectTags = jObjectgroup.getString("list_str");
			}
			if (!TextUtils.isEmpty(selectTags)) {
				models.clear();
				String[] tags = selectTags.split(",");
				TagSelectDoubleModel tagSelectModel = null;
				if (tags.length > 1) {
					for (int i = 0; i < tags.length; i++) {
						tagSelectModel = new TagSelectDoubleModel();
						tagSelectModel.setName(tags[i]);
						// When checkedTags is null, the flag is left as the model set it.
						if (checkedTags != null) {
							if (!checkedTags.contains(tags[i])) {
								tagSelectModel.setFlag(false);
							} else {
								tagSelectModel.setFlag(true);
							}
						}
						models.add(tagSelectModel);
					}
				} else {
					tagSelectModel = new TagSelectDoubleModel();
					tagSelectModel.setName(selectTags);
					tagSelectModel.setFlag(false);
					models.add(tagSelectModel);
				}
				this.assignSortLetters();
				handler.sendEmptyMessage(1001052);
				return true;
			} else {
				models.clear();
				handler.sendEmptyMessage(1001052);
				return false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Flags come from selectedTags ("SL"). The return values and the empty case match
	 * parseCheckedTags.
	 */
	final boolean parseStyleTags(String content) {
		try {
			String selectTags = "";
			JSONObject jObjectgroup = new JSONObject(content);
			if (!jObjectgroup.isNull("list_str")) {
				selectTags = jObjectgroup.getString("list_str");
			}
			// filterBySearch reads getBaseLetters(), which only assignSortLetters sets.
			if (!TextUtils.isEmpty(selectTags)) {
				models.clear();
				String[] tags = selectTags.split(",");
				TagSelectDoubleModel tagSelectModel = null;
				if (tags.length > 1) {
					for (int i = 0; i < tags.length; i++) {
						tagSelectModel = new TagSelectDoubleModel();
						tagSelectModel.setName(tags[i]);
						if (selectedTags != null) {
							if (!selectedTags.contains(tags[i])) {
								tagSelectModel.setFlag(false);
							} else {
								tagSelectModel.setFlag(true);
							}
						}
						models.add(tagSelectModel);
					}
				} else {
					tagSelectModel = new TagSelectDoubleModel();
					tagSelectModel.setName(selectTags);
					tagSelectModel.setFlag(false);
					models.add(tagSelectModel);
				}
				this.assignSortLetters();
				handler.sendEmptyMessage(1001014);
				return true;
			} else {
				models.clear();
				handler.sendEmptyMessage(1001014);
				return false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Flags come from bodyTags ("BDY"). The rows are not sorted, and the message posted is
	 * 1001051.
	 */
	final boolean parseBodyTags(String content) {
		try {
			String selectTags = "";
			JSONObject jObjectgroup = new JSONObject(content);
			if (!jObjectgroup.isNull("list_str")) {
				selectTags = jObjectgroup.getString("list_str");
			}
			if (!TextUtils.isEmpty(selectTags)) {
				models.clear();
				String[] tags = selectTags.split(",");
				TagSelectDoubleModel tagSelectModel = null;
				if (tags.length > 1) {
					for (int i = 0; i < tags.length; i++) {
						tagSelectModel = new TagSelectDoubleModel();
						tagSelectModel.setName(tags[i]);
						if (bodyTags != null) {
							if (!bodyTags.contains(tags[i])) {
								tagSelectModel.setFlag(false);
							} else {
								tagSelectModel.setFlag(true);
							}
						}
						models.add(tagSelectModel);
					}
				} else {
					tagSelectModel = new TagSelectDoubleModel();
					tagSelectModel.setName(selectTags);
					tagSelectModel.setFlag(false);
					models.add(tagSelectModel);
				}
				this.assignSortLetters();
				handler.sendEmptyMessage(1001051);
				return true;
			} else {
				models.clear();
				handler.sendEmptyMessage(1001051);
				return false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Trims each name, stores it as the base letters that filterBySearch matches on, and derives a
	 * one-letter key for the pinyin comparator.
	 */
	private void assignSortLetters()
	{
		for (int i = 0; i < models.size(); i++)
		{
			TagSelectDoubleModel merchant = models.get(i);
			String firstName = merchant.getName();
			if (!TextUtils.isEmpty(firstName)) {
				firstName = firstName.trim();
				merchant.setName(firstName);
			}
			Log.i("msghcf", firstName);
			String pinyinAll = pinyinParser.toPinyin(firstName);
			// The key is the first pinyin character, upper-cased. For example, "abc" gives "A",
			// and "3D" gives "3", which fails the A–Z test and becomes "#".
			String sortStr = pinyinAll.substring(0, 1).toUpperCase();
			Log.i("msghcf", sortStr+"sor"+pinyinAll);
			merchant.setBaseLetters(firstName);
			merchant.setName(firstName);
			if (sortStr.matches("[A-Z]"))
			{
				merchant.setSortLetters(sortStr.toUpperCase());
			}
			else
			{
				Log.i("msghcf", "err"+sortStr+"sor"+pinyinAll);
				merchant.setSortLetters("#");
			}
		}
	}

	/**
	 * The two title buttons send clicks to onClick and send touches to this activity as well.
	 */
	private void bindClickListener(View button) {
		button.setOnClickListener(this);
		button.setOnTouchListener(this);
	}

	private ArrayList<String> dataList = new ArrayList<String>();
	String pendingTag = null;
	List<String> workingList = new ArrayList<String>();

	/**
	 * Both parameters are ignored. Each call only cleans workingList and points resultData at it.
	 */
	private void saveSelection(TagSelectDoubleModel tagSelectModel, String type) {

			// List.remove(Object) drops only the first match. With three "00000000" entries and
			// two calls, one entry is left.
			workingList.remove("00000000");
			Log.i("msghcf", "datalist"+workingList);
			// The cast works because workingList is always an ArrayList, either its initial value
			// or defaultData. resultData becomes the same list object, not a copy.
			resultData=(ArrayList<String>) workingList;
		}

	/**
	 * Matches are case-sensitive prefix checks on the trimmed name or on its pinyin. "A" matches
	 * "ABC" but not "abc".
	 */
	void filterBySearch(String search)
	{
		List<TagSelectDoubleModel> filterDateList = new ArrayList<TagSelectDoubleModel>();
		if (!TextUtils.isEmpty(search))
		{

			filterDateList.clear();
			for (TagSelectDoubleModel sortModel : models)
			{
				 Log.i("msghcf", "name"+sortModel.getBaseLetters());
				String name = sortModel.getBaseLetters();
			
				if (name.startsWith(search.toString())
						|| pinyinParser.toPinyin(name)
								.startsWith(search.toString()))
				{
					filterDateList.add(sortModel);
				}
			}
		}
		else
		{
			// Here the filtered list is models itself, so the sort below reorders the shared list
			// in place.
			filterDateList = models;
		}
		
		Collections.sort(filterDateList, pinyinComparator);
		singleAdapter.updateItems(filterDateList);
	}

	@Override
	public void onClick(View v)
	{
		// Back and cancel finish without setting a result. Only OK sends data back.
		switch (v.getId())
		{
			case R.id.iv_back_title_tagselect_id:
				this.closeActivity();
				break;
			case R.id.tv_cancle_title_tagselect_id:
				// 点击取消关闭当前页面
				this.closeActivity();
				break;
			case R.id.tv_ok_title_tagselect_id:
				this.submitSelection();
				break;
			case R.id.tv_title_in_tagselect_id:
				// The typed text is added as it is, with no check for empty text or duplicates.
				// Tapping twice adds the same tag twice.
				flowLayout.addItem(searchEdit.getText().toString());
				workingList.add(searchEdit.getText().toString());
				Log.i("msghcf", "datalist"+workingList.toString());
				// Clearing the field also fires the search watcher with empty text.
				searchEdit.setText("");
				break;
			default:
				break;
		}
	}
	/**
	 * 收到主线程消息后，刷新列表显示数据
	 */
	private void refreshDataAdapter() {
		// Does the same as refreshTagAdapter and refreshDoubleAdapter: it gives the adapter the
		// shared models list.
		singleAdapter.updateItems(models);
	}

	private void refreshSubAdapter() {
		// Loads all rows into the two-column adapter, then shows the sub-rows of the row at
		// selectedIndex in the single list, if that row has any.
		doubleAdapter.setItems(models);
		if(selectedIndex!=-1){
			int index=selectedIndex;
		}
		List<TagSelectDoubleModel> subModels=models.get(selectedIndex).getSigleModels();
		if(subModels!=null){
			singleAdapter.setItems(subModels);
		}
	}
	/**
	 * 收到主线程消息后，刷新列表显示数据
	 * 
	 */
	private void refreshDoubleAdapter() {
		singleAdapter.updateItems(models);
	}
	
	private void refreshSingleAdapter(){
		// Hands over the shared list rather than a copy, then re-attaches the adapter so the list
		// rebuilds from its new contents.
		singleAdapter.setItems(models);
		singleList.setAdapter(singleAdapter);
	}
	
	private void initExtra()
	{
		
	}
	
	private void applyLayoutSizes()
	{
		// All sizes come from the application-wide metrics read in loadScreenMetrics, so this must
		// run after that method.
		ViewHelper.setRelativeLayoutSize(titleLayout, this.screenWidth, this.titleHeight);
		ViewHelper.setRelativeLayoutSize(scrollView, screenWidth, baseUnit*3);
		//设置搜索布局控件
		ViewHelper.setRelativeLayoutSize(titleInLayout, screenWidth, this.titleHeight/2);
		ViewHelper.setRelativeSizeAndMargins(backButton, baseUnit, baseUnit, margin, 10000);
		ViewHelper.setRelativeMargins(titleInText, this.margin, 10000, this.margin, 10000);
		ViewHelper.setRelativeMargins(cancelText, this.margin*2, 10000, 10000, 10000);
		ViewHelper.setRelativeMargins(searchEdit, margin, 10000, 0, 10000);
		ViewHelper.setRelativeMargins(titleInLayout, margin, 10000, margin, 10000);
		
		// The multiplication happens before integer division: a baseUnit of 100 gives 2200/13 =
		// 169. The padding is a quarter of baseUnit, 25 in that case.
		ViewHelper.setRelativeLayoutSize(backButton, baseUnit, baseUnit*22/13);
		backButton.setPadding(baseUnit / 4, baseUnit / 4, baseUnit / 4, baseUnit / 4);
		
		ViewHelper.setRelativeMargins(okText, 10000, 10000, this.margin, 10000);		
		
		ViewHelper.setRelativeSizeAndMargins(contentLayout, 0, 0, 10000, 0);
		
		int searchHeight = this.baseUnit;
		// The lists keep one margin on each side. A width of 1080 with a margin of 30 gives 1020,
		// split into two columns of 510 for the left and right lists.
		int marginedWidth = this.screenWidth - this.margin*2;
		ViewHelper.setRelativeLayoutSize(searchLayout, marginedWidth, searchHeight);
		ViewHelper.setRelativeLayoutSize(searchButton, searchHeight, searchHeight);
		ViewHelper.setRelativeLayoutSize(resetButton, searchHeight, searchHeight);
		ViewHelper.setRelativeLayoutSize(searchEdit, screenWidth, searchHeight);
		
		ViewHelper.setRelativeLayoutSize(doubleLayout, marginedWidth, -1);
		ViewHelper.setRelativeLayoutSize(singleList, marginedWidth, -1);
		int halfWidth = marginedWidth / 2;
		ViewHelper.setRelativeLayoutSize(leftList, halfWidth, -1);
		ViewHelper.setRelativeLayoutSize(rightList, halfWidth, -1);
		
		searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetY);
		ViewHelper.setTextSizeValue(titleInText, BaseApplication.ratioX);
		ViewHelper.setTextSizeValue(okText, BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(searchEdit, BaseApplication.offsetX);
	}

	/**
	 * Builds the result on the intent that started this activity, so the caller's own extras come
	 * back too, with "data" replaced.
	 */
	private void submitSelection()
	{
		// Only brands saves every row. The other kinds save checked rows only. Since saveSelection
		// ignores the row, the loop only decides how many placeholders are removed. The save after
		// the loop makes the result the working list even when no row was saved.
		for (int i = 0; i < models.size(); i++) {
			TagSelectDoubleModel tagSelectModel = models.get(i);
			if (tagSelectModel != null) {
				if (this.pageName.equals("brands")) {
					this.saveSelection(tagSelectModel, tagType);
				} else if (this.pageName.equals("style")) {
					if (tagSelectModel.isFlag()) {
						this.saveSelection(tagSelectModel, null);
					}

				} else if (this.pageName.equals("scene")) {
					if (tagSelectModel.isFlag()) {
						this.saveSelection(tagSelectModel, null);
					}
				} else if (this.pageName.equals("body")) {
					if (tagSelectModel.isFlag()) {
						this.saveSelection(tagSelectModel, null);
					}
				}

			}

		}
		// resultData points at workingList from here on, holding the default tags plus any custom
		// ones added.
		this.saveSelection(null, null);
		Intent intent=getIntent();
		if(resultData.size()>=0)
		intent.putStringArrayListExtra("data", resultData);
		BrandMapModel mapModel= new BrandMapModel();
		// A new map model is always returned, and it carries tagsMap even when no map was received
		// and tagsMap is null.
		mapModel.setTagsMap(tagsMap);
		Bundle extra = new Bundle();
		extra.putSerializable("map", mapModel);
		intent.putExtras(extra);
		intent.putExtra("reflag", pageName);
		// The caller gets result code 200 plus "reflag" naming the kind, so it can tell which page
		// answered.
		setResult(200, intent);		
		this.closeActivity(); // this closes the current activity.
	}

	private void closeActivity()
	{
		// When setResult was not called first, as with back and cancel, the caller receives a
		// cancelled result.
		finish();
	}
}
