/* Stand-in for the WeChat SDK's pay request, under the short names the app calls (not served by any registry). */
package com.f.a.b.f;

public class a {
    /** appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign */
    public String c, d, e, f, g, h, i;
}
