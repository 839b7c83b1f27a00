/* Stand-in for Baidu's search SDK (not served by any registry): answers from the POI file pois.tsv beside it. */
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {
    String poiUid;

    public PoiDetailSearchOption poiUid(String poiUid) {
        this.poiUid = poiUid;
        return this;
    }
}
