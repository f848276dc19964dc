package com.pelneria.yida.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.applications.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal row of chosen tags. With isColor the tags are colour values shown as swatches,
 * otherwise names shown as text. A tap on a tag reports it to the change listener.
 */
public class TagAdapter extends RecyclerView.Adapter {

    public interface TagChangeListener {
        void onTagClick(int position, String tag);
    }

    public static class TagViewHolder extends RecyclerView.ViewHolder {
        public TextView tagView;

        public TagViewHolder(View itemView) {
            super(itemView);
            tagView = (TextView) itemView;
        }
    }

    private Context context;
    private boolean isColor;
    private List<String> tags = new ArrayList<String>();
    private TagChangeListener listener;
    private int itemHeight;

    /**
     * A null list keeps the empty list. isColor is fixed for the adapter, so every tag is of one
     * kind.
     */
    public TagAdapter(Context context, boolean isColor, List<String> tags) {
        this.context = context;
        this.isColor = isColor;
        if (tags != null) {
            this.tags = tags;
        }
        // Tags are gridGap high, and colour swatches are squares of that size.
        itemHeight = BaseApplication.gridGap;
    }

    public void setData(List<String> tags) {
        if (tags != null) {
            this.tags = tags;
        }
        notifyDataSetChanged();
    }

    public void setTagChangeListener(TagChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tagView = new TextView(context);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                isColor ? itemHeight : ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
        // The right margin separates the tags in the horizontal row.
        params.rightMargin = BaseApplication.spacing;
        tagView.setLayoutParams(params);
        tagView.setGravity(Gravity.CENTER);
        tagView.setPadding(BaseApplication.spacing, 0, BaseApplication.spacing, 0);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
        tagView.setTextColor(0xff333333);
        // This grey stays for text tags. Binding replaces it only for colour tags.
        tagView.setBackgroundColor(0xfff3f3f3);
        return new TagViewHolder(tagView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        TagViewHolder holder = (TagViewHolder) viewHolder;
        final String tag = tags.get(position);
        if (isColor) {
            // A swatch shows its colour only.
            holder.tagView.setText("");
            try {
                // Color.parseColor takes #RRGGBB, #AARRGGBB or a colour name. Any other value
                // throws and is caught, leaving the earlier background.
                holder.tagView.setBackgroundColor(Color.parseColor(tag));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.tagView.setText(tag);
        }
        // The listener is replaced on every bind, so it carries this position and tag.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTagClick(position, tag);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }
}
