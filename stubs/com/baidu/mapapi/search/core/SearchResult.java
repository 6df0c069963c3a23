// Stand-in for the Baidu map SDK's SearchResult (com.baidu.mapapi.search.core): a search's outcome.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        NO_ERROR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
