/*
 * Lets the user pick the metro city from a grid and marks the current one. onCreate adjusts the
 * title bar according to the "from" extra and places a marker at the saved AREA city.
 * updateCityMarker works out the marker's position from the screen width and a fixed table of
 * cities in three columns and seven rows, and builds the subway graph for any city found in that
 * table. changeCity takes a view whose tag names a city. It shows the loading overlay, saves AREA,
 * moves the marker, saves the map version loaded for that city, and starts LoadCityRunnable on a
 * new thread.
 */
package com.synera.tong.activity;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.packageutil.PackageUtils;
import com.synera.tong.MetroParameter;
import com.synera.tong.R;
import com.synera.tong.DeviceInfo;
import com.synera.tong.core.SubwayGraph;
import com.synera.tong.utils.MapUtils;

public class SelectCityActivity
extends MyFragmentActivity {

	private ImageView currentCityImage;
	MetroParameter metroParameter;
	public String fromActivity;
	
	/*按当前城市保存解密后的内容*/
	static void storeDecryptKey(SelectCityActivity activity) {
		try {
			final MetroParameter metroParameter = MetroParameter.getInstance(activity);
			final String area = MetroParameter.getInstance(activity).getArea();
			final String decryptContent = "DECRYPT_CONTENT_" + area;
			final String content = PackageUtils.decode("0004080C0105090D02060A0E03070B0F",
					MetroParameter.getInstance(activity).getCurrentMapVersion());
			metroParameter.setString(decryptContent, content);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_city);

		metroParameter = MetroParameter.getInstance(this);

		Intent intent = getIntent();
		fromActivity = intent.getStringExtra("from");
		// The "from" extra must be present or equals throws. From settings the city bar is shown
		// with a back button; from the splash flow the back button is hidden, so the user must
		// pick a city. Any other value leaves the layout defaults.
		if(fromActivity.equals("SettingsActivity")) {
			this.findViewById(R.id.navi_selectcity).setVisibility(View.VISIBLE);
			navText("切换城市");
		} else if(fromActivity.equals("FlashActivity")) {
			navText("选择城市");
			ImageView closeButton = this.findViewById(R.id.image_navi_back);
			closeButton.setVisibility(View.GONE);
		}

		currentCityImage = this.findViewById(R.id.image_selectcity_current);
		// Placing the marker here also builds the graph for the saved city on each creation.
		updateCityMarker(metroParameter.getArea());
	}

	private void updateCityMarker(String strCity) {
		// Width of one city cell: the screen minus four 8dp gaps (left edge, two between columns,
		// right edge), split over three columns. For example, on a 1080 px screen where 8dp is 24
		// px, the cell is (1080 - 96) / 3 = 328 px.
		int cityLayoutWidth =
			(DeviceInfo.screenWidth
			- PackageUtils.dipToPx(this, 8.0F) * 4) / 3;
		// The existing params object is changed in place. addRule sets the single ALIGN_BOTTOM
		// slot, so moving to another row replaces the previous anchor rather than adding a second
		// one.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) currentCityImage.getLayoutParams();
		currentCityImage.setVisibility(View.VISIBLE);
		
		// Column one: the marker's left edge is one cell plus one gap, less 20dp, which puts it
		// near that cell's right edge. With 328 px cells, 24 px gaps and 20dp as 60 px, this gives
		// 328 + 24 - 60 = 292 px.
		if (strCity.equals("北京")) {
			params.leftMargin = cityLayoutWidth + PackageUtils.dipToPx(this, 8.0F) - PackageUtils.dipToPx(this, 20.0F);
			params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.layout_selectcity_row1);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				Canvas canvas = new Canvas();
				System.out.println(canvas.getMaximumBitmapWidth() + " " + canvas.getMaximumBitmapHeight());
			}
			currentCityImage.setLayoutParams(params);
			buildGraph(strCity);
		} else if (strCity.equals("上海")) {
			// Column two. Because << binds more loosely than +, this is 2 × (cell + gap) - 20dp,
			// so 2 × 352 - 60 = 644 px in the example above.
			params.leftMargin = (cityLayoutWidth + PackageUtils.dipToPx(this, 8.0F) << 1) - PackageUtils.dipToPx(this, 20.0F);
			params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.layout_selectcity_row1);
			currentCityImage.setLayoutParams(params);
			buildGraph(strCity);
		} else if (strCity.equals("广州")) {
			// Column three: 3 × (cell + gap) - 20dp, so 3 × 352 - 60 = 996 px in the example
			// above.
			params.leftMargin = (cityLayoutWidth + PackageUtils.dipToPx(this, 8.0F)) * 3 - PackageUtils.dipToPx(this, 20.0F);
			params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.layout_selectcity_row1);
			currentCityImage.setLayoutParams(params);
			buildGraph(strCity);
		} else if (strCity.equals("深圳")) {
			params.leftMargin = cityLayoutWidth + PackageUtils.dipToPx(this, 8.0F) - PackageUtils.dipToPx(this, 20.0F);
			// Cities repeat the same three column offsets row by row; only the ALIGN_BOTTOM anchor
			// changes, from layout_selectcity_row1 to layout_selectcity_row7.
			params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.layout_selectcity_row2);
			currentCityImage.setLayoutParams(params);
			buildGraph(strCity);
		} else if (strCity.equals("香港")) {
			params.leftMargin = (cityLayoutWidth + PackageUtils.dipToPx(this, 8.0F) << 1) - PackageUtils.dipToPx(this, 20.0F);
			params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.layout_selectcity_row2);
			currentCityImage.setLayoutParams(params);
			buildGraph(strCity);
		} else if (strCity.equals("重庆")) {
			params.leftMargin = (cityLayoutWidth + PackageUtils.dipToPx(this, 8.0F)) * 3 - PackageUtils.dipToPx(this, 20.0F);
			params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.layout_selectcity_row2);
			currentCityImage.setLayoutParams(params);
			buildGraph(strCity);
		} else if (strCity.equals("武汉")) {
			params.leftMargin = cityLayoutWidth + PackageUtils.dipToPx(this, 8.0F) - PackageUtils.dipToPx(this, 20.0F);
			params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.layout_selectcity_row3);
			currentCityImage.setLayoutParams(params);
			buildGraph(strCity);
		} else if (strCity.equals("南京")) {
			params.leftMargin = (cityLayoutWidth + PackageUtils.dipToPx(this, 8.0F) << 1) - PackageUtils.dipToPx(this, 20.0F);
			params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.layout_selectcity_row3);
			currentCityImage.setLayoutParams(params);
			buildGraph(strCity);
		} else if (strCity.equals("杭州")) {
			params.leftMargin = (cityLayoutWidth + PackageUtils.dipToPx(this, 8.0F)) * 3 - PackageUtils.dipToPx(this, 20.0F);
			params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.layout_selectcity_row3);
			currentCityImage.setLayoutParams(params);
			buildGraph(strCity);
		} else if (strCity.equals("天津")) {
			params.leftMargin = cityLayoutWidth + PackageUtils.dipToPx(this, 8.0F) - PackageUtils.dipToPx(this, 20.0F);
			params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.layout_selectcity_row4);
			currentCityImage.setLayoutParams(params);
			buildGraph(strCity);
		} else if (strCity.equals("苏州")) {
			params.leftMargin = (cityLayoutWidth + PackageUtils.dipToPx(this, 8.0F) << 1) - PackageUtils.dipToPx(this, 20.0F);
			params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.layout_selectcity_row4);
			currentCityImage.setLayoutParams(params);
			buildGraph(strCity);
		} else if (strCity.equals("成都")) {
			params.leftMargin = (cityLayoutWidth + PackageUtils.dipToPx(this, 8.0F)) * 3 - PackageUtils.dipToPx(this, 20.0F);
			params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.layout_selectcity_row4);
			currentCityImage.setLayoutParams(params);
			buildGraph(strCity);
		} else if (strCity.equals("长沙")) {
			params.leftMargin = cityLayoutWidth + PackageUtils.dipToPx(this, 8.0F) - PackageUtils.dipToPx(this, 20.0F);
			params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.layout_selectcity_row5);
			currentCityImage.setLayoutParams(params);
			buildGraph(strCity);
		} else if (strCity.equals("哈尔滨")) {
			params.leftMargin = (cityLayoutWidth + PackageUtils.dipToPx(this, 8.0F) << 1) - PackageUtils.dipToPx(this, 20.0F);
			params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.layout_selectcity_row5);
			currentCityImage.setLayoutParams(params);
			buildGraph(strCity);
		} else if (strCity.equals("西安")) {
			params.leftMargin = (cityLayoutWidth + PackageUtils.dipToPx(this, 8.0F)) * 3 - PackageUtils.dipToPx(this, 20.0F);
			params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.layout_selectcity_row5);
			currentCityImage.setLayoutParams(params);
			buildGraph(strCity);
		} else if (strCity.equals("郑州")) {
			params.leftMargin = cityLayoutWidth + PackageUtils.dipToPx(this, 8.0F) - PackageUtils.dipToPx(this, 20.0F);
			params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.layout_selectcity_row6);
			currentCityImage.setLayoutParams(params);
			buildGraph(strCity);
		} else if (strCity.equals("无锡")) {
			params.leftMargin = (cityLayoutWidth + PackageUtils.dipToPx(this, 8.0F) << 1) - PackageUtils.dipToPx(this, 20.0F);
			params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.layout_selectcity_row6);
			currentCityImage.setLayoutParams(params);
			buildGraph(strCity);
		} else if (strCity.equals("沈阳")) {
			params.leftMargin = (cityLayoutWidth + PackageUtils.dipToPx(this, 8.0F)) * 3 - PackageUtils.dipToPx(this, 20.0F);
			params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.layout_selectcity_row6);
			currentCityImage.setLayoutParams(params);
			buildGraph(strCity);
		} else if (strCity.equals("大连")) {
			params.leftMargin = cityLayoutWidth + PackageUtils.dipToPx(this, 8.0F) - PackageUtils.dipToPx(this, 20.0F);
			params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.layout_selectcity_row7);
			currentCityImage.setLayoutParams(params);
			buildGraph(strCity);
		} else {
			// A city missing from the table hides the marker and builds no graph, but keeps the
			// marker's space in the layout.
			currentCityImage.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * The view's tag holds the city name. The overlay is shown
	 * first. AREA is saved before updateCityMarker, which builds the graph; then the map version
	 * is stored and the loader thread starts.
	 */
	public void changeCity(View view) {
		showLoading();
		// The tag must be non-null, as toString is called on it directly.
		String strCity = view.getTag().toString();
		metroParameter.setString("AREA", strCity);
		// A city missing from updateCityMarker's table is still saved as AREA, but no graph is
		// built for it.
		updateCityMarker(strCity);
		
		String strMapVersion = MapUtils.loadMapContent(this, strCity);
		metroParameter.setString("CURRENT_MAP_VERSION", strMapVersion);
		
		new Thread(new LoadCityRunnable(this)).start();
	}
	
	/**
	 * Builds the subway graph for the given city on the calling thread, which here is the UI
	 * thread.
	 */
	private void buildGraph(String city) {
		SubwayGraph.buildGraph(this, city);
	}
	
}
