/*
 * Reports a scaled bitmap, or the error and the source path.
 */
package com.talvetor.palmHospital.me;

import android.graphics.Bitmap;

/**
 * 图片压缩完成后，返回结果
 */
public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);

    void onBitmapError(Exception e, String imagePath);
}
