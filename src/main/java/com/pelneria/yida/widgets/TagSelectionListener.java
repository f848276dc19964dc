/*
 * Connects a PublishDialog2 to ClothLayout for one item, fixed by category, key and position at
 * construction. A tab click packs the dialog's current selections and the tab index into a Bundle
 * and hands it to the navigator with code 2. Publishing forwards scene and info, with the stored
 * identifiers, to publishImage.
 */
package com.pelneria.yida.widgets;

import android.os.Bundle;

import com.pelneria.yida.models.BrandMapModel;

import java.util.ArrayList;

class TagSelectionListener implements PublishDialog2.PublishListener {
	
	private final ClothLayout layout;
	
	private final int category;
	
	private final String key;
	
	private final int position;

	TagSelectionListener(ClothLayout layout, int category, String key, int position) {
		this.layout = layout;
		this.category = category;
		this.key = key;
		this.position = position;
	}

	@Override
	public void onTabClick(int tabIndex) { 
		BrandMapModel model = new BrandMapModel();
		model.setTagsMap(this.layout.publishDialog.selectedBrandMap);
		Bundle bundle = new Bundle();
		bundle.putInt("tagtype", tabIndex);
		// These casts need the lists to be ArrayList instances at runtime; otherwise a
		// ClassCastException is thrown.
		bundle.putStringArrayList("bdLists", (ArrayList<String>)this.layout.publishDialog.sceneNames);
		bundle.putStringArrayList("bdLists", (ArrayList<String>)this.layout.publishDialog.brandNames);
		bundle.putStringArrayList("stLists", (ArrayList<String>)this.layout.publishDialog.styleNames);
		bundle.putStringArrayList("bdyLists", (ArrayList<String>)this.layout.publishDialog.bodyNames);
		bundle.putSerializable("map", model);
		this.layout.navigator.onBundleReceived(2, bundle);
	}

	@Override
	public void onPublish(String scene, String info) {
		this.layout.publishImage(this.category, this.key, this.position, scene, info);
	}
}
