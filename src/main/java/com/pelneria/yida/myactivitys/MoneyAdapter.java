package com.pelneria.yida.myactivitys;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.models.AskForMoneyModel;

/**
 * Rows of the help screen's money list: the question and its date.
 */
class MoneyAdapter extends BaseAdapter {

	final AskForHelpActivity activity;

	MoneyAdapter(AskForHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.moneyModels.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.moneyModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_list_help, parent, false);
		}
		AskForMoneyModel model = (AskForMoneyModel) getItem(position);
		((TextView) convertView.findViewById(R.id.tv_content_item_help)).setText(model.getContent());
		((TextView) convertView.findViewById(R.id.tv_date_item_help)).setText(model.getDate());
		return convertView;
	}
}
