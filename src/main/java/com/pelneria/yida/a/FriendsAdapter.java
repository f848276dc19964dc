package com.pelneria.yida.a;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.models.FriendsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友列表: name and slogan, and a follow icon tagged with the row index that reports to the
 * listener. A followed friend ("1") shows the followed icon.
 */
public class FriendsAdapter extends BaseAdapter {

	private final Context context;
	private List friends = new ArrayList();
	private AttentionListener listener;

	public FriendsAdapter(Context context) {
		this.context = context;
	}

	public void setListener(AttentionListener listener) {
		this.listener = listener;
	}

	public void setFriends(List friends) {
		// A null list becomes empty. There is no notify here; new rows show after the next
		// notifyDataSetChanged.
		this.friends = friends != null ? friends : new ArrayList();
	}

	@Override
	public int getCount() {
		return friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(16, 12, 16, 12);
		// Every item must be a FriendsModel, or the cast throws.
		FriendsModel model = (FriendsModel) friends.get(position);
		TextView nameView = new TextView(context);
		nameView.setTextColor(Color.parseColor("#333333"));
		nameView.setText(model.getName() + "\n" + model.getSlogan());
		row.addView(nameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		ImageView follow = new ImageView(context);
		// The tag carries the row index, so the listener can read it from the view too.
		follow.setTag(position);
		// Only "1" counts as followed; any other value, null included, shows the other icon.
		follow.setImageResource("1".equals(model.getAttention()) ? R.drawable.ic_pay_auth : R.drawable.ic_drop_down);
		follow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onFriendAttention(v, position);
				}
			}
		});
		row.addView(follow);
		return row;
	}
}
