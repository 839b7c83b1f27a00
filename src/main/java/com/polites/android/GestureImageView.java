/*
 * Adds the subway overlay to a pannable, zoomable image view. Stations and line paths come from
 * the static SubwayGraph. They are drawn over the bitmap in its own coordinates by concatenating
 * the view's matrix, and taps are mapped back through the inverse matrix to hit-test them. A tap
 * or selectStation goes through choose, which fills start, then end, and once both exist passes
 * the pair to startSearchPath. That method stores the graph's candidate routes, and
 * suggestionSearch uses best to pick one, flattens it into route and routeLines, and reports it to
 * the fragment. Clearing normally goes back through the fragment when one is attached.
 */
package com.polites.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Toast;

import com.synera.tong.activity.HomepageActivity;
import com.synera.tong.core.SubwayGraph;
import com.synera.tong.core.SuggestionPath;
import com.synera.tong.core.VLine;
import com.synera.tong.core.Vertice;
import com.synera.tong.fragment.SubwayFragment;
import com.synera.tong.model.StationItem;
import com.synera.tong.svgandroid.SVGParserExt;
import com.synera.tong.widget.view.MathUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The subway map. The bitmap's pixels are the SVG's coordinates, so stations and line paths are
 * drawn and hit-tested in those coordinates through the image matrix. A tap on a station selects it
 * as the start; a tap on another one makes it the end and plans the route.
 */
public class GestureImageView extends com.synera.tong.widget.view.GestureImageView {

	/** Each line's stations in map order, by line name; filled by readStations(). */
	public static Map<String, List<StationItem>> stationsByLine = new LinkedHashMap<String, List<StationItem>>();
	/** Every station name; filled by readStations(). */
	public static Set<String> stationNames = new HashSet<String>();

	private HomepageActivity activity;
	private SubwayFragment fragment;
	private Vertice start, end, nearest;
	private VLine line;
	private Path linePath;
	/**
	 * Each element is one candidate route, given as its per-line segments; startSearchPath and
	 * resetSearchPath replace the whole list rather than editing it.
	 */
	private List<List<SuggestionPath>> candidates = new ArrayList<List<SuggestionPath>>();
	/** The shown route's stations, and for each the line of the ride that reaches it. */
	private List<Vertice> route = new ArrayList<Vertice>();
	/**
	 * Parallel to route: routeLines.get(i) is the line ridden into route.get(i), and onDraw reads
	 * both by the same index, so the two lists must always have the same length.
	 */
	private List<VLine> routeLines = new ArrayList<VLine>();
	/**
	 * Shared by onDraw and ring; each use sets style and colour first, while the stroke width set
	 * in onDraw carries over into ring.
	 */
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public GestureImageView(Context context) {
		super(context);
	}

	public GestureImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setActivity(HomepageActivity activity) {
		this.activity = activity;
	}

	public void setFragment(SubwayFragment fragment) {
		this.fragment = fragment;
	}

	/** Reads the current graph into stationsByLine and stationNames; runs on the drawing thread. */
	public void readStations() {
		// Builds new collections and assigns them only at the end, so the static fields are
		// replaced whole instead of being emptied and refilled.
		Map<String, List<StationItem>> lines = new LinkedHashMap<String, List<StationItem>>();
		for (VLine l : SubwayGraph.listLines()) {
			List<StationItem> stations = new ArrayList<StationItem>();
			for (Vertice v : l.getStations()) {
				stations.add(item(v.getName()));
			}
			// A line with no stations is left out of stationsByLine.
			if (!stations.isEmpty()) {
				lines.put(l.getName(), stations);
			}
		}
		Set<String> names = new HashSet<String>();
		for (Vertice v : SubwayGraph.listVertice()) {
			// Dotted names are skipped because station() resolves a name such as "X.1" to station
			// X, so they are not separate stations.
			if (!v.getName().contains(".")) {
				names.add(v.getName());
			}
		}
		stationsByLine = lines;
		stationNames = names;
	}

	/** Fits the whole map in the view. */
	public void fitMap() {
		fit();
		if (fragment != null) {
			fragment.resetBackgroundColor(255);
		}
	}

	public List<VLine> listLines() {
		return SubwayGraph.listLines();
	}

	/** Shows one line over the faded map. */
	public void showLine(String name) {
		// If several lines share the name, the last one wins; if none matches, line and linePath
		// keep their old values but the view is still redrawn.
		for (VLine l : listLines()) {
			if (l.getName().equals(name)) {
				line = l;
				linePath = SVGParserExt.parsePath(l.getPath(), l, 1, 1);
			}
		}
		invalidate();
	}

