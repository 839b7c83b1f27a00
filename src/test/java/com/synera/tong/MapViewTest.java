/*
 * Exercises the subway map view in two ways: through its static helpers on small hand-built
 * graphs, and as the live view inside the home screen driven by synthetic touches. station, line
 * and segment build the Vertice, VLine and SuggestionPath graphs the helpers take. text renders a
 * route through flatten, result and lineNames into one string that the assertions compare. The
 * live tests bring up the Beijing map through AppTest's home and subway, then read the image
 * matrix to check scale and translation. tap and event express touches in image or view
 * coordinates, so they only make sense after the map has been laid out and fitted.
 */
package com.synera.tong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.polites.android.GestureImageView;
import com.synera.tong.activity.HomepageActivity;
import com.synera.tong.core.SuggestionPath;
import com.synera.tong.core.VLine;
import com.synera.tong.core.Vertice;
import com.synera.tong.fragment.SubwayFragment;
import com.synera.tong.model.StationItem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The subway map view: its rules, and the map, line and route jobs through the app. */
public class MapViewTest extends AppTest {

    /**
     * Coordinates are passed as strings, as the setters take them; every station gets the same
     * 9.655 radius that the hit test below measures against.
     */
    static Vertice station(String name, float x, float y) {
        Vertice v = new Vertice(name);
        v.setCx("" + x);
        v.setCy("" + y);
        v.setR(9.655f);
        return v;
    }

    /**
     * Stations are added in argument order, and that order is the line's station order.
     */
    static VLine line(String name, Vertice... stations) {
        VLine line = new VLine(name);
        for (Vertice v : stations) {
            line.addStation(v);
        }
        return line;
    }

    /**
     * A leg may list every station or leave out the shared transfer station at either end; the
     * route test relies on both forms giving the same result.
     */
    static SuggestionPath segment(VLine line, Vertice... stations) {
        SuggestionPath segment = new SuggestionPath(line);
        for (Vertice v : stations) {
            segment.addStation(v);
        }
        return segment;
    }

    /** Station names, a transfer written as [name]. */
    static String text(List<SuggestionPath> route) {
        // lines starts empty and is passed to both flatten and result; afterwards lineNames of it
        // gives the bracketed list, such as [1, 2], that ends each expected string.
        List<VLine> lines = new ArrayList<VLine>();
        StringBuilder text = new StringBuilder();
        for (StationItem item : GestureImageView.result(GestureImageView.flatten(route, lines), lines)) {
            // A transfer station is wrapped in brackets, so the route 1 to 2 at C reads AB[C]E.
            text.append(item.isTransfer() ? "[" + item.getName() + "]" : item.getName());
        }
        return text + " " + GestureImageView.lineNames(lines);
    }

    @Test
    public void hitTestTakesTheNearestStationWithinItsRadiusAndSlack() {
        List<Vertice> stations = Arrays.asList(station("A", 100, 100), station("B", 120, 100));
        // From (103, 104), A is 5 away (sqrt(9 + 16)) and B about 17.5 away, so the nearer A is
        // returned.
        assertEquals("A", GestureImageView.hit(stations, 103, 104, 3).getName());
        // From (112, 100), A is 12 away and B is 8 away; B is nearer and within 9.655 + 3, so B
        // wins.
        assertEquals("B", GestureImageView.hit(stations, 112, 100, 3).getName());
        // From (100, 113), A is 13 away, beyond radius plus slack (12.655), and B is about 23.9
        // away, so nothing is hit.
        assertNull(GestureImageView.hit(stations, 100, 113, 3));
    }

