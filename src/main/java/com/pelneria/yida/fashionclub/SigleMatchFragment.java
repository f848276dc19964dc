/*
 * Hosts a single-board editor: it sizes the title bar, board, logo and tool rows from screen
 * metrics, sends button taps to SigleMatchFrameLayout, adds items returned by the material picker
 * and camera, and keeps the board's JSON in the local database so onResume can restore an empty
 * board. Publishing runs as a chain across threads: prepareNextUpload picks the head of
 * pendingModels, uploadSingleImage hands it to the storage client with ImageUploadCallback,
 * ParseSingleTask removes it and either repeats or moves on to uploadFileImage, and
 * FileUploadCallback starts PollyUploader. Worker threads report back only through MessageHandler.
 */
package com.pelneria.yida.fashionclub;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.pelneria.myrecyclerview.LinearLayoutManager;
import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.database.JsonDataDao;
import com.pelneria.yida.models.JsonDataModel;
import com.pelneria.yida.models.UserPhotoModel;
import com.pelneria.yida.myactivitys.CameraActivity;
import com.pelneria.yida.myactivitys.MaterialActivity;
import com.pelneria.yida.util.MsgUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoadingDialog2;
import com.pelneria.yida.widgets.PublishDialog2;
import com.galmera.siglematchcontrolview.AddModel;
import com.galmera.siglematchcontrolview.PollyFileModel;
import com.galmera.siglematchcontrolview.SigleMatchFrameLayout;
import com.galmera.siglematchcontrolview.SigleMatchFrameLayoutListener;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SigleMatchFragment extends BaseFragment implements
		View.OnClickListener, SigleMatchFrameLayoutListener {
	private View coverView;
	private RelativeLayout addMenuLayout;// 发布新图标组合
	/**
	 * Written by CutSaveTask on a worker thread and read later by uploadFileImage on the handler's
	 * thread.
	 */
	UserPhotoModel userPhoto;
	/**
	 * Upload queue with the item in progress at index 0: prepareNextUpload only reads it, and
	 * ParseSingleTask removes it once its reply has been parsed.
	 */
	List<AddModel> pendingModels;
	/**
	 * The item being uploaded. prepareNextUpload sets it, and uploadSingleImage and
	 * ParseSingleTask read it.
	 */
	AddModel currentModel;
	private ImageView addMenuIcon;// 发布新图标
	private TextView addMenuText;
	private int unitSize;// 单位尺寸

	private LinearLayout addMenuContainer;
	private int screenHeight;
	private int screenWidth;
	private RelativeLayout editBoardLayout;// 编辑版面
	private LoadingDialog2 loadingDialog;

	/**
	 * Makes the fragment both the click and the touch listener; coverView gets only a click
	 * listener.
	 */
	private void setClickListeners(View view) {
		view.setOnClickListener(this);
		view.setOnTouchListener(this);
	}

	// Joins the list items with commas
	private String joinList(List<String> list) {
		String result = "";
		Log.i("msg", "list" + list.size());
		if (list != null && list.size() > 0) {
			for (int index = 0; index < list.size(); index++) {
				if (index == 0) {
					result = list.get(index) + ",";
				} else {
					result += list.get(index) + ",";
				}
			}
			// Cuts off the trailing comma: ["a","b"] builds "a,b,", lastIndexOf gives 3, and "a,b"
			// is returned. An empty list returns "", while a list whose only item is empty keeps
			// "," because that comma sits at index 0.
			if (result.endsWith(",")) {
				int lastComma = result.lastIndexOf(",");
				if (lastComma > 0) {
					return result.substring(0, lastComma);
				}
			}
			return result;
		}
		return result;
	}

	@Override
	public void isShowBtmBtn(boolean isShow, String url, PointF pointPoload,
			String label, float viewRotation, float imgRotation, float viewScale,
			float imgScale, String tags) {
		// True raises the cover and the item tool bar and hides the bottom row; false reverses
		// this. The isShown checks turn repeated calls with the same flag into no-ops, and isShown
		// is false whenever an ancestor is hidden too.
		if (isShow) {
			if (!coverView.isShown()) {
				coverView.setVisibility(View.VISIBLE);
				bottomBarLayout.setVisibility(View.VISIBLE);
				bottomLayout.setVisibility(View.INVISIBLE);
			}
		} else {
			if (coverView.isShown()) {
				coverView.setVisibility(View.INVISIBLE);
				bottomBarLayout.setVisibility(View.INVISIBLE);
				bottomLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * A negative width or height leaves that dimension unchanged, so MATCH_PARENT (-1) and
	 * WRAP_CONTENT (-2) cannot be set through this helper. The cast requires the view to sit in a
	 * RelativeLayout.
	 */
	private void setRelativeSize(View view, int width, int height) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view
				.getLayoutParams();
		if (width >= 0)
			layoutParams.width = width;
		if (height >= 0)
			layoutParams.height = height;
		view.setLayoutParams(layoutParams);
	}

	/**
	 * Same rule as setRelativeSize, but for a view inside a LinearLayout.
	 */
	private void setLinearSize(View view, int width, int height) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view
				.getLayoutParams();
		if (width >= 0)
			layoutParams.width = width;
		if (height >= 0)
			layoutParams.height = height;
		view.setLayoutParams(layoutParams);
	}

	// 10000 leaves the margin unchanged
	private void setRelativeMargins(View view, int left, int top, int right,
			int bottom) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view
				.getLayoutParams();
		if (top != 10000)
			layoutParams.topMargin = top;
		if (left != 10000)
			layoutParams.leftMargin = left;
		if (right != 10000)
			layoutParams.rightMargin = right;
		if (bottom != 10000)
			layoutParams.bottomMargin = bottom;
		view.setLayoutParams(layoutParams);
	}

	/**
	 * adjustViewBounds lets the max limits apply; zero or negative skips a limit, which is how
	 * layoutViews leaves the logo width free with -1.
	 */
	private void setImageMaxSize(ImageView imageView, int width, int height) {
		imageView.setAdjustViewBounds(true);
		if (height > 0)
			imageView.setMaxHeight(height);
		if (width > 0)
			imageView.setMaxWidth(width);
	}

	private void showToast(String message) {
		MsgUtils.showToastMessage(message, getActivity(), 3);
	}

	/**
	 * Null before onViewCreated; SaveMoreJsonTask, loadLocalJson, onResume and onDetach check it
	 * for null.
	 */
	SigleMatchFrameLayout matchFrameLayout;
	/**
	 * Built during construction, so the no-argument Handler binds to the Looper of the thread that
	 * creates the fragment. Worker tasks post here so that UI work runs on that thread.
	 */
	MessageHandler messageHandler = new MessageHandler(this);

	/**
	 * Static and holding only a weak reference, so queued messages do not keep the fragment
	 * reachable.
	 */
	static class MessageHandler extends Handler {
		WeakReference<SigleMatchFragment> fragmentRef;

		MessageHandler(SigleMatchFragment fragment) {
			this.fragmentRef = new WeakReference<SigleMatchFragment>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			SigleMatchFragment fragment = fragmentRef.get();
			// Messages that arrive after the fragment is collected, detached or without an
			// activity are dropped instead of touching its views.
			if (fragment == null || fragment.isDetached() || fragment.getActivity() == null) {
				return;
			}
			switch (msg.what) {
			// From CutSaveTask: 1001005 reports tag 0 to the listener after userPhoto is filled,
			// and 1001006 reports -100.
			case 1001005:
				fragment.sendMenuEvent(0);
				break;
			case 1001006:// 数据为空
				fragment.sendMenuEvent(-100);
				break;
			case 1001016:// 发布失败
				// msg.arg1 is spliced into the toast text before the loading dialog closes.
				fragment.showToast("\u4f60\u8fd8\u6709" + msg.arg1 + "\u5f20\u56fe\u7247\u672a\u4f20\u9012\u6210\u529f,\u9700\u8981\u7ee7\u7eed\u53d1\u5e03\u624d\u80fd\u53d1\u5e03\u6210\u529f");
				fragment.dismissLoading();
				break;
			case 1001017:// 发布成功
				fragment.dismissLoading();
				if (fragment.tagDialog != null) {
					fragment.tagDialog.showFinishContent();
				}
				break;
			case 1001018:
				// msg.obj must be the JSON string that addPollyFromJson parses.
				fragment.addPollyFromJson((String) msg.obj);
				break;
			case 1001019:
				// 1001019 and 1001020 come from ParseSingleTask: the first uploads the next queued
				// item, and the second moves on to the cut photo.
				fragment.uploadSingleImage();
				break;
			case 1001020:
				fragment.uploadFileImage();
				break;
			case 1001021:
				// Posted by sendErrorMessage, with the text in msg.obj.
				fragment.showToast((String) msg.obj);
				fragment.dismissLoading();
				break;
			case 90009000:
				fragment.dismissLoading();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Parses the JSON with fastjson into a PollyFileModel and passes its list to the board along
	 * with the screen size; a null parse result adds nothing.
	 */
	private void addPollyFromJson(String polyJson) {
		PollyFileModel polyFile = JSON.parseObject(polyJson,
				PollyFileModel.class);
		Log.i("msg", "aom=" + polyFile);
		if (polyFile != null) {
			List moreList = polyFile.getList();
			Log.i("msg", "aom=" + moreList.toString());
			matchFrameLayout.AddMoreMultiTouchView(moreList, screenWidth,
					screenHeight);
		}
	}

	private void initSizes() {
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.screenHeightPx;
		unitSize = BaseApplication.gridGap;
		// With screenHeight 1920, screenWidth 1080 and unitSize 150: boardGap is 60, boardHeight
		// is 1920-300-120 = 1500, sideItemWidth is 180 and logoWidth is (int)(1080/13.5) = 80.
		int boardGap = unitSize * 2 / 5;
		boardHeight = screenHeight - unitSize * 2 - boardGap * 2;
		sideItemWidth = screenWidth / 6;
		logoWidth = (int) (screenWidth / 13.5);
	}

	/**
	 * Callable from any thread: the text travels in msg.obj to case 1001021, which shows it and
	 * closes the loading dialog. Message.obtain reuses a pooled message.
	 */
	final void sendErrorMessage(String message) {
		Message msg = Message.obtain();
		msg.obj = message;
		msg.what = 1001021;
		messageHandler.sendMessage(msg);
	}

	private RelativeLayout logoLayout;

	/**
	 * Needs every view found in onViewCreated and the sizes set by initSizes.
	 */
	private void layoutViews() {
		int virticalMargin = BaseApplication.spacing;
		setRelativeSize(titleLayout, screenWidth, unitSize);
		setRelativeSize(bottomLayout, screenWidth, unitSize);
		setRelativeSize(logoLayout, screenWidth, boardHeight);

		// A boardHeight of 1500 gives a logo 450 tall; with unitSize 150, unitSize*57/75 is 114
		// and each padding is 30.
		int logoHeight = (int) (boardHeight * 0.3);
		setRelativeSize(logoImage, screenWidth, logoHeight);
		setImageMaxSize(logoImage, -1, logoHeight);
		ViewHelper.setRelativeLayoutSize(menuImage, unitSize, unitSize * 57
				/ 75);
		menuImage.setPadding(unitSize / 5, unitSize / 5, unitSize / 5, unitSize
				/ 5);
		setRelativeSize(saveImage, unitSize, unitSize);

		// 设置发布新菜单各尺寸
		int tapWidth = unitSize * 3;
		int tapHeight = unitSize;
		// The inner row is the tab height minus two toolbarHeight, and the icon is two thirds as
		// wide as it is tall, so tapInnHeight 120 gives an icon 80 wide.
		int tapInnHeight = tapHeight - BaseApplication.toolbarHeight * 2;
		int innerTextSize = (int) BaseApplication.offsetX;
		setRelativeSize(addMenuLayout, tapWidth, tapHeight);
		setRelativeSize(addMenuContainer, -1, tapInnHeight);
		setLinearSize(addMenuIcon, tapInnHeight * 2 / 3, tapInnHeight);

		// Passing 10000 keeps the other margins, so only the outer edge margin changes.
		setRelativeMargins(menuImage, virticalMargin, 10000, 10000, 10000);
		setRelativeMargins(saveImage, 10000, 10000, virticalMargin, 10000);

		setRelativeSize(leftImage, unitSize, unitSize);
		setRelativeMargins(leftImage, virticalMargin, 10000, 10000, 10000);
		setRelativeSize(rightImage, unitSize, unitSize);
		// Its left margin is one unitSize larger than leftImage's.
		setRelativeMargins(rightImage, virticalMargin + unitSize, 10000,
				10000, 10000);
		setRelativeSize(photographImage, unitSize, unitSize);
		setRelativeSize(resetImage, unitSize, unitSize);
		setRelativeMargins(resetImage, 10000, 10000, virticalMargin, 10000);

		setRelativeSize(bottomBarLayout, screenWidth, unitSize);
		setLinearSize(deleteImage, sideItemWidth, unitSize);
		setLinearSize(flipImage, sideItemWidth, unitSize);
		setLinearSize(copyImage, sideItemWidth, unitSize);
		setLinearSize(cutImage, sideItemWidth, unitSize);
		setLinearSize(upImage, sideItemWidth, unitSize);
		setLinearSize(downImage, sideItemWidth, unitSize);
		setRelativeSize(cutRecyclerView, screenWidth, unitSize);
		addMenuText.setTextSize(TypedValue.COMPLEX_UNIT_PX, innerTextSize);
		// rightImage starts at alpha 0.2, one of the two exact values that isShowLeftOrRightBtn
		// compares against. The tool bar stays hidden until isShowBtmBtn(true).
		rightImage.setAlpha(0.2f);
		bottomBarLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * Height left for the board after the title row, the bottom row and two gaps; initSizes sets
	 * it.
	 */
	private int boardHeight;
	private RelativeLayout titleLayout;
	private RelativeLayout bottomLayout;
	private ImageView logoImage;
	private ImageView menuImage;
	private ImageView saveImage;
	private ImageView leftImage;
	private ImageView rightImage;
	private ImageView photographImage;
	private ImageView resetImage;
	private LinearLayout bottomBarLayout;
	private ImageView deleteImage;
	private ImageView flipImage;
	private ImageView copyImage;
	private ImageView cutImage;
	private ImageView upImage;
	private ImageView downImage;
	private int logoWidth;
	private int sideItemWidth;
	private RecyclerView cutRecyclerView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The sizes must exist before onViewCreated calls layoutViews.
		initSizes();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		loadingDialog = new LoadingDialog2(getActivity());
		loadingDialog.setCanceledOnTouchOutside(false);
		addMenuLayout = (RelativeLayout) view
				.findViewById(R.id.rl_add_menu_title_smf_id);
		addMenuContainer = (LinearLayout) view
				.findViewById(R.id.ll_add_menu_title_smf_id);
		addMenuIcon = (ImageView) view
				.findViewById(R.id.iv_add_menu_title_smf_id);
		addMenuText = (TextView) view
				.findViewById(R.id.tv_add_menu_title_smf_id);
		coverView = view.findViewById(R.id.v_cover_title_smf_id);
		saveImage = (ImageView) view.findViewById(R.id.iv_save_title_smf_id);
		leftImage = (ImageView) view.findViewById(R.id.iv_left_btm_smf_id);
		rightImage = (ImageView) view.findViewById(R.id.iv_right_btm_smf_id);
		photographImage = (ImageView) view
				.findViewById(R.id.iv_photograph_btm_smf_id);
		resetImage = (ImageView) view.findViewById(R.id.iv_reset_btm_smf_id);
		matchFrameLayout = (SigleMatchFrameLayout) view
				.findViewById(R.id.smfl_editboard_smf_id);
		logoImage = (ImageView) view
				.findViewById(R.id.iv_logo_editboard_smf_id);
		menuImage = (ImageView) view.findViewById(R.id.iv_menu_title_smf_id);
		editBoardLayout = (RelativeLayout) view
				.findViewById(R.id.rl_editboard_smf_id);
		titleLayout = (RelativeLayout) view
				.findViewById(R.id.rl_title_editboard_smf_id);
		bottomLayout = (RelativeLayout) view
				.findViewById(R.id.rl_btm_editboard_smf_id);
		logoLayout = (RelativeLayout) view
				.findViewById(R.id.rl_logo_editboard_smf_id);
		// Registered so that board callbacks such as isShowBtmBtn and isShowLeftOrRightBtn reach
		// this fragment.
		matchFrameLayout.setSigleMatchFrameLayoutListener(this);

		bottomBarLayout = (LinearLayout) view
				.findViewById(R.id.ll_siglebtm_editboard_smf_id);
		deleteImage = (ImageView) view.findViewById(R.id.iv_del_btm_smf_id);
		flipImage = (ImageView) view.findViewById(R.id.iv_flip_btm_smf_id);
		copyImage = (ImageView) view.findViewById(R.id.iv_copy_btm_smf_id);
		cutImage = (ImageView) view.findViewById(R.id.iv_cut_btm_smf_id);
		upImage = (ImageView) view.findViewById(R.id.iv_up_btm_smf_id);
		downImage = (ImageView) view.findViewById(R.id.iv_down_btm_smf_id);
		cutRecyclerView = (RecyclerView) view.findViewById(R.id.rv_cut_smf_id);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
				getActivity());
		linearLayoutManager.setOrientation(0);
		cutRecyclerView.setLayoutManager(linearLayoutManager);

		// Runs after every view is found and before any listener is attached.
		layoutViews();
		coverView.setOnClickListener(this);
		setClickListeners(addMenuLayout);
		setClickListeners(photographImage);
		setClickListeners(saveImage);
		setClickListeners(leftImage);
		setClickListeners(rightImage);
		setClickListeners(photographImage);
		setClickListeners(menuImage);
		setClickListeners(resetImage);

		setClickListeners(deleteImage);
		setClickListeners(flipImage);
		setClickListeners(copyImage);
		setClickListeners(cutImage);
		setClickListeners(upImage);
		setClickListeners(downImage);
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Does nothing when the dialog was never made or is not showing, so every handler case can
	 * call it unconditionally.
	 */
	private void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the container supplies no layout params; MATCH_PARENT params
		// are set by hand.
		RelativeLayout rootLayout = (RelativeLayout) inflater.inflate(
				R.layout.sigle_match_fragment_layout, null);
		rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		return rootLayout;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		if (matchFrameLayout != null) {
			// Clears the board's contents before the fragment detaches.
			matchFrameLayout.clearSilgeMatchLayout();
		}
		super.onDetach();
	}

	/**
	 * SaveMoreJsonTask sets this to true while it writes and back to false afterwards;
	 * saveMoreJsonAsync starts no new save while it is true.
	 */
	boolean loading;

	private void saveMoreJsonAsync() {
		if (!loading) {
			new Thread(new SaveMoreJsonTask(this)).start();
		}
	}

	private void loadLocalJson() {
		// Reads the record that SaveMoreJsonTask writes. Nothing is added when there is no record,
		// no board or empty JSON.
		JsonDataDao jsonDao = JsonDataDao.getInstance(getActivity());
		JsonDataModel model = jsonDao.query("SigleMatchFragment",
				"SigleMatchFragment");
		if (model != null && matchFrameLayout != null) {
			String jsonContent = model.getJsonData();
			if (!TextUtils.isEmpty(jsonContent)) {
				Log.i("msg", "wo come from local" + jsonContent);
				matchFrameLayout.addMoreMultiTouchViewByJson(jsonContent,
						screenWidth, screenHeight);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (matchFrameLayout != null) {
			// Only an empty board is restored, so coming back with items still present does not
			// add them twice.
			if (matchFrameLayout.getStickRlChildCount() == 0) {
				loadLocalJson();
			}
		}
	}

	private boolean hasPendingPhotos() {
		if (pendingModels != null && pendingModels.size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Reads index 0 without removing it and makes it currentModel only when the board says its id
	 * still needs upload. A null or empty queue, a null head or an id with nothing to upload
	 * returns false, which ParseSingleTask treats as the end of the per-item uploads.
	 */
	final boolean prepareNextUpload() {
		if (hasPendingPhotos()) {
			AddModel model = pendingModels.get(0);
			if (model != null) {
				int id = model.getId();
				if (matchFrameLayout.checkIsNeedUpLoad(id)) {
					currentModel = model;
					return true;
				} else {
					return false;
				}
			}
		}
		return false;
	}

	private void uploadSingleImage() {
		// Requires the currentModel chosen by prepareNextUpload. getUrl goes to the task
		// constructor and getRootUrl to task.a with "image/jpg"; if either is empty, an error is
		// posted instead.
		String path = currentModel.getRootUrl();
		String image = currentModel.getUrl();
		if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(image)) {
			com.aliyun.mbaas.oss.storage.b ossClient = new com.aliyun.mbaas.oss.storage.b(
					BaseApplication.userPhone);
			com.aliyun.mbaas.oss.storage.c task = new com.aliyun.mbaas.oss.storage.c(
					ossClient, image);
			task.a(path, "image/jpg");
			Log.i("msg", "path" + path + "name" + image);
			// ImageUploadCallback's single-string override then starts ParseSingleTask.
			task.b(new ImageUploadCallback(this));
		} else {
			sendErrorMessage("sigle pic url is null");
		}

	}

	final void startParseTask() {
		// A new thread on each call, because ParseSingleTask makes a blocking ApiClient request.
		new Thread(new ParseSingleTask(this)).start();
	}

	private void uploadFileImage() {
		// Same steps as uploadSingleImage but for userPhoto, whose path and random name
		// CutSaveTask filled in; FileUploadCallback then starts PollyUploader.
		String path = userPhoto.getPath();
		String image = userPhoto.getImage();
		if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(image)) {
			com.aliyun.mbaas.oss.storage.b ossClient = new com.aliyun.mbaas.oss.storage.b(
					BaseApplication.userPhone);
			com.aliyun.mbaas.oss.storage.c task = new com.aliyun.mbaas.oss.storage.c(
					ossClient, image);
			task.a(path, "image/jpg");
			task.b(new FileUploadCallback(this));
		} else {
			sendErrorMessage("file pic url is null");
		}

	}

	final void startPhotoSubmit() {
		new Thread(new PollyUploader(this)).start();
	}

	private void openMaterialPicker() {
		Intent photoIntent = new Intent(getActivity(), MaterialActivity.class);
		// onActivityResult matches request code 102 as the material result.
		startActivityForResult(photoIntent, 102);
	}

	private void openCamera() {
		Intent photo = new Intent(getActivity(), CameraActivity.class);
		// Passes this fragment's key in "name"; the result returns under request code 103.
		photo.putExtra("name", "SigleMatchFragment");
		startActivityForResult(photo, 103);
	}

	private void sendMenuEvent(int tag) {
		if (listener != null) {
			// Reports with the flag set. Tag 0 follows a successful cut save, and -100 an empty or
			// malformed one.
			listener.onStatusChanged("SigleMatchFragment", true, tag);
		}
	}

	@Override
	public void onClick(View view) {
		// Taps are ignored whenever ViewHelper.isRapidTap400() returns true.
		if (!ViewHelper.isRapidTap400()) {
			switch (view.getId()) {
			case R.id.iv_del_btm_smf_id:
				// Each tool button passes its own operation code to dealOutMethod with no extra
				// data.
				matchFrameLayout.dealOutMethod(3, null);
				break;
			case R.id.iv_flip_btm_smf_id:
				matchFrameLayout.dealOutMethod(5, null);
				break;
			case R.id.iv_copy_btm_smf_id:
				// Copy, add and photograph first start a background save of the board JSON. Add
				// and photograph then open another activity, and onResume restores that save if
				// the board comes back empty.
				saveMoreJsonAsync();
				matchFrameLayout.dealOutMethod(14, null);
				break;

			case R.id.iv_up_btm_smf_id:
				matchFrameLayout.dealOutMethod(10, null);
				break;

			case R.id.iv_down_btm_smf_id:
				matchFrameLayout.dealOutMethod(11, null);

				break;
			case R.id.iv_menu_title_smf_id:
				// Menu reports false and save reports true, both with tag -1.
				if (listener != null) {
					listener.onStatusChanged("SigleMatchFragment", false, -1);
				}
				break;
			case R.id.rl_add_menu_title_smf_id:
				saveMoreJsonAsync();
				openMaterialPicker();
				break;
			case R.id.iv_save_title_smf_id:
				if (listener != null) {
					listener.onStatusChanged("SigleMatchFragment", true, -1);
				}
				break;
			case R.id.iv_left_btm_smf_id:
				matchFrameLayout.dealOutMethod(12, null);
				break;
			case R.id.iv_right_btm_smf_id:
				matchFrameLayout.dealOutMethod(13, null);
				break;
			case R.id.iv_photograph_btm_smf_id:
				saveMoreJsonAsync();
				openCamera();
				break;
			case R.id.iv_reset_btm_smf_id:
				matchFrameLayout.dealOutMethod(6, null);
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void replaceComplete(String arg0, PointF arg1, String arg2,
			float arg3, float arg4, float arg5, float arg6, String arg7) {

	}

	@Override
	public void isShowLeftOrRightBtn(boolean isLeft, boolean isRight) {
		// Alpha switches only between exactly 0.2 and 1.0; a view at any other alpha stays as it
		// is.
		if (isLeft) {
			if (leftImage.getAlpha() == 0.2f) {
				leftImage.setAlpha(1.0f);
			}
		} else {
			if (leftImage.getAlpha() == 1.0f) {
				leftImage.setAlpha(0.2f);
			}
		}
		if (isRight) {
			if (rightImage.getAlpha() == 0.2f) {
				rightImage.setAlpha(1.0f);
			}
		} else {
			if (rightImage.getAlpha() == 1.0f) {
				rightImage.setAlpha(0.2f);
			}
		}

	}

	/**
	 * Null until assigned; case 1001017 and request 105 check it before use.
	 */
	PublishDialog2 tagDialog;
	String tag;
	String label;

	public String joinTagMap(ConcurrentHashMap<String, String> tagsMap) {
		Log.i("msg", "tagsMap" + tagsMap.size());
		String tagstr = "";
		// {"k":"v","x":"y"} builds "k,v|x,y|" and the trailing "|" is cut to give "k,v|x,y". Pair
		// order follows ConcurrentHashMap iteration, not insertion.
		for (Map.Entry<String, String> entry : tagsMap.entrySet()) {
			tagstr += entry.getKey() + "," + entry.getValue() + "|";
		}
		Log.i("msg", "tagstr" + tagstr);
		if (tagstr.endsWith("|")) {
			int lastEffect = tagstr.lastIndexOf("|");
			if (lastEffect > 0) {
				tagstr = tagstr.substring(0, lastEffect);
			}
		}
		return tagstr;
	}

	public void startCutSave() {
		// Runs CutSaveTask on a new thread, which reports back through 1001005 or 1001006.
		new Thread(new CutSaveTask(this)).start();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 102) {// 素材
			// Only result code 200 counts here, not Activity.RESULT_OK.
			if (resultCode == 200) {
				Toast.makeText(getActivity(), "ok", Toast.LENGTH_SHORT).show();
				if (data != null) {
					String image = data.getStringExtra("image");
					String fromUrl = data.getStringExtra("img_url");
					String id = data.getStringExtra("item_id");
					// Missing sizes default to 0. The picker sends img_w/img_h, while the camera
					// sends image_w/image_h.
					int image_w = data.getIntExtra("img_w", 0);
					int image_h = data.getIntExtra("img_h", 0);
					String type = data.getStringExtra("type");
					Log.i("msg", "image=" + image);
					matchFrameLayout.addMultiTouchView(
							matchFrameLayout.structAddModel(0, -1, id, image,
									false, image_w, image_h, screenWidth / 2,
									fromUrl, type, "0", ""), -1);
				} else {
					Log.i("msg", "data isnull ");
				}
			}
		} else if (requestCode == 103) {// 拍照
			Toast.makeText(getActivity(), "from camera", Toast.LENGTH_SHORT)
					.show();
			if (resultCode == 200) {
				String image = data.getStringExtra("image");
				String savePath = data.getStringExtra("path");
				int image_w = data.getIntExtra("image_w", 0);
				int image_h = data.getIntExtra("image_h", 0);
				if (!TextUtils.isEmpty(savePath)) {
					// Camera items use id "0" and type "usr", and are added only when a saved path
					// comes back.
					matchFrameLayout.addMultiTouchView(
							matchFrameLayout.structAddModel(0, -1, "0", image,
									false, image_w, image_h, screenWidth / 2,
									savePath, "usr", "0", ""), -1);
				}
			}
		} else if (requestCode == 105) {// 标签
			Toast.makeText(getActivity(), "from Tag" + requestCode,
					Toast.LENGTH_SHORT).show();
			if (resultCode == 200) {
				// Tag results go to tagDialog only while it is showing and data is present.
				if (tagDialog != null && tagDialog.isShowing() && data != null) {
					tagDialog.handleIntentResult(data);
				}
			}
		}
	}

	@Override
	public void canShort() {

	}
}
