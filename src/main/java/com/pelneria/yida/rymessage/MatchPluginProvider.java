/*
 * Adds a 搭配 entry to the chat input's extension panel, lets the user pick an item in
 * MiddleActivity, and sends the chosen item as a MatchMessage. onPluginClick saves the current
 * conversation's target and type in BaseApplication static fields and starts MiddleActivity with
 * request code 20. onActivityResult takes the selection back and posts a SendRunnable to a private
 * HandlerThread, which sends through RongIMClient while SendCallback logs the outcome. The static
 * fields are the only link between the click and the result, so onPluginClick must run first.
 */
package com.pelneria.yida.rymessage;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.View;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.FashClubPicSeletedModel;
import com.pelneria.yida.models.FashionClubItemCmmtPicModel;
import com.pelneria.yida.myactivitys.MiddleActivity;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.model.Conversation;

import java.util.List;

 public class MatchPluginProvider extends InputProvider.ExtendProvider {
	 /**
	  * Started in the constructor; its looper backs handler, so every SendRunnable runs off the
	  * main thread.
	  */
	 HandlerThread workerThread = new HandlerThread("RongDemo");
	 Handler handler;

	 public MatchPluginProvider(RongContext context) {
		 super(context);
		 workerThread.start();
		 handler = new Handler(workerThread.getLooper());
	 }

	 @Override
	 public Drawable obtainPluginDrawable(Context context) {
		 return context.getResources().getDrawable(R.drawable.ic_launcher);

	 }

	 @Override
	 public CharSequence obtainPluginTitle(Context context) {
		 return "搭配";
	 }

	 @Override
	 public void onActivityResult(int requestCode, int resultCode, Intent data) {
		 Log.e("msg","msg mip="+requestCode+"re"+resultCode+"tagnte"+BaseApplication.currentCity);
		 // Only request code 20 with result code 205 and a non-null Intent triggers a send; every
		 // result is still passed on to the superclass.
		 if(requestCode==20&&resultCode==205&&data!=null){
			 FashClubPicSeletedModel model=(FashClubPicSeletedModel) data.getSerializableExtra("selected");
		     handler.post(new SendRunnable(model,
					 		   BaseApplication.currentCity,BaseApplication.chatType));
		 }
		 super.onActivityResult(requestCode, resultCode, data);
	 }
	 //点击加号中的选项是触发的执行事件
	 @Override
	 public void onPluginClick(View view) {
		try {
			String targetId = getCurrentConversation().getTargetId();
    		Conversation.ConversationType conversationType = getCurrentConversation().getConversationType();
    		// onActivityResult reads these back to address the outgoing message.
    		BaseApplication.currentCity=targetId;
    		BaseApplication.chatType=conversationType;
    		Log.e("msg","msg mipsss=tartid"+targetId);
			Intent intent=new Intent(getContext(), MiddleActivity.class);
			startActivityForResult(intent, 20);
		} catch (Exception e) {
			e.printStackTrace();
		}
	 }
    /**
     * Copies the target ID and type when it is posted, so a later plugin click that changes the
     * static fields does not redirect this send.
     */
    class SendRunnable implements Runnable {
		 FashClubPicSeletedModel model;
		 String targetId;
		 Conversation.ConversationType conversationType;
	 public SendRunnable(FashClubPicSeletedModel model,String t,Conversation.ConversationType c) {
		
		 this.model = model;
		 this.targetId=t;
		 this.conversationType=c;
	 }

	 @Override
	 public void run() {
		 try {
			 if (model != null) {
				 List<FashionClubItemCmmtPicModel> selectedList = model
						 .getSelectedList();
				 if (selectedList != null && selectedList.size() > 0) {
					 // The loop runs once, so only the first selected item is sent even when
					 // several are selected.
					 for (int i = 0; i < 1; i++) {
						 FashionClubItemCmmtPicModel fcipm = selectedList
								 .get(i);
						 if (fcipm != null) {
							
							 String path = fcipm.getPath();
							 String id =fcipm.getImage_id();
							 Log.e("msg","msg mipsss="+path+"po"+id);
							 Log.e("msg","msg mipsss="+path+"po"+id+"tartid"+targetId);
							  // The item's path becomes the image URL and its image ID becomes the
							  // pollyID.
							  MatchMessage img = new MatchMessage(path,id);
						       if (RongIM.getInstance().getRongIMClient() != null) {
						           RongIM.getInstance().getRongIMClient().sendMessage(conversationType, targetId, img,"", "", new SendCallback(this));
						       }
						 }
					 }
				 }
			 }
		 }catch (Exception e) {
			 e.printStackTrace();
		 }
	 }
 }

}
