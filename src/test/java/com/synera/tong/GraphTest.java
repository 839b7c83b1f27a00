/*
 * Tests the routing graph on small hand-built networks, then checks the bundled database city by
 * city. The line helper builds lines so that a shared station name becomes one vertex. route takes
 * the first path from getDiPaths and splits it into per-line segments with getFinalPath and
 * detailOfRouter. Each test starts from Graph.getInstance, which the first test requires to return
 * an empty graph. The last test installs the database, builds each city's graph, and requires the
 * graph to be connected and every station and line to have timetable and distance rows.
 */
package com.synera.tong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.synera.tong.core.Edge;
import com.synera.tong.core.Graph;
import com.synera.tong.core.Router;
import com.synera.tong.core.SubwayGraph;
import com.synera.tong.core.SuggestionPath;
import com.synera.tong.core.VLine;
import com.synera.tong.core.Vertice;
import com.synera.tong.database.DatabaseInstaller;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The routing graph's rules, and the bundled data they run on. */
public class GraphTest extends AppTest {

    /** Adds a line through the stations as SvgReader does: the first one found or created, the rest through addVertice. */
    static void line(Graph graph, String name, String... stations) {
        VLine line = new VLine(name);
        graph.lineMap.put(name, line);
        // A station added by an earlier line is reused, which is what turns a shared name into a
        // transfer vertex.
        Vertice previous = graph.getStation(stations[0]);
        if (previous == null) {
            previous = new Vertice(stations[0]);
            graph.vertices.add(previous);
        }
        line.addStation(previous);
        for (int i = 1; i < stations.length; i++) {
            // The id argument is the name's hash as text, and the other arguments are the same for
            // every station, so only names and lines differ between vertices.
            previous = graph.addVertice(previous, stations[i], line, "" + stations[i].hashCode(), "0", "#000000", "1");
            line.addStation(previous);
        }
    }

    static List<SuggestionPath> route(Graph graph, String from, String to) {
        // Takes the first of the paths getDiPaths returns and groups its routers into one
        // SuggestionPath per line ridden.
        List<Router> path = graph.getDiPaths(graph.getStation(from), graph.getStation(to)).get(0);
        return graph.detailOfRouter(graph.getFinalPath(path));
    }

    static String names(List<Vertice> stations) {
        StringBuilder text = new StringBuilder();
        for (Vertice v : stations) {
            text.append(v.getName());
        }
        return text.toString();
    }

    @Test
    public void sharedStationIsOneVertexWithEdgesOnBothLines() {
        Graph graph = Graph.getInstance("t.svg");
        line(graph, "A", "a", "b", "c");
        line(graph, "B", "d", "b", "e");
        // a, b, c, d and e make five, with the shared b counted once.
        assertEquals(5, graph.vertices.size());
        Vertice b = graph.getStation("b");
        // b lies between two neighbours on each line, so it has 4 edges and 4 adjacent vertices: a
        // and c on A, d and e on B.
        assertEquals(4, b.getEdges().size());
        assertEquals(4, b.getAdjacent().size());
        assertTrue(b.isTrans());
        assertEquals(null, graph.getStation("x"));
        // a rebuild starts empty
        assertEquals(0, Graph.getInstance("t.svg").vertices.size());
    }

    @Test
    public void transferSplitsTheRouteByLineInTravelOrder() {
        Graph graph = Graph.getInstance("t.svg");
        line(graph, "A", "a", "b", "c");
        line(graph, "B", "e", "b", "d");
        // From c to e the route rides c-b on A and b-e on B. Each segment includes the transfer
        // station, so b appears in both.
        List<SuggestionPath> segments = route(graph, "c", "e");
        assertEquals(2, segments.size());
        assertEquals("A", segments.get(0).getLine().getName());
        assertEquals("cb", names(segments.get(0).getStations()));
        assertEquals("B", segments.get(1).getLine().getName());
        assertEquals("be", names(segments.get(1).getStations()));
    }

    @Test
    public void parallelLinesInventNoTransfer() {
        Graph graph = Graph.getInstance("t.svg");
        // B is read first, so its b-c edge is the first one between b and c
        line(graph, "B", "x", "b", "c", "y");
        line(graph, "A", "a", "b", "c");
        // a-b-c can be ridden on A alone. The b-c hop must stay on A rather than go to B because
        // B's edge was added first, which would show a transfer that is not needed.
        List<SuggestionPath> segments = route(graph, "a", "c");
        assertEquals(1, segments.size());
        assertEquals("A", segments.get(0).getLine().getName());
        assertEquals("abc", names(segments.get(0).getStations()));
    }

