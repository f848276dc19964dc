/*
 * Shows a list of similar users, one row each, where every row hosts a horizontal RecyclerView
 * driven by a FindAdapter. getView builds the row views once per recycled cell. bindUserRow copies
 * the user's profile fields into a FindModel and hands it, with the user's image list, to that
 * FindAdapter. Clicks inside a row come back through FollowClickListener4 to notifyItemAction,
 * which forwards them to the OnItemActionListener set by the caller.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelneria.myrecyclerview.LinearLayoutManager;
import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.FindModel;
import com.pelneria.yida.models.GuangjieDarenArrayModel;
import com.pelneria.yida.models.SimilarUserModel;
import com.pelneria.yida.util.ViewHelper;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class SimilarUserAdapter extends BaseAdapter {
	/**
	 * Calls arriving through FollowClickListener4 carry the row position, the row's user, the
	 * category as key, the inner click type as event and the inner position as extra. In those
	 * calls the view is null and content is empty.
	 */
	public interface OnItemActionListener {
		void onItemAction(View view, int position, SimilarUserModel model, String key, String event, int extra, String content);
	}

	private OnItemActionListener listener;

	private List<SimilarUserModel> users = new ArrayList<SimilarUserModel>();
	private Context context;
	private BitmapUtils imageLoader;

	private int screenWidth;
	private int screenHeight;
	private int spacing;
	private int padding;
	private int spanCount;
	private int dividerColor;
	private int backgroundColor;
	private int textColor;
	private int sideMargin;
	private int cardHeight;
	private int imageHeight;
	private int initialOffset;
	private int cardWidth;
	private int imageWidth;
	private int thumbWidth;
	private int labelWidth;
	private int labelHeight;
	private int fullWidth;

	public SimilarUserAdapter(Context context) {
		this.context = context;
		initLayoutValues();
	}

	/**
	 * Sizes are fractions of the screen width; for 1080 px, cardHeight is 864, the height getView
	 * gives each row's RecyclerView container.
	 */
	private void initLayoutValues() {
		screenWidth = BaseApplication.screenPixelWidth;
       screenHeight = BaseApplication.screenHeightPx;
        spacing = BaseApplication.gridGap;
		padding = BaseApplication.spacing;
		sideMargin = (int) (screenWidth*(0.16f));
		cardHeight = (int) (screenWidth*(0.8f));
		cardWidth = (int) (screenWidth*(1.0f));
		imageWidth = (int)(screenWidth*(0.9f))-padding;
		imageHeight = screenWidth*4/3+sideMargin + spacing*3;
		thumbWidth = (int)(screenWidth*(0.9f))*4/3+sideMargin+spacing*3-padding;
		labelWidth = (int)(screenWidth*(0.9f))+spacing*3-padding;
		labelHeight = (int)(screenWidth*(0.9f))+spacing*3-padding;

		spanCount = 2;
		fullWidth = screenWidth;
		initialOffset = 0;
		textColor = context.getResources().getColor(R.color.black_333333_menu_bg);
		dividerColor = context.getResources().getColor(R.color.black_20_9a9a9a);
		backgroundColor = context.getResources().getColor(R.color.black_333333_menu_bg);

		imageLoader = com.galmera.siglematchcontrolview.BitmapHelp.getBitmapUtils(context.getApplicationContext());
	}

	/**
	 * Package-private bridge for FollowClickListener4; calls made before a listener is set are
	 * dropped.
	 */
	final void notifyItemAction(View view, int position, SimilarUserModel model, String type, String key, int extra, String content) {
		if (listener != null) {
			listener.onItemAction(view, position, model, type, key, extra, content);
		}
	}

	public void setOnItemActionListener(OnItemActionListener listener) {
		this.listener = listener;
	}

	/**
	 * The only category bindUserRow fills; getView passes it for every row.
	 */
	private static final String DAREN_CATEGORY = "daren";

	
	/**
	 * users must not be null, since its size is logged before the list is stored.
	 */
	public void setUsers(List<SimilarUserModel> users) {
		Log.i("msg", "okkkkk"+users.size());
		this.users = users;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Copies eight profile fields of the user into a new FindModel and rebinds the row's
	 * FindAdapter, replacing its click listener so that taps report this row's position. Rows
	 * whose key is not daren, or whose adapter is not a FindAdapter, are left as they are. Any
	 * exception is printed and swallowed.
	 */
	private void bindUserRow(SimilarUserViewHolder holder, String categoryKey, SimilarUserModel userData, int rowPosition) {
		try {
			if (ViewHelper.isEqualNonEmpty(categoryKey, DAREN_CATEGORY)) {
				holder.recyclerView.setVisibility(View.VISIBLE);
				List<GuangjieDarenArrayModel> albumList = userData.getImage_info_list();

				RecyclerView.a adapterRaw = holder.recyclerView.getAdapter();
				if (adapterRaw instanceof FindAdapter) {
					FindAdapter findAdapter = (FindAdapter) adapterRaw;

					FindModel profile = new FindModel();
					profile.setUser_icon(userData.getUser_icon());
					profile.setUser_name(userData.getUser_name());
					profile.setUser_id(userData.getUser_id());
					profile.setIntroduce(userData.getIntroduce());
					profile.setUser_att(userData.getUser_att());
					profile.setAge(userData.getAge());
					profile.setBody_fat(userData.getBody_fat());
					profile.setBody_high(userData.getBody_high());

					findAdapter.setData(profile, albumList);
					findAdapter.setOnItemClickListener(new FollowClickListener4(this, userData, rowPosition, categoryKey));
				}
			} 
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public class SimilarUserViewHolder {
		RecyclerView recyclerView;
		RelativeLayout container;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SimilarUserViewHolder viewHolder;
		// A new row is a vertical stack: a 2 px grey divider, a spacer padding * 2 high, and a
		// container of height cardHeight that holds the RecyclerView.
		if (convertView == null) {
			viewHolder = new SimilarUserViewHolder();
			

			LinearLayout cellWrapper = new LinearLayout(context);
			convertView = cellWrapper;
			// Rows span the full screen width, and their height follows their children.
			AbsListView.LayoutParams cellParams = new AbsListView.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
			cellWrapper.setOrientation(LinearLayout.VERTICAL);
			cellWrapper.setId(1000);
			cellWrapper.setLayoutParams(cellParams);
			
			View topDivider = new View(context);
			LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(screenWidth, 2);
			topDivider.setBackgroundColor(0xffe5e5e5);
			topDivider.setLayoutParams(dividerParams);
			cellWrapper.addView(topDivider);

			View spacingView = new View(context);
			LinearLayout.LayoutParams spacingParams = new LinearLayout.LayoutParams(screenWidth, padding+padding);
			spacingView.setBackgroundColor(0xfff3f3f3);
			spacingView.setLayoutParams(spacingParams);
			cellWrapper.addView(spacingView);

			RelativeLayout gridContainer = new RelativeLayout(context);
			gridContainer.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, cardHeight));
			gridContainer.setId(10010012);
			cellWrapper.addView(gridContainer);
			
			RecyclerView recyclerView = new RecyclerView(context);
			recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT));
			LinearLayoutManager layoutManager = new LinearLayoutManager(context);
			layoutManager.a(0);
			recyclerView.setLayoutManager(layoutManager);
			// Each row view owns one FindAdapter for its lifetime; recycling the row reuses it,
			// and bindUserRow only swaps its data.
			recyclerView.setAdapter(new FindAdapter(context, imageLoader));
			gridContainer.addView(recyclerView);
			
			viewHolder.recyclerView = recyclerView;
			viewHolder.container = gridContainer;
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SimilarUserViewHolder) convertView.getTag();
		}

		try {
			// Only non-null users are bound, and always under the daren category.
			if (users.size() > 0) {
				Log.i("msg", "mise"+position);
				SimilarUserModel userModel = users.get(position);
				if (userModel != null) {
					bindUserRow(viewHolder, DAREN_CATEGORY, userModel, position);
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return convertView;
	}
}
