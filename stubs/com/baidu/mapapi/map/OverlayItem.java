/* Stand-in for the Baidu map SDK (not served by any registry): one marked place of an ItemizedOverlay. */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class OverlayItem {
    final GeoPoint point;
    private final String title;
    final String snippet;
    Drawable marker;

    public OverlayItem(GeoPoint point, String title, String snippet) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
    }

    public String getTitle() {
        return title;
    }
}
