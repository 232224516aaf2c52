/*
 * Renders personal center menu rows from PersonalCenterData with BaseQuickAdapter. Each row gets
 * an icon from the item's resource id, its title, and a count badge that appears only for positive
 * counts.
 */
package com.valmevex.baofengtrade.baofengtrade.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.model.Entity.DataMD.PersonalCenterData;

public class PersonalCenterAdapter extends BaseQuickAdapter<PersonalCenterData, BaseViewHolder> {

    private Context context;

    public PersonalCenterAdapter(Context context) {
        super(R.layout.item_personal_center_css);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalCenterData item) {
        ImageView img_icn = (ImageView) helper.getView(R.id.img_icn);
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        TextView tv_new_number = (TextView) helper.getView(R.id.tv_new_number);
        String title = item.getTitle();

        // getIconRes must return a valid drawable resource id, or getDrawable throws.
        img_icn.setImageDrawable(context.getResources().getDrawable(item.getIconRes()));
        tv_title.setText(title);
        // The count goes through its string form, so parseInt throws NumberFormatException unless
        // that form is a plain int.
        int s = Integer.parseInt(String.valueOf(item.getCount()));

        if (s > 0) {
            tv_new_number.setText(String.valueOf(s));
            tv_new_number.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a zero or negative count leaves no blank space.
            tv_new_number.setVisibility(View.GONE);
        }

    }
}
