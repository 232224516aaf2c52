/*
 * Lists balance-change records in a RecyclerView, one item_bill_record row each. setData swaps in
 * the list. onCreateViewHolder inflates a row into a MyViewHolder that looks up its four texts
 * once. onBindViewHolder then fills the type, the formatted time, the coloured signed change and
 * the balance. There is a single view type, so every holder this adapter binds is a MyViewHolder.
 */
package com.valmevex.baofengtrade.baofengtrade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTransactionInfo;
import com.valmevex.baofengtrade.model.Utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单明细: one row per balance change (item_bill_record): its type, time, the signed change and
 * the balance after it.
 */
public class BillDetailsRecycleAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Built once from the context and reused for every row inflation.
     */
    private LayoutInflater inflater;
    /**
     * Empty until setData, so getItemCount is 0 at first.
     */
    private List<AppTransactionInfo> records = new ArrayList<>();

    public BillDetailsRecycleAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Kept by reference; the caller notifies the adapter afterwards.
     */
    public void setData(List<AppTransactionInfo> list, int type) {
        records = list;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppTransactionInfo record = records.get(position);
        // The cast holds because onCreateViewHolder only ever returns a MyViewHolder.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // The Action text is inserted into the bill_record_type format string.
        myViewHolder.typeView.setText(context.getString(R.string.bill_record_type, record.Action));
        myViewHolder.timeView.setText(StringUtils.formatDateTime(record.CreateTime));
        // An income shows "+" in trade_red, a payment its "-" in trade_green.
        if (record.ChangeMoney >= 0) {
            myViewHolder.moneyView.setTextColor(context.getResources().getColor(R.color.trade_red));
            myViewHolder.moneyView.setText("+" + StringUtils.formatAmount(record.ChangeMoney));
        } else {
            myViewHolder.moneyView.setTextColor(context.getResources().getColor(R.color.trade_green));
            myViewHolder.moneyView.setText(StringUtils.formatAmount(record.ChangeMoney));
        }
        // ChangeLastBalance goes through the same formatAmount as the change before it is inserted
        // into the bill_record_balance format string.
        myViewHolder.balanceView.setText(context.getString(R.string.bill_record_balance,
                StringUtils.formatAmount(record.ChangeLastBalance)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attach false gives the row the RecyclerView's layout
        // params, while the RecyclerView attaches the row itself.
        return new MyViewHolder(inflater.inflate(R.layout.item_bill_record, parent, false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView typeView;
        public TextView timeView;
        public TextView moneyView;
        public TextView balanceView;

        /**
         * The four views are found once per holder, not on each bind.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            typeView = (TextView) itemView.findViewById(R.id.tvBillType);
            timeView = (TextView) itemView.findViewById(R.id.tvBillTime);
            moneyView = (TextView) itemView.findViewById(R.id.tvBillMoney);
            balanceView = (TextView) itemView.findViewById(R.id.tvBillBalance);
        }
    }
}
