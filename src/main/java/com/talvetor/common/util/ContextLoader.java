/*
 * A base loader that keeps the last result it delivered and hands it back at once when loading
 * starts again. It runs a new background load only when there is no result yet or the content has
 * changed. Subclasses supply loadInBackground.
 */
package com.talvetor.common.util;

import android.content.Context;

public abstract class ContextLoader<D> extends android.support.v4.content.AsyncTaskLoader<D> {

    private D cachedResult;

    public ContextLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(D result) {
        // A result that arrives after reset is dropped and not cached.
        if (isReset()) {

            return;
        }

        cachedResult = result;
        super.deliverResult(result);
    }

    @Override
    protected void onStartLoading() {
        if (cachedResult != null) {
            deliverResult(cachedResult);
        }
        if (takeContentChanged() || cachedResult == null) {

            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {

        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();

        onStopLoading();
        cachedResult = null;
    }
}
