package com.valmevex.baofengtrade.stubserver;

import static com.valmevex.baofengtrade.stubserver.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valmevex.baofengtrade.model.Entity.DataMD.InitLotteryResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.LotteryConfigResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.LotteryFriendResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.LotteryLogResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.LotteryMarqueeResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.LotteryPhoneResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.LotteryResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.ShareLogRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.ShareLogResponse;
import com.valmevex.baofengtrade.stubserver.StubServer.Fail;
import com.valmevex.baofengtrade.stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Lottery "puzzle wins phone" endpoints: the switch and chances (80), the prize wheel and the
 * user's event (75), a draw (77), the phone pieces drawn (81), the user's draws (76), the friends
 * (78), everyone's latest wins (79) and the share log (82). A user has Chances draws, one more for
 * each share of the user's own lottery link and one for each TradePerDraw traded during the event;
 * a draw with none left is refused with Res.Status 96. A draw lands on a prize of the seed's list,
 * weighted by its rate; the P* prizes are the eight phone pieces, a cash prize (the seed's fourth
 * value) goes to the balance; a prize's Icon is the seed's icon of its kind (the code's first letter).
 * The lottery link hands on the share code "LOTTERY_&lt;Login&gt;"; the friends are the accounts that
 * joined with it (TeamApi.invited). Seed: task.json "lottery".
 */
class LotteryApi {
    /** A user's draws and shares. */
    static class Player {
        int shares;
        final List<LotteryLogResponse.LotteryLogData> draws = new ArrayList<>();
    }

    private final State state;
    private final JsonObject seed;
    private final String shareUrl;
    private final long start = TaskApi.now();
    private final List<InitLotteryResponse.LotteryPrizeInfo> prizes = new ArrayList<>();
    private final Map<String, Double> cash = new HashMap<>();
    private final Map<Integer, Player> players = new HashMap<>();
    /** Every draw, newest first. */
    private final List<LotteryMarqueeResponse.LotteryMarqueeData> wins = new ArrayList<>();
    private final Random random = new Random();

    LotteryApi(StubServer server) {
        state = server.state;
        seed = server.load("task.json").getAsJsonObject().getAsJsonObject("lottery");
        shareUrl = state.seed.getAsJsonObject("sysInitialize").get("ShareUrl").getAsString() + "?code=LOTTERY_";
        for (JsonElement e : seed.getAsJsonArray("prizes")) {
            JsonArray a = e.getAsJsonArray();
            InitLotteryResponse.LotteryPrizeInfo p = new InitLotteryResponse.LotteryPrizeInfo();
            p.Id = prizes.size() + 1;
            p.Code = a.get(0).getAsString();
            p.Name = a.get(1).getAsString();
            p.CnName = p.Name;
            p.Icon = seed.getAsJsonObject("icons").get(p.Code.substring(0, 1)).getAsString();
            p.WinRate = a.get(2).getAsDouble();
            p.Sort = prizes.size();
            p.Status = 1;
            if (a.size() > 3) cash.put(p.Code, a.get(3).getAsDouble());
            prizes.add(p);
        }
        server.on("requestCode80", req -> {
            LotteryConfigResponse reply = ok(new LotteryConfigResponse());
            reply.Data = new LotteryConfigResponse.LotteryConfigData();
            reply.Data.IsOpen = seed.get("IsOpen").getAsBoolean();
            // Also asked while logged out: no chances then.
            if (req.userId() != 0) reply.Data.Num = left(req.user());
            return reply;
        });
        server.on("requestCode75", this::init);
        server.on("requestCode77", this::draw);
        server.on("requestCode81", this::pieces);
        server.on("requestCode76", req -> {
            LotteryLogResponse reply = ok(new LotteryLogResponse());
            reply.Data = player(req.user()).draws;
            reply.TotalsNumber = reply.Data.size();
            return reply;
        });
        server.on("requestCode78", this::friends);
        server.on("requestCode79", req -> {
            req.user();
            LotteryMarqueeResponse reply = ok(new LotteryMarqueeResponse());
            reply.Data = wins;
            return reply;
        });
        server.on("requestCode82", this::shareLog);
    }

    private Player player(State.User u) {
        return players.computeIfAbsent(u.id, id -> new Player());
    }

    private int total(State.User u) {
        int traded = TaskApi.traded(state, u, start).intValue();
        return seed.get("Chances").getAsInt() + player(u).shares + traded / seed.get("TradePerDraw").getAsInt();
    }

    private int left(State.User u) {
        return total(u) - player(u).draws.size();
    }

    private Object init(Req req) {
        State.User u = req.user();
        InitLotteryResponse reply = ok(new InitLotteryResponse());
        reply.Data = new InitLotteryResponse.InitLotteryData();
        reply.Data.ShareUrl = shareUrl + u.login;
        reply.Data.lotteryPrizes = prizes;
        InitLotteryResponse.LotteryUserInfo a = new InitLotteryResponse.LotteryUserInfo();
        a.UserId = u.id;
        a.TotalLotteryNum = total(u);
        a.HasLotteryNum = player(u).draws.size();
        long end = start + seed.get("EventHours").getAsLong() * 3600;
        a.ExpiredTime = TaskApi.time(end);
        a.ExpiredTimeNum = Math.max(0, end - TaskApi.now());
        a.CreateTime = TaskApi.time(start);
        a.Status = 1;
        reply.Data.lotteryUserActivity = a;
        return reply;
    }

    private Object draw(Req req) {
        State.User u = req.user();
        if (left(u) <= 0) throw new Fail(96, "No lottery chances left");
        double sum = 0;
        for (InitLotteryResponse.LotteryPrizeInfo p : prizes) sum += p.WinRate;
        double r = random.nextDouble() * sum;
        InitLotteryResponse.LotteryPrizeInfo prize = prizes.get(prizes.size() - 1);
        for (InitLotteryResponse.LotteryPrizeInfo p : prizes) {
            r -= p.WinRate;
            if (r < 0) {
                prize = p;
                break;
            }
        }
        prize.WinNum++;
        if (cash.containsKey(prize.Code)) state.move(u, cash.get(prize.Code), State.LOTTERY);
        LotteryLogResponse.LotteryLogData row = new LotteryLogResponse.LotteryLogData();
        row.Name = prize.Name;
        row.CnName = prize.CnName;
        row.Code = prize.Code;
        row.Message = "You won " + prize.Name;
        row.CreatetTimeStr = TaskApi.time(TaskApi.now());
        player(u).draws.add(0, row);
        LotteryMarqueeResponse.LotteryMarqueeData win = new LotteryMarqueeResponse.LotteryMarqueeData();
        win.Login = String.valueOf(u.login);
        win.LotteryName = prize.Name;
        win.ResValue = prize.Code;
        wins.add(0, win);
        LotteryResponse reply = ok(new LotteryResponse());
        reply.Data = new LotteryResponse.LotteryData();
        reply.Data.Num = left(u);
        reply.Data.PrizeCode = prize.Code;
        reply.Data.PrizeId = (int) prize.Id;
        reply.Data.PrizeName = prize.Name;
        reply.Data.Icon = prize.Icon;
        return reply;
    }

    /** The accounts that joined with the user's lottery code, in the order they joined. */
    private Object friends(Req req) {
        String code = "LOTTERY_" + req.user().login;
        LotteryFriendResponse reply = ok(new LotteryFriendResponse());
        reply.Data = new ArrayList<>();
        for (State.User f : state.users.values()) {
            if (!code.equals(f.inviteCode)) continue;
            LotteryFriendResponse.LotteryFriendData row = new LotteryFriendResponse.LotteryFriendData();
            row.UserId = f.id;
            row.Login = String.valueOf(f.login);
            row.Code = code;
            row.Message = TeamApi.name(f) + " joined with your invitation";
            row.CreateTime = String.valueOf(f.invitedAt);
            row.CreateTimeStr = TaskApi.time(f.invitedAt);
            reply.Data.add(row);
        }
        return reply;
    }

    /** The eight phone pieces in order, each with how often the user drew it. */
    private Object pieces(Req req) {
        Player player = player(req.user());
        LotteryPhoneResponse reply = ok(new LotteryPhoneResponse());
        reply.Data = new ArrayList<>();
        for (InitLotteryResponse.LotteryPrizeInfo p : prizes) {
            if (!p.Code.startsWith("P")) continue;
            LotteryPhoneResponse.LotteryPhoneData piece = new LotteryPhoneResponse.LotteryPhoneData();
            piece.LotteryPrizeCode = p.Code;
            for (LotteryLogResponse.LotteryLogData d : player.draws) {
                if (d.Code.equals(p.Code)) piece.Num++;
            }
            reply.Data.add(piece);
        }
        return reply;
    }

    /** A share of the user's own lottery link (ActivityType 1) gives one more draw. */
    private Object shareLog(Req req) {
        State.User u = req.user();
        ShareLogRequest r = req.as(ShareLogRequest.class);
        if (r.ActivityType == 1 && (shareUrl + u.login).equals(r.Url)) player(u).shares++;
        return ok(new ShareLogResponse());
    }
}
