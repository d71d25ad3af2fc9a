/* Stand-in for the Baidu map SDK (not served by any registry): a place label clicked on the base map (the plain map view has none). */
package com.baidu.mapapi.map;

public class MapPoi {
}
