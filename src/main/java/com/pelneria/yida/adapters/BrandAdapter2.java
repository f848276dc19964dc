/*
 * Binds a list of SearchLibrayModel entries to rows built entirely in code. Each row is a
 * RelativeLayout holding a name TextView and a thin underline view. setSelectedName stores a
 * keyword, and bindItem compares each bound item's name against it. On a match, bindItem caches
 * the holder, colors the underline with the highlight color and reports the match through
 * SearchItemListener.onItemMatched. Each bound row also gets a SearchItemClickListener that
 * forwards taps to the same listener, so the keyword and listener should be set before setData for
 * the first binding to see them.
 */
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
import com.pelneria.yida.models.SearchLibrayModel;
import com.pelneria.yida.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class BrandAdapter2 extends RecyclerView.a
{
    private List<SearchLibrayModel> models = new ArrayList<>();
    /**
     * The name every bound item is compared with; it is only written by setSelectedName and read
     * back by getSelectedName.
     */
    private String keyword;
    private Context context;
    private int itemHeight;
    /**
     * Resolved once in the constructor: defaultColor is the underline's normal background and
     * highlightColor the one used for a matched item.
     */
    private int highlightColor;
    private int defaultColor;
    /**
     * Package-visible so SearchItemClickListener can read it at click time; it may be null, and
     * both places that call it check for that.
     */
    SearchItemListener listener;
    /**
     * The holder of the most recent match seen in bindItem; a later non-matching bind of the same
     * holder leaves this field pointing at it.
     */
    private SearchItemHolder selectedHolder;

    public String getSelectedName()
    {
        return keyword;
    }

    public void setOnItemClickListener(SearchItemListener listener)
    {
        this.listener = listener;
    }

    /**
     * 搜索条目的ViewHolder类
     */
    public static class SearchItemHolder extends RecyclerView.u
    {
        public TextView nameView;
        public View underline;

        public SearchItemHolder(View itemView)
        {
            super(itemView);
            // Relies on the child order set in buildItemView, where the name TextView is added
            // first and the underline second; swapping those addView calls would break these
            // casts.
            RelativeLayout alayout = (RelativeLayout) itemView;
            nameView = (TextView) alayout.getChildAt(0);
            underline = alayout.getChildAt(1);
        }
    }

    public BrandAdapter2(Context context)
    {
        this.context = context;
        itemHeight = BaseApplication.gridGap;
        defaultColor = context.getResources().getColor(R.color.white_ffffffff_gallery_title);
        highlightColor = context.getResources().getColor(R.color.blue_CC64C8C8);
    }

    /**
     * 设置高亮的view
     *
     * @param underView 要变色的view
     * @param isMatch   是否高亮
     */
    public void setItemSelected(View underView, boolean isMatch)
    {
        try
        {
            if (isMatch)
                    underView.setBackgroundColor(highlightColor);
            else
                    underView.setBackgroundColor(defaultColor);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public SearchItemHolder buildItemView(ViewGroup parent, int viewType)
    {
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight));

        TextView nameView = new TextView(context);
        // RelativeLayout alignment rules need a view id, and the underline's ALIGN_LEFT and
        // ALIGN_RIGHT rules below refer to this one.
        nameView.setId(nameView.hashCode());
        RelativeLayout.LayoutParams namePaarams = ViewHelper.createRelativeLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
        namePaarams.leftMargin = BaseApplication.spacing * 2;
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
        nameView.setTextColor(context.getResources().getColor(R.color.black_ff333333));
        nameView.setGravity(Gravity.CENTER_VERTICAL);
        nameView.setLayoutParams(namePaarams);
        layout.addView(nameView);

        // 底部分割线
        View underline = new View(context);
        underline.setId(101010);
        // The underline is half a spacing tall, pinned to the bottom of the row and stretched
        // between the name's left and right edges, so its width follows the text rather than the
        // row.
        RelativeLayout.LayoutParams lineParams = ViewHelper.createRelativeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                BaseApplication.spacing / 2);
        lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lineParams.addRule(RelativeLayout.ALIGN_LEFT, nameView.getId());
        lineParams.addRule(RelativeLayout.ALIGN_RIGHT, nameView.getId());
        underline.setLayoutParams(lineParams);
        underline.setBackgroundColor(defaultColor);
        layout.addView(underline);

        SearchItemHolder holder = new SearchItemHolder(layout);

        return holder;
    }

    /**
     * 绑定条目
     *
     * @param holder
     * @param position
     */
    public void bindItem(SearchItemHolder holder, int position)
    {
        // models.get throws for a position outside the list; a null entry skips the whole body and
        // leaves the recycled holder's text, underline color and click listener as they were.
        final SearchLibrayModel model = models.get(position);
        if (model != null)
        {
            final String name = model.getName();
            // 条目名称
            if (!TextUtils.isEmpty(name))
            {
                // An empty or null name leaves whatever text a recycled holder showed before.
                holder.nameView.setText(name);
            }
            // When ViewHelper.isEqualNonEmpty accepts keyword and name, the holder is cached,
            // underlined in highlightColor and reported; otherwise the underline is reset to
            // defaultColor.
            if (ViewHelper.isEqualNonEmpty(keyword, name))
            {
                // 缓存
                setSelectedHolder(holder);
                // 变色
                setItemSelected(holder.underline, true);
                // 发送回调
                if (listener != null)
                {
                    // getWidth reports 0 until the name view has been laid out, so on a first bind
                    // the width passed to onItemMatched may be 0.
                    listener.onItemMatched(holder.itemView, holder.nameView.getWidth(), model, holder);
                }
            } else
            {
                setItemSelected(holder.underline, false);
            }
            // A new listener is attached on each bind so that a tap carries this bind's position,
            // model and holder.
            holder.itemView.setOnClickListener(new SearchItemClickListener(this, position, model, holder));
        }
    }

    public void setSelectedHolder(SearchItemHolder holder)
    {
        this.selectedHolder = holder;
    }

    public SearchItemHolder getSelectedHolder()
    {
        return selectedHolder;
    }

    public void setSelectedName(String keyword)
    {
        this.keyword = keyword;
    }

    // 绑定ViewHolder
    @Override
    public void a(RecyclerView.u holder, int position)
    {
        // Holders produced by this adapter's b(ViewGroup, int) all come from buildItemView, and
        // this cast relies on that.
        bindItem((SearchItemHolder) holder, position);
    }

    // 创建ViewHolder
    @Override
    public RecyclerView.u b(ViewGroup parent, int viewType)
    {
        return buildItemView(parent, viewType);
    }

    // 条目数量
    @Override
    public int b()
    {
        return models.size();
    }

    public int getDataCount()
    {
        return models.size();
    }

    public void setData(List<SearchLibrayModel> models)
    {
        // The caller's list itself is stored, not a copy, so later changes to it show up in
        // getDataCount and bindItem.
        this.models = models;
        e();
    }

    /**
     * item 的监听接口
     */
    public interface SearchItemListener
    {
        /**
         * item 的点击回调
         *
         * @param view     item的view
         * @param position item的位置
         * @param model    该view的对应的数据模型
         * @param holder   该view的绑定ViewHolder
         */
        public void onItemClick(View view, int position, SearchLibrayModel model, SearchItemHolder holder);

        /**
         * item 的结果输出回调
         *
         * @param view   item的view
         * @param width  名称文字的宽度
         * @param model  该view的对应的数据模型
         * @param holder 该view的绑定ViewHolder
         */
        public void onItemMatched(View view, int width, SearchLibrayModel model, SearchItemHolder holder);
    }
}
