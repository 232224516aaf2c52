/*
 * Shows coupons as rows of the red voucher layout, and opens the voucher detail screen for a
 * tapped row. setData replaces the list, the server total and the voucher type. Binding fills the
 * coupon rows the same way as the black list. A LoadMoreViewHolder row switches to its no-more
 * state once every coupon counted by the server has been loaded. The tap listener reads the list
 * and the voucher type when the tap happens, not when the row was bound.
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

import java.util.ArrayList;
import java.util.List;

//此适配器已废弃
@Deprecated
public class CouponRecycleAdapter extends RecyclerView.Adapter {
    private List<AppCouponInfo> coupons;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Total number of coupons reported through setData. It is compared with the loaded list size
     * to decide whether the footer shows that nothing more remains.
     */
    private int itemCount;
    private int voucherType;

    /**
     * Starts with an empty list, so getItemCount returns 0 until setData supplies one.
     */
    public CouponRecycleAdapter(Context context) {
        this.context = context;
        coupons = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * total is the server's count of coupons (TotalsNumber), type the coupon kind the detail
     * screen is opened with. The list is kept by reference; the caller notifies the adapter.
     */
    public void setData(List<AppCouponInfo> list, int total, int type) {
        coupons = list;
        itemCount = total;
        voucherType = type;
    }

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
            // unlimited label. Only when both are null or empty do the rows get the combined
            // full_all and use_com strings.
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


            String add = StringUtils.formatDateTime(coupons.get(position).AddTime);
            String overDue = StringUtils.formatDateTime(coupons.get(position).OverdueTime);

            // An OverdueTime of 0 means the coupon never expires. The end time and the separator
            // are cleared because holders are recycled, and the other branch sets all three views
            // again.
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

            // A SatisfyAmount of 0 means the coupon has no minimum spend. Otherwise the text is
            // the full prefix, then StringUtils.toText of the amount, then the can suffix.
            if (userRange == 0) {
                myViewHolder.useRange.setText(context.getString(R.string.yd_any_amount_may_be_used));
            } else {
                myViewHolder.useRange.setText(context.getString(R.string.yd_full)
                        + StringUtils.toText(coupons.get(position).SatisfyAmount)
                        + context.getString(R.string.yd_can));
            }

            myViewHolder.voucherTypeText.setText(StringUtils.toText(coupons.get(position).CouponName));


            // The listener keeps the bind-time position and fetches the coupon on tap, so it
            // depends on rows being rebound after the list changes.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    VouchersDetailsActivity.start(context, coupons.get(position), voucherType);
                }
            });

        } else if (holder instanceof LoadMoreViewHolder) {
            // The footer switches only when everything is loaded. For example, a total of 20 with
            // 20 coupons loaded hides the loading view and shows no-more. With 15 loaded, nothing
            // is changed, so a reused footer keeps whatever state it last had.
            if (itemCount == coupons.size()) {
                LoadMoreViewHolder viewHolder = (LoadMoreViewHolder) holder;
                viewHolder.loadingView.setVisibility(View.GONE);
                viewHolder.noMoreView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder created is a MyViewHolder, whatever viewType is passed in.
        MyViewHolder holder = new MyViewHolder(inflater.inflate(R.layout.item_red_voucher, parent, false));
        return holder;
    }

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
