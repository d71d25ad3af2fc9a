/* Stand-in for the image loader's filters, under the short names the app calls (not served by any registry):
   applies its filters one after another. */
package com.d.a.a;

import android.graphics.Bitmap;

public class c implements com.a.a.d {
    private final com.a.a.d[] filters;

    public c(com.a.a.d... filters) {
        this.filters = filters;
    }

    public Bitmap a(Bitmap source) {
        for (com.a.a.d filter : filters) {
            source = filter.a(source);
        }
        return source;
    }
}
