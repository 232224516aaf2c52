/*
 * Shows each coupon from a list as a row of the black voucher layout, and opens the voucher detail
 * screen when a row is tapped. getItemCount sizes the list, and onCreateViewHolder inflates the
 * single row type, whose holder caches its text views. onBindViewHolder fills those views from the
 * coupon at that position and attaches the tap listener. The coupon list, context, inflater and
 * voucher type are fields read at bind time and again when a row is tapped.
 */
package com.valmevex.baofengtrade.baofengtrade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.trade.VouchersDetailsActivity;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppCouponInfo;
import com.valmevex.baofengtrade.model.Utils.StringUtils;

import java.util.List;

public class CouponBlackRecycleAdapter extends RecyclerView.Adapter {
    private List<AppCouponInfo> coupons;
    private Context context;
    private LayoutInflater inflater;
    private int voucherType;

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;

            myViewHolder.bigNum.setText(StringUtils.toText(coupons.get(position).CouponAmount));

            // When either SymbolName or TimeTypes has text, each field shows its own value or the
            // unlimited label. For example, SymbolName "X" with an empty TimeTypes gives "X" and
            // the unlimited label. Only when both are null or empty do the two rows get the
            // full_all and use_com strings instead.
            if (coupons.get(position).SymbolName != null && !coupons.get(position).SymbolName.equals("") || coupons.get(position).TimeTypes != null && !coupons.get(position).TimeTypes.equals("")) {

                if (coupons.get(position).SymbolName != null && !coupons.get(position).SymbolName.equals("")) {
                    myViewHolder.tradeType.setText(StringUtils.toText(coupons.get(position).SymbolName));
                } else {
                    myViewHolder.tradeType.setText(context.getString(R.string.yd_unlimited));
                }

                if (coupons.get(position).TimeTypes != null && !coupons.get(position).TimeTypes.equals("")) {
                    myViewHolder.tradeTime.setText(StringUtils.toText(coupons.get(position).TimeTypes));
                } else {
                    myViewHolder.tradeTime.setText(context.getString(R.string.yd_unlimited));
                }
            } else {
                myViewHolder.tradeType.setText(context.getString(R.string.yd_full_all));
                myViewHolder.tradeTime.setText(context.getString(R.string.yd_use_com));
            }

            // Both dates are formatted before the branch, although the permanent case below does
            // not use them.
            String add = StringUtils.formatDateTime(coupons.get(position).AddTime);
            String overDue = StringUtils.formatDateTime(coupons.get(position).OverdueTime);

            // An OverdueTime of 0 means the coupon has no end date, so only the permanent label is
            // shown. The end time and the "~" separator are cleared here because holders are
            // reused, and a recycled row would otherwise keep the dates of another coupon.
            if (coupons.get(position).OverdueTime == 0) {
                myViewHolder.startTime.setText(context.getString(R.string.yd_permanent));
                myViewHolder.startTime.setTextScaleX(1.0f);
                myViewHolder.endTime.setText("");
                myViewHolder.sign.setText("");
            } else {
                myViewHolder.startTime.setText(add);
                myViewHolder.endTime.setText(overDue);
                myViewHolder.sign.setText("~");
            }


            myViewHolder.ringValue.setText(StringUtils.toText(coupons.get(position).Number));

            double userRange = coupons.get(position).SatisfyAmount;

            // A SatisfyAmount of 0 means there is no minimum spend. Any other value is shown as
            // the full prefix, then the amount as converted by StringUtils.toText, then the can
            // suffix.
            if (userRange == 0) {
                myViewHolder.useRange.setText(context.getString(R.string.yd_any_amount_may_be_used));
            } else {
                myViewHolder.useRange.setText(context.getString(R.string.yd_full)
                        + StringUtils.toText(coupons.get(position).SatisfyAmount)
                        + context.getString(R.string.yd_can));
            }

            myViewHolder.voucherTypeText.setText(StringUtils.toText(coupons.get(position).CouponName));

            // The listener keeps the position from bind time and looks up the coupon only when the
            // row is tapped. It therefore depends on rows being rebound whenever the list changes.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VouchersDetailsActivity.start(context, coupons.get(position), voucherType);
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored and every holder is a MyViewHolder, so the instanceof check in
        // onBindViewHolder holds for every holder created here.
        MyViewHolder holder = new MyViewHolder(inflater.inflate(R.layout.item_black_voucher, parent, false));
        return holder;
    }

    /**
     * Looks up the nine text views once per inflated row so that binding does not search the view
     * tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView bigNum;
        public TextView tradeType;
        public TextView tradeTime;
        public TextView ringValue;
        public TextView voucherTypeText;
        public TextView startTime;
        public TextView endTime;
        private TextView useRange;
        public TextView sign;

        public MyViewHolder(View itemView) {
            super(itemView);
            bigNum = (TextView) itemView.findViewById(R.id.tvVoucherBigNum);
            tradeType = (TextView) itemView.findViewById(R.id.tvVoucherTradeType);
            tradeTime = (TextView) itemView.findViewById(R.id.tvVoucherTradeTime);
            ringValue = (TextView) itemView.findViewById(R.id.tvVoucherRingValue);
            voucherTypeText = (TextView) itemView.findViewById(R.id.tvVoucherType);
            startTime = (TextView) itemView.findViewById(R.id.tvVoucherStartTime);
            endTime = (TextView) itemView.findViewById(R.id.tvVoucherEndTime);
            useRange = (TextView) itemView.findViewById(R.id.tvVoucherUseRange);
            sign = (TextView) itemView.findViewById(R.id.tvFuhao);
        }
    }

}
