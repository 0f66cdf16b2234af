/*
 * Creates and caches the SQLite database that holds queued log rows, with one table whose columns
 * use LogDao's names plus an autoincrement ID. LogDao gets the shared helper through getInstance,
 * and closeDatabase closes the connection and drops the cached helper so the next getInstance
 * builds a fresh one.
 */
package com.zq.common.count;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbOpenHelper extends SQLiteOpenHelper{
	private static DbOpenHelper instance;
	private static final int DATABASE_VERSION = 1;//如果升级了这个，请同步升级代码
	private static final String DATABASE_NAME = "zq_log.db";
	/**
	 * ID is AUTOINCREMENT, so new rows always get larger IDs; LogDao's delete by "ID <= last read"
	 * depends on that ordering.
	 */
	private static final String CREATE_TABLE_SQL = "CREATE TABLE "+LogDao.TABLE_NAME+"(" +
		"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
		LogDao.COLUMN_SYS_ID+" TEXT," +
		LogDao.COLUMN_USER_ID+" TEXT," +
		LogDao.COLUMN_OS_TYPE+" TEXT," +
		LogDao.COLUMN_OS_VERSION+" TEXT," +
		LogDao.COLUMN_SOFT_VERSION+" TEXT," +
		LogDao.COLUMN_CLIENT_TYPE+" TEXT," +
		LogDao.COLUMN_MACHINE_TYPE+" TEXT," +
		LogDao.COLUMN_EVENT_TYPE + " TEXT, " +
		LogDao.COLUMN_EVENT_VALUE + " TEXT," +
		LogDao.COLUMN_EVENT_STR + " TEXT," +
		LogDao.COLUMN_EVENT_NAME + " TEXT," +
		LogDao.COLUMN_TIME + " TEXT" +
		");";

	public DbOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

	}

	public static DbOpenHelper getInstance(Context context){
		if(instance==null){
			// Uses the application context so the cached helper does not keep an activity alive.
			instance=new DbOpenHelper(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_SQL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * 释放数据库连接
	 */
	public void closeDatabase(){
		if(instance!=null){
			SQLiteDatabase db;
			try {
				db = instance.getWritableDatabase();
				db.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Clearing the cached helper makes the next getInstance create a new one.
			instance = null;
		}

	}
}
