/*
 * Shows a Baidu map centred on the user, with nearby place search, a walking-route view and a
 * compass heading for the position marker. onCreate gets the shared MetroParameter store, the
 * route search and the sensor listener; onCreateView then binds the views, restores the saved
 * position and zoom, sets the map type and starts a location client that asks for a fix every
 * second. onResume and onPause start and stop that client and the sensor listener, and onStop
 * saves the zoom level. Helper listeners get this fragment and work on its public fields, which is
 * why so many of them are public.
 */
package com.synera.tong.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.synera.tong.MetroParameter;
import com.synera.tong.R;
import com.synera.tong.activity.HomepageActivity;

import java.util.ArrayList;
import java.util.List;

public class LocationFragment extends Fragment implements View.OnClickListener,OnGetRoutePlanResultListener{

	private Button zoomInButton; 
	private Button zoomOutButton; 
	public com.baidu.mapapi.map.MapView mapView;
	
	public BaiduMap baiduMap;
	private LocationClient locationClient;
	public MetroParameter parameters;
	
	private TextView txt_mapMode;
	
	/**
	 * Reset to false each time the view is built.
	 */
	public boolean locating;
	
	private MyLocationConfiguration.LocationMode locationMode;
	public MyLocationData locationData;
	
	private HomepageActivity activity;
	
	public BDLocation bdLocation;
	/**
	 * Centre used by searchPoi; this class only reads the coordinates, so they are 0.0 until
	 * something else assigns them.
	 */
	public double latitude;
	public double longitude;
	
	public LayoutInflater layoutInflater;
	public RelativeLayout infoLayout;
	public ListView poiListView;
	/**
	 * Replaced on every search with the current latitude and longitude.
	 */
	public LatLng searchCenter;
	private Button btn_searchSubway;
	private Button btn_searchBus;
	private Button btn_searchRestaurant;
	private Button btn_searchBank;
	private Button btn_searchSupermarket;
	/**
	 * Created in onCreateView and destroyed in onDestroy, so it is usable only between those
	 * calls.
	 */
	public PoiSearch poiSearch;
	
	public LinearLayout locationButtonLayout;
	public LinearLayout zoomLayout;
	
	public LinearLayout placeLayout;
	private RelativeLayout selectInfoLayout;
	public TextView destNameText;
	public TextView destAddressText;
	public TextView destDistanceText;
	
	private SensorEventListener sensorListener;
	/**
	 * Start as zeroed arrays from initSensors; MySensorEventListener replaces them with each
	 * event's values array.
	 */
	public float[] accelerometerValues;
	public float[] magnetometerValues;
	private SensorManager sensorManager;
	private Sensor accelerometer;
	private Sensor magnetometer;
	/**
	 * Heading in degrees, from -180 to 180, written by updateAzimuth and passed as the marker
	 * direction whenever location data is set here.
	 */
	public float azimuth;
	
	public TextView closeText;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Binds every view field and wires clicks to onClick. It relies on onCreate having already
		// set parameters, because the saved position, zoom and map mode are read from it here.
		View view = inflater.inflate(R.layout.fragment_location, null);		 
		view.findViewById(R.id.text_acceler);
		view.findViewById(R.id.text_magnetic);
		view.findViewById(R.id.text_location);
		
		closeText=view.findViewById(R.id.text_location_close);
		txt_mapMode=view.findViewById(R.id.text_location_map_mode);
		infoLayout=view.findViewById(R.id.layout_location_info);
		poiListView=view.findViewById(R.id.listview_location_info);
		
		locationButtonLayout=view.findViewById(R.id.layout_location_loc);
		zoomLayout=view.findViewById(R.id.layout_location_zoom);
		zoomInButton=view.findViewById(R.id.btn_location_zoomin);
		zoomOutButton=view.findViewById(R.id.btn_location_zoomout);
		
		btn_searchSubway=view.findViewById(R.id.btn_location_search_subway);
		btn_searchBus=view.findViewById(R.id.btn_location_search_bus);
		btn_searchRestaurant=view.findViewById(R.id.btn_location_search_restaurant);
		btn_searchBank=view.findViewById(R.id.btn_location_search_bank);
		btn_searchSupermarket=view.findViewById(R.id.btn_location_search_supermarket);
		
