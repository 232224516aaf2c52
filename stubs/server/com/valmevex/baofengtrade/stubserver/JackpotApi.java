package com.valmevex.baofengtrade.stubserver;

import static com.valmevex.baofengtrade.stubserver.StubServer.json;
import static com.valmevex.baofengtrade.stubserver.StubServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valmevex.baofengtrade.model.Entity.DataMD.GlobalShareRecordBean;
import com.valmevex.baofengtrade.model.Entity.DataMD.GlobalShareRecordRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.JackpotBean;
import com.valmevex.baofengtrade.model.Entity.DataMD.JackpotBean.GlobalVipShareRedBean;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTransactionInfo;
import com.valmevex.baofengtrade.stubserver.StubServer.Req;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Global bonus plan endpoints: the jackpot page (49) and the user's dividend records (71, paged by
 * StartIndex = 1-based page). The pool of a day is Base plus Rate of everyone's orders that day;
 * each VIP level takes its Bili of it. A member's level follows the friends who joined and traded
 * (InviteAndTransactionNum of the levels). Seed: task.json "jackpot", whose "members" give the
 * friends and the dividends paid on earlier days (days ago, amount) by phone.
 */
class JackpotApi {
    /** A member's level and the dividends paid, newest first. */
    static class Member {
        int friends;
        final List<GlobalShareRecordBean.DataBean> dividends = new ArrayList<>();
    }

    private final State state;
    private final JsonObject seed;
    private final String shareUrl, ruleUrl;
    private final Map<Integer, Member> members = new HashMap<>();

