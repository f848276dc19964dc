/*
 * Lists the names of PollyAddItemSearchModel entries in an AbsListView, using a bare TextView as
 * each row with no enclosing layout. setItems swaps in the whole list and refreshes. getView
 * builds a row only when no view is offered for reuse; otherwise it takes the PollyItemHolder from
 * the view's tag.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.PollyAddItemSearchModel;
import com.pelneria.yida.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class PollyItemAdapter extends BaseAdapter {

    /**
     * Must stay non-null, because getCount and getItem index it without checks.
     */
    private List<PollyAddItemSearchModel> items = new ArrayList<PollyAddItemSearchModel>();

    private Context context;

    public PollyItemAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<PollyAddItemSearchModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row IDs are simply positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PollyItemHolder holder;
        if (convertView == null){
            holder = new PollyItemHolder();
            TextView label = new TextView(context);
            // Row height is BaseApplication.gridGap, and the text size comes from
            // BaseApplication.offsetX through ViewHelper.
            label.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, BaseApplication.gridGap));
            label.setTextColor(context.getResources().getColor(R.color.black_30_3d3d3d));
            ViewHelper.setTextSizeValue(label, BaseApplication.offsetX);
            label.setGravity(Gravity.CENTER_VERTICAL);
            holder.label = label;

            convertView = label;
            // The tag carries the holder, so a reused row does not have to build its label again.
            convertView.setTag(holder);
        } else {
            holder = (PollyItemHolder) convertView.getTag();
        }

        if (items != null && items.size() > 0) {
            PollyAddItemSearchModel model = items.get(position);
            holder.label.setText(model.getName());
        }
        return convertView;
    }

    class PollyItemHolder {
        TextView label;
    }

}
