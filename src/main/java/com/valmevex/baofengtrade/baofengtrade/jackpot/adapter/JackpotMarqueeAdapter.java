/*
 * Builds the views for a scrolling marquee of jackpot winners, one ConstraintLayout per user-share
 * entry, inflated from item_jackpot_marquee. The MarqueeFactory base calls generateMarqueeItemView
 * for each data item. Each view shows the user's avatar, ID, total share money and a badge picked
 * from the VIP level.
 */
package com.valmevex.baofengtrade.baofengtrade.jackpot.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gongwen.marqueen.MarqueeFactory;
import com.valmevex.baofengtrade.appbase.view.CircleSImageView;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.model.Entity.DataMD.JackpotBean;

public class JackpotMarqueeAdapter extends MarqueeFactory<ConstraintLayout, JackpotBean.GlobalVipShareRedBean.UserShufsBean> {
    /**
     * Created once from the constructor's context and reused for every marquee item.
     */
    private LayoutInflater inflater;
    public JackpotMarqueeAdapter(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
    }
    @Override
    protected ConstraintLayout generateMarqueeItemView(JackpotBean.GlobalVipShareRedBean.UserShufsBean userShufsBean) {
        // Inflated with a null root because the marquee base, not this method, places the view in
        // its container.
        ConstraintLayout jackpotMarqueeView = (ConstraintLayout) inflater.inflate(R.layout.item_jackpot_marquee, null);
        // With no avatar URL the image view keeps whatever the layout gives it.
        if(!TextUtils.isEmpty(userShufsBean.AvatarImg)) {
            Uri headImageUri = Uri.parse(userShufsBean.AvatarImg);
            CircleSImageView headImageView = jackpotMarqueeView.findViewById(R.id.iv_headImage);
            headImageView.setImageURI(headImageUri);
        }
        TextView id = jackpotMarqueeView.findViewById(R.id.tv_id_marquee);
        id.setText(userShufsBean.UserID);
        TextView total = jackpotMarqueeView.findViewById(R.id.tv_total_marquee);
        // String.valueOf turns the total into text, so it is shown without any money formatting or
        // rounding.
        total.setText(String.valueOf(userShufsBean.TotalShareRedMoney));
        ImageView vipImage = (ImageView) jackpotMarqueeView.findViewById(R.id.iv_vip_marquee);
        int vipImageResId;
        int vipLevel = userShufsBean.VipLevelValue;
        // Only a level of exactly 0 gets the zero badge; a negative level falls through to the
        // last branch and shows the same badge as level 5 or above.
        if(vipLevel == 0) {
            vipImageResId = R.mipmap.yd_divi_reco_zero;
        }else if(vipLevel == 1) {
            vipImageResId = R.mipmap.yd_divi_reco_one;
        }else if(vipLevel == 2) {
            vipImageResId = R.mipmap.yd_divi_reco_two;
        }else if(vipLevel == 3) {
            vipImageResId = R.mipmap.yd_divi_reco_three;
        }else if(vipLevel == 4) {
            vipImageResId = R.mipmap.yd_divi_reco_four;
        }else {
            vipImageResId = R.mipmap.yd_divi_reco_fives;
        }
        vipImage.setImageResource(vipImageResId);
        return jackpotMarqueeView;
    }
}
