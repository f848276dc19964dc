package com.pelneria.yida.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.pelneria.yida.R;
import com.pelneria.yida.models.JsonDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JsonDataDaoTest {

	/**
	 * Every row shares jsonId "1"; the name and page together pick the row a query returns.
	 */
	private static JsonDataModel model(String name, String page, String data) {
		JsonDataModel m = new JsonDataModel();
		m.setJsonName(name);
		m.setJsonPageNum(page);
		m.setJsonData(data);
		m.setJsonId("1");
		return m;
	}

	@Test
	public void savedPageIsReadBackAndASecondSaveReplacesIt() {
		Context context = RuntimeEnvironment.getApplication();
		JsonDataDao dao = JsonDataDao.getInstance(context);
		assertEquals(true, dao.save(model("main", "1", "{\"a\":1}")));
		// A second save for the same name and page also reports true and replaces the data, so
		// only the newer JSON is read back.
		assertEquals(true, dao.save(model("main", "1", "{\"a\":2}")));
		assertEquals("{\"a\":2}", dao.query("main", "1").getJsonData());
		// With no row for another page or for an empty name, query returns null rather than an
		// empty model.
		assertNull(dao.query("main", "2"));
		assertNull(dao.query("", "1"));
		// the resource package that aapt built is the one loaded
		assertEquals("Yida", context.getString(R.string.app_name));
	}
}
