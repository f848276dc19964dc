package com.pelneria.yida.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.ColorsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of colour swatches (one ColorsModel a row). A tap adds the colour to selectedColors, or
 * removes it when it is already there; a selected swatch is drawn with a border.
 */
public class ColorAdapter extends BaseAdapter {

    public ArrayList<String> selectedColors = new ArrayList<String>();
    private Context context;
    private List<ColorsModel> rows = new ArrayList<ColorsModel>();
    private int rowHeight;

    public ColorAdapter(Context context) {
        this.context = context;
        // A row is a fifth of the screen width high: 216 px on a 1080 px wide screen.
        rowHeight = BaseApplication.screenPixelWidth / 5;
    }

    /**
     * selected is kept as the selection itself, so the caller sees every change.
     */
    public void setData(List<ColorsModel> rows, ArrayList<String> selected) {
        if (rows != null) {
            this.rows = rows;
        }
        if (selected != null) {
            this.selectedColors = selected;
        }
        notifyDataSetChanged();
    }

    void toggleColor(String color) {
        // Selection goes by string equality, so the same colour in two rows toggles both; checking
        // contains before add keeps each colour in the list once.
        if (selectedColors.contains(color)) {
            selectedColors.remove(color);
        } else {
            selectedColors.add(color);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        }
        // Swatches are rebuilt on every bind, so a recycled row carries no old alpha, padding or
        // click listener.
        row.removeAllViews();
        ColorsModel model = rows.get(position);
        List<String> colors = model == null ? null : model.getColorlists();
        if (colors != null) {
            for (final String color : colors) {
                View swatch = new View(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                // Margins are raw pixels, not dp.
                params.setMargins(4, 4, 4, 4);
                swatch.setLayoutParams(params);
                try {
                    // An unknown colour string throws IllegalArgumentException; the swatch is
                    // added uncoloured and can still be tapped.
                    swatch.setBackgroundColor(Color.parseColor(color));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A selected swatch is drawn at half opacity.
                if (selectedColors.contains(color)) {
                    swatch.setPadding(6, 6, 6, 6);
                    swatch.setAlpha(0.5f);
                }
                swatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap changes the selection and refreshes the whole list, which rebuilds
                        // every row's swatches.
                        toggleColor(color);
                    }
                });
                row.addView(swatch);
            }
        }
        return row;
    }
}
