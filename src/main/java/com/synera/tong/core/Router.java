/*
 * Wraps one step of a route, either an edge or a vertex. Routers holding edges compare by edge and
 * the others by vertex; vertex routers all hash to 0, so hash lookups fall back to equals.
 */
package com.synera.tong.core;

import java.util.Objects;

public class Router {
    /** 路过的边 */
    private Edge edge;
    /** 路过的点 */
    private Vertice v;
    
    public Router(Edge edge) {
        this.edge = edge;
    }
    
    public Router(Vertice v) {
        this.v = v;
    }

    public Edge getEdge() {
        return edge;
    }

    public Vertice getV() {
        return v;
    }
    
    public String getName() {
        // An edge step is named by its line, a vertex step by its station.
        if(edge != null) {
            return edge.getLine().getName();
        } else {
            return v.getName();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        Router router = (Router) o;

        if (edge != null) {
            return Objects.equals(edge, router.edge);
        }

        return Objects.equals(v, router.v);
    }

    @Override
    public int hashCode() {
        return edge != null ? edge.hashCode() : 0;
    }
}
