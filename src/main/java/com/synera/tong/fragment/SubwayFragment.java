/*
 * Hosts the zoomable subway map and its controls, and turns a route picked on the map into travel
 * time, stop count, distance and fare in a top panel. Typed or nearby station names go through
 * searchRoute and resolveStationName; after a 200 ms delay a runnable either selects one station
 * or searches a path between two. Route figures come from showRouteResult, which asks
 * calculateRouteMinutes (a query on a local SQLite file) for minutes and MetroUtil for distance
 * and price. The stations set, the static homepageActivity and the panel flags are shared by these
 * methods. onCreate must run before onCreateView, because onCreateView reads metroParameter and
 * homepageActivity.
 */
package com.synera.tong.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.synera.tong.MetroParameter;
import com.synera.tong.R;
import com.synera.tong.adapter.SubwayLineAdapter;
import com.synera.tong.activity.HomepageActivity;
import com.synera.tong.activity.SearchActivity;
import com.synera.tong.activity.SendErrorActivity;
import com.synera.tong.activity.StationArroundActivity;
import com.synera.tong.activity.StationTimerActivity;
import com.synera.tong.activity.TestActivity;
import com.synera.tong.activity.VoiceActivity;
import com.synera.tong.activity.XieChengActivity;
import com.synera.tong.database.DatabaseInstaller;
import com.synera.tong.database.SubwayDbHelper;
import com.synera.tong.core.SubwayGraph;
import com.synera.tong.core.VLine;
import com.synera.tong.core.Vertice;
import com.synera.tong.model.StationItem;
import com.synera.tong.model.LoadingHelper;
import com.synera.tong.date.Tips;
import com.metro.base.common.util.MetroUtil;
import com.nineoldandroids.animation.ObjectAnimator;
import com.polites.android.GestureImageView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registered as the click listener of every control in onCreateView, so onClick tells them apart
 * by view id.
 */
public class SubwayFragment extends Fragment implements View.OnClickListener {

	/**
	 * Assigned in onCreate from getActivity() and null before that. Being static, it is shared by
	 * every instance, and it carries most of the panel and bottom-tab changes made here.
	 */
	public static HomepageActivity homepageActivity;
	/**
	 * Set in onCreate; its getArea() city names the city used in queries, in saved history and in
	 * the fare rules.
	 */
	public MetroParameter metroParameter;

	// View
	private RelativeLayout subwayLayout; // 地铁图根容器
	/**
	 * Recycled in onDestroy when not null.
	 */
	public Bitmap subwayBitmap; // 地铁图

	public GestureImageView subwayImageView;// 地铁图视图 image
	public TextView cityLineTextView; // 显示某条地铁线路

	private ImageView subwaySearchImageView; // 搜索 图标
	private ImageView allLineImageView; // 全线路图标
	private ImageView voiceImageView; // 语音图标

	private TextView curCityTextView; // 当前城市

	private RelativeLayout searchResultTopLayout; // 顶部结果区域

	private TextView start2endTextView; // 顶部选择区域文字
	private TextView totalTimeTextView; // 总耗时
	private TextView totalStationTextView; // 经过站数
	private TextView distanceTextView; // 里程
	private TextView totalMoney;
	private LinearLayout lineDetailLayout; // 各个线路明细布局
	public ListView lineListView; // 全地铁线路列表
	public LinearLayout compatibilityLayout; // 兼容模式布局
	/**
	 * Gets message 0, sent 8 seconds after onCreateView on API level 11 and later.
	 */
	private Handler showLayoutHandler = new VisibilityHandler(this); // 显示兼容模式布局Handler
	// Bottom
	private TextView subwayClearTextView; // 清除结果按钮
	private Button testButton; // 测试按钮
	private Button testButtonTwo; // 测试按钮
	private Button testButtonThree; // 测试按钮
	private Button testButtonFour; // 测试按钮
	private TextView subwayTimeScheduleTextView; // 首末车时刻表
	private TextView exitInfoTextView; // 出口信息
	private TextView alwaysUseLocationTextView; // 常用地点
	private TextView xieChengTextView; // 携程底部按钮
	private TextView suggestRouterLineTextView; // 最快推荐路线
	private TextView lessTransferTextView; // 最少换乘路线
	private TextView submitErrorTextView; // 纠错反馈
	public LinearLayout nearbySubwayLayout; // 搜索区域底部 可能离您最近的地铁站
	public TextView nearbySubwayTextView; // 离您最近的地铁站
	private ImageView xieChengLogoImageView; // 携程logo

	/**
	 * Set by slideDownSubwayView so that repeated calls don't slide the map again; cleared by
	 * clearSubway.
	 */
	private boolean isPanelHidden;
	/**
	 * Records that the map was moved down, so that clearSubway knows to put it back at translation
	 * 0.
	 */
	private boolean isPanelShifted;

	// Other
	private String cityName;

