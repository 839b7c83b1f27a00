/*
 * List adapter with one row per VLine, showing its display name, first and last station, and line
 * colour. Rows reuse their child views through a ViewHolder kept in the view's tag. Station lists
 * are looked up by the line's full name, while displayed names drop everything from the first '.'
 * on.
 */
package com.synera.tong.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.synera.tong.R;
import com.synera.tong.core.VLine;
import com.synera.tong.model.StationItem;

import java.util.List;
import java.util.Map;

public final class SubwayLineAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private List<VLine> lines;
    private Map<String, List<StationItem>> stationsByLine;

    public SubwayLineAdapter(Activity activity, Map<String, List<StationItem>> stationsByLine, List<VLine> lines)
    {
        inflater = activity.getLayoutInflater();
        this.lines = lines;
        this.stationsByLine = stationsByLine;
    }

    @Override
    public int getCount()
    {
        return lines.size();
    }

    @Override
    public Object getItem(int i)
    {
        return lines.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        ViewHolder holder;
        if (view == null)
        {
            // Inflated with no parent, so a new row is built only when there is no recycled view
            // to reuse.
            view = inflater.inflate(R.layout.item_oneline, null);
            // The holder looks up the three child views once; recycled rows get them back from the
            // tag instead of searching again.
            holder = new ViewHolder(this, view);
            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) view.getTag();
        }
        String lineName = lines.get(i).getName();
        // For example "10号线.1" is shown as "10号线", and a name without '.' is shown unchanged.
        String correctName = lineName.contains(".") ? lineName.substring(0, lineName.indexOf('.')) : lineName;
        holder.lineNameView.setText(correctName);

        // The lookup uses the full name, not the shortened one, so map keys must equal getName
        // exactly.
        List<StationItem> stations = stationsByLine.get(lines.get(i).getName());
        // With no entry the start-end text is cleared; a present list must be non-empty.
        if (stations != null)
        {
            // The first and last stations in the list give the row's range. The end name is
            // shortened at '.' the same way as the line name; the start name is not.
            String start = stations.get(0).getName();
            String end = stations.get(stations.size() - 1).getName();
            String correctEnd = end.contains(".") ? end.substring(0, end.indexOf('.')) : end;
            holder.startEndView.setText("（" + start + " - " + correctEnd + "）");
        }
        else
        {
            holder.startEndView.setText("");
        }
        // getStroke() must be a string Color.parseColor accepts, such as "#RRGGBB", or it throws.
        holder.colorView.setBackgroundColor(Color.parseColor(lines.get(i).getStroke()));
        return view;
    }
}
