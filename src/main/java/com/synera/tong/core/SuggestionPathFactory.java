package com.synera.tong.core;

import java.util.HashMap;
import java.util.Map;

public class SuggestionPathFactory {
    
    /**
     * One SuggestionPath per line name, reused across calls, so stations for a line build up over
     * the life of the factory.
     */
    private Map<String, SuggestionPath> line2Router = new HashMap<String, SuggestionPath>();
    
    private String preLine;
    
    public SuggestionPath createSugPath(Router router, Router previous, Map<String, VLine> lineMap) {
        String line = null;
        if(previous != null) {
            line = previous.getName();
        } else {
            // With no previous router, the line from the last call is used again.
            line = preLine;
        }
        SuggestionPath sugPath = null;
        
        if(line2Router.containsKey(line)) {
            sugPath = line2Router.get(line);
        } else {
            sugPath = new SuggestionPath(lineMap.get(line));
            line2Router.put(line, sugPath);
        }
        
        preLine = line;
        
        sugPath.addStation(router.getV());
        
        if(previous != null) {
            // previous must hold an edge; both of its ends are added.
            sugPath.addStation(previous.getEdge().getV1());
            sugPath.addStation(previous.getEdge().getV2());
        }
        
        return sugPath;
    }
    
    
}
