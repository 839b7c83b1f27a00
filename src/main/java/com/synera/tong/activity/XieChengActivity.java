/*
 * Shows the activity_xie_cheng layout with an empty navigation title and registers a click
 * listener on the download image.
 */
package com.synera.tong.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synera.tong.R;

public class XieChengActivity extends MyFragmentActivity {
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xie_cheng);
        navText("");
        ImageView downloadBtn = findViewById(R.id.image_xiecheng_download);
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
    public final void hideRateView(TextView rate, Handler handler) {
        // GONE, unlike INVISIBLE, also removes the view from layout, so the surrounding views
        // close the gap.
        rate.setVisibility(View.GONE);
    }
}
