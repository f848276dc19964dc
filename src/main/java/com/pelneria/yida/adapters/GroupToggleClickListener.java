/*
 * Handles taps on a group header's toggle icon. When the group's tag is 2, meaning it holds
 * selections, the tap clears that group's selected brands, colors or styles for group index 0, 1
 * or 2. It then sets the tag to 1 or 0 depending on autoExpand and asks the adapter to refresh.
 * With any other tag, it passes the group index on to the adapter's IndexCallback.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.SelectGroupModel;

/**
 * 处理关闭键点击事件
 */
class GroupToggleClickListener implements View.OnClickListener {
    final SelectGroupAdapter owner;
    private final int groupIndex;
    private final boolean autoExpand;

    GroupToggleClickListener(SelectGroupAdapter owner, int groupIndex, boolean autoExpand) {
        this.owner = owner;
        this.groupIndex = groupIndex;
        this.autoExpand = autoExpand;
    }

    @Override
    public void onClick(View v) {
        if (((SelectGroupModel) owner.groups.get(groupIndex)).getSelectedTag() == 2) {// 关闭
            // 判断处哪个类型品牌、颜色、款式
            if (groupIndex == 0) {
                ((SelectGroupModel) owner.groups.get(groupIndex)).getSelectedBrands().clear();
            } else if (groupIndex == 1) {
                ((SelectGroupModel) owner.groups.get(groupIndex)).getSelectedColors().clear();
            } else if (groupIndex == 2) {
                ((SelectGroupModel) owner.groups.get(groupIndex)).getSelectedStyles().clear();
            }
            // autoExpand is the header's expanded state at bind time, so a cleared group that was
            // open keeps tag 1 with the up arrow, and a closed one returns to tag 0 with the down
            // arrow.
            if (autoExpand) {
                ((SelectGroupModel) owner.groups.get(groupIndex)).setSelectedTag(1);
            } else {
                ((SelectGroupModel) owner.groups.get(groupIndex)).setSelectedTag(0);
            }
            owner.notifyDataSetChanged();
        } else {
            // listener is assigned from the context in SelectGroupAdapter's constructor and is not
            // null-checked here.
            owner.listener.onSelected(groupIndex);
        }
    }
}
