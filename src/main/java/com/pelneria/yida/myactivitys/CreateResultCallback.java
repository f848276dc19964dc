package com.pelneria.yida.myactivitys;

import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.SmallToolDialog;

/**
 * Callback for the chosen creation mode.
 * Routes the choice to the question or discovery fragment depending on the tab.
 */
class CreateResultCallback implements SmallToolDialog.SmallToolListener {

    private final String tab;
    private final String categoryId;
    final NewHomeActivity activity;

    CreateResultCallback(NewHomeActivity activity, String tab, String categoryId) {
        this.activity = activity;
        this.tab = tab;
        this.categoryId = categoryId;
    }

    @Override
    public void onDismiss() {
        // No back action needed
    }

    @Override
    public void onItemSelected(String type, String name) {
        // Both branches do the same work, so free mode and every other mode send the user to the
        // same place.
        if (ViewHelper.isEqualNonEmpty(name, "自由模式")) {
            // In the question tab the category id is passed on to the match creator. The
            // discovery tab opens it with no category.
            if (ViewHelper.isEqualNonEmpty(tab, "问答")) {
                if (activity.fashionClubFragment != null) {
                    activity.fashionClubFragment.openCreateMatch("creat", name, categoryId);
                }
            } else if (ViewHelper.isEqualNonEmpty(tab, "发现")) {
                if (activity.findFragment != null) {
                    activity.findFragment.openCreateMatch("creat", name);
                }
            }
        } else {
            if (ViewHelper.isEqualNonEmpty(tab, "问答")) {
                if (activity.fashionClubFragment != null) {
                    activity.fashionClubFragment.openCreateMatch("creat", name, categoryId);
                }
            } else if (ViewHelper.isEqualNonEmpty(tab, "发现")) {
                if (activity.findFragment != null) {
                    activity.findFragment.openCreateMatch("creat", name);
                }
            }
        }
    }
}
