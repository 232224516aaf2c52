/*
 * Shows a list of team entries in a RecyclerView, one row per AppTeamsInfo, each row holding the
 * entry's Name and its Number formatted by StringUtils.intToString. The caller hands over data
 * through setTeams and RecyclerView asks getItemCount for the row count. It then calls
 * onCreateViewHolder to inflate item_team_item_level_2 and onBindViewHolder to fill each row from
 * the list.
 */
package com.valmevex.baofengtrade.baofengtrade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTeamsInfo;
import com.valmevex.baofengtrade.model.Utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/*适配器*/
public class MyteamLever2RecycleAdapter extends RecyclerView.Adapter
{
    private final LayoutInflater inflater;
    /**
     * Starts as an empty list; setTeams may later set it to null, which getItemCount reports as
     * zero rows.
     */
    private List<AppTeamsInfo> teams;

    public MyteamLever2RecycleAdapter(Context context)
    {
        this.inflater = LayoutInflater.from(context);
        teams = new ArrayList<>();
    }

    public void setTeams(List<AppTeamsInfo> teams)
    {
        // Keeps the caller's list reference without notifying the adapter, so the caller must
        // trigger a refresh after calling this.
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
        if (holder instanceof MyteamLevel2ViewHolder)
        {
            MyteamLevel2ViewHolder myteamLevel2ViewHolder = (MyteamLevel2ViewHolder) holder;
            if (teams != null && teams.size() > 0)
            {
                myteamLevel2ViewHolder.nameView.setText(teams.get(position).Name);
                myteamLevel2ViewHolder.countView.setText(StringUtils.intToString(teams.get(position).Number));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_team_item_level_2, parent, false);
        return new MyteamLevel2ViewHolder(view);
    }

    public class MyteamLevel2ViewHolder extends RecyclerView.ViewHolder
    {
        private TextView nameView;
        private TextView countView;

        public MyteamLevel2ViewHolder(View itemView)
        {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tvTeamName);
            countView = (TextView) itemView.findViewById(R.id.tvTeamCount);
        }
    }
}
