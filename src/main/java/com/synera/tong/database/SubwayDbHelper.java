/*
 * Opens an app SQLite database at schema version 5, creating the history and line_color tables on
 * first use.
 */
package com.synera.tong.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 安装数据库
 */

public final class SubwayDbHelper extends SQLiteOpenHelper {


	/**
	 * Every instance uses version 5 with the default cursor factory.
	 */
	public SubwayDbHelper(Context context, String name) {

		this(context, name, 5);
	}
	
	private SubwayDbHelper(Context context, String name, int version) {

		// version and factory are not passed on; the version is fixed at 5.
		this(context, name, null, 5);
	}

	private SubwayDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, null, version);
	}

	/**
	 * line_color keys rows by city and line name together, so each city holds a given line name
	 * once.
	 */
	@Override
	public final void onCreate(SQLiteDatabase db) {
		// 历史记录表
		db.execSQL("create table history(startStation text, "
							+ "endStation text, "
							+ "city text, "
							+ "searchTime date)");
		
		// 线路设置表
		db.execSQL("create table line_color(orderNo integer, "
							+ "city text, "
							+ "lineName text, "
							+ "color text, "
							+ "d text, "
							+ "primary key (city,lineName))");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		// Runs when a stored database is older than version 5: history gains a city column, and a
		// failure such as the column already existing is printed and ignored.
		if (newVersion == 5) {
			try {
				db.execSQL("alter table history add column city text");
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}
	

}