	/** Back to the whole map as first shown. */
	public void clearLine() {
		// Unlike showLine, this also refits the map.
		line = null;
		linePath = null;
		fit();
		invalidate();
		if (fragment != null) {
			fragment.hideCityLineText();
		}
	}

	public int selectedCount() {
		return (start == null ? 0 : 1) + (end == null ? 0 : 1);
	}

	public String selectedStation() {
		// Prefers the start; null when neither end is chosen.
		return start != null ? start.getName() : selectedEndStation();
	}

	public String selectedStartStation() {
		return start == null ? null : start.getName();
	}

	public String selectedEndStation() {
		return end == null ? null : end.getName();
	}

	/** Selects a station by name, as start or end, and centres it. */
	public void selectStation(String name, boolean isStart) {
		// Dotted names resolve to their base station; an unknown name does nothing.
		Vertice v = station(name);
		if (v != null) {
			// The map is centred before choose runs, so it has already moved when choose triggers
			// a search.
			centre(v);
			choose(v, isStart);
		}
	}

	/** Marks the station nearest to the user. */
	public void markNearestStation(String name) {
		// An unknown name gives null, which ring skips, so the mark disappears.
		nearest = station(name);
		invalidate();
	}

	public void startSearchPath(String from, String to, boolean fastest) {
		// Both names must resolve to different stations; for example "A.1" and "A" both resolve to
		// A, so s == e and no search is made.
		Vertice s = station(from), e = station(to);
		List<List<SuggestionPath>> found = s == null || e == null || s == e ? new ArrayList<List<SuggestionPath>>()
				: SubwayGraph.suggestionPathsWithK(s.getName(), e.getName(), 3);
		if (found.isEmpty()) {
			Toast.makeText(activity != null ? activity : getContext(), "没有找到路线", Toast.LENGTH_SHORT).show();
			// A failed search also drops any station already chosen.
			clear();
			return;
		}
		// start and end are set only after a search has found something.
		start = s;
		end = e;
		candidates = found;
		if (fragment != null) {
			fragment.showPathResultLayout(s.getName() + " \u2192 " + e.getName());
		}
		suggestionSearch(fastest);
	}

	/** Shows the kept candidate with fewest minutes (fastest) or fewest transfers. */
	public void suggestionSearch(boolean fastest) {
		// Minutes stay all zero unless fastest is true and a fragment is attached; then every
		// minutes comparison in best ties, and the choice falls back to fewest transfers.
		int[] minutes = new int[candidates.size()];
		for (int i = 0; fastest && fragment != null && i < minutes.length; i++) {
			List<VLine> lines = new ArrayList<VLine>();
			// Each candidate is flattened with its own fresh lines list and turned into
			// StationItems for the fragment to time.
			minutes[i] = fragment.routeMinutes(result(flatten(candidates.get(i), lines), lines));
		}
		List<SuggestionPath> best = best(candidates, minutes, fastest);
		// Null only when candidates is empty, for example after resetSearchPath; the route already
		// shown is then kept.
		if (best == null) {
			return;
		}
		// A new list is needed because flatten appends to the one it is given.
		routeLines = new ArrayList<VLine>();
		route = flatten(best, routeLines);
		invalidate();
		if (fragment != null) {
			fragment.showRouteResult(result(route, routeLines), lineNames(routeLines));
			fragment.slideDownSubwayView();
		}
	}

	public void resetSearchPath() {
		// The fragment is not told about the reset here.
		start = end = null;
		candidates = new ArrayList<List<SuggestionPath>>();
		route = new ArrayList<Vertice>();
		routeLines = new ArrayList<VLine>();
		invalidate();
	}

