/*
 * Drives an expandable filter list with groups indexed 0 for brands, 1 for colors and 2 for
 * styles, each backed by a SelectGroupModel whose tag is 0 when collapsed, 1 when expanded and 2
 * when holding selections. Group headers show an icon, a title, a horizontal RecyclerView of the
 * group's current selections through a StringListAdapter, and a toggle icon. Child rows show one
 * brand name, up to five color swatches or up to two style names. Child click handlers such as
 * BrandClickListener2 and FirstColorClickListener call addBrand or addColor, which append to the
 * group's selected list, refresh its StringListAdapter and move the tag to 2 through setGroupTag.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.myrecyclerview.LinearLayoutManager;
import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.callback.IndexCallback;
import com.pelneria.yida.models.BrandsModel;
import com.pelneria.yida.models.ColorsModel;
import com.pelneria.yida.models.SelectGroupModel;
import com.pelneria.yida.models.StylesModel;
import com.pelneria.yida.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectGroupAdapter extends BaseExpandableListAdapter
{
    float downX;
    /**
     * Package-visible so GroupToggleClickListener can read and update a group's tag and
     * selections; positions 0, 1 and 2 are treated as brand, color and style throughout.
     */
    List<SelectGroupModel> groups = new ArrayList<>();
    private Context context;
    private int spacing;
    private List<BrandsModel> brands = new ArrayList<>();
    private List<ColorsModel> colors = new ArrayList<>();
    private List<StylesModel> styles = new ArrayList<>();
    final int TYPE_BRAND = 0;
    final int TYPE_COLOR = 1;
    final int TYPE_STYLE = 2;
    private int screenWidth;
    private int screenHeight;
    private int itemHeight;
    private int smallSize;
    private int swatchSize;
    /**
     * Package-visible for GroupToggleClickListener, and filled from the Context in the
     * constructor.
     */
    IndexCallback listener;
    private StringListAdapter brandAdapter;//品牌的Adapter
    /**
     * The three header adapters are created lazily in getGroupView the first time each header is
     * bound, then reused; addBrand, addColor and addStyle call setItems on them, so those need the
     * matching header to have been bound first.
     */
    private StringListAdapter colorAdapter;
    private StringListAdapter styleAdapter;

    public SelectGroupAdapter(Context context)
    {
        // initSizes reads only BaseApplication values, so it does not need context to be assigned
        // yet.
        this.initSizes();
        this.context = context;
        // The field has no initializer, so this check always passes here; the Context must
        // implement IndexCallback, or the cast throws ClassCastException.
        if (listener == null)
        {
            listener = (IndexCallback) context;
        }
    }

    private void initSizes()
    {
        screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.screenHeightPx;
        itemHeight = BaseApplication.gridGap;
        // All sizes derive from gridGap: with gridGap 90 and a 1080 px wide screen, smallSize is
        // 30, spacing is 9 and swatchSize is (1080 - 54) / 5 = 205.
        smallSize = itemHeight / 3;
        spacing = itemHeight / 10;
        // Six spacings are subtracted because a color row holds five swatches with a left margin
        // each plus one extra right margin on the fifth: 5 × 205 + 6 × 9 = 1079, which fits the
        // 1080 width.
        swatchSize = (screenWidth - spacing * 6) / 5;


    }

    /**
     * position indexes brands, and groupPosition picks the model whose selected list grows; an
     * empty name, or a name already selected, changes nothing, so this method adds no duplicates.
     */
    void addBrand(int position, int groupPosition)
    {
        List<String> list = groups.get(groupPosition).getSelectedBrands();
        String name = brands.get(position).getName();
        if (!TextUtils.isEmpty(name))
        {
            if (!list.contains(name))
            {
                list.add(name);
                // The header's StringListAdapter is handed the same list object, and then the tag
                // moves to 2 so the toggle shows the close icon.
                brandAdapter.setItems(list);
                setGroupTag(groupPosition, 2);
            }
        }
    }

    final void addColor(int position, int childPosition, int groupPosition)
    {
        // The selected list is always group 1's, whatever groupPosition is; groupPosition is used
        // only for the tag update.
        List<String> list = groups.get(1).getSelectedColors();
        List<String> clist = colors.get(position).getColorlists();
        // childPosition is the swatch index within the row, so tapping a slot past the end of the
        // row's color list, such as the third slot of a two-color row, does nothing.
        if (clist.size() > childPosition)
        {
            String color = clist.get(childPosition);
            if (list == null)
            {

            } else
            {
                if (!list.contains(color))
                {
                    list.add(color);
                    colorAdapter.setItems(list);
                    setGroupTag(groupPosition, 2);
                }
            }

        }
    }

    private void setSwatchColor(View view, String color)
    {
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse, so every
        // entry of a color list must be a valid color string.
        view.setBackgroundColor(Color.parseColor(color));
    }

    /**
     * 设置selecttag 的状态
     *
     * @param groupPosition
     * @param dstTag        要设置的tag表示
     */
    private void setGroupTag(int groupPosition, int dstTag)
    {
        // Moves a group between tag 0, 1 and 2, and refreshes the list only when the tag actually
        // changes. Opening and closing apply only while the group has no selections: tag 0 with
        // dstTag 1 becomes 1, and tag 1 with dstTag 0 becomes 0. A dstTag of 2 sets 2 unless it is
        // already set. Any other combination is ignored; for example, with two brands chosen and
        // tag 2, setGroupOpened(0) leaves the tag at 2.
        SelectGroupModel model = groups.get(groupPosition);
        if (model != null)
        {
            int curTag = model.getSelectedTag();// 当前状态标记
            // Groups other than 0, 1 and 2 keep childNum at 0.
            int childNum = 0;
            if (groupPosition == 0)
            {
                List<String> list = model.getSelectedBrands();
                childNum = list.size();
            } else if (groupPosition == 1)
            {
                List<String> list = model.getSelectedColors();
                childNum = list.size();
            } else if (groupPosition == 2)
            {
                List<String> list = model.getSelectedStyles();
                childNum = list.size();
            }
            Log.i("msg", "num" + childNum + "cutag" + curTag + "dsttage" + dstTag);
            if (childNum == 0 && curTag == 0 && dstTag == 1)
            {
                model.setSelectedTag(1);
                notifyDataSetChanged();
            } else if (childNum == 0 && curTag == 1 && dstTag == 0)
            {
                model.setSelectedTag(0);
                notifyDataSetChanged();
            } else
            {
                if (dstTag == 2)
                {
                    if (curTag != 2)
                    {
                        model.setSelectedTag(2);
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Same flow as addBrand but for styles: position picks the StylesModel row and childPosition
     * the style within it. An index past the row's list, or an already selected style, changes
     * nothing, and styleAdapter must already exist.
     */
    final void addStyle(int position, int childPosition, int groupPosition)
    {
        List<String> list = groups.get(groupPosition).getSelectedStyles();
        List<String> clist = styles.get(position).getStyleLists();
        if (clist.size() > childPosition)
        {
            String style = clist.get(childPosition);
            if (list == null)
            {

            } else
            {
                if (!list.contains(style))
                {
                    list.add(style);
                    styleAdapter.setItems(list);
                    setGroupTag(groupPosition, 2);
                }
            }

        }
    }

    private int childTypeOf(int groupPosition)
    {
        // Maps group 0 to brand rows, group 1 to color rows, and every other index, including any
        // beyond 2, to style rows; getChildrenCount uses the same split.
        if (groupPosition == 0)// 品牌
        {
            return 0;
        } else if (groupPosition != 1)// 款式
        {
            return 2;
        } else
        {
            return 1;
        }
    }

    public void setGroupClosed(int position)
    {
        // Closing goes through setGroupTag, so it only changes the tag while the group has no
        // selections.
        setGroupTag(position, 0);
    }

    public void setGroupData(List<SelectGroupModel> groups, List<BrandsModel> brands, List<ColorsModel> colors, List<StylesModel> styles)
    {
        // The given lists are stored as they are, not copied. Header adapters that already exist
        // are not rebuilt here and keep the list they were first given.
        this.brands = brands;
        this.colors = colors;
        this.styles = styles;
        this.groups = groups;
        notifyDataSetChanged();
    }

    public void setGroupOpened(int position)
    {
        // Opening goes through setGroupTag, so it only moves tag 0 to 1 while the group has no
        // selections.
        setGroupTag(position, 1);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        // Children are identified by their index alone, and the object returned is the boxed child
        // position.
        return childPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition)
    {
        // Every child reports type 0, so the list may hand any recycled child view to any group;
        // getChildView therefore checks the holder class in the tag before reusing a view.
        return 0;
    }

    @Override
    public int getChildTypeCount()
    {
        return super.getChildTypeCount();
    }

    private class BrandViewHolder
    {
        TextView nameView;
    }

    private class ColorViewHolder
    {
        TextView firstSwatch;
        TextView secondSwatch;
        TextView thirdSwatch;
        TextView fourthSwatch;
        TextView fifthSwatch;
    }

    private class StyleViewHolder
    {
        TextView firstStyle;
        TextView secondStyle;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View contentView, ViewGroup parent)
    {
        int type = this.childTypeOf(groupPosition);
        switch (type)
        {
            case 0:// 品牌
            {
                BrandViewHolder holder = null;
                // A recycled view from a color or style row carries a different holder, so it is
                // replaced by a fresh brand layout.
                if (contentView == null || !(contentView.getTag() instanceof BrandViewHolder))
                {
                    holder = new BrandViewHolder();
                    contentView = new LinearLayout(context);
                    contentView.setLayoutParams(new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
                    contentView.setBackgroundColor(context.getResources().getColor(R.color.white_ffffffff_gallery_title));
                    ((LinearLayout) contentView).setOrientation(LinearLayout.VERTICAL);
                    LinearLayout innerLayout = new LinearLayout(context);
                    LinearLayout.LayoutParams paramsinner = ViewHelper.createLinearLayoutParams(
                            screenWidth, itemHeight);
                    innerLayout.setLayoutParams(paramsinner);
                    ((LinearLayout) contentView).addView(innerLayout);

                    TextView nameView = new TextView(context);
                    LinearLayout.LayoutParams params = ViewHelper.createLinearLayoutParams(screenWidth, itemHeight);
                    params.leftMargin = smallSize;
                    nameView.setLayoutParams(params);
                    nameView.setGravity(Gravity.CENTER_VERTICAL);
                    nameView.setTextColor(context.getResources().getColor(R.color.black_ff000000));
                    innerLayout.addView(nameView);
                    holder.nameView = nameView;
                    contentView.setTag(holder);
                } else
                {
                    holder = (BrandViewHolder) contentView.getTag();
                }
                // childPosition indexes brands directly, matching getChildrenCount for group 0; a
                // null model or empty name leaves the previous text in place.
                BrandsModel model = brands.get(childPosition);
                if (model != null)
                {
                    String name = model.getName();
                    if (!TextUtils.isEmpty(name))
                    {
                        holder.nameView.setText(name);
                    }
                }
                // A fresh listener is attached on each bind so that a tap carries this row's brand
                // index.
                holder.nameView.setOnClickListener(new BrandClickListener2(this, childPosition, groupPosition));
                return contentView;
            }
            case 1:// 颜色
            {
                ColorViewHolder holder = null;
                if (contentView == null || !(contentView.getTag() instanceof ColorViewHolder))
                {
                    holder = new ColorViewHolder();
                    contentView = new LinearLayout(context);
                    contentView.setLayoutParams(new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
                    ((LinearLayout) contentView).setOrientation(LinearLayout.VERTICAL);
                    LinearLayout innerLayout = new LinearLayout(context);
                    LinearLayout.LayoutParams paramsinner = ViewHelper.createLinearLayoutParams(
                            screenWidth, swatchSize);
                    innerLayout.setLayoutParams(paramsinner);
                    ((LinearLayout) contentView).addView(innerLayout);


                    TextView firstSwatch = new TextView(context);
                    LinearLayout.LayoutParams params = ViewHelper.createLinearLayoutParams(swatchSize, swatchSize);
                    params.setMargins(spacing, spacing, 0, spacing);
                    firstSwatch.setLayoutParams(params);
                    innerLayout.addView(firstSwatch);

                    TextView secondSwatch = new TextView(context);
                    LinearLayout.LayoutParams secondParams = ViewHelper.createLinearLayoutParams(swatchSize, swatchSize);
                    secondParams.setMargins(spacing, spacing, 0, spacing);
                    secondSwatch.setLayoutParams(secondParams);
                    innerLayout.addView(secondSwatch);

                    TextView thirdSwatch = new TextView(context);
                    LinearLayout.LayoutParams thirdParams = ViewHelper.createLinearLayoutParams(swatchSize, swatchSize);
                    thirdParams.setMargins(spacing, spacing, 0, spacing);
                    thirdSwatch.setLayoutParams(thirdParams);
                    innerLayout.addView(thirdSwatch);

                    TextView fourthSwatch = new TextView(context);
                    LinearLayout.LayoutParams fourthParams = ViewHelper.createLinearLayoutParams(swatchSize, swatchSize);
                    fourthParams.setMargins(spacing, spacing, 0, spacing);
                    fourthSwatch.setLayoutParams(fourthParams);
                    innerLayout.addView(fourthSwatch);

                    TextView fifthSwatch = new TextView(context);
                    LinearLayout.LayoutParams paramsFifth = ViewHelper.createLinearLayoutParams(swatchSize, swatchSize);
                    // Only the fifth swatch adds a right margin, matching the six spacings
                    // reserved in initSizes.
                    paramsFifth.setMargins(spacing, spacing, spacing, spacing);
                    fifthSwatch.setLayoutParams(paramsFifth);
                    innerLayout.addView(fifthSwatch);

                    holder.firstSwatch = firstSwatch;
                    holder.secondSwatch = secondSwatch;
                    holder.thirdSwatch = thirdSwatch;
                    holder.fourthSwatch = fourthSwatch;
                    holder.fifthSwatch = fifthSwatch;
                    contentView.setTag(holder);
                } else
                {
                    holder = (ColorViewHolder) contentView.getTag();
                }
                // With an empty colors list the swatches keep their previous colors; otherwise
                // childPosition indexes colors directly.
                if (colors.size() > 0)
                {
                    ColorsModel model = colors.get(childPosition);
                    List<String> list = model.getColorlists();
                    // Each of the five slots takes the color at the same index in the row's list,
                    // slots past its end are set to #00000000, which is fully transparent, and
                    // colors after the fifth are not shown. For example, a row with three colors
                    // fills the first three swatches and clears the last two.
                    for (int i = 0; i < 5; i++)
                    {
                        if (i == 0)
                        {
                            if (list.size() > i)
                            {
                                setSwatchColor(holder.firstSwatch, list.get(i));
                            } else
                            {
                                setSwatchColor(holder.firstSwatch, "#00000000");
                            }
                        } else if (i == 1)
                        {
                            if (list.size() > i)
                            {
                                setSwatchColor(holder.secondSwatch, list.get(i));
                            } else
                            {
                                setSwatchColor(holder.secondSwatch, "#00000000");
                            }
                        } else if (i == 2)
                        {
                            if (list.size() > i)
                            {
                                setSwatchColor(holder.thirdSwatch, list.get(i));
                            } else
                            {
                                setSwatchColor(holder.thirdSwatch, "#00000000");
                            }
                        }

                        if (i == 3)
                        {
                            if (list.size() > i)
                            {
                                setSwatchColor(holder.fourthSwatch, list.get(i));
                            } else
                            {
                                setSwatchColor(holder.fourthSwatch, "#00000000");
                            }
                        } else if (i == 4)
                        {
                            if (list.size() > i)
                            {
                                setSwatchColor(holder.fifthSwatch, list.get(i));
                            } else
                            {
                                setSwatchColor(holder.fifthSwatch, "#00000000");
                            }
                        }
                    }
                }

                // Listeners are rebuilt on every bind. Each carries the row position, while the
                // swatch index is fixed by the listener class: 0 for the first swatch, 1 for the
                // second and 2 for the third.
                holder.firstSwatch.setOnClickListener(new FirstColorClickListener(this, childPosition, groupPosition));

                holder.secondSwatch.setOnClickListener(new SecondColorClickListener(this, childPosition, groupPosition));

                holder.thirdSwatch.setOnClickListener(new ThirdColorClickListener(this, childPosition, groupPosition));

                holder.fourthSwatch.setOnClickListener(new Option3ClickListener(this, childPosition, groupPosition));

                holder.fifthSwatch.setOnClickListener(new Option4ClickListener(this, childPosition, groupPosition));
                return contentView;
            }
            case 2:// 款式
            {
                StyleViewHolder holder = null;
                if (contentView == null || !(contentView.getTag() instanceof StyleViewHolder))
                {
                    holder = new StyleViewHolder();
                    contentView = new LinearLayout(context);
                    contentView.setLayoutParams(new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
                    ((LinearLayout) contentView).setOrientation(LinearLayout.VERTICAL);
                    LinearLayout innerLayout = new LinearLayout(context);
                    LinearLayout.LayoutParams paramsinner = ViewHelper.createLinearLayoutParams(
                            screenWidth, itemHeight);
                    innerLayout.setLayoutParams(paramsinner);
                    innerLayout.setGravity(Gravity.CENTER_VERTICAL);
                    innerLayout.setBackgroundColor(context.getResources().getColor(R.color.white_ffffffff_gallery_title));
                    ((LinearLayout) contentView).addView(innerLayout);

                    TextView firstStyle = new TextView(context);
                    // Style cells are a third of the screen wide and two thirds of itemHeight
                    // tall; with a 1080 px screen and gridGap 90, each is 360 by 60.
                    LinearLayout.LayoutParams params = ViewHelper.createLinearLayoutParams(screenWidth / 3, (itemHeight * 2) / 3);
                    params.leftMargin = smallSize;
                    firstStyle.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize);
                    firstStyle.setLayoutParams(params);
                    firstStyle.setGravity(Gravity.CENTER);
                    firstStyle.setTextColor(context.getResources().getColor(R.color.black_ff000000));
                    innerLayout.addView(firstStyle);

                    TextView secondStyle = new TextView(context);
                    LinearLayout.LayoutParams secondParams = ViewHelper.createLinearLayoutParams(screenWidth / 3, (itemHeight * 2) / 3);
                    // The second cell's left margin is a third of the screen less two smallSize;
                    // with the numbers above, it starts at 30 + 360 + 300 = 690 and ends at 1050.
                    secondParams.leftMargin = screenWidth / 3 - smallSize * 2;
                    secondStyle.setLayoutParams(secondParams);
                    secondStyle.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize);
                    secondStyle.setGravity(Gravity.CENTER);
                    secondStyle.setTextColor(context.getResources().getColor(R.color.black_ff000000));
                    innerLayout.addView(secondStyle);

                    holder.firstStyle = firstStyle;
                    holder.secondStyle = secondStyle;
                    contentView.setTag(holder);
                } else
                {
                    holder = (StyleViewHolder) contentView.getTag();
                }
                // An empty styles list leaves both cells as they were; otherwise childPosition
                // indexes styles, and a null style list also leaves them unchanged.
                if (styles.size() > 0)
                {
                    StylesModel model = styles.get(childPosition);
                    List<String> showStyleList = model.getStyleLists();
                    if (showStyleList != null)
                    {
                        for (int i = 0; i < 2; i++)
                        {
                            if (i == 0)
                            {
                                if (showStyleList.size() > i)
                                {
                                    String name = showStyleList.get(i);
                                    // An empty name keeps the cell's previous text and visibility.
                                    if (!TextUtils.isEmpty(name))
                                    {
                                        holder.firstStyle.setVisibility(View.VISIBLE);
                                        holder.firstStyle.setText(name);
                                    }
                                } else
                                {
                                    // INVISIBLE keeps each cell's space, so the row layout does
                                    // not shift when a row has fewer than two styles.
                                    holder.firstStyle.setVisibility(View.INVISIBLE);
                                }
                            } else
                            {
                                if (showStyleList.size() > i)
                                {
                                    String name = showStyleList.get(i);
                                    if (!TextUtils.isEmpty(name))
                                    {
                                        holder.secondStyle.setVisibility(View.VISIBLE);
                                        holder.secondStyle.setText(name);
                                    }
                                } else
                                {
                                    holder.secondStyle.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }
                }
                holder.secondStyle.setOnClickListener(new Option1ClickListener(this, childPosition, groupPosition));

                holder.firstStyle.setOnClickListener(new Option0ClickListener(this, childPosition, groupPosition));
                return contentView;
            }
        }
        return contentView;
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        // Uses the same split as childTypeOf: group 0 counts brands, group 1 counts colors, and
        // any other group counts styles.
        return groupPosition == 0 ? brands.size() : groupPosition == 1 ?
                colors.size() : styles.size();
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public int getGroupCount()
    {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public int getGroupType(int groupPosition)
    {
        return super.getGroupType(groupPosition);
    }

    @Override
    public int getGroupTypeCount()
    {
        return super.getGroupTypeCount();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View contentView, ViewGroup parent)
    {
        GroupViewHolder holder = null;
        // Every header has the same layout, so any recycled header view is reused without a type
        // check.
        if (contentView == null)
        {
            holder = new GroupViewHolder();
            contentView = new LinearLayout(context);
            contentView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            ((LinearLayout) contentView).setOrientation(LinearLayout.VERTICAL);
            LinearLayout innerLayout = new LinearLayout(context);
            LinearLayout.LayoutParams paramsinner = ViewHelper.createLinearLayoutParams(
                    screenWidth, itemHeight);
            innerLayout.setBackgroundColor(context.getResources().getColor(R.color.white_black_e4e4e4_siglematch));
            innerLayout.setLayoutParams(paramsinner);
            innerLayout.setGravity(Gravity.CENTER_VERTICAL);
            ((LinearLayout) contentView).addView(innerLayout);

            ImageView icon = new ImageView(context);
            LinearLayout.LayoutParams icParams = ViewHelper.createLinearLayoutParams(
                    smallSize, smallSize);
            icParams.leftMargin = smallSize;
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            icon.setLayoutParams(icParams);

            innerLayout.addView(icon);

            TextView titleView = new TextView(context);
            LinearLayout.LayoutParams titleParams = ViewHelper.createLinearLayoutParams(itemHeight, itemHeight);
            titleParams.leftMargin = smallSize;
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize);
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            titleView.setTextColor(context.getResources().getColor(R.color.black_ff000000));
            titleView.setLayoutParams(titleParams);
            innerLayout.addView(titleView);

            RecyclerView listView = new RecyclerView(context);
            RelativeLayout.LayoutParams listViewParams = ViewHelper.createRelativeLayoutParams(
                    screenWidth - smallSize * 7 - itemHeight, itemHeight);
            listViewParams.leftMargin = smallSize;
            listView.setLayoutParams(listViewParams);
            LinearLayoutManager mManager = new LinearLayoutManager(context);
            mManager.a(0);// 横向排列
            listView.setLayoutManager(mManager);
            innerLayout.addView(listView);

            ImageView selectedTag = new ImageView(context);
            LinearLayout.LayoutParams tagParams = ViewHelper.createLinearLayoutParams(
                    smallSize, smallSize);
            tagParams.leftMargin = smallSize;
            selectedTag.setScaleType(ImageView.ScaleType.FIT_CENTER);
            selectedTag.setLayoutParams(tagParams);
            innerLayout.addView(selectedTag);

            holder.icon = icon;
            holder.titleView = titleView;
            holder.listView = listView;
            holder.toggleIcon = selectedTag;
            contentView.setTag(holder);
        } else
        {
            holder = (GroupViewHolder) contentView.getTag();
        }
        SelectGroupModel model = groups.get(groupPosition);
        if (model != null)
        {
            holder.titleView.setText(model.getGroupName());
            holder.icon.setImageResource(model.getDrawUrl());
            //品牌
            if (groupPosition == 0)
            {
                // Each header adapter is created once around the model's own selected list and
                // reused on later binds, so the add methods and the header work on the same list
                // object.
                if (brandAdapter == null)
                {
                    brandAdapter = new StringListAdapter(context, false, model.getSelectedBrands());
                }
                holder.listView.setAdapter(brandAdapter);
            }else
            if (groupPosition == 1)
            {
                if (colorAdapter == null)
                {
                    colorAdapter = new StringListAdapter(context, true, model.getSelectedColors());
                }
                holder.listView.setAdapter(colorAdapter);
            }else if (groupPosition == 2)
            {
                if (styleAdapter == null)
                {
                    styleAdapter = new StringListAdapter(context, false, model.getSelectedStyles());
                }
                holder.listView.setAdapter(styleAdapter);
            }
            if (model.getSelectedTag() == 0)// 收起的状态
            {
                holder.toggleIcon.setImageResource(R.drawable.iv_downtag);
            } else if (model.getSelectedTag() == 1)// 展开的状态
            {
                holder.toggleIcon.setImageResource(R.drawable.iv_uptag);
            } else if (model.getSelectedTag() == 2)// 有值的状态
            {
                holder.toggleIcon.setImageResource(R.drawable.iv_close);
            }
        }
        {
            holder.listView.setOnTouchListener(new TapTouchListener(this, groupPosition));
        }
        // isExpanded is passed as autoExpand, so clearing a group's selections returns it to the
        // tag that matches whether it is open at this bind.
        holder.toggleIcon.setOnClickListener(new GroupToggleClickListener(this, groupPosition, isExpanded));
        return contentView;
    }

    private class GroupViewHolder
    {
        ImageView icon;
        TextView titleView;
        RecyclerView listView;
        ImageView toggleIcon;
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        // Children are not selectable as list items; taps are handled by the click listeners set
        // on their inner views in getChildView.
        return false;
    }

    @Override
    public void onGroupCollapsed(int groupPosition)
    {
        super.onGroupCollapsed(groupPosition);
    }
}
