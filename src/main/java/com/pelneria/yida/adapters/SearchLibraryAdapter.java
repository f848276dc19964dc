/*
 * Shows SearchLibrayModel names in an AbsListView, with one inflated material_libray_itemh row per
 * item. updateItems replaces the list along with a keyword and refreshes. getView inflates and
 * sizes a row only when none is offered for reuse; otherwise it recovers the LibraryItemHolder
 * from the view's tag.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.SearchLibrayModel;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.ArrayList;
import java.util.List;

public class SearchLibraryAdapter extends BaseAdapter {

    /**
     * Must be non-null, because getCount reads its size directly.
     */
    private List<SearchLibrayModel> items = new ArrayList<SearchLibrayModel>();

    private int spacing;
    private int itemHeight;
    private int textSize;

    private int columnWidth;
    private int cellWidth;
    private int screenWidth;

    private Context context;

    private String keyword;

    private BitmapUtils imageLoader;

    private boolean enabled;

    public SearchLibraryAdapter(Context context, boolean eb) {
        this.context = context;
        enabled = eb;

        initSizes();
    }

    private void initSizes() {
        screenWidth = BaseApplication.screenPixelWidth;
        spacing = BaseApplication.screenHeightPx;
        itemHeight = BaseApplication.gridGap;
        textSize = (int) BaseApplication.fontSize;

        // Three columns across the screen width minus two spacings; with a width of 1080 and
        // spacing of 30, each column is 340 px, and cellWidth adds itemHeight to that.
        columnWidth = (screenWidth - BaseApplication.spacing*2)/3;
        cellWidth = itemHeight + columnWidth;

        imageLoader = BitmapHelp.getBitmapUtils(context);
    }

    public void updateItems(List<SearchLibrayModel> items, String key) {
        this.items = items;
        keyword = key;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, rather than the model at that
        // position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LibraryItemHolder holder;
        if (convertView == null) {
            holder = new LibraryItemHolder();

            // Sizing happens only here, once per created row: the name gets height itemHeight and
            // a pixel text size of BaseApplication.offsetX.
            convertView = RelativeLayout.inflate(context, R.layout.material_libray_itemh, null);

            TextView name = (TextView)convertView.findViewById(R.id.tv_material_libray_itemh_id);
            name.setHeight(itemHeight);
            name.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
            holder.name = name;

            convertView.setTag(holder);
        } else {
            holder = (LibraryItemHolder) convertView.getTag();
        }

        // Text is set only for a non-null model with a non-empty name; otherwise the reused view
        // keeps its previous text.
        if (items != null && items.size() > 0) {
            SearchLibrayModel library = items.get(position);
            if (library != null){
                String nameLabel = library.getName();
                if (!TextUtils.isEmpty(nameLabel)){
                    holder.name.setText(nameLabel);
                }
            }
        }

        return convertView;
    }

    class LibraryItemHolder {
        TextView name;
    }
}
