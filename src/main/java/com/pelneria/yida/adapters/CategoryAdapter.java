package com.pelneria.yida.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.NameModel;
import com.pelneria.yida.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal list of category names, each with an underline (id 101010) that is highlighted on
 * the selected name. The listener moves the highlight through setSelectedHolder/setItemSelected.
 */
public class CategoryAdapter extends RecyclerView.Adapter {

    public interface NameSelectListener {
        void onNameClick(View view, int position, NameModel model, NameViewHolder holder);
    }

    public static class NameViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public View underline;

        public NameViewHolder(View itemView) {
            super(itemView);
            RelativeLayout layout = (RelativeLayout) itemView;
            // Relies on the child order from onCreateViewHolder: name first, underline second.
            nameView = (TextView) layout.getChildAt(0);
            underline = layout.getChildAt(1);
        }
    }

    private Context context;
    private List<NameModel> data = new ArrayList<NameModel>();
    private String selectedName;
    private NameViewHolder selectedHolder;
    private NameSelectListener listener;
    private int itemHeight;
    private int highlightColor;
    private int defaultColor;

    public CategoryAdapter(Context context) {
        this.context = context;
        // Row height comes from BaseApplication.gridGap; text size, margin and line height also
        // come from BaseApplication.
        itemHeight = BaseApplication.gridGap;
        defaultColor = context.getResources().getColor(R.color.white_ffffffff_gallery_title);
        highlightColor = context.getResources().getColor(R.color.blue_CC64C8C8);
    }

    /**
     * Both setters fill the same field; the last call wins.
     */
    public void setOnItemClickListener(NameSelectListener listener) {
        this.listener = listener;
    }

    public void setOnNameSelectListener(NameSelectListener listener) {
        this.listener = listener;
    }

    public String getSelectedName() {
        return selectedName;
    }

    /**
     * Only stored; rows on screen change their highlight when they are next bound.
     */
    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }

    public NameViewHolder getSelectedHolder() {
        return selectedHolder;
    }

    public void setSelectedHolder(NameViewHolder selectedHolder) {
        this.selectedHolder = selectedHolder;
    }

    public void setItemSelected(View underline, boolean isSelected) {
        underline.setBackgroundColor(isSelected ? highlightColor : defaultColor);
    }

    public void setData(List<NameModel> data) {
        // A null list keeps the current data, but the list is still refreshed.
        if (data != null) {
            this.data = data;
        }
        notifyDataSetChanged();
    }

    public int getDataCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight));

        TextView nameView = new TextView(context);
        // The name needs an id so the underline can align to its left and right edges.
        nameView.setId(nameView.hashCode());
        RelativeLayout.LayoutParams nameParams = ViewHelper.createRelativeLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
        nameParams.leftMargin = BaseApplication.spacing * 2;
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
        nameView.setTextColor(context.getResources().getColor(R.color.black_ff333333));
        nameView.setGravity(Gravity.CENTER_VERTICAL);
        nameView.setLayoutParams(nameParams);
        layout.addView(nameView);

        View underline = new View(context);
        // Rows reach the underline by child index, not by this id.
        underline.setId(101010);
        RelativeLayout.LayoutParams lineParams = ViewHelper.createRelativeLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, BaseApplication.spacing / 2);
        lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lineParams.addRule(RelativeLayout.ALIGN_LEFT, nameView.getId());
        lineParams.addRule(RelativeLayout.ALIGN_RIGHT, nameView.getId());
        underline.setLayoutParams(lineParams);
        underline.setBackgroundColor(defaultColor);
        layout.addView(underline);

        return new NameViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final NameViewHolder holder = (NameViewHolder) viewHolder;
        final NameModel model = data.get(position);
        // A null item leaves the holder as last bound, with its old text, highlight and click
        // listener.
        if (model == null) {
            return;
        }
        String name = model.getName();
        // An empty name leaves the holder's previous text in place.
        if (!TextUtils.isEmpty(name)) {
            holder.nameView.setText(name);
        }
        // The matching row becomes selectedHolder, so the listener can clear its underline when
        // another name is picked.
        if (ViewHelper.isEqualNonEmpty(selectedName, name)) {
            setSelectedHolder(holder);
            setItemSelected(holder.underline, true);
        } else {
            setItemSelected(holder.underline, false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position, model and holder are the ones captured at bind time.
                    listener.onNameClick(v, position, model, holder);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
