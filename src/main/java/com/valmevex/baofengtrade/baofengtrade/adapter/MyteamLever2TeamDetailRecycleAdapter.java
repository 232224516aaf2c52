/*
 * Shows per-team income rows in a RecyclerView from a list of AppTeamsIncomeInfo, one row per
 * element. setTeams swaps the list, and getItemCount returns its size, or zero when it is null.
 * onBindViewHolder writes each element's Name, its Proportion with a percent sign, and its
 * TotalTransactions and DeservedIncome through StringUtils.formatDouble into the four TextViews
 * that each holder looks up once.
 */
package com.valmevex.baofengtrade.baofengtrade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTeamsIncomeInfo;
import com.valmevex.baofengtrade.model.Utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/*适配器*/
public class MyteamLever2TeamDetailRecycleAdapter extends RecyclerView.Adapter
{
    private final LayoutInflater inflater;
    /**
     * Empty until setTeams replaces it; null is allowed and yields no rows.
     */
    private List<AppTeamsIncomeInfo> teams;

    public MyteamLever2TeamDetailRecycleAdapter(Context context)
    {
        this.inflater = LayoutInflater.from(context);
        teams = new ArrayList<>();
    }

    public void setTeams(List<AppTeamsIncomeInfo> teams)
    {
        // Stores the reference only; the caller must notify the adapter afterwards for the change
        // to appear.
        this.teams = teams;
    }

    @Override
    public int getItemCount()
    {
        return teams == null ? 0 : teams.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof MyteamLever2TeamDetailViewHolder)
        {
            MyteamLever2TeamDetailViewHolder teamDetailViewHolder = (MyteamLever2TeamDetailViewHolder) holder;
            // getItemCount returns this same size, so RecyclerView only binds positions that get
            // can reach; the check adds a guard for the empty case.
            if (teams != null && teams.size() > 0)
            {
                // Proportion is concatenated as it prints, so a value printing as 30 shows as
                // "30%".
                String percent = teams.get(position).Proportion + "%";
                teamDetailViewHolder.nameView.setText(teams.get(position).Name);
                teamDetailViewHolder.percentView.setText(percent);
                teamDetailViewHolder.totalView.setText(StringUtils.formatDouble(teams.get(position).TotalTransactions));
                teamDetailViewHolder.belongView.setText(StringUtils.formatDouble(teams.get(position).DeservedIncome));
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = inflater.inflate(R.layout.item_team_item_level_2_detail_money, parent, false);
        return new MyteamLever2TeamDetailViewHolder(view);
    }

    public class MyteamLever2TeamDetailViewHolder extends RecyclerView.ViewHolder
    {
        private TextView nameView;
        private TextView percentView;
        private TextView totalView;
        private TextView belongView;

        public MyteamLever2TeamDetailViewHolder(View itemView)
        {
            super(itemView);
            // The lookups happen once per holder, so each later bind reuses the stored views.
            nameView = (TextView) itemView.findViewById(R.id.tvTeamName);
            percentView = (TextView) itemView.findViewById(R.id.tvTeamMoneyPercent);
            totalView = (TextView) itemView.findViewById(R.id.tvTeamMoneyAll);
            belongView = (TextView) itemView.findViewById(R.id.tvTeamMoneyBelongYou);
        }
    }
}
