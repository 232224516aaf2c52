/*
 * Lists deposit and withdrawal records in a RecyclerView from AppRechargeWithDrawRecordsInfo
 * items. setRecords replaces the list and onCreateViewHolder inflates item_transaction_record.
 * onBindViewHolder formats each record's Subtime into date and time texts and prints Money with a
 * sign and color chosen by TransferType. It then maps State to a localized status string whose
 * meaning depends on TransferType.
 */
package com.valmevex.baofengtrade.baofengtrade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppRechargeWithDrawRecordsInfo;
import com.valmevex.baofengtrade.model.Utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/*适配器*/
public class RechargeWithDrawRecycleAdapter extends RecyclerView.Adapter
{
    /**
     * Used to resolve colors and status strings during binding.
     */
    private final Context context;
    private LayoutInflater inflater;
    private List<AppRechargeWithDrawRecordsInfo> records;

    public RechargeWithDrawRecycleAdapter(Context context)
    {
        this.context = context;
        records = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * The type argument is not read and the adapter is not notified, so callers must refresh it
     * themselves.
     */
    public void setRecords(List<AppRechargeWithDrawRecordsInfo> records, int type)
    {
        this.records = records;
    }

    @Override
    public int getItemCount()
    {
        // There is no null check, so setRecords must get a non-null list.
        return records.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {//绑定的是当前item的信息
        // Binding is skipped for a holder of another type or when the list is empty; positions
        // come from getItemCount, so get stays in range otherwise.
        if (holder instanceof MyViewHolder && records.size() != 0)
        {//验证holder类型
            // The same Subtime value feeds StringUtils.formatDate for dateView and StringUtils.formatTimeOfDay for
            // timeView.
            long miles = records.get(position).Subtime;
            String date = StringUtils.formatDate(miles);
            String time = StringUtils.formatTimeOfDay(miles);
            //将当前item下的信息取出放入对应控件中
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.dateView.setText(date);
            // Plain Money text is set first; types 1 and 2 then overwrite it with a sign, and
            // other types keep it unsigned.
            myViewHolder.moneyView.setText(String.valueOf(records.get(position).Money));
            switch (records.get(position).TransferType)
            {
                // Type 1 shows as "+" in trade_red and type 2 as "-" in trade_green, so a type 2
                // record whose Money prints as 50 reads "-50".
                case 1:
                    myViewHolder.moneyView.setTextColor(context.getResources().getColor(R.color.trade_red));
                    myViewHolder.moneyView.setText("+" + String.valueOf(records.get(position).Money));
                    break;
                case 2:
                    myViewHolder.moneyView.setTextColor(context.getResources().getColor(R.color.trade_green));
                    myViewHolder.moneyView.setText("-" + String.valueOf(records.get(position).Money));
                    break;
            }
            myViewHolder.timeView.setText(time);
            // The State codes are read per type: type 1 maps State 1 to 3 and type 2 maps State 0
            // to 5, each to its own string resources. Codes outside these ranges set no text.
            if (records.get(position).TransferType == 1)
            {
                switch (records.get(position).State)
                {
                    case 1:
                        // The strings come from resources, so they follow the device locale.
                        myViewHolder.stateView.setText(context.getString(R.string.yd_has_been_submitted));
                        break;
                    case 2:
                        myViewHolder.stateView.setText(context.getString(R.string.yd_top_up_failure));
                        break;
                    case 3:
                        myViewHolder.stateView.setText(context.getString(R.string.transaction_record_success));
                        break;
                }
            }
            else if (records.get(position).TransferType == 2)
            {
                switch (records.get(position).State)
                {
                    // Withdrawal codes start at 0, unlike deposit codes, which start at 1.
                    case 0:
                        myViewHolder.stateView.setText(context.getString(R.string.yd_in_the_drawing));
                        break;
                    case 1:
                        myViewHolder.stateView.setText(context.getString(R.string.yd_system_processing));
                        break;
                    case 2:
                        myViewHolder.stateView.setText(context.getString(R.string.yd_to_audit));
                        break;
                    case 3:
                        myViewHolder.stateView.setText(context.getString(R.string.yd_in_the_review));
                        break;
                    case 4:
                        myViewHolder.stateView.setText(context.getString(R.string.yd_withdrawals_success));
                        break;
                    case 5:
                        myViewHolder.stateView.setText(context.getString(R.string.yd_withdrawals_failure));
                        break;
                }
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {//该方法只创建不绑定，仅在不能复用item时调用
        //创建item布局，并保存进view
        View view = inflater.inflate(R.layout.item_transaction_record, parent, false);
        //将创建的view传入MyViewHolder类中的构造函数
        return new MyViewHolder(view);
    }

    //ViewHolder放在Adapter里面，继承RecyclerView.ViewHolder
    public class MyViewHolder extends RecyclerView.ViewHolder
    {

        public TextView dateView;
        public TextView moneyView;
        public TextView timeView;
        public TextView stateView;

        public MyViewHolder(View itemView)
        {
            super(itemView);
            //itemView对应的就是每一个item
            dateView = (TextView) itemView.findViewById(R.id.tvDate);
            moneyView = (TextView) itemView.findViewById(R.id.tvMoneyRecord);
            timeView = (TextView) itemView.findViewById(R.id.tvTime);
            stateView = (TextView) itemView.findViewById(R.id.tvMoneyState);
        }
    }

}
