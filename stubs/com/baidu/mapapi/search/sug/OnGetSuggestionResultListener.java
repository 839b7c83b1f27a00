/* Stand-in for Baidu's search SDK (not served by any registry): makes no suggestions (the app asks for none). */
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
