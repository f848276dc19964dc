/*
 * Defines the SQLite file yida.db at version 1 with two tables of the same layout, json_datas and
 * fastmatch_json_datas. Each table has an autoincrement _id plus name, data, id and page-number
 * text columns. onCreate builds both tables when the file is first opened writable.
 */
package com.pelneria.yida.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 用来辅助数据库访问及数据库操作
 */
public class DatabaseHelper extends SQLiteOpenHelper{
	private static String databaseName="yida.db";
	private static int databaseVersion=1;

	/**
	 * 初始化DatabaseHelper
	 */
	public DatabaseHelper(Context context) {
		super(context,databaseName, null, databaseVersion);
	}

	private static DatabaseHelper instance;

	public static synchronized DatabaseHelper getInstance(Context context) {
		if (instance == null) {
			// Holds the application context, so the shared instance does not keep a reference to
			// the caller's context.
			instance = new DatabaseHelper(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * 创建数据库文件及其表
	 */
	public void createDatabase() {
		// Opening the database writable runs onCreate on first use, so both tables exist before
		// any read.
		getWritableDatabase();
	}

	/**
	 * 重写onCreate方法（new 数据库）
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table json_datas(_id integer PRIMARY KEY AUTOINCREMENT,json_name varchar(100),json_data varchar(100),json_id varchar(100),json_page_num varchar(100))");
		db.execSQL("create table fastmatch_json_datas(_id integer PRIMARY KEY AUTOINCREMENT,json_name varchar(100),json_data varchar(100),json_id varchar(100),json_page_num varchar(100))");
		Log.i("msg", "new create db(PCDBHelper.onCreate)");
	}

	/**
	 * 重写onUpgrade方法（更新数据库）
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
