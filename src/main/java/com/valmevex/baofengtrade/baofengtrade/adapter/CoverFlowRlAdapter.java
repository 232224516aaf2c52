/*
 * Lists trading time options, each row showing a duration in seconds and a return rule.
 * onCreateViewHolder inflates the row, and onBindViewHolder fills it from the time list entry at
 * that position. When the entry has its own message, that message replaces the built rate text.
 */
package com.valmevex.baofengtrade.baofengtrade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTradingLimitedSettingsTimeListInfo;

import java.util.List;

public class CoverFlowRlAdapter extends RecyclerView.Adapter<CoverFlowRlAdapter.MyHolder> {

    private List<AppTradingLimitedSettingsTimeListInfo> timeList;
    private Context context;

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // The %d conversion needs TimeType to be an integral value; for example, 60 shows "60 s".
        // Any other type would make String.format throw.
        holder.time.setText(String.format("%d s", timeList.get(position).TimeType));
        String rule;
        // A non-null ProfitRateMsg is shown unchanged. Without one, the text is the rate_of_return
        // label, a full-width colon, the rate and "%", for example the label then "：85%".
        if (timeList.get(position).ProfitRateMsg == null) {
            rule = context.getString(R.string.rate_of_return) + "：" + timeList.get(position).ProfitRate + "%";
        } else {
            rule = timeList.get(position).ProfitRateMsg;
        }
        holder.rule.setText(rule);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so this step does not use the context field.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trade_time, parent, false);
        return new MyHolder(view);
    }

    @Override
    public int getItemCount() {
        return timeList.size();
    }

    /**
     * Caches the time and rule text views once per inflated row.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView time, rule;

        public MyHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.tvTTTime);
            rule = (TextView) itemView.findViewById(R.id.tvTTRule);
        }
    }

}
