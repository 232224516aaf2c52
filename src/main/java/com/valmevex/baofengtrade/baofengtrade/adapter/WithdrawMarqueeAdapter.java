/*
 * Builds one marquee view per withdrawal entry by inflating a row and filling it with the user id,
 * the whole-number amount and the time. The MarqueeFactory base supplies mContext, which is used
 * here to format both strings.
 */
package com.valmevex.baofengtrade.baofengtrade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gongwen.marqueen.MarqueeFactory;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.model.Entity.DataMD.WithdrawalDateBean;

import java.math.RoundingMode;

public class WithdrawMarqueeAdapter extends MarqueeFactory<ConstraintLayout, WithdrawalDateBean.WithdrawalMarqueeBean> {
    private LayoutInflater inflater;

    public WithdrawMarqueeAdapter(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    protected ConstraintLayout generateMarqueeItemView(WithdrawalDateBean.WithdrawalMarqueeBean data) {
        // The row is inflated with a null parent, so its root layout params are not applied until
        // the marquee view adds it.
        ConstraintLayout item = (ConstraintLayout) inflater.inflate(R.layout.item_withdraw_marquee, null);
        TextView idAndMoney = item.findViewById(R.id.tv_id_and_money);
        // Money is truncated to a whole number and printed without an exponent, so 1999.75 shows
        // as 1999.
        idAndMoney.setText(mContext.getString(R.string.withrawal_marquee_id_money, data.UserId, data.Money.setScale(0,
                RoundingMode.DOWN).toPlainString()));

        TextView time = item.findViewById(R.id.tv_time);
        // Time is inserted as given into the withrawal_marquee_time string resource.
        time.setText(mContext.getString(R.string.withrawal_marquee_time, data.Time));

        return item;
    }

}