    @Test
    public void routesMarkEachLineChangeOnceAndCandidatesAreChosenByMinutesOrTransfers() {
        // All stations share the origin because only names and order matter to flattening and
        // candidate choice.
        Vertice a = station("A", 0, 0), b = station("B", 0, 0), c = station("C", 0, 0), d = station("D", 0, 0),
                e = station("E", 0, 0), f = station("F", 0, 0), g = station("G", 0, 0);
        VLine one = line("1", a, b, c, d), two = line("2", c, e, f), three = line("3", e, g);
        String expected = "AB[C]E [1, 2]";
        // The three routes differ only in which leg lists C: both legs, only the second, or only
        // the first. Each must still mark C exactly once as the change.
        assertEquals(expected, text(Arrays.asList(segment(one, a, b, c), segment(two, c, e))));
        assertEquals(expected, text(Arrays.asList(segment(one, a, b), segment(two, c, e))));
        assertEquals(expected, text(Arrays.asList(segment(one, a, b, c), segment(two, e))));

        List<SuggestionPath> twoTransfers = Arrays.asList(segment(one, a, b, c), segment(two, c, e), segment(three, e, g));
        List<SuggestionPath> oneTransfer = Arrays.asList(segment(one, a, b, c, d), segment(two, d, e, f, g));
        // Two line changes give two bracketed stations, and all three lines are listed.
        assertEquals("AB[C][E]G [1, 2, 3]", text(twoTransfers));
        List<List<SuggestionPath>> candidates = Arrays.asList(oneTransfer, twoTransfers);
        // Minutes pair with candidates by index: oneTransfer takes 20 and twoTransfers takes 17.
        int[] minutes = {20, 17};
        // With the flag true, the faster twoTransfers wins at 17 against 20; with it false, fewer
        // transfers wins despite the extra minutes.
        assertSame(twoTransfers, GestureImageView.best(candidates, minutes, true));
        assertSame(oneTransfer, GestureImageView.best(candidates, minutes, false));
        // When the one-transfer route is also the faster one, it wins under either rule.
        assertSame(oneTransfer, GestureImageView.best(candidates, new int[] {17, 20}, true));
        // On a tie at 17 minutes, the candidate with fewer transfers, which is also the first, is
        // returned.
        assertSame(oneTransfer, GestureImageView.best(candidates, new int[] {17, 17}, true));
        // An empty candidate list gives null rather than an exception.
        assertNull(GestureImageView.best(new ArrayList<List<SuggestionPath>>(), new int[0], true));
    }

