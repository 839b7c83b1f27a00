/* Stand-in for Baidu's search SDK (not served by any registry): the result types its searches share. */
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_KEYWORD, AMBIGUOUS_ROURE_ADDR }

    public ERRORNO error;
}
