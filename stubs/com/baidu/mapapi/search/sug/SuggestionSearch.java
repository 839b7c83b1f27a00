/* Stand-in for Baidu's search SDK (not served by any registry): makes no suggestions (the app asks for none). */
package com.baidu.mapapi.search.sug;

/**
 * Keeps its listener only: the app never asks for suggestions, so none are made.
 */
public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }
}
