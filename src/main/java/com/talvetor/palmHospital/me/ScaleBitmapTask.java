/*
 * Decodes the image at a file path at reduced size, forces it to exactly width by height, and
 * hands it to a BitmapCallback. On success the base handling runs, then onBitmapReady. On an
 * exception the base handling runs, then onBitmapError with the path.
 */
package com.talvetor.palmHospital.me;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.talvetor.common.baseclass.DialogAsyncTask;

class ScaleBitmapTask extends DialogAsyncTask<Bitmap> {
    final GetPhotoDialogActivity activity;
    private String path;
    private BitmapCallback callback;
    private int width;
    private int height;

    @Override
    public Bitmap call() {
        return scaleBitmap();
    }

    @Override
    protected void onSuccess(Bitmap bitmap) throws PackageManager.NameNotFoundException {
        deliverBitmap(bitmap);
    }

    public ScaleBitmapTask(GetPhotoDialogActivity activity, Activity hostActivity, String path,
            int width, int height, BitmapCallback callback) {
        super(hostActivity);
        this.activity = activity;
        this.path = path;
        this.callback = callback;
        this.width = width;
        this.height = height;
    }

    public Bitmap scaleBitmap() {
        Bitmap bitmap;
        bitmap = BitmapDecoder.decodeSampledBitmap(path, width, height);
        // createScaledBitmap stretches to the exact size without keeping aspect ratio, so a 4:3
        // image becomes a square 180x180 with the sizes GetPhotoDialogActivity passes. The true
        // argument enables filtering.
        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        return bitmap;
    }

    protected void deliverBitmap(Bitmap bitmap)
            throws PackageManager.NameNotFoundException {
        super.onSuccess(bitmap);
        if (callback != null) {
            callback.onBitmapReady(bitmap);
        }
    }

    @Override
    protected void onException(Exception ex) {
        super.onException(ex);
        if (callback != null) {
            callback.onBitmapError(ex, path);
        }
    }
}
