/*
 * Shared base for Robolectric tests that walk the app from its launcher activity. The helpers
 * advance the main looper, wait for conditions, and take and build the next activity the app
 * started. agreeToCityPicker, pickCity and home chain these to leave a test on a city's home
 * screen with the subway map drawn. Before each test, two static fields are reset so every test
 * starts as a fresh process would.
 */
package com.synera.tong;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.synera.tong.activity.DiyiActivity;
import com.synera.tong.activity.HomepageActivity;
import com.synera.tong.activity.SelectCityActivity;
import com.synera.tong.fragment.SubwayFragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as a user would, from the launcher: agreement, splash, city picker, home.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void freshProcess() {
        // A new process starts with none of the statics of the previous one.
        MetroParameter.instance = null;
        DiyiActivity.userTag = 0;
    }

    /** Lets the main thread run what is due within the given time, and background threads finish. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks the condition, then sleeps 10 ms and runs 10 ms of main-looper time, failing
        // after 1000 rounds.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 1000);
            Thread.sleep(10);
            idle(10);
        }
    }

    static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled. Each
        // getNextStartedActivity call takes the next started intent from Robolectric's queue.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        // Builds whichever activity class the intent names and runs it through setup. The cast to
        // T is unchecked, so a wrong expected type fails only where the result is used.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(View view) {
        assertNotNull(view);
        assertTrue(view.performClick());
    }

    /** Launcher → agree → splash (first use) → city picker. */
    static SelectCityActivity agreeToCityPicker() throws Exception {
        DiyiActivity diyi = Robolectric.buildActivity(DiyiActivity.class).setup().get();
        // On first launch the agreement dialog is expected to be the latest dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree));
        // Starts the splash screen, then lets 500 ms of main-looper time pass before taking the
        // picker it starts.
        start(nextStarted());
        idle(500);
        return start(nextStarted());
    }

    /** From the city picker, taps the tile with that city's tag and opens what it starts. */
    static <T extends Activity> T pickCity(SelectCityActivity picker, String city) throws Exception {
        // Looks the tile up by tag from the root view, so a tile in any row is found, not only in
        // row 1.
        picker.findViewById(R.id.layout_selectcity_row1).getRootView().findViewWithTag(city).performClick();
        return start(nextStarted());
    }

    /** First use through to the home screen of a city, with its map drawn. */
    static HomepageActivity home(String city) throws Exception {
        HomepageActivity home = pickCity(agreeToCityPicker(), city);
        // Returns only once the subway fragment's image has a drawable, which means the map has
        // been drawn.
        waitFor(() -> subway(home).subwayImageView.getDrawable() != null);
        return home;
    }

    static SubwayFragment subway(FragmentActivity home) {
        // The subway tab's fragment is registered under the first tab title.
        return (SubwayFragment) home.getSupportFragmentManager().findFragmentByTag(home.getResources().getStringArray(R.array.homepage_tab_titles)[0]);
    }
}
