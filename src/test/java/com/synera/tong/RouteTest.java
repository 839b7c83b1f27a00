/*
 * Drives the search screen from the home map and checks what the route panel shows once a result
 * comes back; it also checks the day labels given to search history times. tapWhereDrawn sends
 * touches through the activity window, so a view must be both laid out and on top at its drawn
 * place to receive them, unlike click. search and searchAndReturn must be used in that order with
 * the same Intent: search records the request it started, and searchAndReturn hands the search
 * screen's result back to home with it. offered runs the adapter's filter and waits for its count
 * before reading rows.
 */
package com.synera.tong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import com.synera.tong.activity.HomepageActivity;
import com.synera.tong.activity.SearchActivity;
import com.synera.tong.activity.VoiceActivity;
import com.synera.tong.date.RelativeTime;
import com.synera.tong.fragment.SubwayFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.TimeZone;

/** The search screen, the route figures and the search history. */
public class RouteTest extends AppTest {

    /** A finger's tap where the view is drawn, handed to the window as a touch is. */
    static void tapWhereDrawn(Activity activity, int id) {
        // The centre of the view in window coordinates is where a finger would land.
        View view = activity.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(10);
    }

    /** Opens the search screen from the map by a tap on the search icon. */
    static SearchActivity search(HomepageActivity home, Intent[] request) throws Exception {
        tapWhereDrawn(home, R.id.image_main_showsearch);
        // The started Intent is kept in request[0] so the caller can later hand the result back
        // against it.
        request[0] = nextStarted();
        SearchActivity search = start(request[0]);
        // Typing before the adapter is set would offer nothing, so this waits for it.
        waitFor(() -> search.autoStartView.getAdapter() != null);
        return search;
    }

    static void searchAndReturn(HomepageActivity home, Intent request, SearchActivity search, String start, String end) {
        search.autoStartView.setText(start);
        search.autoEndView.setText(end);
        click(search.findViewById(R.id.btn_main_search_line));
        // Pressing search must close the screen with a result.
        assertTrue(search.isFinishing());
        // Robolectric does not deliver activity results by itself, so the result code and Intent
        // are passed to home by hand. The 600 ms idle then lets the route panel fill.
        shadowOf(home).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idle(600);
    }

