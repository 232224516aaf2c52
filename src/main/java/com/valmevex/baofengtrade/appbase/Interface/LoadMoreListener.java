/*
 * Callback invoked when a list should fetch its next batch of items.
 */
package com.valmevex.baofengtrade.appbase.Interface;

public interface LoadMoreListener {
    void onLoadMore();
}
