/*
 * Finds lowest-cost routes between two stations of a subway graph and returns them as lists of
 * Router steps. getPaths runs a Dijkstra pass that sets each vertex's distance and predecessor
 * list, adding a transfer cost when a step leaves the line. It then walks the predecessor lists
 * back from the target, branching where a vertex has several, and reverses each list to read from
 * source to target. The vertices' distance and pre fields and the static found_max are shared
 * state, so one search must finish before the next starts.
 */
package com.synera.tong.core;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 完全符合Dijkstra的伪代码编写
 *
 */
public class Dijkstra {

    /**
     * Counts paths completed by collectPaths; getPaths resets it to 1, and reaching 10 stops the
     * search. Being static, it is shared by all instances.
     */
    static int found_max = 1;
    
    // 记录着路过的点
    private List<List<Router>> paths;

    /**
     * 核心算法部分
     *
     */
    private void DIJKSTRA(List<Vertice> graph, Vertice s, Vertice t){
        // Initialize-Single-Source(G, s)
        initialize(graph, s);
        PriorityQueue<Vertice> q = new PriorityQueue<Vertice>(graph);
        while(!q.isEmpty()){
            Vertice u = q.poll();
            if(u == t){
                break;
            }
            Iterator<Vertice> ite = u.getAdjacent().iterator(); 
            while(ite.hasNext()){
                Vertice v = ite.next();
                if(u.getEdge1(v) == null){
                    continue;
                }
                int w = u.getEdge1(v).getWeight();
                
                int new_dist = u.getDistance() + w;
                
                // On the Beijing map the step 三元桥→东直门 costs 1000 extra, unless the target is
                // an airport terminal.
                if(Graph.getTheCurrentSubway().city.equals("beijing.svg") && (u.getName().equals("三元桥") && v.getName().equals("东直门"))) {
                    if(!t.getName().equals("T2航站楼") && !t.getName().equals("T3航站楼")) {
                        new_dist += 1000;
                    }
                }
                
                
                // A strictly shorter route clears v's predecessors and sets u; an equal one
                // (below) sets u without clearing, which is how a vertex gets several
                // predecessors. Either way, a step not judged to stay on one line adds 3: u at 5
                // with weight 2 gives 7, or 10 across a transfer.
                if(v.getDistance() > new_dist){
                    // 全部置为new_dist的条件已经满足
                    v.setDistance(new_dist);
                    // 如果前结点对象已经新建
                    if(v.getPre() != null){
                        v.getPre().clear();
                        v.setPre(u);
                        
                        if(!isTheSameLine(v, u, u.getPre(), u.getEdge1(v).getLine())){
                            v.setDistance(v.getDistance() + 3);
                        }
                        
                    }
                    // 如果前结点对象尚未新建
                    if(v.getPre() == null){
                        v.setPre(u);
                        if(!isTheSameLine(v, u, u.getPre(), u.getEdge1(v).getLine())){
                            v.setDistance(v.getDistance() + 3);
                        }
                        
                    }
                } else if(v.getDistance() == new_dist){
                    v.setPre(u);
                    if(!isTheSameLine(v, u, u.getPre(), u.getEdge1(v).getLine())){
                        v.setDistance(v.getDistance() + 3);
                    }
                }
            }
            // 距离已更新，重建优先队列以恢复堆序
            q = new PriorityQueue<Vertice>(new ArrayList<Vertice>(q));
        }
    }

    /** 图顶点初始化 distance:MAX pre:null */
    private void initialize(List<Vertice> graph, Vertice s){
        Iterator<Vertice> ite = graph.iterator();
        while(ite.hasNext()){
            Vertice t = ite.next();
            t.setDistance(Integer.MAX_VALUE);
            t.setPre(null);
        }
        s.setDistance(0);
    }

    /** 可以多次调用的 */
    private void collectPaths(Vertice s, Vertice t, List<Router> previous){
        Log.d("CAC", s.getName() + "\t" + t.getName());
        
        // Once nine paths have reached s, found_max is 10 and every further call returns at once.
        if(found_max == 10) {
            return;
        }
        
        if(s == t){
            found_max ++;
            return;
        } else {
            if(t.getPre() == null){
                return;
            }
            
            // A copy-on-write copy, so predecessors already in previous can be removed while
            // iterating, keeping the walk from revisiting a station.
            List<Vertice> sourcePre = new CopyOnWriteArrayList<Vertice>(t.getPre());
            
            Iterator<Vertice> iterator = sourcePre.iterator();
            while(iterator.hasNext()) {
                Vertice predecessor = iterator.next();
                if(previous.contains(new Router(predecessor))) {
                    sourcePre.remove(predecessor);
                }
            }
            
            // add more assembly line
            for(int i = 1; i < sourcePre.size(); i ++){
                Vertice temp = t.getPre().get(i);
                List<Router> newPrevious = new ArrayList<Router>(previous);
                // When the same predecessor appears twice in a row, the second copy records
                // getEdge2 instead of getEdge1, so the branches carry different edges between the
                // pair.
                if(temp == t.getPre().get(i - 1)){
                    newPrevious.add(new Router(temp.getEdge2(t)));
                }else{
                    newPrevious.add(new Router(temp.getEdge1(t)));
                }
                newPrevious.add(new Router(temp));
                // Each extra predecessor starts a new path from a copy of the steps so far; the
                // copy is stored before recursion fills it.
                paths.add(newPrevious);
                collectPaths(s, temp, newPrevious);
            }

            // The first predecessor continues the current list in place; since that list is
            // already in paths, the stored path grows with it.
            previous.add(new Router(t.getPre().get(0).getEdge1(t)));
            previous.add(new Router(t.getPre().get(0)));
            
            // the main assembly line
            collectPaths(s, t.getPre().get(0), previous);
        }
    }

    private void reversePaths(){
        Iterator<List<Router>> plist = paths.iterator();
        while(plist.hasNext()){
            List<Router> list = plist.next();
            Stack<Router> stack = new Stack<Router>();
            stack.addAll(list);
            list.clear();
            while(!stack.empty()){
                list.add(stack.pop());
            }
        }
    }

    /**
     * Each path is seeded with the target alone, so before reversal a list reads t, edge,
     * predecessor, edge, and so on back to s.
     */
    List<List<Router>> getPaths(List<Vertice> graph, Vertice s, Vertice t){
        DIJKSTRA(graph, s, t);
        List<Router> previous = new ArrayList<Router>();
        paths = new ArrayList<List<Router>>();
        previous.add(new Router(t));
        paths.add(previous);
        found_max = 1;
        collectPaths(s, t, previous);
        reversePaths();
        return paths;

    }
    
    /**
     * Callers pass v, u and u's predecessors, in that order. True when curLine holds both given
     * vertices and, if selfPre is non-null, every vertex in it; with a null selfPre only the two
     * vertices are checked.
     */
    private boolean isTheSameLine(Vertice u,Vertice v, List<Vertice> selfPre, VLine curLine) {
        boolean preContainU = curLine.getStations().contains(u);
        boolean preContainV = curLine.getStations().contains(v);
        
        if(selfPre == null) {
            if(preContainU && preContainV) {
                return true;
            } else {
                return false;
            }
        }
        
        boolean preContainPre = curLine.getStations().containsAll(selfPre);
        
        if(preContainU && preContainV && preContainPre) {
            return true;
        } else {
            return false;
        }
        
    }

}
