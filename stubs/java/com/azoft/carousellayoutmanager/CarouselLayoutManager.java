// Stand-in for CarouselLayoutManager (com.azoft.carousellayoutmanager), which no registry here
// serves. Types only: the app names it in two listener classes and never makes one.
package com.azoft.carousellayoutmanager;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CarouselLayoutManager extends RecyclerView.LayoutManager {

    public interface OnCenterItemSelectionListener {
        /** The item now in the centre (-1 when none). */
        void a(int adapterPosition);
    }
}
