/*
 * Saves the board's JSON to the local database on a worker thread and sets the fragment's loading
 * flag while it runs.
 */
package com.pelneria.yida.fashionclub;

import android.text.TextUtils;

import com.pelneria.yida.database.JsonDataDao;
import com.pelneria.yida.models.JsonDataModel;

class SaveMoreJsonTask implements Runnable {
    final SigleMatchFragment fragment;
    
    SaveMoreJsonTask(SigleMatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public void run() {
        fragment.loading = true;
		if (fragment.matchFrameLayout != null) {
			String jsonData = fragment.matchFrameLayout.getMoreMultiToucViewJson();
			// Empty JSON writes nothing, so the record from the last save stays in the database.
			if (!TextUtils.isEmpty(jsonData)) {
				JsonDataDao jsonDao = JsonDataDao
						.getInstance(fragment.getActivity());
				JsonDataModel model = new JsonDataModel();
				// loadLocalJson queries with this same string as both keys, so the values must
				// stay in step.
				model.setJsonId("SigleMatchFragment");
				model.setJsonData(jsonData);
				model.setJsonName("SigleMatchFragment");
				model.setJsonPageNum("SigleMatchFragment");
				jsonDao.save(model);
			}
		}
		fragment.loading = false;
	}
}
