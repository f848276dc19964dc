package com.pelneria.yida.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.models.UserMessageModel;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.MsgUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stores chat rows for the signed-in account in a per-account table named "db_" plus the account's
 * user id. Each public method first checks that the requested user id matches the stored account
 * id, so a caller cannot read or write another account's table through this class.
 */
public class MessageStore {

	private static MessageStore instance;
	private DatabaseHelper dbHelper;
	private Context context;
	private ChatPreferences userInfo;
	
	private MessageStore(Context context){
		this.context = context;
		userInfo = new ChatPreferences(context.getApplicationContext());
	}
	
	/**
	 * The first context passed in is kept for the life of the process. Later calls ignore their
	 * argument. The null check is not synchronized, so two threads on a first call can each build
	 * an instance.
	 */
	public static MessageStore getInstance(Context context){
		
		if(instance == null){
			instance = new MessageStore(context);
		}
		return instance;
	}
	
	/**
	 * Returns each distinct user_id in the account's table, once apiece. The list is empty when
	 * the ids don't match, when the table is missing, or on any error. The database is opened here
	 * but never closed, and the cursor is not closed either. The caller runs this inside its own
	 * open session, which matters if the manager counts open calls.
	 */
	private synchronized  List<String> queryUserIds(String userId){
		List<String> users = new ArrayList<String>();
		dbHelper = new DatabaseHelper(context);
		DatabaseManager.init(dbHelper);
		try{
		String uid = userInfo.getUsrid();
		// The stored account id must be non-empty and equal to the argument. Otherwise no table is
		// touched.
		if(TextUtils.isEmpty(uid) || TextUtils.isEmpty(userId) || !uid.equals(userId)){
			return users;
		}
		String tableName="db_"+userId;
		if(!tableExists(tableName)){return users;}
		String sql = "SELECT user_id FROM " + tableName + " group by user_id";
		Cursor cursor = null;
		SQLiteDatabase db = null;
		
			db = DatabaseManager.getInstance().openDatabase();
			cursor = db.rawQuery(sql, null);
			if(cursor != null){
				while(cursor.moveToNext()){
					users.add(cursor.getString(cursor.getColumnIndex("user_id")));
				}
			}
		}catch(Exception e){e.printStackTrace();}
		return users;
	}
	
	/**
	 * Sets letter_flag to "0" (read) for every row whose _id is at most maxId, and returns how
	 * many rows changed. This works because _id is AUTOINCREMENT, so lower ids are older rows. It
	 * uses the stored account id only and takes no user id argument. With no account, no table, or
	 * an error, it returns 0.
	 */
	public int markReadUpTo(int maxId){
		int count=0;
        Log.i("msg", "locald"+maxId);
		dbHelper = new DatabaseHelper(context);
		DatabaseManager.init(dbHelper);
		SQLiteDatabase db = null;
		
            try{
            String uid = userInfo.getUsrid();
            
            if(!TextUtils.isEmpty(uid)){
			String tableName="db_"+uid;
			if(tableExists(tableName)){
				db = DatabaseManager.getInstance().openDatabase();
				
				ContentValues values = new ContentValues();
				values.put("letter_flag", "0");
				count = db.update(tableName, values, "_id<=?", new String[]{String.valueOf(maxId)});
			}
		}
		
	    }catch(Exception e){e.printStackTrace();}finally{
	    	// closeDatabase is called only when openDatabase ran. This keeps opens and closes
	    	// paired.
	    	if(db!= null){
	    	DatabaseManager.getInstance().closeDatabase();
	    	}
	    }
	    return count;
	}
	
	
	/**
	 * Inserts every non-null model as an unread row (letter_flag "1") with insert_type "1",
	 * meaning the row carries its sender's profile. It returns a map from item_type to sender id.
	 * Each type keeps only the sender seen last, so three 'mess' rows from senders A, B, C leave
	 * {"mess": C}. Rows with an empty type are stored but left out of the map. An empty or null
	 * list returns an empty map. An exception midway leaves the earlier rows inserted, because
	 * there is no transaction.
	 */
	public synchronized HashMap<String,String> insertMessages(String userId, List<UserMessageModel> messages){
		dbHelper = new DatabaseHelper(context);
		DatabaseManager.init(dbHelper);
		SQLiteDatabase db = null;
		HashMap<String,String> currentUsers = new HashMap<String,String>();
		
        try{
        	
        String uid = userInfo.getUsrid();
        if(TextUtils.isEmpty(uid) || TextUtils.isEmpty(userId) || !uid.equals(userId)){
        	return currentUsers;
        }else if(messages == null || messages.size()<=0){
        	return currentUsers;
        }
		String tableName="db_"+userId;
		if(!tableExists(tableName)){return currentUsers;}
		
			db = DatabaseManager.getInstance().openDatabase();
	        
	        UserMessageModel model;
	        for(int i = 0; i < messages.size(); i++){
	        	model = messages.get(i);
	        	if(model != null){
	        		String msgid = model.getId();
	        		String msgcont = model.getContent();
	        		String msgtime = model.getTime();
	        		String msguserid = model.getUser_id();
	        		String msgusername = model.getUser_name();
	        		String msguserico = model.getUser_icon();
	        		String itemid = model.getItem_id(); 
	        		String type = model.getType();
	        		String userlevel = model.getUser_level();
	        		String userurl = model.getUser_url();
	        		
	        		StringBuilder sql = new StringBuilder();
	        		sql.append("insert into ").append(tableName).append("(letter_id,user_id,user_name,user_icon,letter_time,letter_content,letter_flag,item_id,item_type,user_level,user_url,insert_type)").append("values (?,?,?,?,?,?,?,?,?,?,?,?)");
	        		
	        		// Bind order must match the column list above: letter_id, user_id, user_name,
	        		// user_icon, letter_time, letter_content, letter_flag, item_id, item_type,
	        		// user_level, user_url, insert_type.
	        		db.execSQL(sql.toString(), new Object[]{msgid,msguserid,msgusername,msguserico,msgtime,msgcont,"1", itemid, type, userlevel, userurl, "1"});
	        		
	        		if(!TextUtils.isEmpty(type)){
						currentUsers.put(type, msguserid);
					}
				}
	        }
		
    }catch(Exception e){e.printStackTrace();}finally{
    	if(db != null){
    	    DatabaseManager.getInstance().closeDatabase();
    	}
    }
		return currentUsers;
	}
	
