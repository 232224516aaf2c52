/*
 * Binds each expected-share entry of the jackpot data to one list row, laid out from
 * item_expected_bonus. The row shows a VIP badge chosen from the entry's level and the dividend
 * amount cut to a whole number inside the money_holder format string.
 */
package com.valmevex.baofengtrade.baofengtrade.jackpot.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.model.Entity.DataMD.JackpotBean;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ExpectedBonusAdapter extends BaseQuickAdapter<JackpotBean.GlobalVipShareRedBean.ExpectShareBean, BaseViewHolder> {
    public ExpectedBonusAdapter() {
        super(R.layout.item_expected_bonus);
    }
    @Override
    protected void convert(BaseViewHolder helper, JackpotBean.GlobalVipShareRedBean.ExpectShareBean item) {
        int vipResId;
        int vipLevel = item.VipLevel;
        // Levels at or below 0 all get the level-0 badge, and levels of 5 or more all get the
        // level-5 badge, so any int maps to one of six images.
        if(vipLevel <= 0) {
            vipResId = R.mipmap.ic_vip_0;
        }else if(vipLevel == 1) {
            vipResId = R.mipmap.ic_vip_1;
        }else if(vipLevel == 2) {
            vipResId = R.mipmap.ic_vip_2;
        }else if(vipLevel == 3) {
            vipResId = R.mipmap.ic_vip_3;
        }else if(vipLevel == 4) {
            vipResId = R.mipmap.ic_vip_4;
        }else {
            vipResId = R.mipmap.ic_vip_5;
        }
        helper.setImageResource(R.id.iv_vip, vipResId);
        BigDecimal dividendAmount = item.DividendAmount;
        // RoundingMode.DOWN truncates toward zero, so 12.99 shows as 12 and 0.5 shows as 0, never
        // rounding up.
        dividendAmount = dividendAmount.setScale(0, RoundingMode.DOWN);
        String benefitAmount = mContext.getString(R.string.money_holder, dividendAmount.toPlainString());
        helper.setText(R.id.tv_bonus, benefitAmount);
    }
}
