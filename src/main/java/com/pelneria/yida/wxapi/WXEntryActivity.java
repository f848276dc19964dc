/*
 * Receives WeChat SDK callbacks for both login authorization and sharing, then runs the login on
 * background threads. A successful auth response carries a code that loginWithAuthCode hands to
 * WeixinLoginTask. That task writes status, phone and userModel into this activity's
 * package-private fields and posts LoginResultTask back to the UI thread. The handler receives the
 * task's end-of-flow and token-failure messages. A successful share response instead uploads any
 * pending share id stored in preferences. The loggingIn and uploading flags are set by the worker
 * tasks and checked here, so a duplicate thread is not started while one is running.
 */
package com.pelneria.yida.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.database.MessageStore;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.util.MsgUtils;
import com.pelneria.yida.models.NewUserModel;
import com.pelneria.yida.myactivitys.NewHomeActivity;
import com.pelneria.yida.myactivitys.RegistNewInfoActivity;
import com.pelneria.yida.widgets.LoadingDialog2;
import com.pelneria.yida.widgets.ZhugeTracker;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI api;
	String status;
	String phone;
	NewUserModel userModel;
	LoadingDialog2 loadingDialog;
	boolean loggingIn;
	boolean uploading;
	
	/**
	 * Created with the activity on the main thread, so messages sent from worker threads are
	 * handled on the UI thread.
	 */
	ResultHandler handler = new ResultHandler(this);
	
	static class ResultHandler extends Handler{
		/**
		 * Holds the activity weakly so that a pending message does not keep a destroyed activity
		 * alive. Messages that arrive after it is gone or finishing are dropped.
		 */
		WeakReference<WXEntryActivity> activityRef;
		
		ResultHandler(WXEntryActivity activity){
			activityRef=new WeakReference<WXEntryActivity>(activity);
		}
		
		@Override
		public void handleMessage(Message msg){
			WXEntryActivity activity = activityRef.get();
			if(activity == null || activity.isFinishing()){
				return;
			}
			
			// Both codes are sent by WeixinLoginTask; any other value is ignored.
			switch(msg.what){
			case 1001053:// 登录流程结束
				activity.dismissLoadingDialog();
				break;
			case 90009000:// 刷新令牌失败
				activity.handleTokenFailure();
				break;
			}
		}
	}
	
	private void handleTokenFailure(){
		MsgUtils.showToastMessage("微信RETOKEN失败", this, 9);
		finish();
	}
	
	/** 保存用户信息 */
	private void saveUserInfo(Context context) {

		// Does nothing when no user model was parsed. Otherwise it copies the profile into
		// preferences and marks the user as not a visitor.
		if (userModel != null) {
			ChatPreferences mPreferences = new ChatPreferences(
					context.getApplicationContext());
			mPreferences.setUsrid(userModel.getUsrid());

			mPreferences.setNickname(userModel.getName());
			mPreferences.setHeadUrl(userModel.getHead_url());
			mPreferences.setLevel(userModel.getLevel());
			mPreferences.setAttOther(userModel.getAtt_other());
			mPreferences.setAttSelf(userModel.getAtt_self());
			mPreferences.setUserStyle(userModel.getStyle());
			mPreferences.setVisitor("no");

			Log.i("hcfffffuserid", String.valueOf(userModel.getUsrid()));
			Log.i("hcfffffuserid", String.valueOf(userModel.getName()));
			Log.i("hcfffffuserid", String.valueOf(userModel.getHead_url()));
			Log.i("hcfffffuserid", String.valueOf(userModel.getLevel()));
			Log.i("hcfffffuserid", String.valueOf(userModel.getAtt_other()));
			Log.i("hcfffffuserid", String.valueOf(userModel.getAtt_self()));
			Log.i("msg", "resolve" + userModel.toString());
		}
	}
	
	private void uploadShareId(String shareId){
		// Skips the upload while ShareIdUploadTask is still running. The caller clears the stored
		// id whether or not an upload started.
		if(!uploading){
			new Thread(new ShareIdUploadTask(this, shareId)).start();
		}
	}
	
	final void storeUserModel(String result, Context userModelContext) {
		// Runs on the login worker thread with the response's data object as text. A null parse
		// leaves the previous userModel untouched, and only the user id is saved here; the rest is
		// written later by saveUserInfo.
		NewUserModel userModel2 = JSON.parseObject(result, NewUserModel.class);
		if (userModel2 != null) {
			userModel = userModel2;
			ChatPreferences mPreferences = new ChatPreferences(
					getApplicationContext());
			mPreferences.setUsrid(userModel.getUsrid());
		}

	}
	
	private void showLoadingDialog(){
		loadingDialog=new LoadingDialog2(this);
		// Touches outside the dialog do not dismiss it, so it stays up until LoginResultTask or
		// the handler's end-of-flow message closes it.
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
	}
	
	private void loginWithAuthCode(String code){
		// Ignored while a login task is running, so a repeated callback does not start a second
		// request or a second dialog.
		if(!loggingIn){
			showLoadingDialog();
			new Thread(new WeixinLoginTask(this, code)).start();
		}
	}
	
	private void dismissLoadingDialog(){
		if(loadingDialog!=null){
			loadingDialog.dismiss();
		}
	}
	
	final void finishLoginFlow(){
		Log.i("msg", "from weixin" + BaseApplication.channelId);

		// saveUserInfo runs first and writes the server's style. The call below then stores
		// "other_style", which is the last style written in this flow.
		saveUserInfo(this);

		ChatPreferences chatPreferences = new ChatPreferences(this);

		if (chatPreferences != null) {
			chatPreferences.setUserStyle("other_style");
		}

		// Creates the local message table before any navigation happens.
		initAppState();

		navigateAfterRegister();
	}

	private void initAppState() {

		MessageStore.getInstance(this).createTable();

	}

	/*
	 * 注册后的跳转
	 */
	private void navigateAfterRegister() {
		// The flag is true exactly when a user model exists. With one, the user goes to
		// RegistNewInfoActivity carrying the channel id and the model. Without one, the shopping
		// channel just closes, and any other channel opens the home screen and records a completed
		// registration.
		boolean loginedsuccesss = false;

		if (userModel != null) {
			Log.i("msg", "newinfo regist" + userModel.toString());
			String sex = userModel.getSex();
			String height = userModel.getBody_high();
			String weight = userModel.getBody_fat();
			String style = userModel.getStyle();
			String age = userModel.getAge();
			loginedsuccesss = true;
		}

		if (loginedsuccesss == true) {
			if(ViewHelper.isEqualNonEmpty(BaseApplication.channelId,"shopping")){
				ChatPreferences mPreferences = new ChatPreferences(
						getApplicationContext());
				mPreferences.setVisitor("no");
			}
			
			Intent intent = new Intent(this, RegistNewInfoActivity.class);
			intent.putExtra("from", BaseApplication.channelId);
			intent.putExtra("NewUM", userModel);
			startActivity(intent);
			finish();
		} else {
			if(ViewHelper.isEqualNonEmpty(BaseApplication.channelId,"shopping")){

				ChatPreferences mPreferences = new ChatPreferences(
						getApplicationContext());
				mPreferences.setVisitor("no");
				finish();
			}else{
			// 跳转到首页
			Intent intent = new Intent(this, NewHomeActivity.class);
			intent.putExtra("fragTag", "HomeFragment");
			

			 ZhugeTracker mTracker = new ZhugeTracker();
			 mTracker.setContext(getApplicationContext());
			 mTracker.trackRegisterAction("完成注册");
			startActivity(intent);
			finish();
			}
		}
	}
	        @Override
		protected void onCreate(Bundle savedInstanceState)
		{
			// handleIntent reads the launching intent and reports the result to this object
			// through onReq or onResp.
			api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", false);
			api.handleIntent(getIntent(), this);
			
			super.onCreate(savedInstanceState);
		}

		@Override
		public void onReq(BaseReq arg0)
		{
			
		}

		@Override
		public void onResp(BaseResp resp)
		{
			switch (resp.errCode)
			{
			// Auth denial and user cancel both just show a toast and close; any other error code
			// leaves the activity open.
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				Log.i("分享拒绝", "分享拒绝");
				Toast.makeText(getApplicationContext(), "分享拒绝", 0).show();
				finish();
				break;
			case BaseResp.ErrCode.ERR_OK:
				Log.i("分享成功", "分享成功");
				// A login authorization response carries the code that WeixinLoginTask exchanges
				// for tokens; the state value is only logged. Any other successful response is
				// treated as a finished share.
				if ( resp instanceof SendAuth.Resp ){
					SendAuth.Resp authResp = ( SendAuth.Resp ) resp;
					final String code = authResp.code;
					final String state = authResp.state;
					Log.i("msg", "inset" + code);
					Log.i("msg", "inset" + state);				

					loginWithAuthCode(code);
				}else{
					Toast.makeText(getApplicationContext(), "分享成功", 0).show();
					ChatPreferences mPreferences = new ChatPreferences(
							getApplicationContext());
					if (mPreferences != null) {
						String UplodeShareId = mPreferences.getUploadShareId();
						Log.e("msg", "wxgetSareId" + UplodeShareId);
						if (!TextUtils.isEmpty(UplodeShareId)) {
							uploadShareId(UplodeShareId);
							// Cleared right after the upload thread is started, so the same id is
							// not sent again on the next share.
							mPreferences.setUploadShareId("");
						}
					}
					finish();
				}
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				Log.i("分享取消", "分享取消");
				Toast.makeText(getApplicationContext(), "分享取消", 0).show();
				finish();
				break;
			default :
				break;
			}
		}
}
