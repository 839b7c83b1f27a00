/*
 * Holds the name, start-end and colour views of one item_oneline row. They are looked up once when
 * the row is built, so SubwayLineAdapter can reuse them when the row view is recycled.
 */
package com.synera.tong.adapter;

import android.view.View;
import android.widget.TextView;

import com.synera.tong.R;

final class ViewHolder
{
    TextView lineNameView;
    TextView startEndView;
    View colorView;

    public ViewHolder(SubwayLineAdapter subwayLineAdapter, View view)
    {
        lineNameView = view.findViewById(R.id.text_subway_oneline);
        startEndView = view.findViewById(R.id.text_subway_oneline_startend);
        colorView = view.findViewById(R.id.view_subway_oneline_color);
    }
}
