/*
 * Restyles the home page's tab bar on every tab change. It walks each tab widget child, giving the
 * current tab its pressed icon and a blue title and every other tab its normal icon and a dark
 * title.
 */
package com.synera.tong.activity;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.synera.tong.R;

final class SwitchTab implements TabHost.OnTabChangeListener {
    private HomepageActivity mHomepageActivity;
    SwitchTab(HomepageActivity homepageActivity) {
        this.mHomepageActivity = homepageActivity;
    }
    @Override
    public final void onTabChanged(String tabId) {
        // Every child is visited, not just the old and new tabs, so no tab keeps a stale look.
        for(int w=0;w<mHomepageActivity.myHomePageFragmentTabHost.getTabWidget().getChildCount();w++) {
            ImageView tabIcon = (ImageView) mHomepageActivity.myHomePageFragmentTabHost.getTabWidget().getChildAt(w).findViewById(R.id.tab_item_icon);
            TextView tabText = (TextView) mHomepageActivity.myHomePageFragmentTabHost.getTabWidget().getChildAt(w).findViewById(R.id.tab_item_title);
            if(w == mHomepageActivity.myHomePageFragmentTabHost.getCurrentTab()) {
                // tab_icon_pressed and tab_icon are indexed by tab position, so each needs at
                // least as many entries as there are tabs.
                tabIcon.setImageResource(HomepageActivity.tab_icon_pressed[w]);
                tabText.setTextColor(Color.parseColor("#1f9df1"));
            } else {
                tabIcon.setImageResource(HomepageActivity.tab_icon[w]);
                tabText.setTextColor(Color.parseColor("#333333"));
            }
        }
    }
}