    JackpotApi(StubServer server) {
        state = server.state;
        seed = server.load("task.json").getAsJsonObject().getAsJsonObject("jackpot");
        JsonObject init = state.seed.getAsJsonObject("sysInitialize");
        shareUrl = init.get("ShareUrl").getAsString();
        ruleUrl = init.get("VipLevelRuleUrl").getAsString();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("members").entrySet()) {
            State.User u = state.byPhone(e.getKey());
            Member m = member(u);
            m.friends = e.getValue().getAsJsonObject().get("friends").getAsInt();
            for (JsonElement d : e.getValue().getAsJsonObject().getAsJsonArray("dividends")) {
                GlobalShareRecordBean.DataBean row = new GlobalShareRecordBean.DataBean();
                long day = dayStart(-d.getAsJsonArray().get(0).getAsInt());
                row.DividendDate = String.valueOf(day);
                row.DividendDateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date(day * 1000));
                row.DividendAmount = d.getAsJsonArray().get(1).getAsBigDecimal();
                row.VipLevelStr = "VIP" + level(m);
                row.UserId = u.id;
                m.dividends.add(row);
            }
        }
        server.on("requestCode49", this::jackpot);
        server.on("requestCode71", this::records);
    }

    private Member member(State.User u) {
        return members.computeIfAbsent(u.id, id -> new Member());
    }

    /** Midnight of today plus the given days, in Unix seconds. */
    private static long dayStart(int days) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis() / 1000;
    }

    private JsonObject levelSeed(int level) {
        return seed.getAsJsonArray("levels").get(level - 1).getAsJsonObject();
    }

    private int level(Member m) {
        int level = 0;
        for (JsonElement l : seed.getAsJsonArray("levels")) {
            if (m.friends >= l.getAsJsonObject().get("InviteAndTransactionNum").getAsInt()) level = l.getAsJsonObject().get("VipLevel").getAsInt();
        }
        return level;
    }

    private BigDecimal bili(int level) {
        return level == 0 ? BigDecimal.ZERO : levelSeed(level).get("Bili").getAsBigDecimal();
    }

    /** Base plus Rate of all orders between the two times. */
    private BigDecimal pool(long from, long to) {
        double volume = 0;
        for (AppTransactionInfo row : state.ledger) {
            if (row.Action == State.ORDER && row.CreateTime >= from && row.CreateTime < to) volume -= row.ChangeMoney;
        }
        return seed.get("Base").getAsBigDecimal().add(seed.get("Rate").getAsBigDecimal().multiply(BigDecimal.valueOf(volume)));
    }

    private Object jackpot(Req req) {
        State.User u = req.user();
        Member m = member(u);
        int level = level(m);
        int levels = seed.getAsJsonArray("levels").size();
        BigDecimal today = pool(dayStart(0), dayStart(1));
        GlobalVipShareRedBean g = new GlobalVipShareRedBean();
        g.YTDJackpot = pool(dayStart(-1), dayStart(0));
        g.ToDayExpectShareRedMoney = today.multiply(bili(level)).setScale(2, RoundingMode.DOWN);
        g.TotalShareRedMoney = BigDecimal.ZERO;
        g.YTDShareRedMoney = BigDecimal.ZERO;
        for (GlobalShareRecordBean.DataBean d : m.dividends) {
            g.TotalShareRedMoney = g.TotalShareRedMoney.add(d.DividendAmount);
            if (Long.parseLong(d.DividendDate) == dayStart(-1)) {
                g.YTDShareRedMoney = d.DividendAmount;
                g.YTDShareRedTime = d.DividendDateStr;
                g.YTDShareRedTimestamp = (int) dayStart(-1);
            }
        }
        g.RuleVideoUrl = seed.get("RuleVideoUrl").getAsString();
        g.VipLevelRuleUrl = ruleUrl;
        g.ShareUrl = shareUrl + "?u=" + u.login;
        g.User = new GlobalVipShareRedBean.UserBean();
        g.User.UserID = String.valueOf(u.login);
        g.User.VipLevelValue = level;
        g.User.VipLevelStr = "VIP" + level;
        g.User.VipLevelShareRedBili = bili(level);
        g.User.NextLevelBili = bili(Math.min(level + 1, levels));
        g.User.NextLevelNum = level == levels ? 0 : levelSeed(level + 1).get("InviteAndTransactionNum").getAsInt() - m.friends;
        g.User.NowTradeMoney = TaskApi.traded(state, u, dayStart(0));
        g.User.VipLevelTradeMoney = level == 0 ? BigDecimal.ZERO : levelSeed(level).get("TradeMoney").getAsBigDecimal();
        g.VipLevels = new ArrayList<>();
        g.ExpectShareReds = new ArrayList<>();
        for (int i = 1; i <= levels; i++) {
            GlobalVipShareRedBean.VipLevelsBean l = new GlobalVipShareRedBean.VipLevelsBean();
            l.VipLevel = i;
            l.InviteAndTransactionNum = levelSeed(i).get("InviteAndTransactionNum").getAsInt();
            g.VipLevels.add(l);
            GlobalVipShareRedBean.ExpectShareBean e = new GlobalVipShareRedBean.ExpectShareBean();
            e.VipLevel = i;
            e.VipLevelStr = "VIP" + i;
            e.DividendAmount = today.multiply(bili(i)).setScale(2, RoundingMode.DOWN);
            g.ExpectShareReds.add(e);
        }
        g.UserShufs = new ArrayList<>();
        for (Map.Entry<Integer, Member> e : members.entrySet()) {
            if (e.getValue().dividends.isEmpty()) continue;
            GlobalVipShareRedBean.UserShufsBean s = new GlobalVipShareRedBean.UserShufsBean();
            s.UserID = String.valueOf(state.user(e.getKey()).login);
            s.VipLevelValue = level(e.getValue());
            s.VipLevelStr = "VIP" + s.VipLevelValue;
            s.TotalShareRedMoney = BigDecimal.ZERO;
            for (GlobalShareRecordBean.DataBean d : e.getValue().dividends) s.TotalShareRedMoney = s.TotalShareRedMoney.add(d.DividendAmount);
            g.UserShufs.add(s);
        }
        JackpotBean reply = ok(new JackpotBean());
        reply.GlobalVipShareRed = g;
        return reply;
    }

    private Object records(Req req) {
        List<GlobalShareRecordBean.DataBean> all = member(req.user()).dividends;
        GlobalShareRecordRequest r = req.as(GlobalShareRecordRequest.class);
        int from = Math.min(all.size(), Math.max(0, r.StartIndex - 1) * r.PageSize);
        GlobalShareRecordBean reply = ok(new GlobalShareRecordBean());
        reply.TotalsNumber = all.size();
        reply.DataList = json(all.subList(from, Math.min(all.size(), from + r.PageSize)));
        return reply;
    }
}