	// ////////////////////////////////////经过站语法识别////////////////////////////////
	/** 语法文件 */
	private String stationGrammar = null;
	/** 填入车站后的语法 */
	private String stationsTemplate;
	private int searchState = 0;
	BaiduLocationListener locationListener = new BaiduLocationListener(
			this);
	PoiSearchListener stationSearchListener = new PoiSearchListener(this);
	/** 支持线路的车站集合 */
	public Set<String> stations = new HashSet<String>();

	/**
	 * Set to 1 by hidePathLayout, after which clearSubwayUnlessCancelled returns false without
	 * clearing. This class only ever sets it to 1.
	 */
	int cancelTag = 0;
	/**
	 * Reassigned by calculateRouteMinutes and loadStations, each of which opens the file test1
	 * under DatabaseInstaller.dataPath.
	 */
	private SQLiteDatabase database;

	/**
	 * Runs FirstUseRunnable on a new background thread. onCreateView calls it each time the view
	 * is created.
	 */
	public void clearFirstUseFlag() {
		new Thread(new FirstUseRunnable(this)).start();
	}

	/**
	 * The localAlpha argument is ignored, and the background always becomes white.
	 */
	public final void resetBackgroundColor(int localAlpha) {
		subwayLayout.setBackgroundColor(Color.WHITE);
	};

	/**
	 * Shows the top panel with the given text but keeps the per-line detail and the nearby-station
	 * hint hidden. It also hides the station info layout, so this state has a title and no route
	 * figures.
	 */
	public final void showPathResultLayout(final String start2EndText) {
		homepageActivity.showSearchRouterLayout();
		searchResultTopLayout.setVisibility(View.VISIBLE);
		lineDetailLayout.setVisibility(View.INVISIBLE);
		start2endTextView.setText(start2EndText);
		nearbySubwayLayout.setVisibility(View.INVISIBLE);
		homepageActivity.hideGeneralStationInfoLayout();
	};

	/**
	 * A null station leaves the screen unchanged. Otherwise the top panel shows the station name,
	 * the station info layout appears and the bottom tab is hidden.
	 */
	public final void selectStation(Vertice station) {
		if (station == null) {
			return;
		}
		homepageActivity.showSearchRouterLayout();
		searchResultTopLayout.setVisibility(View.VISIBLE);
		lineDetailLayout.setVisibility(View.INVISIBLE);
		homepageActivity.showGeneralStationInfoLayout();
		start2endTextView.setText(station.getName());
		homepageActivity.hideBottomTab();

	};

	/**
	 * 保存搜过的记录到本地数据库
	 * 
	 * @param start
	 *            起点
	 * @param end
	 *            终点
	 */
	public final void saveSearchHistory(String start, String end) {
		// Opens a new helper on the database "medivh_db" for each call and inserts one row into
		// the history table. searchRoute passes null for the side that was not searched, so either
		// column may be null.
		SQLiteDatabase db = new SubwayDbHelper(getActivity(), "medivh_db")
				.getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put("startStation", start);
			values.put("endStation", end);
			values.put("city", metroParameter.getArea());
			// Stored as the decimal text of the current epoch milliseconds, not as an integer.
			values.put("searchTime", Long.toString(System.currentTimeMillis()));
			db.insert("history", null, values);
			System.out.println("记录成功");
			if (db.isOpen()) {
				db.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (db.isOpen()) {
				db.close();
			}
		} finally {
			// The finally block closes the database in every case. The isOpen checks keep the
			// earlier closes and this one from closing it twice.
			if (db.isOpen()) {
				db.close();
			}
		}
	}

	/**
	 * Branches on which sides are empty. If both are empty, nothing happens. If only start is
	 * given, the map scrolls to that station in start mode. If only end is given, it scrolls in
	 * end mode. If both are given, a path search is posted. A name that doesn't resolve shows a
	 * toast and returns before any history is saved. For example, with "国贸站" typed as start and
	 * "国贸" in stations, the name resolves to "国贸".
	 */
	public final void searchRoute(final String start, final String end,
			final boolean isNeedSaveHistory) {
		if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
			// 起点终点都为空
			return;
		} else if (!TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
			final String arriveStationName = resolveStationName(start);
			if (arriveStationName == null) {
				Toast.makeText(getActivity(), "没有找到 " + start + " 站",
						Toast.LENGTH_SHORT).show();
				return;
			}

			scrollToStation(arriveStationName, true);

			if (isNeedSaveHistory) {
				saveSearchHistory(start, null);
			}
		} else if (TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {

			final String arriveStationName = resolveStationName(end);

			if (arriveStationName == null) {
				Toast.makeText(getActivity(), "没有找到 " + end + " 站",
						Toast.LENGTH_SHORT).show();
				return;
			}
			scrollToStation(arriveStationName, false);

			if (isNeedSaveHistory) {
				saveSearchHistory(null, arriveStationName);
			}
		} else {
			final String startName = resolveStationName(start);

			if (startName == null) {
				Toast.makeText(getActivity(), "没有找到 " + start + " 站",
						Toast.LENGTH_SHORT).show();
				return;
			}
			final String endName = resolveStationName(end);

			if (endName == null) {
				Toast.makeText(getActivity(), "没有找到 " + end + " 站",
						Toast.LENGTH_SHORT).show();
				return;
			}

			if (isNeedSaveHistory) {
				saveSearchHistory(startName, endName);
			}

			// The Handler binds to the calling thread's looper, so SearchPathRunnable runs on that
			// thread 200 ms later with the resolved names.
			new Handler().postDelayed(new SearchPathRunnable(SubwayFragment.this,
					startName, endName), 200);
		}
	}

