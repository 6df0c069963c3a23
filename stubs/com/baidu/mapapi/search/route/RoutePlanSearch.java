// Stand-in for the Baidu map SDK's RoutePlanSearch (com.baidu.mapapi.search.route). The app
// registers no route listener, so a search only says whether both ends are given.
package com.baidu.mapapi.search.route;

public class RoutePlanSearch {
    public boolean transitSearch(TransitRoutePlanOption option) {
        return option.from != null && option.to != null;
    }
}
