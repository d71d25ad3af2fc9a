/*
 * Notified by ListFragmentBase when startLoading restarts a load and when each load finishes.
 */
package com.talvetor.common.baseclass;

public interface LoadingListener {
    public abstract void onLoadStart();
    public abstract void onLoadFinish();
}
