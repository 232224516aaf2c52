package com.valmevex.baofengtrade.baofengtrade.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valmevex.baofengtrade.baofengtrade.trade.TeamEarningDetailLevel2Activity;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTeamsIncomeInfo;

import java.util.List;

/**
 * 旗谱收益明细 (TeamEarningDetailActivity): the per-level rows of MyteamLever2TeamDetailRecycleAdapter;
 * a tap opens that level's earning details for the same period.
 */
public class MyteamEarningDetailRecycleAdapter extends MyteamLever2TeamDetailRecycleAdapter {
    private final Context context;
    private List<AppTeamsIncomeInfo> teams;
    private int dataType;

    public MyteamEarningDetailRecycleAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * @param dataType the period of the rows (1 = today, 3 = this week), passed on to the detail
     */
    public void setData(List<AppTeamsIncomeInfo> teams, int dataType) {
        this.teams = teams;
        this.dataType = dataType;
        setTeams(teams);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final AppTeamsIncomeInfo team = teams.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeamEarningDetailLevel2Activity.launch(context, dataType, team.Depth);
            }
        });
    }
}
