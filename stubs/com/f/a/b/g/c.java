/* Stand-in for the WeChat SDK's API factory, under the short names the app calls (not served by any registry):
   WeChat is not installed here, so pay is not supported and nothing is sent (unpaid). */
package com.f.a.b.g;

import android.content.Context;

public class c {
    public static a a(Context context, String appId) {
        return new a() {
            public int a() {
                return 0;
            }

            public boolean a(String id) {
                return false;
            }

            public boolean a(com.f.a.b.f.a req) {
                return false;
            }
        };
    }
}
