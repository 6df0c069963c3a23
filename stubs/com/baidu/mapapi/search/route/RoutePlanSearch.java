// Stand-in for the Baidu map SDK's RoutePlanSearch (com.baidu.mapapi.search.route). The app
// registers no route listener, so a search only keeps the last request.
package com.baidu.mapapi.search.route;

public class RoutePlanSearch {
    TransitRoutePlanOption lastTransit;

    public boolean transitSearch(TransitRoutePlanOption option) {
        lastTransit = option;
        return option.from != null && option.to != null;
    }
}
