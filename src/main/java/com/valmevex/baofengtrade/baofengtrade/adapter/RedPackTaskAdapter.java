/*
 * Binds each red-packet task entry to a row of the item_redpacke_task layout, showing the task
 * icon and the task name. The base quick adapter inflates the rows and calls convert each time an
 * entry is bound.
 */
package com.valmevex.baofengtrade.baofengtrade.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.utils.GlideUtils;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetRedPackTaskBean;

public class RedPackTaskAdapter extends BaseQuickAdapter<GetRedPackTaskBean.GetRedPackTaskInfo, BaseViewHolder> {


    private Context sContext;

    public RedPackTaskAdapter(Context context) {
        super(R.layout.item_redpacke_task);
        this.sContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetRedPackTaskBean.GetRedPackTaskInfo item) {
        ImageView icon = helper.getView(R.id.img_task_icm);
        TextView taskTitle = helper.getView(R.id.tv_task_title);
        // The icon is loaded through GlideUtils with the context stored by the constructor, so
        // that context must still be alive when rows bind.
        GlideUtils.loadImage(sContext, item.TaskIcon, icon);
        taskTitle.setText(item.TaskName);
    }
}
