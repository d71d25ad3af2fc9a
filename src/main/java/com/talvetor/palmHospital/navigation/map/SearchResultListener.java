package com.talvetor.palmHospital.navigation.map;

import com.baidu.mapapi.search.MKPoiResult;

/**
 * Receives POI search results, which MapManager forwards to the listener last passed to getSearch.
 */
public interface SearchResultListener {
    /**
     * POI检索结果处理
     * @param res 结果
     * @param type POI类型
     * @param error 错误号
     */
    void onPoiResult(MKPoiResult res, int type, int error);

    /**
     * POI明细检索对应单个POI的明细信息
     * @param Res 结果
     * @param error 错误号
     */
    void onPoiDetailResult(int Res, int error);
}
