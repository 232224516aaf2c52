package com.valmevex.baofengtrade.stubserver;

import static com.valmevex.baofengtrade.stubserver.StubServer.ok;

import com.valmevex.baofengtrade.model.Entity.DataMD.MessageNotReadResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseNewsUnReadCount;

/**
 * Profile endpoints: the unread counts of the personal centre (26) and of the main screen's badge (37).
 */
class ProfileApi {
    ProfileApi(StubServer server) {
        server.on("requestCode26", req -> {
            req.user();
            return ok(new MessageNotReadResponse());
        });
        server.on("requestCode37", req -> {
            req.user();
            return ok(new ResponseNewsUnReadCount());
        });
    }
}
