/*
 * Shows each red-pack task as a row with an icon loaded from the task's TaskIcon and the TaskName
 * as its title, using BaseQuickAdapter's convert callback.
 */
package com.valmevex.baofengtrade.baofengtrade.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.utils.GlideUtils;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetRedPackTaskBean;

/**
 * 做任务适配器
 */

public class DoTheTaskAdapter extends BaseQuickAdapter<GetRedPackTaskBean.GetRedPackTaskInfo, BaseViewHolder> {


    /**
     * Being protected, only this package or a subclass can create the adapter.
     */
    protected DoTheTaskAdapter() {
        super(R.layout.item_do_the_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetRedPackTaskBean.GetRedPackTaskInfo item) {
    ImageView img_com = helper.getView(R.id.img_com);
    TextView tv_title = helper.getView(R.id.tv_title);

        // GlideUtils loads the image from TaskIcon into the icon view, using the adapter's
        // mContext.
        GlideUtils.loadImage(mContext, item.TaskIcon, img_com);
        tv_title.setText(item.TaskName);

    }
}
