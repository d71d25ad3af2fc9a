/*
 * A single no-argument callback for signalling that a load has completed.
 */
package com.talvetor.common.baseclass;

public interface OnLoadedListener {
	void onLoaded();
}
