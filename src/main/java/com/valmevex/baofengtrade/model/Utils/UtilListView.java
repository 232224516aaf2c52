/*
 * Sets a ListView's height to fit all of its rows. It builds each row from the adapter, measures
 * it at its natural size, and then adds the dividers between the rows.
 */
package com.valmevex.baofengtrade.model.Utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class UtilListView {

    /**
     * 按全部条目的高度设置 ListView 高度，so a list inside a ScrollView shows every row.
     */
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // An UNSPECIFIED size in both directions lets each row report its full natural height.
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // There are n-1 dividers, so 3 rows of 50 with a 2-pixel divider give 154; max(…, 0) keeps
        // an empty list at 0.
        params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
