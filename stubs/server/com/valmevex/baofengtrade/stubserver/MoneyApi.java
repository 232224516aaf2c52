package com.valmevex.baofengtrade.stubserver;

import static com.valmevex.baofengtrade.stubserver.StubServer.json;
import static com.valmevex.baofengtrade.stubserver.StubServer.ok;

import com.valmevex.baofengtrade.model.Entity.DataMD.AppCouponInfoResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppUserCouponInfo;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppCouponInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Money endpoints: the coupons (16).
 */
class MoneyApi {
    MoneyApi(StubServer server) {
        server.on("requestCode16", req -> {
            List<AppCouponInfo> list = new ArrayList<>();
            for (AppUserCouponInfo c : req.user().coupons) {
                AppCouponInfo info = new AppCouponInfo();
                info.CouponName = c.CouponName;
                info.CouponType = c.CouponType;
                info.CouponAmount = c.CouponAmount;
                info.Number = c.Number;
                list.add(info);
            }
            AppCouponInfoResponse reply = ok(new AppCouponInfoResponse());
            reply.TotalsNumber = list.size();
            reply.mAppCouponInfo = json(list);
            return reply;
        });
    }
}
