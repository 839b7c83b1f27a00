/*
 * Tests the map tab and the nearest-station banner on the home screen for 北京. Fine location
 * permission is granted before each test. fix feeds a GPS position to Robolectric's
 * LocationManager and lets a second of looper time pass, and mapTab switches to the map tab and
 * returns its fragment. The tests check the map against the fix, the zoom limits, the saved map
 * type, a nearby search with its list and markers, a walking route to a picked place, and what
 * closing that route clears.
 */
package com.synera.tong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.core.PoiInfo;
import com.synera.tong.activity.HomepageActivity;
import com.synera.tong.fragment.LocationFragment;
import com.synera.tong.fragment.SubwayFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The map tab (position, zoom, map mode, nearby search and walking route) and the nearest station. */
public class LocationJobsTest extends AppTest {

    /** A few metres from 西单 station. */
    static final double LAT = 39.9080, LNG = 116.3745;

    @Before
    public void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    static void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(15);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(location);
        // A second of main-looper time lets the app's listeners receive the fix and update the
        // views.
        idle(1000);
    }

    static LocationFragment mapTab(HomepageActivity home) {
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        idle(10);
        return (LocationFragment) home.getSupportFragmentManager()
                .findFragmentByTag(home.getResources().getStringArray(R.array.homepage_tab_titles)[1]);
    }

    @Test
    public void theMapTabShowsTheFixZoomsWithinLimitsAndRemembersTheMapMode() throws Exception {
        HomepageActivity home = home("北京");
        LocationFragment tab = mapTab(home);
        fix(LAT, LNG);
        // The fix must reach the map's location layer, centre the map, and be saved as floats in
        // parameters, which is why the saved values are compared as floats.
        assertEquals(LAT, tab.baiduMap.getLocationData().latitude, 1e-9);
        assertEquals(LNG, tab.baiduMap.getLocationData().longitude, 1e-9);
        assertEquals(LAT, tab.baiduMap.getMapStatus().target.latitude, 1e-9);
        assertEquals((float) LAT, tab.parameters.getFloat("LOC_LATITUDE", 0), 0);
        assertEquals((float) LNG, tab.parameters.getFloat("LOC_LONGITUDE", 0), 0);

        // Twenty zoom-ins end at 21 and twenty zoom-outs end at 4, so both ends are clamped. The
        // one extra zoom-in leaves the zoom at 5, which is checked after the tab is rebuilt.
        for (int i = 0; i < 20; i++) {
            click(tab.getView().findViewById(R.id.btn_location_zoomin));
        }
        assertEquals(21, tab.baiduMap.getMapStatus().zoom, 0);
        for (int i = 0; i < 20; i++) {
            click(tab.getView().findViewById(R.id.btn_location_zoomout));
        }
        assertEquals(4, tab.baiduMap.getMapStatus().zoom, 0);
        click(tab.getView().findViewById(R.id.btn_location_zoomin));

        click(tab.getView().findViewById(R.id.text_location_map_mode));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The map mode list starts with item 0 checked. Picking item 1 gives the satellite type.
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(1);
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, tab.baiduMap.getMapType());

        // Leaving the tab and coming back builds a new map from what was saved.
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(0);
        idle(10);
        tab = mapTab(home);
        // The rebuilt map must restore the satellite type, zoom 5 and the saved latitude, which is
        // compared exactly because both sides come from the same float.
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, tab.baiduMap.getMapType());
        assertEquals(5, tab.baiduMap.getMapStatus().zoom, 0);
        assertEquals((float) LAT, tab.baiduMap.getLocationData().latitude, 0);
        click(tab.getView().findViewById(R.id.text_location_map_mode));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog now checks item 1, the saved type, and picking item 0 goes back to the normal
        // map.
        assertEquals(1, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(0);
        assertEquals(BaiduMap.MAP_TYPE_NORMAL, tab.baiduMap.getMapType());
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void aCategoryListsNearbyPlacesAndATapPlansTheWalkThatCloseHides() throws Exception {
        HomepageActivity home = home("北京");
        LocationFragment tab = mapTab(home);
        View view = tab.getView();
        // A search before any fix ends in the toast checked below.
        click(view.findViewById(R.id.btn_location_search_bank));
        idle(10);
        assertEquals("未找到结果(请确保开启定位权限)", ShadowToast.getTextOfLatestToast());

        fix(LAT, LNG);
        // After a fix, the subway search shows infoLayout in place of placeLayout, fills the list
        // with 10 places and adds 10 markers.
        click(view.findViewById(R.id.btn_location_search_subway));
        idle(10);
        assertEquals(View.VISIBLE, tab.infoLayout.getVisibility());
        assertEquals(View.GONE, tab.placeLayout.getVisibility());
        ListAdapter list = tab.poiListView.getAdapter();
        assertEquals(10, list.getCount());
        assertEquals(10, tab.baiduMap.getMarkers().size());
        // A row shows the place name in text1 and the POI's address in text2.
        View row = list.getView(1, null, tab.poiListView);
        assertEquals("灵境胡同", text(row, android.R.id.text1));
        assertEquals(((PoiInfo) list.getItem(1)).address, text(row, android.R.id.text2));
        Start.shoot(home, "location-search.png");

        // The click uses position 0, so the place picked is the first result, 西单, even though the
        // row view passed is row 1's.
        tab.poiListView.performItemClick(row, 0, 0);
        idle(10);
        assertEquals(View.VISIBLE, view.findViewById(R.id.layout_location_select_info).getVisibility());
        assertEquals(View.GONE, tab.infoLayout.getVisibility());
        assertEquals("西单", text(view, R.id.text_location_dest_name));
        assertEquals("北京市西城区西单北大街", text(view, R.id.text_location_dest_address));
        assertEquals("61米", text(view, R.id.text_location_dest_distance));
        // Picking a place leaves two markers. Tapping the second one toasts the destination's
        // name.
        assertEquals(2, tab.baiduMap.getMarkers().size());
        assertTrue(tab.baiduMap.performMarkerClick(tab.baiduMap.getMarkers().get(1)));
        assertEquals("西单", ShadowToast.getTextOfLatestToast());

        // Closing hides the close button and the details, brings back placeLayout and removes all
        // markers.
        click(tab.closeText);
        assertEquals(View.GONE, tab.closeText.getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.layout_location_select_info).getVisibility());
        assertEquals(View.VISIBLE, tab.placeLayout.getVisibility());
        assertEquals(0, tab.baiduMap.getMarkers().size());
    }

    @Test
    public void theNearestStationShowsOnTheMapTab() throws Exception {
        HomepageActivity home = home("北京");
        SubwayFragment subway = subway(home);
        idle(1000);
        fix(LAT, LNG);
        // A fix near 西单 shows the banner with that station's name. Tapping the banner selects 西单
        // as the only selection and start station on the subway map.
        assertEquals(View.VISIBLE, subway.nearbySubwayLayout.getVisibility());
        assertEquals("西单", subway.nearbySubwayTextView.getText().toString());
        click(subway.nearbySubwayLayout);
        idle(200);
        assertEquals(1, subway.subwayImageView.selectedCount());
        assertEquals("西单", subway.subwayImageView.selectedStartStation());
    }
}
