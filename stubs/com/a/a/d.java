/* Stand-in for the image loader's bitmap filter type, under the short name the app uses (not served by any registry). */
package com.a.a;

import android.graphics.Bitmap;

public interface d {
    /** Returns the filtered image. */
    Bitmap a(Bitmap source);
}
