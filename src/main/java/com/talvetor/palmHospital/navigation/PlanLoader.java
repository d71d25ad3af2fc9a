/*
 * Loads the hospital plan from the plan_info_utf8.txt asset, parses it into a PlanEntity and
 * caches it in a static field for the whole process. When the asset cannot be read, a built-in
 * JSON plan of one building is parsed instead.
 */
package com.talvetor.palmHospital.navigation;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class PlanLoader {
    private static PlanEntity plan = null;

    public static PlanEntity getPlan(Context context) {
        // Only a successful parse fills the cache; after a JSONException, getPlan returns null and
        // the next call tries again.
        if (plan == null) {
            try {
                plan = PlanEntity.fromJson(new JSONObject(readPlanJson(context)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return plan;
    }

    public static String readPlanJson(Context context) {
        Closeable closeable = null;
        try {
            InputStream inputstream = context.getAssets().open("plan_info_utf8.txt");
            closeable = inputstream;

            // The buffer is sized from available(), and the text is decoded as UTF-8 from the
            // bytes actually read.
            byte[] buffers = new byte[inputstream.available()];

            int length = inputstream.read(buffers);

            return new String(buffers, 0, length, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Any failure while closing is ignored, including when the asset never opened.
                closeable.close();
            } catch (Exception exception) {
            }
        }

        return "{\"height\":1850,\"width\":3110,\"buildings\":[{\"position\":[1825,437,2183,437,2183,530,1825,530],\"centerY\":484,\"centerX\":1985,\"description\":\"耳鼻咽喉-头颈外科、妇产科病区、ICU\",\"name\":\"2号楼\",\"floors\":[{\"name\":\"1F\",\"description\":\"商务中心\",\"depts\":[ ]},{\"name\":\"2F\",\"description\":\"第二临床学院\",\"depts\":[ {\"name\":\"第二临床学院\"}]}," +
                "\t{\"name\":\"3F\",\"description\":\"重症监护病房\",\"depts\":[ {\"name\":\"重症监护病房\"}]}," +
                "\t{\"name\":\"4F\",\"description\":\"口腔颌面外科Ⅰ病区\",\"depts\":[ {\"name\":\"口腔颌面外科Ⅰ病区\"}]},{\"name\":\"5F\",\"description\":\"口腔颌面外科Ⅱ病区\",\"depts\":[ {\"name\":\"口腔颌面外科Ⅱ病区\"}]}]}]}";
    }
}
