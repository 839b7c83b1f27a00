/* Stand-in for Baidu's search SDK (not served by any registry): answers from the POI file pois.tsv beside it. */
package com.baidu.mapapi.search.poi;

/**
 * Never delivered here: searchPoiDetail answers with a PoiDetailResult.
 */
public class PoiDetailSearchResult {
}
