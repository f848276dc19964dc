/*
 * Removes the clicked tag from NewAddTagActivity's allTags list and from the style and scene
 * lists, then gives the updated allTags back to tagAdapter.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.adapters.StringListAdapter;

class TagRemoveListener implements StringListAdapter.OnItemClickListener {
    final NewAddTagActivity activity;

    TagRemoveListener(NewAddTagActivity act) {
        this.activity = act;
    }

    @Override
    public void onItemClick(int position) {
        // A position at or past allTags.size() is ignored.
        if (position < this.activity.allTags.size()) {
            String tag = (String) this.activity.allTags.get(position);
            if (!TextUtils.isEmpty(tag)) {
                // Removal is by value, so each list loses the first string equal to the tag
                // wherever it sits there.
                if (this.activity.allTags.contains(tag)) {
                    this.activity.allTags.remove(tag);
                }
                if (this.activity.styleTags.contains(tag)) {
                    this.activity.styleTags.remove(tag);
                }
                if (this.activity.sceneTags.contains(tag)) {
                    this.activity.sceneTags.remove(tag);
                }
                this.activity.tagAdapter.setItems(activity.allTags);
            }
        }
    }
}
