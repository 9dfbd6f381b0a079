/*
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smart.refresh.layout.api):
 * the layout that refresh and load-more listeners are handed (the app calls it through its
 * SmartRefreshLayout fields).
 */
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {
}
