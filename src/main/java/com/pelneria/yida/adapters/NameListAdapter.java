/*
 * Lists NameModel entries as full-width rows built in code: an indented title above a spacer
 * holding a one-pixel divider. Sizes and colours are derived once from BaseApplication metrics and
 * resources in the constructor. Each row's view tree is built once and reused through the
 * NameItemHolder tag. Binding gives the title the selection colour when its name matches the
 * keyword and records that row's holder as the selected one. It then attaches a new
 * NameItemClickListener that carries the position and model to the NameClickCallback.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.NameModel;
import com.pelneria.yida.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称列表适配器。
 */
public class NameListAdapter extends BaseAdapter {

    private Context context;

    private int itemHeight;
    private int screenWidth;
    private int screenHeight;
    private int baseSize;
    private int spacing;

    private int contentWidth;
    private int indent;
    private int rowHeight;
    private int rowTopMargin;
    private int dividerWidth;
    private int dividerLeft;
    private int textSize;
    private int hintSize;

    private int selectedColor;
    private int normalColor;

    /**
     * Starts empty; setItems must not receive null, because getCount and getView call size() on
     * it.
     */
    private List<NameModel> items = new ArrayList<NameModel>();

    private String keyword;

    /**
     * Updated by getView to the last bound holder whose name matched the keyword; nothing here
     * resets it.
     */
    private NameItemHolder selectedHolder;

    /**
     * Package-private so NameItemClickListener can read it when a row is clicked.
     */
    NameClickCallback listener;

    /**
     * 构造函数。
     */
    public NameListAdapter(Context context) {
        this.context = context;
        initSizes();
    }

    /**
     * 初始化尺寸与颜色。
     */
    private void initSizes() {
        this.screenWidth = BaseApplication.screenPixelWidth;
        this.screenHeight = BaseApplication.screenHeightPx;
        this.baseSize = BaseApplication.gridGap;
        this.spacing = BaseApplication.spacing;
        this.itemHeight = this.baseSize;
        // Content spans the screen minus six spacings, e.g. 1080 - 6 * 20 = 960 px, and starts
        // three spacings (60 px) in.
        this.contentWidth = this.screenWidth - this.spacing * 6;
        this.indent = this.spacing * 3;
        // The divider strip is half a gridGap tall, and the line is centred inside it.
        this.rowHeight = this.baseSize / 2;
        this.rowTopMargin = 0;
        this.dividerWidth = this.contentWidth;
        this.dividerLeft = this.indent;
        this.textSize = (int) BaseApplication.scaleY;
        // Caps the text so twenty characters fit across the content: with 960 px of content, any
        // scaleY above 48 becomes 960 / 20 = 48 px.
        if (this.textSize * 20 > this.contentWidth) {
            this.textSize = this.contentWidth / 20;
        }
        this.hintSize = (int) (this.baseSize * 0.4f);
        if (this.textSize * 20 > this.contentWidth) {
            this.textSize = this.contentWidth / 20;
        }
        this.normalColor = context.getResources().getColor(R.color.black_ff666666);
        this.selectedColor = context.getResources().getColor(R.color.blue_ff64C8C8);
    }

    /** 当前关键字（用于判断选中态）。 */
    public String getKeyword() {
        return this.keyword;
    }

    /** 视图状态应用。 */
    public void applyTextState(android.widget.TextView holder, boolean selected) {
        // Only the colour changes; exceptions are printed and swallowed.
        try {
            if (selected) {
                // selected
                holder.setTextColor(this.selectedColor);
            } else {
                // normal
                holder.setTextColor(this.normalColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 外部绑定回调。 */
    public void setListener(NameClickCallback listener) {
        this.listener = listener;
    }

    /** 设置选中项。 */
    public void setSelectedHolder(NameItemHolder holder) {
        this.selectedHolder = holder;
    }

    /** 更新关键字（影响选中态）。 */
    public void setKeyword(String keyword) {
        // No refresh happens here; the keyword takes effect on the next getView pass.
        this.keyword = keyword;
    }

    /** 绑定数据并刷新。 */
    public void setItems(List<NameModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /** 当前选中项绑定对象。 */
    public NameItemHolder getSelectedHolder() {
        return this.selectedHolder;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NameItemHolder holder;
        if (convertView == null) {
            holder = new NameItemHolder();
            LinearLayout container = new LinearLayout(context);
            convertView = container;
            AbsListView.LayoutParams containerParams = new AbsListView.LayoutParams(this.screenWidth, AbsListView.LayoutParams.WRAP_CONTENT);
            container.setOrientation(LinearLayout.VERTICAL);
            container.setLayoutParams(containerParams);
            android.widget.TextView title = new android.widget.TextView(context);
            title.setId(10010013);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(this.contentWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            titleParams.leftMargin = this.indent;
            title.setLayoutParams(titleParams);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
            title.setGravity(Gravity.CENTER_VERTICAL);
            title.setTextColor(this.normalColor);
            // A minimum height of one gridGap keeps short titles from collapsing the row, while
            // longer text wraps and grows it.
            title.setMinHeight(this.baseSize);
            container.addView(title);
            RelativeLayout lineLayout = new RelativeLayout(context);
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(this.screenWidth, this.rowHeight);
            lineParams.topMargin = this.rowTopMargin;
            lineLayout.setLayoutParams(lineParams);
            container.addView(lineLayout);
            View divider = new View(context);
            // A one-pixel line as wide as the content, starting at the same indent as the title.
            RelativeLayout.LayoutParams lineSubParams = new RelativeLayout.LayoutParams(this.dividerWidth, 1);
            lineSubParams.leftMargin = this.dividerLeft;
            lineSubParams.addRule(RelativeLayout.CENTER_VERTICAL);
            divider.setLayoutParams(lineSubParams);
            divider.setBackgroundColor(0xffe5e5e5);
            lineLayout.addView(divider);
            holder.divider = divider;
            holder.title = title;
            convertView.setTag(holder);
        } else {
            holder = (NameItemHolder) convertView.getTag();
        }

        // Binding exceptions are printed and the row is returned as far as it was updated.
        try {
            if (this.items.size() > 0) {
                NameModel model = this.items.get(position);
                if (model != null) {
                    String name = model.getName();
                    // A matching name both recolours the title and makes this holder the selected
                    // one.
                    if (ViewHelper.isEqualNonEmpty(this.keyword, name)) {
                        setSelectedHolder(holder);
                        applyTextState(holder.title, true);
                    } else {
                        applyTextState(holder.title, false);
                    }
                    holder.title.setText(name);
                }
                // Set even when the model is null; the click then reports the position with a null
                // model.
                convertView.setOnClickListener(new NameItemClickListener(this, position, model));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * 列表项点击回调。
     */
    public interface NameClickCallback {
        /**
         * 项点击回调。
         * @param convertView 视图
         * @param position 位置
         * @param model 数据
         * @param tag 点击来源标识
         */
        void onItemClick(View convertView, int position, NameModel model, String tag);

    }

    /**
     * 视图容器。
     */
    public class NameItemHolder {
        TextView title;
        View divider;
    }

}
