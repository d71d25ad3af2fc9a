/*
 * Marker overlay that shows each tapped item's title in a short toast, then lets the base class
 * handle the tap.
 */
package com.talvetor.palmHospital.navigation.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;

/**
 * 用来进行指定地点标注的点击响应
 *
 */
public class ItemTapOverlay  extends ItemizedOverlay<OverlayItem> {
    private Context context;
    public ItemTapOverlay(Drawable defaultMarker, MapView mapView) {
        super(defaultMarker, mapView);
        // The toast context comes from the map view, so it stays null when no map view is passed.
        if(mapView!=null){
            context=mapView.getContext();
        }
    }
    
    @Override
    public boolean onTap(int index) {
        OverlayItem item = getItem(index);
        Toast.makeText(context, item.getTitle(), Toast.LENGTH_SHORT).show();
        return super.onTap(index);
    }
    
}
