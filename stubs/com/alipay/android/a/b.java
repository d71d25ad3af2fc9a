/* Stand-in for the Alipay pay task's callback, under the short names the app calls (not served by any registry). */
package com.alipay.android.a;

public interface b {
    /** The pay task finished; result.b() tells whether it was paid, result.c() the message. */
    void a(a result, String outTradeNo);

    /** The pay task failed with an exception. */
    void a(a result, Exception exception);
}
