/*
 * Template view that lays out up to 14 picture cells and lets the user swap their pictures by
 * dragging. setTempletData sizes and places the cells from template models,
 * setMoreImageDataToItemView or setImageDataToItemView fill them, and the touch handler on the
 * cell container moves a floating preview cell in a layer above, then calls changeViewData on
 * release. Child index i in the container and id 101 + i name the same cell, and every method keys
 * on one or the other. getMoreTempletItemLayoutData and toSaveCutRl read the result out as
 * placement data or a saved PNG.
 */
package com.galmera.siglematchcontrolview.templetview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.galmera.siglematchcontrolview.AddOutModel;
import com.galmera.siglematchcontrolview.FileUtil;
import com.galmera.siglematchcontrolview.ImageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class TempletLayout extends FrameLayout {

	/**
	 * Template cell models from the last non-empty setTempletData call; entry i describes cell 101
	 * + i.
	 */
	private List<TempletItemModel> oldTiMs = new ArrayList<TempletItemModel>();
	/**
	 * Holds the cells in creation order, so child index i has id 101 + i; the touch listener is
	 * attached here.
	 */
	private FrameLayout stickerRl;
	/**
	 * Layer drawn above stickerRl that holds only the drag preview.
	 */
	private FrameLayout overFL;
	/**
	 * Drag preview; id 0 means it has not entered a cell since the last reset, otherwise it
	 * carries the last hovered cell's id. It lives outside stickerRl, so findTILById never returns
	 * it even when the ids match.
	 */
	private TempletItemLayout overTIL;
	/**
	 * Package-private so the touch and click helpers can call it directly.
	 */
	TempletLayoutListener templetLayoutListener;
	private Context context;
	/**
	 * Gesture state written by TempletLayout$2: start point, last move point and the cell under
	 * the start point.
	 */
	float startX, startY;
	float curStarX, curStarY;
	int startItemId;
	private int endItemId;
	/**
	 * 1 gives the cells one background colour, any other value the other; read only while the
	 * cells are built.
	 */
	private int fromtype;
	private int addId;
	/**
	 * Pictures last handed in; an entry's tId names the cell that shows it.
	 */
	private Vector<TempletePicModel> curTpms = new Vector<TempletePicModel>();

	public TempletLayout(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * fromtype and addId are set before initView because addTempletView reads them; the other
	 * constructors leave both at 0.
	 */
	public TempletLayout(Context context, int fromtype, int addId) {
		super(context);
		this.fromtype = fromtype;
		this.addId = addId;
		initView(context);
	}
	
	public TempletLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public TempletLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		stickerRl = new FrameLayout(context);
		FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		stickerRl.setLayoutParams(ll);
		// Added first, so the preview layer added next draws over the cells.
		addView(stickerRl);
		overFL = new FrameLayout(context);
		FrameLayout.LayoutParams overl = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		overFL.setLayoutParams(overl);
		addView(overFL);
		overTIL = new TempletItemLayout(context);
		// Starts at zero size, hidden until a drag moves it over a cell.
		FrameLayout.LayoutParams tilLl = new FrameLayout.LayoutParams(0, 0);
		overTIL.setLayoutParams(tilLl);
		overTIL.setBackgroundColor(0x90FFFF00);
		overTIL.setId(0);
		overFL.addView(overTIL);
		addTempletView();
		setOnTouchMethod();
	}

	private void setOnTouchMethod() {
		stickerRl.setOnTouchListener(new TempletLayout$2(this));
	}
	
	/**
	 * 模板布局位置移动方法
	 */
	private void dealMoveMethod(float curX2, float curY2) {
	}

	final void resetOverTilLayout(){
		// Shrinks the preview to zero size at the origin and sets its id back to 0, so the next
		// drag treats the first cell it enters as a fresh entry.
		try {
			overTIL.setItemH(0);
			overTIL.setItemW(0);
			overTIL.setId(0);
			overTIL.clearViewData();
			FrameLayout.LayoutParams endl = (LayoutParams) overTIL
					.getLayoutParams();
			endl.width = 0;
			endl.height = 0;
			endl.leftMargin = 0;
			endl.topMargin = 0;
			overTIL.setLayoutParams(endl);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	final void setMoveOverTilLayout(float cx, float cy, float cofx,
			float cofy) {
		// On entering a different cell the preview takes that cell's size and is centred on the
		// finger, e.g. a 200 x 300 cell touched at (300, 400) gives margins (200, 250); within the
		// same cell only the position follows.
		try {
			int id = getTouchViewId(cx, cy);
			int overId = overTIL.getId();
			int overViewW = overTIL.getWidth();
			int overViewH = overTIL.getHeight();
			Log.i("msg", "id" + id + "overId" + overId);
			if (id != overId) {
				TempletItemLayout til = findTILById(id);
				int offsetW = til.getWidth();
				int offsetH = til.getHeight();
				overTIL.setId(id);
				int lm = (int) (cx - (offsetW / 2));
				int tm = (int) (cy - (offsetH / 2));
				overTIL.setItemH(offsetH);
				overTIL.setItemW(offsetW);
				setOverTilLayout(lm, tm, offsetW, offsetH);
				TempletePicModel tpm = til.getCurTempletePicModel();
				TempletePicModel tpml = overTIL.getCurTempletePicModel();
				Log.i("msg", "touch" + tpm.toString() + "tpml" + tpml.toString()
						+ "okkk" + overId);
				// First cell since the reset: show the preview's own picture if it has one,
				// otherwise the hovered cell's; after that the preview keeps its own picture.
				if (overId == 0) {
					if (isNOTPMNULL(tpml)) {
						overTIL.setImageViewWHByModel(tpml);
					} else {
						overTIL.setImageViewWHByModel(tpm);
					}
				} else {
					overTIL.setImageViewWHByModel(tpml);

				}
			} else {
				int lm = (int) (cx - (overViewW / 2));
				int tm = (int) (cy - (overViewH / 2));
				setOverTilLayout(lm, tm, overViewW, overViewH);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 交换视图中的数据
	 */
	final void changeViewData(int startItemId2, int curItemId) {
		// Id 0 means no cell. Both cells filled: swap; only the start filled: move it to the
		// target and clear the start; only the target filled: move it to the start and clear the
		// target; neither: nothing changes.
		if (startItemId2 != 0 && curItemId != 0) {
			try {
				TempletItemLayout stil = findTILById(startItemId2);
				TempletItemLayout etil = findTILById(curItemId);
				TempletePicModel ostileTpm = stil.getCurTempletePicModel();
				TempletePicModel etilTpm = etil.getCurTempletePicModel();
				Log.i("msg", "overstileTpm" + ostileTpm.toString() + "etilTpm"
						+ etilTpm.toString());
				if (isNOTPMNULL(ostileTpm)) {
					if (isNOTPMNULL(etilTpm)) {
						stil.setImageViewWHByModel(etilTpm);
						etil.setImageViewWHByModel(ostileTpm);
					}else {
						stil.clearViewData();
						etil.setImageViewWHByModel(ostileTpm);
					}
				}else {
					if (isNOTPMNULL(etilTpm)) {
						stil.setImageViewWHByModel(etilTpm);
						etil.clearViewData();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private boolean isNOTPMNULL(TempletePicModel ostileTpm) {
		// A model counts as a picture only when it exists and its width is above 0.
		if (ostileTpm != null && ostileTpm.getImagew() > 0) {
			return true;
		}
		return false;
	}
	

	private void setOverTilLayout(int leftMargin, int topMargin, int offsetW,
			int offsetH) {
		try {
			FrameLayout.LayoutParams endl = (LayoutParams) overTIL
					.getLayoutParams();
			endl.width = offsetW;
			endl.height = offsetH;
			endl.leftMargin = leftMargin;
			endl.topMargin = topMargin;
			overTIL.setLayoutParams(endl);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private TempletItemLayout findTILById(int id) {
		try {
			// Searches only stickerRl's subtree; null when no view has the id or it is not a
			// TempletItemLayout.
			View view = stickerRl.findViewById(id);
			if (view != null) {
				if (view instanceof TempletItemLayout) {
					return (TempletItemLayout) view;
				}
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	final int getTouchViewId(float x, float y) {
		try {
			int childCount = stickerRl.getChildCount();
			// Returns the id of the first child, in child order, whose bounds contain the point,
			// edges included; -1 if none does.
			for (int i = 0; i < childCount; i++) {
				View view = stickerRl.getChildAt(i);
				if (view != null) {
					int l = view.getLeft();
					int t = view.getTop();
					int r = view.getRight();
					int b = view.getBottom();
					int w = view.getWidth();
					int h = view.getHeight();
					int id = view.getId();
					if (x >= l && y >= t && x <= r && y <= b) {
						return id;
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	private void addTempletView() {
		// Builds 14 zero-size cells with ids 101 to 114, each with its own click helper bound to
		// its id.
		for (int i = 1; i < 15; i++) {
			final int id = i+100;
			TempletItemLayout itemLayout = new TempletItemLayout(context);
			FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(0, 0);
			itemLayout.setLayoutParams(ll);
			itemLayout.setId(id);
			itemLayout.setBgIvImage(addId);
			if (fromtype == 1) {
				itemLayout.setBackgroundColor(0xffD8D8D8);
			}else {
				itemLayout.setBackgroundColor(0xff64C8C8);
			}
			stickerRl.addView(itemLayout);
			itemLayout.setTempletItemLayoutListener(new TempletLayout$1(this, id));
		}
	}

	public boolean isTempletINLayoutHasData(){
		// True once setTempletData has taken a non-empty list; nothing in this class empties
		// oldTiMs afterwards.
		if (oldTiMs != null && oldTiMs.size() > 0) {
			return true;
		}
		return false;
	}
	
	public boolean isCurTempletLayoutFill() {
		boolean isFill = false;
		try {
			// Counts the template's cells, 101 up to 100 + count and capped at the children
			// present, that carry a non-empty item id; a 3-cell template is full only when cells
			// 101, 102 and 103 all have one. With no template the result is false.
			if (oldTiMs != null && oldTiMs.size() > 0) {
				int count = oldTiMs.size();
				int childCount = stickerRl.getChildCount();
				int NOKItemCount = 0;
				int okItemCount = NOKItemCount;
				for (int i = 0; i < childCount; i++) {
					if (i < count) {
						int tid = (i + 1) + 100;
						TempletItemLayout viewById = findTILById(tid);
						if (viewById != null) {
							String itemId = viewById.getItemId();
							if (!TextUtils.isEmpty(itemId)) {
								okItemCount++;
							}
						}
					}
				}
				if (count == okItemCount) {
					isFill = true;
				}else {
					if (okItemCount>count) {
						Log.i("msg", "show a mz error");
					}
					isFill =  false;
				}
			}else {
				isFill = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isFill;
	}

	public void setTempletLayoutListener(
			TempletLayoutListener templetLayoutListener) {
		this.templetLayoutListener = templetLayoutListener;
	}

	public interface TempletLayoutListener {
		public void onClickTempletLayout(int id);
	}

	public void showTempletLayout() {
	}

	/**
	 * 清空要填充的模板数据
	 */
	public void dismissTempletLayout() {
		try {
			// Clears the stored pictures and every cell's picture, but keeps oldTiMs and the
			// cells' sizes and positions.
			curTpms.clear();
			int childCount = stickerRl.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View view = stickerRl.getChildAt(i);
				if (view != null && view instanceof TempletItemLayout) {
					TempletItemLayout til = (TempletItemLayout) view;
					til.clearViewData();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置模板数据
	 */
	public void setTempletData(List<TempletItemModel> models, int parentw,
			int parenth) {
		try {
			// A null or empty list changes nothing and keeps the previous template.
			if (models != null && models.size() > 0) {
				oldTiMs.clear();
				oldTiMs.addAll(models);
				if (stickerRl != null) {
					int childCount = stickerRl.getChildCount();
					int count = models.size();
					for (int i = 0; i < childCount; i++) {
						if (i < count) {
							TempletItemModel model = models.get(i);
							if (model != null) {
								float h_ra = model.getH_ration();
								float w_ra = model.getW_ration();
								float centerX = model.getCenter_x();
								float centerY = model.getCenter_y();
								float sw = model.getSw();
								// Model values are in units of sw, so dividing by sw gives shares
								// of the parent size: center_x 375, w_ration 375, sw 750 and
								// parentw 1080 give cx 0.5, width 540 and left 540 - 270 = 270.
								float cx = centerX / sw;
								float cy = centerY / sw;
								int width = (int) ((w_ra / sw) * parentw);
								int height = (int) ((h_ra / sw) * parenth);
								int top = (int) (cy * parenth) - (height / 2);
								// Top and left are clamped at 0; right and bottom are not limited.
								if (top < 0) {
									top = 0;
								}
								int left = (int) (cx * parentw) - (width / 2);
								if (left < 0) {
									left = 0;
								}
								Log.i("msg", "setTempletData" + i + "childw" + width + "childh" + height + "top" + top + "left" + left+"pw"+parentw);
								setTempletItemLayout(i, width, height, top, left);
							}
						}else {
							// Cells beyond the template shrink to zero size; a null model leaves
							// its cell untouched.
							setTempletItemLayout(i, 0, 0, 0, 0);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 重置模板布局的宽高和位置信息
	 */
	private void setTempletItemLayout(int index, int childw, int childh,
			int top, int left) {
		try {
			// Index i is the child added i-th, i.e. cell 101 + i; both the cell's own item size
			// and its layout params are updated.
			TempletItemLayout layout = (TempletItemLayout) stickerRl
					.getChildAt(index);
			if (layout != null) {
				layout.setItemWH(childw, childh);
				LayoutParams ll = (LayoutParams) layout.getLayoutParams();
				ll.width = childw;
				ll.height = childh;
				ll.topMargin = top;
				ll.leftMargin = left;
				layout.setLayoutParams(ll);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 把多张图片填充到模板布局中
	 */
	public void setMoreImageDataToItemView(Vector<TempletePicModel> models) {
		try {
			// A null or empty argument reuses the stored pictures, so calling it again redraws the
			// last set.
			if (models!=null&&models.size()>0) {
				curTpms.clear();
				curTpms.addAll(models);
			}
			if (curTpms != null && curTpms.size() > 0) {
				int childCount = stickerRl.getChildCount();
				int count = curTpms.size();
				for (int i = 0; i < childCount; i++) {
					// Picture i goes to cell 101 + i and gets that id as tId; cells past the list
					// are cleared, and a null entry shows a short toast and leaves its cell as it
					// was.
					final int id = i + 1 + 100;
					if (i < count) {
						TempletePicModel tpm = curTpms.get(i);
						if (tpm != null) {
							int imagew = tpm.getImagew();
							int imageh = tpm.getImageh();
							String itemId = tpm.getItemId();
							String imageUrl = tpm.getImageUrl();
							String image = tpm.getImage();
							String type = tpm.getType();
							tpm.settId(id);
							setImageToItemView(id, imagew, imageh, itemId,
									imageUrl, image, type);
						}else {
							Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
						}
					}else {
						setImageViewClear(id);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void setImageViewClear(int id){
		View view = stickerRl.findViewById(id);
		if (view != null) {
			if (view instanceof TempletItemLayout) {
				TempletItemLayout til = (TempletItemLayout) view;
				til.clearViewData();
			}
		}
	}

	public void setImageDataToList(Vector<TempletePicModel> models) {
		// Only stores the pictures; nothing is drawn until setMoreImageDataToItemView runs.
		if (models != null && models.size() > 0) {
			curTpms.clear();
			curTpms.addAll(models);
		}
	}

	private int isDataVisite(TempletePicModel tpm) {
		int index = -1;
		try {
			// Index of the first stored picture with the same tId, or -1.
			if (curTpms != null && curTpms.size() > 0) {
				if (tpm != null) {
					for (int i = 0; i < curTpms.size(); i++) {
						TempletePicModel model = curTpms.get(i);
						if (model != null) {
							if (model.gettId() == tpm.gettId()) {
								index = i;
								return index;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return index;
	}

	private void addSigleDataToList(int id, int imagew, int imageh,
			String itemId, String imageUrl, String image, String type) {
		try {
			TempletePicModel tpm = new TempletePicModel();
			tpm.setImage(image);
			tpm.setImageUrl(imageUrl);
			tpm.setImagew(imagew);
			tpm.setImageh(imageh);
			tpm.setItemId(itemId);
			tpm.settId(id);
			// Replaces the stored picture for this cell if one exists, otherwise appends, so
			// repeated calls for one cell keep a single entry.
			int index = isDataVisite(tpm);
			if (index == -1) {
				curTpms.add(tpm);
			} else {
				if (index < curTpms.size()) {
					curTpms.set(index, tpm);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setImageDataToItemView(final int id, int imagew, int imageh,
			String itemId, String imageUrl, String image, String type) {
		// Records the picture in curTpms before showing it, whereas setImageToItemView only shows
		// it; ids not found in stickerRl are ignored.
		View view = stickerRl.findViewById(id);
		if (view != null) {
			if (view instanceof TempletItemLayout) {
				addSigleDataToList(id, imagew, imageh, itemId, imageUrl, image, type);
				((TempletItemLayout) view).setImageViewWH(type, imagew, imageh, itemId, imageUrl, image);
			}
		}
	}

	public void setImageToItemView(final int id, int imagew, int imageh,
			String itemId, String imageUrl, String image, String type) {
		View view = stickerRl.findViewById(id);
		if (view != null) {
			if (view instanceof TempletItemLayout) {
				((TempletItemLayout) view).setImageViewWH(type, imagew, imageh, itemId, imageUrl, image);
			}
		}
	}

	/**
	 * 返回保存好的图片路径
	 */
	/**
	 * The pictures placed in the filled cells, as the free layout gives its stickers: centre as a
	 * share of the template, cell size, item id, picture and type.
	 */
	public List<AddOutModel> getMoreTempletItemLayoutData() {
		// Slots lacking a cell, a model or an item id are skipped, so list positions need not
		// match slot numbers. The centre share is center over sw, e.g. 375 / 750 = 0.5, while sw
		// and sh here are this view's measured size.
		List<AddOutModel> list = new ArrayList<AddOutModel>();
		int sw = getMeasuredWidth();
		int sh = getMeasuredHeight();
		for (int i = 0; i < oldTiMs.size(); i++) {
			TempletItemLayout til = findTILById((i + 1) + 100);
			TempletItemModel tim = oldTiMs.get(i);
			if (til == null || tim == null || TextUtils.isEmpty(til.getItemId())) {
				continue;
			}
			TempletePicModel tpm = til.getCurTempletePicModel();
			AddOutModel aom = new AddOutModel();
			aom.setCx(tim.getCenter_x() / tim.getSw());
			aom.setCy(tim.getCenter_y() / tim.getSw());
			aom.setW(til.getItemW());
			aom.setH(til.getItemH());
			aom.setRo(0);
			aom.setSw(sw);
			aom.setSh(sh);
			aom.setItem_id(til.getItemId());
			if (tpm != null) {
				aom.setImage(tpm.getImage());
				aom.setImg_url(tpm.getImageUrl());
				aom.setType(tpm.getType());
			}
			aom.setFlip("no");
			list.add(aom);
		}
		return list;
	}

	public String  toSaveCutRl(float ratio) {
		String picPath = null;
		int childCount = 0;
		// Draws the cells onto a white bitmap of stickerRl's size and pads it to the requested
		// width/height ratio; stickerRl must already be laid out, since Bitmap.createBitmap
		// rejects a zero width or height.
		if ((childCount=stickerRl.getChildCount())>0) {
			Bitmap copyBitmap;
			int w = stickerRl.getWidth();
			int h = stickerRl.getHeight();
			copyBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas can = new Canvas(copyBitmap);// 在 copyBitmap 上画图
			can.drawColor(Color.WHITE);
			stickerRl.draw(can);
			Bitmap finalBM = null;
			final float noParenth = 0.75f;
			// A ratio that is not positive, NaN included, falls back to 0.75.
			if (!(ratio > 0)) {
				ratio = noParenth;
			}
			int tagH = (int) (w/ratio);
			int curW = w;
			int curH = 0;
			int secondx = 0;
			int secondy = 0;
			// With w 1080 and ratio 0.75, tagH is 1440: h 1600 widens the result to 1200 with a 60
			// px x offset, while h 1300 makes it 1440 tall with a 70 px y offset.
			if (tagH < h) {
				secondx = 0;
				curW = (int) (h * ratio);
				int tagPixW  = curW - w;
				secondx = tagPixW/2;
				curH = h;
			}else {
				secondy = 0;
				int tagPixH = tagH - h;
				secondy = tagPixH / 2;
				curH = tagH;
			}
			Log.i("msg", "x" + secondx+"y"+secondy+"neew"+curW+"neeh"+curH);
			finalBM = ImageUtil.fillXYBitmap(copyBitmap, secondx,
					secondy, curW, curH);
			
			picPath = FileUtil.saveStringPNGBitmap(finalBM, context);
			Log.i("msg", "url" + picPath);
			// Recycled right after saving, so only the file remains.
			if (finalBM != null) {
				finalBM.recycle();
				if (finalBM.isRecycled()) {

				}
			}
			// The path gets @width@height appended; an empty path is returned unchanged, and null
			// comes back when there are no cells.
			if (!TextUtils.isEmpty(picPath)) {
				picPath = picPath + "@" + curW + "@" + curH;
			}
		}
		return picPath;
	}

}
