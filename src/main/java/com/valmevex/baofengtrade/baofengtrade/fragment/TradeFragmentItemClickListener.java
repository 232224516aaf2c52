/*
 * Writes the adapter position of a tapped center carousel item into the fragment's
 * coverFlowPosition, which showPayDialog uses as the chosen time rule; the fragment field must be
 * set before any click.
 */
package com.valmevex.baofengtrade.baofengtrade.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.DefaultChildSelectionListener;

class TradeFragmentItemClickListener implements DefaultChildSelectionListener.OnCenterItemClickListener {
    TradeFragment fragment;
    @Override
    public void a(@NonNull RecyclerView recyclerView, @NonNull CarouselLayoutManager carouselLayoutManager, @NonNull View v) {
        final int position = recyclerView.getChildAdapterPosition(v);
        fragment.coverFlowPosition = position;
    }
}
