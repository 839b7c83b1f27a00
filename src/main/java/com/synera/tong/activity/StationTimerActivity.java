/*
 * Shows the first and last train times for the station named by the "stationName" intent extra.
 * onCreate queries station_time for the current city and that station, ordered by line name. It
 * then lays the rows out two per inflated item: the even row fills the first direction and the
 * following row the second. Each item takes its line name from its even row.
 */
package com.synera.tong.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synera.tong.MetroParameter;
import com.synera.tong.R;
import com.synera.tong.database.DatabaseInstaller;
import com.synera.tong.model.StationTime;

import java.util.ArrayList;
import java.util.List;

public class StationTimerActivity extends MyFragmentActivity {
    
    /**
     * Replaced in onCreate by the result of queryStationTimes before any row is built.
     */
    private List<StationTime> stationList = new ArrayList<StationTime>();
    /**
     * Opened and closed within each queryStationTimes call, so no connection stays open between
     * calls.
     */
    private SQLiteDatabase database;
    
    /**
     * Returns one StationTime per matching row. An unknown station or city gives an empty list.
     */
    private List<StationTime> queryStationTimes(String stationName) {
        List<StationTime> stationTime = new ArrayList<StationTime>();
        String city = MetroParameter.getInstance(this).getArea();
        // Opens the test1 file under DatabaseInstaller.dataPath; openOrCreateDatabase would create
        // that file if it were absent.
        database = SQLiteDatabase.openOrCreateDatabase(DatabaseInstaller.dataPath+"/test1", null);
        // String.valueOf keeps a missing value as the text "null"
        Cursor cursor = database.rawQuery("SELECT b.stationName,b.lineName,b.terminal,b.firstTime,b.lastTime FROM station a,station_time b where a.id=b.stationId and a.city=? and a.stationName=? order by b.lineName", new String[] { String.valueOf(city), String.valueOf(stationName) });
        // moveToFirst returns false when there are no rows, so an empty result skips the loop.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                StationTime time = new StationTime();
                String station = cursor.getString(cursor.getColumnIndex("stationName"));
                String lineName = cursor.getString(cursor.getColumnIndex("lineName"));
                String terminal = cursor.getString(cursor.getColumnIndex("terminal"));
                String firstTime = cursor.getString(cursor.getColumnIndex("firstTime"));
                String lastTime = cursor.getString(cursor.getColumnIndex("lastTime"));
                time.setStation(station);
                time.setLineName(lineName);
                time.setTerminal(terminal);
                time.setFirstTime(firstTime);
                time.setLastTime(lastTime);
                stationTime.add(time);
            } while (cursor.moveToNext());
        }
        // The cursor is closed before the database that produced it.
        cursor.close();
        database.close();
        return stationTime;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_detail);
        Intent intent = getIntent();
        String stationName = intent.getStringExtra("stationName");
        navText("首末车时间 ("+stationName+")");
        // The query runs on the calling thread, here the UI thread during onCreate.
        stationList = queryStationTimes(stationName);
        TextView stationNameTxt = findViewById(R.id.text_stationdetail_item_station);
        stationNameTxt.setText(stationName);
        LayoutInflater inflater = getLayoutInflater();
        LinearLayout timerLayout = findViewById(R.id.layout_stationdetail_time);
        // Steps by two: rows 0 and 1 form the first item, rows 2 and 3 the next. With five rows,
        // the third item holds only row 4.
        for(int i=0;i<stationList.size();i+=2) {
            View stationDetailItem = inflater.inflate(R.layout.item_stationdetail, null);
            TextView lineNameText = stationDetailItem.findViewById(R.id.text_stationdetail_item_line);
            TextView terminalText1 = stationDetailItem.findViewById(R.id.text_stationdetail_item_station1);
            TextView firstTimeText1 = stationDetailItem.findViewById(R.id.text_stationdetail_item_station1_firsttime);
            TextView lastTimeText1 = stationDetailItem.findViewById(R.id.text_stationdetail_item_station1_lasttime);
            TextView terminalText2 = stationDetailItem.findViewById(R.id.text_stationdetail_item_station2);
            TextView firstTimeText2 = stationDetailItem.findViewById(R.id.text_stationdetail_item_station2_firsttime);
            TextView lastTimeText2 = stationDetailItem.findViewById(R.id.text_stationdetail_item_station2_lasttime);
            // Only the even row's line name is shown; the odd row's is not displayed.
            lineNameText.setText(stationList.get(i).getLineName());
            String terminalAndDirection1 = stationList.get(i).getTerminal()+" 方向";
            SpannableString span1 = new SpannableString(terminalAndDirection1);
            // Greys the last two characters, the appended direction suffix. For terminal "X" the
            // text has length 4, so the span covers 2 to 4.
            span1.setSpan(new ForegroundColorSpan(Color.parseColor("#aaaaaa")), terminalAndDirection1.length()-2, terminalAndDirection1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            terminalText1.setText(span1);
            // A null or empty time leaves the layout's default text in that field.
            if(!TextUtils.isEmpty(stationList.get(i).getFirstTime())) firstTimeText1.setText(stationList.get(i).getFirstTime());
            if(!TextUtils.isEmpty(stationList.get(i).getLastTime())) lastTimeText1.setText(stationList.get(i).getLastTime());
            String terminalAndDirection2;
            // With an odd row count, the second half of the last item keeps its inflated defaults,
            // with no terminal or times set.
            if(i+1<stationList.size()) {
                terminalAndDirection2 = stationList.get(i+1).getTerminal()+" 方向";
                SpannableString span2 = new SpannableString(terminalAndDirection2);
                span2.setSpan(new ForegroundColorSpan(Color.parseColor("#aaaaaa")), terminalAndDirection2.length()-2, terminalAndDirection2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                terminalText2.setText(span2);
                if(!TextUtils.isEmpty(stationList.get(i+1).getFirstTime())) firstTimeText2.setText(stationList.get(i+1).getFirstTime());
                if(!TextUtils.isEmpty(stationList.get(i+1).getLastTime())) lastTimeText2.setText(stationList.get(i+1).getLastTime());
            }
            timerLayout.addView(stationDetailItem);
        }
    }
}
