/*
 * When clicked, switches JiuZhenProcessActivity to the gallery at a given tab index. The
 * activity's process layout shows the gallery in place of its first child, and then the matching
 * tab is selected.
 */
package com.talvetor.palmHospital.navigation;

import android.view.View;

import com.talvetor.palmHospital.view.MyGallery;

class GalleryClickListener implements View.OnClickListener {
    final JiuZhenProcessActivity activity;
    private final int index;
    private final MyGallery gallery;

    GalleryClickListener(JiuZhenProcessActivity activity, int index, MyGallery gallery) {
        this.activity = activity;
        this.index = index;
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        // The index is stored first because selectTab is called with the stored value.
        activity.defaultLimit = index;
        activity.processLayout.removeViewAt(0);
        activity.processLayout.addView(gallery);
        activity.selectTab(activity.defaultLimit);
    }
}
