package com.pelneria.yida.fashionclub;

import android.content.Intent;
import android.view.View;

import com.pelneria.yida.models.AtteBrandInfoModel;
import com.pelneria.yida.myactivitys.NewOtherBoxActivity;

/**
 * Opens the box of the first followed brand (level "2"), loaded by ExtraInfoLoader; with no
 * brand loaded the tap does nothing.
 */
class AttBrandClickListener implements View.OnClickListener {

	final UserCenterFragment fragment;

	AttBrandClickListener(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// ExtraInfoLoader fills the list. It stays empty until a load returns at least one brand.
		if (fragment.attBrandList.size() > 0) {
			AtteBrandInfoModel brand = fragment.attBrandList.get(0);
			Intent intent = new Intent(fragment.getActivity(), NewOtherBoxActivity.class);
			intent.putExtra("userId", brand.getUser_id());
			// The level goes as the string "2", not as an int.
			intent.putExtra("level", "2");
			fragment.onMenuAction(intent, "attbrand");
		}
	}

}
