package com.scwang.smartrefresh.layout.api;

// Stand-in for SmartRefreshLayout 1.x (not served): the header passed to listeners.
public interface RefreshHeader {
}
