/*
 * Binds red-packet task log entries to rows that show an icon, the task name and the amount
 * earned, and hides the divider under the final row. Each bind reads the adapter's current data
 * list, so the divider state follows the list size at the moment the row is bound.
 */
package com.valmevex.baofengtrade.baofengtrade.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.utils.GlideUtils;
import com.valmevex.baofengtrade.model.Entity.DataMD.TaskRecordByRedPackLogBean;

public class TaskRecordByRedPackAdapter extends
        BaseQuickAdapter<TaskRecordByRedPackLogBean.TaskRecordByRedPackLog, BaseViewHolder> {

    private Context sContext;

    public TaskRecordByRedPackAdapter(Context context) {
        super(R.layout.item_task_record_byredpack);
        this.sContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, TaskRecordByRedPackLogBean.TaskRecordByRedPackLog item) {
        ImageView iconImag = helper.getView(R.id.img_icn);
        TextView useName = helper.getView(R.id.tv_user_name);
        TextView obtainNum = helper.getView(R.id.tv_have_obtained);

        GlideUtils.loadImage(sContext, item.LogTaskIcon, iconImag);
        useName.setText(item.TaskName);
        // Income fills the placeholder of the yd_have_obtained string resource.
        obtainNum.setText(sContext.getString(R.string.yd_have_obtained, item.Income));


        int index = helper.getAdapterPosition();
        // With five entries totalIndex is 4, so only the row at position 4 hides its divider. If
        // entries are appended later, that row keeps its hidden divider until it is bound again.
        int totalIndex = mData.size() - 1;
        View line = helper.getView(R.id.view_tabale);
        // the divider is hidden below the last item
        if (index == totalIndex) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

    }
}
