/*
 * Renders a list of TagSelectDoubleModel entries as fixed-height rows built in code, in one of two
 * looks chosen by leftMode at construction. Each row is a vertical LinearLayout holding a
 * RelativeLayout with a right-aligned label and a square icon, cached in a TagSelectViewHolder
 * stored as the row's tag. getView then styles the row from the model's flag. In left mode a
 * flagged row gets a white background, a blue label and a hidden icon. In the other mode the flag
 * only shows the iv_selected icon and changes the label colour. setItems replaces the list and
 * notifies the adapter's observers.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.TagSelectDoubleModel;
import com.pelneria.yida.util.ViewHelper;

import java.util.List;

public class TagSelectDoubleAdapter extends BaseAdapter {

    private Context context;
    private int itemHeight;
    private List<TagSelectDoubleModel> items;
    private boolean leftMode;

    public TagSelectDoubleAdapter(Context context, int itemHeight, boolean leftMode) {
        this.context = context;
        this.itemHeight = itemHeight;
        this.leftMode = leftMode;
    }

    /**
     * Must be called before the adapter is used, because getCount reads items without a null
     * check.
     */
    public void setItems(List<TagSelectDoubleModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index itself, not the model at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TagSelectViewHolder h = null;

        if (convertView == null) {
            h = new TagSelectViewHolder();
            LinearLayout root = new LinearLayout(context);
            convertView = root;
            root.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            root.setOrientation(LinearLayout.VERTICAL);

            RelativeLayout selectContainer = new RelativeLayout(context);
            selectContainer.setLayoutParams(ViewHelper.createLinearLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight));
            if (leftMode) {
                selectContainer.setBackgroundColor(context.getResources()
                        .getColor(R.color.translation));
            } else {
                selectContainer.setBackgroundColor(context.getResources()
                        .getColor(R.color.white_ffffffff_gallery_title));
            }
            root.addView(selectContainer);
            TextView tv = new TextView(context);
            // Gives the label an id so that the icon's LEFT_OF rule in left mode has an anchor to
            // refer to.
            tv.setId(tv.hashCode());
            RelativeLayout.LayoutParams tvLp = ViewHelper.createRelativeLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, itemHeight);
            // The label hugs the right edge with BaseApplication.spacing as its right margin, and
            // its height equals the row so CENTER_VERTICAL gravity centres the text.
            tvLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            tvLp.setMargins(0, 0, BaseApplication.spacing, 0);
            tv.setLayoutParams(tvLp);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextColor(context.getResources()
                    .getColor(R.color.black_30_3d3d3d));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
            selectContainer.addView(tv);

            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The icon is a square as tall as the row. In left mode it sits directly left of the
            // label; otherwise it has no position rules and stays at the container's top-left.
            RelativeLayout.LayoutParams ivLp = ViewHelper.createRelativeLayoutParams(itemHeight, itemHeight);
            if (leftMode) {
                ivLp.addRule(RelativeLayout.LEFT_OF, tv.getId());
                iv.setImageResource(R.drawable.iv_leftout);
            } else {
                iv.setImageResource(R.drawable.iv_selected);
            }
            iv.setLayoutParams(ivLp);
            selectContainer.addView(iv);

            h.label = tv;
            h.icon = iv;
            h.container = selectContainer;

            convertView.setTag(h);
        } else {
            h = (TagSelectViewHolder) convertView.getTag();
        }

        // A null or empty list, or a position outside it, leaves the row exactly as it was built
        // or last bound.
        if (items != null && items.size() > 0 && position < items.size()) {
            TagSelectDoubleModel model = items.get(position);
            if (model != null) {
                String label = model.getName();
                if (!TextUtils.isEmpty(label)) {
                    h.label.setText(label);
                }

                // Left mode sets the icon, background and label colour on both branches, so a
                // recycled row never keeps the look of its previous item.
                if (leftMode) {
                    if (model.isFlag()) {
                        h.icon.setVisibility(View.INVISIBLE);
                        h.container.setBackgroundColor(context.getResources()
                                .getColor(R.color.white_ffffffff_gallery_title));
                        h.label.setTextColor(context.getResources()
                                .getColor(R.color.blue_20_46b3b3));
                    } else {
                        h.icon.setVisibility(View.VISIBLE);
                        h.container.setBackgroundColor(context.getResources()
                                .getColor(R.color.translation));
                        h.label.setTextColor(context.getResources()
                                .getColor(R.color.black_30_3d3d3d));
                    }
                } else {
                    // Here only the icon visibility and label colour change; the container keeps
                    // the white background it was given when the row was built.
                    if (model.isFlag()) {
                        h.icon.setVisibility(View.VISIBLE);
                        h.label.setTextColor(context.getResources()
                                .getColor(R.color.black_30_323d3d3d));
                    } else {
                        h.icon.setVisibility(View.INVISIBLE);
                        h.label.setTextColor(context.getResources()
                                .getColor(R.color.black_30_3d3d3d));
                    }
                }
            }
        }


        return convertView;
    }

    class TagSelectViewHolder {
        ImageView icon;
        TextView label;
        RelativeLayout container;
    }

}
