/* Stand-in for the Baidu mobile statistics SDK (not served by any registry): page visits are not reported anywhere. */
package com.baidu.mobstat;

import android.content.Context;

public class c {
    /** Page shown (onResume). */
    public static void a(Context context) {
    }

    /** Page left (onPause). */
    public static void b(Context context) {
    }
}
