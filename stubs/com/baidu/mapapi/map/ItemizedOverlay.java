/* Stand-in for the Baidu map SDK (not served by any registry): an overlay keeping its items in a list. */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
    final Drawable defaultMarker;
    final MapView mapView;
    final List<Item> items = new ArrayList<Item>();

    public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
        this.defaultMarker = defaultMarker;
        this.mapView = mapView;
    }

    public void addItem(Item item) {
        if (item.marker == null) {
            item.setMarker(defaultMarker);
        }
        items.add(item);
    }

    public Item getItem(int index) {
        return items.get(index);
    }

    /** Called when item {@code index} is tapped; true if the tap was handled. */
    protected boolean onTap(int index) {
        return false;
    }
}