	/**
	 * 延迟选中车站
	 */
	private void scrollToStation(String arriveStationName,
			boolean isWalkToStation) {
		// Selection is posted 200 ms later through SelectStationRunnable. The flag is true for a
		// start-only search and false for an end-only search.
		new Handler().postDelayed(new SelectStationRunnable(this,
				arriveStationName, isWalkToStation), 200);

	}

	/**
	 * Entries whose name contains "." are skipped when counting stops and transfers. The rest are
	 * joined into a quoted list that serves both as an SQL IN list and as the query for
	 * MetroUtil.queryDistance. For example, the names A and B build "'A','B','", and dropping the
	 * last two characters leaves "'A','B'".
	 */
	public final void showRouteResult(List<StationItem> resultInfoList,
			List<String> lineNames) {
		int transfers = 0, totalTimes = 0, distance = 0, stationCount = 0, price = 0;
		StringBuffer stationSubmissonBuffer = new StringBuffer();
		stationSubmissonBuffer.append("'");
		for (StationItem resultInfo : resultInfoList) {
			if (!resultInfo.getName().contains(".")) {
				stationSubmissonBuffer.append(resultInfo.getName()
						+ "','");
				if (resultInfo.isTransfer()) {
					transfers++;
				}
				stationCount++;
			}
		}
		// Needs at least one name without a dot. With none, the buffer is just "'" and
		// substring(0, -1) throws.
		String arrStations = stationSubmissonBuffer.substring(0,
				stationSubmissonBuffer.length() - 2);
		// 计算耗时时间
		totalTimes = calculateRouteMinutes(resultInfoList, arrStations,
				transfers);

		StringBuffer lineBuffer = new StringBuffer();
		lineBuffer.append("'");
		for (String lineName2 : lineNames) {
			lineBuffer.append(lineName2 + "','");
		}
		// Built the same way from lineNames, so lineNames must not be empty.
		String arrLines = lineBuffer.substring(0, lineBuffer.length() - 2);
		// Taken as meters, since it is later divided by 1000 and shown in kilometers.
		distance = MetroUtil.queryDistance(arrStations);
		System.out.println("==距离==" + distance);
		int distanceLine = MetroUtil.queryDistance(arrLines);
		int fareDistance = 0;
		// 北京且经过含T的站时按车站计算里程
		if (metroParameter.getArea().equals("北京") && arrStations.contains("T")) {
			fareDistance = distance;
		} else {
			fareDistance = distanceLine;
		}
		// A price of 0 is shown as "暂无票价" instead of a number.
		price = MetroUtil.calculatePrice(subwayImageView, lineNames, transfers,
				resultInfoList, fareDistance, metroParameter.getArea());
		// calculateRouteMinutes returns 0 when a station lacks timetable rows, so 0 is shown as
		// "未知".
		if (totalTimes == 0) {
			totalTimeTextView.setText("未知");
		} else {
			totalTimeTextView.setText(totalTimes + "分钟");
		}
		// Counts stops travelled rather than stations visited. For example, 5 stations counted
		// gives "4站".
		totalStationTextView.setText((stationCount - 1) + "站"); // 减去终点站
		DecimalFormat dfmt = new DecimalFormat("0.0");
		// For example, 12345 meters is shown as "12.3公里".
		distanceTextView.setText(dfmt.format(distance / 1000f) + "公里");
		if (price == 0) {
			totalMoney.setText("暂无票价");
		} else {
			totalMoney.setText("" + price + "元");
		}
		// Uses the first and last entries as given, including entries whose names contain a dot.
		String start2end = resultInfoList.get(0).getName()
				+ " \u2192 "
				+ resultInfoList.get(resultInfoList.size() - 1).getName();

		start2endTextView.setText(start2end);
		searchResultTopLayout.setVisibility(View.VISIBLE);
		lineDetailLayout.setVisibility(View.VISIBLE);

		homepageActivity.showSearchRouterLayout();

		homepageActivity.hideBottomTab();

		nearbySubwayLayout.setVisibility(View.GONE);
	};

	/**
	 * The return value tells the caller whether anything was cleared; with no selection on the
	 * map, nothing changes.
	 */
	public final boolean clearSubwayIfSelected() {
		if (subwayImageView.selectedCount() == 0) {
			return false;
		} else {
			clearSubway();
			return true;
		}
	}

