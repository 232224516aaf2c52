/*
 * Copies each newly centered carousel position into the fragment's coverFlowPosition, so the pay
 * dialog opens on that time rule.
 */
package com.valmevex.baofengtrade.baofengtrade.fragment;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;

class TradeFragmentItemSelectionListener implements CarouselLayoutManager.OnCenterItemSelectionListener {
    TradeFragment fragment;
    @Override
    public void a(int adapterPosition) {
        // -1 表示无效位置
        if (-1 != adapterPosition) {
            fragment.coverFlowPosition = adapterPosition;
        }
    }
}
