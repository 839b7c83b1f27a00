/*
 * Lets the user enter a start and an end station, with suggestions, and lists the current city's
 * past searches. onCreate wires the two input fields, the clear buttons, the search button and the
 * history list to listener objects that all hold this activity and read its public fields. The
 * station names passed in the "stationArr" extra are processed on a background thread. History
 * rows come from the SQLite "history" table filtered by the current area. buildSearchIndex turns
 * station names into entries pairing each name with a space-separated search text.
 */
package com.synera.tong.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.packageutil.PackageUtils;
import com.synera.tong.MetroParameter;
import com.synera.tong.R;
import com.synera.tong.database.SubwayDbHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchActivity extends MyFragmentActivity {
	public  AutoCompleteTextView autoStartView;
	public AutoCompleteTextView autoEndView;

	/**
	 * Start station given by the caller in the "start" extra. It is shown only as a hint, and
	 * SearchClickListener uses it when the start field is left empty.
	 */
	public String mStart;
	LayoutInflater layoutInflater;
	
	public Set<String> stationNames;
	/**
	 * Filled synchronously in onCreate from the history table, before the list adapter is
	 * attached.
	 */
	public List<Map<String, Object>> historyItems = new ArrayList<Map<String, Object>>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_search);
	
		// 参数初始化
		MetroParameter.getInstance(this);
		
		Intent intent = getIntent();
        mStart = intent.getStringExtra("start");
        
        navText("地铁站/路线");
        
        // 初始化控件
        autoStartView = findViewById(R.id.edit_main_input_start);
    	autoEndView = findViewById(R.id.edit_main_input_end);
    	// With no "start" extra the hint keeps its layout value.
    	if(!TextUtils.isEmpty(mStart)) {
    		autoStartView.setHint(mStart);
    	}

    	btn_Search =findViewById(R.id.btn_main_search_line);
    	
    	iv_Clearstart=findViewById(R.id.image_main_clearstart);
    	iv_Clearend=findViewById(R.id.image_main_clearend);


    	btn_Search.setOnClickListener(new SearchClickListener(this));
    	autoStartView.addTextChangedListener(new StartTextWatcher(SearchActivity.this));
    	autoEndView.addTextChangedListener(new EndTextWatcher(SearchActivity.this));


    	autoStartView.setOnItemClickListener(new StartSuggestionClickListener(this));
    	autoEndView.setOnItemClickListener(new EndSuggestionClickListener(this));

		iv_Clearstart.setOnClickListener(new ClearStartClickListener(this));
		iv_Clearend.setOnClickListener(new ClearEndClickListener(this));
        
        // Both stationArr and stationNames are assigned before the loader thread starts below.
        this.stationArr = getIntent().getStringArrayExtra("stationArr");
        
        stationNames = new HashSet<String>();
        
        new Thread(new LoadStationsRunnable(this)).start();
        
        layoutInflater = getLayoutInflater();
        
        HistoryAdapter historyAdapter=new HistoryAdapter(this);

        final ListView lvHistory =this.findViewById(R.id.list_history);

        this.initLoadingView();
        // The current city's past searches, newest first.
        SQLiteDatabase db = new SubwayDbHelper(this, "medivh_db").getReadableDatabase();
        // Each row becomes a map with keys startStation, endStation and searchTime, in the order
        // returned: newest searchTime first. The cursor and database are closed before the adapter
        // is set, so only the copied maps stay in memory.
        Cursor cursor = db.rawQuery("SELECT startStation,endStation,searchTime FROM history WHERE city=? ORDER BY searchTime DESC",
                new String[] { MetroParameter.getInstance(this).getArea() });
        while (cursor.moveToNext()) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("startStation", cursor.getString(0));
            item.put("endStation", cursor.getString(1));
            item.put("searchTime", cursor.getString(2));
            historyItems.add(item);
        }
        cursor.close();
        db.close();
        lvHistory.setAdapter(historyAdapter);
		lvHistory.setOnItemClickListener(new HistoryItemClickListener(SearchActivity.this));
	}

	public String[] stationArr;

	private Button btn_Search;
	private ImageView iv_Clearstart;
	private ImageView iv_Clearend;

	/**
	 * Returns one map per station in input order, each holding stationName and searchText;
	 * stationArr must be non-null. searchText is the toPinyinList items joined by single spaces,
	 * followed by each toPinyinInitialsList item with a leading space. For example, lists
	 * ["a","b"] and ["c","d"] give "a b c d".
	 */
	public static List buildSearchIndex(SearchActivity activity, String[] stationArr) {
		List result_entries = new ArrayList();

		for (int i = 0; i < stationArr.length; i++) {
			Map<String, Object> entry = new HashMap<String, Object>();

			entry.put("stationName", stationArr[i]);

			List<String> pinyinSyllables = PackageUtils.toPinyinList(stationArr[i]);

			StringBuffer buffer = new StringBuffer();

			for(int j = 0; j < pinyinSyllables.size(); j++) {
				// The space goes only between items, so the joined part has no leading space. If
				// the first list is empty, the text starts with the space added before the first
				// second-list item.
				if(j > 0)
					buffer.append(" ");
				buffer.append(pinyinSyllables.get(j));
			}

			List<String> pinyinInitials = PackageUtils.toPinyinInitialsList(stationArr[i]);

			for (int h = 0; h < pinyinInitials.size(); h++) {
				buffer.append(" " + pinyinInitials.get(h));
			}

			entry.put("searchText", buffer.toString());
			result_entries.add(entry);
		}

		return result_entries;
	}

}
