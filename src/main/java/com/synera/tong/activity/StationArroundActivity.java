/*
 * Shows a Baidu map of the area around the station named in the "stationName" extra. When the
 * network is available, onCreate runs a POI search in the current area for the station name
 * followed by "-地铁站". It asks for at most one result, on page 0. onGetPoiResult draws the hits
 * with a PoiClickOverlay and zooms in, or shows a toast when nothing or only other cities match.
 * The map view's pause, resume and destroy are forwarded from this activity's lifecycle.
 */
package com.synera.tong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.synera.tong.MetroParameter;
import com.synera.tong.R;
import com.synera.tong.date.NetworkUtils;
import com.synera.tong.date.ToastUtils;

/**
 * 地铁站周围信息
 */
public class StationArroundActivity extends MyFragmentActivity implements
        OnGetPoiSearchResultListener, OnGetSuggestionResultListener {

    private MapView mapView;//地图
	/**
	 * Created in onCreate and destroyed in onDestroy.
	 */
	public  PoiSearch poiSearch = null;
    private SuggestionSearch suggestionSearch = null;
    private BaiduMap baiduMap = null;
	private ArrayAdapter<String> suggestionAdapter = null;
    private int pageNum = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_station_arround);

        Intent intent = getIntent();

        navText("出口信息 ("+intent.getStringExtra("stationName")+")");

        poiSearch= PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);

        suggestionSearch =SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this);

        suggestionAdapter = new ArrayAdapter<String>(StationArroundActivity.this, android.R.layout.simple_dropdown_item_1line);

        //获取地图控件引用
        mapView=findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();

        if(NetworkUtils.isNetworkAvailable(this)) {
            // One result on page 0 means at most the top match is shown. The search is scoped to
            // the area saved in MetroParameter.
            poiSearch.searchInCity(new PoiCitySearchOption().city(
                    MetroParameter.getInstance(this).getArea()).keyword(intent.getStringExtra("stationName")+"-地铁站").pageCapacity(1).pageNum(0));
        }else {
            // Without a network no search is made, and the map keeps its layout visibility.
            ToastUtils.showToast(this, "无法连接网络");
        }
    }
    @Override
    public void onDestroy() {
        // The search objects and the map view are released before super.onDestroy.
        poiSearch.destroy();
        suggestionSearch.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        //获取POI检索结果
        if(result==null || result.error== SearchResult.ERRORNO.RESULT_NOT_FOUND){
            Toast.makeText(StationArroundActivity.this, "未找到结果", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        if(result.error== SearchResult.ERRORNO.NO_ERROR){
			// Clears markers from any earlier search before this one is drawn.
			baiduMap.clear();
			// The overlay is also the marker click listener, so taps on its markers reach it.
			PoiClickOverlay overlay = new PoiClickOverlay(this, baiduMap);
			baiduMap
					.setOnMarkerClickListener(overlay);
			overlay.setData(result);// 设置POI数据
			overlay.addToMap(); // 将所有的overlay添加到地图上
			overlay.zoomToSpan();
			// Set after zoomToSpan, so zoom level 18 is the last zoom applied.
			baiduMap.setMapStatus(MapStatusUpdateFactory
					.newMapStatus(new MapStatus.Builder()
							.zoom(18.0F).build()));

			overlay.refreshMap();
           // The map is made visible only after a successful search.
           mapView.setVisibility(View.VISIBLE);

            return;
        }
        // Any other error code falls through with no feedback.
        if(result.error== SearchResult.ERRORNO.AMBIGUOUS_KEYWORD){
            //当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
            String strInfo="在";
            // Every suggested city is followed by a comma, so cities A and B give "在A,B,找到结果".
            for (CityInfo cityInfo: result.getSuggestCityList()) {
                strInfo+=cityInfo.city;
                strInfo+=",";
            }
            strInfo+="找到结果";
            Toast.makeText(StationArroundActivity.this, strInfo, Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        //获取Place详情页检索结果
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(StationArroundActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
                    .show();
        } else {
            Toast.makeText(StationArroundActivity.this, result.getName() + ": " + result.getAddress(), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // Returns with the adapter unchanged when there is no suggestion list.
        if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
            return;
        }
        // Replaces the old entries and keeps only suggestions with a non-null key.
        suggestionAdapter.clear();
        for (SuggestionResult.SuggestionInfo info : suggestionResult.getAllSuggestions()) {
            if (info.key != null)
                suggestionAdapter.add(info.key);
        }
        suggestionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult result) {
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onPause() {
        // Forwards pause and resume to the MapView before super, keeping the map's rendering in
        // step with the activity.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }
}
