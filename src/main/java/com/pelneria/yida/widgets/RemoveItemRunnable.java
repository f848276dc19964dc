/*
 * Background job that deletes a photo by name through ClothLayout.deleteMyPhoto and trims the
 * cached pickup pages for type 2. It reports to layout.mHandler with 1001034 (type in arg1) or
 * 1001035, and isBusy is set while it runs.
 */
package com.pelneria.yida.widgets;

import android.os.Message;

class RemoveItemRunnable implements Runnable {
	private final ClothLayout layout;
	
	private final String name;
	
	private final int type;
	
	private final int position;

	RemoveItemRunnable(ClothLayout layout, String name, int type, int position) {
		this.layout = layout;
		this.name = name;
		this.type = type;
		this.position = position;
	}

	@Override
	public void run() {
		try {
			layout.isBusy = true;
			boolean msg = layout.deleteMyPhoto(name);
			if(msg){
				if(this.type == 2){
					// drop every page from the given position onward
					int size = layout.pickupPages.size();
					// Removes at the same index once for each trailing entry: with size 5 and
					// position 2, the loop removes three times. If position is at or past size,
					// nothing is removed.
					for(int i=position;i<size;i++)
						layout.pickupPages.remove(position);
				}
				Message message = Message.obtain();
				message.arg1 = this.type;
				message.what = 1001034;
				layout.mHandler.sendMessage(message);
			}
			else{
				layout.mHandler.sendEmptyMessage(1001035);
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
			layout.mHandler.sendEmptyMessage(1001035);
		}
		finally{
			layout.isBusy = false;
		}
	}
}
