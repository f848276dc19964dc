/*
 * Turns a JSON reply shaped as data.model_list[].modelList[] into template models, each holding
 * item models with height and width ratios, a center point and an sw value stored as floats.
 */
package com.pelneria.yida.util;

import android.text.TextUtils;

import com.galmera.siglematchcontrolview.templetview.TempletItemModel;
import com.galmera.siglematchcontrolview.templetview.TempletModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TempletParser {
	/**
	 * Returns null for empty input, a missing data or model_list, an empty model_list, or any
	 * parse error; a non-null list can still be empty when no entry has modelList.
	 */
	public static List<TempletModel> parseTempletModels(String data) {
		try {

			if (!TextUtils.isEmpty(data)) {
				JSONObject parentObj=new JSONObject(data);
				if(!parentObj.isNull("data")){
					JSONObject DataObj=parentObj.getJSONObject("data");
					if(!DataObj.isNull("model_list")){
						JSONArray DataArray=DataObj.getJSONArray("model_list");
						if (DataArray!=null&&DataArray.length()>0) {
							List<TempletModel> tempModels=new ArrayList<TempletModel>();
							for (int i = 0; i < DataArray.length(); i++) {
								JSONObject objs=DataArray.getJSONObject(i);
								// Entries without modelList are skipped, while an empty modelList
								// still adds a model whose list setter is never called.
								if(!objs.isNull("modelList")){
									JSONArray array=objs.getJSONArray("modelList");
									TempletModel model=new TempletModel();
									if (array!=null&&array.length()>0) {
										List<TempletItemModel> items=new ArrayList<TempletItemModel>();
										for (int j = 0; j < array.length(); j++) {
											TempletItemModel itemModel=new TempletItemModel();
											JSONObject obj=array.getJSONObject(j);
											if (obj!=null) {
												// Each field is set only when present and non-null,
												// so a missing key leaves the item model's default;
												// values are narrowed from double to float, so
												// 0.333333333 becomes about 0.33333334f.
												if (!obj.isNull("h_ration")) {
													float hRation=(float) obj.getDouble("h_ration");
													itemModel.setH_ration(hRation);
												}
												if (!obj.isNull("w_ration")) {
													float wRation=(float) obj.getDouble("w_ration");
													itemModel.setW_ration(wRation);
												}
												if (!obj.isNull("center_x")) {
													float cx=(float) obj.getDouble("center_x");
													itemModel.setCenter_x(cx);
												}
												if (!obj.isNull("center_y")) {
													float cy=(float) obj.getDouble("center_y");
													itemModel.setCenter_y(cy);
												}
												if (!obj.isNull("sw")) {
													float sw=(float) obj.getDouble("sw");
													itemModel.setSw(sw);
												}
											}
											// An item is added even when its JSON object held none
											// of the known keys.
											items.add(itemModel);
										}
										model.setModelList(items);
									}
									tempModels.add(model);
								}
							}
							return tempModels;
						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
