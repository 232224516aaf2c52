/*
 * Binds lottery prize entries to item_lottery rows in a BaseQuickAdapter list. convert loads each
 * prize's Icon through GlideUtils, then shows or hides that icon by the row's layout position, so
 * the same data can render differently depending on its slot. A selected position is kept
 * alongside; callers set it and read it back.
 */
package com.valmevex.baofengtrade.baofengtrade.task.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.utils.GlideUtils;
import com.valmevex.baofengtrade.model.Entity.DataMD.InitLotteryResponse;

public class LotteryAdapter extends BaseQuickAdapter<InitLotteryResponse.LotteryPrizeInfo, BaseViewHolder> {
    /**
     * Starts at -1 and holds only what setSelectedPosition stores; getSelectedPosition returns it
     * unchanged.
     */
    private int selectedPosition = -1;
    public LotteryAdapter(){
        super(R.layout.item_lottery);
    }

    @Override
    protected void convert(BaseViewHolder helper, InitLotteryResponse.LotteryPrizeInfo item) {
        GlideUtils.loadImage(mContext,item.Icon,(ImageView) helper.getView(R.id.iv_lottery_icon));
        // The flag is true for getLayoutPosition() values up to 5, 9, 10, 14, 15 and from 19 on; 6–8, 11–13 and
        // 16–18 give false.
        helper.setVisible(R.id.iv_lottery_icon,helper.getLayoutPosition() <= 5 || helper.getLayoutPosition() == 9 || helper.getLayoutPosition() == 10 || helper.getLayoutPosition() == 14 || helper.getLayoutPosition() == 15 || helper.getLayoutPosition() >= 19);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
