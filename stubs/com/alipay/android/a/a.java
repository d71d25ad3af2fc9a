/* Stand-in for the Alipay pay task, under the short names the app calls (not served by any registry):
   the Alipay client is not installed here, so every payment ends unpaid. */
package com.alipay.android.a;

import android.app.Activity;

public class a {
    private final Activity activity;
    private final String orderId;
    private final b callback;
    private String message;

    public a(Activity activity, String orderId, int sourceType, b callback) {
        this.activity = activity;
        this.orderId = orderId;
        this.callback = callback;
    }

    /** Runs the payment and reports the result on the main thread. */
    public void execute() {
        message = "支付宝未安装";
        activity.runOnUiThread(new Runnable() {
            public void run() {
                callback.a(a.this, orderId);
            }
        });
    }

    /** Whether the order was paid: never, without the Alipay client. */
    public boolean b() {
        return false;
    }

    /** The result message. */
    public String c() {
        return message;
    }
}
