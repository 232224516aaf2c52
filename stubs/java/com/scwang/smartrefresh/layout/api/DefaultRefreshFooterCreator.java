// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here serves.
// Makes the footer of every refresh layout; a() keeps the one-letter name the app overrides.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter a(Context context, RefreshLayout layout);
}
