/*
 * Stand-in for the pull-to-refresh library com.aspsine.swipetoloadlayout, which no registry serves
 * here: told when the user pulls a SwipeToLoadLayout down to refresh.
 */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
