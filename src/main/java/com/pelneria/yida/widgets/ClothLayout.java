/*
 * Shows several grids of cloth images, one per type code (1, 2, 10, 11 and 22). Each type has a
 * page map, a merged list and an adapter, and item clicks become delete, love, publish or detail
 * actions. Loads run on background threads: each parse method stores a page under its number,
 * joins the pages into the list and posts a message to mHandler, whose handleMessage pushes the
 * list into the adapter. Delete, love and publish requests also run on threads and report back
 * through mHandler, which then reloads a list or switches a grid's load-more footer. These actions
 * are refused while isBusy, any isLoading flag or the loading dialog is active.
 */
package com.pelneria.yida.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.adapters.ClothAdapter2;
import com.pelneria.yida.callback.DataCallback;
import com.pelneria.yida.models.ClothLayoutModel;
import com.pelneria.yida.myactivitys.NewMatchDressDetailActivity;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.MsgUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The adapters report clicks through the two ClothItemCallback methods at the end of this class.
 */
public class ClothLayout extends RelativeLayout implements ClothAdapter2.ClothItemCallback
{
	/**
	 * Receives results posted from worker threads and applies them to the layout. The layout is
	 * held weakly, so queued messages do not keep a detached view alive.
	 */
	static class ClothLayoutHandler extends Handler
	{
		WeakReference<ClothLayout> layoutRef;
		ClothLayoutHandler(ClothLayout layout)
		{
			layoutRef = new WeakReference<ClothLayout>(layout);
		}
		
		@Override
		public void handleMessage(Message msg)
		{
			ClothLayout cl = layoutRef.get();
			// A message that arrives while the layout is gone or not shown is dropped, not queued
			// again, so the adapter keeps its old items until a later message.
			if (cl != null && cl.isShown()) {
				switch (msg.what) {
            case 1000:
              Log.i("msg", "okn" + msg.arg1 + "wo hai zai yong x");
              break;
          // arg1 is the list type code set by the parse methods; for example, 22 pushes inventList
          // into inventAdapter.
          case 1001032:
            cl.refreshAdapter(msg.arg1);
            break;
          // Sent after a delete or love request succeeds; the list for arg1 is reloaded, and the
          // senders put the list type code in arg1.
          case 1001034:
            cl.resumeLoading();
            cl.reloadType(msg.arg1);
            break;
          // Failure of a delete or love request: the loading dialog is closed and a failure toast
          // is shown.
          case 1001035:
            cl.pauseLoading();
            MsgUtils.showToastMessage("删除失败", cl.context2, 9);
            break;
          // Publish failure. sendEmptyMessage leaves arg1 at 0, so hideLoadMore(0) acts on the
          // myPub grid.
          case 1001063:
            cl.hideLoadMore(msg.arg1);
            break;
          // Publish success. arg1 is 0 here too, so the myPub grid's footer is shown.
          case 1001064:
            cl.showLoadMore(msg.arg1);
            break;
          // Follows 1001064 after a publish and reloads pickups from scratch, with isowner false
          // and isrefresh true.
          case 1001065:
            cl.loadPickups(false, true);
				}
			}
		}
	}
	PublishDialog2 publishDialog;
	/**
	 * Built during field initialisation, so it is bound to the looper of the thread that
	 * constructs the view.
	 */
	ClothLayoutHandler mHandler = new ClothLayoutHandler(this);
	private MyGridViewWithHeaderAndFooter photoGrid;
	private MyGridViewWithHeaderAndFooter pickupGrid;
	private MyGridViewWithHeaderAndFooter myPubGrid;
  private MyGridViewWithHeaderAndFooter inventGrid;
	private List<ClothLayoutModel> pickupList = new ArrayList<ClothLayoutModel>();
	private List<ClothLayoutModel> myPubList = new ArrayList<ClothLayoutModel>();
	private List<ClothLayoutModel> lovePubList = new ArrayList<ClothLayoutModel>();
  private List<ClothLayoutModel> inventList = new ArrayList<ClothLayoutModel>();
	private List<ClothLayoutModel> photoList = new ArrayList<ClothLayoutModel>();
	public ClothAdapter2 pickupAdapter;
	private ClothAdapter2 myPubAdapter;
	private ClothAdapter2 lovePubAdapter;
	public ClothAdapter2 photoAdapter;
	private ClothAdapter2 inventAdapter;
  private int currentIndex = -1;
  private int maxCount = 10000;
  private int type;
  public DataCallback navigator;
  /**
   * Maps a page number to the items parsed for that page; the matching parse method joins the
   * pages into the flat list the adapter shows.
   */
  SparseArray<List<ClothLayoutModel>> pickupPages;
  SparseArray<List<ClothLayoutModel>> inventPages;
  SparseArray<List<ClothLayoutModel>> myPubPages;
  SparseArray<List<ClothLayoutModel>> lovePubPages;
  SparseArray<List<ClothLayoutModel>> photoPages;
  /**
   * Gate flags checked by deleteImage, loveImage and publishImage. Each isLoading flag also keeps
   * a second load thread of the same type from starting.
   */
  boolean isBusy;
  boolean isLoadingPhoto;
  boolean isLoadingPickup;
  boolean isLoadingMyPub;
  boolean isLoadingLovePub;
  boolean isLoadingInvent;
  private ImageView emptyIconView;
  private TextView emptyTextView;
  /**
   * The Context the layout was built with, used for API calls, toasts and dialogs; openDetail
   * casts it to Activity.
   */
  Context context2;
  /**
   * Only the one-argument constructor creates this dialog.
   */
  private LoadingDialog2 loadingDialog;
  
