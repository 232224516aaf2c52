/*
 * Draws one stage of a red packet task progress bar per ConstraintInfo, comparing the fixed
 * targetAmount given to the constructor with each stage's TradeAmount. The adapter position picks
 * which of three layouts shows. The first row uses the start layout, the last row the end layout,
 * and rows in between use the middle layout, which also looks at the next stage in mData. Icons
 * and texts then show whether a stage is passed, is the current one, or is not yet reached.
 */
package com.valmevex.baofengtrade.baofengtrade.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetRedPackTaskBean;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ProgressTaskAdapter extends BaseQuickAdapter<GetRedPackTaskBean.ConstraintInfo, BaseViewHolder> {

    private Context context;
    /**
     * Set once in the constructor and never changed; it must be non-null because every branch
     * calls compareTo on it.
     */
    private BigDecimal targetAmount;

    public ProgressTaskAdapter(Context context, BigDecimal targetAmount) {
        super(R.layout.item_progress_task_adapter);
        this.context = context;
        this.targetAmount = targetAmount;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetRedPackTaskBean.ConstraintInfo item) {
        ConstraintLayout cl_start = (ConstraintLayout) helper.getView(R.id.cl_start);
        ConstraintLayout cl_middle = (ConstraintLayout) helper.getView(R.id.cl_middle);
        ConstraintLayout cl_end = (ConstraintLayout) helper.getView(R.id.cl_end);
        ImageView img_pac_start = (ImageView) helper.getView(R.id.img_pac_start);
        ImageView img_pac_end = (ImageView) helper.getView(R.id.img_pacend);
        TextView tv_end_obtain_amount = (TextView) helper.getView(R.id.tv_end_obtain_amount);
        TextView tv_end_transaction_amount = (TextView) helper.getView(R.id.tv_end_transaction_amount);


        TextView tv_current_progress = (TextView) helper.getView(R.id.tv_current_progress);
        ImageView img_pac_middle = (ImageView) helper.getView(R.id.img_pac_middle);
        TextView tv_current_progress_number = (TextView) helper.getView(R.id.tv_current_progress_number);

        TextView tv_transaction_amount = (TextView) helper.getView(R.id.tv_transaction_amount);

        // Index 0 selects the start layout, mData.size() - 1 the end layout, and anything else the
        // middle. With a single element, index 0 wins and the end layout never shows.
        int swapPosition = helper.getAdapterPosition();

        if (swapPosition == 0) {
            cl_start.setVisibility(View.VISIBLE);
            cl_middle.setVisibility(View.GONE);
            cl_end.setVisibility(View.GONE);
            // compareTo returns 1 only when targetAmount is strictly larger, e.g. 500 against 300
            // gives the true icon while an equal 300 gives the false icon.
            if (targetAmount.compareTo(item.TradeAmount) == 1) {
                img_pac_start.setImageDrawable(context.getResources().getDrawable(R.mipmap.task_pch_one_true));
            } else {
                img_pac_start.setImageDrawable(context.getResources().getDrawable(R.mipmap.task_pch_one_false));
            }

        } else if (swapPosition == mData.size() - 1) {
            cl_start.setVisibility(View.GONE);
            cl_middle.setVisibility(View.GONE);
            cl_end.setVisibility(View.VISIBLE);

            if (targetAmount.compareTo(item.TradeAmount) == 1) {
                img_pac_end.setImageDrawable(context.getResources().getDrawable(R.mipmap.task_pach_end_true));
                tv_end_obtain_amount.setText(String.valueOf(item.Reward));
                // setScale(0, DOWN) drops the fraction, so 199.99 shows as ₹199.
                tv_end_transaction_amount.setText("\u20B9" + item.TradeAmount.setScale(0, RoundingMode.DOWN).toString());
            } else {
                img_pac_end.setImageDrawable(context.getResources().getDrawable(R.mipmap.task_pach_end_false));
                tv_end_obtain_amount.setText(String.valueOf(item.Reward));
                // When the last stage is not reached its amount is hidden, though the text is
                // still set.
                tv_end_transaction_amount.setVisibility(View.GONE);
                tv_end_transaction_amount.setText("\u20B9" + item.TradeAmount.setScale(0, RoundingMode.DOWN).toString());
            }

        } else {
            cl_start.setVisibility(View.GONE);
            cl_middle.setVisibility(View.VISIBLE);
            cl_end.setVisibility(View.GONE);

            // Made visible before branching because the not-reached branch below hides it and
            // holders are recycled.
            tv_transaction_amount.setVisibility(View.VISIBLE);
            // Greater or equal counts as reached here, unlike the strict check used for the start
            // and end rows.
            if (targetAmount.compareTo(item.TradeAmount) == 1 || targetAmount.compareTo(item.TradeAmount) == 0) {
                // This reads the next element. The end branch above has already taken the last
                // index, so swapPosition + 1 stays below mData.size() for any index inside the list.
                if (targetAmount.compareTo(mData.get(swapPosition + 1).TradeAmount) == 1 || targetAmount.compareTo(mData.get(swapPosition + 1).TradeAmount) == 0) {
                    // Both this stage and the next are reached, so the stage counts as fully
                    // passed and only the reward number shows.
                    tv_current_progress.setVisibility(View.GONE);
                    tv_current_progress_number.setVisibility(View.VISIBLE);
                    img_pac_middle.setImageDrawable(context.getResources().getDrawable(R.mipmap.task_pach_middle_true));
                    tv_current_progress_number.setText(String.valueOf(item.Reward));
                    tv_transaction_amount.setText("\u20B9" + item.TradeAmount.setScale(0, RoundingMode.DOWN).toString());
                } else {
                    // This is the current stage. For amounts 100, 200, 300, 400 and a target of
                    // 250, the row for 200 lands here because 250 >= 200 but 250 < 300, and it
                    // gets the true icon since 250 > 200. A target of exactly 200 gives the com
                    // icon instead.
                    if (targetAmount.compareTo(item.TradeAmount) == 1) {
                        img_pac_middle.setImageDrawable(context.getResources().getDrawable(R.mipmap.task_pach_middle_true));
                    } else {
                        img_pac_middle.setImageDrawable(context.getResources().getDrawable(R.mipmap.task_pach_middle_com));
                    }
                    tv_current_progress.setVisibility(View.VISIBLE);
                    tv_current_progress_number.setVisibility(View.GONE);
                    // In this state the reward shows with the rupee sign in tv_current_progress
                    // instead of tv_current_progress_number.
                    tv_current_progress.setText("\u20B9" + String.valueOf(item.Reward));
                    tv_transaction_amount.setText("\u20B9" + item.TradeAmount.setScale(0, RoundingMode.DOWN).toString());
                }
            } else {
                // The target is below this stage, so the false icon and the plain reward show, and
                // the trade amount is hidden.
                tv_current_progress.setVisibility(View.GONE);
                tv_current_progress_number.setVisibility(View.VISIBLE);
                img_pac_middle.setImageDrawable(context.getResources().getDrawable(R.mipmap.task_pach_middle_false));
                tv_current_progress_number.setText(String.valueOf(item.Reward));
                tv_transaction_amount.setVisibility(View.GONE);
                tv_transaction_amount.setText("\u20B9" + item.TradeAmount.setScale(0, RoundingMode.DOWN).toString());
            }

        }
    }
}
