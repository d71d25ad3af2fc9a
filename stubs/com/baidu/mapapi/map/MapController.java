/* Stand-in for the Baidu map SDK (not served by any registry): keeps the zoom level and centre of its MapView. */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
    private final MapView mapView;
    boolean clickEnabled;
    float zoom = 12f;
    GeoPoint center;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public void enableClick(boolean enable) {
        clickEnabled = enable;
    }

    public void setZoom(float level) {
        zoom = level;
        mapView.refresh();
    }

    public void setCenter(GeoPoint point) {
        center = point;
        mapView.refresh();
    }
}
