/*
 * Background job that writes content to a named column through ClothLayout.updateColumn. It then
 * clears the cached page list matching listType and notifies layout.mHandler with 1001034, with
 * listType in arg1. A false result or an exception sends 1001035, and isBusy covers the run.
 */
package com.pelneria.yida.widgets;

import android.os.Message;

class UploadRunnable implements Runnable {
	private final ClothLayout layout;
	
	private final String name;
	
	private final String content;
	
	private final int listType;

	UploadRunnable(ClothLayout layout, String name, String content, int listType) {
		this.layout = layout;
		this.name = name;
		this.content = content;
		this.listType = listType;
	}

	@Override
	public void run() {
		try {
			layout.isBusy = true;
			boolean msg = layout.updateColumn(name, content);
			if(msg){
				// Types 2, 1, 22, 10 and 11 each map to one page list. Any other value clears
				// nothing but still sends 1001034.
				if(this.listType == 2)
					layout.photoPages.clear();
				else if(this.listType == 1)
					layout.pickupPages.clear();
				else if(this.listType == 22)
					layout.inventPages.clear();
				else if(this.listType == 10)
					layout.myPubPages.clear();
				else if(this.listType == 11)
					layout.lovePubPages.clear();
				
				Message message = Message.obtain();
				message.arg1 = this.listType;
				message.what = 1001034;
				layout.mHandler.sendMessage(message);
			}else{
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
