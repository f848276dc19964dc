/*
 * Hosts a stack of movable picture stickers (MultiTouchView children of an inner RelativeLayout)
 * and keeps an undo/redo history of what is done to them. Stickers come from a list of placement
 * records scaled into the layout, from a single saved AddModel, or as a copy of the selected
 * sticker. Each new sticker gets its own hash code as view id and as key in mtvMaps, and history
 * entries use that key to find it again. Every operation calls recordAction, which pushes an
 * ActionModel onto previousActions (undo) or nextActions (redo); toPre and toNext take the newest
 * entry, apply its inverse or repeat it, and push the matching entry onto the other list.
 * currentId marks the selected sticker, and a transparent overlay above the stickers forwards
 * touches to it while shown; the layout can also be read back as placement records or rendered
 * into a padded PNG.
 */
package com.galmera.siglematchcontrolview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapGlobalConfig;
import com.lidroid.xutils.cache.MD5FileNameGenerator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Receives touch-down, touch-up and image callbacks from every sticker it creates, because each
 * creation path calls setMultiTouchViewLinstener(this) on the new view.
 */
public class SigleMatchFrameLayout extends RelativeLayout implements
		ActionConstant, MultiTouchViewLinstener {

	private Context context;
	/**
	 * Parent of all stickers. Its child order is the drawing order, so a higher index draws on
	 * top, and setChildPositionSort copies each child's index into its positionInParent.
	 */
	private RelativeLayout stickerRl;
	/**
	 * Full-size transparent overlay added above stickerRl. It stays INVISIBLE, and so receives no
	 * touches, until a sticker is selected; then it takes every touch and passes it to the
	 * selected sticker.
	 */
	private View touchView;
	private BitmapUtils bitmapUtils;
	private AnimationSet delAnim;
	/**
	 * Hidden label whose text setWord replaces; it is added last, so it sits above both stickerRl
	 * and the overlay.
	 */
	private TextView wordTv;

	private boolean isOK;

	/**
	 * View id to sticker. An entry is added when a sticker is created and is removed only in
	 * deleteMultiTouchView, so clearStickerRl leaves the entries in place.
	 */
	ConcurrentHashMap<Integer, MultiTouchView> mtvMaps = new ConcurrentHashMap<Integer, MultiTouchView>();

	/**
	 * Undo list, newest entry last. recordAction with actId -1 appends here, and so do toNext and
	 * the edit branch of multiTouchUp.
	 */
	private LinkedList<ActionModel> previousActions = new LinkedList<ActionModel>();
	/**
	 * Redo list, newest entry last. It is filled by recordAction with actId 1, which every undo
	 * step in toPre uses, and it is emptied whenever a new gesture or add starts a fresh branch of
	 * history.
	 */
	private LinkedList<ActionModel> nextActions = new LinkedList<ActionModel>();
	/**
	 * Time in milliseconds of the last dealOutMethod call, used to drop taps that come less than
	 * 200 ms apart.
	 */
	private long time = 0;

	/**
	 * Stickers that show a local picture and have no uploaded id yet. checkIsNeedUpload rebuilds
	 * it, and toUpdateMultiTouchView reads it.
	 */
	private List<AddModel> unloadViewData = new ArrayList<AddModel>();

	private List<String> moreLoadPIcUrlList = new ArrayList<String>();

	/**
	 * Filled only by AddMoreMultiTouchViewForReplace: for each sticker it keeps the list index and
	 * the item id it was loaded with, and replacedMethod later uses the entry to remember a source
	 * size.
	 */
	private ConcurrentHashMap<Integer, SoucePositionModel> spMaps = new ConcurrentHashMap<Integer, SoucePositionModel>();

	private SigleMatchFrameLayoutListener sigleMatchFrameLayoutListener;

	/**
	 * When 1, a selected sticker gets a transparent frame instead of a red one.
	 */
	private int smfType;

	/**
	 * Runs deferred delete (1002), reset (1003) and undo (1004) requests on the handler's looper.
	 */
	private MyHandler handler = new MyHandler(this);

	/**
	 * A value of 0 builds stickers with the one-argument MultiTouchView constructor; any other
	 * value passes 5% of npw as a second argument.
	 */
	private int smfStyle;
	private int npw;

	public SigleMatchFrameLayout(Context context) {
		super(context);
		this.context = context;
		init();
	}

	/**
	 * Sets smfType, smfStyle and npw before init, so the first sticker created already uses them;
	 * the other constructors leave all three at 0.
	 */
	public SigleMatchFrameLayout(Context context, int smfType, int smfStyle,
			int npw) {
		super(context);
		this.context = context;
		this.smfType = smfType;
		this.smfStyle = smfStyle;
		this.npw = npw;
		init();
	}

	public SigleMatchFrameLayout(Context context, int smfType) {
		super(context);
		this.context = context;
		this.smfType = smfType;
		init();
	}

	public SigleMatchFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public SigleMatchFrameLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		init();
	}

	/**
	 * Builds the child views in a fixed order: stickerRl first, then the overlay, then the label.
	 * A later child draws above an earlier one and is offered touches first, which is why the
	 * overlay can catch touches meant for the stickers.
	 */
	private void init() {
		bitmapUtils = new BitmapUtils(this.context, 0, true);
		stickerRl = new RelativeLayout(context);
		stickerRl.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		this.addView(stickerRl);

		touchView = new View(context);
		touchView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		touchView.setBackgroundColor(Color.TRANSPARENT);
		this.addView(touchView);
		touchView.setVisibility(View.INVISIBLE);
		// Forwards each touch to the selected sticker, passing true as the second argument. It
		// returns false when currentId has no sticker, so the event is then not consumed.
		touchView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				boolean isTouch = false;
				if (mtvMaps.containsKey(currentId)) {
					MultiTouchView view = mtvMaps.get(currentId);
					view.onTouchEvent(arg1, true);
					isTouch = true;
				}
				return isTouch;
			}
		});

		wordTv = new TextView(context);
		wordTv.setLayoutParams(getLP());
		wordTv.setText("ceshi");
		this.addView(wordTv);
		wordTv.setVisibility(View.INVISIBLE);

		initAnim();
	}

	/**
	 * Shows a hint and returns true when more than 15 stickers are present.
	 */
	private boolean isMTVCountMAX() {
		boolean isCountMAX = false;
		// The check is strictly greater than 15, so it blocks only once 16 children exist; for
		// example with 15 children one more can still be added.
		if (stickerRl.getChildCount() > 15) {
			Toast.makeText(context, "请不要超过15张图片", Toast.LENGTH_SHORT).show();
			isCountMAX = true;
		}
		return isCountMAX;
	}

	/**
	 * Id of the selected sticker; 0 means none. Methods that take an id treat an argument of 0 as
	 * this value.
	 */
	int currentId;

	/**
	 * Wrap-content layout params; init gives them to the hidden label.
	 */
	private LayoutParams getLP() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
	}

	private void deleteMethod() {
	}

	private void toSaveResetPic() {
	}

	/**
	 * True only for a non-empty id with the given prefix; null and "" both return false. The three
	 * methods after it follow the same rule with other prefixes.
	 */
	private boolean isPhotoId(String id) {
		return !TextUtils.isEmpty(id) && id.startsWith("photo_");
	}

	private boolean isPollyId(String id) {
		return !TextUtils.isEmpty(id) && id.startsWith("polly_");
	}

	private boolean isSigleId(String id) {
		return !TextUtils.isEmpty(id) && id.startsWith("single_");
	}

	private boolean isTotalId(String id) {
		return !TextUtils.isEmpty(id) && id.startsWith("total_");
	}

	/**
	 * Builds an ActionModel from the flat argument list and appends it to the undo list when actId
	 * is -1 or to the redo list when actId is 1. Any other actId records nothing, but the
	 * undo/redo button state is still refreshed. Arguments starting with "pr" or "pre" hold the
	 * value before the change.
	 */
	private void recordAction(int actId, int editId, int id, int position,
			float scale, float preScale, float rotation, float preRotation,
			float cx, float prcx, float cy, float prcy, String uId,
			String newUrl, int upOrDownType, boolean isFlip,
			List<EditModel> edits, int ww, int hh, int screenW,
			String oldRootUrl, String type, String oldCutId, String oldTagJson,
			String ncutId, String nUrl) {
		if (actId == -1)
			previousActions.add(strucActionModel(editId, id, position, scale,
					preScale, rotation, preRotation, cx, prcx, cy, prcy, uId,
					newUrl, upOrDownType, isFlip, edits, ww, hh, screenW,
					oldRootUrl, type, oldCutId, oldTagJson, ncutId, nUrl));
		else if (actId == 1)
			nextActions.add(strucActionModel(editId, id, position, scale,
					preScale, rotation, preRotation, cx, prcx, cy, prcy, uId,
					newUrl, upOrDownType, isFlip, edits, ww, hh, screenW,
					oldRootUrl, type, oldCutId, oldTagJson, ncutId, nUrl));
		toNoticeOutBtn();
	}

	/**
	 * Drops every redo entry and refreshes the undo/redo buttons. It is called when a touch starts
	 * or a sticker is added, because a change made after an undo makes the old redo entries stale.
	 */
	private void clearNextActions() {
		if (nextActions != null) {
			nextActions.clear();
			toNoticeOutBtn();
		}
	}

	/**
	 * Fills the part of the ActionModel that the edit kind needs. 1 and 3 carry a full AddModel
	 * plus an EditModel, so the sticker can be rebuilt or removed. 2 carries only the EditModel, 4
	 * the id and direction, 5 only the id, and 6 a list of EditModels. 15 carries the old and new
	 * cut ids and URLs; any other editId leaves only the action id set.
	 */
	private ActionModel strucActionModel(int editId, int id, int position,
			float scale, float preScale, float rotation, float preRotation,
			float cx, float prcx, float cy, float prcy, String newUId,
			String newUrl, int upOrDownType, boolean isFlip,
			List<EditModel> edits, int ww, int hh, int screenW,
			String oldRootUrl, String type, String oldCutId, String oldTagJson,
			String ncutId, String nUrl) {
		ActionModel actionModel = new ActionModel();
		actionModel.setActionId(editId);
		EditModel editModel = strucEditModel(id, scale, preScale,
				rotation, preRotation, cx, prcx, cy, prcy);
		if (editId == 1) {// add
			AddModel addModel = structAddModel(id, position, newUId,
					newUrl, isFlip, ww, hh, screenW, oldRootUrl, type, oldCutId,
					oldTagJson);
			addModel.setEditModel(editModel);
			actionModel.setAddModel(addModel);
		} else if (editId == 2) {
			actionModel.setEditModel(editModel);
		} else if (editId == 3) {
			AddModel deleteModel = strucDeleteModel(id, position, newUId,
					newUrl, isFlip, ww, hh, screenW, oldRootUrl, type, oldCutId,
					oldTagJson);
			deleteModel.setEditModel(editModel);
			actionModel.setAddModel(deleteModel);
		} else if (editId == 4) {
			UpOrDownModel upOrDownModel = structUpOrDownModel(id,
					upOrDownType);
			actionModel.setUpOrDownModel(upOrDownModel);
		} else if (editId == 5) {
			FilpModel filpModel = structFilpModel(id);
			actionModel.setFilpModel(filpModel);
		} else if (editId == 6) {
			ReSetModel rsm = structReSetModel(edits);
			actionModel.setRsm(rsm);
		} else if (editId == 15) {
			// For a cut, the newUrl argument holds the picture's URL before the cut and nUrl holds
			// the URL after it; callers pass them in that order.
			CutActionModel cutActionModel = new CutActionModel();
			cutActionModel.setoCutId(oldCutId);
			cutActionModel.setnCutId(ncutId);
			cutActionModel.setoUrl(newUrl);
			cutActionModel.setnUrl(nUrl);
			cutActionModel.setCurrentId(id);
			actionModel.setCutActionModel(cutActionModel);
		}
		return actionModel;
	}

	private UpOrDownModel structUpOrDownModel(int id, int type) {
		UpOrDownModel upOrDownModel = new UpOrDownModel();
		upOrDownModel.setId(id);
		upOrDownModel.setType(type);
		return upOrDownModel;
	}

	private FilpModel structFilpModel(int id) {
		FilpModel filpModel = new FilpModel();
		filpModel.setId(id);
		return filpModel;
	}

	private ReSetModel structReSetModel(List<EditModel> edits) {
		ReSetModel reSetModel = new ReSetModel();
		reSetModel.setEdits(edits);
		return reSetModel;
	}

	/**
	 * Copies every field the sticker needs to be rebuilt later by addMultiTouchView.
	 * strucDeleteModel fills the same fields in the same way for delete entries.
	 */
	public AddModel structAddModel(int id, int position, String uId,
			String url, boolean isFlip, int ww, int hh, int screenW,
			String oldRootUrl, String type, String cutId, String tagJson) {
		AddModel addModel = new AddModel();
		addModel.setId(id);
		addModel.setPosition(position);
		addModel.setuId(uId);
		addModel.setUrl(url);
		addModel.setNeedFlip(isFlip);
		addModel.setNeedW(ww);
		addModel.setNeedH(hh);
		addModel.setScreenW(screenW);
		addModel.setRootUrl(oldRootUrl);
		addModel.setType(type);
		addModel.setCutId(cutId);
		addModel.setTagJson(tagJson);
		return addModel;
	}

	/**
	 * Packs the current and previous scale, rotation and centre of one sticker, which
	 * editMultiTouchView and editMoreMultiTouchView read back.
	 */
	private EditModel strucEditModel(int id, float nowS, float oldS,
			float nowR, float oldR, float centx, float precentX, float centy,
			float precentY) {
		EditModel editModel = new EditModel();
		// A centre is stored only when both coordinates are non-zero. A point such as (0, 120) is
		// treated as "no point" and leaves the field unset.
		if (centx != 0 && centy != 0)
			editModel.setCentPoint(new PointF(centx, centy));
		if (precentX != 0 && precentY != 0)
			editModel.setPreCP(new PointF(precentX, precentY));
		editModel.setId(id);
		editModel.setScale(nowS);
		editModel.setPreScale(oldS);
		editModel.setRotation(nowR);
		editModel.setPreRotation(oldR);
		return editModel;
	}

	private AddModel strucDeleteModel(int id, int position, String uId,
			String url, boolean isFlip, int ww, int hh, int screenW,
			String oldRootUrl, String type, String cutId, String tagJson) {
		AddModel addModel = new AddModel();
		addModel.setId(id);
		addModel.setPosition(position);
		addModel.setuId(uId);
		addModel.setUrl(url);
		addModel.setNeedFlip(isFlip);
		addModel.setNeedW(ww);
		addModel.setNeedH(hh);
		addModel.setScreenW(screenW);
		addModel.setRootUrl(oldRootUrl);
		addModel.setType(type);
		addModel.setCutId(cutId);
		addModel.setTagJson(tagJson);
		return addModel;
	}

	/**
	 * When a sticker is pressed, the other stickers stop taking edits and the redo list is
	 * emptied, because a new gesture starts a new history branch.
	 */
	@Override
	public void multiTouchDown(int currentId) {
		setOtherEditable(currentId);
		clearNextActions();
	}

	/**
	 * Called when a sticker is released. A click on a known sticker either toggles its selection
	 * or asks for deletion. Otherwise it either asks for deletion or records the gesture's scale,
	 * rotation and centre change as an undoable edit. In every case all stickers become editable
	 * again afterwards.
	 */
	@Override
	public void multiTouchUp(final int currentId, int position, float nowS,
			float oldS, float nowR, float oldR, float cx, float pcx, float cy,
			float pcy, boolean isCanClickAction, boolean isDeleteTheAction) {
		if (isCanClickAction && mtvMaps.containsKey(currentId)) {
			if (!isDeleteTheAction)
				dealMultiTouchMethod(currentId, false);
			else {
				// Deletion is posted to the handler instead of being done here, so it runs after
				// this callback returns and not from inside the sticker's own touch handling.
				Message msg = Message.obtain();
				msg.what = 1002;
				msg.arg1 = currentId;
				handler.sendMessage(msg);
			}
		} else {
			if (isDeleteTheAction) {
				Message msg = Message.obtain();
				msg.what = 1002;
				msg.arg1 = currentId;
				handler.sendMessage(msg);
			} else {
				// Adds the edit straight to the undo list with the new and old values that the
				// sticker reported, so undo can restore the old ones.
				previousActions.add(strucActionModel(2, currentId, position,
						nowS, oldS, nowR, oldR, cx, pcx, cy, pcy, "", "", 0,
						false, null, 0, 0, 0, "", "", "", "", "", ""));
			}
		}
		setAllViewEditable();
	}

	/*
	 * handles deferred delete, reset and undo requests
	 */
	static class MyHandler extends Handler {

		/**
		 * Holds the layout weakly; if the layout is gone, a pending message is dropped.
		 */
		WeakReference<SigleMatchFrameLayout> reference;

		MyHandler(SigleMatchFrameLayout smfl) {
			reference = new WeakReference<SigleMatchFrameLayout>(smfl);
		}

		@Override
		public void handleMessage(Message msg) {
			SigleMatchFrameLayout smfl = reference.get();
			if (smfl != null) {
				// 1002 deletes the sticker whose id is in arg1 and records the deletion as
				// undoable. 1003 re-fits every sticker and sets isOK. 1004 undoes the last action.
				switch (msg.what) {
				case 1002:
					smfl.deleteMultiTouchView(msg.arg1, -1);
					break;
				case 1003:
					smfl.reSetMultiTouchView();
					smfl.isOK = true;
					break;
				case 1004:
					smfl.toPre();
					break;
				default:
					break;
				}
			}
		}

	}

	/*
	 * operate anim
	 */
	private void initAnim() {
		// Builds a set that fades out over 300 ms, turns a full circle about the view's centre
		// over 300 ms, and moves one parent width right and one parent height up over 500 ms.
		// Passing true makes the three parts share one interpolator.
		delAnim = new AnimationSet(true);
		TranslateAnimation ta = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT,
				1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_PARENT, (float) -1.0);
		ta.setDuration(500);
		AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
		aa.setDuration(300);
		RotateAnimation ra = new RotateAnimation(0.0f, 360.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		ra.setDuration(300);
		delAnim.addAnimation(aa);
		delAnim.addAnimation(ra);
		delAnim.addAnimation(ta);
	}

	/**
	 * Starts the view shifted by (disx, disy) pixels and slides it back to its laid-out place over
	 * 800 ms. setAnimation only attaches the animation, so it starts on the view's next draw.
	 */
	private void loadAnim(View view, float disx, float disy) {
		TranslateAnimation ta = new TranslateAnimation(disx, 0.0f, disy, 0.0f);
		ta.setDuration(800);
		view.setAnimation(ta);
	}

	/*
	 * to Add
	 */
	public synchronized boolean AddMoreMultiTouchView(List<AddOutModel> aolist,
			float w, float h) {
		int size = 0;
		float sw;
		float sh;

		// Nothing is added when the list is null or either box side is 0, and the method still
		// returns true.
		if (aolist != null && w != 0 && h != 0) {
			size = aolist.size();
			if (size > 0) {
				MultiTouchView mtionimageView = null;
				for (int i = 0; i < size; i++) {
					float showWidth = 0;
					float showHeight = 0;
					float disx = 0;
					float disy = 0;
					AddOutModel aom = aolist.get(i);
					sw = aom.getSw();
					sh = aom.getSh();
					// A record with no source size ends the loop with false; stickers from earlier
					// records stay added and recorded.
					if (sw == 0 || sh == 0) {
						return false;
					}

					// Fits the source canvas sw x sh into the box w x h, keeping its aspect ratio,
					// and centres it. Example: box 1000 x 1000 and source 500 x 1000 give w/sw = 2
					// and h/sh = 1, so the height fills the box: showHeight 1000, showWidth 500,
					// disx 250.
					if (w / sw < h / sh) {
						showWidth = w;
						showHeight = w / (sw / sh);
						disy = (h - showHeight) / 2;
					} else {
						showHeight = h;
						showWidth = h * sw / sh;
						disx = (w - showWidth) / 2;
					}

					float cx = aom.getCx();
					// values beyond +-5 are absolute and get normalised
					if (cx > 5 || cx < -5) {
						cx = cx / sw;
					}
					float cy = aom.getCy();
					if (cy > 5 || cy < -5) {
						cy = cy / sh;
					}
					// Maps the normalised centre onto the fitted area. Continuing the example, cx
					// 250 becomes 250/500 = 0.5, so px = 0.5 * 500 + 250 = 500.
					float px = cx * showWidth + disx;
					float py = cy * showHeight + disy;
					String itemId = aom.getItem_id();
					final String url = aom.getImage();
					final String oldRootUrl = aom.getImg_url();
					String cutId = aom.getCut_id();
					String type = aom.getType();
					String canbuy = aom.getCan_buy();

					// fromW is the source-to-screen factor, and the scale is the sticker's fitted
					// width relative to half the box width. Example: fromW 1, sticker width 250,
					// snaqW 500 gives scale 0.5.
					float fromW = showWidth / sw;
					float wfl = aom.getW();
					float hfl = aom.getH();
					int snaqW = (int) w / 2;

					float scale = wfl * fromW / snaqW;

					float ro = aom.getRo();

					if (smfStyle == 0)
						mtionimageView = new MultiTouchView(context);
					else
						mtionimageView = new MultiTouchView(context,
								(int) (0.05 * npw));
					// The view's hash code becomes both its view id and its key in mtvMaps, and
					// history entries store that same number.
					final int currentId = mtionimageView.hashCode();
					mtionimageView
							.setLayoutParams(new LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT));
					mtionimageView.setNeedFlip(false);
					mtionimageView.setId(currentId);
					// The list index i matches the child index only when stickerRl was empty
					// before this call.
					mtionimageView.setPositionInParent(i);
					mtionimageView.setCenterPoint(px, py);
					mtionimageView.setOldCenterPoint(px, py);
					mtionimageView.setImageScale(scale);
					mtionimageView.setBackScale(scale);
					mtionimageView.setImageDegree(ro);
					mtionimageView.setBackRote(ro);
					mtionimageView.setCanBuy(canbuy);

					mtionimageView.setUrl(url);
					mtionimageView.setuId(itemId);
					mtionimageView.setRootUrl(oldRootUrl);
					mtionimageView.setCutId(cutId);
					mtionimageView.setType(type);
					mtionimageView.setFrameColor(Color.TRANSPARENT);
					mtionimageView.setTagJson("");

					stickerRl.addView(mtionimageView);
					mtionimageView.setMultiTouchViewLinstener(this);
					// A root without "http:" is treated as a local path and shown directly.
					// Otherwise a scale.png placeholder is shown first, and the picture is fetched
					// from a URL built from root, image name and width.
					if (!oldRootUrl.contains("http:")) {
						mtionimageView.setImageData((int) (wfl * fromW),
								(int) (hfl * fromW), snaqW);
						mtionimageView.setUri(oldRootUrl);
						bitmapUtils.display(mtionimageView, oldRootUrl);
					} else {
						mtionimageView.setImageResource(context, "scale.png",
								(int) (wfl * fromW), (int) (hfl * fromW), snaqW);
						if (!TextUtils.isEmpty(url) && snaqW > 0) {
							String tempUrl = oldRootUrl + url + "@" + snaqW
									+ "w_1x.png";
							Log.i("msg", "cccccc" + tempUrl);
							mtionimageView.setUri(tempUrl);
							bitmapUtils.display(mtionimageView, tempUrl,
									new MultiTouchViewBitmapLoadCallBack());
						}
					}

					if (!mtvMaps.containsKey(currentId))
						mtvMaps.put(currentId, mtionimageView);

					// Each sticker is recorded as an add with equal before and after values, so
					// undo removes it and redo puts it back unchanged.
					recordAction(-1, 1, currentId, i, scale, scale,
							ro, ro, px, px, py, py, itemId, url, 0, false,
							null, (int) (wfl * fromW), (int) (hfl * fromW),
							snaqW, oldRootUrl, type, cutId, "", cutId, url);
				}
			}
		}
		return true;
	}

	/**
	 * Same placement as AddMoreMultiTouchView, with these differences: scale is fixed at 1, flip
	 * is read from the record, each sticker's source index and id go into spMaps, it slides in
	 * from an edge, and the first sticker is selected. Any exception is logged and the method
	 * still returns true.
	 */
	public synchronized boolean AddMoreMultiTouchViewForReplace(
			List<AddOutModel> aolist, float w, float h, boolean isChangeScale) {
		try {
			int size = 0;
			float sw;
			float sh;

			if (aolist != null) {
				if (aolist != null && w != 0 && h != 0) {
					size = aolist.size();
					if (size > 0) {
						MultiTouchView mtionimageView = null;
						for (int i = 0; i < size; i++) {
							float showWidth = 0;
							float showHeight = 0;
							float disx = 0;
							float disy = 0;
							AddOutModel aom = aolist.get(i);
							if (aom != null) {
								sw = aom.getSw();
								sh = aom.getSh();
								Log.i("msg", "sm" + i + "sw" + sw + "sh" + sh);
								if (sw == 0 || sh == 0) {
									return false;
								}
								Log.i("msg", "sm" + i + "wws" + w / sw + "hhs"
										+ h / sh);
								Log.i("msg", "sm" + i + "w" + w + "h" + h);

								// Fits the source into the box, keeping its aspect ratio. Example:
								// box 1000 x 1000 and source 500 x 1000 give 1000*1000/500 = 2000
								// > 1000, so the height fills: showWidth 500, disx 250. A wider
								// source takes the last branch and fills the width.
								if (w * sh / sw > h) {
									if (w > (h * sw / sh)) {
										showHeight = h;
										showWidth = h * sw / sh;
										disx = (w - showWidth) / 2;
									} else {
										showWidth = w;
										showHeight = h;
										disy = 0;
										disx = 0;
									}
								} else {
									showWidth = w;
									showHeight = w / (sw / sh);
									disy = (h - showHeight) / 2;
								}

								Log.i("msg", "sm" + i + "wsize" + showWidth
										+ "hsize" + showHeight + "offsetX" + disx
										+ "offsetY" + disy);

								float cx = aom.getCx();
								if (cx > 5 || cx < -5) {
									cx = cx / sw;
								}
								float cy = aom.getCy();
								if (cy > 5 || cy < -5) {
									cy = cy / sh;
								}
								float px = cx * showWidth + disx;
								float py = cy * showHeight + disy;
								String itemId = aom.getItem_id();
								final String url = aom.getImage();
								final String old_root_url = aom.getImg_url();
								String cutId = aom.getCut_id();
								String type = aom.getType();
								String flip = aom.getFlip();
								boolean isNeedFlip = false;
								// Only the exact string "yes" turns flipping on; null, empty or
								// any other value leaves it off.
								if (!TextUtils.isEmpty(flip)) {
									if (flip.equals("yes"))
										isNeedFlip = true;
								}
								String canbuy = aom.getCan_buy();
								float fromW = showWidth / sw;
								float wfl = aom.getW();
								float hfl = aom.getH();

								// Pixel size of the sticker on screen; picW is also passed as the
								// width used for loading and in the URL.
								int picW = (int) (wfl * fromW);
								int picH = (int) (hfl * fromW);

								float ro = aom.getRo();

								if (smfStyle == 0)
									mtionimageView = new MultiTouchView(context);
								else
									mtionimageView = new MultiTouchView(
											context, (int) (0.05 * npw));
								final int currentId = mtionimageView.hashCode();
								mtionimageView
										.setLayoutParams(new LayoutParams(
												LayoutParams.WRAP_CONTENT,
												LayoutParams.WRAP_CONTENT));
								mtionimageView.setNeedFlip(false);
								mtionimageView.setId(currentId);
								mtionimageView.setPositionInParent(i);
								mtionimageView.setCenterPoint(px, py);
								mtionimageView.setOldCenterPoint(px, py);
								mtionimageView.setImageScale(1.0f);
								mtionimageView.setBackScale(1.0f);
								mtionimageView.setImageDegree(ro);
								mtionimageView.setBackRote(ro);
								// isChangeScale is handed to the sticker through setNotMove.
								mtionimageView.setNotMove(isChangeScale);

								mtionimageView.setUrl(url);
								mtionimageView.setuId(itemId);
								mtionimageView.setRootUrl(old_root_url);
								mtionimageView.setCutId(cutId);
								mtionimageView.setType(type);
								mtionimageView
										.setFrameColor(Color.TRANSPARENT);
								mtionimageView.setTagJson("");
								mtionimageView.setCanBuy(canbuy);
								mtionimageView.setNeedFlip(isNeedFlip);

								stickerRl.addView(mtionimageView);

								// Keeps the list index and original item id so that replacedMethod
								// can tell later whether this sticker still shows its first item.
								SoucePositionModel spm = new SoucePositionModel();
								spm.setPosition(i);
								spm.setuId(itemId);
								spMaps.put(currentId, spm);

								mtionimageView
										.setMultiTouchViewLinstener(this);
								if (!old_root_url.contains("http:")) {
									mtionimageView.setImageData(picW, picH,
											picW);
									mtionimageView.setUri(old_root_url);
									bitmapUtils.display(mtionimageView,
											old_root_url);
								} else {
									mtionimageView.setImageData(picW, picH,
											picW);
									if (!TextUtils.isEmpty(url)
											&& picW > 0) {
										String tempUrl = old_root_url + url
												+ "@" + picW + "w_1x.png";
										Log.i("msg", "cccccc" + tempUrl);
										mtionimageView.setUri(tempUrl);
										bitmapUtils
												.display(mtionimageView,
														tempUrl,
														new MultiTouchViewBitmapLoadCallBack(
																(int) w,
																(int) h, i));
									}
								}

								if (!mtvMaps.containsKey(currentId))
									mtvMaps.put(currentId, mtionimageView);

								recordAction(-1, 1, currentId, i,
										1.0f, 1.0f, ro, ro, px, px, py, py,
										itemId, url, 0, false, null,
										(int) (wfl * fromW),
										(int) (hfl * fromW), picW,
										old_root_url, type, cutId, "", cutId,
										url);

								// Picks the slide-in start offset from how px and py compare with
								// picW. If both are at least picW, the sticker starts shifted so
								// its centre lies at (w, h); if both are below, it starts at (0,
								// 0). The mixed cases start at the right edge or the bottom edge.
								if (px >= picW && py >= picW) {
									loadAnim(mtionimageView, w - px, h - py);
								} else if (px < picW && py < picW) {
									loadAnim(mtionimageView, -px, -py);
								} else if (px > picW && py < picW) {
									loadAnim(mtionimageView, w - px, -py);
								} else {
									loadAnim(mtionimageView, -px, h - py);
								}

								// Selecting the first sticker shows the overlay and tells the
								// listener, just like a tap on it.
								if (i == 0) {
									dealMultiTouchMethod(currentId, false);
								}
							} else {
								Log.i("msg", "smerror aom isnull ");
							}
						}
					}
				}
			} else {
				Log.i("msg", "sm is null");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * 将本地图片拷贝到BitmapUtils的对应缓存地址
	 * 
	 * @param http_url
	 *            图片的uri 拷贝时的key
	 */
	public void CopyLocalFile(String http_url, String fromPath) {
		// Builds the target path in the BitmapUtils disk cache directory: the MD5 file name that
		// MD5FileNameGenerator makes from http_url, followed by ".0". It then copies fromPath
		// there.
		String cachePath = BitmapGlobalConfig.getInstance(context, "")
				.getDiskCachePath();
		Log.i("msg", "url" + http_url);
		String toPath = cachePath + "/"
				+ new MD5FileNameGenerator().generate(http_url) + "." + 0;
		Log.i("msg", "diskKey" + toPath);
		FileUtil.copyFile(fromPath, toPath);
	}

	@Deprecated
	public void addMoreMultiTouchViewByJson(String json, float w, float h) {
		if (!TextUtils.isEmpty(json)) {

		}
	}

	public String getMoreMultiToucViewJson() {
		String json = null;

		List<AddOutModel> list = getMoreMultiTouchViewData();
		if (list.size() > 0) {
			json = null;
			if (!TextUtils.isEmpty(json)) {
				Log.i("msg", "json" + json);
			} else
				Log.i("msg", "json error");
		}
		return json;
	}

	/**
	 * Turns each sticker back into a placement record, the inverse of the load methods. sw and sh
	 * are this layout's measured size, and the centre is stored as a fraction of it, so the ±5
	 * rule reads it back as already normalised on the next load.
	 */
	public synchronized List<AddOutModel> getMoreMultiTouchViewData() {
		List<AddOutModel> list = new ArrayList<AddOutModel>();
		int count = stickerRl.getChildCount();

		for (int i = 0; i < count; i++) {
			AddOutModel aom = new AddOutModel();
			View view = stickerRl.getChildAt(i);
			if (view instanceof MultiTouchView) {
				MultiTouchView mtv = (MultiTouchView) view;
				int sw = getMeasuredWidth();
				int sh = getMeasuredHeight();
				float cx = mtv.getCenterPoint().x;
				float cy = mtv.getCenterPoint().y;
				// Example: a centre at (540, 720) in a 1080 x 1440 layout is stored as (0.5, 0.5).
				float pcx = cx / sw;
				float pcy = cy / sh;
				// The Java remainder keeps the sign, so -30 stays -30 and 390 becomes 30.
				float ro = mtv.getImageDegree() % 360;
				Log.i("msg", "sacle" + mtv.getImageScale());
				float w = mtv.getmViewWidth();
				float h = mtv.getmViewHeight();
				String isFlip = "no";
				if (mtv.isNeedFlip())
					isFlip = "yes";
				String item_id = mtv.getuId();
				String url = mtv.getUrl();
				String oldRootUrl = mtv.getRootUrl();
				String type = mtv.getType();
				String cutId = mtv.getCutId();
				aom.setCx(pcx);
				aom.setCy(pcy);
				aom.setW(w);
				aom.setH(h);
				aom.setRo(ro);
				aom.setSh(sh);
				aom.setSw(sw);
				aom.setItem_id(item_id);
				aom.setImage(url);
				aom.setImg_url(oldRootUrl);
				aom.setCut_id(cutId);
				aom.setType(type);
				aom.setFlip(isFlip);

				list.add(aom);
			}
		}

		return list;
	}

	/**
	 * Returns false only when the sticker exists and its uId is non-empty and not "0". A missing
	 * sticker, an empty uId or "0" all return true.
	 */
	public boolean checkIsNeedUpLoad(int currentId) {
		boolean isNeed = true;
		if (mtvMaps.containsKey(currentId)) {
			MultiTouchView view = mtvMaps.get(currentId);
			String uid = view.getuId();
			if (!TextUtils.isEmpty(uid)) {
				if (!uid.equals("0"))
					isNeed = false;
			}
		}
		return isNeed;
	}

	/**
	 * Rebuilds the pending-upload list from the current children. Every child is cast to
	 * MultiTouchView, so stickerRl is expected to hold only stickers.
	 */
	public List<AddModel> checkIsNeedUpload() {
		if (unloadViewData == null)
			unloadViewData = new ArrayList<AddModel>();
		else
			unloadViewData.clear();
		int count = stickerRl.getChildCount();
		for (int i = 0; i < count; i++) {
			MultiTouchView v = (MultiTouchView) stickerRl.getChildAt(i);
			if (v != null) {
				String oldRootUrl = v.getRootUrl();
				int id = v.getId();
				int ww = v.getNeedW();
				int hh = v.getNeedH();
				String url = v.getUrl();
				String uid = v.getuId();
				String tagJson = v.getTagJson();
				AddModel model = new AddModel();
				// A sticker is pending when its root is a non-empty path without "http:" and its
				// uId is "0", the value addMultiTouchView gives to stickers without an id.
				if (!TextUtils.isEmpty(oldRootUrl)
						&& !oldRootUrl.contains("http:") && uid.equals("0")) {
					model.setId(id);
					model.setTagJson(tagJson);
					model.setRootUrl(oldRootUrl);
					model.setUrl(url);
					model.setNeedW(ww);
					model.setNeedH(hh);
					unloadViewData.add(model);
				}

			}
		}

		return unloadViewData;
	}

	/**
	 * Gives the uploaded id to the sticker and to every pending sticker with the same local root,
	 * so one upload covers copies of the same picture. It relies on checkIsNeedUpload having
	 * filled unloadViewData first, and it returns false when currentId is unknown.
	 */
	public boolean toUpdateMultiTouchView(int currentId, AddModel model) {
		boolean isOk = false;
		if (mtvMaps.containsKey(currentId)) {
			MultiTouchView view = mtvMaps.get(currentId);
			String oldRoot_url = view.getRootUrl();
			view.setuId(model.getuId());
			// views sharing the same local picture get the same uploaded id
			for (int i = 0; i < unloadViewData.size(); i++) {
				AddModel am = unloadViewData.get(i);
				if (am.getRootUrl().equals(oldRoot_url)) {
					int id = am.getId();
					if (mtvMaps.containsKey(id)) {
						View v = mtvMaps.get(id);
						if (v instanceof MultiTouchView) {
							MultiTouchView mv = (MultiTouchView) v;
							mv.setuId(model.getuId());
						}
					}
				}
			}
			isOk = true;
		}
		return isOk;
	}

	/**
	 * Calls clearView on every sticker but leaves them attached, in mtvMaps and in the history.
	 */
	public void clearSilgeMatchLayout() {
		if (stickerRl != null) {
			int count = stickerRl.getChildCount();
			for (int i = 0; i < count; i++) {
				View view = stickerRl.getChildAt(i);
				if (view instanceof MultiTouchView) {
					MultiTouchView mView = (MultiTouchView) view;
					if (mView != null) {
						mView.clearView();
					}
				}
			}
		}
	}

	/**
	 * Detaches every sticker; mtvMaps, spMaps and both history lists are left as they are.
	 */
	public void clearStickerRl() {
		if (stickerRl != null) {
			stickerRl.removeAllViews();
		}
	}

	/**
	 * Swaps the selected sticker's image URL and cut id and reloads it when root, URL and screen
	 * width are all set. The old and new values are recorded so the cut can be undone; actionId
	 * picks which list the record goes to.
	 */
	public void toCutMultiTouchView(final String url, final String cutId,
			int actionId) {
		if (mtvMaps.containsKey(currentId)) {
			MultiTouchView view = mtvMaps.get(currentId);
			if (view != null) {
				String oldCutId = view.getCutId();
				String oldUrl = view.getUrl();
				String oldRootUrl = view.getRootUrl();
				int screenW = view.getScreenW();

				int index = view.getPositionInParent();
				view.setUrl(url);
				view.setCutId(cutId);
				if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(oldRootUrl)
						&& screenW > 0) {
					String tempUrl = oldRootUrl + url + "@" + screenW
							+ "w_1x.png";
					Log.i("msg", "cccccc" + tempUrl);
					view.setUri(tempUrl);
					bitmapUtils.display(view, tempUrl,
							new MultiTouchViewBitmapLoadCallBack());
				}

				recordAction(actionId, 15, currentId, index, 0, 0, 0, 0, 0,
						0, 0, 0, "", oldUrl, 0, false, null, 0, 0, 0, "", "",
						oldCutId, "", cutId, url);
			}
		}
	}

	/**
	 * Creates one sticker, either blank and centred or rebuilt from a saved AddModel, as undo of a
	 * delete or redo of an add does. It refuses once the sticker limit is reached.
	 */
	public void addMultiTouchView(AddModel am, int actionId) {
		if (!isMTVCountMAX()) {
			MultiTouchView mtionimageView = null;
			if (smfStyle == 0)
				mtionimageView = new MultiTouchView(context);
			else
				mtionimageView = new MultiTouchView(context,
						(int) (0.05 * npw));
			// A recorded positive id is reused, so history entries that refer to the old sticker
			// still find the rebuilt one. Otherwise the new view's hash code is the id.
			int cid = mtionimageView.hashCode();
			mtionimageView.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			// By default the sticker is appended on top. A recorded position is restored only for
			// stickers whose uId is not "0".
			int position = stickerRl.getChildCount();
			int count = stickerRl.getChildCount();
			// The default centre is the middle of this layout; for example 1080 x 1440 gives (540,
			// 720). A saved EditModel centre replaces it.
			PointF centP = new PointF(getWidth() / 2, getHeight() / 2);
			PointF preCentP = new PointF(getWidth() / 2, getHeight() / 2);
			float scale = 1.0f;
			float preScale = 1.0f;
			float rotation = 0.0f;
			float preRotation = 0.0f;
			boolean isFlip = false;
			String uId = "";
			String url = "";
			String rootUrl = "";
			String cutId = "";
			String type = "";
			String tagJson = "";
			int ww = 0;
			int hh = 0;
			int screenW = 0;
			if (am != null) {
				if (am.getId() > 0)
					cid = am.getId();
				uId = am.getuId();
				if (TextUtils.isEmpty(uId))
					uId = "0";
				// only uploaded pictures go back to their recorded position
				if (am.getPosition() >= 0 && !uId.equals("0"))
					position = am.getPosition();
				tagJson = am.getTagJson();
				EditModel editModel = am.getEditModel();
				url = am.getUrl();
				rootUrl = am.getRootUrl();
				cutId = am.getCutId();
				ww = am.getNeedW();
				hh = am.getNeedH();
				screenW = am.getScreenW();
				type = am.getType();
				isFlip = am.isNeedFlip();
				if (editModel != null) {
					// Saved scales of 0 or less are ignored and the default 1 is kept.
					if (editModel.getScale() > 0)
						scale = editModel.getScale();
					if (editModel.getPreScale() > 0)
						preScale = editModel.getPreScale();
					rotation = editModel.getRotation();
					preRotation = editModel.getPreRotation();
					if (editModel.getCentPoint() != null)
						centP = editModel.getCentPoint();
					if (editModel.getPreCP() != null)
						preCentP = editModel.getPreCP();
				}
			}
			mtionimageView.setId(cid);
			mtionimageView.setNeedFlip(isFlip);
			mtionimageView.setPositionInParent(position);
			mtionimageView.setCenterPoint(centP.x, centP.y);
			mtionimageView.setOldCenterPoint(preCentP.x, preCentP.y);
			mtionimageView.setImageScale(scale);
			mtionimageView.setBackScale(preScale);
			mtionimageView.setImageDegree(rotation);
			mtionimageView.setBackRote(preRotation);
			mtionimageView.setRootUrl(rootUrl);
			mtionimageView.setCutId(cutId);
			mtionimageView.setType(type);
			mtionimageView.setTagJson(tagJson);
			mtionimageView.setUrl(url);
			mtionimageView.setuId(uId);
			// Inserts at the recorded index only when it is not past the end, because addView with
			// an index beyond the child count throws. Otherwise the sticker is appended.
			if (am != null && position <= count)
				stickerRl.addView(mtionimageView, position);
			else
				stickerRl.addView(mtionimageView);
			// Renumbers positionInParent after the insert, because every sticker above the new one
			// moved up by one.
			setChildPositionSort();
			mtionimageView.setMultiTouchViewLinstener(this);
			Log.i("msg", "mtvvvvv" + mtionimageView.getUrl());
			// Both branches first show the scale.png placeholder at the recorded size. A local
			// root is then loaded directly; a remote one only when url is set and screenW is
			// positive.
			if (!TextUtils.isEmpty(rootUrl)) {
				if (!rootUrl.contains("http:")) {
					mtionimageView.setImageResource(context, "scale.png", ww,
							hh, screenW);
					mtionimageView.setUri(rootUrl);
					bitmapUtils.display(mtionimageView, rootUrl,
							new MultiTouchViewBitmapLoadCallBack());
				} else {
					mtionimageView.setImageResource(context, "scale.png", ww,
							hh, screenW);
					if (!TextUtils.isEmpty(url) && screenW > 0) {
						String tempUrl = rootUrl + url + "@" + screenW
								+ "w_1x.png";
						Log.i("msg", "cccccc" + tempUrl);
						mtionimageView.setUri(tempUrl);
						bitmapUtils.display(mtionimageView, tempUrl,
								new MultiTouchViewBitmapLoadCallBack());
					}
				}
			}

			if (!mtvMaps.containsKey(cid))
				mtvMaps.put(cid, mtionimageView);

			// actionId -1 records an undoable add and 1 records a redo entry, as undo of a delete
			// needs; with any other value nothing is recorded.
			recordAction(actionId, 1, cid, position, scale, preScale,
					rotation, preRotation, centP.x, preCentP.x, centP.y,
					preCentP.y, uId, url, 0, isFlip, null, ww, hh, screenW,
					rootUrl, type, cutId, tagJson, cutId, url);
		}
	}

	/*
	 * position deal
	 */
	public void deleteMultiTouchView(int currentId, int actionId) {
		// An id of 0 means the selected sticker.
		int cid = 0;
		if (currentId != 0) {
			cid = currentId;
		} else {
			cid = this.currentId;
		}
		if (mtvMaps.containsKey(cid)) {
			MultiTouchView view = mtvMaps.get(cid);
			if (view != null) {
				view.setFrameColor(Color.TRANSPARENT);
				// The view is detached before renumbering, so the remaining stickers close the
				// gap. The detached view keeps its old positionInParent, which is the index
				// recorded for putting it back.
				stickerRl.removeView(view);
				Log.i("msg", "remove" + cid + "ok");
				setChildPositionSort();
				// All fields are recorded before clearView runs, so the delete entry holds what
				// addMultiTouchView needs to rebuild the sticker.
				recordAction(actionId, 3, cid,
						view.getPositionInParent(), view.getImageScale(),
						view.getImageScale(), view.getImageDegree(),
						view.getImageDegree(), view.getCenterPoint().x, view
								.getCenterPoint().x, view.getCenterPoint().y,
						view.getCenterPoint().y, view.getuId(), view.getUrl(),
						0, view.isNeedFlip(), null, view.getNeedW(),
						view.getNeedH(), view.getScreenW(),
						view.getRootUrl(), view.getType(), view.getCutId(), view.getTagJson(), "", "");
				view.clearView();
				Log.i("msg", "start remove" + currentId + "cid" + cid
						+ "flag" + mtvMaps.containsKey(cid) + "flag"
						+ (view == null) + "size" + mtvMaps.size());
				// The map entry goes last, after the record, so the entry can be rebuilt later
				// under the same id.
				mtvMaps.remove(cid);
				touchView.setVisibility(View.INVISIBLE);
				// The listener is called without a null check, so it must be set before any
				// delete.
				sigleMatchFrameLayoutListener.isShowBtmBtn(false, "", null, "",
						1.0f, 0, 0, 0, "no");
				setAllAlpha(255);
				this.currentId = 0;

				System.gc();
			}
		}
	}

	/**
	 * An explicit id, as passed by undo and redo, first clears the selection and overlay; an id of
	 * 0 flips the selected sticker.
	 */
	public void flipMultiTouchView(int currentId, int actionId) {
		int cid = 0;
		if (currentId != 0) {
			dismissTouchView(currentId);
			cid = currentId;
		} else
			cid = this.currentId;
		if (cid != 0) {
			boolean isOK = mtvMaps.containsKey(cid);
			if (!isOK) {
				return;
			}
			View view = mtvMaps.get(cid);
			MultiTouchView mtmtView = (MultiTouchView) view;
			mtmtView.flipBitmap();
			// Only the id is recorded, because flipping again restores the picture.
			recordAction(actionId, 5, cid,
					mtmtView.getPositionInParent(), 0, 0, 0, 0, 0, 0, 0, 0, "",
					"", 0, false, null, 0, 0, 0, "", "", "", "", "", "");
		}
	}

	public void dealOutMethod(int actionId, AddModel am) {
		// Drops a call that comes less than 200 ms after the previous one. time is updated even
		// for dropped calls, so taps at 0, 150 and 300 ms run only the first, as each gap is 150
		// ms.
		long cli = System.currentTimeMillis();
		long deltaTime = cli - time;
		time = cli;
		if (deltaTime < 200) {
			Log.i("msg", "click too fast" + deltaTime);
		} else {
			// 1 add, 3 delete, 5 flip, 6 reset, 12 undo, 13 redo, 11 send back one layer, 10 bring
			// forward one layer, 14 copy. Each acts on the selected sticker and records an
			// undoable entry; undo and redo are the exceptions.
			switch (actionId) {
			case 1:
				addMultiTouchView(am, -1); // add
				clearNextActions();
				break;
			case 3:
				deleteMultiTouchView(0, -1); // delete
				break;
			case 5:
				flipMultiTouchView(0, -1); // flip
				break;
			case 6:
				reSetMultiTouchView(); // reset
				break;
			case 12:
				toPre();
				break;
			case 13:
				toNext();
				break;
			case 11:
				toSink(0, -1);
				break;
			case 10:
				toForword(0, -1);
				break;
			case 14:
				copyMethod();
				break;
			}
		}
	}

	/**
	 * Duplicates the selected sticker 5 px right and down with the same picture, scale, rotation
	 * and flip. The copy gets a red frame and becomes the selection, while the original is dimmed
	 * to alpha 100. It is recorded as an undoable add.
	 */
	private synchronized void copyMethod() {
		boolean isMtvMax = isMTVCountMAX();
		if (!isMtvMax) {
			if (mtvMaps.containsKey(currentId)) {
				MultiTouchView mView = mtvMaps.get(currentId);
				if (mView != null) {
					{
						mView.setFrameColor(Color.TRANSPARENT);
						mView.setSrcAlpha(100);
						int mawW = getMeasuredWidth();
						int maxH = getMeasuredHeight();
						PointF currentPoint = mView.getCenterPoint();
						float currentX = currentPoint.x;
						float currentY = currentPoint.y;
						float moveNum = 5;
						float targetX = 0;
						float targetY = 0;
						// The shift applies only when x + 5 stays within the measured width;
						// otherwise the copy's centre stays at (0, 0).
						if (currentX + moveNum <= mawW) {
							targetX = currentX + moveNum;
							targetY = currentY + moveNum;
						}
						int neew = mView.getNeedW();
						int needh = mView.getNeedH();
						int needScW = mView.getScreenW();
						PointF targetPoint = new PointF(targetX, targetY);
						MultiTouchView mTouchView = null;
						if (smfStyle == 0)
							mTouchView = new MultiTouchView(context);
						else
							mTouchView = new MultiTouchView(context,
									(int) (0.05 * npw));
						mTouchView.setLayoutParams(new LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT));
						// The copy gets a new id from its own hash code and is appended on top, so
						// the child count before the add is its index.
						int cid = mTouchView.hashCode();
						int position = stickerRl.getChildCount();
						int actionPos = stickerRl.getChildCount();
						float imageScale = mView.getImageScale();
						// The copy takes the source's back scale and back rotation as its own
						// previous values.
						float preImageScale = mView.getBackScale();
						float imageDegree = mView.getImageDegree();
						float preImageDegree = mView.getBackRotation();
						boolean isNeddFlip = mView.isNeedFlip();
						String uId = mView.getuId();
						String url = mView.getUrl();
						String rooUrl = mView.getRootUrl();
						String cutId = mView.getCutId();
						int needWw = mView.getNeedW();
						int needHh = mView.getNeedH();
						int screenW = mView.getScreenW();
						String type = mView.getType();
						String tagJson = mView.getTagJson();

						mTouchView.setNeedFlip(isNeddFlip);
						mTouchView.setId(cid);
						mTouchView.setPositionInParent(position);
						mTouchView.setCenterPoint(targetPoint.x, targetPoint.y);
						mTouchView.setOldCenterPoint(targetPoint.x,
								targetPoint.y);
						mTouchView.setImageScale(imageScale);
						mTouchView.setBackScale(preImageScale);
						mTouchView.setImageDegree(imageDegree);
						mTouchView.setBackRote(preImageDegree);
						mTouchView.setUrl(url);
						mTouchView.setuId(uId);
						mTouchView.setRootUrl(rooUrl);
						mTouchView.setCutId(cutId);
						mTouchView.setType(type);
						mTouchView.setFrameColor(Color.RED);
						mTouchView.setTagJson(tagJson);

						stickerRl.addView(mTouchView);

						// The copy becomes the selection, and the overlay shown below forwards
						// touches to it.
						currentId = cid;
						mTouchView.setMultiTouchViewLinstener(this);
						if (!rooUrl.contains("http:")) {
							mTouchView.setImageData(neew, needh, needScW);
							mTouchView.setUri(rooUrl);
							bitmapUtils.display(mTouchView, rooUrl,
									new MultiTouchViewBitmapLoadCallBack());
						} else {
							mTouchView.setImageData(neew, needh, needScW);
							if (!TextUtils.isEmpty(url) && screenW > 0) {
								String tempUrl = rooUrl + url + "@" + screenW
										+ "w_1x.png";
								Log.i("msg", "cccccc" + tempUrl);
								mTouchView.setUri(tempUrl);
								bitmapUtils.display(mTouchView, tempUrl,
										new MultiTouchViewBitmapLoadCallBack());
							}
						}

						if (!mtvMaps.containsKey(cid))
							mtvMaps.put(cid, mTouchView);

						recordAction(-1, 1, cid, actionPos,
								imageScale, preImageScale, imageDegree,
								preImageDegree, targetPoint.x, targetPoint.x,
								targetPoint.y, targetPoint.y, uId, url, 0,
								isNeddFlip, null, needWw, needHh, screenW,
								rooUrl, type, cutId, tagJson, cutId, url);

						touchView.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	/*
	 * if the matchs is change?
	 */
	public boolean isChangedMatch(List<AddOutModel> models) {
		// Compares the records and the stickers pairwise by index and reports a change as soon as
		// both ids in a pair are non-empty and differ.
		boolean isChanged = false;
		if (models != null && stickerRl != null) {
			int size = models.size();
			int count = stickerRl.getChildCount();
			if (size > 0 && size == count) {
				for (int i = 0; i < size; i++) {
					AddOutModel aom = models.get(i);
					View v = stickerRl.getChildAt(i);
					if (v instanceof MultiTouchView) {
						MultiTouchView mv = (MultiTouchView) v;
						String uid = mv.getuId();
						if (aom != null) {
							String Item_id = aom.getItem_id();
							if (!TextUtils.isEmpty(uid)
									&& !TextUtils.isEmpty(Item_id)) {
								Log.i("msg", "oid" + Item_id + "nid" + uid);
								if (!Item_id.equals(uid)) {
									isChanged = true;
									break;
								}
							}
						}
					}
				}
			}
		}

		return isChanged;
	}

	/**
	 * Scales and moves all stickers together so that their combined bounds fill stickerRl, keeping
	 * the aspect ratio, and records one reset entry with each sticker's new and old scale and
	 * centre.
	 */
	public void reSetMultiTouchView() {
		int count = stickerRl.getChildCount();
		int maxW = stickerRl.getMeasuredWidth();
		int maxH = stickerRl.getMeasuredHeight();
		int minLeft = 0;
		int maxRight = maxW;
		int minTop = 0;
		int maxBottom = maxH;
		View view = null;
		for (int i = 0; i < count; i++) {
			view = stickerRl.getChildAt(i);
			if (view instanceof MultiTouchView) {
				MultiTouchView mtv = (MultiTouchView) view;
				int left = mtv.getLeft();
				int top = mtv.getTop();
				int right = mtv.getRight();
				int bottom = mtv.getBottom();
				// i == 0 seeds the bounds from the first sticker, so the box is the union of the
				// stickers and not of the layout.
				if ((left < minLeft) || i == 0)
					minLeft = left;
				if ((top < minTop) || i == 0)
					minTop = top;
				if ((right > maxRight) || i == 0)
					maxRight = right;
				if ((bottom > maxBottom) || i == 0)
					maxBottom = bottom;
			}
		}
		Log.i("msg", "left" + minLeft + "top" + minTop + "right" + maxRight
				+ "bottom" + maxBottom);
		float sw = maxRight - minLeft;
		float sh = maxBottom - minTop;
		Log.i("msg", "sw" + sw + "sh" + sh);
		float showW = maxW;
		float showH = maxH;
		float disX = 0;
		float disY = 0;
		// Example: layout 1000 x 1000 and bounds 100,200 to 600,700 (500 x 500) give equal ratios,
		// so the else branch keeps showH 1000, makes showW 1000 and disX 0, and sx = 1000/500 = 2.
		if (maxW / sw < maxH / sh) {
			showH = showW / (sw / sh);
			disY = (maxH - showH) / 2;
		} else {
			showW = showH * sw / sh;
			disX = (maxW - showW) / 2;
		}
		float sx = showW / sw;
		float addLeft = minLeft;
		float addTop = minTop;
		List<EditModel> list = new ArrayList<EditModel>();
		for (int j = 0; j < count; j++) {
			view = stickerRl.getChildAt(j);
			if (view instanceof MultiTouchView) {
				MultiTouchView tv = (MultiTouchView) view;
				float sc = tv.getCenterPoint().x;
				float scy = tv.getCenterPoint().y;
				// Maps each centre from the old bounds to the fitted area. A centre at (350, 450)
				// is (0.5, 0.5) of the box above and moves to (500, 500), and its scale is
				// multiplied by sx.
				float px = (sc - addLeft) / sw;
				float py = (scy - addTop) / sh;
				float px_target = px * showW;
				float py_target = py * showH;
				px = px_target + disX;
				py = py_target + disY;
				Log.i("msg", "px" + px + "py" + py);
				float scale = tv.getImageScale();
				float targetScale = scale * sx;
				EditModel editModel = strucEditModel(tv.getId(), targetScale,
						tv.getImageScale(), tv.getImageDegree(),
						tv.getImageDegree(), px, tv.getCenterPoint().x, py,
						tv.getCenterPoint().y);
				tv.setCenterPoint(px, py);
				tv.setImageScale(targetScale);
				list.add(editModel);
			}
		}
		// The EditModels keep the old centre and scale as their previous values, so undo can put
		// every sticker back in one step.
		recordAction(-1, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, "", "", 0,
				false, list, 0, 0, 0, "", "", "", "", "", "");
	}

	private void setAllViewEditable() {
		int count = stickerRl.getChildCount();
		for (int i = 0; i < count; i++) {
			View view = stickerRl.getChildAt(i);
			if (view instanceof MultiTouchView) {
				MultiTouchView mtv = (MultiTouchView) view;
				mtv.setEditable(true);
			}
		}
	}

	private void setAllAlpha(int alpha) {
		int count = stickerRl.getChildCount();
		for (int i = 0; i < count; i++) {
			View view = stickerRl.getChildAt(i);
			if (view instanceof MultiTouchView) {
				MultiTouchView mtv = (MultiTouchView) view;
				mtv.setSrcAlpha(255);
			}
		}
	}

	/**
	 * Only the sticker with currentId keeps editing on; setAllViewEditable turns it back on for
	 * all of them when the touch ends.
	 */
	private void setOtherEditable(int currentId) {
		int count = stickerRl.getChildCount();
		for (int i = 0; i < count; i++) {
			View childView = stickerRl.getChildAt(i);
			if (childView instanceof MultiTouchView) {
				MultiTouchView mtv = ((MultiTouchView) childView);
				int id = childView.getId();
				if (id != currentId) {
					mtv.setEditable(false);
				}
			}
		}
	}

	/**
	 * The chosen sticker gets alpha 255 and all the others 100.
	 */
	private void setOtherAlpha(int cid) {
		int count = stickerRl.getChildCount();
		for (int i = 0; i < count; i++) {
			View childView = stickerRl.getChildAt(i);
			if (childView instanceof MultiTouchView) {
				MultiTouchView mtv = ((MultiTouchView) childView);
				int id = childView.getId();
				if (id != cid) {
					mtv.setSrcAlpha(100);
				} else
					mtv.setSrcAlpha(255);
			}
		}
	}

	/**
	 * Applies one reset entry to one sticker without recording it. type 1 applies the previous
	 * scale, rotation and centre (undo), -1 the current ones (redo).
	 */
	private void editMoreMultiTouchView(int id, EditModel model, int type) {
		MultiTouchView mtv = mtvMaps.get(id);
		float noS = 1.0f;
		float preS = 1.0f;
		float noR = 0.0f;
		float preR = 0.0f;
		PointF nowP = new PointF(0.0f, 0.0f);
		PointF preP = new PointF(0.0f, 0.0f);
		if (model != null) {
			noS = model.getScale();
			preS = model.getPreScale();
			noR = model.getRotation();
			preR = model.getPreRotation();
			nowP = model.getCentPoint();
			preP = model.getPreCP();
			if (type == 1) {
				mtv.setImageScale(preS);
				mtv.setImageDegree(preR);
				mtv.setCenterPoint(preP.x, preP.y);
			} else if (type == -1) {
				mtv.setImageScale(noS);
				mtv.setImageDegree(noR);
				mtv.setCenterPoint(nowP.x, nowP.y);
			}
		}
	}

	/**
	 * Applies one edit entry: actionId 1 restores the previous values (undo) and -1 the new ones
	 * (redo). It first hides the selection overlay if it is shown. The same values are then
	 * recorded on the opposite list, so the next reversal reads the same pair.
	 */
	private void editMultiTouchView(int id, int actionId, EditModel editModel) {
		if (mtvMaps.containsKey(id)) {
			boolean isShowing = touchView.isShown();
			if (isShowing) {
				dismissTouchView(id);
			}
			MultiTouchView mtv = mtvMaps.get(id);
			float noS = 1.0f;
			float preS = 1.0f;
			float noR = 0.0f;
			float preR = 0.0f;
			PointF nowP = new PointF(0.0f, 0.0f);
			PointF preP = new PointF(0.0f, 0.0f);
			if (editModel != null) {
				noS = editModel.getScale();
				preS = editModel.getPreScale();
				noR = editModel.getRotation();
				preR = editModel.getPreRotation();
				nowP = editModel.getCentPoint();
				preP = editModel.getPreCP();
				if (actionId == 1) {
					mtv.setImageScale(preS);
					mtv.setImageDegree(preR);
					mtv.setCenterPoint(preP.x, preP.y);
				} else if (actionId == -1) {
					mtv.setImageScale(noS);
					mtv.setImageDegree(noR);
					mtv.setCenterPoint(nowP.x, nowP.y);
				}

				recordAction(actionId, 2, id, mtv.getPositionInParent(),
						noS, preS, noR, preR, nowP.x, preP.x, nowP.y, preP.y,
						"", "", 0, false, null, 0, 0, 0, "", "", "", "", "", "");
			}
		}
	}

	/**
	 * Tells the listener whether the undo and redo lists each have entries; it is skipped when no
	 * listener is set.
	 */
	private void toNoticeOutBtn() {
		boolean isShowPre = false;
		boolean isShowNext = false;
		isShowPre = previousActions.size() > 0 ? true : false;
		isShowNext = nextActions.size() > 0 ? true : false;
		if (sigleMatchFrameLayoutListener != null) {
			sigleMatchFrameLayoutListener.isShowLeftOrRightBtn(isShowPre,
					isShowNext);
		}
	}

	/**
	 * Undoes the newest entry by running its inverse with actionId 1, so the inverse is recorded
	 * as a redo entry. An add is undone by a delete, a delete by an add, a layer move by the
	 * opposite move, and a flip by a second flip. A reset or cut is undone by restoring its old
	 * values. When a case's lookup fails the entry stays on the list.
	 */
	public void toPre() {
		ActionModel model = null;
		AddModel addModel = null;

		if (previousActions.size() > 0) {
			model = previousActions.getLast();
			if (model != null) {
				EditModel editModel = null;
				ReSetModel rsm = null;
				switch (model.getActionId()) {
				case 1:
					addModel = model.getAddModel();
					if (addModel != null) {
						int id = addModel.getId();
						if (mtvMaps.containsKey(id)) {
							deleteMultiTouchView(id, 1);
							// The entry is removed after the inverse call; that call records only
							// into nextActions, so the last undo entry is still the one being
							// undone.
							previousActions.removeLast();
							toNoticeOutBtn();
						}
					}
					break;
				case 2:
					editModel = model.getEditModel();
					if (editModel != null) {
						int id = editModel.getId();
						if (mtvMaps.containsKey(id)) {
							editMultiTouchView(id, 1, editModel);
							previousActions.removeLast();
							toNoticeOutBtn();
						}
					}

					break;
				case 3:
					addModel = model.getAddModel();
					if (addModel != null) {
						addMultiTouchView(addModel, 1);
						previousActions.removeLast();
						toNoticeOutBtn();
					}
					break;
				case 4:
					UpOrDownModel uodm = model.getUpOrDownModel();
					int id = uodm.getId();
					int type = uodm.getType();
					// The direction type is 1 for a move forward and -1 for a move back, so each
					// is undone by the opposite move.
					if (type == 1) {
						toSink(id, 1);
						previousActions.removeLast();
						toNoticeOutBtn();
					} else if (type == -1) {
						toForword(id, 1);
						previousActions.removeLast();
						toNoticeOutBtn();
					}

					break;
				case 5:
					FilpModel filpModel = model.getFilpModel();
					if (filpModel != null) {
						int filpId = filpModel.getId();
						flipMultiTouchView(filpId, 1);
						previousActions.removeLast();
						toNoticeOutBtn();
					}

					break;
				case 6:
					rsm = model.getRsm();
					if (rsm != null) {
						List<EditModel> editList = rsm.getEdits();
						if (editList != null) {
							int editSize = editList.size();
							for (int i = 0; i < editSize; i++) {
								EditModel em = editList.get(i);
								int emid = em.getId();
								editMoreMultiTouchView(emid, em, 1);
							}
							previousActions.removeLast();
							// A reset is pushed to the redo list unchanged, because the same list
							// holds both the old and the new values.
							recordAction(1, 6, 0, 0, 0, 0, 0,
									0, 0, 0, 0, 0, "", "", 0, false, editList,
									0, 0, 0, "", "", "", "", "", "");
							toNoticeOutBtn();
						}
					}

					break;
				case 15:
					CutActionModel cutActionModel = model.getCutActionModel();
					if (cutActionModel != null) {
						String url = cutActionModel.getnUrl();
						String cutId = cutActionModel.getnCutId();
						String oldId = cutActionModel.getoCutId();
						String oldUrl = cutActionModel.getoUrl();
						int currentId = cutActionModel.getCurrentId();
						if (mtvMaps.containsKey(currentId)) {
							MultiTouchView view = mtvMaps.get(currentId);
							if (view != null) {
								String rootUrl = view.getRootUrl();
								int ww = view.getScreenW();
								// The old picture is reloaded only when the old URL, root and
								// screen width are all present; the entry is removed from the undo
								// list either way.
								if (!TextUtils.isEmpty(oldUrl)
										&& !TextUtils.isEmpty(rootUrl)
										&& ww > 0) {
									String tempUrl = rootUrl + oldUrl + "@"
											+ ww + "w_1x.png";
									view.setUrl(oldUrl);
									view.setCutId(oldId);
									view.setUri(tempUrl);
									bitmapUtils.display(view, tempUrl,
											new MultiTouchViewBitmapLoadCallBack());
								}
								previousActions.removeLast();
								// The entry is recorded again with the same old and new values, so
								// redo can apply the new cut.
								recordAction(1, 15, currentId,
										view.getPositionInParent(), 0, 0, 0, 0,
										0, 0, 0, 0, "", oldUrl, 0, false, null,
										0, 0, 0, "", "", oldId, "", cutId, url);
								toNoticeOutBtn();
							}
						}
					}
					break;
				default:
					break;
				}
			}
		}

	}

	/**
	 * Repeats the newest redo entry with actionId -1, so each repeat goes back onto the undo list.
	 * A type 1 entry, written when an add was undone as a delete, deletes again; a type 3 entry
	 * adds again. Layer moves follow their direction type, and resets and cuts apply their new
	 * values.
	 */
	public void toNext() {
		ActionModel model = null;
		AddModel addModel = null;
		if (nextActions.size() > 0) {
			model = nextActions.getLast();
			if (model != null) {
				UpOrDownModel uodm = null;
				ReSetModel rsm = null;
				switch (model.getActionId()) {
				case 1:
					addModel = model.getAddModel();
					if (addModel != null) {
						int id = addModel.getId();
						if (mtvMaps.containsKey(id)) {
							deleteMultiTouchView(id, -1);
							nextActions.removeLast();
							toNoticeOutBtn();
						}
					}
					break;
				case 2:
					EditModel editModel = model.getEditModel();
					if (editModel != null) {
						int id = editModel.getId();
						if (mtvMaps.containsKey(id)) {
							editMultiTouchView(id, -1, editModel);
							nextActions.removeLast();
							toNoticeOutBtn();
						}
					}
					break;
				case 3:
					addModel = model.getAddModel();
					if (addModel != null) {
						addMultiTouchView(addModel, -1);
						nextActions.removeLast();
						toNoticeOutBtn();
					}
					break;
				case 4:
					uodm = model.getUpOrDownModel();
					if (uodm != null) {
						int id = uodm.getId();
						int type = uodm.getType();
						if (type == 1) {
							toSink(id, -1);
							nextActions.removeLast();
							toNoticeOutBtn();
						} else if (type == -1) {
							toForword(id, -1);
							nextActions.removeLast();
							toNoticeOutBtn();
						}
					}
					break;
				case 5:
					FilpModel fm = model.getFilpModel();
					if (fm != null) {
						int cid = fm.getId();
						flipMultiTouchView(cid, -1);
						nextActions.removeLast();
						toNoticeOutBtn();
					}
					break;
				case 6:
					rsm = model.getRsm();
					if (rsm != null) {
						List<EditModel> editList = rsm.getEdits();
						if (editList != null) {
							int editSize = editList.size();
							for (int i = 0; i < editSize; i++) {
								EditModel em = editList.get(i);
								int id = em.getId();
								editMoreMultiTouchView(id, em, -1);
							}
							nextActions.removeLast();
							recordAction(-1, 6, 0, 0, 0, 0, 0, 0, 0, 0,
									0, 0, "", "", 0, false, editList, 0, 0, 0,
									"", "", "", "", "", "");
							toNoticeOutBtn();
						}
					}
					break;
				case 15:
					CutActionModel cutActionModel = model.getCutActionModel();
					if (cutActionModel != null) {
						String url = cutActionModel.getnUrl();
						String cutId = cutActionModel.getnCutId();
						String oldId = cutActionModel.getoCutId();
						String oldUrl = cutActionModel.getoUrl();
						int currentId = cutActionModel.getCurrentId();
						Log.i("msg", "下一步cut" + currentId);
						if (mtvMaps.containsKey(currentId)) {
							Log.i("msg", "下一步cut");
							MultiTouchView view = mtvMaps.get(currentId);
							if (view != null) {
								String oldRootUrl = view.getRootUrl();
								int ww = view.getScreenW();
								if (!TextUtils.isEmpty(url)
										&& !TextUtils.isEmpty(oldRootUrl)
										&& ww > 0) {
									String tempUrl = oldRootUrl + url + "@"
											+ ww + "w_1x.png";
									Log.i("msg", "下一步" + url);
									// Restores the cut's new URL, cut id and picture, the reverse
									// of the undo branch.
									view.setUrl(url);
									view.setUri(tempUrl);
									view.setCutId(cutId);
									bitmapUtils.display(view, tempUrl,
											new MultiTouchViewBitmapLoadCallBack());
								}
								nextActions.removeLast();
								recordAction(-1, 15, currentId,
										view.getPositionInParent(), 0, 0, 0, 0,
										0, 0, 0, 0, "", oldUrl, 0, false, null,
										0, 0, 0, "", "", oldId, "", cutId, url);
								toNoticeOutBtn();
							}
						}
					}
					break;
				}
			}
		}
	}

	/**
	 * Moves the sticker one layer up, so it draws above its neighbour. Nothing happens when it is
	 * already the top child.
	 */
	public void toForword(int currentId, int actionId) {
		int cid = 0;
		if (currentId != 0) {
			dismissTouchView(currentId);
			cid = currentId;
		} else
			cid = this.currentId;
		if (mtvMaps.containsKey(cid)) {
			MultiTouchView view = mtvMaps.get(cid);
			int count = stickerRl.getChildCount();
			if (view != null) {
				int current = view.getPositionInParent();
				int last = view.getPositionInParent();
				if (current < count - 1) {
					stickerRl.removeView(view);
					{
						// Re-inserted at index + 1 after removal; for example with 4 stickers,
						// index 1 goes to 2, and renumbering swaps the two positions.
						stickerRl.addView(view, current + 1);
						setChildPositionSort();
						// Records direction 1 with the index before the move; undo answers it with
						// toSink.
						recordAction(actionId, 4, cid, current, 0, 0,
								0, 0, 0, 0, 0, 0, "", "", 1, false, null, 0, 0,
								0, "", "", "", "", "", "");
					}
				}
			}
		}
	}

	/**
	 * Moves the sticker one layer down; nothing happens at index 0. It records direction -1, which
	 * undo answers with toForword.
	 */
	public void toSink(int currentId, int actionId) {
		int cid = 0;
		if (currentId != 0) {
			dismissTouchView(currentId);
			cid = currentId;
		} else
			cid = this.currentId;
		if (mtvMaps.containsKey(cid)) {
			MultiTouchView view = mtvMaps.get(cid);
			int count = stickerRl.getChildCount();
			if (view != null) {
				int current = view.getPositionInParent();
				int last = view.getPositionInParent();
				if (current > 0) {
					stickerRl.removeView(view);
					{
						stickerRl.addView(view, current - 1);
						setChildPositionSort();
						recordAction(actionId, 4, cid, current, 0, 0,
								0, 0, 0, 0, 0, 0, "", "", -1, false, null, 0, 0,
								0, "", "", "", "", "", "");
					}
				}
			}
		}
	}

	/**
	 * Keeps every sticker's positionInParent equal to its child index. The layer moves and delete
	 * read that value, so it must run after each insert or removal.
	 */
	private void setChildPositionSort() {
		int count = stickerRl.getChildCount();
		for (int i = 0; i < count; i++) {
			View view = stickerRl.getChildAt(i);
			if (view instanceof MultiTouchView) {
				MultiTouchView mtv = (MultiTouchView) view;
				mtv.setPositionInParent(i);
			}
		}
	}

	/**
	 * Drops the cached memory bitmap for the given path from the BitmapUtils that BitmapHelp
	 * returns.
	 */
	@Override
	public void canClearMemory(int cid, String imagePath) {
		BitmapHelp.getBitmapUtils(context).clearMemoryCache(imagePath);
	}

	@Override
	public void needReloadPic(int i, String imagePath) {
		if (mtvMaps.containsKey(i)) {
			MultiTouchView view = mtvMaps.get(i);
			if (view != null) {
				Log.i("msg", "start reload " + i + "uri" + imagePath);
			}
		}
	}

	/**
	 * Replaces the picture of the selected sticker and rescales it to fit.
	 */
	public void replacedMethod(String uId, String picUrl, String imgUrl,
			int w, int h, String canBuy, boolean isUseSticker) {
		// Works on the selected sticker, and only when uId, imgUrl and a positive picture size are
		// given.
		if (mtvMaps.containsKey(currentId)) {
			MultiTouchView view = mtvMaps.get(currentId);
			if (view != null && !TextUtils.isEmpty(uId)
					&& !TextUtils.isEmpty(imgUrl) && w > 0 && h > 0) {
				int screenW = view.getScreenW();
				int needW = view.getmViewWidth();
				int needH = view.getmViewHeight();

				int newNeedW = needW;
				int newNeedH = needH;
				// With isUseSticker the new picture may use the whole sticker area. Otherwise the
				// sticker's current size is the box, widened by a remembered source size once the
				// sticker has been replaced before.
				if (isUseSticker) {
					newNeedW = stickerRl.getMeasuredWidth();
					newNeedH = stickerRl.getMeasuredHeight();
				} else {
					if (spMaps.containsKey(currentId)) {
						SoucePositionModel spm = spMaps.get(currentId);
						if (spm != null) {
							String oldUid = spm.getuId();
							String nwUid = view.getuId();
							if (!TextUtils.isEmpty(oldUid)
									&& !TextUtils.isEmpty(nwUid)) {
								// While the sticker still shows its original item, its current
								// size is saved as the source size. After a replacement the box is
								// the larger of source and current size on each side.
								if (nwUid.equals(oldUid)) {
									spm.setSouceW(newNeedW);
									spm.setSouceH(newNeedH);
								} else {
									int sw = (int) spm.getSouceW();
									newNeedW = sw > needW ? sw : needW;
									int sh = (int) spm.getSouceH();
									newNeedH = sh > needH ? sh : needH;
								}
							}
						}
						Log.i("msg", "soucepostion" + currentId + "id"
								+ spMaps.get(currentId).toString());
					}
				}
				// fit the new picture's aspect ratio into the available box
				int showW = (int) ((float) h / w * newNeedW);
				// Example: a 400 x 800 picture in a 600 x 600 box gives 800/400 * 600 = 1200 >
				// 600, so the width becomes 400/800 * 600 = 300 and the height stays 600.
				if (showW > newNeedH) {
					newNeedW = (int) ((float) w / h * newNeedH);
				} else {
					newNeedH = showW;
				}

				// The scale is the new width against the sticker's load width; continuing the
				// example with screenW 600, 300/600 = 0.5.
				float scale = newNeedW / (float) screenW;
				Log.i("msg", "okkkkknsg" + scale + "sssssm" + newNeedW + "sss"
						+ newNeedH + "tyoe" + isUseSticker);

				view.setImageScale(scale);
				view.setRootUrl(picUrl);
				view.setUrl(imgUrl);
				view.setuId(uId);

				view.setImageResource(context, "scale.png",
						newNeedW, newNeedH, screenW);
				view.setCanBuy(canBuy);
				if (screenW > 0) {
					String tempUrl = picUrl + imgUrl + "@" + screenW
							+ "w_1x.png";
					Log.i("msg", "cccccc" + tempUrl);
					view.setUri(tempUrl);
					bitmapUtils.display(view, tempUrl,
							new MultiTouchViewBitmapLoadCallBack());
					PointF pf = view.getCenterPoint();
					String uri = view.getUri();
					float degree = view.getImageDegree();
					float vw = view.getmViewWidth();
					float vh = view.getmViewHeight();
					// The listener hears of the replacement only when the picture could be
					// requested, since this call sits inside the screenW > 0 branch.
					sigleMatchFrameLayoutListener.replaceComplete(uId, pf,
							uri, scale, degree, vw, vh, canBuy);
				}
			}
		}
	}

	/**
	 * Clears the selection: hides the overlay, removes the frame of the given sticker, restores
	 * full alpha on all stickers and sets currentId to 0.
	 */
	private void dismissTouchView(int currentId) {
		touchView.setVisibility(View.INVISIBLE);
		isShowTheViewBound(currentId, false);
		setAllAlpha(255);
		this.currentId = 0;
	}

	/**
	 * Selects a sticker: shows the overlay so it receives touches, frames the sticker, dims the
	 * others and stores its id as currentId.
	 */
	private void showTouchView(int currentId) {
		Log.i("msg", "sssssssss" + currentId);
		touchView.setVisibility(View.VISIBLE);
		isShowTheViewBound(currentId, true);
		setOtherAlpha(currentId);
		this.currentId = currentId;
	}

	private void dismissAllBound() {
		{
			int count = stickerRl.getChildCount();
			for (int i = 0; i < count; i++) {
				View view = stickerRl.getChildAt(i);
				if (view instanceof MultiTouchView) {
					MultiTouchView mView = (MultiTouchView) view;
					mView.setFrameColor(Color.TRANSPARENT);
				}
			}
		}
	}

	/**
	 * A shown frame is red, except with smfType 1, where it stays transparent just like a hidden
	 * one.
	 */
	private void isShowTheViewBound(int currentId, boolean isShow) {
		if (mtvMaps.containsKey(currentId)) {
			MultiTouchView mView = mtvMaps.get(currentId);
			if (mView != null) {
				if (isShow) {
					if (smfType == 1)
						mView.setFrameColor(Color.TRANSPARENT);
					else
						mView.setFrameColor(Color.RED);
				} else
					mView.setFrameColor(Color.TRANSPARENT);
			}
		}
	}

	/**
	 * Toggles the selection and reports the sticker's id, centre, uri, scale, rotation, size and
	 * buy flag to the listener. If the overlay is shown, the selection is cleared, and a double
	 * click also calls canShort. Otherwise the given sticker is selected. An unknown id still
	 * toggles, but reports the defaults.
	 */
	public void dealMultiTouchMethod(int currentId, boolean isDoubleClick) {
		String uId = "";
		PointF centP = null;
		String uri = "";
		float scale = 1.0f;
		float roe = 0f;
		float w = 0f;
		float h = 0f;
		String canbuy = "no";

		if (mtvMaps.containsKey(currentId)) {
			MultiTouchView mView = mtvMaps.get(currentId);
			if (mView != null) {
				uId = mView.getuId();
				centP = mView.getCenterPoint();
				uri = mView.getUri();
				scale = mView.getImageScale();
				roe = mView.getImageDegree();
				w = mView.getmViewWidth();
				h = mView.getmViewHeight();
				canbuy = mView.getCanBuy();
			}
		}
		if (touchView.isShown()) {
			dismissTouchView(currentId);
			sigleMatchFrameLayoutListener.isShowBtmBtn(false, uId, centP, uri,
					scale, roe, w, h, canbuy);
			if (isDoubleClick) {
				sigleMatchFrameLayoutListener.canShort();
			}
		} else {
			showTouchView(currentId);
			sigleMatchFrameLayoutListener.isShowBtmBtn(true, uId, centP, uri,
					scale, roe, w, h, canbuy);
		}
	}

	public void setSigleMatchFrameLayoutListener(
			SigleMatchFrameLayoutListener sigleMatchFrameLayoutListener) {
		this.sigleMatchFrameLayoutListener = sigleMatchFrameLayoutListener;
	}

	public int isMinStickRlCount() {
		int count = 0;
		if (stickerRl != null)
			count = stickerRl.getChildCount();
		return count;
	}

	public int getCurrentId() {
		return currentId;
	}

	/**
	 * An id of 0 means the selected sticker; invisableView follows the same rule.
	 */
	public void visableView(int currentId) {
		int cid = 0;
		if (currentId != 0) {
			cid = currentId;
		} else
			cid = this.currentId;
		if (mtvMaps.containsKey(cid)) {
			MultiTouchView view = mtvMaps.get(cid);
			if (view != null)
				view.setVisibility(View.VISIBLE);
		}
	}

	public void invisableView(int currentId) {
		int cid = 0;
		if (currentId != 0) {
			cid = currentId;
		} else
			cid = this.currentId;
		if (mtvMaps.containsKey(cid)) {
			MultiTouchView view = mtvMaps.get(cid);
			if (view != null)
				view.setVisibility(View.INVISIBLE);
		}
	}

	public void setWord(String word) {
		wordTv.setText(word);
		handler.sendEmptyMessageDelayed(1001, 200);
	}

	public int getStickRlChildCount() {
		int count = 0;
		if (stickerRl != null)
			count = stickerRl.getChildCount();
		return count;
	}

	public String toSaveCutRl(float outputRatio) {
		String outputPath = null;
		int childCount = stickerRl.getChildCount();
		if (childCount <= 0)
			return outputPath;
		int w = stickerRl.getWidth();
		int h = stickerRl.getHeight();
		// Rendering needs the layout's real size; a width or height of 0 makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		canvas.drawColor(Color.WHITE);
		stickerRl.draw(canvas);

		float ratio = 3f / 4f;
		if (outputRatio > 0)
			ratio = outputRatio;
		int neew = w;
		int needh = h;

		// Example with ratio 0.75: 600 x 1000 gives needLength 800 < 1000, so the height is kept,
		// width 750 and x 75. 900 x 1000 gives 1200, so the width is kept, height 1200 and y 100.
		int needLength = (int) (w / ratio);

		int x = 0;
		int y = 0;
		if (needLength < h) { // height is kept, width is padded
			needh = h;
			neew = (int) (h * ratio);
			int deltaW = neew - w;
			x = deltaW / 2;

		} else { // width is kept, height is padded
			neew = w;
			needh = needLength;
			int deltah = needh - h;
			y = deltah / 2;
		}
		Log.i("msg", "x" + x + "y" + y + "neew" + neew + "neeh" + needh);
		// Passes half the added width or height as the offset, along with the padded size.
		Bitmap cutBitmap = ImageUtil.fillXYBitmap(bitmap, x, y, neew, needh);
		outputPath = FileUtil.saveStringPNGBitmap(cutBitmap, context);
		Log.i("msg", "url" + outputPath);
		if (cutBitmap != null) {
			cutBitmap.recycle();
			if (cutBitmap.isRecycled()) {
			}
		}

		if (!TextUtils.isEmpty(outputPath)) {
			// Example: a saved path P with size 750 x 1000 returns P + "@750@1000".
			outputPath = outputPath + "@" + neew + "@" + needh;
		}
		return outputPath;
	}

	/**
	 * Same as toSaveCutRl(float) with the ratio fixed at 3:4.
	 */
	public String toSaveCutRl() {
		String outputPath = null;
		int childCount = stickerRl.getChildCount();
		if (childCount <= 0)
			return outputPath;
		int w = stickerRl.getWidth();
		int h = stickerRl.getHeight();
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		canvas.drawColor(Color.WHITE);
		stickerRl.draw(canvas);

		float ratio = 3f / 4f;
		int neew = w;
		int needh = h;

		int needLength = (int) (w / ratio);

		int x = 0;
		int y = 0;
		if (needLength < h) { // height is kept, width is padded
			needh = h;
			neew = (int) (h * ratio);
			int deltaW = neew - w;
			x = deltaW / 2;

		} else { // width is kept, height is padded
			neew = w;
			needh = needLength;
			int deltah = needh - h;
			y = deltah / 2;
		}
		Log.i("msg", "x" + x + "y" + y + "neew" + neew + "neeh" + needh);
		Bitmap cutBitmap = ImageUtil.fillXYBitmap(bitmap, x, y, neew, needh);
		outputPath = FileUtil.saveStringPNGBitmap(cutBitmap, context);
		Log.i("msg", "url" + outputPath);
		if (cutBitmap != null) {
			cutBitmap.recycle();
			if (cutBitmap.isRecycled()) {
			}
		}

		if (!TextUtils.isEmpty(outputPath)) {
			outputPath = outputPath + "@" + neew + "@" + needh;
		}
		return outputPath;
	}

	/**
	 * Same rendering and padding as toSaveCutRl() at 3:4, but it returns the bitmap instead of
	 * saving it; it is not recycled here, so the caller owns it.
	 */
	public Bitmap toSaveCutRlReturnBitmap() {
		int childCount = stickerRl.getChildCount();
		if (childCount <= 0)
			return null;
		int w = stickerRl.getWidth();
		int h = stickerRl.getHeight();
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		canvas.drawColor(Color.WHITE);
		stickerRl.draw(canvas);

		float ratio = 3f / 4f;
		int neew = w;
		int needh = h;

		int needLength = (int) (w / ratio);

		int x = 0;
		int y = 0;
		if (needLength < h) { // height is kept, width is padded
			needh = h;
			neew = (int) (h * ratio);
			int deltaW = neew - w;
			x = deltaW / 2;

		} else { // width is kept, height is padded
			neew = w;
			needh = needLength;
			int deltah = needh - h;
			y = deltah / 2;
		}
		Log.i("msg", "x" + x + "y" + y + "neew" + neew + "neeh" + needh);
		Bitmap cutBitmap = ImageUtil.fillXYBitmap(bitmap, x, y, neew, needh);

		return cutBitmap;
	}
}
