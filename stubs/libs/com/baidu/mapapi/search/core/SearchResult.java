// Stand-in for Baidu search's SearchResult: the base of the search results, with their error code.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND }
}
