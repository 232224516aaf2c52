/*
 * Binds lottery phone entries to item_lottery_phone rows. Each of the first eight rows gets its
 * own cover background by position, and the cover is shown only for entries whose Num is 0. The
 * image depends on the row's slot while visibility depends on the data, so the two are set
 * separately.
 */
package com.valmevex.baofengtrade.baofengtrade.task.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.model.Entity.DataMD.LotteryPhoneResponse;

public class LotteryPhoneAdapter extends BaseQuickAdapter<LotteryPhoneResponse.LotteryPhoneData, BaseViewHolder> {
    public LotteryPhoneAdapter() {
        super(R.layout.item_lottery_phone);
    }

    /**
     * Example: the row at position 3 with Num 0 shows lottery_phone_bg_3. The same row with Num 2
     * still has bg_3 set but hidden. A row at position 9 with Num 0 shows whatever drawable its
     * recycled view already held.
     */
    @Override
    protected void convert(BaseViewHolder helper, LotteryPhoneResponse.LotteryPhoneData item) {
        // Only getLayoutPosition() values 0–7 set an image. Any other value sets none, so the cover keeps whatever
        // drawable the view already held.
        switch (helper.getLayoutPosition()) {
            case 0:
                helper.setImageResource(R.id.iv_cover, R.mipmap.lottery_phone_bg_0);
                break;
            case 1:
                helper.setImageResource(R.id.iv_cover, R.mipmap.lottery_phone_bg_1);
                break;
            case 2:
                helper.setImageResource(R.id.iv_cover, R.mipmap.lottery_phone_bg_2);
                break;
            case 3:
                helper.setImageResource(R.id.iv_cover, R.mipmap.lottery_phone_bg_3);
                break;
            case 4:
                helper.setImageResource(R.id.iv_cover, R.mipmap.lottery_phone_bg_4);
                break;
            case 5:
                helper.setImageResource(R.id.iv_cover, R.mipmap.lottery_phone_bg_5);
                break;
            case 6:
                helper.setImageResource(R.id.iv_cover, R.mipmap.lottery_phone_bg_6);
                break;
            case 7:
                helper.setImageResource(R.id.iv_cover, R.mipmap.lottery_phone_bg_7);
                break;
        }
        // The cover's flag is true only when Num is 0, for every getLayoutPosition() value.
        helper.setVisible(R.id.iv_cover,item.Num == 0);
    }
}
