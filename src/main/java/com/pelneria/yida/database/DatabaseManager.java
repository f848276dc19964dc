/*
 * Shares one SQLiteDatabase handle by counting opens and closes. init must run with a helper
 * before getInstance, or getInstance throws. Every openDatabase needs a matching closeDatabase.
 */
package com.pelneria.yida.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 数据库管理类
 */
public class DatabaseManager {
	private AtomicInteger openCount = new AtomicInteger();
	private static DatabaseManager instance;
	private static SQLiteOpenHelper helper;
	private SQLiteDatabase database;

	/**
	 * 获取数据库实例
	 */
	public static synchronized DatabaseManager getInstance() {
		if (instance == null) {
			throw new IllegalStateException(DatabaseManager.class.getSimpleName()
					+ " is not initialized, call initializeInstance(..) method first.");
		}
		return instance;
	}

	/**
	 * 初始化数据库实例
	 */
	public static synchronized void init(SQLiteOpenHelper helper) {
		// Later init calls are ignored, so the first helper passed stays in use.
		if (instance == null) {
			instance = new DatabaseManager();
			DatabaseManager.helper = helper;
		}
	}

	/**
	 * 打开数据库驱动
	 */
	public synchronized SQLiteDatabase openDatabase() {
		// For example, two opens give a count of 2 with one real open. The first close leaves 1
		// and keeps the handle, and the second close closes it.
		if (openCount.incrementAndGet() == 1) {
			database = helper.getWritableDatabase();
			Log.i("msg", "sql start open");
		}
		Log.i("msg", "sql has opened");
		return database;
	}

	/**
	 * 关闭数据库驱动
	 */
	public synchronized void closeDatabase() {
		if (openCount.decrementAndGet() == 0) {
			database.close();
			Log.i("msg", "sql has closed");
		}
	}
}
