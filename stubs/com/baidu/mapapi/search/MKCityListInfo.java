/* Stand-in for the Baidu map SDK (not served by any registry): a city that has results for a search. */
package com.baidu.mapapi.search;

public class MKCityListInfo {
    public String city;
}
