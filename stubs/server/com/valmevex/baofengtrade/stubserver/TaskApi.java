package com.valmevex.baofengtrade.stubserver;

import static com.valmevex.baofengtrade.stubserver.StubServer.GSON;
import static com.valmevex.baofengtrade.stubserver.StubServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetRedPackTaskBean;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetUserRedPackBean;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetUserRedPackRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseEntity;
import com.valmevex.baofengtrade.model.Entity.DataMD.TaskRecordByRedPackLogBean;
import com.valmevex.baofengtrade.model.Entity.DataMD.TaskWithdrawRecordResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.UserDoTaskBean;
import com.valmevex.baofengtrade.model.Entity.DataMD.UserDoTaskRequest;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTransactionInfo;
import com.valmevex.baofengtrade.stubserver.StubServer.Fail;
import com.valmevex.baofengtrade.stubserver.StubServer.Req;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Red-pack task endpoints: the task list (41), the red pack (43) and its task log (42), doing a
 * task (44), withdrawing the red pack to the balance (45) and the withdrawal records (74). Each
 * user gets one red pack that starts at StartAmount and runs for Hours; the video, invite and share
 * tasks add their Reward up to Times times each, and the trade task pays each tier of its
 * ConstraintAtrr once the user's orders since the start reach it. At MinWithdrawMoney the pack can
 * be withdrawn (Status 1), after that it is done (Status 2), and so is a pack whose time ran out.
 * Seed: task.json "redPack".
 */
class TaskApi {
    /** One user's red pack. Status 0 running, 1 can be withdrawn, 2 withdrawn or ended. */
    static class RedPack {
        int id;
        BigDecimal amount;
        int status;
        long start, end;
        final Map<String, Integer> done = new HashMap<>();
        final Set<BigDecimal> tradeTiers = new HashSet<>();
        final List<TaskRecordByRedPackLogBean.TaskRecordByRedPackLog> log = new ArrayList<>();
    }

    private final State state;
    private final JsonObject seed;
    private final String shareUrl;
    private final Map<Integer, RedPack> redPacks = new HashMap<>();
    /** Every red pack withdrawn, newest first. */
    private final List<TaskWithdrawRecordResponse.TaskWithdrawRecordData> withdrawals = new ArrayList<>();

