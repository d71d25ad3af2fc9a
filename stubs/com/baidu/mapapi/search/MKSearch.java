/* Stand-in for the Baidu map SDK (not served by any registry): searches the place list places.txt (next to this class on the class path)
   and answers on the main thread like the SDK. */
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Answers place searches from places.txt on the class path, read once, instead of from Baidu's
 * online service as the SDK does; results still reach the listener later through a main-thread
 * Handler.
 */
public class MKSearch {
    private static final int TYPE_POI_LIST = 11;
    private static final int TYPE_POI_DETAIL = 52;
    private static final int ERROR_RESULT_NOT_FOUND = 100;
    private static List<String[]> places;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MKSearchListener listener;

    public boolean init(BMapManager manager, MKSearchListener listener) {
        this.listener = listener;
        return true;
    }

    /** Places whose name or kind contains the keyword, within radius metres of center; returns 0 when the search was started. */
    public int poiSearchNearBy(String keyword, GeoPoint center, int radius) {
        final ArrayList<MKPoiInfo> found = new ArrayList<MKPoiInfo>();
        for (String[] p : places()) {
            MKPoiInfo poi = toPoi(p);
            // A place matches when its name or kind contains the keyword and its distance from the
            // centre is within radius metres; no match is delivered as a null result with
            // ERROR_RESULT_NOT_FOUND.
            if ((p[1].contains(keyword) || p[5].contains(keyword)) && distance(center, poi.pt) <= radius) {
                found.add(poi);
            }
        }
        handler.post(new Runnable() {
            public void run() {
                listener.onGetPoiResult(found.isEmpty() ? null : new MKPoiResult(found), TYPE_POI_LIST,
                        found.isEmpty() ? ERROR_RESULT_NOT_FOUND : 0);
            }
        });
        return 0;
    }

    public int poiDetailSearch(String uid) {
        boolean known = false;
        for (String[] p : places()) {
            known |= p[0].equals(uid) && toPoi(p).hasCaterDetails;
        }
        final int error = known ? 0 : ERROR_RESULT_NOT_FOUND;
        handler.post(new Runnable() {
            public void run() {
                listener.onGetPoiDetailSearchResult(TYPE_POI_DETAIL, error);
            }
        });
        return 0;
    }

    /** Line format: uid|name|address|latitude|longitude|kind|hasDetails */
    private static synchronized List<String[]> places() {
        if (places == null) {
            places = new ArrayList<String[]>();
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(
                        MKSearch.class.getResourceAsStream("places.txt"), "UTF-8"));
                for (String line; (line = in.readLine()) != null;) {
                    if (line.trim().length() > 0 && !line.startsWith("#")) {
                        places.add(line.split("\\|"));
                    }
                }
                in.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return places;
    }

    private static MKPoiInfo toPoi(String[] p) {
        MKPoiInfo poi = new MKPoiInfo();
        poi.uid = p[0];
        poi.name = p[1];
        poi.address = p[2];
        poi.pt = new GeoPoint((int) (Double.parseDouble(p[3]) * 1E6), (int) (Double.parseDouble(p[4]) * 1E6));
        poi.hasCaterDetails = Boolean.parseBoolean(p[6]);
        return poi;
    }

    /** Great-circle distance in metres. */
    private static double distance(GeoPoint a, GeoPoint b) {
        double lat1 = Math.toRadians(a.getLatitudeE6() / 1E6), lat2 = Math.toRadians(b.getLatitudeE6() / 1E6);
        double dLon = Math.toRadians((b.getLongitudeE6() - a.getLongitudeE6()) / 1E6);
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
