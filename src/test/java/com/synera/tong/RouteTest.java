package com.synera.tong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import com.metro.base.common.util.MetroUtil;
import com.synera.tong.activity.HomepageActivity;
import com.synera.tong.activity.SearchActivity;
import com.synera.tong.fragment.SubwayFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The search screen, the route figures and the search history. */
public class RouteTest extends AppTest {

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the search screen from the map, as the search icon does. */
    static SearchActivity search(HomepageActivity home, Intent[] request) throws Exception {
        click(home.findViewById(R.id.image_main_showsearch));
        request[0] = nextStarted();
        SearchActivity search = start(request[0]);
        waitFor(() -> search.autoStartView.getAdapter() != null);
        return search;
    }

    static void searchAndReturn(HomepageActivity home, Intent request, SearchActivity search, String start, String end) {
        search.autoStartView.setText(start);
        search.autoEndView.setText(end);
        click(search.findViewById(R.id.btn_main_search_line));
        assertTrue(search.isFinishing());
        shadowOf(home).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idle(600);
    }

    /** Types into the field and returns the station names it then offers. */
    static String offered(AutoCompleteTextView field, String typed) throws InterruptedException {
        field.setText(typed);
        int[] count = {-1};
        ((Filterable) field.getAdapter()).getFilter().filter(typed, n -> count[0] = n);
        waitFor(() -> count[0] >= 0);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < count[0]; i++) {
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

        assertEquals("西单 ", offered(search.autoStartView, "xd"));
        assertTrue(offered(search.autoEndView, "dan").contains("东单"));
        search.autoEndView.getOnItemClickListener().onItemClick(null, search.autoEndView.getAdapter().getView(0, null, null), 0, 0);
        assertTrue(search.autoEndView.getText().toString().endsWith("单"));
        click(search.findViewById(R.id.image_main_clearstart));
        click(search.findViewById(R.id.image_main_clearend));
        assertEquals("", search.autoStartView.getText().toString() + search.autoEndView.getText());

        searchAndReturn(home, request[0], search, "西直门站", "西单");
        assertEquals("西直门 → 西单", text(home, R.id.text_subway_info_start2end));
        assertEquals("4站", text(home, R.id.text_subway_totalstation));
        // 2号线 three stops of 2 minutes, 1号线 one of 3, one transfer of 8
        assertEquals("17分钟", text(home, R.id.text_subway_totaltime));
        // 909 + 960 + 1832 + 800 + 1590 metres
        assertEquals("6.1公里", text(home, R.id.text_subway_distance));
        assertEquals("6元", text(home, R.id.text_subway_totalMoney));
        assertEquals(2, map.subwayImageView.s());
        // fewest transfers: 4号线 alone, five stops of 2 minutes
        click(home.findViewById(R.id.text_homepage_lazyline));
        assertEquals("5站", text(home, R.id.text_subway_totalstation));
        assertEquals("10分钟", text(home, R.id.text_subway_totaltime));
        click(home.findViewById(R.id.text_homepage_fastline));
        assertEquals("4站", text(home, R.id.text_subway_totalstation));

        click(home.findViewById(R.id.text_subway_clear));
        SearchActivity again = search(home, request);
        ListView history = again.findViewById(R.id.list_history);
        assertEquals(1, history.getAdapter().getCount());
        history.performItemClick(null, 0, 0);
        assertEquals("西直门", again.autoStartView.getText().toString());
        assertEquals("西单", again.autoEndView.getText().toString());

        searchAndReturn(home, request[0], again, "火星", "西单");
        assertEquals("没有找到 火星 站", ShadowToast.getTextOfLatestToast());
        assertEquals(0, map.subwayImageView.s());
    }

    @Test
    public void anEmptyStartUsesTheOneHandedInAndALoneEndIsSelected() throws Exception {
        HomepageActivity home = home("北京");
        Intent request = new Intent(home, SearchActivity.class).putExtra("stationArr", new String[] {"西单", "东单"}).putExtra("start", "西单");
        home.startActivityForResult(request, 7);
        SearchActivity search = start(nextStarted());
        search.autoEndView.setText("东单");
        click(search.findViewById(R.id.btn_main_search_line));
        assertEquals("西单", shadowOf(search).getResultIntent().getStringExtra("start"));

        Intent[] fromMap = new Intent[1];
        SearchActivity alone = search(home, fromMap);
        searchAndReturn(home, fromMap[0], alone, "", "东单");
        assertEquals(1, subway(home).subwayImageView.s());
        assertEquals("东单", subway(home).subwayImageView.selectedEndStation());
    }

    @Test
    public void fareFollowsTheDistanceTable() {
        int[][] fares = {{0, 0}, {1, 3}, {6000, 3}, {6001, 4}, {12000, 4}, {12001, 5}, {22001, 6}, {32000, 6}, {32001, 7}, {52000, 7}, {52001, 8}};
        for (int[] fare : fares) {
            assertEquals("" + fare[0], fare[1], MetroUtil.calculatePrice(null, null, 0, null, fare[0], "上海"));
        }
    }
}
