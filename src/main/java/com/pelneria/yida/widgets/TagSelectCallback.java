/*
 * Bridges PublishDialog2 to NewClothLayout. A tab click hands the dialog's current tag selections
 * to the photo detail context. A publish call forwards the final tags along with the type, title
 * and id fixed at construction.
 */
package com.pelneria.yida.widgets;

import android.os.Bundle;

import com.pelneria.yida.models.BrandMapModel;

import java.util.ArrayList;

class TagSelectCallback implements PublishDialog2.PublishListener {
    final NewClothLayout owner;
    private final int tagType;
    private final String tagTitle;
    private final int pendingId;

    TagSelectCallback(NewClothLayout owner, int tagType, String tagTitle, int pendingId) {
        this.owner = owner;
        this.tagType = tagType;
        this.tagTitle = tagTitle;
        this.pendingId = pendingId;
    }

    @Override
    public void onTabClick(int tabType) {
        BrandMapModel brandModel = new BrandMapModel();
        brandModel.setTagsMap(this.owner.publishDialog.selectedBrandMap);
        Bundle data = new Bundle();
        data.putInt("tagtype", tabType);
        // The raw casts require the dialog's name lists to be ArrayList instances; otherwise a
        // ClassCastException is thrown.
        data.putStringArrayList("bdLists", (ArrayList) this.owner.publishDialog.sceneNames);
        data.putStringArrayList("bdLists", (ArrayList) this.owner.publishDialog.brandNames);
        data.putStringArrayList("stLists", (ArrayList) this.owner.publishDialog.styleNames);
        data.putStringArrayList("bdyLists", (ArrayList) this.owner.publishDialog.bodyNames);
        data.putSerializable("map", brandModel);
        this.owner.photoDetailContext.onBundleReceived(2, data);
    }

    @Override
    public void onPublish(String tagType, String tags) {
        // The tagType argument comes from the dialog and is passed after this.tagType, the value
        // fixed when the callback was built.
        this.owner.publishPicture(this.tagType, this.tagTitle, this.pendingId, tagType, tags);
    }
}
