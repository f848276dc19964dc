/*
 * Lists WeiBoUserModel entries through a BaseAdapter. Each row is inflated from
 * item_list_availableforadd, and InviteUserViewHolder finds its children once and stores itself as
 * the row's tag. initSizes derives the dimensions from the screen width and
 * BaseApplication.gridGap. getView rebuilds the avatar, text box and button layout params from
 * those values on each call. Whether a user counts as invited is read from the invitedDB shared
 * preferences keyed by screen name, and that choice sets both the button image and the row's
 * clickable flag.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.WeiBoUserModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.CircleImageView;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class InviteUserAdapter extends BaseAdapter {

    class InviteUserViewHolder {
        CircleImageView avatar;
        RelativeLayout textBox;
        TextView nameLabel;
        TextView signLabel;
        ImageView concernButton;

        public InviteUserViewHolder(View itemView) {
            avatar = (CircleImageView) itemView.findViewById(R.id.iv_head_vailableforadd_id);
            textBox = (RelativeLayout) itemView.findViewById(R.id.rl_textrl_vailableforadd_id);
            nameLabel = (TextView) itemView.findViewById(R.id.tv_name_vailableforadd_id);
            signLabel = (TextView) itemView.findViewById(R.id.tv_sign_vailableforadd_id);
            concernButton = (ImageView) itemView.findViewById(R.id.iv_concern_vailableforadd_id);
            // Tagging the row with its holder lets getView recover the same child references for
            // every later position shown in this row, instead of looking them up again.
            itemView.setTag(this);
        }
    }

    private Context context;
    private List<WeiBoUserModel> users;
    private BitmapUtils imageLoader;
    private SharedPreferences prefs;
    private int buttonWidth;
    private int baseUnit;
    private int avatarSize;
    private int sideMargin;
    private int tinyMargin;
    private int textStart;
    private int nameWidth;
    private int signWidth;
    private int screenWidth, screenHeight;

    public InviteUserAdapter(Context c) {
        this.context = c;
        initSizes();
    }

    /**
     * Runs once from the constructor. With gridGap 132 and a 1080 px screen, the values come out
     * as avatarSize 100, signWidth 80, sideMargin 60, textStart 1020, tinyMargin 20, nameWidth 500
     * and buttonWidth 660.
     */
    private void initSizes() {
        this.screenWidth = BaseApplication.screenPixelWidth;
        this.screenHeight = BaseApplication.screenHeightPx;
        this.baseUnit = BaseApplication.gridGap;
        this.avatarSize = (int) (baseUnit / 1.32);
        this.signWidth = (int) (baseUnit / 1.65);
        this.sideMargin = (int) (baseUnit / 2.2);
        this.textStart = screenWidth - sideMargin;
        tinyMargin = screenWidth / 54;
        this.nameWidth = (int) (screenWidth / 2.16);
        this.buttonWidth = baseUnit * 5;

        imageLoader = new BitmapUtils(context);
        prefs = context.getSharedPreferences("invitedDB", Context.MODE_APPEND);
    }

    /**
     * Only stores the list. getCount, getItem and getView dereference it, so it must be set before
     * the adapter is first asked for rows.
     */
    public void setUsers(List<WeiBoUserModel> users) {
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int i) {
        return users.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Records the index last asked for in lastPosition before returning the index as the id.
        lastPosition = i;
        return i;
    }

    private int lastPosition;

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        InviteUserViewHolder h = null;

        WeiBoUserModel user = users.get(position);

        if (convertView == null) {

            convertView = View.inflate(context, R.layout.item_list_availableforadd, null);

            h = new InviteUserViewHolder(convertView);
        }

        // Both paths end here: a fresh row was tagged by the holder constructor, and a recycled
        // row still carries its holder.
        h = (InviteUserViewHolder) convertView.getTag();

        RelativeLayout.LayoutParams lp_head_vailableforadd = ViewHelper.createRelativeLayoutParams(avatarSize, avatarSize);
        // The top and bottom margins pad the avatar out to the full base unit, e.g. base 132 and
        // avatar 100 give 32 px on each side.
        lp_head_vailableforadd.topMargin = baseUnit - avatarSize;
        lp_head_vailableforadd.bottomMargin = baseUnit - avatarSize;
        lp_head_vailableforadd.leftMargin = sideMargin;
        lp_head_vailableforadd.addRule(RelativeLayout.CENTER_VERTICAL);
        lp_head_vailableforadd.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        h.avatar.setLayoutParams(lp_head_vailableforadd);

        if (!TextUtils.isEmpty(user.getAvatar_large())) {
            String avatarPath = user.getAvatar_large();
            imageLoader.display(h.avatar, avatarPath);
        }

        // The text box sits between the avatar and the button, using their ids as anchors, with
        // half the side margin on each side.
        RelativeLayout.LayoutParams lp_rl_textrl_vailableforadd = ViewHelper.createRelativeLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp_rl_textrl_vailableforadd.addRule(RelativeLayout.CENTER_VERTICAL);
        lp_rl_textrl_vailableforadd.addRule(RelativeLayout.LEFT_OF, R.id.iv_concern_vailableforadd_id);
        lp_rl_textrl_vailableforadd.addRule(RelativeLayout.RIGHT_OF, R.id.iv_head_vailableforadd_id);
        lp_rl_textrl_vailableforadd.leftMargin = sideMargin / 2;
        lp_rl_textrl_vailableforadd.rightMargin = sideMargin / 2;
        h.textBox.setLayoutParams(lp_rl_textrl_vailableforadd);

        h.nameLabel.setText(user.getScreen_name());
        // Both text sizes are pixel values taken straight from BaseApplication fields.
        h.nameLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.scaleY);
        h.signLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.ratioX);

        // The button is one base unit wide and half a unit tall, e.g. 132 by 66 px, pinned to the
        // right edge with the side margin.
        RelativeLayout.LayoutParams lp_iv_concern_vailableforadd = ViewHelper.createRelativeLayoutParams((int) (baseUnit), (int) (baseUnit / 2));
        lp_iv_concern_vailableforadd.addRule(RelativeLayout.CENTER_VERTICAL);
        lp_iv_concern_vailableforadd.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        lp_iv_concern_vailableforadd.rightMargin = sideMargin;
        h.concernButton.setLayoutParams(lp_iv_concern_vailableforadd);
        // Keeps the row index on the button's tag.
        h.concernButton.setTag(position);
        // a stored entry under the screen name marks the user as already invited
        String id = user.getScreen_name();
        // A missing or empty entry shows iv_available and makes the row non-clickable; any stored
        // value shows iv_invited and makes the row clickable.
        if (TextUtils.isEmpty(prefs.getString(id, ""))) {
            h.concernButton.setBackgroundResource(R.drawable.iv_available);

            convertView.setClickable(false);
        } else {
            h.concernButton.setBackgroundResource(R.drawable.iv_invited);

            convertView.setClickable(true);
        }
        return convertView;
    }
}
