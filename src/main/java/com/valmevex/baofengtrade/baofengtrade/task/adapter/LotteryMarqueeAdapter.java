/*
 * Builds the scrolling marquee views for lottery announcements. The marquee library calls
 * generateMarqueeItemView once per data item, and each call inflates a new item_lottery_marquee
 * layout and puts the item's ResValue into its text view.
 */
package com.valmevex.baofengtrade.baofengtrade.task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gongwen.marqueen.MarqueeFactory;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.model.Entity.DataMD.LotteryMarqueeResponse;

public class LotteryMarqueeAdapter extends MarqueeFactory<ConstraintLayout, LotteryMarqueeResponse.LotteryMarqueeData> {
    private LayoutInflater inflater;

    public LotteryMarqueeAdapter(Context mContext) {
        super(mContext);
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    protected ConstraintLayout generateMarqueeItemView(LotteryMarqueeResponse.LotteryMarqueeData data) {
        // With a null parent, inflate returns the layout's root view itself, and the layout_
        // attributes on that XML root are ignored.
        ConstraintLayout mView = (ConstraintLayout) inflater.inflate(R.layout.item_lottery_marquee,  null);
        TextView mTxt = (TextView)mView.findViewById(R.id.tv_marquee_info);
        mTxt.setText(data.ResValue);
        return mView;
    }
}