	/**
	 * Returns false without clearing once hidePathLayout has set cancelTag to 1.
	 */
	public final boolean clearSubwayUnlessCancelled() {
		if (cancelTag == 1) {
			return false;
		} else {
			clearSubway();
			return true;
		}
	}

	public final boolean hideLineListIfVisible() {
		if (lineListView.getVisibility() == View.VISIBLE) {
			lineListView.setVisibility(View.INVISIBLE);
			return true;
		} else {
			return false;
		}
	}

	public final boolean resetImageIfCityLineShown() {
		// While one line is shown, its name is visible; clearLine() goes back to the whole map.
		if (cityLineTextView.getVisibility() == View.VISIBLE) {

			try {
				// A failure in clearLine is printed and ignored, and the method still reports
				// true.
				subwayImageView.clearLine();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * clearSubway calls this too, so after any clear cancelTag is 1.
	 */
	public final void hidePathLayout() {
		homepageActivity.hideGeneralStationInfoLayout();
		searchResultTopLayout.setVisibility(View.INVISIBLE);
		lineDetailLayout.setVisibility(View.INVISIBLE);
		subwayClearTextView.setVisibility(View.VISIBLE);
		cancelTag = 1;

	}

	/**
	 * The same allRoutes list feeds both the adapter and the click listener, so a clicked position
	 * maps to the line shown at that row.
	 */
	public final void setupLineAdapter() {
		List<VLine> allRoutes = subwayImageView.listLines();
		lineListView.setAdapter(new SubwayLineAdapter(homepageActivity,
				GestureImageView.stationsByLine, allRoutes));
		lineListView.setOnItemClickListener(new SubwayItemClickListener(
				SubwayFragment.this, allRoutes));
	}

	public final void hideCityLineText() {
		cityLineTextView.setVisibility(View.GONE);
	}

	public final void hideBottomTab() {
		homepageActivity.hideBottomTab();
	}

	/**
	 * 清除地铁图结果
	 */
	public final void clearSubway() {
		// Clears the path on the map first, then the panels. It then sets the fastest-route tab
		// back to the selected colors, the same colors onClick gives that tab.
		subwayImageView.resetSearchPath();
		hidePathLayout();
		searchResultTopLayout.setVisibility(View.INVISIBLE);
		searchResultTopLayout.clearAnimation();
		homepageActivity.hideSearchRouterLayout();
		subwayImageView.clearAnimation();
		// Lets the next slideDownSubwayView run its animation again.
		isPanelHidden = false;
		homepageActivity.showBottomTab();
		suggestRouterLineTextView.setBackgroundColor(Color
				.parseColor("#cc209ef2"));
		lessTransferTextView.setBackgroundColor(Color.parseColor("#cceeeeee"));
		suggestRouterLineTextView.setTextColor(Color.parseColor("#ffffff"));
		lessTransferTextView.setTextColor(Color.parseColor("#777777"));
		// 平移
		if (isPanelShifted) {
			isPanelShifted = false;
			// A 1 ms animation from 0 to 0 puts the map back at translation 0 after
			// slideDownSubwayView moved it down 44 dp.
			ObjectAnimator trans = ObjectAnimator
					.ofFloat(subwayImageView, "translationY", 0f, 0f);
			trans.setDuration(1);
			trans.start();
		}
	}

	/**
	 * The animator is built on every call but started only while isPanelHidden is false, so the
	 * map moves down 44 dp once until clearSubway resets the flag.
	 */
	public final void slideDownSubwayView() {
		ObjectAnimator trans = ObjectAnimator.ofFloat(subwayImageView,
				"translationY", 0f,
				MetroUtil.dipToPx(homepageActivity, 44.0F));

		if (!isPanelHidden) {
			trans.setDuration(300);
			trans.start();
			subwayImageView.postInvalidate();
			isPanelHidden = true;
			isPanelShifted = true;
		}
	}

	public final void reloadDataChecked() throws Exception {
		reloadData();
	}

	/**
	 * An exact match in stations comes first. After that, a name ending in "站" is retried without
	 * that last character; for example, "西单站" becomes "西单" if "西单" is present. Null or empty
	 * input, and names found in neither form, give null.
	 */
	private String resolveStationName(String stationName) {
		if (TextUtils.isEmpty(stationName)) {
			return null;
		}
		if (stations.contains(stationName)) {
			return stationName;
		}
		String trimmedName = stationName.substring(0, stationName.length() - 1);
		if ((stationName.endsWith("站")) && (stations.contains(trimmedName))) {
			return trimmedName;
		}
		return null;
	}

	// ///////////////////生命周期///////////////////////////

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is acted on. IntentRouteRunnable gets the request code (1 for voice, 2
		// for search, as set in onClick) and runs 300 ms later.
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			new Handler().postDelayed(new IntentRouteRunnable(this,
					requestCode, data), 300);
		}

	}

	@Override
	public void onClick(View v) {
		// Each branch compares the clicked id with one control. The second, third and fourth test
		// buttons do nothing.
		if (v.getId() == subwaySearchImageView.getId()) {
			// A null set blocks the search with a tip. An empty set is filled from SubwayGraph
			// before the search screen opens.
			if (stations == null) {
				Tips.show(homepageActivity, "请稍后再试");

				return;
			}
			try {
				subwayImageView.clearLine();
			} catch (Exception e) {

				e.printStackTrace();

			}
			if (stations.size() == 0) {
				stations = SubwayGraph.listAllStations();

			}


			Intent intent = new Intent();
			intent.setClass(homepageActivity, SearchActivity.class);
			intent.putExtra("stationArr",
					stations.toArray(new String[stations.size()]));
			String nearSubway = nearbySubwayTextView.getText().toString();
			// The nearest station is passed as a preset start only when it is a known station
			// name.
			if (!nearSubway.isEmpty() && stations.contains(nearSubway)) {
				intent.putExtra("start", nearbySubwayTextView.getText()
						.toString());
			}
			startActivityForResult(intent, 2);
		} else if (v.getId() == voiceImageView.getId()) {
			try {
				subwayImageView.clearLine();
			} catch (Exception e) {

				e.printStackTrace();

			}
			Intent intent = new Intent();
			intent.setClass(homepageActivity, VoiceActivity.class);
			startActivityForResult(intent, 1);
		} else if (v.getId() == subwayClearTextView.getId()) {
			clearSubway();
		} else if (v.getId() == testButton.getId()) {
			Intent intent = new Intent();
			intent.setClass(homepageActivity, TestActivity.class);
			startActivity(intent);
		} else if (v.getId() == testButtonTwo.getId()) {
			// 测试按钮，无操作
		} else if (v.getId() == testButtonThree.getId()) {
			// 测试按钮，无操作
		} else if (v.getId() == testButtonFour.getId()) {
			// 测试按钮，无操作
		} else if (v.getId() == allLineImageView.getId()) {
			// The list becomes visible only when it is exactly INVISIBLE; a GONE or VISIBLE list
			// becomes INVISIBLE.
			if (lineListView.getVisibility() == View.INVISIBLE) {
				lineListView.setVisibility(View.VISIBLE);
			} else {
				lineListView.setVisibility(View.INVISIBLE);
			}
		} else if (v.getId() == subwayTimeScheduleTextView.getId()) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), StationTimerActivity.class);
			intent.putExtra("stationName", subwayImageView.selectedStation());
			startActivity(intent);
		}  else if (v.getId() == exitInfoTextView.getId()) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), StationArroundActivity.class);
			intent.putExtra("stationName", subwayImageView.selectedStation());
			startActivity(intent);
		}  else if (v.getId() == alwaysUseLocationTextView.getId()) {
			// The first two items build their labels from the map's selected start station;
			// OftenLocation handles the chosen item.
			new AlertDialog.Builder(
					new ContextThemeWrapper(homepageActivity,
							R.style.AlertDialogCustom)).setTitle("设置常用地点，查询路线更方便")
					.setItems(
							new String[] {
									"把" + subwayImageView.selectedStartStation() + "设置为家",
									"把" + subwayImageView.selectedStartStation() + "设置为公司",
									"清空常用地点" }, new OftenLocation(this)).create().show();
		} else if (v.getId() == suggestRouterLineTextView.getId()) {
			// true asks the map for the fastest route and false for the fewest transfers. The two
			// tabs swap colors so that the chosen one looks selected.
			subwayImageView.suggestionSearch(true);
			suggestRouterLineTextView.setBackgroundColor(Color
					.parseColor("#cc209ef2"));
			lessTransferTextView.setBackgroundColor(Color
					.parseColor("#cceeeeee"));
			suggestRouterLineTextView.setTextColor(Color.parseColor("#ffffff"));
			lessTransferTextView.setTextColor(Color.parseColor("#777777"));
		} else if (v.getId() == lessTransferTextView.getId()) {
			subwayImageView.suggestionSearch(false);
			suggestRouterLineTextView.setBackgroundColor(Color
					.parseColor("#cceeeeee"));
			lessTransferTextView.setBackgroundColor(Color
					.parseColor("#cc209ef2"));
			suggestRouterLineTextView.setTextColor(Color.parseColor("#777777"));
			lessTransferTextView.setTextColor(Color.parseColor("#ffffff"));
		} else if (v.getId() == submitErrorTextView.getId()) {
			Intent intent = new Intent();
			intent.setClass(homepageActivity, SendErrorActivity.class);
			intent.putExtra("start", subwayImageView.selectedStartStation());
			intent.putExtra("end", subwayImageView.selectedEndStation());
			startActivity(intent);
		} else if (v.getId() == nearbySubwayLayout.getId()) {
			// Searches from the nearest station as a start-only search without saving history,
			// then hides the hint.
			searchRoute(nearbySubwayTextView.getText().toString(), "", false);
			nearbySubwayLayout.setVisibility(View.INVISIBLE);
		} else if (v.getId() == xieChengLogoImageView.getId() || v.getId() == xieChengTextView.getId()) {
			Intent intent = new Intent();
			intent.setClass(homepageActivity, XieChengActivity.class);
			startActivity(intent);
		}
	}

	/** The route's minutes, counted as showRouteResult counts them; 0 when unknown. */
	public final int routeMinutes(List<StationItem> resultInfoList) {
		int transfers = 0;
		StringBuffer quotedStations = new StringBuffer("'");
		for (StationItem resultInfo : resultInfoList) {
			if (!resultInfo.getName().contains(".")) {
				quotedStations.append(resultInfo.getName() + "','");
				if (resultInfo.isTransfer()) {
					transfers++;
				}
			}
		}
		return calculateRouteMinutes(resultInfoList, quotedStations.substring(0, quotedStations.length() - 2), transfers);
	}

	/**
	 * 计算耗时
	 * 
	 * @param quotedStations
	 *            经过的站名
	 * @param transferTimes
	 *            换乘次数
	 */
	private int calculateRouteMinutes(List<StationItem> routeInfos,
			String quotedStations, int transferTimes) {
		String city = MetroParameter.getInstance(getActivity())
				.getArea();
		database = SQLiteDatabase.openOrCreateDatabase(
				DatabaseInstaller.dataPath + "/test1", null);
		// The city is a bound argument, but the station list is pasted into the SQL text. The
		// names must therefore already be quoted, as the callers' 'A','B' strings are.
		Cursor cursor = database
				.rawQuery(
						"SELECT b.stationName,b.lineName,b.terminal,b.firstTime,b.lastTime FROM station a,station_time b where a.id=b.stationId and a.city=? and a.stationName in ("
								+ quotedStations + ")",
						new String[] { city });
		if (cursor == null) {
			return 0;
		}
		System.out.println("count:" + cursor.getCount());
		Map<String, List<StationInfo>> resultMap = new HashMap<String, List<StationInfo>>();
		while (cursor.moveToNext()) {
			StationInfo info = new StationInfo();
			info.setName(cursor.getString(cursor.getColumnIndex("stationName")));
			info.setLine(cursor.getString(cursor.getColumnIndex("lineName")));
			info.setTerminal(cursor.getString(cursor.getColumnIndex("terminal")));
			info.setFirstTime(cursor.getString(cursor.getColumnIndex("firstTime")));
			info.setLastTime(cursor.getString(cursor.getColumnIndex("lastTime")));
			if (!resultMap.containsKey(info.getName())) {
				resultMap.put(info.getName(), new ArrayList<StationInfo>());
			}
			resultMap.get(info.getName()).add(info);
		}
		cursor.close();

		// Replaces the shared stations set with the full list from SubwayGraph as a side effect of
		// every time calculation.
		stations = SubwayGraph.listAllStations();

		database.close();

		// Parses "HH:mm" times on a single day, so the difference of two times is exact minutes.
		// Times on either side of midnight are not treated as adjacent.
		SimpleDateFormat df = new SimpleDateFormat("HH:mm");
		List<String> station = new ArrayList<String>();

		for (int i = 0; i < routeInfos.size(); i++) {
			if (!routeInfos.get(i).getName().contains(".")) {
				station.add(routeInfos.get(i).getName());
			}
		}

		int totalTime = 0; // 最终时间
		int size = station.size();
		// 计算相邻两站首末车间隔时间
		for (int i = 0; i < size; i++) {
			if (i < size - 1) {
				// 如果是最后一站则不计算
				List<StationInfo> depart = resultMap.get(station.get(i));
				// 次站
				List<StationInfo> arrive = resultMap.get(station.get(i + 1));
				try {
					// 取最小时间
					int gapMinutes = 60;
					for (StationInfo start : depart) {

						for (StationInfo end : arrive) {
							// These two Beijing terminal pairs force the gap to 2 and skip the
							// same-line comparison for that pair of rows. Later rows can still
							// lower it.
							if (metroParameter.getArea().equals(
									"北京")
									&& start.getTerminal().equals("西直门")
									&& end.getTerminal().equals("积水潭")) {
								gapMinutes = 2;
								continue;
							}
							if (metroParameter.getArea().equals(
									"北京")
									&& start.getTerminal().equals("积水潭")
									&& end.getTerminal().equals("西直门")) {
								gapMinutes = 2;
								continue;
							}

							// 同一线路才比较首末车时间
							if (start.getLine().equals(end.getLine())) {
								try {
									if (!TextUtils.isEmpty(start.getFirstTime())
											&& !TextUtils.isEmpty(end.getFirstTime())) {
										// Math.abs makes the order of the two stations irrelevant,
										// and integer division drops leftover seconds.
										int t = (int) Math.abs(df.parse(
												start.getFirstTime()).getTime()
												- df.parse(end.getFirstTime()).getTime())
												/ 60000;

										gapMinutes = gapMinutes < t ? gapMinutes : t;

									}

									// 末班车时间差
									if (!TextUtils.isEmpty(start.getLastTime())
											&& !TextUtils.isEmpty(end.getLastTime())) {
										int t2 = (int) Math.abs(df.parse(
												start.getLastTime())
												.getTime()
												- df.parse(
														end.getLastTime())
														.getTime())
												/ 60000;

										gapMinutes = gapMinutes < t2 ? gapMinutes : t2;
									}
								} catch (ParseException e) {
									e.printStackTrace();
								}

							}
						}
					}

					// A station missing from resultMap leaves depart or arrive null, and the loop
					// then throws. That lands here and makes the whole result 0.
					totalTime += gapMinutes == 60 ? 2 : gapMinutes;
				} catch (Exception e) {

					e.printStackTrace();
					LoadingHelper.showShortToast(getActivity(), "没有查到首末车时间："
							+ station.get(i + 1));
					return 0;
				}

			} else {
				break;
			}

		}

		// 每次换乘计8分钟
		totalTime = totalTime + (transferTimes << 3);
		return totalTime;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// homepageActivity is cast here, so the fragment works only inside HomepageActivity.
		metroParameter = MetroParameter.getInstance(getActivity());
		homepageActivity = (HomepageActivity) getActivity();
		if (MetroParameter.getInstance(getActivity()).getBoolean(
				"FIRST_USE_ONCE", true)) {
			// On first use only, the flag is also cleared 2 seconds after creation.
			new Handler().postDelayed(new FirstUseRunnable(this), 2000);
		}
		// LocateOnceRunnable runs 1 second after every creation, whether or not this is the first
		// use.
		new Handler().postDelayed(new LocateOnceRunnable(this), 1000);
	}

	/**
	 * Inflates the map screen, then looks up controls both in this layout and in the activity's
	 * root view. The activity's own layout must be in place before this runs. All controls are
	 * registered with the shared onClick, and the map bitmap is drawn on a background thread.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		subwayLayout = (RelativeLayout) inflater.inflate(
				R.layout.fragment_subway, null);
		subwayImageView = subwayLayout
				.findViewById(R.id.image);
		// In compatibility mode, software rendering is used for the map view.
		if (metroParameter.getBoolean(
				"COMPATIBILITY_MODE", false) == true) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				subwayImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
		}
		// The map view receives both the activity and this fragment.
		subwayImageView.setActivity(homepageActivity);
		subwayImageView
				.setFragment(SubwayFragment.this);
		subwaySearchImageView = subwayLayout
				.findViewById(R.id.image_main_showsearch);
		allLineImageView = subwayLayout
				.findViewById(R.id.image_main_oneline);

		// 显示当前城市文本
		curCityTextView = subwayLayout
				.findViewById(R.id.text_subway_city);
		curCityTextView.setText(metroParameter.getArea());

		// 显示路线信息
		searchResultTopLayout = subwayLayout
				.findViewById(R.id.text_subway_lineinfo);
		start2endTextView = subwayLayout
				.findViewById(R.id.text_subway_info_start2end);
		totalTimeTextView = subwayLayout
				.findViewById(R.id.text_subway_totaltime);
		totalStationTextView = subwayLayout
				.findViewById(R.id.text_subway_totalstation);
		distanceTextView = subwayLayout
				.findViewById(R.id.text_subway_distance);
		totalMoney = subwayLayout
				.findViewById(R.id.text_subway_totalMoney);

		lineDetailLayout = subwayLayout
				.findViewById(R.id.text_subway_linedetail);
		subwayLayout.findViewById(R.id.text_subway_expend_money);

		subwayClearTextView = subwayLayout
				.findViewById(R.id.text_subway_clear);

		testButton = subwayLayout.findViewById(R.id.test_button);
		testButtonTwo = subwayLayout.findViewById(R.id.test_button2);
		testButtonThree = subwayLayout.findViewById(R.id.test_button3);
		testButtonFour = subwayLayout.findViewById(R.id.test_button4);

		voiceImageView = subwayLayout
				.findViewById(R.id.image_main_voice);
		// 全地铁图所有线路
		lineListView = subwayLayout.findViewById(R.id.listview_oneline);

		cityLineTextView = subwayLayout
				.findViewById(R.id.text_subway_city_line);

		compatibilityLayout = subwayLayout
				.findViewById(R.id.layout_subway_compatibility);
		// On API level 11 and later, the compatibility layout starts hidden. Removing message 0
		// first means a recreated view leaves only one pending message, which arrives 8 seconds
		// after this call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// 硬件加速可用
			compatibilityLayout.setVisibility(View.GONE);
			// Any pending message is removed first, so the layout is shown once, 8 seconds after
			// this view is created.
			showLayoutHandler.removeMessages(0);
			showLayoutHandler.sendEmptyMessageDelayed(0,
					8000);
		}

		subwayLayout.findViewById(R.id.layout_main_funcbar);
		// These bottom-bar controls belong to the activity's layout, not this fragment's, so they
		// survive fragment view changes.
		suggestRouterLineTextView = (TextView) homepageActivity.getRootView()
				.findViewById(R.id.text_homepage_fastline);
		lessTransferTextView = (TextView) homepageActivity.getRootView()
				.findViewById(R.id.text_homepage_lazyline);
		submitErrorTextView = (TextView) homepageActivity.getRootView()
				.findViewById(R.id.text_homepage_send_error);

		subwayTimeScheduleTextView = (TextView) homepageActivity.getRootView()
				.findViewById(R.id.text_subway_showinfo);
		exitInfoTextView = (TextView) homepageActivity.getRootView()
				.findViewById(R.id.text_subway_export_info);
		alwaysUseLocationTextView = (TextView) homepageActivity.getRootView()
				.findViewById(R.id.text_subway_regular_place);
		xieChengTextView = (TextView) homepageActivity.getRootView()
				.findViewById(R.id.text_subway_xiecheng);
		nearbySubwayLayout = subwayLayout
				.findViewById(R.id.layout_subway_nearbysubway);
		nearbySubwayTextView = subwayLayout
				.findViewById(R.id.text_subway_nearbysubway);
		xieChengLogoImageView = subwayLayout
				.findViewById(R.id.image_subway_xiecheng_logo);

		subwaySearchImageView.setOnClickListener(this);
		allLineImageView.setOnClickListener(this);

		subwayClearTextView.setOnClickListener(this);

		testButton.setOnClickListener(this);
		testButtonTwo.setOnClickListener(this);
		testButtonThree.setOnClickListener(this);
		testButtonFour.setOnClickListener(this);

		voiceImageView.setOnClickListener(this);

		subwayTimeScheduleTextView.setOnClickListener(this);
		exitInfoTextView.setOnClickListener(this);
		alwaysUseLocationTextView.setOnClickListener(this);
		xieChengTextView.setOnClickListener(this);
		suggestRouterLineTextView.setOnClickListener(this);
		lessTransferTextView.setOnClickListener(this);
		submitErrorTextView.setOnClickListener(this);
		nearbySubwayLayout.setOnClickListener(this);
		xieChengLogoImageView.setOnClickListener(this);
		// 绘制地铁图
		new Thread(new BitmapRenderTask(this)).start();
		cityName = metroParameter.getArea();

		clearFirstUseFlag();
		homepageActivity.hideSearchRouterLayout();
		homepageActivity.hideGeneralStationInfoLayout();
		homepageActivity.showBottomTab();
		return subwayLayout;
	}

	/**
	 * After recycle, the bitmap can't be drawn; the field is not cleared.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (subwayBitmap != null) {
			subwayBitmap.recycle();
		}
	}

	// ////////////////////////////////////////////////////////////////////////////////
	private void loadStations() {
		String curCity = MetroParameter.getInstance(getActivity())
				.getArea();

		database = SQLiteDatabase.openOrCreateDatabase(
				DatabaseInstaller.dataPath + "/test1", null);
		Cursor cursor = database
				.rawQuery(
						"SELECT b.stationName,b.lineName,b.terminal,b.firstTime,b.lastTime FROM station a,station_time b where a.id=b.stationId and a.city=?",
						new String[] { String.valueOf(curCity) });
		if (cursor == null) {
			return;
		}
		System.out.println("count:" + cursor.getCount());
		String stationName;
		if (cursor.moveToFirst()) {
			do {
				stationName = cursor.getString(cursor.getColumnIndex("stationName"));
				stations.add(stationName);
			} while (cursor.moveToNext());

		}
		cursor.close();
	}

	private void reloadData() throws Exception {

	}

	/**
	 * 加载语法
	 */
	static void loadStationGrammar(SubwayFragment fragment) {
		// 加载通用车站
		fragment.stationGrammar = MetroUtil.readAssetFile(
				fragment.getActivity(), "stations.abnf", "utf-8");
		// A copy is edited, so stationGrammar keeps the unfilled text while stationsTemplate
		// receives the names.
		fragment.stationsTemplate = new String(fragment.stationGrammar);

		StringBuffer buffer = new StringBuffer();
		StringBuffer buffer2 = new StringBuffer();
		for (String ss : fragment.stations) {
			buffer.append(ss + "|");
			if (!ss.endsWith("站")) {
				buffer2.append(ss + "站" + "|");
			} else {
				buffer2.append(ss + "|");
			}

		}
		String s = buffer.substring(0, buffer.length() - 1);

		String s2 = buffer2.substring(0, buffer2.lastIndexOf("|"));

		fragment.stationsTemplate = fragment.stationsTemplate.replace(
				"m1", s);
		fragment.stationsTemplate = fragment.stationsTemplate
				.replace("m2", s2);
	}

}
