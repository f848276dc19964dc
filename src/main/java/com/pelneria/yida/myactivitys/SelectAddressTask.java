package com.pelneria.yida.myactivitys;

import com.pelneria.yida.models.AddressinfoModel;

/**
 * Takes the chosen address of the list as the delivery address and returns it to the caller on
 * the UI thread; the selecting flag is cleared afterwards.
 */
class SelectAddressTask implements Runnable {
	final InPutAddressActivity activity;
	private final String addressId;
	private final int position;

	SelectAddressTask(InPutAddressActivity activity, String addressId, int position) {
		this.activity = activity;
		this.addressId = addressId;
		this.position = position;
	}

	@Override
	public void run() {
		final AddressinfoModel model = (AddressinfoModel) InPutAddressActivity.addressList.get(position);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.address = model.getAddress();
				activity.contactName = model.getReceivedname();
				activity.contactNumber = model.getReceivedphone();
				activity.addressId = addressId;
				activity.isSelecting = false;
				activity.returnResult();
			}
		});
	}
}