	/**
	 * Creates the five page maps and the loading dialog.
	 */
	public ClothLayout(Context context)
	{
		super(context);
    pickupPages = new SparseArray<List<ClothLayoutModel>>();
    inventPages = new SparseArray<List<ClothLayoutModel>>();
    myPubPages = new SparseArray<List<ClothLayoutModel>>();
    lovePubPages = new SparseArray<List<ClothLayoutModel>>();
    photoPages = new SparseArray<List<ClothLayoutModel>>();
		context2 = context;
		loadingDialog = new LoadingDialog2(context);
	}

  /**
   * Runs on a worker thread. It sends the item id and column name as a delete request and returns
   * true only when the reply's status is "ok".
   */
  synchronized boolean updateColumn(String sid, String type)
  {
    boolean isOk = false;
    try {
      HashMap<String, String> postData = new HashMap<String, String>();
      postData.put("id", sid);
      postData.put("column", type);
      // Blocking network call. The three synchronized request methods lock this layout, so they
      // run one at a time across worker threads.
      String res = ApiClient.requestDelete(context2, postData);
      JSONObject json = new JSONObject(res);
      String result = json.getString("status");
      // A reply with no status key, or a body that is not JSON, throws and is caught below, so the
      // method returns false.
      if (!TextUtils.isEmpty(result) && result.equals("ok")) {
        isOk = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return isOk;
  }

  /**
   * Reloads one list after a successful delete or love. Codes: 1 pickups, 2 photos, 10 my
   * publications, 11 loved publications, 22 invents; any other code does nothing.
   */
  private void reloadType(int type)
  {
    switch (type) {
      case 1:
      loadPickups(true, false);
      break;
    case 2:
      loadPhotos(true, false);
      break;
    case 10:
      // Type 10 also tells navigator (code 10, no bundle) before the reload starts.
      if (navigator != null) {
        navigator.onBundleReceived(10, null);
      }
      loadMyPubs(true, false);
      break;

    case 11:
      loadLovePubs(true, false);
      break;
    case 22:
      loadInvents(true, false);
    }
  }

  /**
   * type is the column name sent to the server. dType is the list type code that mHandler later
   * passes to reloadType.
   */
  private void deleteImage(int index, final String id, final String type, final int dType)
  {
    // A delete is refused while a dialog or any list load is in progress, so a reload cannot
    // overlap a half-merged page set.
    if ((!loadingDialog.isShowing()) && (!isBusy) && (!isLoadingLovePub) && (!isLoadingPickup) && (!isLoadingMyPub) && (!isLoadingInvent) && (!isLoadingPhoto)) {
      loadingDialog.showLoading();
      // The request runs off the UI thread; its outcome returns only through mHandler messages.
      new Thread() {
        @Override
        public void run() {
          boolean isOk = ClothLayout.this.updateColumn(id, type);
          if (isOk) {
            ClothLayout.this.mHandler.obtainMessage(1001034, dType, 0).sendToTarget();
            // dType also reaches the log-only 1000 case; the reload itself is driven by 1001034.
            ClothLayout.this.mHandler.obtainMessage(1000, dType, 0).sendToTarget();
          } else {
            ClothLayout.this.mHandler.sendEmptyMessage(1001035);
          }
        }
      }
      .start();
    } else {
      // The user gets a toast that data is still loading, and nothing is sent.
      MsgUtils.showToastMessage("有数据正在加载中还不能删除图片，请稍等", this.context2, 9);
    }
  }

  /**
   * Used by loveImage. It posts the id through ApiClient.requestLoveList and returns true only
   * when the status is "ok"; any exception gives false.
   */
  synchronized boolean deleteMyPhoto(String id)
  {
    boolean isOk = false;
    try {
      HashMap<String, String> postData = new HashMap<String, String>();
      postData.put("id", id);
      String res = ApiClient.requestLoveList(this.context2, postData);
      JSONObject json = new JSONObject(res);
      String result = json.getString("status");
      if (!TextUtils.isEmpty(result) && result.equals("ok")) {
        isOk = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return isOk;
  }

  /**
   * Records a tracking event, then builds an intent for the detail activity. The intent goes to
   * navigator.onIntentResult rather than being started here, so with no navigator nothing opens.
   */
  private void openDetail(String pid, String imgUrl, String topicText, String otherId, String type)
  {
    ZhugeTracker zt = new ZhugeTracker();
    Context ctx = this.context2.getApplicationContext();
    zt.setContext(ctx);
    zt.trackOutfitShow();
    Intent intent = new Intent((Activity)this.context2, NewMatchDressDetailActivity.class);
    // An empty topic text falls back to a fixed default title.
    if (!TextUtils.isEmpty(topicText))
      intent.putExtra("title", topicText);
    else {
      intent.putExtra("title", "混搭详情页");
    }

    intent.putExtra("image", imgUrl);
    intent.putExtra("id", pid);
    intent.putExtra("info", otherId);
    intent.putExtra("name", type);
    if (this.navigator != null)
      this.navigator.onIntentResult(intent, "");
  }

	/**
	 * Unlike the one-argument constructor, the inflation constructors create the page maps but
	 * leave loadingDialog unset.
	 */
	public ClothLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		context2 = context;
    pickupPages = new SparseArray<List<ClothLayoutModel>>();
    inventPages = new SparseArray<List<ClothLayoutModel>>();
    myPubPages = new SparseArray<List<ClothLayoutModel>>();
    lovePubPages = new SparseArray<List<ClothLayoutModel>>();
    photoPages = new SparseArray<List<ClothLayoutModel>>();
	}
	public ClothLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		context2 = context;
    pickupPages = new SparseArray<List<ClothLayoutModel>>();
    inventPages = new SparseArray<List<ClothLayoutModel>>();
    myPubPages = new SparseArray<List<ClothLayoutModel>>();
    lovePubPages = new SparseArray<List<ClothLayoutModel>>();
    photoPages = new SparseArray<List<ClothLayoutModel>>();
	}
	
	/**
	 * Called after a request succeeds: it closes the publish dialog, if one exists, and the
	 * loading dialog.
	 */
	private void resumeLoading()
	{
    if (this.publishDialog != null)
      this.publishDialog.dismiss();
    if ((this.loadingDialog != null) && (this.loadingDialog.isShowing()))
      this.loadingDialog.dismiss();
	}

  /**
   * Called on failure or after a footer change. It closes only the loading dialog, so an open
   * publish dialog stays up.
   */
  private void pauseLoading()
  {
    if ((this.loadingDialog != null) && (this.loadingDialog.isShowing()))
      this.loadingDialog.dismiss();
  }
	
  /**
   * The empty icon and text are shared by all grids, and nothing changes unless the icon is on
   * screen. The text is then always hidden, but the icon only when mType equals this.type; for
   * example, with type 2, mType 1 hides only the text.
   */
  private void hideEmptyView(int mType)
  {
    if ((this.emptyIconView != null) && (this.emptyIconView.isShown())) {
      if (mType == this.type) {
        this.emptyIconView.setVisibility(View.INVISIBLE);
      }
      this.emptyTextView.setVisibility(View.INVISIBLE);
    }
  }

  // Pushes the merged list of the given type into its adapter; the empty view index differs from the type code
  private void refreshAdapter(int mType)
  {
    switch (mType) {
    case 1:
      if ((this.pickupList != null) && (this.pickupList.size() > 0)) {
        hideEmptyView(1);
      }
      this.pickupAdapter.setItems(this.pickupList);
      if (this.pickupGrid != null) {
        // setCurCount tells the grid how many items are loaded now.
        this.pickupGrid.setCurCount(this.pickupList.size());
      }
      break;
    case 2:
      if ((this.photoList != null) && (this.photoList.size() > 0)) {
        // Photos use empty-view index 3; pickups use 1, my publications 0 and invents 2.
        hideEmptyView(3);
      }
      this.photoAdapter.setItems(this.photoList);
      if (this.photoGrid != null) {
        this.photoGrid.setCurCount(this.photoList.size());
      }
      break;
    case 10:
      if ((this.myPubList != null) && (this.myPubList.size() > 0)) {
        hideEmptyView(0);
      }
      this.myPubAdapter.setItems(this.myPubList);
      if (this.myPubGrid != null) {
        this.myPubGrid.setCurCount(this.myPubList.size());
      }
      break;
    // The loved list has no empty-view handling and no grid count.
    case 11:
      this.lovePubAdapter.setItems(this.lovePubList);
      break;
    case 22:
      if ((this.inventList != null) && (this.inventList.size() > 0)) {
        hideEmptyView(2);
      }
      this.inventAdapter.setItems(this.inventList);
      if (this.inventGrid != null) {
        this.inventGrid.setCurCount(this.inventList.size());
      }
      break;
    default:
      break;
    }
  }

  /**
   * Called with one page of reply JSON. Items without an id are skipped, and only id, image and
   * title are read. It returns true only when a refresh was posted with a non-empty merged list.
   * Empty input, bad JSON or a missing "list" array return false.
   */
  boolean parsePhotoList(String res, int pageNum)
  {
    if (!TextUtils.isEmpty(res)) {
      try {
        List<ClothLayoutModel> list = new ArrayList<ClothLayoutModel>();
        JSONObject json = new JSONObject(res);
        JSONArray arr = json.getJSONArray("list");
        if (arr != null) {
          for (int i = 0; i < arr.length(); i++) {
            JSONObject item = arr.getJSONObject(i);
            if ((item == null) || (item.isNull("id"))) {
              continue;
            }
            ClothLayoutModel model = new ClothLayoutModel();
            if (!item.isNull("id")) {
              model.setId(item.getString("id"));
            }
            if (!item.isNull("image")) {
              model.setImage(item.getString("image"));
            }
            if (!item.isNull("title")) {
              model.setTitle(item.getString("title"));
            }
            list.add(model);
          }
        }
        // An empty page is not stored, so it never replaces an earlier page with the same number.
        if (list.size() > 0) {
          this.photoPages.put(pageNum, list);
        }
        if (this.photoPages.size() > 0) {
          // Pages are joined by looking up keys 0, 1, 2 and so on, up to the number of stored
          // pages. For example, stored pages 0 and 1 give page 0's items followed by page 1's.
          List newList = new ArrayList();
          for (int j = 0; j < this.photoPages.size(); j++) {
            List items = (List)this.photoPages.get(j);
            if ((items != null) && (items.size() > 0)) {
              newList.addAll(items);
            }
          }
          if (newList.size() > 0) {
            // The list is replaced, not appended to, and the refresh is posted so the adapter is
            // updated on the handler's thread.
            this.photoList = newList;
            Message msg = Message.obtain();
            msg.arg1 = 2;
            msg.what = 1001032;
            this.mHandler.sendMessage(msg);
            return true;
          }
        } else if (pageNum == 0) {
          this.photoList.clear();
          Message msg = Message.obtain();
          msg.arg1 = 2;
          msg.what = 1001032;
          this.mHandler.sendMessage(msg);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return false;
  }

  /**
   * Same merge rules as parsePhotoList for pickups (type 1), except that each skipped item without
   * an id is logged.
   */
  boolean parsePickupList(String res, int pageNum)
  {
    boolean isOk = false;
    if (!TextUtils.isEmpty(res))
      try {
        List<ClothLayoutModel> list = new ArrayList<ClothLayoutModel>();
        JSONObject json = new JSONObject(res);
        JSONArray arr = json.getJSONArray("list");
        if (arr != null) {
          for (int i = 0; i < arr.length(); i++) {
            JSONObject item = arr.getJSONObject(i);
            if (item == null)
              continue;
            if (!(item.isNull("id"))) {
              ClothLayoutModel model = new ClothLayoutModel();
              if (!item.isNull("id")) {
                model.setId(item.getString("id"));
              }
              if (!item.isNull("image")) {
                model.setImage(item.getString("image"));
              }
              if (!item.isNull("title")) {
                model.setTitle(item.getString("title"));
              }
              list.add(model);
            } else {
              Log.i("msg", "find a null data");
            }
          }
        }
        if (list.size() > 0) {
          this.pickupPages.put(pageNum, list);
        }
        if (this.pickupPages.size() > 0) {
          List newList = new ArrayList();
          for (int j = 0; j < this.pickupPages.size(); j++) {
            List items = (List)this.pickupPages.get(j);
            if ((items != null) && (items.size() > 0)) {
              newList.addAll(items);
            }
          }
          if (newList.size() > 0) {
            this.pickupList = newList;
            Message msg = Message.obtain();
            msg.arg1 = 1;
            msg.what = 1001032;
            this.mHandler.sendMessage(msg);
            isOk = true;
          }
        } else if (pageNum == 0) {
          this.pickupList.clear();
          Message msg = Message.obtain();
          msg.arg1 = 1;
          msg.what = 1001032;
          this.mHandler.sendMessage(msg);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    return isOk;
  }

  /**
   * Same merge rules for invents (type 22). Only id and image are read; titles are ignored.
   */
  boolean parseInventList(String res, int pageNum)
  {
    if (!TextUtils.isEmpty(res)) {
      try {
        List<ClothLayoutModel> list = new ArrayList<ClothLayoutModel>();
        JSONObject json = new JSONObject(res);
        JSONArray arr = json.getJSONArray("list");
        if (arr != null) {
          for (int i = 0; i < arr.length(); i++) {
            JSONObject item = arr.getJSONObject(i);
            if ((item == null) || (item.isNull("id"))) {
              continue;
            }
            ClothLayoutModel model = new ClothLayoutModel();
            if (!item.isNull("id")) {
              model.setId(item.getString("id"));
            }
            if (!item.isNull("image")) {
              model.setImage(item.getString("image"));
            }
            list.add(model);
          }
        }
        if (list.size() > 0) {
          this.inventPages.put(pageNum, list);
        }
        if (this.inventPages.size() > 0) {
          List newList = new ArrayList();
          for (int j = 0; j < this.inventPages.size(); j++) {
            List items = (List)this.inventPages.get(j);
            if ((items != null) && (items.size() > 0)) {
              newList.addAll(items);
            }
          }
          if (newList.size() > 0) {
            this.inventList = newList;
            Message msg = Message.obtain();
            msg.arg1 = 22;
            msg.what = 1001032;
            this.mHandler.sendMessage(msg);
            return true;
          }
        } else if (pageNum == 0) {
          this.inventList.clear();
          Message msg = Message.obtain();
          msg.arg1 = 22;
          msg.what = 1001032;
          this.mHandler.sendMessage(msg);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return false;
  }

  /**
   * Same merge rules for my publications (type 10). It also reads the favore, view and comment
   * counts and the title, and logs the page size.
   */
  boolean parseMyPubList(String res, int pageNum)
  {
    if (!TextUtils.isEmpty(res)) {
      try {
        List<ClothLayoutModel> list = new ArrayList<ClothLayoutModel>();
        JSONObject json = new JSONObject(res);
        JSONArray arr = json.getJSONArray("list");
        if (arr != null) {
          for (int i = 0; i < arr.length(); i++) {
            JSONObject item = arr.getJSONObject(i);
            if ((item == null) || (item.isNull("id"))) {
              continue;
            }
            ClothLayoutModel model = new ClothLayoutModel();
            if (!item.isNull("id")) {
              model.setId(item.getString("id"));
            }
            if (!item.isNull("image")) {
              model.setImage(item.getString("image"));
            }
            if (!item.isNull("favore")) {
              model.setFavore(item.getString("favore"));
            }
            if (!item.isNull("view")) {
              model.setView(item.getString("view"));
            }
            if (!item.isNull("comment")) {
              model.setComment(item.getString("comment"));
            }
            if (!item.isNull("title")) {
              model.setTitle(item.getString("title"));
            }
            list.add(model);
          }
        }
        Log.i("msg", "" + list.size());
        if (list.size() > 0) {
          this.myPubPages.put(pageNum, list);
        }
        if (this.myPubPages.size() > 0) {
          List newList = new ArrayList();
          for (int j = 0; j < this.myPubPages.size(); j++) {
            List items = (List)this.myPubPages.get(j);
            if ((items != null) && (items.size() > 0)) {
              newList.addAll(items);
            }
          }
          if (newList.size() > 0) {
            this.myPubList = newList;
            Message msg = Message.obtain();
            msg.arg1 = 10;
            msg.what = 1001032;
            this.mHandler.sendMessage(msg);
            return true;
          }
        } else if (pageNum == 0) {
          this.myPubList.clear();
          Message msg = Message.obtain();
          msg.arg1 = 10;
          msg.what = 1001032;
          this.mHandler.sendMessage(msg);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return false;
  }

  /**
   * Same merge rules for loved publications (type 11). It reads favore, view and comment, but not
   * title.
   */
  boolean parseLovePubList(String res, int pageNum)
  {
    if (!TextUtils.isEmpty(res)) {
      try {
        List<ClothLayoutModel> list = new ArrayList<ClothLayoutModel>();
        JSONObject json = new JSONObject(res);
        JSONArray arr = json.getJSONArray("list");
        if (arr != null) {
          for (int i = 0; i < arr.length(); i++) {
            JSONObject item = arr.getJSONObject(i);
            if ((item == null) || (item.isNull("id"))) {
              continue;
            }
            ClothLayoutModel model = new ClothLayoutModel();
            if (!item.isNull("id")) {
              model.setId(item.getString("id"));
            }
            if (!item.isNull("image")) {
              model.setImage(item.getString("image"));
            }
            if (!item.isNull("favore")) {
              model.setFavore(item.getString("favore"));
            }
            if (!item.isNull("view")) {
              model.setView(item.getString("view"));
            }
            if (!item.isNull("comment")) {
              model.setComment(item.getString("comment"));
            }
            list.add(model);
          }
        }
        if (list.size() > 0) {
          this.lovePubPages.put(pageNum, list);
        }
        if (this.lovePubPages.size() > 0) {
          List newList = new ArrayList();
          for (int j = 0; j < this.lovePubPages.size(); j++) {
            List items = (List)this.lovePubPages.get(j);
            if ((items != null) && (items.size() > 0)) {
              newList.addAll(items);
            }
          }
          if (newList.size() > 0) {
            this.lovePubList = newList;
            Message msg = Message.obtain();
            msg.arg1 = 11;
            msg.what = 1001032;
            this.mHandler.sendMessage(msg);
            return true;
          }
        } else if (pageNum == 0) {
          this.lovePubList.clear();
          Message msg = Message.obtain();
          msg.arg1 = 11;
          msg.what = 1001032;
          this.mHandler.sendMessage(msg);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return false;
  }

  /**
   * Sends a love request for the item with the same busy gate as deleteImage. On success mHandler
   * reloads list dType; on failure it shows the failure toast.
   */
  private void loveImage(int index, final String id, final int dType)
  {
    // Uses the same busy gate as deleteImage.
    if ((this.loadingDialog.isShowing()) || (this.isBusy) || (this.isLoadingLovePub) || (this.isLoadingPickup) || (this.isLoadingMyPub) || (this.isLoadingInvent) || (this.isLoadingPhoto)) {
      MsgUtils.showToastMessage("有数据正在加载中还不能Love图片，请稍等", this.context2, 9);
      return;
    }
    this.loadingDialog.showLoading();
    new Thread()
    {
      @Override
      public void run() {
        // The request itself goes through deleteMyPhoto.
        boolean isOk = ClothLayout.this.deleteMyPhoto(id);
        if (isOk) {
          ClothLayout.this.mHandler.obtainMessage(1001034, dType, 0).sendToTarget();
          ClothLayout.this.mHandler.obtainMessage(1000, dType, 0).sendToTarget();
        } else {
          ClothLayout.this.mHandler.sendEmptyMessage(1001035);
        }
      }
    }
    .start();
  }

  /**
   * Only imaid and word reach the request; word is sent as the status value. On success mHandler
   * shows the myPub footer and then reloads pickups. On failure it hides that footer. Both paths
   * close the loading dialog.
   */
  void publishImage(int atype, final String imaid, int imgUrl, final String word, String title)
  {
    if ((this.loadingDialog.isShowing()) || (this.isBusy) || (this.isLoadingLovePub) || (this.isLoadingPickup) || (this.isLoadingMyPub) || (this.isLoadingInvent) || (this.isLoadingPhoto)) {
      MsgUtils.showToastMessage("有数据正在加载中还不能发布图片，请稍等", this.context2, 9);
      return;
    }
    this.loadingDialog.showLoading();
    new Thread()
    {
      @Override
      public void run() {
        boolean isOk = ClothLayout.this.updateStatusField(imaid, word);
        if (isOk) {
          ClothLayout.this.mHandler.sendEmptyMessage(1001064);
          ClothLayout.this.mHandler.sendEmptyMessage(1001065);
        } else {
          ClothLayout.this.mHandler.sendEmptyMessage(1001063);
        }
      }
    }
    .start();
  }

  /**
   * Posts the id with ApiClient.submitDoPub, passing status separately, and returns true only when
   * the reply status is "ok".
   */
  synchronized boolean updateStatusField(String sid, String status)
  {
    boolean porc = false;
    try {
      HashMap<String, String> postData = new HashMap<String, String>();

      postData.put("id", sid);

      String res = ApiClient.submitDoPub(this.context2, postData, status);

      JSONObject json = new JSONObject(res);
      String result = json.getString("status");
      if (!TextUtils.isEmpty(result) && result.equals("ok")) {
        porc = true;
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return porc;
  }

	/**
	 * Only position 1 has an effect: it scrolls the pickup grid back to its first item.
	 */
	public void setCurSelection(int position)
	{
    if ((position == 1) && (this.pickupGrid != null))
      this.pickupGrid.setSelection(0);
	}
  /**
   * Each call builds a new dialog and replaces publishDialog, which setDataToPd and resumeLoading
   * use later. The listener receives this layout, the page number, the image id and the type.
   */
  public void showPublishDialog(String imaId, String imgUrl, int currentPage, int type)
  {
    this.publishDialog = new PublishDialog2(this.context2);
    this.publishDialog.showWithSize();
    this.publishDialog.setPublishListener(new TagSelectionListener(this, currentPage, imaId, type));
    // A preview is shown only when an image URL was given.
    if (!(TextUtils.isEmpty(imgUrl)))
      this.publishDialog.showCompletedImage(imgUrl);
  }
  /**
   * Does nothing while a photo load is marked active. A refresh clears the stored pages and the
   * list before the thread starts, so the load task starts from empty state.
   */
  public void loadPhotos(boolean isowner, boolean isrefresh)
  {
    if (!(this.isLoadingPhoto)) {
      if (isrefresh) {
        photoPages.clear();
        photoList.clear();
      }
      // The task receives this layout plus the refresh and owner flags.
      new Thread(new ClothPageLoadTask(this, isrefresh, isowner)).start();
    }
  }

  /**
   * Same pattern as loadPhotos, for pickups.
   */
  public void loadPickups(boolean isowner, boolean isrefresh)
  {
    if (!this.isLoadingPickup) {
      if (isrefresh) {
        this.pickupPages.clear();
        this.pickupList.clear();
      }
      new Thread(new ClothPageLoadTask2(this, isrefresh, isowner)).start();
    }
  }

  /**
   * Same pattern for invents.
   */
  public void loadInvents(boolean isowner, boolean isrefresh)
  {
    if (!this.isLoadingInvent) {
      if (isrefresh) {
        this.inventPages.clear();
        this.inventList.clear();
      }
      new Thread(new ClothPageLoadTask3(this, isrefresh, isowner)).start();
    }
  }

  /**
   * Same pattern for my publications.
   */
  public void loadMyPubs(boolean isowner, boolean isrefresh)
  {
    if (!this.isLoadingMyPub) {
      if (isrefresh) {
        this.myPubPages.clear();
        this.myPubList.clear();
      }
      new Thread(new ClothPageLoadTask4(this, isrefresh, isowner)).start();
    }
  }

  /**
   * Takes no refresh flag and never clears lovePubPages; the task receives only the owner flag.
   */
  public void loadLovePubs(boolean isowner, boolean isrefresh)
  {
    if (!this.isLoadingLovePub)
      new Thread(new ClothPageLoadTask5(this, isowner))
      .start();
  }

  /**
   * Passes an activity result to the current publish dialog; the result is ignored when no dialog
   * has been created.
   */
  public void setDataToPd(Intent intent) {
    if ((intent != null) && (publishDialog != null)) {
      publishDialog.handleIntentResult(intent);
    }
  }
  public int getType() {
    return this.type;
  }

  /**
   * Uses empty-view indices, not type codes: 1 pickups, 0 my publications, 2 invents, 3 photos.
   * The loading dialog is closed even when no grid matches.
   */
  private void showLoadMore(int mType)
  {
    if (mType == 1) {
      if (this.pickupGrid != null)
        this.pickupGrid.showLoadMore();
    }
    else if (mType == 0) {
      if (this.myPubGrid != null)
        this.myPubGrid.showLoadMore();
    }
    else if ((mType == 2) && 
      (this.inventGrid != null)) {
      this.inventGrid.showLoadMore();
    }
    else if ((mType == 3) && 
      (this.photoGrid != null)) {
      this.photoGrid.showLoadMore();
    }

    pauseLoading();
  }

  /**
   * The mirror of showLoadMore, with the same index mapping and the same dialog dismissal.
   */
  private void hideLoadMore(int mType)
  {
    if (mType == 1) {
      if (this.pickupGrid != null)
        this.pickupGrid.hideLoadMore();
    }
    else if (mType == 0) {
      if (this.myPubGrid != null)
        this.myPubGrid.hideLoadMore();
    }
    else if (mType == 2) {
      if (this.inventGrid != null)
        this.inventGrid.hideLoadMore();
    }
    else if ((mType == 3) && 
      (this.photoGrid != null)) {
      this.photoGrid.hideLoadMore();
    }
    pauseLoading();
  }
  
	/**
	 * Actions are "del", "pub" and "love". The position is turned into a page number with 20 items
	 * per page. For example, position 45 with 3 stored pages passes 45 < 60 and gives page 2. A
	 * click beyond the stored pages is ignored.
	 */
	@Override
	public void setClothNormalItemOnClick(String data, int position, int type, String action, String other)
	{
		try {
      // A null action throws here, and the catch below absorbs it.
      if (action.equals("del")) {
        if (type == 2) {
          if (position < photoPages.size() * 20)
            deleteImage(position / 20, data, "photo", 2);
        }
        else if (type == 1) {
          if (position < pickupPages.size() * 20)
            deleteImage(position / 20, data, "pickup", 1);
        }
        else if (type == 22) {
          if (position < inventPages.size() * 20)
            deleteImage(position / 20, data, "invent", 22);
        }
        else if (type == 10) {
          if (position < myPubPages.size() * 20)
            deleteImage(position / 20, data, "my_pub", 10);
        }
        else if ((type == 11) && 
          (position < lovePubPages.size() * 20))
          deleteImage(position / 20, data, "love_pub", 11);
      }
      else
      {
        if (action.equals("pub")) {
          // Publishing is offered only for photos (2) and invents (22). other is passed on as the
          // preview image URL.
          if (type == 2) {
            if (position < photoPages.size() * 20)
              showPublishDialog(data, other, position / 20, type);
          }
          else if (type == 22) {
            if (position < inventPages.size() * 20)
              showPublishDialog(data, other, position / 20, type);
          }
          return;
        }
        // The love action is accepted only for type 2, and its bound is checked against
        // photoPages.
        if ((action.equals("love")) && 
          (type == 2) && 
          (position < photoPages.size() * 20))
          loveImage(position / 20, data, 2);
      }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
  /**
   * Opens the detail view for types 1, 10, 11 and 22 when an id is given, passing "nomal" as both
   * the info and name extras. Photo clicks (type 2) do nothing.
   */
  @Override
  public void setClothNormalItemPicOnClick(String data, String imageUrl, String title, int type)
  {
    String type1 = "nomal";
    if ((!(TextUtils.isEmpty(data))) && ((type == 10) || (type == 1) || (type == 11) || (type == 22)))
      openDetail(data, imageUrl, title, type1, type1);
  }
  /**
   * Sets the stopped flag once; it is never cleared.
   */
  public void setStop()
  {
    Log.i("msg", "okn stop" + this.stopped);
    if (!this.stopped)
      this.stopped = true;
  }

  private boolean stopped;
}
