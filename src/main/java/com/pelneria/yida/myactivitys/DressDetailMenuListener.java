/*
 * Routes taps on the circular menu of NewMatchDressDetailActivity by matching the tapped item's
 * text label. A label may record a ZhugeTracker event, check through the activity's configHelper
 * whether the user is a visitor, and then either show a LoginDialog or drive the activity. The
 * activity can play its zoom animation, show a popup anchored at the tapped item, open a publish
 * dialog or open an item link. The popup branches write the activity's centerPoint and targetKey
 * fields before calling its show method.
 */
package com.pelneria.yida.myactivitys;

import android.graphics.PointF;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.pelneria.yida.widgets.CircleMenuViewGroup;
import com.pelneria.yida.widgets.LoginDialog;
import com.pelneria.yida.widgets.ZhugeTracker;

class DressDetailMenuListener implements CircleMenuViewGroup.CircleMenuListener {
    final NewMatchDressDetailActivity activity;
    /**
     * A link key fixed at construction. Only the "购买" branch reads it, passing it to openItemLink,
     * and an empty or null value makes that branch do nothing.
     */
    private final String tag;

    DressDetailMenuListener(NewMatchDressDetailActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    /**
     * Dispatches on menutext. An empty or null label, or one that matches none of the five known
     * labels, returns with no effect. menutag comes from the tapped item, while the purchase
     * branch uses the constructor tag instead.
     */
    @Override // com.pelneria.yida.widgets.CircleMenuViewGroup.CircleMenuListener
    public void onItemSelected(View view, String menutext, String menutag, String menuid, PointF choiceeMenuPosition) {
        if (!TextUtils.isEmpty(menutext)) {
            if (menutext.equals("放大")) {
                ZhugeTracker zhuge = new ZhugeTracker();
                zhuge.setContext(activity.getApplicationContext());
                zhuge.trackOutfitAction("放大");
                activity.playEnterAnim();
                return;
            } else if (menutext.equals("换单品")) {
                // A visitor is a user whose getVisitor() equals "yes". For a visitor, this branch
                // tracks a register-start event with source "泡泡页" and shows a LoginDialog in
                // "shopping" mode instead of the popup. The "看搭配" and "有了" branches repeat this
                // check.
                if (activity.configHelper.getVisitor().equals("yes")) {
                    ZhugeTracker zhuge2 = new ZhugeTracker();
                    zhuge2.setContext(activity.getApplicationContext());
                    zhuge2.trackRegisterStart("泡泡页");
                    new LoginDialog(activity, "shopping").showDialog();
                    return;
                }
                try {
                    // Without a menutag there is no target, so the branch returns without showing
                    // a popup or changing any activity field.
                    if (!TextUtils.isEmpty(menutag)) {
                        int itemTop = view.getTop();
                        int itemLeft = view.getLeft();
                        // The item's getTop and getLeft are relative to menuView. Adding
                        // menuView's own offset converts them into menuView's parent coordinates.
                        // For example, menuView at left 100 and top 200 with the item at left 30
                        // and top 40 gives centerPoint (130, 240).
                        int pointy = activity.menuView.getTop() + itemTop;
                        int pointx = activity.menuView.getLeft() + itemLeft;
                        Log.i("msg", "x" + pointx + "y" + pointy + "chix" + itemLeft + "childy" + itemTop);
                        // Both fields are written before showPollyContainer, so the activity
                        // already holds this tap's anchor and key when that method runs.
                        activity.centerPoint = new PointF(pointx, pointy);
                        activity.targetKey = menutag;
                        activity.showPollyContainer();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else if (menutext.equals("看搭配")) {
                if (activity.configHelper.getVisitor().equals("yes")) {
                    ZhugeTracker zhuge3 = new ZhugeTracker();
                    zhuge3.setContext(activity.getApplicationContext());
                    zhuge3.trackRegisterStart("泡泡页");
                    new LoginDialog(activity, "shopping").showDialog();
                    return;
                }
                // Uses the same anchor calculation as the "换单品" branch. This branch has no menutag
                // check, so targetKey can be set to an empty or null tag before showSigleContainer
                // runs.
                try {
                    int itemTop2 = view.getTop();
                    int itemLeft2 = view.getLeft();
                    int pointy2 = activity.menuView.getTop() + itemTop2;
                    int pointx2 = activity.menuView.getLeft() + itemLeft2;
                    Log.i("msg", "x" + pointx2 + "y" + pointy2 + "chix" + itemLeft2 + "childy" + itemTop2);
                    activity.centerPoint = new PointF(pointx2, pointy2);
                    activity.targetKey = menutag;
                    activity.showSigleContainer();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            } else if (menutext.equals("有了")) {
                if (activity.configHelper.getVisitor().equals("yes")) {
                    ZhugeTracker zhuge4 = new ZhugeTracker();
                    zhuge4.setContext(activity.getApplicationContext());
                    zhuge4.trackRegisterStart("泡泡页");
                    new LoginDialog(activity, "shopping").showDialog();
                    return;
                }
                // For a signed-in user, the "有了" action is tracked and the publish dialog opens
                // for the tapped item's menutag.
                ZhugeTracker zhuge5 = new ZhugeTracker();
                zhuge5.setContext(activity.getApplicationContext());
                zhuge5.trackOutfitAction("有了");
                activity.showPublishDialog(menutag);
                return;
            } else if (menutext.equals("购买")) {
                // A visitor's purchase tap records both the outfit action and a register-start
                // event, each with source "购买", before the LoginDialog is shown.
                if (activity.configHelper.getVisitor().equals("yes")) {
                    ZhugeTracker zhuge6 = new ZhugeTracker();
                    zhuge6.setContext(activity.getApplicationContext());
                    zhuge6.trackOutfitAction("购买");
                    zhuge6.trackRegisterStart("购买");
                    new LoginDialog(activity, "shopping").showDialog();
                    return;
                } else if (!TextUtils.isEmpty(tag)) {
                    if (activity.configHelper.getVisitor().equals("yes")) {
                        ZhugeTracker zhuge7 = new ZhugeTracker();
                        zhuge7.setContext(activity.getApplicationContext());
                        zhuge7.trackOutfitAction("购买");
                        zhuge7.trackRegisterStart("购买");
                        new LoginDialog(activity, "shopping").showDialog();
                        return;
                    }
                    // Tracks the purchase, then opens the link named by the constructor tag, not
                    // by menutag.
                    ZhugeTracker zhuge8 = new ZhugeTracker();
                    zhuge8.setContext(activity.getApplicationContext());
                    zhuge8.trackOutfitAction("购买");
                    activity.openItemLink(tag);
                    return;
                } else {
                    return;
                }
            } else {
                return;
            }
        }
    }

    @Override // com.pelneria.yida.widgets.CircleMenuViewGroup.CircleMenuListener
    public void onCenterClicked() {
        // 4 is View.INVISIBLE, so tapping the centre hides menuContainer while it keeps its layout
        // space.
        activity.menuContainer.setVisibility(4);
    }
}
