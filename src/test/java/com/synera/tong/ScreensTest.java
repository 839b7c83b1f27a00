/*
 * Checks the home screen's tabs and back-button steps, and the screens reached from the station
 * bar and the settings tab. Each check clicks a view, then reads the next started Intent, the
 * latest toast or dialog, or the stored setting. opened pairs a click with nextStarted; selected
 * picks a station on the map so the station bar and its buttons are shown, and asserts that the
 * selection took. Flags are stored through MetroParameter before an activity is built, because the
 * activity reads them when created. Most tests start from AppTest's home("北京").
 */
package com.synera.tong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.synera.tong.activity.AboutActivity;
import com.synera.tong.activity.CompatibleActivity;
import com.synera.tong.activity.FeedBackActivity;
import com.synera.tong.activity.HighQualityActivity;
import com.synera.tong.activity.HomepageActivity;
import com.synera.tong.activity.SendErrorActivity;
import com.synera.tong.activity.StationArroundActivity;
import com.synera.tong.activity.StationTimerActivity;
import com.synera.tong.activity.TestActivity;
import com.synera.tong.activity.VoiceActivity;
import com.synera.tong.activity.XieChengActivity;
import com.baidu.mapapi.map.MapView;
import com.synera.tong.fragment.SubwayFragment;
import com.synera.tong.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The screens around the map: home, station bar, settings and the screens they open. */
public class ScreensTest extends AppTest {

    static String opened(Activity from, int id) throws Exception {
        click(from.findViewById(id));
        return nextStarted().getComponent().getClassName();
    }

    static SubwayFragment selected(HomepageActivity home, String station) {
        SubwayFragment map = subway(home);
        // idle lets the selection show the station bar before the count is checked.
        map.subwayImageView.selectStation(station, true);
        idle(10);
        assertEquals(1, map.subwayImageView.selectedCount());
        return map;
    }