	/**
	 * Returns one page of rows, newest _id first. The limits argument is not used, and the page
	 * size is fixed at 10. A maxId below 0 means the first page. Otherwise the page takes rows
	 * strictly below maxId, so passing the smallest _id of the last page returns the next older
	 * 10. Only id, sender, time, content and flag are filled in.
	 */
	public synchronized List<UserMessageModel> loadMessagesPage(int maxId, int limits, String userId){
		List<UserMessageModel> messages = new ArrayList<UserMessageModel>();
		dbHelper = new DatabaseHelper(context);
		DatabaseManager.init(dbHelper);
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try{
		String uid = userInfo.getUsrid();
		if(!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(userId) && uid.equals(userId)){
		String tableName="db_"+userId;
		if(tableExists(tableName)){
			StringBuilder sql = new StringBuilder();
			// maxId is an int, so concatenating it cannot inject text into the SQL.
			sql.append("SELECT * FROM ").append(tableName).append(" where ").append("_id< "+maxId).append(" order by _id desc limit 10");
			// A negative maxId replaces the filtered query with an unfiltered one. Checking for
			// maxId of 0 instead would return nothing, since _id starts at 1.
			if(maxId<0){
			     sql.setLength(0);
			     sql.append("SELECT * FROM ").append(tableName).append(" order by _id desc limit 10");
			}
		
			db = DatabaseManager.getInstance().openDatabase();
			cursor = db.rawQuery(sql.toString(), null);
			// getCount runs before the null check on the next line. A null cursor would throw here
			// and be caught, which yields an empty list.
			Log.i("msg", "cursorsize="+cursor.getCount());
			if(cursor != null){
				
				while(cursor.moveToNext()){
					UserMessageModel m = new UserMessageModel();
					int localid = cursor.getInt(cursor.getColumnIndex("_id"));
					m.setLocalId(localid);
					String msgid = cursor.getString(cursor.getColumnIndex("letter_id"));
					if(!TextUtils.isEmpty(msgid)){
						m.setId(msgid);
					}
					String msguserid = cursor.getString(cursor.getColumnIndex("user_id"));
					if(!TextUtils.isEmpty(msguserid)){
						m.setUser_id(msguserid);
					}
					String msgusername = cursor.getString(cursor.getColumnIndex("user_name"));
					if(!TextUtils.isEmpty(msgusername)){
						m.setUser_name(msgusername);
					}
					String msguserico = cursor.getString(cursor.getColumnIndex("user_icon"));
					if(!TextUtils.isEmpty(msguserico)){
						m.setUser_icon(msguserico);
					}
					String msgtime = cursor.getString(cursor.getColumnIndex("letter_time"));
					if(!TextUtils.isEmpty(msgtime)){
						m.setTime(msgtime);
					}
					String msgcont = cursor.getString(cursor.getColumnIndex("letter_content"));
					if(!TextUtils.isEmpty(msgcont)){
						m.setContent(msgcont);
					}
					String msgflag = cursor.getString(cursor.getColumnIndex("letter_flag"));
					if(!TextUtils.isEmpty(msgflag)){
						m.setFlag(msgflag);
					}
					messages.add(m);
				}
			}
		}
		}
		
	    }catch(Exception e){e.printStackTrace();}finally{
	    if(cursor != null){cursor.close();}
        if(db != null){
	    DatabaseManager.getInstance().closeDatabase();
	    }
        }
        Log.i("msg", "from loaco size="+messages.size());
		return messages;
	}
	
