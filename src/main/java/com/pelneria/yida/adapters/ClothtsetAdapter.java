package com.pelneria.yida.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.ClothtsetModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of colour sets: each cell shows the colours of one ClothtsetModel side by side.
 */
public class ClothtsetAdapter extends BaseAdapter {

    private Context context;
    private List<ClothtsetModel> items = new ArrayList<ClothtsetModel>();
    private int cellHeight;

    public ClothtsetAdapter(Context context) {
        this.context = context;
        // Cells are a third of the screen width high: 360 px on a 1080 px wide screen.
        cellHeight = BaseApplication.screenPixelWidth / 3;
    }

    public void setData(List<ClothtsetModel> items) {
        // A null list keeps the current items but still refreshes the grid.
        if (items != null) {
            this.items = items;
        }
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell = (LinearLayout) convertView;
        if (cell == null) {
            cell = new LinearLayout(context);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
            cell.setPadding(2, 2, 2, 2);
        }
        // A recycled cell still holds the previous model's swatches, so they are cleared before
        // the new ones are added.
        cell.removeAllViews();
        ClothtsetModel model = items.get(position);
        List<String> colors = model == null ? null : model.getClothtists();
        if (colors != null) {
            for (String color : colors) {
                View swatch = new View(context);
                // Width 0 with weight 1 splits the cell equally: four colours in a 1080 px cell
                // with 2 px padding get 269 px each.
                swatch.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                try {
                    // Color.parseColor throws IllegalArgumentException on an unknown string; the
                    // swatch is still added, uncoloured, so the others keep their widths.
                    swatch.setBackgroundColor(Color.parseColor(color));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cell.addView(swatch);
            }
        }
        return cell;
    }
}