    /** Types into the field and returns the station names it then offers. */
    static String offered(AutoCompleteTextView field, String typed) throws InterruptedException {
        field.setText(typed);
        // -1 marks "not filtered yet", because 0 is a valid match count.
        int[] count = {-1};
        ((Filterable) field.getAdapter()).getFilter().filter(typed, n -> count[0] = n);
        waitFor(() -> count[0] >= 0);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < count[0]; i++) {
            // A space follows each name, so "西单 " means exactly one match.
            names.append(((TextView) field.getAdapter().getView(i, null, null).findViewById(R.id.text_station_name)).getText()).append(' ');
        }
        return names.toString();
    }

    @Test
    public void searchScreenOffersStationsByPinyinAndItsRouteShowsTheFiguresAndHistory() throws Exception {
        HomepageActivity home = home("北京");
        SubwayFragment map = subway(home);
        Intent[] request = new Intent[1];
        SearchActivity search = search(home, request);

        // The initials "xd" match only 西单, while the syllable "dan" matches several stations
        // including 东单.
        assertEquals("西单 ", offered(search.autoStartView, "xd"));
        assertTrue(offered(search.autoEndView, "dan").contains("东单"));
        // Choosing the first offered row fills the field with that station's name.
        search.autoEndView.getOnItemClickListener().onItemClick(null, search.autoEndView.getAdapter().getView(0, null, null), 0, 0);
        assertTrue(search.autoEndView.getText().toString().endsWith("单"));
        click(search.findViewById(R.id.image_main_clearstart));
        click(search.findViewById(R.id.image_main_clearend));
        assertEquals("", search.autoStartView.getText().toString() + search.autoEndView.getText());
        Start.shoot(search, "search.png");

        // A name typed with the 站 suffix is still found, and it is shown without the suffix.
        searchAndReturn(home, request[0], search, "西直门站", "东单");
        assertEquals("西直门 → 东单", text(home, R.id.text_subway_info_start2end));
        // fastest: 2号线 by 建国门 then 1号线, fewer minutes than the 8 stops by 复兴门
        assertEquals("9站", text(home, R.id.text_subway_totalstation));
        assertEquals("25分钟", text(home, R.id.text_subway_totaltime));
        // the ten stations' rows, 909 + 1899 + ... + 800 metres; the fare by 1号线 + 2号线, 24.6 km
        assertEquals("13.2公里", text(home, R.id.text_subway_distance));
        assertEquals("6元", text(home, R.id.text_subway_totalMoney));
        assertEquals(2, map.subwayImageView.selectedCount());
        // The lazy-line option switches to the 8-stop route, which takes 29 minutes; the fast-line
        // option returns to the 9-stop, 25-minute one.
        click(home.findViewById(R.id.text_homepage_lazyline));
        assertEquals("8站", text(home, R.id.text_subway_totalstation));
        assertEquals("29分钟", text(home, R.id.text_subway_totaltime));
        click(home.findViewById(R.id.text_homepage_fastline));
        assertEquals("9站", text(home, R.id.text_subway_totalstation));
        // the route hides the nearest-station box; the top bar stays where it is drawn
        tapWhereDrawn(home, R.id.image_main_voice);
        assertEquals(VoiceActivity.class.getName(), nextStarted().getComponent().getClassName());

        // After clearing, the search is reopened, and history holds the one earlier search;
        // picking it fills both fields.
        click(home.findViewById(R.id.text_subway_clear));
        SearchActivity again = search(home, request);
        ListView history = again.findViewById(R.id.list_history);
        assertEquals(1, history.getAdapter().getCount());
        history.performItemClick(null, 0, 0);
        assertEquals("西直门", again.autoStartView.getText().toString());
        assertEquals("东单", again.autoEndView.getText().toString());

        // An unknown start station gives a toast and leaves no station selected.
        searchAndReturn(home, request[0], again, "火星", "西单");
        assertEquals("没有找到 火星 站", ShadowToast.getTextOfLatestToast());
        assertEquals(0, map.subwayImageView.selectedCount());
    }

    @Test
    public void historyTimesCountLocalDays() {
        // The previous default zone is kept and restored in finally, so later tests see it
        // unchanged.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            // Seconds are zeroed but milliseconds are not, so "midnight" may be up to 999 ms late;
            // the 10-minute margins cover that.
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            long yesterday = today.getTimeInMillis() - 24 * 3600000L;
            // before 08:00 here, UTC is still on the day before
            if (System.currentTimeMillis() - today.getTimeInMillis() < 8 * 3600000L) {
                // Example at 03:00 local: 23:50 local two days back is 15:50 UTC on the UTC date
                // one day before now. Counting UTC days would therefore give 昨天, while local days
                // give 前天.
                assertEquals("前天", RelativeTime.formatRelative(yesterday - 600000));
            } else {
                // Example at 09:00 local: 00:10 local yesterday is 16:10 UTC two UTC days back.
                // Counting UTC days would therefore give 前天, while local days give 昨天.
                assertEquals("昨天", RelativeTime.formatRelative(yesterday + 600000));
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void anEmptyStartUsesTheOneHandedInAndALoneEndIsSelected() throws Exception {
        HomepageActivity home = home("北京");
        // The request carries a station list and a start, as a caller that already knows the start
        // would send; 7 is just a request code.
        Intent request = new Intent(home, SearchActivity.class).putExtra("stationArr", new String[] {"西单", "东单"}).putExtra("start", "西单");
        home.startActivityForResult(request, 7);
        SearchActivity search = start(nextStarted());
        search.autoEndView.setText("东单");
        click(search.findViewById(R.id.btn_main_search_line));
        // The start field was left empty, so the returned start is the one handed in.
        assertEquals("西单", shadowOf(search).getResultIntent().getStringExtra("start"));

        Intent[] fromMap = new Intent[1];
        SearchActivity alone = search(home, fromMap);
        // Searching from the map with only an end selects that one station, as the end.
        searchAndReturn(home, fromMap[0], alone, "", "东单");
        assertEquals(1, subway(home).subwayImageView.selectedCount());
        assertEquals("东单", subway(home).subwayImageView.selectedEndStation());
    }
}