	/**
	 * Returns every 'mess' row exchanged with otherId, oldest letter_time first. Opening the
	 * conversation also marks all of otherId's rows as read. letter_time is a varchar, so the
	 * order is textual. It matches time order only if the stored times sort that way.
	 */
	public synchronized List<UserMessageModel> loadConversation(String userId, String otherId){
		List<UserMessageModel> messages = new ArrayList<UserMessageModel>();
		dbHelper = new DatabaseHelper(context);
		DatabaseManager.init(dbHelper);
        Cursor cursor = null;
        SQLiteDatabase db = null;
       
        try{
			String uid = userInfo.getUsrid();
			String nickname = userInfo.getNickname();
			String level = userInfo.getLevel();
			String headUrl = userInfo.getHeadUrl();
		
		if(!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(userId) && uid.equals(userId)){
		String tableName="db_"+userId;
		if(tableExists(tableName)){
			StringBuilder sql = new StringBuilder();
			sql.append("SELECT * FROM ").append(tableName).append(" where ").append("user_id= ? and item_type='mess'").append(" order by ").append("letter_time");
			
		    
			db = DatabaseManager.getInstance().openDatabase();
			cursor = db.rawQuery(sql.toString(), new String[]{String.valueOf(otherId)});
			Log.i("msg", "cursorsize="+cursor.getCount());
			if(cursor != null){
				// The update covers every item_type for otherId, not just 'mess'. It runs before
				// the rows are read, and the cursor may already hold the pre-update flag values.
				// Which flags are returned depends on when SQLite fills the cursor window.
				if(cursor.getCount() > 0){
					ContentValues values = new ContentValues();
					values.put("letter_flag", "0");
					db.update(tableName, values, "user_id=?", new String[]{otherId});
				}
				
				while(cursor.moveToNext()){
					UserMessageModel m = new UserMessageModel();
					int localid = cursor.getInt(cursor.getColumnIndex("_id"));
					m.setLocalId(localid);
					
					String msgid = cursor.getString(cursor.getColumnIndex("letter_id"));
					if(!TextUtils.isEmpty(msgid)){
						m.setId(msgid);
					}
					
					String msgtime = cursor.getString(cursor.getColumnIndex("letter_time"));
					if(!TextUtils.isEmpty(msgtime)){
						m.setTime(msgtime);
					}
					String msgcont = cursor.getString(cursor.getColumnIndex("letter_content"));
					if(!TextUtils.isEmpty(msgcont)){
						m.setContent(msgcont);
					}
					String msgflag = cursor.getString(cursor.getColumnIndex("letter_flag"));
					if(!TextUtils.isEmpty(msgflag)){
						m.setFlag(msgflag);
					}
					
					String itemid = cursor.getString(cursor.getColumnIndex("item_id"));
					if(!TextUtils.isEmpty(itemid)){
						m.setItem_id(itemid);
					}
					String type = cursor.getString(cursor.getColumnIndex("item_type"));
					if(!TextUtils.isEmpty(type)){
						m.setType(type);
					}
					
					String inserttype = cursor.getString(cursor.getColumnIndex("insert_type"));
					if(!TextUtils.isEmpty(inserttype)){
						
					}else{
						// Rows with no insert_type are treated as "1", meaning they carry their
						// own profile.
						inserttype = "1";
					}
					m.setInputType(inserttype);
					
					// insert_type "1": the row carries its own user profile, otherwise the account's profile is used
					if(inserttype.equals("1")){
						String msguserid = cursor.getString(cursor.getColumnIndex("user_id"));
						if(!TextUtils.isEmpty(msguserid)){
							m.setUser_id(msguserid);
						}
						String msgusername = cursor.getString(cursor.getColumnIndex("user_name"));
						if(!TextUtils.isEmpty(msgusername)){
							m.setUser_name(msgusername);
						}
						String msguserico = cursor.getString(cursor.getColumnIndex("user_icon"));
						if(!TextUtils.isEmpty(msguserico)){
							m.setUser_icon(msguserico);
						}
						String userlevel = cursor.getString(cursor.getColumnIndex("user_level"));
						if(!TextUtils.isEmpty(userlevel)){
							m.setUser_level(userlevel);
						}
						String userurl = cursor.getString(cursor.getColumnIndex("user_url"));
						if(!TextUtils.isEmpty(userurl)){
							m.setUser_url(userurl);
						}
					}else{
						// A row with any other insert_type was written by this account, so the
						// profile is taken from preferences, and user_url is set to an empty
						// string.
						m.setUser_id(uid);
						m.setUser_name(nickname);
						m.setUser_icon(headUrl);
						m.setUser_level(level);
						m.setUser_url("");
					}
					
					
					messages.add(m);
				}
				
			}
		}
		}
		
	    }catch(Exception e){e.printStackTrace();}finally{
	    if(cursor != null){cursor.close();}
        if(db != null){
	    DatabaseManager.getInstance().closeDatabase();
	    }
        }
        Log.i("msg", "from loaco size="+messages.size());
		return messages;
	}
	
	
	/**
	 * Creates the account's table if it is missing. A user id that is empty shows a toast and
	 * creates nothing. The table name is built from the stored user id without quoting, so the id
	 * must be a valid SQL identifier fragment.
	 */
	public void createTable(){
		
		String userId = userInfo.getUsrid();
		
		if(!TextUtils.isEmpty(userId)){
			dbHelper = new DatabaseHelper(context);
			DatabaseManager.init(dbHelper);
			String tableName="db_"+userId;
			if(!tableExists(tableName)){
				SQLiteDatabase db = null;
				try{
				db = DatabaseManager.getInstance().openDatabase();
				StringBuilder sql = new StringBuilder();
				sql.append("create table if not exists ").append(tableName).append(" (").append("_id integer PRIMARY KEY AUTOINCREMENT,")
				.append("letter_id varchar(100),")
				.append("user_id varchar(100),")
				.append("user_name varchar(100),")
				.append("user_icon varchar(100),")
				.append("letter_time varchar(100),")
				.append("letter_content varchar(300),")
				.append("letter_flag varchar(10),")
				.append("item_id varchar(100),")
				.append("item_type varchar(100),")
				.append("user_level varchar(100),")
				.append("user_url varchar(300),")
				.append("insert_type varchar(100)").append(")");
				
				db.execSQL(sql.toString());
				}catch(Exception e){e.printStackTrace();Log.i("msg", "error database");}finally{
				if(db != null){
					DatabaseManager.getInstance().closeDatabase();
				}
				}
			}
		}else{
			MsgUtils.showToastMessage("userid is null", context, 9);
		}
	}
	
	
	
	
	/**
	 * Looks up sqlite_master for a table with the given name, trimmed. It returns false on an
	 * empty name, with a toast, and on any error. It opens and closes the database itself, so
	 * callers must call it before their own openDatabase to keep the pairing intact.
	 */
	public boolean tableExists(String tableName){
		if(!TextUtils.isEmpty(tableName)){
			dbHelper = new DatabaseHelper(context);
			DatabaseManager.init(dbHelper);
		}else{
			MsgUtils.showToastMessage("userid is null", context, 9);
			return false;
		}
		
		boolean exists = false;
		SQLiteDatabase db = null;
		Cursor cursor = null;
	
		try{
		db = DatabaseManager.getInstance().openDatabase();
		
		cursor = db.rawQuery("select count(*) as c from sqlite_master where type ='table' and name =?", new String[]{tableName.trim()});
		if (cursor.moveToNext()) {
			int count = cursor.getInt(0);
			if (count > 0) {
				exists = true;
			}
		}
		
		}catch(Exception e){e.printStackTrace();}finally{
			if(cursor != null){
				cursor.close();
			}
			if(db != null){
				DatabaseManager.getInstance().closeDatabase();
			}
		}
		return exists;
	}
	
