/*
 * Shows a friends screen with two lists, sizing views like the first find-friends screen but
 * scaling most sizes from the title-bar height. onCreate computes sizes, inflates the layout, lays
 * out views and starts a FriendsLoadTask thread with a WaitDialog. It then seeds the friends list
 * with one placeholder and starts FriendsListLoadTask through loadFriends. Adapter callbacks do
 * the rest: an invite removes a contact and opens an SMS composer. An attention request runs on
 * another thread while the calling thread waits on the shared requestBusy flag and then reads
 * requestResult.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.a.AttentionListener;
import com.pelneria.yida.a.ContactAdapter;
import com.pelneria.yida.a.FriendsAdapter;
import com.pelneria.yida.a.InviteListener;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.listeners.IndexListener;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.models.ContactModel;
import com.pelneria.yida.models.FriendsModel;
import com.pelneria.yida.widgets.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class FindFriendsSecondActivity extends BaseActivity 
                                             implements View.OnClickListener,
	                                                InviteListener,
	                                                AttentionListener,
	                                                IndexListener
{
    private ImageView avatarMain;
    private ImageView avatarOne;
    private ImageView avatarTwo;
    private ImageView avatarThree;

    private TextView titleText;
    private TextView labelOne;
    private TextView labelTwo;
    private TextView labelThree;

    
    private RelativeLayout rowLayout1;
    private RelativeLayout rowLayout2;
    private RelativeLayout rowLayout3;
    private RelativeLayout rowLayout4;
    
    private int screenWidth;
    private int sizeC;
    private int sizeD;
    private int screenHeight;
    
    private int sizeF;
    private int sizeH;
    private int sizeI;
    private int titleTextSize;
    private int sizeK;
    private int sizeL;
    private int sizeM;
    private int sizeN;
    private int sizeO;
    private int sizeP;
    private int sizeQ;
    
    private int sizeR;
    private int smallSize;
    private int sizeU;
    private int iconLargeSize;
    private int iconSize;
    
    private ListView friendsList;
    private ListView contactsList;
    boolean loadingContacts;
    boolean loadingFriends;
    
    SecondActivityHandler secondHandler = new SecondActivityHandler(this);
    
    /**
     * Unlike the first screen, most sizes scale from screenHeight, which holds titleBarHeight.
     * With 132: sizeK = (int)550.44 = 550, sizeN = 145, sizeL = 32, sizeM = 32 / 4 = 8, sizeO =
     * 18, sizeP = 168, sizeQ = 500 and smallSize = 310.
     */
    private void initSizes(){
	screenWidth = BaseApplication.screenWidth;
	sizeC = BaseApplication.contentHeight;
	sizeD = BaseApplication.screenHeight;
	screenHeight = BaseApplication.titleBarHeight;

	sizeF = (int)BaseApplication.density;
	sizeH = BaseApplication.sideMargin;
	sizeI = BaseApplication.itemSpacing;
	titleTextSize = screenHeight / 3;
	
	iconSize = (int)(screenHeight / 1.65);
	sizeR = iconSize / 4;

	sizeK = (int)(screenHeight * 4.17);
	sizeL = (int)(screenHeight / 4.125);
	iconLargeSize = (int)(sizeL * 6.5);
	sizeM = sizeL / 4;
	
	sizeU = (int)(sizeM * 5.75);
	sizeN = (int)(screenHeight * 1.1);
	sizeO = (int)(screenHeight / 7.3);
	sizeP = (int)(screenHeight * 1.28);
	sizeQ = (int)(screenHeight * 3.79);
	
	smallSize = (int)(screenHeight * 2.35);
    }

    private void bindClickListeners(View target){
	target.setOnClickListener(this);
	target.setOnTouchListener(this);
    }
    
    private void setLayoutSize(View target, int width, int height){
	RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams)target.getLayoutParams();
	if(width > 0){
	    layout.width = width;
	}
	if(height > 0){
	    layout.height = height;
	}
	
	target.setLayoutParams(layout);
    }
    
    /**
     * The flag lets a call start a ContactsLoadTask thread only while loadingContacts is false.
     * Any call made while it is true starts nothing.
     */
    final void loadContacts(){
	if(!loadingContacts){
	    loadingContacts = true;
	    new Thread(new ContactsLoadTask(this)).start();
	}
    }
    
    /**
     * Uses the same single-start guard for FriendsListLoadTask, based on loadingFriends.
     */
    private void loadFriends(){
	if(!loadingFriends){
	    loadingFriends = true;
	    new Thread(new FriendsListLoadTask(this)).start();
	}
    }
    
    private void initViews()
    {
	titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
	layoutViews();
	rowLayout3.setOnClickListener(this);
	rowLayout4.setOnClickListener(this);
	WaitDialog dialog = new WaitDialog(this);
	// FriendsLoadTask starts before the adapters exist. initFriendsModel runs before
	// refreshFriends so the friends adapter receives a list rather than null.
	new Thread(new FriendsLoadTask(this, dialog)).start();
	initFriendsModel();

	friendsAdapter = new FriendsAdapter(this);
	contactAdapter = new ContactAdapter(this);
	refreshFriends();

	avatarMain.setOnClickListener(this);
	titleText.setOnClickListener(this);
	avatarOne.setOnClickListener(this);
	
	bindClickListeners(avatarMain);
    }

    FriendsAdapter friendsAdapter;
    private ContactAdapter contactAdapter;
    List contacts;
    List friends;
    
    /**
     * Seeds friends with one placeholder whose name and slogan are "0", so the friends adapter
     * starts with exactly one row.
     */
    private void initFriendsModel(){
	friends = new ArrayList<FriendsModel>();
	FriendsModel friendsModel = new FriendsModel();
	friendsModel.setName("0");
	friendsModel.setSlogan("0");
	friends.add(friendsModel);
    }
    
    /**
     * Reads the contacts field at call time, so contacts should hold the loaded list first.
     * Setting the adapter again makes contactsList bind to it.
     */
    final void refreshContacts(){
	contactAdapter.setListener(this);
	contactAdapter.setContacts(contacts);
	contactsList.setAdapter(contactAdapter);
    }
    
    private void refreshFriends(){
	friendsAdapter.setListener(this);
	friendsAdapter.setFriends(friends);
	friendsList.setAdapter(friendsAdapter);
    }
    
    @Override
    public void onContactInvite(View v, int position){
	
	// position indexes contacts directly and must be in range. The contact is removed and the
	// adapter notified before the SMS activity starts, so the entry leaves the list whether or not
	// a message is sent.
	ContactModel cm = (ContactModel)contacts.get(position);
        Log.i("number", "number" + cm.getPhone());
	Uri uri = Uri.parse("smsto:" + cm.getPhone());
	
	contacts.remove(position);
	contactAdapter.notifyDataSetChanged();
	Intent it = new Intent(Intent.ACTION_SENDTO, uri);
	it.putExtra("sms_body", "yeeda\u9080\u8bf7\u60a8\u4f7f\u7528");
	startActivity(it);
    }

    String attentionResult;
    /**
     * Starts at most one AttentionTask at a time: while requestBusy is true, the call does
     * nothing. requestResult is first cleared to null so an earlier request's result cannot be
     * read as this one's.
     */
    private void sendAttention(String usr){
	if(!requestBusy){
	    requestBusy = true;
	    requestResult = null;
	    new Thread(new AttentionTask(this, usr)).start();
	}
    }
    
    /**
     * Declared volatile so that a write from another thread is seen by the waiting loop in
     * onFriendAttention.
     */
    volatile boolean requestBusy;
    
    String requestResult;
    
    @Override
    public void onFriendAttention(View v, int position){
	// The friend is chosen by the Integer tag on v, not by the position argument, so v's tag must
	// hold an index into friends. v must also be an ImageView. If a request is already busy,
	// sendAttention starts nothing and the loop below waits on that earlier request.
	FriendsModel friendsModel = (FriendsModel)friends.get((Integer)v.getTag());
	sendAttention(friendsModel.getUsrid());
	Log.i("msg", friendsModel.getUsrid());
	// busy-wait until the attention request clears requestBusy
	while(requestBusy)
	{
	    
	}

	// Only a result equal to "ok", ignoring case, counts as success; a null result is a failure.
	if("ok".equalsIgnoreCase(requestResult)){
	    ((ImageView)v).setImageResource(R.drawable.ic_pay_auth);
	    // Records the success in the model as attention "1" before the adapter is notified.
	    friendsModel.setAttention("1");
	    friendsAdapter.notifyDataSetChanged();
	}
	else{
	    ((ImageView)v).setImageResource(R.drawable.ic_drop_down);
	    friendsAdapter.notifyDataSetChanged();
	}
    }
    
    @Override
    public void onIndexSelected(int index){

    }
    
    @Override
    public void onClick(View v)
    {	
	// Only a view with id iva_find_safrien_back closes the activity. The other views registered in
	// initViews have no case here.
	switch (v.getId())
	{
	case R.id.iva_find_safrien_back:
	    this.finish();
	    break;
	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
	super.onCreate(savedInstanceState);
	// initSizes must fill the size fields and setContentView must inflate the layout before
	// initViews. initViews starts FriendsLoadTask, and loadFriends then starts a second thread,
	// FriendsListLoadTask.
	initSizes();
	setContentView(R.layout.find_safrien_layout);
	initViews();
	setupExtra();
	loadFriends();
    }

    private void layoutViews()
    {
	// Integer division runs first, as on the first screen: sizeH 32 and screenHeight 132 give (132
	// - 100) / 2 = 16, used as avatarMain's first margin.
	int margin = (screenHeight  - sizeH / 3 * 10) / 2;
	
	setLayoutSize(rowLayout1, 0, screenHeight);
	setLayoutSize(rowLayout2, screenWidth, screenHeight);
	setLayoutSize(rowLayout3, screenWidth, screenHeight);
	setLayoutSize(rowLayout4, screenWidth, screenHeight);

	// With screenHeight 132, friendsList is 528 pixels tall and contactsList is 660.
	setLayoutSize(friendsList, screenWidth, screenHeight * 4);
	setLayoutSize(contactsList, screenWidth, screenHeight * 5);

	// Multiplying before dividing keeps precision: 132 * 22 / 13 = 2904 / 13 = 223. The quarter
	// padding is 33 on each side.
	ViewHelper.setSize(avatarMain, screenHeight, screenHeight  * 22 / 13);
	avatarMain.setPadding(screenHeight / 4, screenHeight / 4,
		screenHeight / 4, screenHeight / 4);
	// With screenHeight 132, avatarOne is sizeN + sizeM = 145 + 8 = 153 pixels wide and 66 tall.
	setLayoutSize(avatarOne, sizeN + sizeM, screenHeight / 2);
	setLayoutSize(avatarTwo, iconSize, iconSize);
	setLayoutSize(avatarThree, iconSize, iconSize);
	
	ViewHelper.setMargins(rowLayout2, sizeH, 0, sizeH, 0);	
	ViewHelper.setMargins(rowLayout3, sizeH, sizeH, sizeH, 0);	
	ViewHelper.setMargins(rowLayout2, sizeH, 0, sizeH, 0);
	ViewHelper.setMargins(rowLayout4, sizeH, 0, sizeH, 0);
	
	
	ViewHelper.setMargins(friendsList, sizeH, 0, sizeH, 0);
	ViewHelper.setMargins(contactsList, sizeH, 0, sizeH, 0);
	
	ViewHelper.setMargins(labelOne, sizeH, 10000, 10000, 10000);
	ViewHelper.setMargins(labelTwo, sizeH, 10000, 10000, 10000);
	ViewHelper.setMargins(labelThree, sizeH, 10000, 10000, 10000);
	ViewHelper.setMargins(avatarMain, margin, 10000, 10000, 10000);
	ViewHelper.setMargins(avatarOne, sizeH, 10000, 10000, 10000);
	
	ViewHelper.setTextSizeValue(titleText, BaseApplication.titleTextSize);
	ViewHelper.setTextSizeValue(labelOne, BaseApplication.contentTextSize);
	ViewHelper.setTextSizeValue(labelTwo, BaseApplication.secondaryTextSize);
	ViewHelper.setTextSizeValue(labelThree, BaseApplication.secondaryTextSize);
    }
    
    private void setupExtra(){
 	
    }

    @Override
    protected void onDestroy()
    {
	super.onDestroy();
    }

    @Override
    protected void onPause()
    {
	super.onPause();
    }

    @Override
    protected void onResume()
    {
	super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
	super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart()
    {
	super.onStart();
    }

    @Override
    protected void onStop()
    {
	super.onStop();
    }

}
