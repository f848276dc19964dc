/*
 * Saves and reads JSON payloads in json_datas, keyed by a name and a page number. ensureDatabase
 * opens the file once so its tables get created. save either rewrites json_data and json_id on the
 * matching rows or inserts a new row. query builds a model from the matches or returns null. Each
 * call opens the database through a new DatabaseHelper and closes what it opened in finally. The
 * save and query methods are synchronized on the one shared instance.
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
public class JsonDataDao {
	private static JsonDataDao instance;
	private Context context;
	private DatabaseHelper helper;
	
	private JsonDataDao(Context context){
		this.context=context;
	}
	
	/**
	 * 获取JsonDataDao 数据库访问实例
	 * @param context 上下文环境
	 */
	public static JsonDataDao getInstance(Context context){
		// The first context passed is kept. Contexts from later calls are ignored.
		if(instance==null){
			instance=new JsonDataDao(context);
		}
		return instance;
	}

	/**
	 * 打开一次可写数据库，确保db文件已经创建
	 */
	public void ensureDatabase(){
		// Opening the database writable runs DatabaseHelper.onCreate on first use, which creates
		// both tables. The handle is then closed straight away.
		helper=new DatabaseHelper(context);
		SQLiteDatabase db=null;
		try {
			db = helper.getWritableDatabase();
			if(db==null){
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(db!=null){
				db.close();
			}
		}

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
			cursor = db.rawQuery("select * from json_datas where json_name=? and json_page_num=?", new String[]{jsonName,jsonPageNum});
			if(cursor!=null&&cursor.getCount()>0){
				Log.i("msg", "cursorsize="+(cursor.getCount()));
				ContentValues values = new ContentValues();
				values.put("json_data", jsonData);
				values.put("json_id", jsonId);
				// Rewrites every row that has the pair, so any existing duplicates are all
				// changed.
				db.update("json_datas", values, "json_name=? and json_page_num=?", new String[]{dataModel.getJsonName(),dataModel.getJsonPageNum()});
			}else{
				db.execSQL("insert into json_datas(json_name,json_data,json_id,json_page_num)values (?,?,?,?)", new Object[]{jsonName,jsonData,jsonId,jsonPageNum});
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
			cursor = db.rawQuery("select * from json_datas where json_name=? and json_page_num=?", new String[]{jsonName,jsonPageNum});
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
