package com.valmevex.baofengtrade.baofengtrade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmevex.baofengtrade.appbase.Interface.LoadMoreListener;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppOrderListInfo;

import java.util.List;

/**
 * The trade hall's short list of settled orders: the rows of
 * HistoryRecorderActivityListRecycleAdapter, and below them a footer (item_loadmore) while the
 * server holds more orders than the list. Tapping the footer hands the paging to the listener.
 */
public class HistoryRecorderListRecycleAdapter extends HistoryRecorderActivityListRecycleAdapter {
    private static final int TYPE_FOOTER = 1;
    private LoadMoreListener loadMoreListener;
    private int total;

    public HistoryRecorderListRecycleAdapter(Context context) {
        super(context);
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * total is the server's count of all orders (TotalsNumber).
     */
    @Override
    public void setOrders(List<AppOrderListInfo> list, int total) {
        super.setOrders(list, total);
        this.total = total;
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        return loadMoreListener != null && total > count ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        return position == super.getItemCount() ? TYPE_FOOTER : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return super.onCreateViewHolder(parent, viewType);
        }
        LoadMoreViewHolder holder = new LoadMoreViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_loadmore, parent, false));
        ((TextView) holder.loadingView).setText(R.string.history_record_more);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMoreListener.onLoadMore();
            }
        });
        return holder;
    }
}
