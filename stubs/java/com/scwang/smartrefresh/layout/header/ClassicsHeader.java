// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here serves.
// The classic header: a line of text
// (ClassicsHeader.REFRESH_HEADER_REFRESHING, the "refreshing" text) shown while the layout
// refreshes. C, D and t() keep the one-letter names the app uses.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends TextView implements RefreshHeader {

    /** Texts for: pulling, refreshing, loading, release, finish, failed, update, last-update format. */
    public static String REFRESH_HEADER_PULLING, REFRESH_HEADER_REFRESHING, REFRESH_HEADER_LOADING,
            REFRESH_HEADER_RELEASE, REFRESH_HEADER_FINISH, REFRESH_HEADER_FAILED, C, D;

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setText(REFRESH_HEADER_REFRESHING);
    }

    /** Sets the title text size in dp. */
    public ClassicsHeader t(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }
}
