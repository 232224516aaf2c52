/*
 * Shows friend lottery records in the item_lottery_log layout that LotteryLogAdapter also uses,
 * filling each row's message and creation-time text.
 */
package com.valmevex.baofengtrade.baofengtrade.task.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.model.Entity.DataMD.LotteryFriendResponse;

public class LotteryFriendAdapter extends BaseQuickAdapter<LotteryFriendResponse.LotteryFriendData, BaseViewHolder> {
    public LotteryFriendAdapter(){
        super(R.layout.item_lottery_log);
    }
    @Override
    protected void convert(BaseViewHolder helper, LotteryFriendResponse.LotteryFriendData item) {
        helper.setText(R.id.tv_info,item.Message);
        helper.setText(R.id.tv_date,item.CreateTimeStr);
        // The shared layout has a head image that this list never fills, so it is hidden on every
        // row.
        helper.setVisible(R.id.iv_headImage,false);
    }
}
