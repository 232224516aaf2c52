// Stand-in for CarouselLayoutManager (com.azoft.carousellayoutmanager), which no registry here
// serves. Types only: the app implements its click listener in a class it never makes.
package com.azoft.carousellayoutmanager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DefaultChildSelectionListener {

    public interface OnCenterItemClickListener {
        /** A tap on the centre item v. */
        void a(RecyclerView recyclerView, CarouselLayoutManager carouselLayoutManager, View v);
    }
}
