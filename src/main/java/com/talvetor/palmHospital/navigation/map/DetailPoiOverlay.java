/*
 * Map overlay of POI search results. When a tapped POI has details, it starts a detail search
 * through the MKSearch it was given, and the results arrive through that search's listener.
 */
package com.talvetor.palmHospital.navigation.map;

import android.app.Activity;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKSearch;

/**
 * Poi 查询结果图层，可覆盖在{@link MapView}上显示，点击有详情的POI时发起详情检索
 * 
 * @see MKSearch
 * 
 */
public class DetailPoiOverlay extends com.baidu.mapapi.map.PoiOverlay {

    MKSearch search;

    /**
     * 构造函数
     * 
     * @param activity
     *            当前地图所在的activity
     * @param mapView
     *            地图控件
     * @param search
     *            搜索的对象，用于查询POI详情
     */
    public DetailPoiOverlay(Activity activity, MapView mapView, MKSearch search) {
        super(activity, mapView);
        this.search = search;
    }

    @Override
    protected boolean onTap(int index) {
        super.onTap(index);

        MKPoiInfo mkPoi = getPoi(index);

        // 根据MKPoiInfo中hasCaterDetails字段判断是否有详情
        if (mkPoi.hasCaterDetails) {
            // The POI's uid selects which POI the detail search fetches.
            search.poiDetailSearch(mkPoi.uid);
        }

        // Returns true for every tap, with or without details, so the tap counts as handled.
        return true;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

}
