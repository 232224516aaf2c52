// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here serves.
// A header view that the layout shows while it refreshes.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
