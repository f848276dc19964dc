package com.pelneria.yida.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters whose page hands them no rows.
 */
public abstract class EmptyListAdapter extends BaseAdapter {

    private Context context;
    /**
     * items is private and nothing adds to it, so getCount always returns 0.
     */
    private List<Object> items = new ArrayList<Object>();

    protected EmptyListAdapter(Context context) {
        this.context = context;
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
        // A blank view is returned, reusing the recycled one when given.
        return convertView != null ? convertView : new View(context);
    }
}
