/* Stand-in for Baidu's search SDK (not served by any registry): answers from the POI file pois.tsv beside it. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {
    private final List<PoiInfo> pois = new ArrayList<PoiInfo>();
    private final List<CityInfo> suggestCities = new ArrayList<CityInfo>();

    PoiResult() {
    }

    /**
     * This page's POIs; empty unless error is NO_ERROR.
     */
    public List<PoiInfo> getAllPoi() {
        return pois;
    }

    /**
     * With AMBIGUOUS_KEYWORD, the other cities that have matches.
     */
    public List<CityInfo> getSuggestCityList() {
        return suggestCities;
    }
}
