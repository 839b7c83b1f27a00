/*
 * Caches the two text views of one history row, so HistoryAdapter looks them up only once per
 * inflated row.
 */
package com.synera.tong.activity;

import android.view.View;
import android.widget.TextView;

import com.synera.tong.R;

final class HistoryViewHolder {
    TextView stationsText, timeText;
    public HistoryViewHolder(HistoryAdapter historyAdapter, View rowView) {
        stationsText = rowView.findViewById(R.id.text_history_item_stations);
        timeText = rowView.findViewById(R.id.text_history_item_time);
    }
}
