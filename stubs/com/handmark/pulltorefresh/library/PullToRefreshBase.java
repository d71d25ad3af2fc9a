/* Stand-in for the pull-to-refresh library (not served by any registry): the pull directions. */
package com.handmark.pulltorefresh.library;

public class PullToRefreshBase {
    public enum Mode {
        PULL_DOWN_TO_REFRESH, PULL_UP_TO_REFRESH
    }
}
