/*
 * Creates the local SQLite schema: a configuration table of field/status text rows and a
 * pop_message table, each with CREATE TABLE IF NOT EXISTS. The platform calls onCreate for a new
 * database and onUpgrade when the constructor's version exceeds the stored one.
 */
package com.baidu.hao123sdk.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.hao123sdk.common.util.LogUtil;

/**
 * 数据库帮助类，负责建库建表
 *
 */
public class DBOpenHelper extends SQLiteOpenHelper {
	
	public static final String TAG = "DBOpenHelper";

	private Context mContext;
	
	public DBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		mContext = context;
		LogUtil.d(TAG, "run ========= make DBOpenHelper object");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		LogUtil.d(TAG, "run ========= DBOpenHelper onCreate");
		
		// configuration表
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS configuration (_id INTEGER PRIMARY KEY AUTOINCREMENT, field TEXT NOT NULL, status TEXT NOT NULL );");
		} catch (Exception e) {

		}
		
		// 服务端消息表
		try {
			// Separate try blocks mean an exception from the configuration statement does not skip
			// this one.
			db.execSQL("CREATE TABLE IF NOT EXISTS pop_message (content TEXT, type TEXT, key TEXT NOT NULL, start_time TEXT, end_time TEXT, issue "+
					" INTEGER DEFAULT 0, isread " + " INTEGER DEFAULT 0 );");
		} catch (Exception e) {

		}
		
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LogUtil.d(TAG, "run ========= DBOpenHelper onUpgrade");
		// Only configuration is dropped, so an upgrade loses every stored setting while
		// pop_message keeps its rows, because onCreate skips a table that already exists.
		db.execSQL("DROP TABLE IF EXISTS configuration");
		onCreate(db);
	}

	
	@Override
	public void onOpen(SQLiteDatabase db) {
		db.getVersion();
	}

}
