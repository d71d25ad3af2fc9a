/* Stand-in for the Baidu map SDK (not served by any registry): anything kept in MapView.getOverlays(). */
package com.baidu.mapapi.map;

public abstract class Overlay {
}
