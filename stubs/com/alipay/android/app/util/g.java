/* Stand-in for the Alipay SDK's log helper (not served by any registry): writes to the Android log. */
package com.alipay.android.app.util;

import android.util.Log;

public class g {
    public static void a(String tag, String msg) {
        Log.i(tag, msg);
    }
}
