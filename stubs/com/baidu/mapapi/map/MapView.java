/* Stand-in for the Baidu map SDK (not served by any registry): a plain view that keeps the map state and overlays; it draws no tiles. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.BMapManager;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
    private final MapController controller = new MapController(this);
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    boolean scaleControlShown;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapController getController() {
        return controller;
    }

    /** The map has nothing to download, so it reports itself loaded right away (on the main thread). */
    public void regMapViewListener(BMapManager manager, final MKMapViewListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onMapLoadFinish();
            }
        });
    }

    public void showScaleControl(boolean show) {
        scaleControlShown = show;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public void refresh() {
        invalidate();
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void destroy() {
        overlays.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putFloat("mapview.zoom", controller.zoom);
        if (controller.center != null) {
            outState.putIntArray("mapview.center", new int[] { controller.center.getLatitudeE6(), controller.center.getLongitudeE6() });
        }
    }

    public void onRestoreInstanceState(Bundle state) {
        controller.setZoom(state.getFloat("mapview.zoom", controller.zoom));
        int[] c = state.getIntArray("mapview.center");
        if (c != null) {
            controller.setCenter(new com.baidu.platform.comapi.basestruct.GeoPoint(c[0], c[1]));
        }
    }
}
