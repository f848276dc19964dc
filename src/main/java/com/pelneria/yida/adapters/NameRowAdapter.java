package com.pelneria.yida.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a list: an optional icon, a name and what a subclass adds after it; a tap reports the
 * row's model.
 */
public abstract class NameRowAdapter<T> extends BaseAdapter {

    protected Context context;
    private List<T> data = new ArrayList<T>();
    private boolean withIcon;
    protected int rowHeight;
    private int iconSize;

    /**
     * Rows are one and a half icons high, truncated to whole pixels: a gridGap of 41 gives a row
     * height of 61.
     */
    protected NameRowAdapter(Context context, boolean withIcon) {
        this.context = context;
        this.withIcon = withIcon;
        iconSize = BaseApplication.gridGap;
        rowHeight = (int) (iconSize * 1.5);
    }

    /**
     * A null list keeps the current rows. The view is refreshed either way.
     */
    public void setData(List<T> data) {
        if (data != null) {
            this.data = data;
        }
        notifyDataSetChanged();
    }

    /** Shows the model in the row's views. */
    protected abstract void bind(ViewHolder holder, T model);

    /** Hands a tap on the row of the model to the listener. */
    protected abstract void onRowClick(View view, int position, T model);

    /** Adds the views that follow the name; none by default. */
    protected void addViews(LinearLayout row, ViewHolder holder) {
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    /**
     * The position serves as the id, so an id stays with a row slot, not with its model.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are built only when no recycled row is given. The holder is kept as the tag so
        // reuse needs no child lookup.
        if (convertView == null) {
            holder = new ViewHolder();
            LinearLayout row = new LinearLayout(context);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(BaseApplication.spacing * 2, 0, BaseApplication.spacing * 2, 0);
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0, rowHeight, 1);
            if (withIcon) {
                holder.icon = new ImageView(context);
                holder.icon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
                row.addView(holder.icon);
                // The gap before the name exists only when an icon precedes it.
                nameParams.leftMargin = BaseApplication.spacing * 2;
            }
            holder.name = newText(nameParams, context.getResources().getColor(R.color.black_ff333333));
            row.addView(holder.name);
            // Subclass views are added after the name, so they follow it in the row.
            addViews(row, holder);
            convertView = row;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final T model = data.get(position);
        if (model != null) {
            bind(holder, model);
            // The listener is replaced on every bind, so it carries this position and model rather
            // than those of the row the view came from.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRowClick(v, position, model);
                }
            });
        }
        return convertView;
    }

    /** A vertically centred text of the row's text size. */
    protected TextView newText(LinearLayout.LayoutParams params, int color) {
        TextView text = new TextView(context);
        text.setLayoutParams(params);
        text.setGravity(Gravity.CENTER_VERTICAL);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so offsetX is taken as pixels.
        text.setTextSize(0, BaseApplication.offsetX);
        text.setTextColor(color);
        return text;
    }

    /**
     * icon stays null when the adapter is built without icons. Only subclasses fill count.
     */
    protected static class ViewHolder {
        ImageView icon;
        TextView name;
        TextView count;
    }
}
