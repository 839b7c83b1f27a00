/*
 * Holds two stations and tests whether a third lies on the straight line through them.
 */
package com.synera.tong.core;

public class StLine {
    
    private Vertice st1;
    private Vertice st2;
    
    public StLine(Vertice st1, Vertice st2) {
        this.st1 = st1;
        this.st2 = st2;
    }

    public Vertice getSt2() {
        return st2;
    }

    /** 判断该站是否与st1、st2共线 */
    public boolean containsSt(Vertice station) {
        // Compares cross products: with st1 (0,0), st2 (2,2) and station (1,1), both sides are 2,
        // so the result is true.
        if((st1.getiCy() - st2.getiCy()) * (st1.getiCx() - station.getiCx()) == (st1.getiCy() - station.getiCy()) * (st1.getiCx() - st2.getiCx())){
            return true;
        }
        return false;
        
    }
}
