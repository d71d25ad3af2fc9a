/* Stand-in for the Baidu map SDK (not served by any registry): shows search results as items; a tap shows the place's name and address. */
package com.baidu.mapapi.map;

import android.app.Activity;
import android.widget.Toast;

import com.baidu.mapapi.search.MKPoiInfo;

import java.util.ArrayList;

public class PoiOverlay extends ItemizedOverlay<OverlayItem> {
    private final Activity activity;
    private final ArrayList<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();

    public PoiOverlay(Activity activity, MapView mapView) {
        super(null, mapView);
        this.activity = activity;
    }

    public void setData(ArrayList<MKPoiInfo> data) {
        pois.clear();
        items.clear();
        for (MKPoiInfo poi : data) {
            pois.add(poi);
            addItem(new OverlayItem(poi.pt, poi.name, poi.address));
        }
    }

    public MKPoiInfo getPoi(int index) {
        return pois.get(index);
    }

    @Override
    protected boolean onTap(int index) {
        MKPoiInfo poi = pois.get(index);
        Toast.makeText(activity, poi.name + "\n" + poi.address, Toast.LENGTH_SHORT).show();
        return true;
    }
}
