/*
 * Background countdown for the order screen. Once a second it decrements the shared remainSeconds
 * and posts message 1 to the activity's handler, which updates the display. It stops at 1 second
 * or when active is cleared.
 */
package com.talvetor.palmHospital.guahao;

import android.util.Log;

class OrderCountdownRunnable implements Runnable {
    final OrderInfoForGuahaoActivity2 activity;

    OrderCountdownRunnable(OrderInfoForGuahaoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (activity.remainSeconds > 1 && activity.active) { // 循环直到没有时间或者线程不是激活状态
            activity.remainSeconds--;
            Log.i("xxxxxxxxx", activity.remainSeconds + "");
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            activity.handler.obtainMessage(1).sendToTarget();
        }
    }
}
