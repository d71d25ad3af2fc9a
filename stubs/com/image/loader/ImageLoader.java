/* Stand-in for the image loader library (not served by any registry): the process-wide loader, which the app also
   reaches under the short name com.a.a.f. */
package com.image.loader;

import android.content.Context;

public class ImageLoader {
    private static ImageLoader instance;
    protected final Context context;

    protected ImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new com.a.a.f(context);
        }
        return instance;
    }
}
