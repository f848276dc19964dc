/*
 * Sends shares to WeChat through one shared API instance. Callers first set shareType, url and
 * description on the instance; these values persist across later shares. shareBitmap and
 * shareBitmapWithTracking then send a webpage card for type 1, a pay-request webpage for type 2,
 * or a plain image for any other value. For type 1, known page urls are used as given, and any
 * other value becomes the id on a url built from BaseApplication.userAvatar, with tracking
 * parameters appended. The tracking variant also stores the share id and adds share_id and
 * app-version parameters. shareText sends plain text to a chat.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.SystemUtils;
import com.melnevan.deepshare.DeepShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WxShareHelper {

	private Context context;

	private static WxShareHelper instance;

	private IWXAPI api;
	private String description;
	private String url;
	
	/**
	 * One-shot flag: when true, the next type-1 share replaces the title with a question and then
	 * resets the flag to false.
	 */
	private boolean titleQuestionPending;

	/**
	 * Starts at 0, so without setShareType every bitmap share goes out as a plain image.
	 */
	private int shareType = 0;

	private WxShareHelper(Context context) {
		this.context = context;
		registerApp();
	}

	/**
	 * Same lazy singleton as the pay helper: there is no locking, and only the first context is
	 * kept.
	 */
	public static WxShareHelper getInstance(Context context) {
		if (instance == null) {
			instance = new WxShareHelper(context);
		}
		return instance;
	}
	
	private void registerApp() {
		api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
		api.registerApp("YOUR_WX_APP_ID");

		Log.i("info", "registerApp");
	}
	/**
	 * 分享的类型
	 * 
	 *            1.分享动态
	 *            2.邀请好友帮忙支付
	 *            其他.分享图片
	 * 
	 * @param type
	 */
	public void setShareType(int type) {
		// Stored on the shared instance, so the type applies to every later share from any caller
		// until it is changed.
		shareType = type;
	}

	/**
	 * scene is passed straight into the request and also decides the title for type 1. For type 1,
	 * url must already be set, because it is dereferenced without a null check.
	 */
	public void shareBitmap(Bitmap bitmap, int scene) {

		if (shareType == 1) { // 分享动态
			// 初始化一个WXWebpageObject对象
			WXWebpageObject webPage = new WXWebpageObject();
			if (this.url.contains("http://console.app.example/ShareHtml/article.do?") || 
								this.url.contains("http://console.app.example/ShareHtml/face.do")
								 || this.url.contains("http://h5.app.example/app/vote/shareVote?vote_id=")
								 || this.url.contains("http://h5.app.example/app/choice/choice")
					) {
				webPage.webpageUrl = url;
				// Appends the sender id only if the marker is absent, so resharing a tagged url
				// keeps the existing value; for example, ".../article.do?x=1" becomes
				// ".../article.do?x=1&forwarded_sender_id=S".
				if (!webPage.webpageUrl.contains("&forwarded_sender_id=")) {
					webPage.webpageUrl = webPage.webpageUrl.concat("&forwarded_sender_id=" + DeepShare.getSenderId());
				}
			} else {
				// Any other value becomes the id: for example, url "42" becomes userAvatar +
				// "?id=42&forwarded_sender_id=S".
				webPage.webpageUrl = BaseApplication.userAvatar+"?id=" + url;
				if (!webPage.webpageUrl.contains("&forwarded_sender_id=")) {
					webPage.webpageUrl = webPage.webpageUrl.concat("&forwarded_sender_id=" + DeepShare.getSenderId());
				}
				Log.i("DEMOAPP", "WeiXinShareUtil webpageUrl goes here " + webPage.webpageUrl);
			}

			// 用WXWebpageObject对象初始化一个WXMediaMessage对象
			WXMediaMessage msg = new WXMediaMessage(webPage);
			msg.title = "来自demoapp的分享";

			if (description != null) {
				msg.description = description;
			} else {
				msg.description = "示例分享";
			}

			// 缩略图
			try {
				// Scales to exactly 300x400 whatever the source aspect ratio is. A failure, such
				// as a null bitmap, is only logged, and the card is sent without a thumbnail.
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 300, 400, true);
				msg.setThumbImage(thumbBmp);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// 构造一个Req
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The current time in milliseconds serves as the transaction id for this request.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			req.scene = scene;

			// The title changes after req.message is set, but msg is the same object, so each
			// change still reaches sendReq. Later rules win: a timeline share with a description
			// uses the description, a vote url on the timeline uses a fixed question, and a
			// pending flag overrides both.
			if (scene == SendMessageToWX.Req.WXSceneTimeline && description != null) {
				msg.title = description;
			}
			
			if(url.contains("http://h5.app.example/app/vote/shareVote?vote_id=") 
					&& scene == SendMessageToWX.Req.WXSceneTimeline){
				msg.title = "这个适合我吗？";
			}
			
			if(titleQuestionPending){
				msg.title = "这个适合你吗？";
				titleQuestionPending = false;
			}
			// 调用api接口发送数据到微信
			api.sendReq(req);

			Log.i("info", "sendReq");
		}else if(shareType == 2){
			
			WXWebpageObject webPage = new WXWebpageObject();
			// Type 2 sends the url exactly as set, with no sender id added.
			webPage.webpageUrl = url;
			
			// 用WXWebpageObject对象初始化一个WXMediaMessage对象
			WXMediaMessage msg = new WXMediaMessage(webPage);
			msg.title = "示例购物";
			msg.description = "邀请好友帮忙支付";

			// 缩略图
			try {
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 300, 400, true);
				msg.setThumbImage(thumbBmp);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// 构造一个Req
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			req.scene = scene;

			// 调用api接口发送数据到微信
			api.sendReq(req);

			Log.i("info", "sendReq");
		}else {
			// The image object carries the full bitmap, with no title, description or thumbnail.
			WXImageObject imgObj = new WXImageObject(bitmap);

			WXMediaMessage msg = new WXMediaMessage(imgObj);
			msg.mediaObject = imgObj;

			// 构造一个Req
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			req.scene = scene;

			// 调用api接口发送数据到微信
			api.sendReq(req);

			Log.i("info", "sendReq");
		}

	}
	
	/**
	 * The whole body is inside one try block, so any exception, such as a null url for type 1, is
	 * logged and the share is silently not sent.
	 */
	public void shareBitmapWithTracking(Bitmap bitmap, int scene, String senderId, String shareId) {
		try {

			// The share id is saved to ChatPreferences before sending, and only when it is
			// non-empty.
			if (!TextUtils.isEmpty(shareId)) {
				Log.e("msg", "wxsaveSareId" + shareId);
				ChatPreferences shareStore = new ChatPreferences(context.getApplicationContext());
				shareStore.setUploadShareId(shareId);
			}

			if (shareType == 1) { // 分享动态
				// 初始化一个WXWebpageObject对象
				WXWebpageObject webPage = new WXWebpageObject();
				if (this.url.contains("http://console.app.example/ShareHtml/article.do?") 
						|| this.url.contains("http://console.app.example/ShareHtml/face.do")
						|| this.url.contains("http://h5.app.example/app/vote/shareVote?vote_id=")
						|| this.url.contains("http://h5.app.example/app/choice/choice")
						) {
					webPage.webpageUrl = url;
					if (!webPage.webpageUrl.contains("&forwarded_sender_id=")) {
						// Sender and share ids are added only for a non-empty senderId, while the
						// app version is added whenever the marker is absent. For example, id "7",
						// sender "S", share "X" and version 12 give userAvatar +
						// "?id=7&forwarded_sender_id=S&share_id=X&appv=12".
						if (!TextUtils.isEmpty(senderId)) {
							webPage.webpageUrl = webPage.webpageUrl.concat("&forwarded_sender_id=" + senderId);
							webPage.webpageUrl = webPage.webpageUrl.concat("&share_id=" + shareId);
						}
						String v = String.valueOf(SystemUtils.getAppVersionCode(context));
						webPage.webpageUrl = webPage.webpageUrl.concat("&appv=" + v);
					}
				} else {
					webPage.webpageUrl = BaseApplication.userAvatar + "?id=" + url;
					if (!webPage.webpageUrl.contains("&forwarded_sender_id=")) {
						if (!TextUtils.isEmpty(senderId)) {
							webPage.webpageUrl = webPage.webpageUrl.concat("&forwarded_sender_id=" + senderId);
							webPage.webpageUrl = webPage.webpageUrl.concat("&share_id=" + shareId);
						}
						String v = String.valueOf(SystemUtils.getAppVersionCode(context));
						webPage.webpageUrl = webPage.webpageUrl.concat("&appv=" + v);
					}
					Log.i("DEMOAPP", "WeiXinShareUtil webpageUrl goes here " + webPage.webpageUrl);
				}

				// 用WXWebpageObject对象初始化一个WXMediaMessage对象
				WXMediaMessage msg = new WXMediaMessage(webPage);
				msg.title = "来自demoapp的分享";

				if (description != null) {
					msg.description = description;
				} else {
					msg.description = "示例分享";
				}

				// 缩略图
				try {
					Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 300, 400, true);
					msg.setThumbImage(thumbBmp);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// 构造一个Req
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = String.valueOf(System.currentTimeMillis());
				req.message = msg;
				req.scene = scene;

				// Same title precedence as in shareBitmap: description on the timeline, then the
				// vote question, then the one-shot flag.
				if (scene == SendMessageToWX.Req.WXSceneTimeline && description != null) {
					msg.title = description;
				}
				
				if(url.contains("http://h5.app.example/app/vote/shareVote?vote_id=") 
						&& scene == SendMessageToWX.Req.WXSceneTimeline){
					msg.title = "这个适合我吗？";
				}
				
				if(titleQuestionPending){
					msg.title = "这个适合你吗？";
					titleQuestionPending = false;
				}
				
				// 调用api接口发送数据到微信
				api.sendReq(req);

				Log.i("info", "sendReq");
			}else if (shareType == 2) { // 邀请好友帮忙支付
																		
				WXWebpageObject webPage = new WXWebpageObject();
				webPage.webpageUrl = url;
				
				// 用WXWebpageObject对象初始化一个WXMediaMessage对象
				WXMediaMessage msg = new WXMediaMessage(webPage);
				msg.title = "示例购物";
				msg.description = "邀请好友帮忙支付";

				// 缩略图
				try {
					Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 300, 400, true);
					msg.setThumbImage(thumbBmp);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// 构造一个Req
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = String.valueOf(System.currentTimeMillis());
				req.message = msg;
				req.scene = scene;

				// 调用api接口发送数据到微信
				api.sendReq(req);

				Log.i("info", "sendReq");
			} else {
				WXImageObject imgObj = new WXImageObject(bitmap);

				WXMediaMessage msg = new WXMediaMessage(imgObj);
				msg.mediaObject = imgObj;

				// 构造一个Req
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = String.valueOf(System.currentTimeMillis());
				req.message = msg;
				req.scene = scene;

				// 调用api接口发送数据到微信
				api.sendReq(req);

				Log.i("info", "sendReq");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setDescription(String des) {
		description = des;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	/**
	 * Always targets the chat scene, whatever is set on the instance, and reuses the text as the
	 * message description.
	 */
	public void shareText(String text){
		 // 初始化一个WXTextObject对象
 		WXTextObject textObj = new WXTextObject();
 		textObj.text = text;

         // 用WXTextObject对象初始化一个WXMediaMessage对象
         WXMediaMessage msg = new WXMediaMessage(textObj);
         msg.mediaObject = textObj;
         msg.description = text;

         // 构造一个Req
         SendMessageToWX.Req req = new SendMessageToWX.Req();
         req.transaction = String.valueOf(System.currentTimeMillis());
         req.message = msg;
         req.scene = SendMessageToWX.Req.WXSceneSession;

         // 调用api接口发送数据到微信
         api.sendReq(req);
	}
}
