/*
 * Binds each invited sub-member to a row showing the account name, whether they have traded and
 * their reward amount. A header block inside the row is visible only in the first row.
 */
package com.valmevex.baofengtrade.baofengtrade.adapter;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetTeamsSumRequest;

import java.math.RoundingMode;

public class TransactionRecordsAdater extends BaseQuickAdapter<GetTeamsSumRequest.SubMemberInfo, BaseViewHolder> {

    private Context context;

    public TransactionRecordsAdater(Context context) {
        super(R.layout.item_transaction_records_css);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetTeamsSumRequest.SubMemberInfo item) {
        ConstraintLayout constraintLayout = helper.getView(R.id.cl_first_com);
        // The header layout is part of every row but is shown only at adapter position 0. Other
        // positions set it to GONE explicitly, so a recycled first row does not carry the header
        // elsewhere.
        if (helper.getAdapterPosition() == 0) {
            constraintLayout.setVisibility(View.VISIBLE);
        } else {
            constraintLayout.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_invited_account, item.UserName);

        // Trading members show Yes in one colour resource, and all others show No in another.
        if (item.IsTrading) {
            helper.setText(R.id.tv_whether_transaction, "Yes");
            helper.setTextColor(R.id.tv_whether_transaction, context.getResources().getColor(R.color.color_FFC73C));
        } else {
            helper.setText(R.id.tv_whether_transaction, "No");
            helper.setTextColor(R.id.tv_whether_transaction, context.getResources().getColor(R.color.color_14C52C));
        }

        // RewardAmount is cut to two decimals by truncation, not rounding, so 12.349 shows as
        // 12.34 before it fills the india_money string.
        helper.setText(R.id.tv_india_money, context.getString(R.string.india_money, item.RewardAmount.setScale(2,
                RoundingMode.DOWN)));


    }
}
