/*
 * Shows the about screen: a title, an app name chosen from the city code, and the version name
 * with a "v" prefix.
 */
package com.synera.tong.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.packageutil.PackageUtils;
import com.synera.tong.R;

public class AboutActivity extends MyFragmentActivity
{
    @Override
    public void finish()
    {
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        navText("关于");
        TextView appname = findViewById(R.id.text_about_appname);
        // Only "bj" and "sh" set a name; any other city code leaves the layout's own text in
        // place.
        if (PackageUtils.getCityCode(this).equals("bj"))
            appname.setText("北京地铁");
        else if (PackageUtils.getCityCode(this).equals("sh"))
            appname.setText("上海地铁");
        TextView version = findViewById(R.id.text_about_version);
        version.setText("v" + PackageUtils.getVersionName(this));
    }

}
