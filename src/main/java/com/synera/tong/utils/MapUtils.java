/*
 * Reads the subway map content stored for one city from the SQLite file under
 * DatabaseInstaller.dataPath, opening and closing the database on each call.
 */
package com.synera.tong.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.synera.tong.database.DatabaseInstaller;

/**
 * 地铁地图工具类，根据城市加载相应的SQLite数据
 */
public abstract class MapUtils {
    public static String loadMapContent(Context context, String cityName) {
        // 从SQLite中取出地铁图数据: the test1 that DatabaseInstaller installed under its dataPath
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(
                DatabaseInstaller.dataPath + "/test1", null);
        String content = "";
        // String.valueOf turns a null city into the text "null", which is then matched like any
        // other city value.
        Cursor cursor = database
                .rawQuery("SELECT content FROM map_version where city=?",
                        new String[] { String.valueOf(cityName) });
        // Each matching row overwrites content, so the last row returned wins; with no match the
        // empty string is returned.
        while (cursor.moveToNext()) {
            content = cursor.getString(cursor.getColumnIndex("content"));
        }
        cursor.close();
        database.close();
        return content;
    }
}
