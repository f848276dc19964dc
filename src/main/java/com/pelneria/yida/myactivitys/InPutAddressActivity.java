/*
 * Shows the user's saved addresses in a list, loads them on a worker thread when the screen opens
 * and returns the chosen address to the caller. The address list and its adapter are public
 * statics, so other classes can read and replace them. chooseAddress takes a list index and starts
 * a select task. The confirm button calls returnResult, which hands back the address, name, number
 * and id fields as extras under result code 133.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.AddressQueryBackModel;
import com.pelneria.yida.models.AddressinfoModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.AddAddressDialog;

import java.util.ArrayList;
import java.util.List;

public class InPutAddressActivity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener {

	private RelativeLayout head, add_address;
	private ImageView sure;
	private TextView title, tip;
	private ListView addresslist;
	public static AddressListAdapter adapter;
	private int density, sHeight, sl;
	int sWidth, ss, margin;
	/**
	 * Shared static list; returnResult clears it before the screen closes, so the next opening
	 * does not start with old entries.
	 */
	public static List addressList = new ArrayList();
	private AddAddressDialog addressDialog;
	/**
	 * Busy flags: each is set before its worker thread starts, and while it stays true further
	 * calls do nothing.
	 */
	boolean isSelecting, isLoading;
	AddressCallback callback = new AddressCallback(this);
	AddressQueryBackModel queryResult;
	String address, contactName, contactNumber, addressId;

	final void fillAddressList() {
		// Replaces the shared list reference with the one from the last query result; queryResult
		// must be set first, or this throws a NullPointerException.
		addressList = queryResult.getAddressinfo();
	}

	/**
	 * The argument is a list index, not an address string, and it shadows the address field; an
	 * index outside addressList throws before any thread starts.
	 */
	final void chooseAddress(int address) {
		if (!isSelecting) {
			isSelecting = true;
			AddressinfoModel addressinfoModel = (AddressinfoModel) addressList
					.get(address);
			// This local shadows the addressId field, so the value that returnResult sends back is
			// not set here.
			String addressId = addressinfoModel.getAddressid();
			new Thread(new SelectAddressTask(this, addressId, address)).start();
		}
	}

	private void loadAddresses() {
		if (!isLoading) {
			isLoading = true;
			new Thread(new LoadAddressesTask(this)).start();
		}
	}

	private void getSize() {
		sWidth = BaseApplication.screenWidth;
		sHeight = BaseApplication.screenHeight;
		density = (int) BaseApplication.density;
		ss = BaseApplication.baseSize;
		sl = (int) BaseApplication.scale;
		margin = BaseApplication.margin;
	}

	private void initView() {
		head = ((RelativeLayout) findViewById(2131362446));
		title = ((TextView) findViewById(2131362448));
		sure = ((ImageView) findViewById(2131362447));
		addresslist = ((ListView) findViewById(2131362449));
		add_address = ((RelativeLayout) findViewById(2131362450));
		tip = ((TextView) findViewById(2131362451));

		// Sizes derive from the shared base size; with ss 65 the confirm icon is first sized 65 by
		// 110 (65*22/13) and then passed to setSizeAndMargins as 65 by 65.
		ViewHelper.setSize(head, sWidth, ss);
		ViewHelper.setSize(sure, ss, ss * 22 / 13);
		ViewHelper.setSize(addresslist, sWidth, ss * 9);
		sure.setPadding(ss / 5, ss / 5, ss / 5, ss / 5);
		ViewHelper.setSizeAndMargins(sure, ss, ss, margin, 10000);
		ViewHelper.setMargins(addresslist, margin, 0, margin, 0);
		ViewHelper.setSize(add_address, sWidth, ss);
		ViewHelper.setMargins(add_address, margin * 3, 0, margin * 3, margin);
		ViewHelper.setTextSizeValue(tip, BaseApplication.titleTextSize);
		ViewHelper.setTextSizeValue(title, BaseApplication.titleTextSize);

		// The static adapter is only assigned here, so it is null until initView has run.
		adapter = new AddressListAdapter(this);
		addresslist.setAdapter(adapter);
		addresslist.setOnItemClickListener(new AddressItemClickListener(this));
		add_address.setOnClickListener(this);
		sure.setOnClickListener(this);
	}

	final void returnResult() {
		Intent mIntent = new Intent();
		mIntent.putExtra("address", address);
		mIntent.putExtra("name", contactName);
		mIntent.putExtra("number", contactNumber);
		mIntent.putExtra("addressid", addressId);
		// The caller receives result code 133; each of the four extras is null if its field was
		// never filled.
		setResult(133, mIntent);

		// Empties this list object for any code that still holds a reference to it.
		addressList.clear();
		this.finish();
	}

	// 新建地址
	public void showAddDialog() {
		addressDialog = new AddAddressDialog(this);
		addressDialog.showDialog();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// These IDs are the ones initView looks up for add_address and sure.
		case 2131362450:
			showAddDialog();
			break;
		case 2131362447:
			returnResult();
			break;
		default:
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903094);
		// getSize must run before initView, which reads the size fields.
		getSize();
		
		
		initView();
		loadAddresses();
	}

	protected void onStart() {
		super.onStart();
	}

	protected void onResume() {
		super.onResume();
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onStop() {
		super.onStop();
	}

	protected void onDestroy() {
		super.onDestroy();
	}
}
