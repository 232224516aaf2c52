/*
 * Shows a paged list of team members' settled trades with their commissions, followed by one
 * footer row. setData replaces the records, turning null into an empty list, and stores the server
 * total. getItemCount adds the footer only when at least one record is loaded, and getItemViewType
 * puts it right after the last record. onBindViewHolder fills record rows, or switches the footer
 * between loading and no-more by comparing the loaded count with total. Nothing here notifies the
 * RecyclerView, so callers refresh it after setData.
 */
package com.valmevex.baofengtrade.baofengtrade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTeamsIncomeDetailsInfo;
import com.valmevex.baofengtrade.model.Utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 各团队收益明细 (TeamEarningDetailLevel2Activity): one row per settled trade of a team member with
 * name, time, trade amount and the commission it earned, and a footer that says whether more pages
 * may come.
 */
public class MarinesReceiptsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final LayoutInflater inflater;
    private List<AppTeamsIncomeDetailsInfo> receipts = new ArrayList<>();
    /**
     * Compared with the list size to pick which footer text is visible.
     */
    private int total;

    /**
     * The list the adapter is set on is passed along by the screen; the rows need nothing from it.
     */
    public MarinesReceiptsDetailAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        // Built once and reused for every row and footer inflation.
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * @param total the number of records on the server (TotalsNumber), of which the list holds the
     *              pages loaded
     */
    public void setData(List<AppTeamsIncomeDetailsInfo> receipts, int total) {
        // Null becomes an empty list, so the count and type methods never see null.
        this.receipts = receipts == null ? new ArrayList<AppTeamsIncomeDetailsInfo>() : receipts;
        this.total = total;
    }

    @Override
    public int getItemCount() {
        // Example: 10 records give 11 items, with the footer at index 10. Zero records give 0
        // items and no footer, so an empty result shows nothing.
        return receipts.size() == 0 ? 0 : receipts.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer's index equals receipts.size(). With no records the count is 0, so this index
        // is never requested.
        return position == receipts.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The footer reuses LoadMoreViewHolder's two texts; which one is visible is set at
            // bind time.
            return new LoadMoreViewHolder(inflater.inflate(R.layout.item_loadmore, parent, false));
        }
        // Records share item_team_record with the member list and add a fourth text,
        // tvRecordSubValue, for the commission.
        return new ReceiptViewHolder(inflater.inflate(R.layout.item_team_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReceiptViewHolder) {
            ReceiptViewHolder receiptHolder = (ReceiptViewHolder) holder;
            AppTeamsIncomeDetailsInfo receipt = receipts.get(position);
            receiptHolder.nameView.setText(StringUtils.toText(receipt.Name));
            // CloseTime is shown, formatted with both date and time.
            receiptHolder.timeView.setText(StringUtils.formatDateTime(receipt.CloseTime));
            // Amount and Commissions both go through formatAmount before entering their own format
            // strings.
            receiptHolder.amountView.setText(context.getString(R.string.team_receipt_amount,
                    StringUtils.formatAmount(receipt.Amount)));
            receiptHolder.commissionView.setText(context.getString(R.string.team_receipt_commission,
                    StringUtils.formatAmount(receipt.Commissions)));
        } else if (holder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder footer = (LoadMoreViewHolder) holder;
            // Example: 10 loaded of 37 shows loading; 37 of 37 shows no-more, and so does a total
            // of 0 or less.
            boolean all = receipts.size() >= total;
            footer.loadingView.setVisibility(all ? View.GONE : View.VISIBLE);
            footer.noMoreView.setVisibility(all ? View.VISIBLE : View.GONE);
        }
    }

    class ReceiptViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView timeView;
        TextView amountView;
        TextView commissionView;

        ReceiptViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvRecordName);
            timeView = itemView.findViewById(R.id.tvRecordSub);
            amountView = itemView.findViewById(R.id.tvRecordValue);
            commissionView = itemView.findViewById(R.id.tvRecordSubValue);
        }
    }
}