	@Override
	protected void onTap(float x, float y) {
		// Nothing can be selected until a fragment and an image are set.
		if (fragment == null || getDrawable() == null) {
			return;
		}
		float[] p = {x, y};
		// Maps the screen point back into bitmap (map) coordinates through the inverse of the
		// current matrix.
		Matrix inverse = new Matrix();
		matrix.invert(inverse);
		inverse.mapPoints(p);
		// Dividing by scale keeps the slack at 8 screen pixels at any zoom; at scale 2 it is 4 map
		// units.
		Vertice v = hit(SubwayGraph.listVertice(), p[0], p[1], 8 / scale());
		if (v != null) {
			// isStart is true when nothing or both ends are chosen, so taps go start, end, then
			// start again. Re-resolving by name turns a dotted vertex into its base station.
			choose(station(v.getName()), start == null || end != null);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Drawable d = getDrawable();
		if (d == null) {
			return;
		}
		// save and restore confine the concatenated matrix to the overlay.
		canvas.save();
		canvas.concat(matrix);
		// A translucent wash over the drawable's intrinsic bounds fades the map whenever a line or
		// a route is shown.
		if (linePath != null || !route.isEmpty()) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(0xC0FFFFFF);
			canvas.drawRect(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight(), paint);
		}
		// The width is in map units because the matrix is applied, so lines thicken as the user
		// zooms in.
		paint.setStrokeWidth(8);
		if (linePath != null) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(color(line.getStroke()));
			canvas.drawPath(linePath, paint);
			for (Vertice v : line.getStations()) {
				ring(canvas, v, color(line.getStroke()), v.getR());
			}
		}
		// Segment i runs from station i-1 to station i in the colour of routeLines.get(i), the
		// line ridden into station i.
		for (int i = 1; i < route.size(); i++) {
			paint.setColor(color(routeLines.get(i).getStroke()));
			canvas.drawLine(x(route.get(i - 1)), y(route.get(i - 1)), x(route.get(i)), y(route.get(i)), paint);
		}
		// Rings are drawn after the lines so they sit on top of them.
		for (int i = 0; i < route.size(); i++) {
			ring(canvas, route.get(i), color(routeLines.get(i).getStroke()), route.get(i).getR());
		}
		// Null markers are skipped by ring. The order puts the end over the start, and the start
		// over the nearest-station mark.
		ring(canvas, nearest, 0xFF209EF2, 16);
		ring(canvas, start, 0xFF2EB82E, 16);
		ring(canvas, end, 0xFFE53935, 16);
		canvas.restore();
	}

	/** A tap selects v as start or end; with both already chosen it starts over. */
	private void choose(Vertice v, boolean isStart) {
		// With both ends already chosen, clear() starts over before this pick is handled.
		if (selectedCount() == 2) {
			clear();
		}
		Vertice other = isStart ? end : start;
		// Picking the station already chosen for the other end is ignored.
		if (v == other) {
			return;
		}
		// With the other end already chosen, this pick completes the pair, and v is placed on the
		// side isStart names. start and end are then set inside startSearchPath, and only if it
		// succeeds.
		if (other != null) {
			startSearchPath(isStart ? v.getName() : other.getName(), isStart ? other.getName() : v.getName(), true);
			return;
		}
		if (isStart) {
			start = v;
		} else {
			end = v;
		}
		if (fragment != null) {
			fragment.selectStation(v);
		}
		invalidate();
	}

	private void clear() {
		// With a fragment attached, clearing is left to clearSubway; without one, the fields are
		// reset here.
		if (fragment != null) {
			fragment.clearSubway();
		} else {
			resetSearchPath();
		}
	}

	private void centre(Vertice v) {
		if (scale() < 1) {
			zoom(1 / scale(), 0, 0);
		}
		// The station is mapped to the screen after any zoom, then moved by its offset from the
		// view centre. In a 400x800 view, a station at (100, 300) gives move(100, 100).
		float[] p = {x(v), y(v)};
		matrix.mapPoints(p);
		move(getWidth() / 2f - p[0], getHeight() / 2f - p[1]);
	}

	private void ring(Canvas canvas, Vertice v, int color, float radius) {
		if (v == null) {
			return;
		}
		// The white fill hides what lies under the station, and the outline then uses the current
		// stroke width.
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(x(v), y(v), radius, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(color);
		canvas.drawCircle(x(v), y(v), radius, paint);
	}

	private static float x(Vertice v) {
		// Coordinates are kept as strings from the map file; a value that is not a number throws
		// NumberFormatException.
		return Float.parseFloat(v.getCx());
	}

	private static float y(Vertice v) {
		return Float.parseFloat(v.getCy());
	}

	private static int color(String stroke) {
		// Any RuntimeException from parsing, such as one for an unknown colour string, gives gray.
		try {
			return Color.parseColor(stroke);
		} catch (RuntimeException e) {
			return Color.GRAY;
		}
	}

	private static StationItem item(String name) {
		StationItem item = new StationItem();
		item.setName(name);
		return item;
	}

	/** The graph's station of that name; a name such as "X.1" falls back to station X. */
	static Vertice station(String name) {
		// An exact match is remembered while the scan goes on, so with duplicate names the last
		// one wins. A null name matches nothing and gives null.
		Vertice found = null;
		for (Vertice v : SubwayGraph.listVertice()) {
			if (v.getName().equals(name)) {
				found = v;
			}
			// A dotted name returns its base station as soon as it is met, ahead of any vertex
			// whose name is exactly "X.1".
			if (name != null && name.contains(".") && v.getName().equals(name.substring(0, name.indexOf('.')))) {
				return v;
			}
		}
		return found;
	}

	/** The station nearest (x, y) within its radius plus slack, or null. */
	public static Vertice hit(List<Vertice> stations, float x, float y, float slack) {
		Vertice hit = null;
		// All stations are checked and the closest one in range wins; on an exact tie the first is
		// kept. With r 9.655 and slack 4, a tap up to 13.655 units away counts.
		float best = Float.MAX_VALUE;
		for (Vertice v : stations) {
			float d = MathUtils.distance(x, y, x(v), y(v));
			if (d <= v.getR() + slack && d < best) {
				hit = v;
				best = d;
			}
		}
		return hit;
	}

	/**
	 * The route's stations in travel order, a boundary station only once, and into lines the line
	 * ridden to reach each (a segment's first station is reached on the previous line when that line
	 * has it).
	 */
	public static List<Vertice> flatten(List<SuggestionPath> route, List<VLine> lines) {
		List<Vertice> stations = new ArrayList<Vertice>();
		for (int k = 0; k < route.size(); k++) {
			List<Vertice> segment = route.get(k).getStations();
			for (int j = 0; j < segment.size(); j++) {
				Vertice v = segment.get(j);
				// A station equal to the last one added is skipped, so a boundary shared by
				// consecutive segments appears once. Segments [A,B,C] on L1 and [C,D] on L2 give
				// A,B,C,D with lines L1,L1,L1,L2.
				if (!stations.isEmpty() && stations.get(stations.size() - 1).equals(v)) {
					continue;
				}
				VLine previous = k > 0 ? route.get(k - 1).getLine() : null;
				// The j == 0 rule matters only when a segment's first station is not a repeat;
				// such a station is credited to the previous segment's line when that line
				// contains it.
				lines.add(j == 0 && previous != null && previous.getStations().contains(v) ? previous : route.get(k).getLine());
				stations.add(v);
			}
		}
		return stations;
	}

	/** One item per station; a transfer is a station where the line ridden changes. */
	public static List<StationItem> result(List<Vertice> stations, List<VLine> lines) {
		List<StationItem> items = new ArrayList<StationItem>();
		for (int i = 0; i < stations.size(); i++) {
			StationItem item = item(stations.get(i).getName());
			// The first and last stations are never transfers. For lines L1,L1,L1,L2, station 2 is
			// one because L1 differs from L2. lines must be at least as long as stations.
			item.setTransfer(i > 0 && i < stations.size() - 1 && !lines.get(i).getName().equals(lines.get(i + 1).getName()));
			items.add(item);
		}
		return items;
	}

	/** The names of the lines ridden, in order. */
	public static List<String> lineNames(List<VLine> lines) {
		List<String> names = new ArrayList<String>();
		// Index 0 is skipped because nothing is ridden into the first station, and consecutive
		// repeats collapse: L1,L1,L1,L2 gives [L1, L2]. A line ridden again later appears again.
		for (int i = 1; i < lines.size(); i++) {
			String name = lines.get(i).getName();
			if (names.isEmpty() || !names.get(names.size() - 1).equals(name)) {
				names.add(name);
			}
		}
		return names;
	}

	/**
	 * Fastest: fewest minutes (each candidate's in minutes), then fewest transfers; otherwise fewest
	 * transfers, then fewest stops. Null when there is no candidate.
	 */
	public static List<SuggestionPath> best(List<List<SuggestionPath>> candidates, int[] minutes, boolean fastest) {
		List<SuggestionPath> best = null;
		int bestStops = 0, bestTransfers = 0, bestMinutes = 0;
		for (int i = 0; i < candidates.size(); i++) {
			List<SuggestionPath> candidate = candidates.get(i);
			List<VLine> lines = new ArrayList<VLine>();
			int stops = 0;
			// Dotted vertices do not count as stops.
			for (Vertice v : flatten(candidate, lines)) {
				if (!v.getName().contains(".")) {
					stops++;
				}
			}
			// [L1, L2] gives one transfer.
			int transfers = lineNames(lines).size() - 1;
			// The first candidate is always taken, and strict comparisons keep the earlier
			// candidate on a full tie.
			if (best == null || (fastest ? minutes[i] < bestMinutes || minutes[i] == bestMinutes && transfers < bestTransfers
					: transfers < bestTransfers || transfers == bestTransfers && stops < bestStops)) {
				best = candidate;
				bestStops = stops;
				bestTransfers = transfers;
				bestMinutes = minutes[i];
			}
		}
		return best;
	}
}
