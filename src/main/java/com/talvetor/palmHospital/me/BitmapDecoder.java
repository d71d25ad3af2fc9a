/*
 * Decodes an image file into a Bitmap reduced toward a requested size: a bounds-only decode reads
 * the source size, calculateInSampleSize turns it into a sample factor, and a second decode
 * applies it.
 */
package com.talvetor.palmHospital.me;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDecoder {
    public static Bitmap decodeSampledBitmap(String path, int width, int height) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only outWidth and outHeight are filled here; no pixels are decoded.
        BitmapFactory.decodeFile(path, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, width, height);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Pairs short side with short side and long with long, so orientation doesn't matter, takes
     * the larger rounded ratio and floors values above 2 to a power of two; e.g. 3000x4000 into
     * 480x800 gives ratios 6 and 5, so 6, then 4.
     */
    private static int calculateInSampleSize(int sw, int sh, int dw, int dh) {
        if (sw > sh) { //sw取较短边，sh取较长边
            int temp = sw;
            sw = sh;
            sh = temp;
        }
        if (dw > dh) { //dw取较短边，dh取较长边
            int temp = dw;
            dw = dh;
            dh = temp;
        }
        int inSampleSize = 1;
        if (sh > dh || sw > dw) { //小于目标尺寸就直接展示
            inSampleSize = Math.round((float) sw / dw);
            int temp = Math.round((float) sh / dh);
            if (inSampleSize < temp) {
                inSampleSize = temp;
            }
            if (inSampleSize > 2) {
                inSampleSize = (int) Math.pow(2, (int) (Math.log(inSampleSize) / Math.log(2)));
            }
        }
        return inSampleSize;
    }
}