	/**
	 * Inserts one row as unread, keeping the model's own insert_type. It returns true once the
	 * statement runs. It returns false on an id mismatch, a null model, a missing table, or a
	 * caught exception.
	 */
	public synchronized boolean insertMessage(String userId, UserMessageModel model){
		dbHelper = new DatabaseHelper(context);
		DatabaseManager.init(dbHelper);
		SQLiteDatabase db = null;
		boolean insert = false;
        try{
        	
        String uid = userInfo.getUsrid();
        if(TextUtils.isEmpty(uid) || TextUtils.isEmpty(userId) || !uid.equals(userId) || model == null){
        	return insert;
        }
		String tableName="db_"+userId;
		if(!tableExists(tableName)){return insert;}
		
			db = DatabaseManager.getInstance().openDatabase();
	        
	        if(model != null){
        		String msgid = model.getId();
        		String msgcont = model.getContent();
        		String msgtime = model.getTime();
        		String msguserid = model.getUser_id();
        		String msgusername = model.getUser_name();
        		String msguserico = model.getUser_icon();
        		String itemid = model.getItem_id(); 
        		String type = model.getType();
        		String userlevel = model.getUser_level();
        		String userurl = model.getUser_url();
        		String inserttype = model.getInputType();
        		
        		StringBuilder sql = new StringBuilder();
        		sql.append("insert into ").append(tableName).append("(letter_id,user_id,user_name,user_icon,letter_time,letter_content,letter_flag,item_id,item_type,user_level,user_url,insert_type)").append("values (?,?,?,?,?,?,?,?,?,?,?,?)");
        		
        		db.execSQL(sql.toString(), new Object[]{msgid,msguserid,msgusername,msguserico,msgtime,msgcont,"1", itemid, type, userlevel, userurl, inserttype});
				
	        }
			insert = true;
		
    }catch(Exception e){e.printStackTrace();}finally{
    	if(db != null){
    	    DatabaseManager.getInstance().closeDatabase();
    	}
    }
		return insert;
	}
	
