/*
 * Shows a list of tag types and passes the chosen one to a tag picker, whose success result is
 * handed back to this screen's caller. onCreate copies sizes from the application, sets the status
 * bar mode and layout, reads the brand ids and map from the launching intent, then binds views and
 * starts a load task on a new thread. parseTagList turns a JSON response into models and posts
 * them through the handler, so the list and adapter are only changed on the thread that built the
 * activity. openTagSelect forwards the brand ids and map, and onActivityResult relays a result
 * code of 200.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.SearchLibraryAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.BrandMapModel;
import com.pelneria.yida.models.SearchLibrayModel;
import com.pelneria.yida.util.ViewHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TagTypeActivity extends BaseActivity implements View.OnClickListener {

	/*
	 * 可用参数
	 */
	private int screenWidth;
	private int screenHeight;
	private int dpUnit;
	private int baseUnit;
	private int fontSize;
	private int padding;

	private RelativeLayout titleLayout;
	private ImageView backButton;
	private TextView titleView;

	private ListView tagListView;
	private SearchLibraryAdapter tagAdapter;

	private String intentFlag;
	private boolean immersive;

	private BrandMapModel brandMap;
	private ArrayList<String> brandIds;

	/**
	 * Backing list for the adapter; handleMessage clears and refills it in place, so the same list
	 * object stays in use.
	 */
	List<SearchLibrayModel> searchLibrary = new ArrayList<SearchLibrayModel>();

	/**
	 * Created along with the activity, so the no-argument Handler binds to the looper of the
	 * thread that constructs it, and handleMessage and refreshTagList run on that thread.
	 */
	private TagTypeHandler handler = new TagTypeHandler(this);

	private void refreshTagList() {
		tagAdapter.updateItems(searchLibrary, null);
	}

	private void loadTags() {
		// Each call starts another plain thread; its results reach the screen later through the
		// handler.
		new Thread(new TagTypeLoadTask(this)).start();
	}

	/**
	 * 带有回传
	 */
	final void openTagSelect(String tagType) {
		// Request code 103 is matched in onActivityResult, where a result of 200 is passed on to
		// this activity's caller.
		Intent intent = new Intent(TagTypeActivity.this, TagSelectActivity.class);
		intent.putExtra("name", "brands");
		intent.putExtra("type", tagType);
		// Never null here, because readIntentExtras replaces a missing list with an empty one.
		intent.putStringArrayListExtra("BD", this.brandIds);
		Bundle bundle = new Bundle();
		bundle.putSerializable("map", brandMap);
		intent.putExtras(bundle);
		startActivityForResult(intent, 103);
	}

	/**
	 * A missing or null list_str leaves listString empty, and then nothing is posted, so the list
	 * keeps its previous contents; a JSONException is printed and also posts nothing.
	 */
	final void parseTagList(String response) {
		try {
			JSONObject jsonResult = new JSONObject(response);

			String listString = "";
			if (!jsonResult.isNull("list_str")) {
				listString = jsonResult.getString("list_str");
			}
			if (!TextUtils.isEmpty(listString)) {
				List<SearchLibrayModel> tags = new ArrayList<SearchLibrayModel>();
				// split drops trailing empty strings: "a,,b" gives three names including an empty
				// one, "a,b," gives two, and "," gives an empty array, which the else branch turns
				// into a single tag named ",".
				String[] tagList = listString.split(",");
				if (tagList.length > 0) {
					for (int i = 0; i < tagList.length; i++) {
						SearchLibrayModel tagModel = new SearchLibrayModel();
						tagModel.setName(tagList[i]);
						tags.add(tagModel);
					}
				} else {
					SearchLibrayModel tagModel = new SearchLibrayModel();
					tagModel.setName(listString);
					tags.add(tagModel);
				}
				// what 1001010 is the only code handleMessage acts on.
				handler.obtainMessage(1001010, tags).sendToTarget();
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
	}

	private void readIntentExtras() {
		Bundle bundleData = getIntent().getExtras();
		intentFlag = getIntent().getStringExtra("intent_flag");
		brandIds = getIntent().getStringArrayListExtra("BD");
		// getExtras is dereferenced directly, so the launching intent must carry extras; the map
		// entry is cast to BrandMapModel without a check.
		brandMap = (BrandMapModel) bundleData.get("map");
		if (brandIds == null) {
			brandIds = new ArrayList<String>();
		}
	}

	/**
	 * Must run before bindViews, because applyLayout reads these copied values.
	 */
	private void initDimensions() {
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.screenHeightPx;

		dpUnit = BaseApplication.totalScreenHeight;
		baseUnit = BaseApplication.gridGap;

		fontSize = (int) (BaseApplication.fontSize);
		padding = BaseApplication.spacing;
	}

	private void bindViews() {
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title_tagtype_id);
		backButton = (ImageView) findViewById(R.id.iv_back_title_tagtype_id);
		titleView = (TextView) findViewById(R.id.tv_title_tagtype_id);

		tagListView = (ListView) findViewById(R.id.lv_tagtype_id);
		// The adapter is attached before loadTags starts the thread, so a posted result always
		// finds tagAdapter set.
		tagAdapter = new SearchLibraryAdapter(TagTypeActivity.this, true);
		tagListView.setAdapter(tagAdapter);
		applyLayout();

		tagListView.setOnItemClickListener(new TagTypeItemClickListener(this));

		loadTags();

		backButton.setOnClickListener(this);
	}

	private void applyLayout() {
		ViewHelper.setRelativeLayoutSize(this.titleLayout, screenWidth, baseUnit);
		ViewHelper.setRelativeSizeAndMargins(this.backButton, baseUnit, baseUnit, padding, 10000);
		// Integer math multiplies first: a baseUnit of 130 gives 130 * 22 / 13 = 220.
		ViewHelper.setRelativeLayoutSize(this.backButton, baseUnit, baseUnit * 22 / 13);
		// A quarter of baseUnit on each side, e.g. 130 / 4 = 32 pixels after integer division.
		this.backButton.setPadding(baseUnit / 4, baseUnit / 4, baseUnit / 4, baseUnit / 4);
		// Screen width minus padding on both sides, e.g. 1080 - 2 * 30 = 1020.
		ViewHelper.setRelativeSizeAndMargins(tagListView, screenWidth - padding * 2, 0, padding, padding);

		ViewHelper.setTextSizeValue(this.titleView, BaseApplication.offsetY);
	}

	private void setupData() {
	}

	private void goBack() {
		TagTypeActivity.this.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both request codes behave alike: only result 200 passes its data on and closes this
		// screen; any other result leaves it open.
		if (requestCode == 103) {
			if (resultCode == 200) {
				setResult(resultCode, data);
				finish();
			}
		} else if (requestCode == 107) {
			if (resultCode == 200) {
				setResult(resultCode, data);
				finish();
			}
		}
	}

	@Override
	public void onClick(View viewer) {
		switch (viewer.getId()) {
		case R.id.iv_back_title_tagtype_id:
			goBack();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initDimensions();

		immersive = ViewHelper.enableFullscreenStatusBar(TagTypeActivity.this);
		if (!immersive) {
			ViewHelper.enableTranslucentStatusBar(TagTypeActivity.this);
		}

		setContentView(R.layout.tagtype_layout);

		readIntentExtras();

		bindViews();

		setupData();
	}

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

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Holds the activity weakly so a queued message does not keep a finished activity alive;
	 * messages arriving after it is collected are dropped.
	 */
	static class TagTypeHandler extends Handler {
		WeakReference<TagTypeActivity> activityRef;

		TagTypeHandler(TagTypeActivity activity) {
			this.activityRef = new WeakReference<TagTypeActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			TagTypeActivity activity = activityRef.get();
			if (activity != null) {
				switch (msg.what) {
				case 1001010:
					// A null payload skips the copy but still refreshes the adapter with the
					// current list.
					if (msg.obj != null) {
						activity.searchLibrary.clear();
						// The unchecked cast relies on this code carrying a List of
						// SearchLibrayModel, as parseTagList posts.
						activity.searchLibrary.addAll((List<SearchLibrayModel>) msg.obj);
					}
					activity.refreshTagList();
					break;
				}
			}
		}
	}
}
