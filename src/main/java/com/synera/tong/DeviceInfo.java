/*
 * Keeps screen metrics as static fields, filled by initDisplayInfo, plus the map folder path on
 * external storage. Fields read before initDisplayInfo runs hold 0.
 */
package com.synera.tong;

import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;

public final class DeviceInfo
{
    public static int screenWidth;

    public static int screenHeight;

    /**
     * Scaled density includes the user's font-size setting, so it is the factor for text sizes
     * rather than density.
     */
    public static float scaledDensity;

    private static float density;

    /**
     * Computed once when the class loads, from the external storage root at that moment.
     */
    public static final String mapDirectory = Environment.getExternalStorageDirectory() + "/KoudaiMap";

    /**
     * 初始化屏幕宽高。在Application中。
     */
    public static void initDisplayInfo(Context context)
    {
        // Values are physical pixels for the orientation current at call time; later rotation does
        // not update them.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
        scaledDensity = dm.scaledDensity;
    }
}
