package com.pelneria.yida.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.ChooseModel;
import com.pelneria.yida.models.SigleChooseMedel;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.List;

/**
 * Groups of choices: a group row shows the group's name, a child row the choice's picture.
 */
public class ChooseAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<ChooseModel> groups;
    private BitmapUtils bitmapUtils;
    private int rowHeight;

    /**
     * rowHeight is read once here, so a later change to BaseApplication.gridGap does not resize
     * this adapter's rows.
     */
    public ChooseAdapter(Context context, List<ChooseModel> groups) {
        this.context = context;
        this.groups = groups;
        rowHeight = BaseApplication.gridGap;
        bitmapUtils = BitmapHelp.getBitmapUtils(context.getApplicationContext());
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose child list is null counts as having no children.
        List<SigleChooseMedel> children = groups.get(groupPosition).getScLists();
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getScLists().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView nameView = (TextView) convertView;
        // Size, padding and text style are set only when the view is created; a recycled view
        // already carries them, so only the text changes per bind.
        if (nameView == null) {
            nameView = new TextView(context);
            nameView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
            nameView.setPadding(BaseApplication.spacing * 2, 0, 0, 0);
            nameView.setGravity(android.view.Gravity.CENTER_VERTICAL);
            // offsetX is taken as a size in pixels, not in sp.
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
            nameView.setTextColor(0xff333333);
        }
        nameView.setText(groups.get(groupPosition).getGpName());
        return nameView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // A child row is three group rows high: a gridGap of 60 px gives 180 px.
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight * 3));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        SigleChooseMedel child = (SigleChooseMedel) getChild(groupPosition, childPosition);
        // No picture is requested when the child or its URL is null or empty.
        if (child != null && !TextUtils.isEmpty(child.getUrl())) {
            bitmapUtils.display(imageView, child.getUrl());
        }
        return imageView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