	/**
	 * Sets letter_flag to "0" for the single row with this _id, and returns 1 or 0. The table
	 * comes from the stored account id.
	 */
	public int markReadById(int id){
		int count=0;
        Log.i("msg", "locald"+id);
		dbHelper = new DatabaseHelper(context);
		DatabaseManager.init(dbHelper);
		SQLiteDatabase db = null;
		
            try{
            String uid = userInfo.getUsrid();
            
            if(!TextUtils.isEmpty(uid)){
			String tableName="db_"+uid;
			if(tableExists(tableName)){
				db = DatabaseManager.getInstance().openDatabase();
				
				ContentValues values = new ContentValues();
				values.put("letter_flag", "0");
				count = db.update(tableName, values, "_id=?", new String[]{String.valueOf(id)});
			}
		}
		
	    }catch(Exception e){e.printStackTrace();}finally{
	    	if(db!= null){
	    	DatabaseManager.getInstance().closeDatabase();
	    	}
	    }
	    return count;
	}
	
	
	/**
	 * Returns 'att' rows with every column filled in, newest letter_time first, as text order.
	 */
	public synchronized List<UserMessageModel> loadAttachments(String userId){
		List<UserMessageModel> messages = new ArrayList<UserMessageModel>();
		dbHelper = new DatabaseHelper(context);
		DatabaseManager.init(dbHelper);
	    Cursor cursor = null;
	    SQLiteDatabase db = null;
    
    try{
	String uid = userInfo.getUsrid();
	if(!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(userId) && uid.equals(userId)){
	String tableName="db_"+userId;
	if(tableExists(tableName)){
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT * FROM ").append(tableName).append(" where ").append("item_type= 'att'").append(" order by ").append("letter_time desc");
	    
		db = DatabaseManager.getInstance().openDatabase();
		cursor = db.rawQuery(sql.toString(), null);
		Log.i("msg", "cursorsize="+cursor.getCount());
		if(cursor != null){
			
			while(cursor.moveToNext()){
				UserMessageModel m = new UserMessageModel();
				int localid = cursor.getInt(cursor.getColumnIndex("_id"));
				m.setLocalId(localid);
				String msgid = cursor.getString(cursor.getColumnIndex("letter_id"));
				if(!TextUtils.isEmpty(msgid)){
					m.setId(msgid);
				}
				String msguserid = cursor.getString(cursor.getColumnIndex("user_id"));
				if(!TextUtils.isEmpty(msguserid)){
					m.setUser_id(msguserid);
				}
				String msgusername = cursor.getString(cursor.getColumnIndex("user_name"));
				if(!TextUtils.isEmpty(msgusername)){
					m.setUser_name(msgusername);
				}
				String msguserico = cursor.getString(cursor.getColumnIndex("user_icon"));
				if(!TextUtils.isEmpty(msguserico)){
					m.setUser_icon(msguserico);
				}
				String msgtime = cursor.getString(cursor.getColumnIndex("letter_time"));
				if(!TextUtils.isEmpty(msgtime)){
					m.setTime(msgtime);
				}
				String msgcont = cursor.getString(cursor.getColumnIndex("letter_content"));
				if(!TextUtils.isEmpty(msgcont)){
					m.setContent(msgcont);
				}
				String msgflag = cursor.getString(cursor.getColumnIndex("letter_flag"));
				if(!TextUtils.isEmpty(msgflag)){
					m.setFlag(msgflag);
				}
				
				String itemid = cursor.getString(cursor.getColumnIndex("item_id"));
				if(!TextUtils.isEmpty(itemid)){
					m.setItem_id(itemid);
				}
				String type = cursor.getString(cursor.getColumnIndex("item_type"));
				if(!TextUtils.isEmpty(type)){
					m.setType(type);
				}
				String userlevel = cursor.getString(cursor.getColumnIndex("user_level"));
				if(!TextUtils.isEmpty(userlevel)){
					m.setUser_level(userlevel);
				}
				String userurl = cursor.getString(cursor.getColumnIndex("user_url"));
				if(!TextUtils.isEmpty(userurl)){
					m.setUser_url(userurl);
				}
				String inserttype = cursor.getString(cursor.getColumnIndex("insert_type"));
				if(!TextUtils.isEmpty(inserttype)){
					m.setInputType(inserttype);
				}
				messages.add(m);
			}
		}
	}
	}
	
    }catch(Exception e){e.printStackTrace();}finally{
    if(cursor != null){cursor.close();}
    if(db != null){
    DatabaseManager.getInstance().closeDatabase();
    }
    }
    Log.i("msg", "from loaco size="+messages.size());
	return messages;
}
	
	
	/**
	 * Deletes rows whose _id is at most maxId, and returns the count. Only SQLException is caught,
	 * so any other runtime exception reaches the caller, after finally closes the database.
	 */
	public int deleteUpTo(int maxId){
		int count=0;
		dbHelper = new DatabaseHelper(context);
		DatabaseManager.init(dbHelper);
		SQLiteDatabase db = null;
		
        try{
        	
        String uid = userInfo.getUsrid();
        if(!TextUtils.isEmpty(uid)){
		String tableName="db_"+uid;
		if(tableExists(tableName)){
		db = DatabaseManager.getInstance().openDatabase();
		
	    count = db.delete(tableName, "_id<=?", new String[]{String.valueOf(maxId)});
	    
		}
        }
	    }catch (SQLException e){e.printStackTrace();}finally{
	    	if(db != null){
	    	DatabaseManager.getInstance().closeDatabase();
	    	}
	    }
	    return count;
	}
	
	/**
	 * Deletes the rows of one category and returns the count. The argument completes the
	 * condition "item_type=", as the callers write it (for example "'att'").
	 */
	public int deleteByItemType(String itemTypeCondition){
		int count=0;
		dbHelper = new DatabaseHelper(context);
		DatabaseManager.init(dbHelper);
		SQLiteDatabase db = null;
		try{
			String uid = userInfo.getUsrid();
			if(!TextUtils.isEmpty(uid)){
				String tableName="db_"+uid;
				if(tableExists(tableName)){
					db = DatabaseManager.getInstance().openDatabase();
					count = db.delete(tableName, "item_type=" + itemTypeCondition, null);
				}
			}
		}catch (SQLException e){e.printStackTrace();}finally{
			if(db != null){
				DatabaseManager.getInstance().closeDatabase();
			}
		}
		return count;
	}
	
