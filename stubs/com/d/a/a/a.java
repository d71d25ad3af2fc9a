/* Stand-in for the image loader's filters, under the short names the app calls (not served by any registry):
   draws a drawable over the image, stretched over all of it or at its own size in the centre. */
package com.d.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class a implements com.a.a.d {
    private final Drawable overlay;
    private final boolean stretch;

    public a(Context context, int overlayRes, boolean stretch) {
        overlay = context.getResources().getDrawable(overlayRes);
        this.stretch = stretch;
    }

    public synchronized Bitmap a(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight();
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        int ow = stretch ? w : overlay.getIntrinsicWidth(), oh = stretch ? h : overlay.getIntrinsicHeight();
        overlay.setBounds((w - ow) / 2, (h - oh) / 2, (w + ow) / 2, (h + oh) / 2);
        overlay.draw(new Canvas(out));
        return out;
    }
}
