/*
 * Gives every RecyclerView item a fixed gap below it and no space on the other sides.
 */
package com.valmevex.baofengtrade.baofengtrade.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        /** 设置item之间的间隔*/
        outRect.set(0, 0, 0, 10);


    }

}
