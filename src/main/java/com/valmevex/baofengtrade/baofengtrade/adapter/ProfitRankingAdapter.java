/*
 * Renders the daily profit ranking rows from DayProfitRankingInfo items through BaseQuickAdapter.
 * convert switches on RankingNumber: ranks 1 to 3 show a medal image in place of the number and
 * color the profit with a rank-specific color. Every other rank shows the number as text and uses
 * white. All branches load the Avatar through GlideUtils and show DisplayName and the Profit after
 * a rupee sign.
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
import com.valmevex.baofengtrade.model.Entity.DataMD.DayProfitRankingBean;

import java.math.RoundingMode;

public class ProfitRankingAdapter extends BaseQuickAdapter<DayProfitRankingBean.DayProfitRankingInfo, BaseViewHolder> {

    /**
     * Needed to resolve drawables and colors and to serve as the Glide load context.
     */
    private Context context;

    public ProfitRankingAdapter(Context context) {
        super(R.layout.item_profit_ranking);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DayProfitRankingBean.DayProfitRankingInfo item) {

        ImageView img_pro = (ImageView) helper.getView(R.id.img_pro);
        ImageView img_user_head = (ImageView) helper.getView(R.id.img_user_head);

        TextView tv_user_name = (TextView) helper.getView(R.id.tv_user_name);
        TextView tv_user_money = (TextView) helper.getView(R.id.tv_user_money);
        TextView tv_pro_number = (TextView) helper.getView(R.id.tv_pro_number);

        // Each case sets the visibility of both img_pro and tv_pro_number, so a recycled row never
        // keeps the state of its previous rank.
        switch (item.RankingNumber) {
            case 1:
                img_pro.setVisibility(View.VISIBLE);
                tv_pro_number.setVisibility(View.GONE);
                img_pro.setImageDrawable(context.getResources().getDrawable(R.mipmap.pro_first_place));

                GlideUtils.loadImage(context, item.Avatar, img_user_head);
                tv_user_name.setText(item.DisplayName);
                // setScale(2, DOWN) truncates rather than rounds, so 1234.567 shows as ₹1234.56;
                // at scale 2, toEngineeringString never switches to exponent form. Profit must be
                // non-null.
                tv_user_money.setText("\u20B9" + item.Profit.setScale(2, RoundingMode.DOWN).toEngineeringString());
                tv_user_money.setTextColor(context.getResources().getColor(R.color.color_EE6D07));
                break;
            case 2:
                img_pro.setVisibility(View.VISIBLE);
                tv_pro_number.setVisibility(View.GONE);
                img_pro.setImageDrawable(context.getResources().getDrawable(R.mipmap.pro_second_place));

                GlideUtils.loadImage(context, item.Avatar, img_user_head);
                tv_user_name.setText(item.DisplayName);
                tv_user_money.setText("\u20B9" + item.Profit.setScale(2, RoundingMode.DOWN).toEngineeringString());
                tv_user_money.setTextColor(context.getResources().getColor(R.color.color_B6C0CA));
                break;
            case 3:
                img_pro.setVisibility(View.VISIBLE);
                tv_pro_number.setVisibility(View.GONE);
                img_pro.setImageDrawable(context.getResources().getDrawable(R.mipmap.pro_third_place));

                GlideUtils.loadImage(context, item.Avatar, img_user_head);
                tv_user_name.setText(item.DisplayName);
                tv_user_money.setText("\u20B9" + item.Profit.setScale(2, RoundingMode.DOWN).toEngineeringString());
                tv_user_money.setTextColor(context.getResources().getColor(R.color.color_9F7F72));
                break;
            default:
                // INVISIBLE keeps the medal slot's space in the layout while the number shows
                // instead.
                img_pro.setVisibility(View.INVISIBLE);
                tv_pro_number.setVisibility(View.VISIBLE);
                // A rank of 0 or a negative value also falls here and prints as is.
                tv_pro_number.setText(String.valueOf(item.RankingNumber));

                GlideUtils.loadImage(context, item.Avatar, img_user_head);
                tv_user_name.setText(item.DisplayName);
                tv_user_money.setText("\u20B9" + item.Profit.setScale(2, RoundingMode.DOWN).toEngineeringString());
                // White is set explicitly because a recycled holder may still carry a medal color
                // from ranks 1 to 3.
                tv_user_money.setTextColor(context.getResources().getColor(R.color.white));
                break;
        }


    }


}