	/**
	 * Returns 'comm' and 'comms' rows, newest letter_time first.
	 */
	public synchronized List<UserMessageModel> loadComments(String userId){
		List<UserMessageModel> messages = new ArrayList<UserMessageModel>();
		dbHelper = new DatabaseHelper(context);
		DatabaseManager.init(dbHelper);
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try{
		String uid = userInfo.getUsrid();
		if(!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(userId) && uid.equals(userId)){
		String tableName="db_"+userId;
		if(tableExists(tableName)){
			StringBuilder sql = new StringBuilder();
			sql.append("SELECT * FROM ").append(tableName).append(" where ").append("item_type = 'comm' or item_type = 'comms'").append(" order by ").append("letter_time desc");
		
			db = DatabaseManager.getInstance().openDatabase();
			cursor = db.rawQuery(sql.toString(), null);
			Log.i("msg", "cursorsize cmmt="+cursor.getCount());
			if(cursor != null){
				
				while(cursor.moveToNext()){
					UserMessageModel m = new UserMessageModel();
					int localid = cursor.getInt(cursor.getColumnIndex("_id"));
					m.setLocalId(localid);
					String msgid = cursor.getString(cursor.getColumnIndex("letter_id"));
					if(!TextUtils.isEmpty(msgid)){
						m.setId(msgid);
					}
					String msguserid = cursor.getString(cursor.getColumnIndex("user_id"));
					if(!TextUtils.isEmpty(msguserid)){
						m.setUser_id(msguserid);
					}
					String msgusername = cursor.getString(cursor.getColumnIndex("user_name"));
					if(!TextUtils.isEmpty(msgusername)){
						m.setUser_name(msgusername);
					}
					String msguserico = cursor.getString(cursor.getColumnIndex("user_icon"));
					if(!TextUtils.isEmpty(msguserico)){
						m.setUser_icon(msguserico);
					}
					String msgtime = cursor.getString(cursor.getColumnIndex("letter_time"));
					if(!TextUtils.isEmpty(msgtime)){
						m.setTime(msgtime);
					}
					String msgcont = cursor.getString(cursor.getColumnIndex("letter_content"));
					if(!TextUtils.isEmpty(msgcont)){
						m.setContent(msgcont);
					}
					String msgflag = cursor.getString(cursor.getColumnIndex("letter_flag"));
					if(!TextUtils.isEmpty(msgflag)){
						m.setFlag(msgflag);
					}
					
					String itemid = cursor.getString(cursor.getColumnIndex("item_id"));
					if(!TextUtils.isEmpty(itemid)){
						m.setItem_id(itemid);
					}
					String type = cursor.getString(cursor.getColumnIndex("item_type"));
					if(!TextUtils.isEmpty(type)){
						m.setType(type);
					}
					String userlevel = cursor.getString(cursor.getColumnIndex("user_level"));
					if(!TextUtils.isEmpty(userlevel)){
						m.setUser_level(userlevel);
					}
					String userurl = cursor.getString(cursor.getColumnIndex("user_url"));
					if(!TextUtils.isEmpty(userurl)){
						m.setUser_url(userurl);
					}
					String inserttype = cursor.getString(cursor.getColumnIndex("insert_type"));
					if(!TextUtils.isEmpty(inserttype)){
						m.setInputType(inserttype);
					}
					messages.add(m);
				}
			}
		}
		}
		
	    }catch(Exception e){e.printStackTrace();}finally{
	    if(cursor != null){cursor.close();}
        if(db != null){
	    DatabaseManager.getInstance().closeDatabase();
	    }
        }
        Log.i("msg", "from loaco size="+messages.size());
		return messages;
	}
	
	/**
	 * Deletes the one row with this _id, and returns 1 or 0. Only SQLException is caught.
	 */
	public int deleteById(int id){
		int count=0;
		dbHelper = new DatabaseHelper(context);
		DatabaseManager.init(dbHelper);
		SQLiteDatabase db = null;
		
        try{
        	
        String uid = userInfo.getUsrid();
        if(!TextUtils.isEmpty(uid)){
		String tableName="db_"+uid;
		if(tableExists(tableName)){
		db = DatabaseManager.getInstance().openDatabase();
		
	    count = db.delete(tableName, "_id=?", new String[]{String.valueOf(id)});
	    
		}
        }
	    }catch (SQLException e){e.printStackTrace();}finally{
	    	if(db != null){
	    	DatabaseManager.getInstance().closeDatabase();
	    	}
	    }
	    return count;
	}
	
