/*
 * Fills ListView rows with comment entries (CmmtModel): an avatar, a name, a time and the comment
 * text. The constructor reads sizes once from static BaseApplication fields. getView inflates
 * cmmt_layout_item only for a row that is not recycled, sizes its views from gridGap, and keeps
 * them in a tag-stored holder. It then binds the model's fields, putting defaults in place of
 * empty values.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.CmmtModel;
import com.pelneria.yida.util.ViewHelper;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.ArrayList;
import java.util.List;

/***
 * 点评列表
 * 
 *
 */
public class CmmtAdapter extends BaseAdapter {
	private List<CmmtModel> cmmtList = new ArrayList<CmmtModel>();
	private BitmapUtils bitmapUtils;
	private Context context;
	private int screenWidth;
	private int screenHeight;
	private int contentWidth;
	private int margin;

	public CmmtAdapter(Context context) {
		this.context = context;
		initSizes();
	}

	private void initSizes() {
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.totalScreenHeight;
		margin = BaseApplication.gridGap;
		// Text area width is the screen width minus spacing on both sides: 1080 - 2 * 20 = 1040.
		contentWidth = screenWidth - BaseApplication.spacing * 2;
		bitmapUtils = BitmapHelp.getBitmapUtils(context);
	}

	public void setCmmtList(List<CmmtModel> cmmtList) {
		this.cmmtList = cmmtList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cmmtList.size();
	}

	@Override
	public Object getItem(int position) {
		// This returns the position boxed as an Integer, not the CmmtModel.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup parent) {

		CmmtViewHolder holder = null;
		if (contentView == null) {
			holder = new CmmtViewHolder();
			contentView = LinearLayout.inflate(context, R.layout.cmmt_layout_item, null);
			ImageView avatarView = (ImageView) contentView.findViewById(R.id.iv_userinfo_clitem_id);
			TextView timeView = (TextView) contentView.findViewById(R.id.tv_time_clitem_id);
			TextView nameView = (TextView) contentView.findViewById(R.id.tv_name_clitem_id);
			TextView contentView2 = (TextView) contentView.findViewById(R.id.tv_cmmt_clitem_id);
			// The avatar side is 5/7 of margin and each avatar margin is 1/7, using integer
			// division. With margin 70 the side is 50 and each margin is 10, so avatar plus
			// margins fill exactly 70.
			ViewHelper.setRelativeLayoutSize(avatarView, margin * 5 / 7, margin * 5 / 7);
			ViewHelper.setRelativeMargins(avatarView, margin / 7, margin / 7, margin / 7, margin / 7);
			ViewHelper.setRelativeLayoutSize(timeView, -1, margin / 2);
			ViewHelper.setRelativeLayoutSize(nameView, -1, margin / 2);
			// Comment text is one margin narrower than contentWidth, e.g. 1040 - 70 = 970.
			ViewHelper.setLinearSizeAndMargins(contentView2, contentWidth - margin, -1, margin, BaseApplication.spacing);
			holder.avatarView = avatarView;
			holder.nameView = nameView;
			holder.timeView = timeView;
			holder.contentView = contentView2;
			contentView.setTag(holder);
		} else {
			holder = (CmmtViewHolder) contentView.getTag();
		}
		if (cmmtList != null) {
			CmmtModel cmmtModel = cmmtList.get(position);
			if (cmmtModel != null) {
				String image = cmmtModel.getImage();
				if (!TextUtils.isEmpty(image)) {
					StringBuilder url = new StringBuilder(image);
					url.append("@").append(margin * 5 / 7).append("h_1x.png");
					Log.i("msg", "picimage" + image);
					bitmapUtils.display(holder.avatarView, url.toString());
				} else {
					// Clearing the drawable stops a recycled row from keeping the previous user's
					// avatar.
					holder.avatarView.setImageDrawable(null);
				}
				String name = cmmtModel.getName();
				name = TextUtils.isEmpty(name) ? "" : name;
				holder.nameView.setText(name);
				// Name, content and time all use BaseApplication.offsetX as a size in pixels, not
				// sp.
				holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
				String content = cmmtModel.getContent();
				content = TextUtils.isEmpty(content) ? "" : content;
				holder.contentView.setText(content);
				holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
				String time = cmmtModel.getTime();
				// A missing time is shown as "0:00", while a missing name or content becomes an
				// empty string.
				time = TextUtils.isEmpty(time) ? "0:00" : time;
				holder.timeView.setText(time);
				holder.timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
			}
		}

		return contentView;
	}

	class CmmtViewHolder {
		ImageView avatarView;
		TextView nameView;
		TextView timeView;
		TextView contentView;
	}
}
