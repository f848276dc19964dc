package com.pelneria.yida.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelneria.yida.models.FindModel;
import com.pelneria.yida.models.NewOtherInfoModel;
import com.pelneria.yida.models.PollyItemDetailModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResponseParserTest {

	@Test
	public void findListReadsTheListWithItsItemsAndAnythingElseGivesAnEmptyList() {
		// The second entry carries only user_id and is still read, so the list holds two items.
		List<FindModel> list = ResponseParser.parseFindList("{\"page\":\"0\",\"list\":[{\"user_id\":\"7\",\"user_name\":\"Anna\","
				+ "\"list\":[{\"id\":\"i1\",\"image\":\"a.jpg\"}]},{\"user_id\":\"8\"}]}");
		assertEquals(2, list.size());
		assertEquals("Anna", list.get(0).getUser_name());
		assertEquals("i1", list.get(0).getList().get(0).getId());
		assertEquals("8", ResponseParser.parseFindListAgain("{\"list\":[{\"user_id\":\"8\"}]}").get(0).getUser_id());
		// An object with no "list" and text that is not JSON both give an empty list, not null.
		assertTrue(ResponseParser.parseFindList("{\"page\":\"1\"}").isEmpty());
		assertTrue(ResponseParser.parseFindList("not json").isEmpty());
	}

	@Test
	public void itemDetailAndOtherInfoReadTheDataObject() {
		// img_w arrives as a string and img_h as a number; both read back as ints.
		PollyItemDetailModel item = ResponseParser.parsePollyItemDetail("{\"item_id\":\"x1\",\"img_w\":\"354\",\"img_h\":500,"
				+ "\"price\":\"$101\",\"brand_list\":[\"3c\",\"4d\"],\"banner_image\":[{\"image\":\"b.jpg\"}]}");
		assertEquals("x1", item.getItem_id());
		assertEquals(354, item.getImg_w());
		assertEquals(500, item.getImg_h());
		assertEquals("$101", item.getPrice());
		assertEquals(2, item.getBrand_list().size());
		assertEquals(1, item.getBanner_image().size());
		// Broken JSON gives null here, unlike the list parsers, which give an empty list.
		assertNull(ResponseParser.parsePollyItemDetail("[1,2"));

		NewOtherInfoModel info = ResponseParser.parseOtherInfo("{\"name\":\"Li\",\"att_have\":\"1\",\"pub_count\":\"3\"}");
		assertEquals("Li", info.getName());
		assertEquals("1", info.getAtt_have());
	}
}
