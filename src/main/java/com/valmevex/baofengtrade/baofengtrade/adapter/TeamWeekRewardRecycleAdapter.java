/*
 * Lists the weekly team commission levels, each row giving a level, its commission requirement and
 * its reward, and highlights the row whose level equals the user's current level. Callers hand in
 * both the ranking model and the level list through setRankingData. That method does not notify
 * the RecyclerView, so the caller has to refresh the adapter afterwards. Each view holder records
 * the visibility and text colours its layout had when inflated, so binding can restore them on
 * recycled rows that no longer match.
 */
package com.valmevex.baofengtrade.baofengtrade.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.model.Entity.DataMD.CommissionRankingResponse;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppCommissionInfo;
import com.valmevex.baofengtrade.model.Utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TeamWeekRewardRecycleAdapter extends RecyclerView.Adapter {
    /**
     * Starts as an empty list so that getItemCount works before any data arrives.
     */
    private List<AppCommissionInfo> commissions = new ArrayList<>();
    /**
     * Stays null until setRankingData runs, and binding reads its level, so no row may bind before
     * it is set.
     */
    private CommissionRankingResponse.Model rankingModel;
    private final LayoutInflater inflater;
    private final Context context;



    public TeamWeekRewardRecycleAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Stores both references as given, replacing the old list rather than copying into it; a null
     * list makes the item count zero.
     */
    public void setRankingData(CommissionRankingResponse.Model rankingModel,List<AppCommissionInfo> commissions) {
        this.rankingModel = rankingModel;
        this.commissions = commissions;

    }

    @Override
    public int getItemCount() {
        return commissions == null ? 0 : commissions.size();
    }

    /**
     * Each entry's Level is compared with rankingModel.level using ==. With a current level of 3,
     * only the entry whose Level is 3 shows the current-level marker and yellow text. Commission
     * is shown as it is, while Level and Reward pass through the StringUtils formatters.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TeamWeekRewardHolder) {
            // Matching rows are restyled here. Other rows get the holder's original visibility and
            // colours back.
            if(commissions.get(position).Level == rankingModel.level){
                ((TeamWeekRewardHolder) holder).nowLevelView.setVisibility(View.VISIBLE);
                ((TeamWeekRewardHolder) holder).levelView.setTextColor(context.getResources().getColor(R.color.tc_team_week_reward_item_yellow));
                ((TeamWeekRewardHolder) holder).requireView.setTextColor(context.getResources().getColor(R.color.tc_team_week_reward_item_yellow));
                ((TeamWeekRewardHolder) holder).rewardView.setTextColor(context.getResources().getColor(R.color.tc_team_week_reward_item_yellow));
            } else {
                ((TeamWeekRewardHolder) holder).nowLevelView.setVisibility(((TeamWeekRewardHolder) holder).defaultNowLevelVisibility);
                ((TeamWeekRewardHolder) holder).levelView.setTextColor(((TeamWeekRewardHolder) holder).defaultLevelColors);
                ((TeamWeekRewardHolder) holder).requireView.setTextColor(((TeamWeekRewardHolder) holder).defaultRequireColors);
                ((TeamWeekRewardHolder) holder).rewardView.setTextColor(((TeamWeekRewardHolder) holder).defaultRewardColors);
            }
            ((TeamWeekRewardHolder) holder).levelView.setText(StringUtils.formatLevel(commissions.get(position).Level));
            ((TeamWeekRewardHolder) holder).requireView.setText(commissions.get(position).Commission);
            ((TeamWeekRewardHolder) holder).rewardView.setText(StringUtils.formatReward(commissions.get(position).Reward));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses the same row layout, so viewType is ignored. attachToRoot is false
        // because the RecyclerView adds the view itself.
        return new TeamWeekRewardHolder(inflater.inflate(R.layout.item_week_team_reward, parent, false));
    }

    /**
     * Holds the four text views of one row, plus the state they had right after inflation.
     */
    public class TeamWeekRewardHolder extends RecyclerView.ViewHolder {
        private TextView nowLevelView;
        private TextView levelView;
        private TextView requireView;
        private TextView rewardView;
        private final int defaultNowLevelVisibility;
        private final ColorStateList defaultLevelColors;
        private final ColorStateList defaultRequireColors;
        private final ColorStateList defaultRewardColors;

        public TeamWeekRewardHolder(View itemView) {
            super(itemView);
            nowLevelView = (TextView) itemView.findViewById(R.id.tvNowLevel);
            levelView = (TextView) itemView.findViewById(R.id.tvLevel);
            requireView = (TextView) itemView.findViewById(R.id.tvRequire);
            rewardView = (TextView) itemView.findViewById(R.id.tvReward);
            // These values are captured before any binding changes the views, and they are what
            // the non-matching branch restores. Without them, a recycled highlighted row would
            // keep its marker and yellow text.
            defaultNowLevelVisibility = nowLevelView.getVisibility();
            defaultLevelColors = levelView.getTextColors();
            defaultRequireColors = requireView.getTextColors();
            defaultRewardColors = rewardView.getTextColors();
        }
    }
}
