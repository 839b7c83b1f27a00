package com.synera.tong.core;

import java.util.HashMap;
import java.util.Map;

public class SuggestionPathFactory {
    
    /**
     * One SuggestionPath per line name, reused across calls, so stations for a line build up over
     * the life of the factory.
     */
    private Map<String, SuggestionPath> pathByLine = new HashMap<String, SuggestionPath>();
    
    private String preLine;
    
    public SuggestionPath createSugPath(Router vertex, Router edge, Map<String, VLine> lineMap) {
        String line = null;
        if(edge != null) {
            line = edge.getName();
        } else {
            // With no edge, the line from the last call is used again.
            line = preLine;
        }
        SuggestionPath sugPath = null;
        
        if(pathByLine.containsKey(line)) {
            sugPath = pathByLine.get(line);
        } else {
            sugPath = new SuggestionPath(lineMap.get(line));
            pathByLine.put(line, sugPath);
        }
        
        preLine = line;
        
        sugPath.addStation(vertex.getV());
        
        if(edge != null) {
            // edge must hold an edge; both of its ends are added.
            sugPath.addStation(edge.getEdge().getV1());
            sugPath.addStation(edge.getEdge().getV2());
        }
        
        return sugPath;
    }
    
    
}