    @Test
    public void roundsAvoidEarlierPathsAndPutTheWeightsBack() {
        Graph graph = Graph.getInstance("t.svg");
        line(graph, "A", "s", "m", "t");
        line(graph, "B", "s", "p", "q", "t");
        // Two separate routes: s-m-t on A with two hops, and s-p-q-t on B with three. Round one
        // must find A, and round two must avoid it and find B.
        List<List<List<Router>>> rounds = graph.getDiPathsWithK(graph.getStation("s"), graph.getStation("t"), 2);
        assertEquals(2, rounds.size());
        assertEquals("A", graph.detailOfRouter(graph.getFinalPath(rounds.get(0).get(0))).get(0).getLine().getName());
        assertEquals("B", graph.detailOfRouter(graph.getFinalPath(rounds.get(1).get(0))).get(0).getLine().getName());
        // After the rounds, every edge at s must weigh 1 again, so whatever the rounds change on
        // the edges has been undone.
        for (Edge edge : graph.getStation("s").getEdges()) {
            assertEquals(1, edge.getWeight());
        }
    }

    @Test
    public void unreachableStationGivesNoRoute() {
        Graph graph = Graph.getInstance("t.svg");
        line(graph, "A", "a", "b");
        // z is in the graph but has no edges, so no route can reach it.
        graph.vertices.add(new Vertice("z"));
        List<List<List<Router>>> rounds = graph.getDiPathsWithK(graph.getStation("a"), graph.getStation("z"), 3);
        // Asked for 3 rounds, only one comes back, and none of its routers has an edge.
        assertEquals(1, rounds.size());
        for (Router router : rounds.get(0).get(0)) {
            assertSame(null, router.getEdge());
        }
    }

    @Test
    public void everyCityMapIsAConnectedGraphWithTimetablesAndDistances() {
        DatabaseInstaller installer = new DatabaseInstaller(RuntimeEnvironment.getApplication());
        installer.init();
        installer.close();
        // Installs the bundled database first, then opens the installed copy read-only to query it
        // directly.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DatabaseInstaller.dataPath + "/test1", null, SQLiteDatabase.OPEN_READONLY);
        Cursor cities = db.rawQuery("SELECT city FROM map_version", null);
        // The bundled data has 19 cities in map_version.
        assertEquals(19, cities.getCount());
        while (cities.moveToNext()) {
            String city = cities.getString(0);
            SubwayGraph.buildGraph(RuntimeEnvironment.getApplication(), city);
            List<Vertice> stations = SubwayGraph.listVertice();
            assertTrue(city, stations.size() > 5);
            assertTrue(city, SubwayGraph.listLines().size() >= 2);
            // Breadth-first search from the first station over adjacency. The graph is connected
            // when the search reaches as many stations as the graph has.
            Set<Vertice> reached = new HashSet<Vertice>();
            Deque<Vertice> queue = new ArrayDeque<Vertice>();
            queue.add(stations.get(0));
            while (!queue.isEmpty()) {
                Vertice v = queue.poll();
                // add returns false for a station already reached, so each station is expanded
                // once even if it was queued twice.
                if (reached.add(v)) {
                    queue.addAll(v.getAdjacent());
                }
            }
            assertEquals(city, stations.size(), reached.size());
            for (Vertice v : stations) {
                String[] args = {city, v.getName()};
                // Each station needs at least two timetable rows, joined by station id, and
                // exactly one distance row under its name.
                assertTrue(city + v.getName(), count(db, "SELECT * FROM station a, station_time b WHERE a.id=b.stationId AND a.city=? AND a.stationName=?", args) >= 2);
                assertEquals(city + v.getName(), 1, count(db, "SELECT * FROM distance WHERE city=? AND name=?", args));
            }
            for (VLine line : SubwayGraph.listLines()) {
                // Each line also needs exactly one distance row, looked up by the line's name in
                // the same table.
                assertEquals(city + line.getName(), 1, count(db, "SELECT * FROM distance WHERE city=? AND name=?", new String[] {city, line.getName()}));
            }
        }
        cities.close();
        db.close();
    }

    /**
     * Counts rows by running the whole query and reading the cursor's size, closing the cursor
     * before returning.
     */
    static int count(SQLiteDatabase db, String sql, String[] args) {
        Cursor cursor = db.rawQuery(sql, args);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
