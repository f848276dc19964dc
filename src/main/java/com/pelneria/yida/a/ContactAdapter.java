package com.pelneria.yida.a;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelneria.yida.models.ContactModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录联系人列表: name and phone, and an invite button that reports the row to the listener.
 */
public class ContactAdapter extends BaseAdapter {

	private final Context context;
	private List contacts = new ArrayList();
	private InviteListener listener;

	public ContactAdapter(Context context) {
		this.context = context;
	}

	public void setListener(InviteListener listener) {
		this.listener = listener;
	}

	public void setContacts(List contacts) {
		// A null list becomes empty. There is no notify here; new rows show after the next
		// notifyDataSetChanged.
		this.contacts = contacts != null ? contacts : new ArrayList();
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is built on every call; convertView is never reused.
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(16, 12, 16, 12);
		// Every item must be a ContactModel, or the cast throws.
		ContactModel model = (ContactModel) contacts.get(position);
		TextView nameView = new TextView(context);
		nameView.setTextColor(Color.parseColor("#333333"));
		nameView.setText(model.getName() + "  " + model.getPhone());
		row.addView(nameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		Button invite = new Button(context);
		invite.setText("邀请");
		invite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// position is the row index captured when this row was built.
					listener.onContactInvite(v, position);
				}
			}
		});
		row.addView(invite);
		return row;
	}
}
