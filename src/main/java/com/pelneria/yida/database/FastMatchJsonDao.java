/*
 * Saves and reads JSON payloads in fastmatch_json_datas, keyed by a name and a page number. save
 * either rewrites json_data and json_id on the matching rows or inserts a new row. query builds a
 * model from the matching rows or returns null. Each call opens the database through a new
 * DatabaseHelper and closes the cursor and database in finally. Both methods are synchronized on
 * the one shared instance.
 */
package com.pelneria.yida.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.models.JsonDataModel;

/**
 * 数据库管理实体类
 *
 */
public class FastMatchJsonDao {
	private static FastMatchJsonDao instance;
	private Context context;
	private DatabaseHelper helper;
	
	private FastMatchJsonDao(Context context){
		this.context=context;
	}
	
	/**
	 * 获取FastMatchJsonDao 数据库访问实例
	 * @param context 上下文环境
	 */
	public static FastMatchJsonDao getInstance(Context context){
		// The first context passed is kept. Contexts from later calls are ignored.
		if(instance==null){
			instance=new FastMatchJsonDao(context);
		}
		return instance;
	}
	
	synchronized public boolean save(JsonDataModel dataModel){
		boolean result=true;
		if(dataModel==null)
			return false;
		helper=new DatabaseHelper(context);
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = helper.getWritableDatabase();
			String jsonName = dataModel.getJsonName();
			String jsonData = dataModel.getJsonData();
			String jsonId= dataModel.getJsonId();
			String jsonPageNum=dataModel.getJsonPageNum();
			// The number of rows matching the name and page pair decides between an update and an
			// insert.
			cursor = db.rawQuery("select * from fastmatch_json_datas where json_name=? and json_page_num=?", new String[]{jsonName,jsonPageNum});
			if(cursor!=null&&cursor.getCount()>0){
				Log.i("msg", "cursorsize="+(cursor.getCount()));
				ContentValues values = new ContentValues();
				values.put("json_data", jsonData);
				values.put("json_id", jsonId);
				// Rewrites every row that has the pair, so any existing duplicates are all
				// changed.
				db.update("fastmatch_json_datas", values, "json_name=? and json_page_num=?", new String[]{dataModel.getJsonName(),dataModel.getJsonPageNum()});
			}else{
				db.execSQL("insert into fastmatch_json_datas(json_name,json_data,json_id,json_page_num)values (?,?,?,?)", new Object[]{jsonName,jsonData,jsonId,jsonPageNum});
			}
		} catch (Exception e) {
			// A failure while opening, querying or writing returns false, and finally still closes
			// both resources.
			result=false;
			e.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}

			if(db!=null){
				db.close();
			}
		}
		return result;
	}

	synchronized public JsonDataModel query(String jsonName,String jsonPageNum){
		JsonDataModel model=null;
		if(TextUtils.isEmpty(jsonName)||TextUtils.isEmpty(jsonPageNum))
			return model;
		helper=new DatabaseHelper(context);
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = helper.getWritableDatabase();
			cursor = db.rawQuery("select * from fastmatch_json_datas where json_name=? and json_page_num=?", new String[]{jsonName,jsonPageNum});
			Log.i("msg", "cursorsize="+(cursor.getCount()));
			if(cursor==null){
				return model;
			}
			// If several rows match, only the model from the last one is returned. If no rows
			// match, the result stays null.
			while(cursor.moveToNext()){
				model=new JsonDataModel();
				String jsonData = cursor.getString(cursor.getColumnIndex("json_data"));
				// Empty stored values leave the model field unset.
				if(!TextUtils.isEmpty(jsonData)){
					model.setJsonData(jsonData);
				}
				String jsonId = cursor.getString(cursor.getColumnIndex("json_id"));
				if(!TextUtils.isEmpty(jsonId)){
					model.setJsonId(jsonId);
				}
				// The name and page come from the arguments, not from the row.
				model.setJsonName(jsonName);
				model.setJsonPageNum(jsonPageNum);
			}
		} catch (Exception e) {
			// Errors are only logged, and any model built before the failure is still returned.
			e.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
			
			if(db!=null){
				db.close();
			}
		}
		
		return model;
	}
}
