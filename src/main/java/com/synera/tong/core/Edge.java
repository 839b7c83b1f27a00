/*
 * Holds one weighted edge between two adjacent stations on a given line; the ends and the line are
 * fixed, and only the weight can change.
 */
package com.synera.tong.core;

/**
 * 线路上相邻两站之间的边
 */
public class Edge {
    private final Vertice v1;
    private final Vertice v2;
    
    private final VLine line;
    private int weight;

    public Edge(Vertice v1, Vertice v2, VLine line, int weight) {
        this.v1 = v1;
        this.v2 = v2;
        this.line = line;
        this.weight = weight;
    }

    public VLine getLine() {
        return line;
    }

    public int getWeight() {
        return weight;
    }
    
    public void setWeight(int weight) {
        this.weight = weight;
    }

    /** 返回该边的另一端顶点 */
    public Vertice otherSide(Vertice v) {
        // Ends are matched by identity, so a vertex that is neither end, even an equal copy, gives
        // null.
        if (v == v1)
            return v2;

        if (v == v2)
            return v1;

        return null;
    }

    public Vertice getV1() {
        return v1;
    }

    public Vertice getV2() {
        return v2;
    }
    
    @Override
    public String toString() {
        // Needs both ends and the line to be non-null, since it reads their names.
        return "Edge{" +
                "v1=" + v1.getName() +
                ", v2=" + v2.getName() +
                ", line=" + line.getName() +
                ", weight=" + weight +
                '}';
    }
}
