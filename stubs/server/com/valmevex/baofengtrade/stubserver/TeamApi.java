package com.valmevex.baofengtrade.stubserver;

import static com.valmevex.baofengtrade.stubserver.StubServer.json;
import static com.valmevex.baofengtrade.stubserver.StubServer.ok;

import com.valmevex.baofengtrade.model.Entity.DataMD.CommissionInfoResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.JoinTeamResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.MarinesReceiptsResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.UserCommissionActivityInfo;

import java.util.ArrayList;

/**
 * Team endpoints: joining the team (20), the team's receipts (8) and the commission level (32).
 */
class TeamApi {
    TeamApi(StubServer server) {
        server.on("requestCode20", req -> {
            State.User u = req.user();
            JoinTeamResponse reply = ok(new JoinTeamResponse());
            // A member already: Status 3, which the screens also take as done.
            if (u.accountType == 2) reply.Status = 3;
            u.accountType = 2;
            return reply;
        });
        server.on("requestCode8", req -> {
            MarinesReceiptsResponse reply = ok(new MarinesReceiptsResponse());
            reply.UserID = req.user().id;
            reply.AppTeamsInfo = json(new ArrayList<>());
            reply.AppTeamsIncomeInfo = json(new ArrayList<>());
            return reply;
        });
        server.on("requestCode32", req -> {
            req.user();
            UserCommissionActivityInfo level = new UserCommissionActivityInfo();
            level.ShareUrl = server.state.seed.getAsJsonObject("sysInitialize").get("ShareUrl").getAsString();
            CommissionInfoResponse reply = ok(new CommissionInfoResponse());
            reply.Data = json(level);
            return reply;
        });
    }
}
