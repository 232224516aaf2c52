/*
 * Fills each dividend record row with a VIP level icon, the dividend date string and the amount.
 * BaseQuickAdapter inflates the row layout given in the constructor and calls convert for each
 * bound item. convert also provides mContext, which is used to format the amount.
 */
package com.valmevex.baofengtrade.baofengtrade.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.model.Entity.DataMD.GlobalShareRecordBean;

import java.math.RoundingMode;

/**
 * 分红记录适配器
 */

public class DividendRecordAdapter extends BaseQuickAdapter<GlobalShareRecordBean.DataBean, BaseViewHolder> {

    /**
     * The context argument is not stored; convert relies on the mContext that BaseQuickAdapter
     * provides.
     */
    public DividendRecordAdapter(Context context) {
        super(R.layout.item_dividend_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, GlobalShareRecordBean.DataBean item) {
        ImageView img_level = helper.getView(R.id.img_level);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_rs_money = helper.getView(R.id.tv_rs_money);

        int resId;
        // Calling equals on the literal avoids a NullPointerException when VipLevelStr is null.
        // Every value other than VIP0 to VIP4, null included, gets the fives icon.
        if ("VIP0".equals(item.VipLevelStr)) {
            resId = R.mipmap.yd_divi_reco_zero;
        } else if ("VIP1".equals(item.VipLevelStr)) {
            resId = R.mipmap.yd_divi_reco_one;
        } else if ("VIP2".equals(item.VipLevelStr)) {
            resId = R.mipmap.yd_divi_reco_two;
        } else if ("VIP3".equals(item.VipLevelStr)) {
            resId = R.mipmap.yd_divi_reco_three;
        } else if ("VIP4".equals(item.VipLevelStr)) {
            resId = R.mipmap.yd_divi_reco_four;
        } else {
            resId = R.mipmap.yd_divi_reco_fives;
        }
        img_level.setImageResource(resId);
        tv_time.setText(item.DividendDateStr);
        // setScale(0, RoundingMode.DOWN) truncates toward zero, so 12.99 gives "12" and -3.7 gives
        // "-3". DividendAmount must be non-null for this call.
        tv_rs_money.setText(mContext.getString(R.string.money_holder, item.DividendAmount.setScale(0, RoundingMode.DOWN).toPlainString()));
    }
}
