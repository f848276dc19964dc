package com.pelneria.yida.config;

/**
 * Shared key and name strings; these fields are mutable statics.
 */
public class Constants {
	//SharedPref EditTor keys
	public static String downUpdateUrlKey="down_update_url";

	//APP directory name
	public static String appDirName="yeeda";

	//filename of source datas
	public static String sourceJsonFileName="souce.json";

}
