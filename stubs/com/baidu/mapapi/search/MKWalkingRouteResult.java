/* Stand-in for the Baidu map SDK (not served by any registry): result type of a search this app never starts; only named by MKSearchListener. */
package com.baidu.mapapi.search;

public class MKWalkingRouteResult {
}
