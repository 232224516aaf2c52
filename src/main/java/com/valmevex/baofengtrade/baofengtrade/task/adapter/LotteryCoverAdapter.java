/*
 * Draws highlight frames over lottery prize rows. Three stored positions each pick a different
 * selected background for the row whose layout position matches, and every other row hides the
 * frame. The setters only store positions, so a row shows a change the next time convert runs for
 * it.
 */
package com.valmevex.baofengtrade.baofengtrade.task.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.model.Entity.DataMD.InitLotteryResponse;

public class LotteryCoverAdapter extends BaseQuickAdapter<InitLotteryResponse.LotteryPrizeInfo, BaseViewHolder> {
    private int firstSelected = -1;
    private int secondSelected = -1;
    private int thirdSelected = -1;
    public LotteryCoverAdapter(){
        super(R.layout.item_lottery_cover);
    }

    @Override
    protected void convert(BaseViewHolder helper, InitLotteryResponse.LotteryPrizeInfo item) {
        // The checks run in order first, second, third, so if two fields hold the same position
        // the earlier one wins: with first and second both set to 4, row 4 gets the first image.
        // The early return keeps a hidden frame from being made visible again below.
        if (helper.getLayoutPosition() == firstSelected){
            helper.setImageResource(R.id.iv_selected,R.mipmap.lottery_prize_bg_selected);
        }else if (helper.getLayoutPosition() == secondSelected){
            helper.setImageResource(R.id.iv_selected,R.mipmap.lottery_prize_bg_selected_2);
        }else if (helper.getLayoutPosition() == thirdSelected){
            helper.setImageResource(R.id.iv_selected,R.mipmap.lottery_prize_bg_selected_3);
        }else {
            helper.setVisible(R.id.iv_selected,false);
            return;
        }
        helper.setVisible(R.id.iv_selected,true);
    }

    public void setFirstPosition(int firstSelected) {
        this.firstSelected = firstSelected;
    }

    public void setSecondPosition(int secondSelected) {
        this.secondSelected = secondSelected;
    }

    public void setThirdPosition(int thirdSelected) {
        this.thirdSelected = thirdSelected;
    }
}
