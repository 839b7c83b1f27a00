package com.synera.tong.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 地铁地图工具类，根据城市加载相应的SQLite数据
 */
public abstract class MapUtils {
    public static String loadDefaultCity(Context activity, String cityName) {
        // 从SQLite中取出地铁图数据
        String path = activity.getFilesDir().getPath();
        // Uses the parent of the files directory, so "test1" sits beside that directory rather
        // than inside it.
        String databasesdir = path.substring(0, path.lastIndexOf("/"));
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(
                databasesdir + "/test1", null);
        String school = "";
        Cursor cursor = database
                .rawQuery("SELECT content FROM map_version where city=?",
                        new String[] { String.valueOf(cityName) });
        // When several rows match, the last one wins; when none match, the empty string is
        // returned.
        while (cursor.moveToNext()) {
            school = cursor.getString(cursor.getColumnIndex("content"));
        }
        cursor.close();
        database.close();
        return school;
    }
}
