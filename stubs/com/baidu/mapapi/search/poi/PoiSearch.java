/* Stand-in for Baidu's search SDK (not served by any registry): answers from the POI file pois.tsv beside it. */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Searches the POIs listed in /com/baidu/mapapi/search/pois.tsv on the class path: UTF-8, one POI
 * a line, tab-separated uid, name, address, city, kind, latitude, longitude; comment lines (starting
 * with #) and lines whose coordinates are not numbers are skipped. Results reach the listener set at the time
 * of the search, on the main thread, after the search call has returned.
 */
public class PoiSearch {
    private static List<Poi> pois;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * The city's POIs whose name or kind contains each '-'-separated part of the keyword, in file
     * order ("西单-地铁站" finds a POI named 西单 of kind 地铁站 as well as one named 西单地铁站).
     * When the city has none but other cities do, the error is AMBIGUOUS_KEYWORD and those cities
     * are the suggested ones.
     */
    public void searchInCity(PoiCitySearchOption option) {
        String[] parts = option.keyword.split("-");
        List<Poi> found = new ArrayList<Poi>();
        Set<String> otherCities = new LinkedHashSet<String>();
        for (Poi poi : pois()) {
            boolean matches = true;
            for (String part : parts) {
                matches = matches && (poi.name.contains(part) || poi.kind.contains(part));
            }
            if (matches && sameCity(poi.city, option.city)) {
                found.add(poi);
            } else if (matches) {
                otherCities.add(poi.city);
            }
        }
        PoiResult result = page(found, option.pageNum, option.pageCapacity);
        if (found.isEmpty() && !otherCities.isEmpty()) {
            result.error = SearchResult.ERRORNO.AMBIGUOUS_KEYWORD;
            for (String city : otherCities) {
                CityInfo cityInfo = new CityInfo();
                cityInfo.city = city;
                result.getSuggestCityList().add(cityInfo);
            }
        }
        deliver(result);
    }

    /**
     * POIs within the radius whose name or kind contains the keyword, nearest first.
     */
    public void searchNearby(final PoiNearbySearchOption option) {
        List<Poi> found = new ArrayList<Poi>();
        for (Poi poi : pois()) {
            if ((poi.name.contains(option.keyword) || poi.kind.contains(option.keyword))
                    && DistanceUtil.getDistance(option.location, poi.location) <= option.radius) {
                found.add(poi);
            }
        }
        Collections.sort(found, new Comparator<Poi>() {
            @Override
            public int compare(Poi a, Poi b) {
                return Double.compare(DistanceUtil.getDistance(option.location, a.location),
                        DistanceUtil.getDistance(option.location, b.location));
            }
        });
        deliver(page(found, option.pageNum, option.pageCapacity));
    }

    public void searchPoiDetail(PoiDetailSearchOption option) {
        PoiDetailResult result = new PoiDetailResult(null, null);
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        for (Poi poi : pois()) {
            if (poi.uid.equals(option.poiUid)) {
                result = new PoiDetailResult(poi.name, poi.address);
                result.error = SearchResult.ERRORNO.NO_ERROR;
                break;
            }
        }
        final PoiDetailResult detail = result;
        final OnGetPoiSearchResultListener target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onGetPoiDetailResult(detail);
            }
        });
    }

    /**
     * Results not yet delivered are dropped.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    private void deliver(final PoiResult result) {
        final OnGetPoiSearchResultListener target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onGetPoiResult(result);
            }
        });
    }

    /**
     * Page pageNum (from 0) of pageCapacity POIs; RESULT_NOT_FOUND when that page is empty.
     */
    private static PoiResult page(List<Poi> found, int pageNum, int pageCapacity) {
        PoiResult result = new PoiResult();
        int from = pageNum * pageCapacity;
        for (int i = from; i < found.size() && i < from + pageCapacity; i++) {
            result.getAllPoi().add(found.get(i).info());
        }
        result.error = result.getAllPoi().isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND
                : SearchResult.ERRORNO.NO_ERROR;
        return result;
    }

    /**
     * "北京" and "北京市" are the same city.
     */
    private static boolean sameCity(String a, String b) {
        return a.replaceAll("市$", "").equals(b.replaceAll("市$", ""));
    }

    private static synchronized List<Poi> pois() {
        if (pois == null) {
            pois = new ArrayList<Poi>();
            InputStream in = PoiSearch.class.getResourceAsStream("/com/baidu/mapapi/search/pois.tsv");
            if (in == null) {
                return pois;
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith("#")) {
                        continue;
                    }
                    String[] c = line.split("\t", -1);
                    try {
                        pois.add(new Poi(c[0], c[1], c[2], c[3], c[4],
                                new LatLng(Double.parseDouble(c[5]), Double.parseDouble(c[6]))));
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                        // a short line
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return pois;
    }

    private static final class Poi {
        final String uid;
        final String name;
        final String address;
        final String city;
        final String kind;
        final LatLng location;

        Poi(String uid, String name, String address, String city, String kind, LatLng location) {
            this.uid = uid;
            this.name = name;
            this.address = address;
            this.city = city;
            this.kind = kind;
            this.location = location;
        }

        /**
         * A fresh copy, so callers may change it.
         */
        PoiInfo info() {
            PoiInfo info = new PoiInfo();
            info.uid = uid;
            info.name = name;
            info.address = address;
            info.city = city;
            info.location = location;
            return info;
        }
    }
}
