// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here serves.
// The classic footer: a line of text
// (ClassicsFooter.REFRESH_FOOTER_LOADING, the "loading" text) shown while the layout loads more.
// t() keeps the one-letter name the app uses.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {

    /** Texts for: pulling, release, loading, refreshing, finish, failed, nothing (more). */
    public static String REFRESH_FOOTER_PULLING, REFRESH_FOOTER_RELEASE, REFRESH_FOOTER_LOADING,
            REFRESH_FOOTER_REFRESHING, REFRESH_FOOTER_FINISH, REFRESH_FOOTER_FAILED,
            REFRESH_FOOTER_NOTHING;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setText(REFRESH_FOOTER_LOADING);
    }

    /** Sets the title text size in dp. */
    public ClassicsFooter t(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }
}