		selectInfoLayout=view.findViewById(R.id.layout_location_select_info);
		placeLayout=view.findViewById(R.id.layout_location_place);
		destNameText=view.findViewById(R.id.text_location_dest_name);
		destAddressText=view.findViewById(R.id.text_location_dest_address);
		destDistanceText=view.findViewById(R.id.text_location_dest_distance);
		
		zoomInButton.setOnClickListener(this);
		zoomOutButton.setOnClickListener(this);
		locationButtonLayout.setOnClickListener(this);
		closeText.setOnClickListener(this);
		txt_mapMode.setOnClickListener(this);
		
		btn_searchSubway.setOnClickListener(this);
		btn_searchBus.setOnClickListener(this);
		btn_searchRestaurant.setOnClickListener(this);
		btn_searchBank.setOnClickListener(this);
		btn_searchSupermarket.setOnClickListener(this);
		
		locationButtonLayout.setOnClickListener(this);
		
		locating=false;
		
		mapView=view.findViewById(R.id.bmapView);
		baiduMap=mapView.getMap(); 
		
		// A saved coordinate of exactly 0 counts as no saved position, so the map keeps its
		// default centre; both must be nonzero.
		if(parameters.getFloat("LOC_LATITUDE", 0)!=0&&parameters.getFloat("LOC_LONGITUDE", 0)!=0)
		{
	    	// azimuth holds whatever the last sensor update left, which is 0 before the sensors
	    	// are first registered in onResume.
	    	baiduMap.setMyLocationData(new MyLocationData.Builder().accuracy(100).direction(azimuth)	.latitude(parameters.getFloat("LOC_LATITUDE", 0)).longitude(parameters.getFloat("LOC_LONGITUDE", 0)).build());
	    	LatLng	latLng=new LatLng(parameters.getFloat("LOC_LATITUDE", 0), parameters.getFloat("LOC_LONGITUDE", 0));
	    	// A saved zoom of 0 means none was stored yet; the map is then only panned and keeps
	    	// its current zoom.
	    	if(parameters.getFloat("ZOOM_LEVEL", 0)==0)
	    	{
	    		baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
	    	}
	    	else
	    	{
	    		baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, parameters.getFloat("ZOOM_LEVEL", 0)));
	    	}
		}
		baiduMap.setMyLocationEnabled(true);//开启定位图层
		locationMode=MyLocationConfiguration.LocationMode.NORMAL;
		// The true flag turns on the direction arrow that the azimuth feeds; null keeps the
		// default marker icon.
		baiduMap.setMyLocationConfigeration(new com.baidu.mapapi.map.MyLocationConfiguration(locationMode,true,null));
		
		// Mode 0 selects the normal map and 1 the satellite map, matching the item order of the
		// mode dialog in onClick; any other stored value leaves the map type unchanged.
		if(parameters.getInt("LOCATION_MAP_MODE", 0)==0)
		{
			baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		}
		else if(parameters.getInt("LOCATION_MAP_MODE", 0)==1)
		{
			baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
		}
		
		try{
			// A failure here is only printed, so locationClient stays null; every later use checks
			// for null.
			locationClient=new LocationClient(getActivity());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// Without a client the map still shows, with no fixes.
		if(locationClient!=null)
		{
			locationClient.registerLocationListener(locationListener);
			LocationClientOption option=new LocationClientOption();
			option.setOpenGps(true);
			// Requests fixes in Baidu's bd09ll latitude and longitude, the coordinate system this
			// map draws in.
			option.setCoorType("bd09ll"); 
			// Asks for a fix every 1000 ms while the client runs.
			option.setScanSpan(1000);		
			option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
			locationClient.setLocOption(option);
			locationClient.start();
		}
		
		poiSearch=PoiSearch.newInstance();
		
		// The sensors are only looked up here; the listener is attached in onResume and detached
		// in onPause.
		sensorManager = (SensorManager)getActivity().getSystemService(Context.SENSOR_SERVICE);
	    accelerometer= sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	    magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		
		return view;
	}

	/**
	 * The host must be a HomepageActivity, because the cast below throws otherwise.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		activity=(HomepageActivity)getActivity();		
		parameters=MetroParameter.getInstance(getActivity());
		layoutInflater=getActivity().getLayoutInflater();
		routePlanSearch=RoutePlanSearch.newInstance();
		// Route results come back to this fragment through the onGet...RouteResult callbacks.
		routePlanSearch.setOnGetRoutePlanResultListener(this);
		initSensors();
	}

	public boolean poiSearching=false;
	public List<PoiInfo> poiList=new ArrayList<PoiInfo>();
	/**
	 * Starts an asynchronous keyword search within 5000 m of the current latitude and longitude,
	 * asking for 10 results per page. A new LocationPoiSearchListener is attached before each
	 * request and receives the results. Nothing is drawn here.
	 */
	private void searchPoi(String category)
	{
		searchCenter=new LatLng(latitude, longitude);
		
		poiSearch.setOnGetPoiSearchResultListener(new LocationPoiSearchListener(this));
		int searchRadius=5000;
		
		poiSearch.searchNearby((new PoiNearbySearchOption().keyword(category)).location(searchCenter).radius(searchRadius).pageCapacity(10));   
	}
	
	/**
	 * Created in onCreate with this fragment as its result listener, and destroyed in onDestroy.
	 */
	public RoutePlanSearch routePlanSearch=null;
	
	
	public void initSensors()
	{
		BitmapDescriptorFactory.fromResource(R.drawable.icon_focus_mark1);
        // Zeroed arrays give updateAzimuth input before both sensors have reported.
        accelerometerValues = new float[3];
	    magnetometerValues = new float[3];
	    sensorListener=new MySensorEventListener(this);
	}
	/**
	 * Stops updates, frees both searches and the location layer before the map view is destroyed.
	 * mapView is null afterwards.
	 */
	@Override
	public void onDestroy() {
		if(locationClient!=null) locationClient.stop();  	
		poiSearch.destroy();
		routePlanSearch.destroy();
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView=null;
		super.onDestroy();
	}
	/**
	 * Draws the first walking route. On a null result or any error it only shows a "no result"
	 * toast. On success it clears every overlay, including earlier place markers, swaps the place
	 * list for the selection panel, and anchors the locate and zoom controls above that panel. A
	 * fresh RouteMarkerClickListener takes over marker clicks, draws the route and zooms to fit
	 * it. Making closeText visible marks a result as shown, and hideSearchResult checks that
	 * later.
	 */
	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
		if (walkingRouteResult == null
				|| walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		if (walkingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			return;
		}
		if (walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
			baiduMap.clear();		
			infoLayout.setVisibility(View.GONE);
			selectInfoLayout.setVisibility(View.VISIBLE);
			((RelativeLayout.LayoutParams)locationButtonLayout.getLayoutParams()).addRule(RelativeLayout.ABOVE, R.id.layout_location_select_info);
			((RelativeLayout.LayoutParams)zoomLayout.getLayoutParams()).addRule(RelativeLayout.ABOVE, R.id.layout_location_select_info);

			RouteMarkerClickListener mapRouteMarkerListener=new RouteMarkerClickListener(this,baiduMap);
			baiduMap.setOnMarkerClickListener(mapRouteMarkerListener);
			mapRouteMarkerListener.setData(walkingRouteResult.getRouteLines().get(0));
			mapRouteMarkerListener.addToMap();
			mapRouteMarkerListener.zoomToSpan();
			closeText.setVisibility(View.VISIBLE);
			return;
		}
	}
	/**
	 * Only walking routes are handled; transit, mass transit, driving, indoor and biking results
	 * are ignored.
	 */
	@Override
	public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
		
	}
	@Override
	public void onGetMassTransitRouteResult(
			MassTransitRouteResult massTransitRouteResult) {
		
	}
	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
		
	}
	

	
	@Override
	public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
		
	}
	@Override
	public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
		
	}

	
	/**
	 * Built when the fragment is constructed and registered with the location client in
	 * onCreateView.
	 */
	private LocationListener locationListener=new LocationListener(this);
	
	@Override
	public void onClick(View view) {
		if(view.getId()==btn_searchRestaurant.getId())
		{
			searchPoi("餐厅");
		}
		else if(view.getId()==btn_searchSubway.getId())
		{
			searchPoi(btn_searchSubway.getText().toString());
		}
		else if(view.getId()==btn_searchBus.getId())
		{
			searchPoi(btn_searchBus.getText().toString());
		}
		else if(view.getId()==btn_searchBank.getId())
		{
			searchPoi("银行");
		}
		else if(view.getId()==btn_searchSupermarket.getId())
		{
			searchPoi(btn_searchSupermarket.getText().toString());
		}
		else if(view.getId()==zoomInButton.getId())
		{			
			// Steps the zoom one level toward the map's limit and does nothing once the limit is
			// reached; zoom out below mirrors this.
			float zoomLevel=baiduMap.getMapStatus().zoom;
			System.out.println(zoomLevel);
			if(zoomLevel<baiduMap.getMaxZoomLevel())
			{
				baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoomLevel+1).build()));
			}
			
		}
		else if(view.getId()==zoomOutButton.getId())
		{
			float zoomLevel=baiduMap.getMapStatus().zoom;
			if(zoomLevel>baiduMap.getMinZoomLevel())
			{
				baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoomLevel-1).build()));
			}
			
		}
		else if(view.getId()==locationButtonLayout.getId())
		{
			// Recentres on the saved LOC_ coordinates, not on a live fix, and does nothing until a
			// nonzero position has been stored.
			if(parameters.getFloat("LOC_LATITUDE", 0)!=0&&parameters.getFloat("LOC_LONGITUDE", 0)!=0)
			{
		    	baiduMap.setMyLocationData(new MyLocationData.Builder().accuracy(100).direction(azimuth).latitude(parameters.getFloat("LOC_LATITUDE", 0)).longitude(parameters.getFloat("LOC_LONGITUDE", 0)).build());
		    	LatLng	latLng=new LatLng(parameters.getFloat("LOC_LATITUDE", 0), parameters.getFloat("LOC_LONGITUDE", 0));
				baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));				
			}
		}
		else if(view.getId()==closeText.getId())
		{
			hideSearchResult();
		}
		else if(view.getId()==txt_mapMode.getId())
		{
			// Preselects the stored mode, where index 0 is the 2D map and 1 is the satellite view;
			// MapModeDialogListener handles the chosen item.
			int checkedItem=parameters.getInt("LOCATION_MAP_MODE",0);
			String[] mapMode=new String[]{"2D平面地图","卫星实景图"};			
			new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom))
			.setSingleChoiceItems(mapMode, checkedItem, new MapModeDialogListener(this))
			.show();
		}
	}
	
	@Override
	public void onPause() {
		// Stops location polling and sensor updates while the fragment is not in front; onResume
		// starts both again.
		mapView.onPause();
		if(locationClient!=null) locationClient.stop();
		sensorManager.unregisterListener(sensorListener);
		super.onPause();
	}
	@Override
	public void onResume() {
		mapView.onResume();
		// Starts the client only if it is not already running, because it was also started in
		// onCreateView.
		if(locationClient!=null && !locationClient.isStarted())
		{
			locationClient.start();
		}
		sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
	    sensorManager.registerListener(sensorListener, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
	    
	    
		super.onResume();
		
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// The saved zoom is applied in onCreateView the next time the view is built.
		parameters.setFloat("ZOOM_LEVEL", baiduMap.getMapStatus().zoom);
	}
	
	/**
	 * values[0] is the azimuth in radians, from -π to π, and becomes -180 to 180 degrees.
	 */
	public static void updateAzimuth(LocationFragment fragment)
	{		
		float[] rotationMatrix = new float[9];
	    float[] values = new float[3];
	    SensorManager.getRotationMatrix(rotationMatrix, null, fragment.accelerometerValues, fragment.magnetometerValues);
	    SensorManager.getOrientation(rotationMatrix, values); 
	    values[0] = (float) Math.toDegrees(values[0]);
	    fragment.azimuth=values[0];
	    
	}
	
	/**
	 * Undoes a shown search or route result. It returns false and changes nothing when closeText
	 * is hidden, which means no result is on screen. Otherwise it clears all overlays, hides the
	 * result panels, shows the place layout, anchors the locate and zoom controls above it, and
	 * returns true.
	 */
	public final boolean hideSearchResult()
	{
		if(closeText.getVisibility() != View.VISIBLE)
		{
			return false;
		}
		baiduMap.clear();
		infoLayout.setVisibility(View.GONE);
		closeText.setVisibility(View.GONE);		
		selectInfoLayout.setVisibility(View.GONE);
		placeLayout.setVisibility(View.VISIBLE);
		((RelativeLayout.LayoutParams)locationButtonLayout.getLayoutParams()).addRule(RelativeLayout.ABOVE, R.id.layout_location_place);
		((RelativeLayout.LayoutParams)zoomLayout.getLayoutParams()).addRule(RelativeLayout.ABOVE, R.id.layout_location_place);
		return true;
	}
}
