/*
 * Holds one map's subway network as vertices joined by per-line edges, and runs route searches
 * over it. A graph is made with getInstance, which also makes it the static current one, then
 * built with addVertice, which chains each station to the one before it on its line. A search goes
 * through getDiPaths, or getDiPathsWithK for several rounds, to get Router lists. getFinalPath
 * then settles which line each step uses, and detailOfRouter splits the result into one
 * SuggestionPath per line. getDiPathsWithK changes the shared edge weights while it runs.
 */
package com.synera.tong.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地铁网络：站点、线路与站间的边，每张地图文件一个
 */
public class Graph {

    /** Added to an edge's weight for each earlier round whose main path used it. */
    private static final int ROUND_PENALTY = 100;

    /**
     * The last graph made by getInstance; null before the first call.
     */
    private static Graph current;

    /** The map file this graph was read from. */
    public final String city;

    public final List<Vertice> vertices = new ArrayList<Vertice>();

    public Map<String, VLine> lineMap = new HashMap<String, VLine>();

    private Graph(String city) {
        this.city = city;
    }

    /** A new, empty graph for the map file, which becomes the current one. */
    public static Graph getInstance(String file) {
        // Every call replaces current with an empty graph, even for the same file.
        current = new Graph(file);
        return current;
    }

    public static Graph getTheCurrentSubway() {
        return current;
    }

    public void setLineMap(Map<String, VLine> lineMap) {
        this.lineMap = lineMap;
    }

    public Vertice getStation(String name) {
        for (Vertice v : vertices) {
            if (v.getName().equals(name)) {
                return v;
            }
        }
        return null;
    }

    /**
     * 加入站点，并以line上权重为1的边连接到前一站；同名站点只保留一个
     */
    public Vertice addVertice(Vertice previous, String id, VLine line, String cx, String cy, String stroke,
            String strokeWidth) {
        // Reusing the vertex with the same id is how a transfer station gets edges on several
        // lines. Its coordinates and stroke are overwritten by each later call.
        Vertice v = getStation(id);
        if (v == null) {
            v = new Vertice(id);
            vertices.add(v);
        }
        v.setCx(cx);
        v.setOrgCx(cx);
        v.setCy(cy);
        v.setOrgCy(cy);
        v.setStroke(stroke);
        v.setStrokeWidth(strokeWidth);
        v.setR(9.655f);
        // previous must not be null. A weight of 1 per stop makes a path's weight its stop count.
        // Parallel edges between the same pair on different lines are all kept, which is why
        // getFinalPath exists, while the adjacent lists are deduplicated.
        Edge edge = new Edge(previous, v, line, 1);
        previous.getEdges().add(edge);
        v.getEdges().add(edge);
        if (!previous.getAdjacent().contains(v)) {
            previous.getAdjacent().add(v);
        }
        if (!v.getAdjacent().contains(previous)) {
            v.getAdjacent().add(previous);
        }
        return v;
    }

    public List<List<Router>> getDiPaths(Vertice s, Vertice t) {
        return new Dijkstra().getPaths(vertices, s, t);
    }

    /**
     * Up to k rounds of getDiPaths; before each later round the edges of the earlier main paths
     * weigh more, so that the rounds can differ. The weights are put back afterwards.
     */
    public List<List<List<Router>>> getDiPathsWithK(Vertice s, Vertice t, int k) {
        List<List<List<Router>>> rounds = new ArrayList<List<List<Router>>>();
        // Records each edge's weight once, before its first raise, so the restore at the end
        // undoes every round. With k 3, an edge on both of the first two main paths weighs 201
        // during round 3, then goes back to 1.
        Map<Edge, Integer> weights = new HashMap<Edge, Integer>();
        for (int i = 0; i < k; i++) {
            List<List<Router>> paths = getDiPaths(s, t);
            rounds.add(paths);
            boolean raised = false;
            // A Router without an edge stands for a station step, not a ride.
            for (Router router : paths.get(0)) {
                Edge edge = router.getEdge();
                if (edge != null) {
                    if (!weights.containsKey(edge)) {
                        weights.put(edge, edge.getWeight());
                    }
                    edge.setWeight(edge.getWeight() + ROUND_PENALTY);
                    raised = true;
                }
            }
            // No edge on the main path: t is not reached, and every further round would be the same.
            if (!raised) {
                break;
            }
        }
        // Restoring the weights leaves the graph as it was for later searches.
        for (Map.Entry<Edge, Integer> entry : weights.entrySet()) {
            entry.getKey().setWeight(entry.getValue());
        }
        return rounds;
    }

    /**
     * Where two consecutive stations share more than one edge, takes the edge on the line of the
     * step before (of the step after, for the first step), so that no transfer is invented.
     */
    public List<Router> getFinalPath(List<Router> path) {
        List<Router> finalPath = new ArrayList<Router>(path);
        // The path alternates station and edge Routers: even indexes hold stations and odd indexes
        // hold edges. Each edge takes its line from the edge before it, or from the next edge when
        // it is the first. For [A, e1, B, e2, C], i=1 uses index 3 and i=3 uses index 1; with [A,
        // e1, B], index 3 is out of range and the step is skipped.
        for (int i = 1; i + 1 < finalPath.size(); i += 2) {
            int neighbour = i > 1 ? i - 2 : i + 2;
            if (neighbour >= finalPath.size()) {
                continue;
            }
            VLine line = finalPath.get(neighbour).getEdge().getLine();
            Vertice from = finalPath.get(i - 1).getV();
            Vertice to = finalPath.get(i + 1).getV();
            for (Edge edge : from.getEdges()) {
                // If several edges match, the last one wins; if none lies on that line, the
                // existing edge stays.
                if (edge.otherSide(from) == to && edge.getLine() == line) {
                    finalPath.set(i, new Router(edge));
                }
            }
        }
        return finalPath;
    }

    /**
     * 按线路分段：每条线路一个SuggestionPath，按乘车顺序
     */
    public List<SuggestionPath> detailOfRouter(List<Router> finalPath) {
        SuggestionPathFactory factory = new SuggestionPathFactory();
        List<SuggestionPath> sugPaths = new ArrayList<SuggestionPath>();
        for (int i = 1; i < finalPath.size(); i++) {
            if (finalPath.get(i).getEdge() != null) {
                SuggestionPath sugPath = factory.createSugPath(finalPath.get(i - 1), finalPath.get(i), lineMap);
                // Duplicates, as SuggestionPath's equals judges them, are added once.
                if (!sugPaths.contains(sugPath)) {
                    sugPaths.add(sugPath);
                }
            }
        }
        return sugPaths;
    }
}
