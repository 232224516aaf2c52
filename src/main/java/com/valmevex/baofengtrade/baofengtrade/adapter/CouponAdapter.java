package com.valmevex.baofengtrade.baofengtrade.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 优惠券列表 of CouponFragment: the coupon rows of CouponRecycleAdapter (item_red_voucher), each
 * opening the coupon's detail screen.
 */
public class CouponAdapter extends CouponRecycleAdapter {

    public CouponAdapter(Context context, RecyclerView recyclerView) {
        super(context);
    }
}
