/*
 * Walks the way into the app under Robolectric: the agreement dialog of DiyiActivity, the Info
 * page for each document key, the splash screen, the city picker reached both on first use and
 * from settings, and the map that loads for the chosen city. State carries across steps within a
 * test: the "userTag" int in the "first_pref" preferences records agreement, the installed data
 * file test1 and the map directory sit on disk, and MetroParameter, Graph and SubwayGraph hold the
 * chosen city. The tests use helpers inherited from AppTest, such as nextStarted, click, idle and
 * waitFor, to read started intents and run the looper.
 */
package com.synera.tong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.synera.tong.activity.DiyiActivity;
import com.synera.tong.activity.HomepageActivity;
import com.synera.tong.activity.SelectCityActivity;
import com.synera.tong.activity.SplashActivity;
import com.synera.tong.core.Graph;
import com.synera.tong.core.SubwayGraph;
import com.synera.tong.database.DatabaseInstaller;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Agreement, Info, splash, city picker and switching city: the way into the app. */
public class StartJobsTest extends AppTest {

    /**
     * Gives 0 when the key was never written, which is the state both before agreeing and after
     * exiting; agreeing stores 1.
     */
    static int userTag() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", Context.MODE_PRIVATE).getInt("userTag", 0);
    }

    @Test
    public void agreementLinksOpenInfoAndAgreeOpensSplashOnceAndForAll() throws Exception {
        // setup() shows the agreement dialog right away, so the latest dialog straight after it is
        // that one.
        DiyiActivity diyi = Robolectric.buildActivity(DiyiActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.tishi_detail);
        assertTrue(text.getText().toString().startsWith(diyi.getString(R.string.pro_des)));
        // The prompt text holds exactly two clickable spans, in a fixed order: the first starts a
        // screen with key "yinsi", the second one with key "yonghu".
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Calling onClick directly stands in for a tap on the link; the intent it starts is read
        // back through nextStarted().
        links[0].onClick(text);
        assertEquals("yinsi", nextStarted().getStringExtra("key"));
        links[1].onClick(text);
        assertEquals("yonghu", nextStarted().getStringExtra("key"));

        // Agreeing has three effects, each checked below: SplashActivity is started, this activity
        // finishes, and userTag becomes 1.
        click(dialog.findViewById(R.id.btn_agree));
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(diyi.isFinishing());
        assertEquals(1, userTag());

        // With userTag already 1 from the step above, a new launch shows no dialog to click yet
        // still starts SplashActivity and finishes.
        DiyiActivity later = Robolectric.buildActivity(DiyiActivity.class).setup().get();
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    @Test
    public void exitClosesWithoutAgreeing() {
        DiyiActivity diyi = Robolectric.buildActivity(DiyiActivity.class).setup().get();
        // Exit must finish the activity without writing userTag and without starting anything; a
        // null from getNextStartedActivity proves that no intent was sent.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_exitapp));
        assertTrue(diyi.isFinishing());
        assertEquals(0, userTag());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void infoShowsThePolicyOrTheAgreementByKey() {
        // Each pair holds the "key" extra and the title that Info must show for it (隐私政策, privacy
        // policy, and 用户协议, user agreement); the body must equal the matching string resource.
        for (String[] key : new String[][] {{"yinsi", "隐私政策"}, {"yonghu", "用户协议"}}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Info.class).putExtra("key", key[0]);
            Info info = Robolectric.buildActivity(Info.class, intent).setup().get();
            assertEquals(key[1], ((TextView) info.findViewById(R.id.text_navi_title)).getText().toString());
            int body = key[0].equals("yinsi") ? R.string.info_yinsi : R.string.info_yonghu;
            assertEquals(info.getString(body), ((TextView) info.findViewById(R.id.text_info_content)).getText().toString());
        }
    }

    @Test
    public void firstUseInstallsTheDataPicksACityAndLaterStartsGoHome() throws Exception {
        // Deleting test1 first means its non-zero length below proves that the install ran during
        // this test, not in an earlier one.
        new File(DatabaseInstaller.dataPath, "test1").delete();
        SelectCityActivity picker = agreeToCityPicker();
        // On the first-use path the picker records "FlashActivity" as its origin, and with that
        // origin its bar shows the title 选择城市 (choose city) and hides the back arrow, unlike the
        // settings path in the last test.
        assertEquals("FlashActivity", picker.fromActivity);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.navi_selectcity).getVisibility());
        assertEquals("选择城市", text(picker, R.id.text_navi_title));
        assertEquals(View.GONE, picker.findViewById(R.id.image_navi_back).getVisibility());
        assertTrue(new File(DatabaseInstaller.dataPath, "test1").length() > 0);
        assertTrue(new File(DeviceInfo.mapDirectory).isDirectory());

        HomepageActivity home = pickCity(picker, "上海");
        assertEquals("上海", MetroParameter.getInstance(home).getArea());
        // The map image turns up only after the activity, so the test waits for the drawable
        // before taking the screenshot.
        waitFor(() -> subway(home).subwayImageView.getDrawable() != null);
        assertEquals("上海", ((TextView) home.findViewById(R.id.text_subway_city)).getText().toString());
        Start.shoot(home, "map-shanghai.png");

        // With a city stored, a fresh splash must forward to HomepageActivity and finish; the
        // forward is checked only after idle(500).
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(500);
        assertEquals(HomepageActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void everyCityTileLoadsItsMap() throws Exception {
        // Running init and then close installs the data directly, so the picker can be opened
        // without going through the agreement and splash screens.
        DatabaseInstaller installer = new DatabaseInstaller(RuntimeEnvironment.getApplication());
        installer.init();
        installer.close();
        // With the "SettingsActivity" origin, each pick finishes the picker with a result, which
        // is checked as RESULT_OK below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCityActivity.class).putExtra("from", "SettingsActivity");
        SelectCityActivity picker = Robolectric.buildActivity(SelectCityActivity.class, intent).setup().get();
        // Each name is the tag of one city tile; findViewWithTag on the root view reaches tiles in
        // every row, not only the row it starts from.
        String[] cities = {"北京", "上海", "广州", "深圳", "香港", "重庆", "武汉", "南京", "杭州", "天津",
                "苏州", "成都", "长沙", "哈尔滨", "西安", "郑州", "无锡", "沈阳", "大连"};
        for (String city : cities) {
            picker.findViewById(R.id.layout_selectcity_row1).getRootView().findViewWithTag(city).performClick();
            // The picker finishes once a pick has been handled, and waitFor polls until it has.
            waitFor(picker::isFinishing);
            MetroParameter settings = MetroParameter.getInstance(picker);
            assertEquals(city, settings.getArea());
            // The decrypted content must be XML, the current graph's city field must name an .svg
            // file, and there must be more than five stations, so a city whose map is wrong or
            // empty fails; the city name is the assertion message.
            assertTrue(city, settings.getDecryptContent().startsWith("<?xml"));
            assertTrue(city, Graph.getTheCurrentSubway().city.endsWith(".svg"));
            assertTrue(city, SubwayGraph.listAllStations().size() > 5);
            assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
            // A finished picker takes no more clicks, so the next city gets a new picker built
            // from the same intent.
            picker = Robolectric.buildActivity(SelectCityActivity.class, intent).setup().get();
        }
    }

    @Test
    public void settingsSwitchCityReturnsToTheMapTabWithTheNewCity() throws Exception {
        HomepageActivity home = home("北京");
        TabHost tabs = home.findViewById(android.R.id.tabhost);
        // Tab 2 is the one holding the switch-city row; idle(10) lets the tab change run before
        // the click.
        tabs.setCurrentTab(2);
        idle(10);
        click(home.findViewById(R.id.layout_settings_switchcity));
        Intent request = nextStarted();
        assertEquals("SettingsActivity", request.getStringExtra("from"));
        SelectCityActivity picker = start(request);
        // 0 is View.VISIBLE. Opened from settings, the bar shows the title 切换城市 (switch city)
        // together with the back arrow.
        assertEquals(0, picker.findViewById(R.id.navi_selectcity).getVisibility());
        assertEquals("切换城市", text(picker, R.id.text_navi_title));
        assertEquals(View.VISIBLE, picker.findViewById(R.id.image_navi_back).getVisibility());
        Start.shoot(picker, "picker-settings.png");
        picker.findViewById(R.id.layout_selectcity_row1).getRootView().findViewWithTag("深圳").performClick();
        waitFor(picker::isFinishing);
        // Robolectric does not pass the picker's result back to the home activity on its own, so
        // receiveResult delivers the result code as the system would when returning.
        shadowOf(home).receiveResult(request, shadowOf(picker).getResultCode(), null);
        idle(10);
        // Receiving the result must bring the home screen back to tab 0, the map tab.
        assertEquals(0, tabs.getCurrentTab());
        waitFor(() -> ((TextView) home.findViewById(R.id.text_subway_city)).getText().toString().equals("深圳"));
        // Switching must replace the station list: 西单, a Beijing station, must be gone and 老街, a
        // Shenzhen station, must be there.
        assertFalse(SubwayGraph.listAllStations().contains("西单"));
        assertTrue(SubwayGraph.listAllStations().contains("老街"));
    }
}
