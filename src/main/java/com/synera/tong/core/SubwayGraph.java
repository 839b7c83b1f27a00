/*
 * Keeps one subway graph in a static field and answers queries against it: listing stations and
 * lines, scaling a line's drawing, and planning routes. buildGraph must run first, reading the
 * city's SVG through SvgReader; every other method reads the graph it stored, and a later call
 * replaces it. Route planning takes Router paths from the graph, turns each into per-line
 * SuggestionPath segments and returns them.
 */
package com.synera.tong.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *  地铁图
 *  
 */
public class SubwayGraph {
    
    /** 构造图 */
    private static Graph subway;
    
    /**
     * Maps city names to SVG map files; buildGraph uses it for names that do not already end in
     * svg.
     */
    private static Map<String,String> cityMap = new HashMap<String, String>(20);
    
    static {
        cityMap.put("北京", "beijing.svg");
        cityMap.put("长沙", "changsha.svg");
        cityMap.put("成都", "chengdu.svg");
        cityMap.put("重庆", "chongqing.svg");
        cityMap.put("大连", "dalian.svg");
        cityMap.put("广州", "guangzhou.svg");
        cityMap.put("哈尔滨", "haerbin.svg");
        cityMap.put("杭州", "hangzhou.svg");
        cityMap.put("南京", "nanjing.svg");
        cityMap.put("上海", "shanghai.svg");
        cityMap.put("沈阳", "shenyang.svg");
        cityMap.put("深圳", "shenzhen.svg");
        cityMap.put("苏州", "suzhou.svg");
        cityMap.put("天津", "tianjin.svg");
        cityMap.put("武汉", "wuhan.svg");
        cityMap.put("无锡", "wuxi.svg");
        cityMap.put("西安", "xian.svg");
        cityMap.put("香港", "xianggang.svg");
        cityMap.put("郑州", "zhengzhou.svg");
    }
    
    public static void buildGraph(Context context, String city){

        String file;
        
        // A name ending in svg is used as the file itself; any other name missing from cityMap
        // yields a null file.
        if(!city.endsWith("svg")) {
            file = cityMap.get(city);
        } else {
            file = city;
        }
        
        SvgReader svgReader = new SvgReader();
        
        svgReader.read(context,file);
        
        subway = svgReader.getSubway();
    }
    
    /**
     * 所有站点
     * @return 所有站点
     */
    public static Set<String> listAllStations(){
        Set<String> allStations = new HashSet<String>();
        
        Iterator<Vertice> iterator = subway.vertices.iterator();
        
        while(iterator.hasNext()) {
            Vertice v = iterator.next();
            allStations.add(v.getName());
        }
        
        return allStations;
    }
    
    /**
     * 所有站点
     * @return 所有站点
     */
    public static List<Vertice> listVertice(){
        // Returns the graph's own list, not a copy, so changes show in the graph.
        return subway.vertices;
    }
    
    /**
     * 所有线路
     * @return 所有线路
     */
    public static List<VLine> listLines(){
        return new ArrayList<VLine>(subway.lineMap.values());
    }
    
    public static void transXY(SuggestionPath path, float scaleX, float scaleY) {
        VLine vLine = subway.lineMap.get(path.getLine().getName());
        
        // A path whose line name is not in lineMap is left unscaled.
        if(vLine != null) {
            vLine.transXY(path, scaleX, scaleY);
        }
    }
    
    @Deprecated
    public static List<SuggestionPath> suggestionPaths(String start, String end) {
        Vertice s = subway.getStation(start);
        Vertice t = subway.getStation(end);
        
        // The same start and end station, or no path at all, yields an empty list.
        if(s != t) {
            List<List<Router>> paths = subway.getDiPaths(s, t);
            
            // The return inside the loop means only the first path is converted; enhancePath then
            // joins its segments.
            Iterator<List<Router>> ite = paths.iterator();
            while(ite.hasNext()) {
                List<Router> path = ite.next();
                List<Router> finalPath = subway.getFinalPath(path);
                List<SuggestionPath> sugPaths = subway.detailOfRouter(finalPath);
                enhancePath(sugPaths);
                return sugPaths;
            }
        }
        
        return new ArrayList<SuggestionPath>();
    }
    
    public static List<List<SuggestionPath>> suggestionPathsWithK(String start, String end, int k) {
        Vertice s = subway.getStation(start);
        Vertice t = subway.getStation(end);
        
        List<List<SuggestionPath>> res = new ArrayList<List<SuggestionPath>>();
        
        if(s != t) {
            // Each element of lists is itself a list of paths, so every path inside every element
            // is checked.
            List<List<List<Router>>> lists = subway.getDiPathsWithK(s, t, k);
            
            Iterator<List<List<Router>>> listIterator = lists.iterator();
            
            while(listIterator.hasNext()) {
                List<List<Router>> paths = listIterator.next();
                
                Iterator<List<Router>> ite = paths.iterator();
                
                while(ite.hasNext()) {
                    List<Router> path = ite.next();
                    
                    String vStart = path.get(0).getV().getName();
                    String vEnd = path.get(path.size() - 1).getV().getName();
                    
                    // Only paths running from start to end by station name are kept; enhancePath
                    // is not applied here, unlike in suggestionPaths.
                    if(!vStart.equals(start) || !vEnd.equals(end)) {
                        continue;
                    }
                    List<Router> finalPath = subway.getFinalPath(path);
                    List<SuggestionPath> sugPaths = subway.detailOfRouter(finalPath);
                    res.add(sugPaths);
                }
    
            }
        }
        
        return res;
    }

    /**
     * 将每段路径的首站追加到上一段路径末尾
     * @param sugPaths 规划路径
     */
    private static void enhancePath(List<SuggestionPath> sugPaths) {
        
        // Each segment's first station is added to the end of the one before, so segments [a, b]
        // and [c, d] make the first [a, b, c]. It writes to getStations() directly, bypassing
        // addStation's duplicate check.
        SuggestionPath previous = sugPaths.get(0);
        
        for(int i = 1; i < sugPaths.size(); i ++){
            SuggestionPath suggestionPath = sugPaths.get(i);
            Vertice v = suggestionPath.getStations().get(0);
            previous.getStations().add(v);
            previous = suggestionPath;
        }
    }
}
