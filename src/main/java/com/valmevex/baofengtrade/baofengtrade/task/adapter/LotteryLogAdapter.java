/*
 * Fills each item_lottery_log row with one lottery log entry: its Message goes to the info text,
 * its CreatetTimeStr to the date text, and its MinIcon is loaded through GlideUtils into the head
 * image. The same layout serves LotteryFriendAdapter, which hides that image instead.
 */
package com.valmevex.baofengtrade.baofengtrade.task.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.utils.GlideUtils;
import com.valmevex.baofengtrade.model.Entity.DataMD.LotteryLogResponse;

public class LotteryLogAdapter extends BaseQuickAdapter<LotteryLogResponse.LotteryLogData, BaseViewHolder> {
    public LotteryLogAdapter(){
        super(R.layout.item_lottery_log);
    }
    @Override
    protected void convert(BaseViewHolder helper, LotteryLogResponse.LotteryLogData item) {
        helper.setText(R.id.tv_info,item.Message);
        helper.setText(R.id.tv_date,item.CreatetTimeStr);
        GlideUtils.loadImage(mContext,item.MinIcon,(ImageView) helper.getView(R.id.iv_headImage));
    }
}
