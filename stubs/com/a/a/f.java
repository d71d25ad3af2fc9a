/* Stand-in for the image loader library, under the short names the app calls (not served by any registry): loads an
   http(s), file or content URL on a background thread, decodes and filters it, and shows it in the ImageView on the
   main thread. A view asked for another URL meanwhile keeps the newer one. */
package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import com.image.loader.ImageLoader;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads an image URL on a pool of three daemon threads: http and https URLs are opened with URL,
 * anything else through the content resolver. It then applies the optional filter and posts the
 * result to the main thread. There it is cached under the URL plus the filter's identity and shown
 * only if the view still wants that key. Failures are only logged.
 */
public class f extends ImageLoader {
    private final ExecutorService pool = Executors.newFixedThreadPool(3, new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "ImageLoader");
            t.setDaemon(true);
            return t;
        }
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<ImageView, String> wanted = new WeakHashMap<ImageView, String>();
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(40);

    public f(Context context) {
        super(context);
    }

    public static f a(Context context) {
        return (f) getInstance(context);
    }

    public void a(String url, ImageView view) {
        a(url, view, null);
    }

    public void a(final String url, final ImageView view, final d filter) {
        if (url == null || url.length() == 0) {
            return;
        }
        final String key = url + "#" + System.identityHashCode(filter);
        Bitmap cached = cache.get(key);
        wanted.put(view, key);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        pool.execute(new Runnable() {
            public void run() {
                try {
                    InputStream in = url.startsWith("http://") || url.startsWith("https://") ? new URL(url).openStream()
                            : context.getContentResolver().openInputStream(Uri.parse(url));
                    Bitmap decoded = BitmapFactory.decodeStream(in);
                    in.close();
                    if (decoded == null) {
                        throw new java.io.IOException("not an image");
                    }
                    final Bitmap bitmap = filter == null ? decoded : filter.a(decoded);
                    mainHandler.post(new Runnable() {
                        public void run() {
                            cache.put(key, bitmap);
                            if (key.equals(wanted.get(view))) {
                                wanted.remove(view);
                                view.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    Log.w("ImageLoader", "cannot load " + url + ": " + e);
                }
            }
        });
    }
}
