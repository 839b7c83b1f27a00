/*
 * Main screen that hosts the SubwayFragment, LocationFragment and SettingFragment tabs. It owns
 * the parsed SVG map, which fragments read through getSvgOfSubway. On create it may request
 * permissions, builds the tabs from resource arrays, and makes sure decoded map content and the
 * subway graph exist for the stored area. onResume parses the map again when the stored area has
 * changed. A back press is first offered to the current fragment, then handled as a
 * press-twice-to-exit.
 */
package com.synera.tong.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.packageutil.PackageUtils;
import com.synera.tong.MetroParameter;
import com.synera.tong.R;
import com.synera.tong.core.SubwayGraph;
import com.synera.tong.fragment.LocationFragment;
import com.synera.tong.fragment.SettingFragment;
import com.synera.tong.fragment.SubwayFragment;
import com.synera.tong.svgandroid.SVG;
import com.synera.tong.svgandroid.SVGBuilder;
import com.synera.tong.utils.MapUtils;
import com.synera.tong.widget.MyHomePageFragmentTabHost;

public class HomepageActivity extends MyFragmentActivity
{
    private RelativeLayout searchRouterLayout;
    private RelativeLayout generalStationLayout;
    private MetroParameter metroParameter;
    private TypedArray tabIcons;
    private String[] tabTitles;
    private SVG mSvg;
    public static int[] tab_icon =
            {R.drawable.tab_line, R.drawable.tab_game, R.drawable.tab_settings};
    public static int[] tab_icon_pressed =
            {R.drawable.tab_line_pressed, R.drawable.tab_game_pressed, R.drawable.tab_settings_pressed};
    /**
     * The fragment class for each tab position. Entry i pairs with tabTitles[i] and icon i, so the
     * titles array must not be longer than this one.
     */
    private Class<?>[] fragmentClasses =
            {SubwayFragment.class, LocationFragment.class, SettingFragment.class};
    private PackageUtils utils;
    private LayoutInflater inflater;
    private String lastArea;
    MyHomePageFragmentTabHost myHomePageFragmentTabHost;
    private FragmentManager mFragmentManager;
    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * always shows the hint.
     */
    private long lastBackPressTime = 0L;
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    private void startRequestPermission() {
        // All three permissions are requested together under code 321.
        ActivityCompat.requestPermissions(this, permissions, 321);
    }

    public final void changeToFirstTab(int cityId)
    {
        // Always selects tab 0, the SubwayFragment tab.
        myHomePageFragmentTabHost.setCurrentTab(0);
    }

    public final SVG getSvgOfSubway()
    {
        return mSvg;
    }

    public final void showSearchRouterLayout()
    {
        searchRouterLayout.setVisibility(View.VISIBLE);
    }

    public final void hideSearchRouterLayout()
    {
        searchRouterLayout.setVisibility(View.INVISIBLE);
    }

    public final void showGeneralStationInfoLayout()
    {
        generalStationLayout.setVisibility(View.VISIBLE);
    }

    public final void hideGeneralStationInfoLayout()
    {
        generalStationLayout.setVisibility(View.INVISIBLE);
    }

    public final int getCurrentTabIndex()
    {
        return myHomePageFragmentTabHost.getCurrentTab();
    }

    public final void reloadSvg()
    {
        // Parses the map again from the content stored for the current area. Call it after
        // changing that content or the area, so getSvgOfSubway returns the new map.
        mSvg = new SVGBuilder().readFromString(metroParameter.getDecryptContent()).build();
    }

    public final View getRootView()
    {
        return getWindow().getDecorView();
    }

    public final void hideBottomTab()
    {
        myHomePageFragmentTabHost.setVisibility(View.INVISIBLE);
    }

