/*
 * An item-click listener for BaseQuickAdapter lists whose onItemClick takes no action for any
 * adapter, view or position.
 */
package com.valmevex.baofengtrade.baofengtrade.task.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class DoTheTaskDialogItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