    @Test
    public void homeHasThreeTabsHighlightsTheCurrentAndBackUndoesThenExits() throws Exception {
        HomepageActivity home = home("北京");
        TabWidget tabs = ((TabHost) home.findViewById(android.R.id.tabhost)).getTabWidget();
        // Tab titles must match the string array in order.
        assertEquals(3, tabs.getChildCount());
        String[] titles = home.getResources().getStringArray(R.array.homepage_tab_titles);
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i).findViewById(R.id.tab_item_title)).getText().toString());
        }
        // The current tab's title is drawn in #1f9df1 and the others in #333333. Switching to tab
        // 2 moves the colour, and the test returns to tab 0 so the map is showing again.
        assertEquals(Color.parseColor("#1f9df1"), ((TextView) tabs.getChildAt(0).findViewById(R.id.tab_item_title)).getCurrentTextColor());
        tabs.getChildAt(2).performClick();
        idle(10);
        assertEquals(Color.parseColor("#1f9df1"), ((TextView) tabs.getChildAt(2).findViewById(R.id.tab_item_title)).getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), ((TextView) tabs.getChildAt(0).findViewById(R.id.tab_item_title)).getCurrentTextColor());
        tabs.getChildAt(0).performClick();
        idle(10);

        SubwayFragment map = selected(home, "西单");
        // Back unwinds one layer per press: first the selected station, then the open line list,
        // then the shown line's label. After that, one press gives a toast and keeps the app, and
        // the next press finishes it.
        home.onBackPressed();
        assertEquals(0, map.subwayImageView.selectedCount());
        click(home.findViewById(R.id.image_main_oneline));
        assertEquals(View.VISIBLE, map.lineListView.getVisibility());
        home.onBackPressed();
        assertEquals(View.INVISIBLE, map.lineListView.getVisibility());
        ListView lines = map.lineListView;
        // Picking the first listed line shows its label, which the next back press removes.
        lines.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, map.cityLineTextView.getVisibility());
        home.onBackPressed();
        assertEquals(View.GONE, map.cityLineTextView.getVisibility());
        home.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void timetableShowsEachLineOfTheSelectedStationBothWays() throws Exception {
        HomepageActivity home = home("北京");
        selected(home, "西直门");
        // The timetable screen is opened with the station name as an extra and then started from
        // that Intent.
        click(home.findViewById(R.id.text_subway_showinfo));
        Intent intent = nextStarted();
        assertEquals("西直门", intent.getStringExtra("stationName"));
        StationTimerActivity timer = start(intent);
        ViewGroup rows = timer.findViewById(R.id.layout_stationdetail_time);
        // 西直门 has one row per line, 2号线 first and then 4号线. Each row names both directions and
        // gives the first and last train times for each.
        assertEquals(2, rows.getChildCount());
        View line2 = rows.getChildAt(0);
        assertEquals("2号线", ((TextView) line2.findViewById(R.id.text_stationdetail_item_line)).getText().toString());
        assertEquals("建国门 方向", ((TextView) line2.findViewById(R.id.text_stationdetail_item_station1)).getText().toString());
        assertEquals("05:16", ((TextView) line2.findViewById(R.id.text_stationdetail_item_station1_firsttime)).getText().toString());
        assertEquals("22:06", ((TextView) line2.findViewById(R.id.text_stationdetail_item_station1_lasttime)).getText().toString());
        assertEquals("复兴门 方向", ((TextView) line2.findViewById(R.id.text_stationdetail_item_station2)).getText().toString());
        assertEquals("4号线", ((TextView) rows.getChildAt(1).findViewById(R.id.text_stationdetail_item_line)).getText().toString());
    }

    @Test
    public void exitInfoShowsTheStationOnTheMapAndAMarkerTapItsAddress() throws Exception {
        HomepageActivity home = home("北京");
        selected(home, "西单");
        click(home.findViewById(R.id.text_subway_export_info));
        Intent intent = nextStarted();
        assertEquals("西单", intent.getStringExtra("stationName"));
        StationArroundActivity around = start(intent);
        assertEquals("出口信息 (西单)", text(around, R.id.text_navi_title));
        idle(10);
        // The map view shows one marker for the station; tapping it toasts the station's name and
        // address.
        MapView map = around.findViewById(R.id.bmapView);
        assertEquals(View.VISIBLE, map.getVisibility());
        assertEquals(1, map.getMap().getMarkers().size());
        map.getMap().performMarkerClick(map.getMap().getMarkers().get(0));
        idle(10);
        assertEquals("西单: 北京市西城区西单北大街", ShadowToast.getTextOfLatestToast());

        // With no active network, a new screen started from the same Intent toasts that it cannot
        // connect and hides the map.
        shadowOf((ConnectivityManager) around.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        StationArroundActivity offline = start(intent);
        idle(10);
        assertEquals("无法连接网络", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, offline.findViewById(R.id.bmapView).getVisibility());
    }

    @Test
    public void commonPlacesAreSetAndClearedAfterConfirming() throws Exception {
        HomepageActivity home = home("北京");
        MetroParameter settings = MetroParameter.getInstance(home);
        // Each row holds the menu item index, the settings key to check and its expected value.
        // Item 0 sets home, item 1 sets company, and item 2 empties home; the final assertion
        // shows company ends empty as well.
        String[][] choices = {{"0", "COMMON_PLACE_HOME", "西单"}, {"1", "COMMON_PLACE_COMPANY", "西单"}, {"2", "COMMON_PLACE_HOME", ""}};
        for (String[] choice : choices) {
            SubwayFragment map = selected(home, "西单");
            click(home.findViewById(R.id.text_subway_regular_place));
            AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(menu).clickOnItem(Integer.parseInt(choice[0]));
            // The choice only takes effect after the confirm dialog's button is pressed, and it
            // also clears the station selection.
            click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_confirm));
            assertEquals(choice[2], settings.getString(choice[1], null));
            assertEquals(0, map.subwayImageView.selectedCount());
        }
        assertEquals("", settings.getString("COMMON_PLACE_COMPANY", null));
    }

    @Test
    public void routeErrorReportNeedsATickOrADescription() throws Exception {
        SendErrorActivity report = Robolectric.buildActivity(SendErrorActivity.class).setup().get();
        // Submitting with no tick and no description toasts and keeps the screen open; a single
        // ticked box is then enough to submit and close.
        click(report.findViewById(R.id.checkbox_errormsg_commit));
        assertEquals("请描述您遇到的问题", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());
        ((CheckBox) report.findViewById(R.id.checkbox_errormsg_error_time)).setChecked(true);
        click(report.findViewById(R.id.checkbox_errormsg_commit));
        assertTrue(report.isFinishing());
    }

    @Test
    public void feedbackNeedsTextThenThanksAndCloses() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.edit_feedback_advise)).setText("  ");
        click(feedback.findViewById(R.id.btn_feedback_commit));
        assertEquals("请说点什么吧", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.edit_feedback_advise)).setText("线路图很清楚");
        click(feedback.findViewById(R.id.btn_feedback_commit));
        assertEquals("感谢您的反馈！", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutNamesTheCitysSubwayAndTheVersion() {
        // AREA is stored before the screen is built, since the title takes the city when created.
        // Changing AREA and building a new screen gives 上海地铁.
        MetroParameter.getInstance(RuntimeEnvironment.getApplication()).setString("AREA", "北京");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("北京地铁", text(about, R.id.text_about_appname));
        assertEquals("v1.1.7", text(about, R.id.text_about_version));
        MetroParameter.getInstance(about).setString("AREA", "上海");
        assertEquals("上海地铁", text(Robolectric.buildActivity(AboutActivity.class).setup().get(), R.id.text_about_appname));
    }

    @Test
    public void modeSwitchesShowTheStoredFlagAndSettingsFollow() throws Exception {
        MetroParameter settings = MetroParameter.getInstance(RuntimeEnvironment.getApplication());
        // With the flag stored as true, the switch starts checked, and each click flips the stored
        // value. The false defaults in the reads make the later assertion depend on the stored
        // value.
        settings.setBoolean("COMPATIBILITY_MODE", true);
        CompatibleActivity compatible = Robolectric.buildActivity(CompatibleActivity.class).setup().get();
        SwitchButton compatibleSwitch = compatible.findViewById(R.id.switchbutton);
        assertTrue(compatibleSwitch.isChecked());
        compatibleSwitch.performClick();
        assertFalse(settings.getBoolean("COMPATIBILITY_MODE", true));
        compatibleSwitch.performClick();
        assertTrue(settings.getBoolean("COMPATIBILITY_MODE", false));

        HighQualityActivity quality = Robolectric.buildActivity(HighQualityActivity.class).setup().get();
        SwitchButton qualitySwitch = quality.findViewById(R.id.switchbutton);
        // The high-quality flag was never stored, so its switch starts unchecked; one click stores
        // true.
        assertFalse(qualitySwitch.isChecked());
        qualitySwitch.performClick();
        assertTrue(settings.getBoolean("HIGH_QUALITY_MODE", false));

        HomepageActivity home = home("北京");
        // Compatibility mode was left on above, so the map view is built with a software layer.
        // Tab 2 then shows both modes as on.
        assertEquals(View.LAYER_TYPE_SOFTWARE, subway(home).subwayImageView.getLayerType());
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        idle(10);
        assertEquals("已开启", text(home, R.id.text_settings_compatible_status));
        assertEquals("已开启", text(home, R.id.text_settings_high_quality_status));
    }

    @Test
    public void settingsRowsOpenTheirScreensOrAct() throws Exception {
        HomepageActivity home = home("北京");
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        idle(10);
        // A fresh home reads the compatibility flag as off.
        assertEquals("已关闭", text(home, R.id.text_settings_compatible_status));
        click(home.findViewById(R.id.layout_settings_checkversion));
        assertEquals("已经是最新版", ShadowToast.getTextOfLatestToast());
        assertEquals(FeedBackActivity.class.getName(), opened(home, R.id.layout_settings_feedback));
        assertEquals(AboutActivity.class.getName(), opened(home, R.id.layout_settings_about));
        assertEquals(CompatibleActivity.class.getName(), opened(home, R.id.layout_settings_compatible));
        assertEquals(HighQualityActivity.class.getName(), opened(home, R.id.layout_settings_high_quality));
        // These two rows start the same screen type and differ only in the "key" extra they pass.
        click(home.findViewById(R.id.layout_settings_yinsi));
        assertEquals("yinsi", nextStarted().getStringExtra("key"));
        click(home.findViewById(R.id.layout_settings_yonghu));
        assertEquals("yonghu", nextStarted().getStringExtra("key"));
        click(home.findViewById(R.id.layout_settings_stars));
        // The rate row opens a view Intent at this app's store page.
        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.synera.tong", market.getDataString());
    }

    @Test
    public void voiceCtripAndTestScreensOpenFromTheirButtons() throws Exception {
        HomepageActivity home = home("北京");
        assertEquals(VoiceActivity.class.getName(), opened(home, R.id.image_main_voice));
        assertEquals(TestActivity.class.getName(), opened(home, R.id.test_button));
        assertEquals(XieChengActivity.class.getName(), opened(home, R.id.image_subway_xiecheng_logo));
        // The station bar has its own button to the same screen as the home logo.
        selected(home, "西单");
        assertEquals(XieChengActivity.class.getName(), opened(home, R.id.text_subway_xiecheng));
        // Each screen is also built and set up directly, so that a failure while creating it fails
        // the test.
        for (Class<? extends Activity> screen : new Class[] {VoiceActivity.class, XieChengActivity.class, TestActivity.class}) {
            Robolectric.buildActivity(screen).setup();
        }
        Start.shoot(Robolectric.buildActivity(XieChengActivity.class).setup().get(), "xiecheng.png");
    }
}
