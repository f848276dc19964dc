package com.pelneria.yida.adapters;

import android.content.Context;
import android.text.TextUtils;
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
import com.pelneria.yida.models.FindItemModel;
import com.pelneria.yida.models.FindModel;
import com.pelneria.yida.util.ViewHelper;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * Talent list: each row is a header (id 10010011: avatar, name, follow and chat buttons) over a
 * panel of the user's pictures (id 10010012). Only the selected row's panel is open; a closed
 * panel is GONE with a bottom margin of minus its height, as SlideAnimation expects. The row's
 * tag is its ViewHolder.
 */
public class FindListAdapter2 extends BaseAdapter {

    public interface ActionListener {
        void onItemAction(View v, int position, FindModel model, String action, int index);
    }

    public static class ViewHolder {
        public ImageView avatar;
        public TextView name;
        public TextView follow;
        public TextView chat;
        public LinearLayout panel;
        public ImageView[] pictures = new ImageView[3];
    }

    private Context context;
    private List<FindModel> items = new ArrayList<FindModel>();
    private ActionListener listener;
    private BitmapUtils bitmapUtils;
    /**
     * -1 means no row's panel is open.
     */
    private int selectedPosition = -1;
    private ViewHolder selectedHolder;
    private int headerHeight;
    private int pictureSize;

    public FindListAdapter2(Context context) {
        this.context = context;
        // The header is one and a half grid gaps high: 60 px gives 90 px.
        headerHeight = (int) (BaseApplication.gridGap * 1.5);
        // Three pictures a third of the screen wide fill the panel: 360 px each on a 1080 px
        // screen.
        pictureSize = BaseApplication.screenPixelWidth / 3;
        bitmapUtils = BitmapHelp.getBitmapUtils(context.getApplicationContext());
    }

    public void setItems(List<FindModel> items) {
        if (items != null) {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the position; panels open or close when getView next binds the rows.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public ViewHolder getSelectedHolder() {
        return selectedHolder;
    }

    /**
     * getView overwrites this whenever it binds the selected position.
     */
    public void setSelectedHolder(ViewHolder selectedHolder) {
        this.selectedHolder = selectedHolder;
    }

    /**
     * A tap is dropped while no listener is set; the model is read from items at the time of the
     * tap.
     */
    void notifyAction(View v, int position, String action, int index) {
        if (listener != null) {
            listener.onItemAction(v, position, items.get(position), action, index);
        }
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

    /**
     * Buttons go into parent in call order, so follow sits before chat.
     */
    private TextView createButton(LinearLayout parent, String text) {
        TextView button = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, headerHeight);
        params.leftMargin = BaseApplication.spacing * 2;
        button.setLayoutParams(params);
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so offsetX is a pixel size.
        button.setTextSize(0, BaseApplication.offsetX);
        button.setTextColor(0xff64c8c8);
        parent.addView(button);
        return button;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The row's views are built once; a recycled row gets its holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            LinearLayout row = new LinearLayout(context);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.VERTICAL);

            LinearLayout header = new LinearLayout(context);
            // The header is found again by this id when its click listener is set on each bind.
            header.setId(10010011);
            header.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
            header.setGravity(Gravity.CENTER_VERTICAL);
            header.setPadding(BaseApplication.spacing * 2, 0, BaseApplication.spacing * 2, 0);
            holder.avatar = new ImageView(context);
            holder.avatar.setLayoutParams(new LinearLayout.LayoutParams(BaseApplication.gridGap, BaseApplication.gridGap));
            header.addView(holder.avatar);
            holder.name = new TextView(context);
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0, headerHeight, 1);
            nameParams.leftMargin = BaseApplication.spacing * 2;
            holder.name.setLayoutParams(nameParams);
            holder.name.setGravity(Gravity.CENTER_VERTICAL);
            holder.name.setTextSize(0, BaseApplication.offsetX);
            holder.name.setTextColor(context.getResources().getColor(R.color.black_ff333333));
            header.addView(holder.name);
            holder.follow = createButton(header, "关注");
            holder.chat = createButton(header, "私聊");
            row.addView(header);

            holder.panel = new LinearLayout(context);
            holder.panel.setId(10010012);
            holder.panel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pictureSize));
            for (int i = 0; i < holder.pictures.length; i++) {
                ImageView picture = new ImageView(context);
                picture.setLayoutParams(new LinearLayout.LayoutParams(pictureSize, pictureSize));
                picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.panel.addView(picture);
                holder.pictures[i] = picture;
            }
            row.addView(holder.panel);
            convertView = row;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FindModel model = items.get(position);
        // A null entry returns the row as it was last bound, with its old content and listeners.
        if (model == null) {
            return convertView;
        }
        holder.name.setText(model.getUser_name());
        if (!TextUtils.isEmpty(model.getUser_icon())) {
            bitmapUtils.display(holder.avatar, model.getUser_icon());
        } else {
            holder.avatar.setImageDrawable(null);
        }
        // Only "1" counts as followed. The shown label is also the action reported, so the
        // listener gets "已关注" or "关注".
        final String followAction = ViewHelper.isEqualNonEmpty(model.getUser_att(), "1") ? "已关注" : "关注";
        holder.follow.setText(followAction);
        List<FindItemModel> list = model.getList();
        for (int i = 0; i < holder.pictures.length; i++) {
            final int index = i;
            // At most three pictures are shown; further entries are ignored, and missing or null
            // slots are hidden.
            if (list != null && i < list.size() && list.get(i) != null) {
                holder.pictures[i].setVisibility(View.VISIBLE);
                bitmapUtils.display(holder.pictures[i], list.get(i).getImage());
                holder.pictures[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyAction(v, position, "图片", index);
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the slot's width, so the other pictures stay in
                // their places.
                holder.pictures[i].setVisibility(View.INVISIBLE);
            }
        }
        LinearLayout.LayoutParams panelParams = (LinearLayout.LayoutParams) holder.panel.getLayoutParams();
        // Both branches set margin and visibility, since a recycled row may have been the open
        // one.
        if (position == selectedPosition) {
            // Binding the open row records its holder, so selectedHolder follows whichever view
            // now shows it.
            selectedHolder = holder;
            panelParams.bottomMargin = 0;
            holder.panel.setVisibility(View.VISIBLE);
        } else {
            panelParams.bottomMargin = -pictureSize;
            holder.panel.setVisibility(View.GONE);
        }
        // The params are set again so the layout picks up the changed margin.
        holder.panel.setLayoutParams(panelParams);
        final View rowView = convertView;
        // Listeners are set again on every bind because they capture position; a recycled row
        // would otherwise report its old position.
        convertView.findViewById(10010011).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A header tap reports the whole row view, not the header.
                notifyAction(rowView, position, "item", -1);
            }
        });
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyAction(v, position, "头像", -1);
            }
        });
        holder.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyAction(v, position, followAction, -1);
            }
        });
        holder.chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyAction(v, position, "私聊", -1);
            }
        });
        return convertView;
    }
}
