/* Stand-in for the image loader's filters, under the short names the app calls (not served by any registry):
   keeps the image only where the mask drawable (stretched over it) is opaque. */
package com.d.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

public class b implements com.a.a.d {
    private final Drawable mask;

    public b(Context context, int maskRes) {
        mask = context.getResources().getDrawable(maskRes);
    }

    public synchronized Bitmap a(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight();
        Bitmap maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mask.setBounds(0, 0, w, h);
        mask.draw(new Canvas(maskBitmap));
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(source, 0, 0, null);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(maskBitmap, 0, 0, paint);
        return out;
    }
}
