package com.valmevex.baofengtrade.stubserver;

import static com.valmevex.baofengtrade.stubserver.StubServer.ok;

import com.valmevex.baofengtrade.model.Entity.DataMD.GetRedPackTaskBean;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetUserRedPackBean;
import com.valmevex.baofengtrade.model.Entity.DataMD.LotteryConfigResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.TaskRecordByRedPackLogBean;
import com.valmevex.baofengtrade.model.Entity.DataMD.TaskWithdrawRecordResponse;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Task endpoints: the task list (41), the red pack (43) and its records (42), the withdrawal
 * records (74) and the lottery switch (80).
 */
class TaskApi {
    TaskApi(StubServer server) {
        server.on("requestCode41", req -> {
            req.user();
            GetRedPackTaskBean reply = new GetRedPackTaskBean();
            reply.Status = "true";
            reply.TradeAmount = BigDecimal.ZERO;
            reply.SendTodayMoney = BigDecimal.ZERO;
            reply.MinWithdrawMoney = new BigDecimal("100");
            reply.Data = new ArrayList<>();
            return reply;
        });
        server.on("requestCode43", req -> {
            State.User u = req.user();
            GetUserRedPackBean reply = ok(new GetUserRedPackBean());
            reply.Data = reply.new GetUserRedPackInfo();
            reply.Data.RedPackId = u.id;
            reply.Data.Amount = BigDecimal.ZERO;
            reply.Data.EndTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 86_400_000L));
            return reply;
        });
        server.on("requestCode42", req -> {
            req.user();
            TaskRecordByRedPackLogBean reply = ok(new TaskRecordByRedPackLogBean());
            reply.Data = new ArrayList<>();
            return reply;
        });
        server.on("requestCode74", req -> {
            req.user();
            TaskWithdrawRecordResponse reply = ok(new TaskWithdrawRecordResponse());
            reply.Data = new ArrayList<>();
            return reply;
        });
        server.on("requestCode80", req -> {
            req.user();
            LotteryConfigResponse reply = ok(new LotteryConfigResponse());
            reply.Data = new LotteryConfigResponse.LotteryConfigData();
            return reply;
        });
    }
}
