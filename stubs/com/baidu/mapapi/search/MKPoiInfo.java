/* Stand-in for the Baidu map SDK (not served by any registry): one place found by MKSearch. */
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPoiInfo {
    public String uid;
    public String name;
    public String address;
    public GeoPoint pt;
    public boolean hasCaterDetails;
}
