/* Stand-in for the Baidu map SDK (not served by any registry): the places of one search; a nearby search names no other cities. */
package com.baidu.mapapi.search;

import java.util.ArrayList;

public class MKPoiResult {
    private final ArrayList<MKPoiInfo> pois;
    private final ArrayList<MKCityListInfo> cities = new ArrayList<MKCityListInfo>();

    MKPoiResult(ArrayList<MKPoiInfo> pois) {
        this.pois = pois;
    }

    public int getCurrentNumPois() {
        return pois.size();
    }

    public ArrayList<MKPoiInfo> getAllPoi() {
        return pois;
    }

    public int getCityListNum() {
        return cities.size();
    }

    public MKCityListInfo getCityListInfo(int index) {
        return cities.get(index);
    }
}
