// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here serves.
// A footer view that the layout shows while it loads more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
