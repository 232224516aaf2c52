/*
 * Shows a paged list of team members followed by one footer row. setData replaces the list,
 * turning null into an empty list, and stores the server total. getItemCount adds the footer only
 * when at least one member is loaded, and getItemViewType puts it at index members.size().
 * onBindViewHolder fills member rows, or sets the footer to loading or no-more by comparing the
 * loaded count with total. Nothing here notifies the RecyclerView, so callers refresh it after
 * setData.
 */
package com.valmevex.baofengtrade.baofengtrade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTeamsDetailsInfo;
import com.valmevex.baofengtrade.model.Utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队成员列表 (TeamLevelDetailActivity): one row per member with name, level and join date, and a
 * footer that says whether more pages may come.
 */
public class MarinesPeopleCountRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final LayoutInflater inflater;
    private List<AppTeamsDetailsInfo> members = new ArrayList<>();
    /**
     * A long, compared directly with the int list size to choose the footer text.
     */
    private long total;

    public MarinesPeopleCountRecycleAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * @param total the number of members on the server, of which the list holds the pages loaded
     */
    public void setData(List<AppTeamsDetailsInfo> members, long total) {
        // A null list becomes an empty one, so getItemCount and getItemViewType can call size()
        // without checks.
        this.members = members == null ? new ArrayList<AppTeamsDetailsInfo>() : members;
        this.total = total;
    }

    @Override
    public int getItemCount() {
        // Example: 20 members give 21 items, with the footer at index 20. No members give 0 items,
        // so an empty list shows no footer at all.
        return members.size() == 0 ? 0 : members.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the index one past the last member is the footer. With an empty list that index is
        // 0, but it is never asked for because the count is 0.
        return position == members.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new LoadMoreViewHolder(inflater.inflate(R.layout.item_loadmore, parent, false));
        }
        return new MemberViewHolder(inflater.inflate(R.layout.item_team_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the position, decides how to bind, matching the type chosen in
        // onCreateViewHolder.
        if (holder instanceof MemberViewHolder) {
            MemberViewHolder memberHolder = (MemberViewHolder) holder;
            AppTeamsDetailsInfo member = members.get(position);
            memberHolder.nameView.setText(StringUtils.toText(member.Name));
            // Depth is inserted into the team_member_level format string.
            memberHolder.levelView.setText(context.getString(R.string.team_member_level, member.Depth));
            memberHolder.joinedView.setText(context.getString(R.string.team_member_joined,
                    StringUtils.formatDate(member.CreateTime)));
        } else if (holder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder footer = (LoadMoreViewHolder) holder;
            // Example: 20 loaded of a total of 45 shows the loading text; 45 of 45 shows no-more,
            // and so does a total of 0.
            boolean all = members.size() >= total;
            footer.loadingView.setVisibility(all ? View.GONE : View.VISIBLE);
            footer.noMoreView.setVisibility(all ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reuses item_team_record's name, sub and value texts for name, level and join date.
     */
    class MemberViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView levelView;
        TextView joinedView;

        MemberViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvRecordName);
            levelView = itemView.findViewById(R.id.tvRecordSub);
            joinedView = itemView.findViewById(R.id.tvRecordValue);
        }
    }
}
