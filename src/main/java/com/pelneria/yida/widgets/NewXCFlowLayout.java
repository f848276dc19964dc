/*
 * Lays out tag text views left to right, wrapping to a new row when the next child, with its
 * horizontal margins, would pass the available width. onMeasure and onLayout walk the children in
 * the same order with the same wrap rule, so the measured size matches the positions later
 * assigned. setData appends one tag per string and addItem appends a single tag. Each tag's id is
 * the hash code of its text joined with an index, and removeItem recomputes that hash to find the
 * view to drop. The adding and removing flags make a nested add or remove call return without
 * effect.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.pelneria.yida.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 标签Tag层叠布局
 */
public class NewXCFlowLayout extends ViewGroup {
    /**
     * Rebuilt from scratch on every onLayout pass: the children grouped by row, with lineHeights
     * holding each row's tallest child plus its vertical margins at the same index.
     */
    private List<List<View>> lines;
    private List<Integer> lineHeights;
    OnItemClickListener listener;
    private Context context;
    /**
     * Set only while addItem or removeItem runs; a call that arrives while its flag is set does
     * nothing, and the finally blocks clear the flag even after an exception.
     */
    private boolean adding;
    private boolean removing;

    public NewXCFlowLayout(Context context) {
        this(context, null);
        this.context = context;
    }

    public NewXCFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public NewXCFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        lines = new ArrayList<List<View>>();
        lineHeights = new ArrayList<Integer>();
    }

    /**
     * Checks the child at index position first, since a tag added at that index is still there if
     * nothing before it was removed; if its id differs, or position is past the last child, the
     * children are scanned for the id. Example: addItem("red") with two children present gives id
     * ("red" + 2).hashCode(), so removeItem(2, "red") matches it directly. An empty or null
     * position_floor removes nothing.
     */
    public void removeItem(int position, String position_floor) {
        if (!removing) {
            try {
                removing = true;
                int count = this.getChildCount();
                if (!TextUtils.isEmpty(position_floor)) {
                    // child ids are the hash of the tag text followed by its index
                    int id = (position_floor + position).hashCode();
                    if (position < count) {
                        View childAt = getChildAt(position);
                        if (childAt.getId() == id) {
                            this.removeView(childAt);
                        } else {
                            for (int i = 0; i < count; i++) {
                                View v = getChildAt(i);
                                if (v.getId() == id) {
                                    this.removeView(v);
                                }
                            }
                        }
                    } else {
                        for (int i = 0; i < count; i++) {
                            View v = getChildAt(i);
                            if (v.getId() == id) {
                                this.removeView(v);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                removing = false;
            }
        }
    }

    /**
     * The current child count becomes the new tag's index, so the tag goes at the end and its id
     * and click listener both carry that index. Empty or null names add nothing, and each side
     * gets a 5 pixel margin.
     */
    public void addItem(String name) {
        if (!adding) {
            try {
                adding = true;
                int child_count = this.getChildCount();
                if (!TextUtils.isEmpty(name)) {
                    ClearTextView tv = new ClearTextView(context);
                    tv.setId((name + child_count).hashCode());
                    tv.setText(name);
                    tv.setTextColor(Color.WHITE);
                    tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_bg));
                    MarginLayoutParams layoutParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = 5;
                    layoutParams.rightMargin = 5;
                    layoutParams.topMargin = 5;
                    layoutParams.bottomMargin = 5;
                    this.addView(tv, child_count, layoutParams);
                    tv.setOnClickListener(new FlowItemClickListener(this, name, child_count));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                adding = false;
            }
        }
    }

    /**
     * onMeasure and onLayout cast every child's params to MarginLayoutParams; this makes children
     * inflated from XML carry that type, while tags built in code pass it explicitly.
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Example: with a width of 300 and children 100 wide with 5 pixel side margins, each takes
        // 110; the first two fill 220, the third would reach 330, so it starts row two.
        lines.clear();
        lineHeights.clear();
        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;

        List<View> lineViews = new ArrayList<View>();
        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);

            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // Padding is not subtracted here, so a row can use the full view width.
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width)

            {
                // The finished row is stored before this child opens the next one; a first child
                // wider than the view first stores an empty row of height 0.
                lineHeights.add(lineHeight);
                lines.add(lineViews);
                lineWidth = 0;
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                lineViews = new ArrayList<View>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin
                    + lp.bottomMargin);
            lineViews.add(child);
        }

        // The last row is never closed inside the loop, so it is stored here; with no children
        // this stores one empty row of height 0.
        lineHeights.add(lineHeight);
        lines.add(lineViews);

        int left = 0;
        int top = 0;

        int lineNums = lines.size();
        for (int i = 0; i < lineNums; i++) {
            lineViews = lines.get(i);
            lineHeight = lineHeights.get(i);

            int lCounts = lineViews.size();

            // Each row starts at the left edge and top then advances by the stored row height, so
            // children sit top-aligned within their row.
            left = 0;

            for (int j = 0; j < lCounts; j++) {
                View child = lineViews.get(j);

                // GONE children are skipped when placed but were still grouped and counted toward
                // row width above.
                if (child.getVisibility() == GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) child
                        .getLayoutParams();

                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);

                left += child.getMeasuredWidth() + lp.leftMargin
                        + lp.rightMargin;
            }
            top += lineHeight;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);

            // Each child is measured here first, so its measured size is current when onLayout
            // reads it.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();

            int childWidth = child.getMeasuredWidth() + lp.leftMargin
                    + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin
                    + lp.bottomMargin;

            // Compares against the spec size rather than the laid-out width. A child that does not
            // fit closes the row: the widest row so far is kept and its height added, then the
            // child starts the next row. If sizeWidth is 0, every child with positive width gets a
            // row of its own.
            if (lineWidth + childWidth > sizeWidth) {
                width = Math.max(width, lineWidth);
                lineWidth = childWidth;

                height += lineHeight;
                lineHeight = childHeight;

            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            // The last row is only counted at the final child; with no children width and height
            // stay 0.
            if (i == cCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }

        }

        // Width is the spec size when the mode is EXACTLY and otherwise the widest row; height is
        // always the sum of the row heights, whatever the height mode.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth
                : width, height);

    }

    /**
     * Appends one tag per string after any existing children without clearing them. Ids use the
     * string's index in data rather than the child count, and clicks go through
     * FlowTagClickListener instead of the listener addItem uses. Null or empty lists add nothing.
     */
    public void setData(List<String> data) {
        if (data != null && data.size() > 0) {

            for (int i = 0; i < data.size(); i++) {
                ClearTextView tv = new ClearTextView(context);
                String name = data.get(i);
                tv.setId((name + i).hashCode());
                tv.setText(data.get(i));
                tv.setTextColor(Color.WHITE);
                tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_bg));
                MarginLayoutParams layoutParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = 5;
                layoutParams.rightMargin = 5;
                layoutParams.topMargin = 5;
                layoutParams.bottomMargin = 5;
                this.addView(tv, layoutParams);

                tv.setOnClickListener(new FlowTagClickListener(this, name, i));
            }
        }

    }

    /**
     * The listener is kept in a package-visible field, so classes in this package can read it.
     */
    public void setXCFlowLayoutListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(String name, int position);
    }
}
