/*
 * Shows a paged comment list for the item given in the intent's "id" extra, with a footer row that
 * starts a load when tapped. onCreate reads the extras, computes sizes from BaseApplication's
 * shared metrics and builds the views. Layout ends by calling loadComments, so the first load
 * starts at creation. Loading runs on a new thread through CommentPageLoader2, and DetailHandler's
 * messages on the main thread refresh the adapter from comments or reset the footer text. Writing
 * a comment opens CmmtEditActivity; a 200 result clears the cached pages and the list and reloads
 * them, and Back then returns 200 to the caller.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.CmmtAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.CmmtModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoginDialog;
import com.pelneria.yida.widgets.ZhugeTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CmmtDetailActivity extends BaseActivity implements View.OnClickListener {
	List<CmmtModel>			comments	= new ArrayList<CmmtModel>();

	/**
	 * Holds pages of comments keyed by an int. It is cleared together with comments before the
	 * reload that follows a posted comment.
	 */
	SparseArray<List<CmmtModel>> pageCache = new SparseArray<List<CmmtModel>>();

	private int titleHeight;
	private int bottomHeight;
	private int titleTextWidth;
	private int screenWidth;
	private int screenHeight;
	private int baseSize;
	private int margin;
	private int contentWidth;
	private int listHeight;

	/**
	 * Set only when a posted comment triggers a reload; finishWithResult checks it before
	 * returning 200.
	 */
	private boolean dataChanged;

	private RelativeLayout titleLayout;
	private ListView listView;


	private ImageView backButton;


	private TextView titleView;


	private ImageView shareButton;

	private LinearLayout bottomLayout;


	private ImageView submitIcon;

	private TextView submitText;

	String targetId;

	private String title;

	private String flag;



	private CmmtAdapter adapter;

	boolean loaded;

	/**
	 * The handler holds the activity only through a weak reference, so a pending message cannot
	 * keep a finished activity in memory.
	 */
	DetailHandler handler = new DetailHandler(this);

    static class DetailHandler extends Handler{
        WeakReference<CmmtDetailActivity> activityRef;

        DetailHandler(final CmmtDetailActivity activity){
            activityRef = new WeakReference<CmmtDetailActivity>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            final CmmtDetailActivity activity = activityRef.get();
            // Messages that arrive after the activity has been collected or while it is finishing
            // are dropped, so views are not touched during teardown.
            if(activity != null && !activity.isFinishing()){
                switch(msg.what){
                    // 1001039 pushes the comments list into the adapter; 1001002 restores the
                    // footer's tap-to-load text.
                    case 1001039:{
                        activity.updateAdapter();
                    }
                    break;
                    case 1001002: {
                        activity.showLoadHint();
                    }
                    break;
                }
            }
        }
    }

    private void updateAdapter(){
        if(comments != null){
            adapter.setCmmtList(comments);
        }
    }

	private void showLoadHint(){
		if (footerView != null){
			footerView.setText("点击加载");
		}
	}

	private void applyTextSize(TextView view) {
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
	}

	private void readIntentExtras() {
		title = getIntent().getStringExtra("title");
		flag = getIntent().getStringExtra("flag");
		targetId = getIntent().getStringExtra("id");
	}

	/**
	 * Example: width 1080, height 1920, gridGap 120, spacing 20 and listGap 140 give
	 * titleTextWidth 1080 - 240 - 80 = 760, contentWidth 1040 and listHeight 1920 - 120 - 20 - 140
	 * = 1640.
	 */
	private void initSizes() {
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.screenHeightPx;
		baseSize = BaseApplication.gridGap;
		margin = BaseApplication.spacing;

		titleHeight = baseSize;
		bottomHeight = BaseApplication.listGap;
		// The title text gets the width left after two square buttons of titleHeight and four
		// margins.
		titleTextWidth = screenWidth - titleHeight * 2 - margin * 4;
		contentWidth = screenWidth - margin * 2;
		// The list fills the height that remains below the title bar and its top margin and above
		// the bottom bar.
		listHeight = screenHeight - baseSize - margin - bottomHeight;
	}


	/**
	 * Stays null until initViews creates it; showLoadHint checks for that case.
	 */
	private TextView footerView;
		
	private void initViews() {
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title_cmmt_id);
		backButton = (ImageView) findViewById(R.id.iv_back_cmmt_id);
		titleView = (TextView) findViewById(R.id.tv_title_cmmt_id);
		shareButton = (ImageView) findViewById(R.id.iv_share_cmmt_id);

		listView = (ListView) findViewById(R.id.lv_cmmt_id);
		footerView = new TextView(this);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(contentWidth, baseSize);
		footerView.setLayoutParams(params);
		footerView.setText("点击加载");
		footerView.setGravity(Gravity.CENTER);
		// The footer is added before setAdapter; on older platform versions addFooterView must
		// come before setAdapter.
		listView.addFooterView(footerView);
		adapter = new CmmtAdapter(this);
		listView.setAdapter(adapter);

		bottomLayout = (LinearLayout) findViewById(R.id.ll_btm_cmmt_id);
		submitIcon = (ImageView) findViewById(R.id.iv_submit_cmmt_id);
		submitText = (TextView) findViewById(R.id.tv_submit_cmmt_id);

		layoutViews();
		backButton.setOnClickListener(this);
		bottomLayout.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		footerView.setOnClickListener(new CommentDetailClick(this));
	}

	private void layoutViews() {
		ViewHelper.setLinearLayoutSize(titleLayout, screenWidth, titleHeight);
		ViewHelper.setRelativeLayoutSize(backButton, baseSize, baseSize);
		backButton.setPadding(baseSize / 5, baseSize / 5, baseSize / 5, baseSize / 5);
		ViewHelper.setRelativeSizeAndMargins(backButton, titleHeight, titleHeight, margin,
				10000);
		ViewHelper.setRelativeLayoutSize(shareButton, titleHeight, titleHeight);
		shareButton.setPadding(baseSize / 5, baseSize / 5, baseSize / 5, baseSize / 5);
		ViewHelper.setRelativeMargins(shareButton, 10000,
				10000, margin, 10000);
		ViewHelper.setRelativeLayoutSize(titleView, titleTextWidth, titleHeight);
		
		ViewHelper.setLinearSizeAndMargins(listView, contentWidth, listHeight,
				10000, margin);
		// The submit icon is a square 55% of the bottom bar's height; for example, 140 gives 77
		// px.
		int w = (int) (bottomHeight * 0.55f);
		ViewHelper.setLinearLayoutSize(bottomLayout, screenWidth, bottomHeight);
		ViewHelper.setLinearLayoutSize(submitIcon, w, w);

		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetY);
		applyTextSize(submitText);

		titleView.setText(title);
		// Starts the first page load, so every creation of the activity begins a fetch.
		loadComments();
	}

	final void loadComments() {
		// Does nothing once loaded is true. Otherwise each call shows the waiting text in the
		// footer and starts a new loader thread.
		if (!loaded) {
			footerView.setText("请稍等数据正在加载中...");
			new Thread(new CommentPageLoader2(this)).start();
		}
	}

    private void finishWithResult(){
        if (dataChanged) {
            // Result 200 with the original intent is set only if a comment was posted; otherwise
            // finish runs with no result set.
            setResult(200, getIntent());
        }
        closePage();
    }

	private void openEditor() {
		Intent i = new Intent(CmmtDetailActivity.this, CmmtEditActivity.class);
		i.putExtra("title", "写评论");
		i.putExtra("flag", "HomeFragment");
		i.putExtra("id", targetId);

		// Request code 106 is the one onActivityResult matches to reload after a new comment.
		startActivityForResult(i, 106);
	}


	private void closePage() {
		finish();
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 106: {	// 评论
				if (200 == resultCode) {
					// The page cache and the list are both emptied before the reload, so the
					// reload starts from empty state.
					if (!loaded) {
						pageCache.clear();
						comments.clear();
						dataChanged = true;
						loadComments();
					}
				}
			}
			break;
		}
	}


	@Override
	public void onClick(final View v) {
		ZhugeTracker zgTracker;
		LoginDialog loginDialog;
		switch (v.getId()) {
			case R.id.iv_back_cmmt_id:{
		        finishWithResult();
			}
			break;
			case R.id.iv_share_cmmt_id:{
				// When getVisitor returns "yes" the login dialog is shown instead of the editor;
				// any other value opens CmmtEditActivity.
				if (configHelper.getVisitor().equals("yes")) {

					zgTracker = new ZhugeTracker();
					zgTracker.setContext(getApplicationContext());
					zgTracker.trackRegisterStart("评论");
					loginDialog = new LoginDialog(this, "shopping");
					loginDialog.showDialog();
				} else {

					openEditor();
				}
			}
			break;
			case R.id.ll_btm_cmmt_id:{

				if (configHelper.getVisitor().equals("yes")) {
					zgTracker = new ZhugeTracker();
					zgTracker.setContext(getApplicationContext());
					zgTracker.trackRegisterStart("评论");
					loginDialog = new LoginDialog(this, "shopping");
					// Unlike the share branch, this branch calls initWindow before showDialog.
					loginDialog.initWindow();
					loginDialog.showDialog();
				} else {
					openEditor();
				}
			}
			break;
	    }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Extras and sizes must be set before initViews, because layoutViews uses the sizes and
		// the title.
		readIntentExtras();
		initSizes();
		setContentView(R.layout.cmmt_layout);
		initViews();
	}
}
