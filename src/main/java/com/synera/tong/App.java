/*
 * Runs at process start: it stores the App instance, initialises the map and location SDKs only if
 * consent was already recorded, and sets up the global image loader. getApp returns that stored
 * instance, so it is null until onCreate has run. DiyiActivity records first-time consent and
 * calls initSDK itself, and later launches take the branch below instead.
 */
package com.synera.tong;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class App extends Application
{
    @Override
    public void onCreate()
    {
        super.onCreate();
        // Must be set before initSDK runs, because initSDK reaches the context through getApp.
        mApp = this;
        SharedPreferences Diyi_sp = App.getApp().getSharedPreferences("first_pref", Context.MODE_PRIVATE);
        // This is the same "first_pref"/"userTag" entry that DiyiActivity increments; a value of 0
        // or a missing entry means not yet agreed.
        boolean agreed = Diyi_sp.getInt("userTag", 0) > 0;
        if (agreed){
            App.initSDK(true);
        }
        DeviceInfo.initDisplayInfo(this);
        // The memory cache gets one eighth of the per-app memory class, in bytes: a class of 128
        // gives 128 / 8 = 16, and two 10-bit shifts make that 16777216. Releases older than ECLAIR
        // get a fixed 2097152.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).threadPoolSize(3)
                .memoryCacheSize(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR ? (((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() / 8 << 10 << 10) : 2097152)
                .denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator()).threadPriority(2)
                .defaultDisplayImageOptions(new Builder().showStubImage(R.drawable.transparent).showImageForEmptyUri(R.drawable.transparent)
                        .showImageOnFail(R.drawable.transparent).cacheInMemory(true).cacheOnDisc(true).build()).build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * Both SDKs get the consent flag before initialize; an exception from initialize is printed
     * and swallowed, so startup goes on.
     */
    public static void initSDK(boolean check){
        LocationClient.setAgreePrivacy(check);
        SDKInitializer.setAgreePrivacy(App.getApp(),check);
        try {
            SDKInitializer.initialize(App.getApp());
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public static App getApp()
    {
        return mApp;
    }

    private static App mApp;
}