	/**
	 * Inbox view covering att, comm, comms, topic and tpcomm rows, plus 'mess' rows whose user_id
	 * is the literal '10015'. This filter must stay identical to the one in countUnread, or the
	 * badge count will disagree with the list.
	 */
	public synchronized List<UserMessageModel> loadInboxMessages(String userId){
		List<UserMessageModel> messages = new ArrayList<UserMessageModel>();
		dbHelper = new DatabaseHelper(context);
		DatabaseManager.init(dbHelper);
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try{
		String uid = userInfo.getUsrid();
		if(!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(userId) && uid.equals(userId)){
		String tableName="db_"+userId;
		if(tableExists(tableName)){
			StringBuilder sql = new StringBuilder();
			sql.append("SELECT * FROM ").append(tableName).append(" where ").append("item_type = 'att' or item_type = 'comm' or item_type = 'comms' or item_type = 'topic' or item_type = 'tpcomm' or (item_type ='mess' and user_id='10015')").append(" order by ").append("letter_time desc");
		
			db = DatabaseManager.getInstance().openDatabase();
			cursor = db.rawQuery(sql.toString(), null);
			Log.i("msg", "cursorsize cmmt="+cursor.getCount());
			if(cursor != null){
				
				while(cursor.moveToNext()){
					UserMessageModel m = new UserMessageModel();
					int localid = cursor.getInt(cursor.getColumnIndex("_id"));
					m.setLocalId(localid);
					String msgid = cursor.getString(cursor.getColumnIndex("letter_id"));
					if(!TextUtils.isEmpty(msgid)){
						m.setId(msgid);
					}
					String msguserid = cursor.getString(cursor.getColumnIndex("user_id"));
					if(!TextUtils.isEmpty(msguserid)){
						m.setUser_id(msguserid);
					}
					String msgusername = cursor.getString(cursor.getColumnIndex("user_name"));
					if(!TextUtils.isEmpty(msgusername)){
						m.setUser_name(msgusername);
					}
					String msguserico = cursor.getString(cursor.getColumnIndex("user_icon"));
					if(!TextUtils.isEmpty(msguserico)){
						m.setUser_icon(msguserico);
					}
					String msgtime = cursor.getString(cursor.getColumnIndex("letter_time"));
					if(!TextUtils.isEmpty(msgtime)){
						m.setTime(msgtime);
					}
					String msgcont = cursor.getString(cursor.getColumnIndex("letter_content"));
					if(!TextUtils.isEmpty(msgcont)){
						m.setContent(msgcont);
					}
					String msgflag = cursor.getString(cursor.getColumnIndex("letter_flag"));
					if(!TextUtils.isEmpty(msgflag)){
						m.setFlag(msgflag);
					}
					String itemid = cursor.getString(cursor.getColumnIndex("item_id"));
					if(!TextUtils.isEmpty(itemid)){
						m.setItem_id(itemid);
					}
					String type = cursor.getString(cursor.getColumnIndex("item_type"));
					if(!TextUtils.isEmpty(type)){
						m.setType(type);
					}
					String userlevel = cursor.getString(cursor.getColumnIndex("user_level"));
					if(!TextUtils.isEmpty(userlevel)){
						m.setUser_level(userlevel);
					}
					String userurl = cursor.getString(cursor.getColumnIndex("user_url"));
					if(!TextUtils.isEmpty(userurl)){
						m.setUser_url(userurl);
					}
					
					String inserttype = cursor.getString(cursor.getColumnIndex("insert_type"));
					if(!TextUtils.isEmpty(inserttype)){
						m.setInputType(inserttype);
					}
					
					messages.add(m);
				}
			}
		}
		}
		
	    }catch(Exception e){e.printStackTrace();}finally{
	    if(cursor != null){cursor.close();}
        if(db != null){
	    DatabaseManager.getInstance().closeDatabase();
	    }
        }
        Log.i("msg", "from loaco size="+messages.size());
		return messages;
	}
	
