package com.pelneria.yida.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.FindModel;
import com.pelneria.yida.models.NewOtherInfoModel;
import com.pelneria.yida.models.PollyItemDetailModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析服务器返回的 data 对象
 */
public class ResponseParser {

	/**
	 * 解析品牌列表 ("list" 数组)；出错时返回空列表
	 */
	public static List<FindModel> parseFindList(String jsonStr) {
		List<FindModel> modelList = new ArrayList<FindModel>();
		try {
			// A missing or empty "list" leaves the list empty; the caller never gets null.
			String listStr = JsonParser.extractListArray(jsonStr);
			if (!TextUtils.isEmpty(listStr)) {
				modelList.addAll(JSON.parseArray(listStr, FindModel.class));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return modelList;
	}

	/**
	 * 解析达人列表，与品牌列表同一格式
	 */
	public static List<FindModel> parseFindListAgain(String jsonStr) {
		return parseFindList(jsonStr);
	}

	/**
	 * Null when the text does not parse; the error is only printed.
	 */
	public static PollyItemDetailModel parsePollyItemDetail(String jsonStr) {
		try {
			return JSON.parseObject(jsonStr, PollyItemDetailModel.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Null on text that does not parse, as in parsePollyItemDetail.
	 */
	public static NewOtherInfoModel parseOtherInfo(String jsonStr) {
		try {
			return JSON.parseObject(jsonStr, NewOtherInfoModel.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
