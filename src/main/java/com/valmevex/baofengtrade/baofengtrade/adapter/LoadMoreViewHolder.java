package com.valmevex.baofengtrade.baofengtrade.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valmevex.baofengtrade.baofengtrade.R;

/**
 * Footer row of a paged list (layout item_loadmore): "loading" while more pages may come, "no
 * more" once the adapter has every item.
 */
public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    public View loadingView;
    public View noMoreView;

    public LoadMoreViewHolder(View itemView) {
        super(itemView);
        loadingView = itemView.findViewById(R.id.tvLoadingMore);
        noMoreView = itemView.findViewById(R.id.tvNoMore);
    }
}