	/**
	 * Builds one summary per correspondent. Each holds the latest 'mess' row, with a flag of "1"
	 * if any of that user's 'mess' rows are unread, else "0". A user with no 'mess' rows adds no
	 * entry, and the result follows the order returned by queryUserIds. The outer session opened
	 * here is never closed.
	 */
	public synchronized List<UserMessageModel> loadUserConversations(String userId){
		List<UserMessageModel> users = new ArrayList<UserMessageModel>();
		dbHelper = new DatabaseHelper(context);
		DatabaseManager.init(dbHelper);
        Cursor cursor = null;
        Cursor uCursor = null;
        
        try{
			String uid = userInfo.getUsrid();
		
		if(TextUtils.isEmpty(uid) || TextUtils.isEmpty(userId) || !uid.equals(userId)){
			return users;
		}
		String tableName="db_"+userId;
		if(!tableExists(tableName)){return users;}
		// queryUserIds opens the database without closing it. The openDatabase below then reuses
		// or nests that session.
		List<String> uids = queryUserIds(uid);
		
		if(uids != null && uids.size()>0){
			SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
			for(int j=0; j < uids.size(); j++){
			    String otherId = uids.get(j);
			    String[] args = new String[]{String.valueOf(otherId)};
			    // unread messages from this user mark the whole conversation as unread
			    StringBuilder ssq = new StringBuilder();
				ssq.append("SELECT * FROM ").append(tableName).append(" where ").append("user_id= ? and item_type='mess' and letter_flag='1'");
			    
			    StringBuilder sql = new StringBuilder();
				sql.append("SELECT * FROM ").append(tableName).append(" where ").append("user_id= ? and item_type='mess'").append(" order by ").append("letter_time desc limit 1");
				
			    // The inner try means a failure for one correspondent skips only that
			    // correspondent.
			    try{
			    String flag = "0";
			    cursor = db.rawQuery(ssq.toString(), args);
			    if(cursor != null && cursor.getCount()>0){
			    	flag="1";
			    }
				
				uCursor = db.rawQuery(sql.toString(), args);
				if(uCursor != null){
					while(uCursor.moveToNext()){
						UserMessageModel m = new UserMessageModel();
						int localid = uCursor.getInt(uCursor.getColumnIndex("_id"));
						m.setLocalId(localid);
						String msgid = uCursor.getString(uCursor.getColumnIndex("letter_id"));
						if(!TextUtils.isEmpty(msgid)){
							m.setId(msgid);
						}
						String msguserid = uCursor.getString(uCursor.getColumnIndex("user_id"));
						if(!TextUtils.isEmpty(msguserid)){
							m.setUser_id(msguserid);
						}
						String msgusername = uCursor.getString(uCursor.getColumnIndex("user_name"));
						if(!TextUtils.isEmpty(msgusername)){
							m.setUser_name(msgusername);
						}
						String msguserico = uCursor.getString(uCursor.getColumnIndex("user_icon"));
						if(!TextUtils.isEmpty(msguserico)){
							m.setUser_icon(msguserico);
						}
						String msgtime = uCursor.getString(uCursor.getColumnIndex("letter_time"));
						if(!TextUtils.isEmpty(msgtime)){
							m.setTime(msgtime);
						}
						String msgcont = uCursor.getString(uCursor.getColumnIndex("letter_content"));
						if(!TextUtils.isEmpty(msgcont)){
							m.setContent(msgcont);
						}
						
						m.setFlag(flag);
						
						String itemid = uCursor.getString(uCursor.getColumnIndex("item_id"));
						if(!TextUtils.isEmpty(itemid)){
							m.setItem_id(itemid);
						}
						String type = uCursor.getString(uCursor.getColumnIndex("item_type"));
						if(!TextUtils.isEmpty(type)){
							m.setType(type);
						}
						String userlevel = uCursor.getString(uCursor.getColumnIndex("user_level"));
						if(!TextUtils.isEmpty(userlevel)){
							m.setUser_level(userlevel);
						}
						String userurl = uCursor.getString(uCursor.getColumnIndex("user_url"));
						if(!TextUtils.isEmpty(userurl)){
							m.setUser_url(userurl);
						}
						String inserttype = uCursor.getString(uCursor.getColumnIndex("insert_type"));
						if(!TextUtils.isEmpty(inserttype)){
							m.setInputType(inserttype);
						}
						users.add(m);
					}
				}
			    }catch(Exception e){e.printStackTrace();}finally{
				if(cursor != null){cursor.close();}
		        if(uCursor != null){uCursor.close();}
			    }
			}
	      }
		
	    }catch(Exception e){e.printStackTrace();}
		return users;
	}
	
	
	/**
	 * Empties the account's table and keeps its schema. The userId argument is ignored, and the
	 * stored account id decides the table.
	 */
	public void clearMessages(String userId){
		dbHelper = new DatabaseHelper(context);
		DatabaseManager.init(dbHelper);
		
		SQLiteDatabase db = null;
		
        try{
        	
        String uid = userInfo.getUsrid();
        if(!TextUtils.isEmpty(uid)){
		String tableName="db_"+uid;
		if(tableExists(tableName)){
		db = DatabaseManager.getInstance().openDatabase();
		db.execSQL("DELETE FROM "+ tableName + ";");
	    
		}
        }
	    }catch (SQLException e){e.printStackTrace();}finally{
	    	if(db != null){
	    	DatabaseManager.getInstance().closeDatabase();
	    	}
	    }
	    return;
	}
	
	/**
	 * Returns the number of unread inbox rows, using the same type filter as loadInboxMessages. It
	 * returns -1, not 0, when the ids don't match, the table is missing, or the query fails.
	 * Callers must tell "unknown" apart from "none".
	 */
	public synchronized int countUnread(String userId){
		int size=-1;
		dbHelper = new DatabaseHelper(context);
		DatabaseManager.init(dbHelper);
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try{
		String uid = userInfo.getUsrid();
		if(TextUtils.isEmpty(uid) || TextUtils.isEmpty(userId) || !uid.equals(userId)){
			return size;
		}
		String tableName="db_"+userId;
		if(!tableExists(tableName)){return size;}
			StringBuilder sql = new StringBuilder();
			sql.append("SELECT * FROM ").append(tableName).append(" where ").append("letter_flag='1' and (item_type = 'att' or item_type = 'comm' or item_type = 'comms' or item_type = 'topic' or item_type = 'tpcomm' or (item_type ='mess' and user_id='10015') )order by letter_time desc");
		
			db = DatabaseManager.getInstance().openDatabase();
			cursor = db.rawQuery(sql.toString(), null);
			Log.i("msg", "cursorsize cmmt="+cursor.getCount());
			if(cursor != null){
             size=cursor.getCount();
			}
		
	    }catch(Exception e){e.printStackTrace();}finally{
	    if(cursor != null){cursor.close();}
        if(db != null){
	    DatabaseManager.getInstance().closeDatabase();
	    }
        }
		return size;
	}
	
}
