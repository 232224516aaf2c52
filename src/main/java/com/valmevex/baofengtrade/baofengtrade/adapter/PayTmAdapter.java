/*
 * Fills one row per UpiOptionsModel in a BaseQuickAdapter list, showing the option's app name and
 * icon drawable in item_paytm_css.
 */
package com.valmevex.baofengtrade.baofengtrade.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmevex.baofengtrade.baofengtrade.R;

import net.calnero.paytm.nativesdk.instruments.upicollect.models.UpiOptionsModel;

public class PayTmAdapter extends BaseQuickAdapter<UpiOptionsModel, BaseViewHolder> {

    public PayTmAdapter(Context context) {
        super(R.layout.item_paytm_css);
    }

    @Override
    protected void convert(BaseViewHolder helper, UpiOptionsModel item) {
        ImageView imgIcon = (ImageView) helper.getView(R.id.img_app_icn);
        TextView tv_name = (TextView) helper.getView(R.id.tv_app_name);
        tv_name.setText(item.getAppName());
        imgIcon.setImageDrawable(item.getDrawable());

    }
}
