/*
 * Process-wide access point to the Baidu map engine, its MKSearch and one map view. init must run
 * first: it obtains the engine (reusing the application's when it holds one), initialises it once
 * per process with the application's key, and initialises the search. In both cases this instance
 * is the listener for engine and search events. setupMapView then configures a view, showPoint
 * places markers on it, and getSearch hands out the search while choosing which
 * SearchResultListener receives POI results. Network and permission states go to the
 * NetworkStateListener given to init.
 */
package com.talvetor.palmHospital.navigation.map;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;

/**
 * 百度地图管理器
 *
 */
public class MapManager implements MKGeneralListener, MKSearchListener{
    /**
     * Created when the class loads; the private constructor keeps this the only instance.
     */
    private static final MapManager instance = new MapManager();
    
    private BMapManager mapManagerCore = null;          // 地图管理器
    private MapView mapView;                            // 地图视图
    private MapController mapController;                // 地图控制器
    private ItemizedOverlay<OverlayItem> overlay;       // 指定地点标注

    private MKSearch search = null;                     // 搜索类
    /**
     * Result of the latest MKSearch.init made in init, or when getSearch creates the search.
     */
    private boolean initialized = false;                // MKSearch是否已初始化
    private NetworkStateListener listener = null;               // 地图初始化监听器
    private SearchResultListener poiListener = null;    // POI搜索监听器
    
    public static MapManager getInstance() {
        return MapManager.instance;
    }
    
    /**
     * 默认构造器
     */
    private MapManager() {
    }
    
    /**
     * 地图初始化
     * @param context 上下文
     * @param listener 监听地图初始化
     */
    public void init(Context context, NetworkStateListener listener) {
        PalmHospitalApplication app = (PalmHospitalApplication) context.getApplicationContext();

        // 地图框架初始化
        mapManagerCore = app.getMapManager();
        if (mapManagerCore == null) {
            mapManagerCore = new BMapManager(app);
        }
        // The flag lives on the application, so the engine is initialised once per process across
        // calls. A false result leaves the flag false, so the next init tries again.
        if (!app.isMapInitialized()) {
            app.setMapInitialized(mapManagerCore.init(app.getBaiduMapKey(), this));
        }
        this.listener = listener;

        // 搜索类初始化
        if (search == null) {
            search = new MKSearch();
        }
        // Runs on every init call, even when the search already exists, binding it to the current
        // engine.
        initialized = search.init(mapManagerCore, this);
    }

    /**
     * 地图初始化
     * @param mapView 地图控件
     * @param listener 监听地图状态
     */
    public void setupMapView(MapView mapView, MKMapViewListener listener) {
        this.mapView = mapView;
        this.mapController = mapView.getController();

        mapController.enableClick(true);
        mapController.setZoom(16.0F);
        // Registered against mapManagerCore, so init must have run before this.
        mapView.regMapViewListener(mapManagerCore, listener);
        mapView.showScaleControl(true);
    }
    
    /**
     * 地图上绘制指定地点
     * @param geoPoint 点坐标
     * @param drawable 标注图片
     * @param title 标题
     */
    public void showPoint(GeoPoint geoPoint, Drawable drawable, String title) {
        addMarker(geoPoint, drawable, title);
        mapController.setCenter(geoPoint);
    }
    
    
    /**
     * 在指定位置添加Marker标注
     * @param geoPoint 点坐标
     * @param drawable 标注图片
     * @param title 标题
     */                  
    private void addMarker(GeoPoint geoPoint, Drawable drawable, String title) {        
        // Each call builds a new overlay and appends it, so earlier markers stay on the map and
        // the overlay field only points at the newest one; refresh redraws the view.
        overlay = new ItemTapOverlay(drawable, mapView);
        OverlayItem item = new OverlayItem(geoPoint, title, "");
        item.setMarker(drawable);
        overlay.addItem(item);
        
        mapView.getOverlays().add(overlay);
        mapView.refresh();
    }
    
    /**
     * 获取搜索类
     * @param listener, 搜索监听器 
     * @return 搜索类实例
     */
    public MKSearch getSearch(SearchResultListener listener) {
        if (search == null) {
            search = new MKSearch();
            initialized = search.init(mapManagerCore, this);
        }
        if (!initialized) {
            search.init(mapManagerCore, this);
        }
        // One POI listener at a time: each call replaces the previous one, so only the latest
        // caller receives POI and POI-detail results.
        this.poiListener = listener;
        return search;
    }

    public Overlay getOverlay() {
        return overlay;
    }

    /**
     * Engine events are forwarded with their codes unchanged, and dropped when init received a
     * null listener.
     */
    @Override
    public void onGetNetworkState(int arg0) {
        if (listener != null) {
            listener.onNetworkState(arg0);
        }
    }

    @Override
    public void onGetPermissionState(int arg0) {
        if (listener != null) {
            listener.onPermissionState(arg0);
        }
    }

    /**
     * Address, bus, route, share and suggestion results are ignored; only POI results are
     * forwarded.
     */
    @Override
    public void onGetAddrResult(MKAddrInfo info, int error) {

    }

    @Override
    public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {

    }

    @Override
    public void onGetDrivingRouteResult(MKDrivingRouteResult arg0, int arg1) {

    }

    @Override
    public void onGetPoiDetailSearchResult(int result, int error) {
        if (poiListener != null) {
            poiListener.onPoiDetailResult(result, error);
        }
    }

    @Override
    public void onGetPoiResult(MKPoiResult result, int type, int error) {
        if (poiListener != null) {
            poiListener.onPoiResult(result, type, error);
        }
    }

    @Override
    public void onGetShareUrlResult(MKShareUrlResult arg0, int arg1, int error) {

    }

    @Override
    public void onGetSuggestionResult(MKSuggestionResult arg0, int error) {

    }

    @Override
    public void onGetTransitRouteResult(MKTransitRouteResult arg0, int error) {

    }

    @Override
    public void onGetWalkingRouteResult(MKWalkingRouteResult arg0, int error) {

    }

}
