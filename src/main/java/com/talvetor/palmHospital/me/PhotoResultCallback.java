/*
 * Turns a scaled bitmap into GetPhotoDialogActivity's OK result, under the same "data" key
 * AccountInfoActivity reads, then closes the dialog.
 */
package com.talvetor.palmHospital.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.talvetor.common.util.ToastUtil;

/**
 * 图片压缩完成后，返回结果
 */
class PhotoResultCallback implements BitmapCallback {
    final GetPhotoDialogActivity activity;
    private final Intent intent;

    PhotoResultCallback(GetPhotoDialogActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", bitmap);
        // The Intent is the empty one built in returnScaledPhoto.
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onBitmapError(Exception e, String imagePath) {
        // On failure only a toast is shown; no result is set and the dialog stays open.
        ToastUtil.show(activity, e.getMessage());
    }
}
