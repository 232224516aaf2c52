/*
 * Shows closed trading orders as rows that expand to a detail panel when tapped. setOrders swaps
 * in the list, getItemCount sizes it, and onCreateViewHolder inflates the single row type.
 * onBindViewHolder writes the times, symbol, direction, amount, profit state, order id, cycle, and
 * open and close prices. It resets the detail panel to closed and installs a listener that toggles
 * the panel. The cycle text is built as "Circle:" plus TimeType plus "s", for example
 * "Circle:60s".
 */
package com.valmevex.baofengtrade.baofengtrade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppOrderListInfo;
import com.valmevex.baofengtrade.model.Utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryRecorderActivityListRecycleAdapter extends RecyclerView.Adapter{
    /**
     * Starts empty, so the list reports zero rows until setOrders is called.
     */
    private List<AppOrderListInfo> orders = new ArrayList<>();
    private LayoutInflater inflater;
    private final Context context;


    public HistoryRecorderActivityListRecycleAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only the list is kept, and the type argument is ignored. The list is held by reference, and
     * this method does not notify the adapter of the change.
     */
    public void setOrders(List<AppOrderListInfo> list,int type) {
        orders = list;
    }


    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder){
            // The close time uses formatTime while the open time uses formatDateTime, so the two
            // are shown in different formats.
            String endTime = StringUtils.formatTime(orders.get(position).CloseTime);
            String startTime = StringUtils.formatDateTime(orders.get(position).OpenTime);
            ((MyViewHolder)holder).pingTime.setText(endTime);
            ((MyViewHolder)holder).openTime.setText(context.getString(R.string.open_time)+" : "+startTime);
            ((MyViewHolder)holder).orderType.setText(StringUtils.toText(orders.get(position).Symbol));

            // Action 1 shows the rose label in red, and 2 shows the fall label in green. Any other
            // value leaves the text and colour from the holder's previous bind.
            switch (orders.get(position).Action){
                case 1:
                    ((MyViewHolder)holder).orientation.setText(context.getString(R.string.yd_rose));
                    ((MyViewHolder)holder).orientation.setTextColor(context.getResources().getColor(R.color.trade_red));
                    break;
                case 2:
                    ((MyViewHolder)holder).orientation.setTextColor(context.getResources().getColor(R.color.trade_green));
                    ((MyViewHolder)holder).orientation.setText(context.getString(R.string.yd_fall));
                    break;
            }


            ((MyViewHolder)holder).buyMoney.setText(StringUtils.formatAmount(orders.get(position).Amount));

            // State 0 shows the flat label in the menu colour, 1 shows loss in green, and 2 shows
            // profit in red. Only the profit case adds a "+" in front of the formatted Profit. Any
            // other state leaves the previous text and colours in the recycled holder.
            switch (orders.get(position).State){
                case 0:
                    ((MyViewHolder)holder).moneyState.setText(context.getString(R.string.yd_flat_con));
                    ((MyViewHolder)holder).moneyState.setTextColor(context.getResources().getColor(R.color.tc_menu));
                    ((MyViewHolder)holder).getMoney.setTextColor(context.getResources().getColor(R.color.tc_menu));
                    ((MyViewHolder)holder).getMoney.setText(StringUtils.formatAmount(orders.get(position).Profit));
                    break;
                case 1:
                    //亏损状态用绿色
                    ((MyViewHolder)holder).moneyState.setText(context.getString(R.string.yd_loss));
                    ((MyViewHolder)holder).moneyState.setTextColor(context.getResources().getColor(R.color.trade_green));
                    ((MyViewHolder)holder).getMoney.setTextColor(context.getResources().getColor(R.color.trade_green));
                    ((MyViewHolder)holder).getMoney.setText(StringUtils.formatAmount(orders.get(position).Profit));
                    break;
                case 2:
                    ((MyViewHolder)holder).moneyState.setText(context.getString(R.string.yd_profit));
                    ((MyViewHolder)holder).moneyState.setTextColor(context.getResources().getColor(R.color.trade_red));
                    ((MyViewHolder)holder).getMoney.setTextColor(context.getResources().getColor(R.color.trade_red));
                    ((MyViewHolder)holder).getMoney.setText("+"+StringUtils.formatAmount(orders.get(position).Profit));
                    break;
            }


            ((MyViewHolder)holder).orderId.setText(context.getString(R.string.history_record_order_id)
                    + StringUtils.toText(orders.get(position).TradingLimitedID));
            ((MyViewHolder)holder).cycleTime.setText("Circle:" + orders.get(position).TimeType + "s");
            ((MyViewHolder)holder).openMoney.setText(context.getString(R.string.yd_history_open_price)
                    + StringUtils.formatAmount(orders.get(position).OpenPrice));
            ((MyViewHolder)holder).closeMoney.setText(context.getString(R.string.yd_history_close_price)
                    + StringUtils.formatAmount(orders.get(position).ClosePrice));



            // The panel's visibility lives on the holder and is reset to closed on bind, so a
            // reused view does not keep the open state it last had.
            ((MyViewHolder)holder).detailLayout.setVisibility(View.GONE);
            // The listener is replaced on every bind and acts on this holder's panel. Because the
            // panel state is not stored per order, a panel that was opened and scrolled off screen
            // comes back closed.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reads the current visibility and flips it, so each tap alternates between
                    // open and closed.
                    if (((MyViewHolder)holder).detailLayout.getVisibility() == View.VISIBLE){
                        ((MyViewHolder)holder).detailLayout.setVisibility(View.GONE);
                    }else {
                        ((MyViewHolder)holder).detailLayout.setVisibility(View.VISIBLE);
                    }

                }
            });

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every holder is a MyViewHolder and the instanceof check in
        // onBindViewHolder always passes.
        MyViewHolder holder = new MyViewHolder(inflater.inflate(R.layout.item_historical_record, parent, false));
        return holder;
    }

    /**
     * Caches the eleven text views and the detail panel once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView orderType;
        public TextView orientation;
        public TextView pingTime;
        public TextView buyMoney;
        public TextView getMoney;
        public TextView moneyState;
        public TextView orderId;
        public TextView cycleTime;
        public TextView openMoney;
        public TextView closeMoney;
        public TextView openTime;
        public FrameLayout detailLayout;


        public MyViewHolder(View itemView) {
            super(itemView);

            orderType  = (TextView) itemView.findViewById(R.id.tvOrderType);
            orientation   = (TextView) itemView.findViewById(R.id.tvOrderOritation);
            pingTime       = (TextView) itemView.findViewById(R.id.tvOrderPingTime);
            buyMoney    = (TextView) itemView.findViewById(R.id.tvOrderBuyMoney);
            getMoney   = (TextView) itemView.findViewById(R.id.tvOrderGetMoney);
            moneyState    = (TextView) itemView.findViewById(R.id.tvOrderMoneyState);
            orderId      = (TextView) itemView.findViewById(R.id.tvOrderId);
            openTime  = (TextView) itemView.findViewById(R.id.tvOrderKaiTime);
            cycleTime  = (TextView) itemView.findViewById(R.id.tvOrderCycleTime);
            openMoney     = (TextView) itemView.findViewById(R.id.tvOrderKaiMoney);
            closeMoney  = (TextView) itemView.findViewById(R.id.tvOrderPingMoney);
            detailLayout = (FrameLayout) itemView.findViewById(R.id.flyHistoricalRecordDetail);

        }
    }
}