    /**
     * The point is mapped through the image matrix, so (x, y) names a spot on the map image
     * whatever the current zoom. Down and up are sent 50 ms apart, then idle lets the view's
     * handlers run.
     */
    static void tap(GestureImageView map, float x, float y) {
        float[] p = {x, y};
        map.getImageMatrix().mapPoints(p);
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, p[0], p[1], 0));
        idle(10);
    }

    /** A touch event at time t with a finger at each (x, y) pair. */
    static MotionEvent event(long t, int action, float... xy) {
        // Integer division takes one finger per (x, y) pair; a trailing odd value is ignored.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            fingers[i] = new MotionEvent.PointerProperties();
            // Ids run 0 to n-1, so each pointer's index equals its id, as the pointer-index bits
            // in the pinch actions assume.
            fingers[i].id = i;
            fingers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        // Down time 0, no meta or button state, precision 1 in both axes, and zero device, edge
        // flags, source and flags.
        return MotionEvent.obtain(0, t, action, n, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Entries 2 and 5 of the 3x3 matrix are the x and y translation.
     */
    static float[] shift(GestureImageView map) {
        float[] values = new float[9];
        map.getImageMatrix().getValues(values);
        return new float[] {values[2], values[5]};
    }

    @Test
    public void aPinchZoomsAboutTheFingersAndADragAndAFlingMoveTheMap() throws Exception {
        GestureImageView map = subway(home("北京")).subwayImageView;
        float fitted = map.scale(), x = map.getWidth() / 2f, y = map.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Two fingers start 40 px apart about the view centre and spread to 80 px apart, so the
        // span doubles and the scale is expected to reach twice the fitted value.
        map.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN, x - 20, y));
        map.dispatchTouchEvent(event(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 20, y, x + 20, y));
        map.dispatchTouchEvent(event(t + 20, MotionEvent.ACTION_MOVE, x - 40, y, x + 40, y));
        map.dispatchTouchEvent(event(t + 30, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 40, y, x + 40, y));
        map.dispatchTouchEvent(event(t + 30, MotionEvent.ACTION_UP, x - 40, y));
        assertEquals(2 * fitted, map.scale(), 0.001f);
        // A pinch must not select a station.
        assertEquals(0, map.selectedCount());

        // The first move of (30, 5) may be absorbed as the drag starts, so the translation is
        // sampled after it. The next move of (20, 5) must then shift the map by that same amount.
        map.dispatchTouchEvent(event(t + 100, MotionEvent.ACTION_DOWN, x, y));
        map.dispatchTouchEvent(event(t + 110, MotionEvent.ACTION_MOVE, x + 30, y + 5));
        float[] before = shift(map);
        map.dispatchTouchEvent(event(t + 120, MotionEvent.ACTION_MOVE, x + 50, y + 10));
        float[] dragged = shift(map);
        assertEquals(before[0] + 20, dragged[0], 0.5f);
        assertEquals(before[1] + 5, dragged[1], 0.5f);
        // Lifting a further (20, 5) on within 10 ms leaves a velocity for a fling; 500 ms of idle
        // lets the fling run.
        map.dispatchTouchEvent(event(t + 130, MotionEvent.ACTION_UP, x + 70, y + 15));
        idle(500);
        // the fling carries the map on; the image keeps covering the view
        assertTrue(shift(map)[0] > dragged[0] + 10);
        assertEquals(0, map.selectedCount());
    }

    @Test
    public void theMapIsFittedItsLinesShowAndTwoStationTapsPlanTheRoute() throws Exception {
        HomepageActivity home = home("北京");
        SubwayFragment fragment = subway(home);
        GestureImageView map = fragment.subwayImageView;
        // The fitted scale is the smaller of the two ratios, so the whole 1050 by 800 image fits,
        // and its mapped centre must sit at the view centre within 1 px.
        RectF shown = new RectF(0, 0, 1050, 800);
        map.getImageMatrix().mapRect(shown);
        assertEquals(Math.min(map.getWidth() / 1050f, map.getHeight() / 800f), map.scale(), 0.001f);
        assertEquals(map.getWidth() / 2f, shown.centerX(), 1);
        assertEquals(map.getHeight() / 2f, shown.centerY(), 1);
        // stationsByLine is static and filled when the map loads; the test reads 1号线's station
        // order from it at indices 0 and 8.
        assertEquals("木樨地", GestureImageView.stationsByLine.get("1号线").get(0).getName());
        assertEquals("建国门", GestureImageView.stationsByLine.get("1号线").get(8).getName());

        List<VLine> lines = map.listLines();
        int index = 0;
        // Finds the list row of 1号线; if the line were missing, get would throw past the end.
        while (!lines.get(index).getName().equals("1号线")) {
            index++;
        }
        // Choosing the row shows the line label, and clearLine then hides it again.
        fragment.lineListView.performItemClick(null, index, index);
        assertEquals(" · 1号线", fragment.cityLineTextView.getText().toString());
        Start.shoot(home, "map-line.png");
        map.clearLine();
        assertEquals(View.GONE, fragment.cityLineTextView.getVisibility());

        // The image point (90, 590) falls on 木樨地; one tap makes it the start and opens the station
        // info bar.
        tap(map, 90, 590);
        assertEquals(1, map.selectedCount());
        assertEquals("木樨地", map.selectedStation());
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_homepage_station_info).getVisibility());
        assertEquals("木樨地", text(home, R.id.text_subway_info_start2end));

        // A second tap on 积水潭 sets the end, and the bar shows the pair and a 6-station count.
        tap(map, 337, 199);
        assertEquals(2, map.selectedCount());
        assertEquals("积水潭", map.selectedEndStation());
        assertEquals("木樨地 \u2192 积水潭", text(home, R.id.text_subway_info_start2end));
        assertEquals("6站", text(home, R.id.text_subway_totalstation));
        Start.shoot(home, "map-route.png");

        // The bar's clear button drops both selected stations.
        click(fragment.getView().findViewById(R.id.text_subway_clear));
        assertEquals(0, map.selectedCount());
    }
}
