/*
 * Applies a route request carried by an Intent to the subway fragment. Type 1 reads one free-text
 * content extra, type 2 reads separate start and end extras, and any other type does nothing.
 */
package com.synera.tong.fragment;

import android.content.Intent;

final class IntentRouteRunnable implements Runnable {

    private SubwayFragment fragment;

    private int type;

    private Intent intent;

    IntentRouteRunnable(final SubwayFragment fragment, final int type, final Intent intent) {
        this.fragment = fragment;
        this.type = type;
        this.intent = intent;
    }

    @Override
    public final void run() {
        if (this.type == 1) {
            final String content = intent.getStringExtra("content");
            String strArr[];
            // "A到B" is a route from A to B; anything else is a single station
            if (content.contains("到")) {
                strArr = content.split("到");
                // Text like "A到B到C" splits into three parts and is dropped. "A到" splits into one
                // part, because split drops trailing empty strings, so it is dropped too. "到B"
                // gives an empty start and B.
                if (strArr.length == 2) {
                        fragment.searchRoute(strArr[0], strArr[1], true);
                }
            } else {
                // A null end with false requests a single station rather than a route.
                fragment.searchRoute(content, null, false);
            }

        } else if (this.type == 2) {
            fragment.searchRoute(intent.getStringExtra("start"), intent.getStringExtra("end"), true);
        }
    }
}
