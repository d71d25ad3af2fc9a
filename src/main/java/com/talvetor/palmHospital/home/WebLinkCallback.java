/*
 * Receives a CallbackTask's string result and opens it in WebActivity under the title chosen by
 * HomeFragment.
 */
package com.talvetor.palmHospital.home;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.baseclass.WebActivity;

class WebLinkCallback implements TaskCallback<String> {

    private final String title;
    final HomeFragment fragment;

    WebLinkCallback(HomeFragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    @Override
    public void onSuccess(String result) {
        // Started from the fragment, so the fragment's activity supplies the intent's context.
        fragment.startActivity(WebActivity.newIntent(fragment.getActivity(), result, title));

    }

    @Override
    public void onException(Exception ex) {

    }
}
