// Stand-in for SmartRefreshLayout's RefreshLayout API interface; SmartRefreshLayout implements it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
