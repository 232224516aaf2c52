/*
 * Lists news messages in a RecyclerView and opens NewsDetailActivity when a row is tapped. setNews
 * replaces the AppNewsList list, onCreateViewHolder inflates recycler_news, and onBindViewHolder
 * writes the Title and CTime. Binding also picks a red dot drawable for unread items and another
 * for read ones. It then installs a click listener that passes the item's Content as "url" and
 * AppPushMsgRecordId as "id" to the activity.
 */
package com.valmevex.baofengtrade.baofengtrade.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.trade.NewsDetailActivity;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppNewsList;

import java.util.ArrayList;
import java.util.List;

/*适配器*/
public class NewsRecycleAdapter extends RecyclerView.Adapter
{
    private Context context;
    private LayoutInflater inflater;
    private List<AppNewsList> news;

    public NewsRecycleAdapter(Context context)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The field has no initializer, so this check is always true here and the adapter always
        // starts with an empty list.
        if (news == null)
        {
            news = new ArrayList<>();
        }
    }

    public void setNews(List<AppNewsList> news)
    {
        this.news = news;
    }

    @Override
    public int getItemCount()
    {
        // There is no null check here, so setNews must receive a non-null list.
        return news.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof MyMessageViewHolder)
        {
            if (news.size() > 0)
            {
                // Captured as final so the click listener opens the item bound at this time, not
                // whatever the position holds later.
                final AppNewsList item = news.get(position);
                MyMessageViewHolder messageViewHolder = (MyMessageViewHolder) holder;
                messageViewHolder.titleView.setText(item.Title);
                messageViewHolder.timeView.setText(item.CTime);

                boolean isRead = item.IsRead;
                // IsRead false gives the red dot drawable, true gives the plain point drawable.
                Drawable drawable = !isRead ? context.getResources().getDrawable(R.drawable.background_message_point_red) : context.getResources().getDrawable(R.drawable.background_my_message_point);
                messageViewHolder.iconView.setImageDrawable(drawable);
                // Setting a new listener on every bind replaces the one left by the previous item
                // in a recycled holder.
                holder.itemView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (news.size() > 0)
                        {
                            Intent intent = new Intent(context, NewsDetailActivity.class);
                            intent.putExtra("url", item.Content);
                            intent.putExtra("id", item.AppPushMsgRecordId);
                            context.startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = inflater.inflate(R.layout.recycler_news, parent, false);
        return new MyMessageViewHolder(view);
    }

    public class MyMessageViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView iconView;
        private TextView titleView;
        private TextView timeView;

        public MyMessageViewHolder(View itemView)
        {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.imgIsRead);
            titleView = (TextView) itemView.findViewById(R.id.txtTitle);
            timeView = (TextView) itemView.findViewById(R.id.txtTime);
        }
    }

}