    TaskApi(StubServer server) {
        state = server.state;
        seed = server.load("task.json").getAsJsonObject().getAsJsonObject("redPack");
        shareUrl = state.seed.getAsJsonObject("sysInitialize").get("ShareUrl").getAsString();
        server.on("requestCode41", this::tasks);
        server.on("requestCode43", this::redPack);
        server.on("requestCode42", this::taskLog);
        server.on("requestCode44", this::doTask);
        server.on("requestCode45", this::withdraw);
        server.on("requestCode74", req -> {
            req.user();
            TaskWithdrawRecordResponse reply = ok(new TaskWithdrawRecordResponse());
            reply.Data = withdrawals;
            return reply;
        });
        // The task rules page (SysInitialize TaskRuleUrl) that the Task tab's strategy pane shows.
        server.http().createContext("/static/task_rule.html", exchange -> {
            String min = seed.get("MinWithdrawMoney").getAsString();
            byte[] page = ("<html><body><p>Do the tasks until the red pack holds Rs " + min
                    + ", then withdraw it to your balance.</p></body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
    }

    /** What the user's orders put in since the given time (Unix seconds). */
    static BigDecimal traded(State state, State.User u, long since) {
        double sum = 0;
        for (AppTransactionInfo row : state.ledger) {
            if (row.UserID == u.id && row.Action == State.ORDER && row.CreateTime >= since) sum -= row.ChangeMoney;
        }
        return BigDecimal.valueOf(sum);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    private JsonObject task(String code) {
        for (JsonElement t : seed.getAsJsonArray("tasks")) {
            if (t.getAsJsonObject().get("TaskCode").getAsString().equals(code)) return t.getAsJsonObject();
        }
        throw new Fail(Fail.INVALID, "Unknown task");
    }

    /** The user's red pack, brought up to date: time out, trade tiers reached, withdrawable. */
    private RedPack current(State.User u) {
        RedPack p = redPacks.get(u.id);
        if (p == null) {
            p = new RedPack();
            p.id = 100 + redPacks.size() + 1;
            p.amount = seed.get("StartAmount").getAsBigDecimal();
            p.start = now();
            p.end = p.start + seed.get("Hours").getAsLong() * 3600;
            redPacks.put(u.id, p);
        }
        if (p.status == 0 && now() > p.end) p.status = 2;
        if (p.status == 0) {
            JsonObject trade = task("RedTask_Trade");
            BigDecimal amount = traded(state, u, p.start);
            for (GetRedPackTaskBean.ConstraintInfo tier : GSON.fromJson(trade.get("ConstraintAtrr").getAsString(), GetRedPackTaskBean.ConstraintInfo[].class)) {
                if (amount.compareTo(tier.TradeAmount) >= 0 && p.tradeTiers.add(tier.TradeAmount)) {
                    add(p, u, trade, BigDecimal.valueOf(tier.Reward));
                }
            }
            if (p.amount.compareTo(seed.get("MinWithdrawMoney").getAsBigDecimal()) >= 0) p.status = 1;
        }
        return p;
    }

    private void add(RedPack p, State.User u, JsonObject task, BigDecimal income) {
        p.amount = p.amount.add(income);
        TaskRecordByRedPackLogBean.TaskRecordByRedPackLog row = new TaskRecordByRedPackLogBean().new TaskRecordByRedPackLog();
        row.TaskName = task.get("TaskName").getAsString();
        row.Income = income;
        row.CreateTime = time(now());
        row.RedPackId = p.id;
        row.UserId = (long) u.id;
        p.log.add(0, row);
    }

    private Object tasks(Req req) {
        State.User u = req.user();
        GetRedPackTaskBean reply = new GetRedPackTaskBean();
        reply.Status = "true";
        reply.Message = "success";
        reply.TradeAmount = traded(state, u, current(u).start);
        long today = now() - now() % 86400;
        BigDecimal sent = BigDecimal.ZERO;
        for (AppTransactionInfo row : state.ledger) {
            if (row.Action == State.RED_PACK && row.CreateTime >= today) sent = sent.add(BigDecimal.valueOf(row.ChangeMoney));
        }
        reply.SendTodayMoney = sent;
        reply.MinWithdrawMoney = seed.get("MinWithdrawMoney").getAsBigDecimal();
        reply.VideoUrl = seed.get("VideoUrl").getAsString();
        reply.Data = new ArrayList<>();
        for (JsonElement t : seed.getAsJsonArray("tasks")) {
            reply.Data.add(GSON.fromJson(t, GetRedPackTaskBean.GetRedPackTaskInfo.class));
        }
        return reply;
    }

    private Object redPack(Req req) {
        State.User u = req.user();
        RedPack p = current(u);
        GetUserRedPackBean reply = ok(new GetUserRedPackBean());
        reply.Data = reply.new GetUserRedPackInfo();
        reply.Data.RedPackId = p.id;
        reply.Data.Amount = p.amount;
        reply.Data.Status = p.status;
        reply.Data.EndTime = time(p.end);
        reply.Data.ShareUrl = shareUrl + "?u=" + u.login;
        return reply;
    }

    private Object taskLog(Req req) {
        RedPack p = current(req.user());
        TaskRecordByRedPackLogBean reply = ok(new TaskRecordByRedPackLogBean());
        reply.Data = req.as(GetUserRedPackRequest.class).RedPackId == p.id ? p.log : new ArrayList<>();
        return reply;
    }

    /** A task done once more than it may be, or on a pack that no longer runs: Status 110. */
    private Object doTask(Req req) {
        State.User u = req.user();
        RedPack p = current(u);
        JsonObject task = task(req.as(UserDoTaskRequest.class).TaskCode);
        String code = task.get("TaskCode").getAsString();
        int done = p.done.getOrDefault(code, 0);
        if (p.status != 0 || done >= task.get("Times").getAsInt()) throw new Fail(110, null);
        p.done.put(code, done + 1);
        BigDecimal reward = task.get("Reward").getAsBigDecimal();
        add(p, u, task, reward);
        current(u);
        UserDoTaskBean reply = ok(new UserDoTaskBean());
        reply.UserId = u.id;
        reply.CurrentAmount = p.amount;
        reply.NewAmount = reward;
        reply.RedStatus = 1;
        return reply;
    }

    /** Moves a withdrawable red pack to the balance. */
    private Object withdraw(Req req) {
        State.User u = req.user();
        RedPack p = current(u);
        if (req.as(GetUserRedPackRequest.class).RedPackId != p.id || p.status != 1) {
            throw new Fail(Fail.INVALID, "The red pack cannot be withdrawn");
        }
        state.move(u, p.amount.doubleValue(), State.RED_PACK);
        p.status = 2;
        TaskWithdrawRecordResponse.TaskWithdrawRecordData row = new TaskWithdrawRecordResponse.TaskWithdrawRecordData();
        row.UserName = u.trueName != null ? u.trueName : String.valueOf(u.login);
        row.CreateTime = time(now());
        row.Money = p.amount.intValue();
        row.Remark = "Red pack";
        withdrawals.add(0, row);
        return ok(new ResponseEntity());
    }
}
