package com.valmevex.baofengtrade.stubserver;

import static com.valmevex.baofengtrade.stubserver.StubServer.json;
import static com.valmevex.baofengtrade.stubserver.StubServer.ok;

import com.valmevex.baofengtrade.model.Entity.DataMD.AppCouponInfoResponse;

import java.util.ArrayList;

/**
 * Money endpoints: the coupons (16).
 */
class MoneyApi {
    MoneyApi(StubServer server) {
        server.on("requestCode16", req -> {
            req.user();
            AppCouponInfoResponse reply = ok(new AppCouponInfoResponse());
            reply.mAppCouponInfo = json(new ArrayList<>());
            return reply;
        });
    }
}