    public final void showBottomTab()
    {
        myHomePageFragmentTabHost.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed()
    {
        // On tab 0 the SubwayFragment gets three chances in order: clear a selection, hide the
        // line list, reset the image. The first that returns true consumes the press.
        if (myHomePageFragmentTabHost.getCurrentTab() == 0)
        {
            // The cast relies on tab 0 hosting SubwayFragment, as fragmentClasses[0] sets.
            SubwayFragment subwayFragment = (SubwayFragment) mFragmentManager.findFragmentByTag(myHomePageFragmentTabHost.getCurrentTabTag());
            boolean cleared = subwayFragment.clearSubwayIfSelected();
            if (cleared)
                return;
            boolean hided = subwayFragment.hideLineListIfVisible();
            if (hided)
                return;
            else
            {
                boolean reset = subwayFragment.resetImageIfCityLineShown();
                if (reset)
                    return;
            }
        }
        else if (myHomePageFragmentTabHost.getCurrentTab() == 1)
        {
            // On tab 1, only a visible search result consumes the press. Tab 2 always falls
            // through to the exit check.
            LocationFragment locationFragment = (LocationFragment) mFragmentManager.findFragmentByTag(myHomePageFragmentTabHost.getCurrentTabTag());
            boolean hided = locationFragment.hideSearchResult();
            if (hided)
                return;
        }

        // Two presses within 2000 ms exit. A press at t=0 shows the hint and records t=0. A second
        // press at t=1500 gives 1500, which is not above 2000, so the activity finishes. A press
        // at t=2500 instead shows the hint again and restarts the timer.
        if (System.currentTimeMillis() - lastBackPressTime > 2000)
        {
            Toast.makeText(getApplicationContext(), "再按一次退出应用", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        }
        else
        {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);
        // Only the storage permission is checked, but all three are requested when it is missing.
        // Before M, permissions are granted at install.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED){
            startRequestPermission();
        }
        metroParameter = MetroParameter.getInstance(this);
        tabIcons = this.getResources().obtainTypedArray(R.array.homepage_tab_icons);
        tabTitles = getResources().getStringArray(R.array.homepage_tab_titles);
        inflater = LayoutInflater.from(this);
        searchRouterLayout = findViewById(R.id.layout_homepage_line_type);
        generalStationLayout = findViewById(R.id.layout_homepage_station_info);
        myHomePageFragmentTabHost = findViewById(android.R.id.tabhost);
        mFragmentManager = getSupportFragmentManager();
        myHomePageFragmentTabHost.setup(this, mFragmentManager, R.id.realtabcontent);
        // Removes the dividers drawn between tab indicators.
        myHomePageFragmentTabHost.getTabWidget().setDividerDrawable(null);
        myHomePageFragmentTabHost.setOnTabChangedListener( new SwitchTab(this) );

        // One tab per title. Icon entry i and fragmentClasses[i] must exist for every title;
        // getResourceId returns -1 when the icon entry is missing.
        for (int i = 0; i < tabTitles.length; i++)
        {
            TabHost.TabSpec tabSpec = myHomePageFragmentTabHost.newTabSpec(tabTitles[i]);
            View tabView = inflater.inflate(R.layout.item_homepage_tab, null);
            ((ImageView) tabView.findViewById(R.id.tab_item_icon)).setImageResource(tabIcons.getResourceId(i, -1));
            ((TextView) tabView.findViewById(R.id.tab_item_title)).setText(tabTitles[i]);
            myHomePageFragmentTabHost.addTab(tabSpec.setIndicator(tabView), fragmentClasses[i], null);
        }
        // A TypedArray must be recycled after use, and tabIcons is not read again after this.
        tabIcons.recycle();

        // While no map version is stored, the bundled Beijing content is loaded and decoded with
        // PackageUtils.decode using the fixed key string. It is then saved for that area, and
        // "AREA" is set so that later getArea calls match.
        if (TextUtils.isEmpty(metroParameter.getCurrentMapVersion()))
        {
            String decryptContent = MapUtils.loadMapContent(this, "北京");
            metroParameter.setString("AREA", "北京");
            // "DECRYPT_CONTENT_北京" is the key that getDecryptContent builds once "AREA" is "北京".
            metroParameter.setString("DECRYPT_CONTENT_北京", PackageUtils.decode("0004080C0105090D02060A0E03070B0F", decryptContent));
            SubwayGraph.buildGraph(this, "北京");
        }
        else
        {
            SubwayGraph.buildGraph(this, metroParameter.getArea());
        }
        // Parsed after the branch, so it reads the content of whichever area is now stored;
        // lastArea records the area this SVG belongs to.
        mSvg = new SVGBuilder().readFromString(metroParameter.getDecryptContent()).build();
        lastArea = metroParameter.getArea();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // TextUtils.equals treats two nulls as equal. If another screen changed the area, the map
        // is parsed again; otherwise the existing SVG is kept.
        if (!TextUtils.equals(lastArea, metroParameter.getArea()))
        {
            lastArea = metroParameter.getArea();

            mSvg = new SVGBuilder().readFromString(metroParameter.getDecryptContent()).build();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
    }
}
