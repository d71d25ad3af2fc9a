/*
 * Displays the hospital on a Baidu map and, when the launch extra loadType is 1, offers nearby
 * searches within 1000 meters of it. onCreate initializes the shared MapManager, reads the
 * hospital details from the application object and sets the title. It then shows a progress dialog
 * while the map view is set up with a hospital marker, gets the search object and shows the search
 * bar in nearby mode. Search buttons start a nearby POI search whose result arrives in
 * onPoiResult, which redraws the overlays. The dialog is closed from the map-load, result, network
 * and permission callbacks, and pause, resume, destroy and state saving are forwarded to the
 * MapView.
 */
package com.talvetor.palmHospital.navigation;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.common.util.ProgressDialogUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.palmHospital.navigation.map.MapManager;
import com.talvetor.palmHospital.navigation.map.NetworkStateListener;
import com.talvetor.palmHospital.navigation.map.DetailPoiOverlay;
import com.talvetor.palmHospital.navigation.map.SearchResultListener;
import com.talvetor.server.entity.HospitalDetailEntity;

import roboguice.inject.InjectExtra;

/**
 * 医院地图和周边搜索界面
 *
 */
public class MapNavigationActivity extends TrackedActivity implements View.OnClickListener,
        MKMapViewListener, NetworkStateListener, SearchResultListener {
    private final String logTag = getClass().getSimpleName();
    private final int searchRadius = 1000; // 以医院为中心的覆盖半径，单位：米
    private MapView mapView;
    private RelativeLayout nearbySearchBar; // 搜索Bar，周边搜索地图时显示
    private MapManager mapManager = null;
    private MKSearch poiSearch = null;
    private HospitalDetailEntity hospitalDetail = null;

    /**
     * This extra is optional, so loadType stays 0 when it is absent; 1 selects nearby-search mode,
     * and any other value shows only the hospital map.
     */
    @InjectExtra(value = "com.talvetor.palm.generalhospital.extra.MAP_LAOD_TYPE", optional = true)
    private int loadType;

    /**
     * Builds the launch intent carrying loadType through IntentBuilder; pass 1 for the
     * nearby-search screen.
     */
    public static Intent createIntent(Activity ctx, int loadType){
        return new IntentBuilder(ctx, MapNavigationActivity.class)
                .putMapLoadType(loadType)
                .getIntent();
    }

    private void initViews() {
        setContentView(R.layout.navigation_map_activity);
        mapView = (MapView) findViewById(R.id.bmapView);
        nearbySearchBar = (RelativeLayout) findViewById(R.id.nearbySearchBar);
    }

    /**
     * 初始化地图管理器
     */
    private void initMapManager() {
        // MapManager is a shared instance; init must run before initMap and initSearch call
        // setupMapView and getSearch on it.
        mapManager = MapManager.getInstance();
        mapManager.init(this, this);
    }

    /**
     * 根据地图加载类型更新标题
     */
    private void updateTitle() {
        if (loadType == 1)
            ActionBarUtil.setBackTitleRes(this, getSupportActionBar(), R.string.hospitalNearbyNavigation);
        else
            ActionBarUtil.setBackTitleRes(this, getSupportActionBar(), R.string.hospitalMapNavigation);
    }

    /**
     * Must run before initMap and any search, since getHospitalGeoPoint and the marker title
     * dereference hospitalDetail.
     */
    private void loadHospital() {
        PalmHospitalApplication app = (PalmHospitalApplication) this.getApplication();
        hospitalDetail = app.getHospitalDetail();
    }

    /**
     * 初始化MapView
     */
    private void initMap() {
        // The dialog stays up until onMapLoadFinish, or a network or permission callback,
        // dismisses it.
        ProgressDialogUtil.show(this, getResources().getString(R.string.loading_data_ing));
        mapManager.setupMapView(mapView, this);
        mapManager.showPoint(getHospitalGeoPoint(), getResources().getDrawable(R.drawable.nav_turn_via_1),
                hospitalDetail.getHospName());
    }

    /**
     * 初始化Search
     */
    private void initSearch() {
        poiSearch = mapManager.getSearch(this);
    }

    /**
     * The GeoPoint takes integer microdegrees, latitude first. For example, latitude 34.25 becomes
     * (int)(34.25 × 1E6) = 34250000, and the cast drops any fraction below a microdegree.
     */
    private GeoPoint getHospitalGeoPoint() {
        // geopoint = latitude * 1E6;
        Log.e(logTag, "clon: " + hospitalDetail.getHospLongitude());
        Log.e(logTag, "clat: " + hospitalDetail.getHospLatitude());
        double longitude = hospitalDetail.getHospLongitude(), latitude = hospitalDetail.getHospLatitude();
        return new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));
    }

    /**
     * 搜索地图
     *
     * @param keyWord
     */
    private void searchKeyword(String keyWord) {
        // Only nearby mode issues a search. poiSearchNearBy returns a status code that is only
        // logged, and the matches arrive later through onPoiResult.
        int result = 0;
        switch (loadType) {
        case 1: // 周边搜索
            result = poiSearch.poiSearchNearBy(keyWord, getHospitalGeoPoint(), searchRadius);
            Log.e(logTag, "search result: " + result);
            break;
        default:
            break;
        }
    }

    /**
     * 显示搜索Bar
     */
    private void showSearchBar() {
        if (loadType == 1)
            nearbySearchBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mapView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * 测试内存回收，保存View的状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapView state is saved and restored in the same Bundle as the activity's own state.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mapView.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * 实现MKMapViewListener接口
     */
    @Override
    public void onClickMapPoi(MapPoi poi) {
        Log.e(logTag, "onClickMapPoi");
    }

    /**
     * 实现MKMapViewListener接口
     */
    @Override
    public void onGetCurrentMap(Bitmap b) {
        Log.e(logTag, "onGetCurrentMap");
    }

    /**
     * 实现MKMapViewListener接口
     */
    @Override
    public void onMapAnimationFinish() {

    }

    /**
     * 实现MKMapViewListener接口
     */
    @Override
    public void onMapLoadFinish() {
        // Refreshes so the hospital marker added in initMap is drawn, then closes the dialog
        // opened there.
        Log.e(logTag, "Map Load Type: " + loadType);
        mapView.refresh();
        ProgressDialogUtil.dismiss();
    }

    /**
     * 实现MKMapViewListener接口
     */
    @Override
    public void onMapMoveFinish() {
        Log.e(logTag, "onMapMoveFinish");
    }

    /**
     * Order matters: MapManager must be ready before initMap and initSearch, and hospitalDetail
     * before initMap. initViews must also precede initMap and showSearchBar, because it sets the
     * content and looks up mapView and nearbySearchBar.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initMapManager();// 初始化地图管理器
        loadHospital();
        initViews();
        updateTitle();
        initMap();
        initSearch();
        showSearchBar();// 显示搜索Bar
    }

    @Override
    public void onClick(View v) {
        // Each of the four search buttons shows the progress dialog and searches with its own
        // localized keyword string. The daohang button does nothing, and the home button finishes
        // the screen.
        int keyWordId = v.getId();
        Resources res = getResources();
        if (keyWordId == R.id.durgStoreBtn) {
            ProgressDialogUtil.show(this, getResources().getString(R.string.loading_data_ing));
            searchKeyword(res.getString(R.string.map_navigotion_search_drug_store));

        } else if (keyWordId == R.id.bankSearchBtn) {
            ProgressDialogUtil.show(this, getResources().getString(R.string.loading_data_ing));
            searchKeyword(res.getString(R.string.map_navigotion_search_bank));

        } else if (keyWordId == R.id.hotelSearchBtn) {
            ProgressDialogUtil.show(this, getResources().getString(R.string.loading_data_ing));
            searchKeyword(res.getString(R.string.map_navigotion_search_hotel));

        } else if (keyWordId == R.id.gasStationSearchBtn) {
            ProgressDialogUtil.show(this, getResources().getString(R.string.loading_data_ing));
            searchKeyword(res.getString(R.string.map_navigotion_search_gas_satition));

        } else if (keyWordId == R.id.daohang) {
        } else if (keyWordId == R.id.actionbar_home_btn) {
            finish();

        }
    }

    @Override
    public void onPoiResult(MKPoiResult result, int type, int iError) {
        Log.e(logTag, "onPoiResult");
        // A nonzero error code or a null result shows an error toast and closes the dialog without
        // touching the current overlays.
        if (iError != 0 || result == null) {
            Toast.makeText(this,
                    getResources().getString(R.string.map_navigotion_toast_error),
                    Toast.LENGTH_LONG).show();
            ProgressDialogUtil.dismiss();
            return;
        }
        if (result.getCurrentNumPois() > 0) {
            // 将结果显示在地图
            DetailPoiOverlay poiOverlay = new DetailPoiOverlay(this, mapView, poiSearch);
            poiOverlay.setData(result.getAllPoi());

            // 清空之前
            mapView.getOverlays().clear();

            // The clear above also removed the hospital marker overlay, so MapManager's overlay is
            // put back first and the new POI overlay is added after it; earlier results do not
            // accumulate.
            mapView.getOverlays().add(mapManager.getOverlay()); // 重新添加添加图标
            mapView.getOverlays().add(poiOverlay);
            mapView.refresh();

            ProgressDialogUtil.dismiss();

        } else if (result.getCityListNum() > 0) {
            // When no POIs matched but the result lists cities, the toast is the prefix, each city
            // followed by a comma, then the suffix; cities A and B give prefix + "A,B," + suffix.
            String strInfo = getResources().getString(R.string.map_navigotion_toast_city_in);
            // 遍历所有城市
            for (int i = 0; i < result.getCityListNum(); i++) {
                strInfo += new StringBuilder().append(result.getCityListInfo(i).city).toString();
                strInfo += ",";
            }
            strInfo += getResources().getString(R.string.map_navigotion_toast_city_hasresult);
            Toast.makeText(this, strInfo, Toast.LENGTH_LONG).show();
            ProgressDialogUtil.dismiss();
        }

    }

    @Override
    public void onPoiDetailResult(int type, int iError) {
        // Shows a success or error toast depending on the error code, and closes the dialog in
        // either case.
        if (iError != 0) {
            Toast.makeText(this,
                    getResources().getString(R.string.map_navigotion_toast_error),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this,
                    getResources().getString(R.string.map_navigotion_toast_succeed),
                    Toast.LENGTH_SHORT).show();
        }
        ProgressDialogUtil.dismiss();
    }

    @Override
    public void onNetworkState(int iError) {
        // Codes 2 and 3 each show their own toast; every code is logged and the dialog is closed
        // regardless.
        if (iError == 2) {
            Toast.makeText(this,
                    getResources().getString(R.string.map_navigotion_toast_netfail),
                    Toast.LENGTH_LONG).show();
        } else if (iError == 3) {
            Toast.makeText(this,
                    getResources().getString(R.string.map_navigotion_toast_check_error),
                    Toast.LENGTH_LONG).show();
        }
        Log.e(logTag, "onGetNetworkState iError: " + iError);
        ProgressDialogUtil.dismiss();
    }

    @Override
    public void onPermissionState(int iError) {
        // Code 300 is logged as a map key error; no permission code produces a toast.
        if (iError == 300) {
            Log.e(logTag, "Error BaiduMap Key!");
        }
        Log.e(logTag, "onGetPermissionState iError: " + iError);
        ProgressDialogUtil.dismiss();
    }

}
