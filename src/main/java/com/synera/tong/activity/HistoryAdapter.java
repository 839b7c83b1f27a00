/*
 * Feeds SearchActivity.historyItems to a list in which each row shows that search's stations and
 * how long ago it was made. Rows are recycled through a HistoryViewHolder stored in the view's
 * tag. Item ids are plain positions, and HistoryItemClickListener uses them as indexes into the
 * same list.
 */
package com.synera.tong.activity;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.synera.tong.R;
import com.synera.tong.DeviceInfo;
import com.synera.tong.date.RelativeTime;

public final class HistoryAdapter extends BaseAdapter {
    private SearchActivity searchActivity;
    public HistoryAdapter(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public final int getCount() {
        return searchActivity.historyItems.size();
    }

    @Override
    public final Object getItem(final int position) {
        return searchActivity.historyItems.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }
    
    @Override
    public final View getView(final int position, View rowView,
            ViewGroup parent) {
        HistoryViewHolder holder;
        // A null rowView means there is no row to recycle: inflate one and tag it with its holder
        // so later calls skip the findViewById lookups.
        if (rowView == null) {
            rowView = searchActivity.layoutInflater.inflate(R.layout.item_history, null);
            holder = new HistoryViewHolder(this, rowView);
            rowView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) rowView.getTag();
        }
        Object startStationTxt = searchActivity.historyItems.get(position).get("startStation"), endStationTxt = searchActivity.historyItems.get(position).get("endStation");
        // When only one side is present, that name is shown on its own; otherwise both names are
        // joined by an arrow.
        if(endStationTxt!=null && startStationTxt==null) {
            holder.stationsText.setText(endStationTxt.toString());
        } else if(startStationTxt!=null && endStationTxt==null) {
            holder.stationsText.setText(startStationTxt.toString());
        } else {
            String stations = startStationTxt+" → "+endStationTxt;
            // Only the arrow is resized. For "A → B" the arrow sits at index 2, so the span covers
            // 2 to 3.
            int spanStartPosition = stations.indexOf("→");
            int spanEndPosition = spanStartPosition+1;
            SpannableString sizeSpan = new SpannableString(stations);
            // Converts 12 sp to pixels and rounds by adding 0.5 before truncating; with
            // scaledDensity 2 that is 24.5, giving 24 px.
            sizeSpan.setSpan(new AbsoluteSizeSpan((int) (12 * DeviceInfo.scaledDensity + 0.5f)), spanStartPosition, spanEndPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.stationsText.setText(sizeSpan);
        }
        // searchTime must hold the text of a long: parseLong throws NumberFormatException on
        // anything else, and a missing key fails at toString.
        holder.timeText.setText(RelativeTime.formatRelative(Long.parseLong(searchActivity.historyItems.get(position).get("searchTime").toString())));
        return rowView;
    }
}
