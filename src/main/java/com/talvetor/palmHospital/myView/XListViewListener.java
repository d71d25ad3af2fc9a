/*
 * Callback pair a list owner implements: one for refresh, one for loading more.
 */
package com.talvetor.palmHospital.myView;

public interface XListViewListener {
    public abstract void onRefresh();
    public abstract void onLoadMore();
}
