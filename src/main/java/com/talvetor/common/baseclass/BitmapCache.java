/*
 * Holds bitmaps under string keys through soft references, so the garbage collector may drop an
 * entry's bitmap under memory pressure. attach binds the context and asset manager and clears the
 * released flag. release recycles every bitmap still held and then discards the map.
 */
package com.talvetor.common.baseclass;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 保存Bitmap的缓存类
 */
public class BitmapCache {
    private Map<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();
    private Context context = null;
    private boolean released = false;
    private int maxHeight = 0;
    private int maxWidth = 0;
    private int cacheSize = 0;
    private AssetManager assets = null;

    public void attach(Context context){
        this.context = context;
        this.released = false;
        assets = context.getAssets();
    }

    public void setMaxSize(int width, int height){
        this.maxWidth = width;
        this.maxHeight = height;
    }


    public void release() {
        released = true;

        if ( cache != null) {
            Iterator<Map.Entry<String, SoftReference<Bitmap>>> iterator = cache
                    .entrySet().iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    // get() returns null for a reference the collector has already cleared, so
                    // those entries are skipped. Bitmaps already recycled are not recycled again.
                    Bitmap bitmap = iterator.next().getValue().get();

                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
            cache.clear();
            cache = null;
        }

    }

}
