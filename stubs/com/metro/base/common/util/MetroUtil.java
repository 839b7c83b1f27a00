/*
 * Stand-in for an outside metro utility library that no registry serves: only the members the app
 * calls, written from its callers, reading the app's bundled database.
 */
package com.metro.base.common.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.packageutil.PackageUtils;
import com.polites.android.GestureImageView;
import com.synera.tong.App;
import com.synera.tong.MetroParameter;
import com.synera.tong.database.DatabaseInstaller;
import com.synera.tong.model.StationItem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MetroUtil
{
    /**
     * Sums, in metres, the distances that the database holds in the current city for the names of
     * a quoted list such as 'A','B'.
     */
    public static int queryDistance(String quotedNames)
    {
        String[] names = quotedNames.substring(1, quotedNames.length() - 1).split("','");
        String[] marks = new String[names.length];
        Arrays.fill(marks, "?");
        List<String> args = new ArrayList<String>(Arrays.asList(names));
        args.add(0, MetroParameter.getInstance(App.getApp()).getArea());
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(DatabaseInstaller.dataPath + "/test1", null);
        try
        {
            Cursor cursor = database.rawQuery("SELECT sum(distance) FROM distance WHERE city=? AND name IN ("
                    + String.join(",", marks) + ")", args.toArray(new String[0]));
            int distance = cursor.moveToFirst() ? cursor.getInt(0) : 0;
            cursor.close();
            return distance;
        }
        finally
        {
            database.close();
        }
    }

    /**
     * The fare in yuan by distance, on Beijing's table for every city: up to 6 km 3, 12 km 4,
     * 22 km 5, 32 km 6, then 1 more for each further 20 km; 0 for no distance.
     */
    public static int calculatePrice(GestureImageView view, List<String> lineNames, int transfers,
            List<StationItem> stations, int distanceMetres, String area)
    {
        if (distanceMetres <= 0)
            return 0;
        if (distanceMetres <= 6000)
            return 3;
        if (distanceMetres <= 12000)
            return 4;
        if (distanceMetres <= 22000)
            return 5;
        return 6 + (distanceMetres - 32000 + 19999) / 20000;
    }

    public static int dipToPx(Context context, float dip)
    {
        return PackageUtils.dipToPx(context, dip);
    }

    public static String readAssetFile(Context context, String name, String charset)
    {
        try
        {
            InputStream in = context.getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            in.close();
            return out.toString(charset);
        }
        catch (IOException e)
        {
            return "";
        }
    }
}
