/*
 * Fills each withdrawal record row with the user name, the amount, the creation time and the
 * remark, each taken straight from the response entry.
 */
package com.valmevex.baofengtrade.baofengtrade.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.model.Entity.DataMD.TaskWithdrawRecordResponse;

public class TaskWithdrawRecordAdapter extends BaseQuickAdapter<TaskWithdrawRecordResponse.TaskWithdrawRecordData,
        BaseViewHolder> {
    public TaskWithdrawRecordAdapter() {
        super(R.layout.item_task_withdraw_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskWithdrawRecordResponse.TaskWithdrawRecordData item) {
        helper.setText(R.id.tv_user, item.UserName);
        // The amount gets a leading "+Rs" and the default String.valueOf text of Money, with no
        // rounding or grouping applied.
        helper.setText(R.id.tv_money, "+Rs" + String.valueOf(item.Money));
        helper.setText(R.id.tv_date, item.CreateTime);
        helper.setText(R.id.tv_desc, item.Remark);
    }
}
