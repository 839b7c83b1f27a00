/*
 * Collects the stations a route passes on one line, in the order they were first added.
 */
package com.synera.tong.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SuggestionPath {
    private VLine line;
    private List<Vertice> stations;

    public SuggestionPath(VLine line) {
        this.line = line;
        stations = new ArrayList<Vertice>();
    }
    
    public void addStation(Vertice v) {
        // A station already present is skipped, so a repeat keeps its first position.
        if(!stations.contains(v)) {
            stations.add(v);
        }
    }

    

    public VLine getLine() {
        return line;
    }

    public List<Vertice> getStations() {
        return stations;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        SuggestionPath that = (SuggestionPath) o;

        // Equality and hash use only the line, so two segments on the same line are equal whatever
        // their stations.
        return Objects.equals(line, that.getLine());
    }

    @Override
    public int hashCode() {
        return line != null ? line.hashCode() : 0;
    }

}
