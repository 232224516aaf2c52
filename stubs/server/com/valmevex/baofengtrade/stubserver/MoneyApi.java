package com.valmevex.baofengtrade.stubserver;

import static com.valmevex.baofengtrade.stubserver.StubServer.GSON;
import static com.valmevex.baofengtrade.stubserver.StubServer.json;
import static com.valmevex.baofengtrade.stubserver.StubServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.valmevex.baofengtrade.model.Entity.DataMD.AddRecharge;
import com.valmevex.baofengtrade.model.Entity.DataMD.AddWithdraw;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppCouponInfoRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppCouponInfoResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppPayCallBean;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppTransactionInfoRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppTransactionInfoResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppUserCouponInfo;
import com.valmevex.baofengtrade.model.Entity.DataMD.BindBankCard;
import com.valmevex.baofengtrade.model.Entity.DataMD.DelQuickPayBankCard;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetFeeWithdrawBean;
import com.valmevex.baofengtrade.model.Entity.DataMD.MyBankCardResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.RechargeWithDrawRecordsRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.RechargeWithDrawRecordsResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseAddRecharge;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseEntity;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponsePayTm;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseQuickPayBankCard;
import com.valmevex.baofengtrade.model.Entity.DataMD.UserBankInfo;
import com.valmevex.baofengtrade.model.Entity.DataMD.WithdrawalDateBean;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppCouponInfo;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppRechargeWithDrawRecordsInfo;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTransactionInfo;
import com.valmevex.baofengtrade.stubserver.StubServer.Fail;
import com.valmevex.baofengtrade.stubserver.StubServer.Req;

import net.calnero.paytm.nativesdk.paymethods.model.processtransaction.ResultInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Money endpoints: top-up orders (59) paid through the Paytm gateway's callback (POST /paytm/callback)
 * or the web pay page (/pay/&lt;id&gt;), the client's pay report (38), withdrawal fee and order
 * (46, 60) and today's withdrawals (72), the bank card (7, 61), quick-pay cards (33, 34), the
 * recharge and withdrawal records (14), the bills (6, the ledger of State), the coupons (16).
 * Data in stubserver/money.json; the prompts (29) are PromptApi's, the recharge and withdrawal
 * hours (54, 55, Types 2 and 3) TradeApi's.
 */
class MoneyApi {
    /** Recharge and withdrawal records (AppRechargeWithDrawRecordsInfo.TransferType). */
    static final int RECHARGE = 1, WITHDRAW = 2;
    /** Recharge states: submitted, failed, paid; a new withdrawal is 0 (being paid out). */
    static final int SUBMITTED = 1, FAILED = 2, PAID = 3;

    private final State state;
    private final JsonObject seed;
    private final String base;
    private final List<AppRechargeWithDrawRecordsInfo> transfers = new ArrayList<>();
    private final Map<Integer, List<UserBankInfo>> quickPayCards = new HashMap<>();

    MoneyApi(StubServer server) {
        state = server.state;
        base = server.getBaseUrl();
        seed = server.load("money.json").getAsJsonObject();
        server.on("getAddRecharge", this::addRecharge);
        server.on("requestCode38", this::payReport);
        server.on("requestCode46", req -> {
            GetFeeWithdrawBean reply = ok(new GetFeeWithdrawBean());
            reply.WithdrawFee = BigDecimal.valueOf(fee(req.get("Money").getAsDouble()));
            return reply;
        });
        server.on("getAddWithdraw", this::addWithdraw);
        server.on("requestCode72", req -> withdrawals());
        server.on("requestCode7", req -> bankCard(req.user()));
        server.on("getBindBankCard", req -> {
            BindBankCard r = req.as(BindBankCard.class);
            State.User u = req.user();
            if (u.accountNumber != null) throw new Fail(Fail.INVALID, "A bank card is already bound");
            bind(u, r.AccountName, r.AccountNumber, r.DocumenCode, r.BankID);
            return ok(new ResponseEntity());
        });
        server.on("requestCode33", req -> {
            List<UserBankInfo> cards = quickPayCards.getOrDefault(req.user().id, new ArrayList<>());
            ResponseQuickPayBankCard reply = ok(new ResponseQuickPayBankCard());
            reply.TotalsNumber = cards.size();
            reply.DataList = json(cards);
            return reply;
        });
        server.on("requestCode34", req -> {
            int id = req.as(DelQuickPayBankCard.class).ID;
            if (!quickPayCards.getOrDefault(req.user().id, new ArrayList<>()).removeIf(c -> c.Id == id)) {
                throw new Fail(Fail.INVALID, "The bank card does not exist");
            }
            return ok(new ResponseEntity());
        });
        server.on("requestCode14", this::records);
        server.on("requestCode6", this::bills);
        server.on("requestCode16", this::coupons);
        server.http().createContext("/paytm/callback", this::paytmCallback);
        server.http().createContext("/pay/", this::payPage);
    }

    /**
     * A top-up order. Pay types of money.json's sdkPayTypes are paid in a Paytm SDK, the reply's
     * PayType there (2: the All-in-One flow, 4: the native SDK's UPI collect), whose gateway then
     * posts the result to the callback URL; the others on the web pay page (Service). A quick-pay
     * card number (PayType 3) joins the user's cards.
     */
    private Object addRecharge(Req req) {
        AddRecharge r = req.as(AddRecharge.class);
        State.User u = req.user();
        double money = parse(r.Money);
        if (money <= 0) throw new Fail(Fail.INVALID, "Please choose the amount to top up");
        AppRechargeWithDrawRecordsInfo t = transfer(u, RECHARGE, money, 0, SUBMITTED);
        if (r.BankCard != null && !r.BankCard.isEmpty()) quickPayCard(u, r.BankCard);
        ResponseAddRecharge reply = ok(new ResponseAddRecharge());
        reply.ID = t.ID;
        JsonElement sdk = seed.getAsJsonObject("sdkPayTypes").get(String.valueOf(r.PayType));
        reply.IsSdkPay = sdk != null;
        reply.PayType = reply.IsSdkPay ? sdk.getAsInt() : r.PayType;
        if (reply.IsSdkPay) {
            ResponsePayTm order = new ResponsePayTm();
            order.orderid = order.order_id = "R" + t.ID;
            order.tradeId = t.ID;
            order.mid = "STANDIN";
            order.txnToken = UUID.randomUUID().toString();
            order.amount = BigDecimal.valueOf(money);
            order.currency = "INR";
            order.callbackurl = base + "paytm/callback";
            reply.Data = order;
        } else {
            reply.Service = base + "pay/" + t.ID;
        }
        return reply;
    }

    /** The client's report of a payment it saw end (TradeId); an unpaid order has failed. */
    private Object payReport(Req req) {
        AppPayCallBean r = req.as(AppPayCallBean.class);
        AppRechargeWithDrawRecordsInfo t = find(req.user(), r.TradeId);
        if (t.State == SUBMITTED) t.State = FAILED;
        return t.State;
    }

    /**
     * Gateway notification: ORDERID=R&lt;id&gt;&amp;STATUS=TXN_SUCCESS pays the order. The reply is
     * the order's result as the SDK's ResultInfo (JSON): TXN_SUCCESS once it is paid.
     */
    private void paytmCallback(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String orderId = form.getOrDefault("ORDERID", "");
        int id = orderId.startsWith("R") ? Integer.parseInt(orderId.substring(1)) : 0;
        if ("TXN_SUCCESS".equals(form.get("STATUS"))) pay(id);
        boolean paid;
        synchronized (state) {
            paid = transfers.stream().anyMatch(t -> t.ID == id && t.TransferType == RECHARGE && t.State == PAID);
        }
        ResultInfo result = paid ? new ResultInfo("TXN_SUCCESS", "01", "Txn Success", false, false, false)
                : new ResultInfo("TXN_FAILURE", "810", "Txn Failed", false, false, false);
        page(exchange, "application/json", GSON.toJson(result));
    }

    /** The web pay page of an order; its Pay button (?paid=1) pays it. */
    private void payPage(HttpExchange exchange) throws IOException {
        int id = Integer.parseInt(exchange.getRequestURI().getPath().substring("/pay/".length()));
        if ("paid=1".equals(exchange.getRequestURI().getQuery())) {
            pay(id);
            page(exchange, "text/html", "<html><body><h3>Payment received</h3></body></html>");
        } else {
            page(exchange, "text/html", "<html><body><h3>Top up order " + id + "</h3><a href=\"?paid=1\">Pay</a></body></html>");
        }
    }

    private void pay(int id) {
        synchronized (state) {
            for (AppRechargeWithDrawRecordsInfo t : transfers) {
                if (t.ID == id && t.TransferType == RECHARGE && t.State != PAID) {
                    t.State = PAID;
                    state.move(state.user(t.UserID), t.Money, State.RECHARGE);
                }
            }
        }
    }

    private double fee(double money) {
        double fee = Math.max(seed.get("withdrawMinFee").getAsDouble(), money * seed.get("withdrawFeeRate").getAsDouble());
        return Math.round(fee * 100) / 100.0;
    }

    /**
     * A withdrawal to the bound bank card; without one the reply (Status 0) says so, and the app
     * offers the binding screen. The fee is taken from the amount, so the balance goes down by the
     * amount. Only a user who has traded may withdraw (Status 22).
     */
    private Object addWithdraw(Req req) {
        AddWithdraw r = req.as(AddWithdraw.class);
        State.User u = req.user();
        double money = parse(r.Money);
        if (money <= 0) throw new Fail(Fail.INVALID, "Please enter the amount to withdraw");
        double fee = fee(money);
        if (money > u.balance) throw new Fail(Fail.INVALID, "Insufficient balance");
        if (money <= fee) throw new Fail(Fail.INVALID, "The amount does not cover the fee of " + fee);
        if (state.ledger.stream().noneMatch(row -> row.UserID == u.id && row.Action == State.ORDER)) {
            throw new Fail(22, "Please place a trade before your first withdrawal");
        }
        if (u.accountNumber == null) {
            ResponseEntity refusal = new ResponseEntity(); // Status 0
            refusal.Message = "You have not bound a bank card yet";
            return refusal;
        }
        state.move(u, -(money - fee), State.WITHDRAW);
        state.move(u, -fee, State.FEE);
        transfer(u, WITHDRAW, money, fee, 0);
        ResponseEntity reply = ok(new ResponseEntity());
        reply.Message = "Your withdrawal has been submitted";
        return reply;
    }

    /** Today's withdrawals of all users: their sum and the latest ten, each with its age in minutes. */
    private Object withdrawals() {
        long day = midnight().getTimeInMillis() / 1000;
        WithdrawalDateBean reply = ok(new WithdrawalDateBean());
        reply.TotalMoney = BigDecimal.ZERO;
        reply.WithdrawalModels = new ArrayList<>();
        for (int i = transfers.size() - 1; i >= 0; i--) {
            AppRechargeWithDrawRecordsInfo t = transfers.get(i);
            if (t.TransferType != WITHDRAW || t.Subtime < day) continue;
            reply.TotalMoney = reply.TotalMoney.add(BigDecimal.valueOf(t.Money));
            if (reply.WithdrawalModels.size() < 10) {
                WithdrawalDateBean.WithdrawalMarqueeBean m = new WithdrawalDateBean.WithdrawalMarqueeBean();
                String login = String.valueOf(state.user(t.UserID).login);
                m.UserId = login.substring(0, 2) + "***" + login.substring(login.length() - 2);
                m.Money = BigDecimal.valueOf(t.Money);
                m.Time = (int) (System.currentTimeMillis() / 1000 - t.Subtime) / 60; // minutes ago
                reply.WithdrawalModels.add(m);
            }
        }
        return reply;
    }

    /** A bound card is shown and locked; without one the card fields may be filled in. */
    private Object bankCard(State.User u) {
        MyBankCardResponse reply = ok(new MyBankCardResponse());
        reply.UserID = u.id;
        reply.IsBindBankCard = u.accountNumber == null ? 0 : 1;
        reply.IsAllowEdit = u.accountNumber == null;
        reply.AccountName = u.accountName;
        reply.AccountNumber = u.accountNumber;
        reply.DocumenCode = u.documenCode;
        reply.BankID = u.bankId;
        return reply;
    }

    private void bind(State.User u, String name, String number, String code, int bankId) {
        if (isEmpty(name) || isEmpty(number) || isEmpty(code)) {
            throw new Fail(Fail.INVALID, "Please fill in the account name, the account number and the IFSC code");
        }
        u.accountName = name;
        u.accountNumber = number;
        u.documenCode = code;
        u.bankId = bankId;
    }

    private void quickPayCard(State.User u, String number) {
        List<UserBankInfo> cards = quickPayCards.computeIfAbsent(u.id, k -> new ArrayList<>());
        if (cards.stream().anyMatch(c -> c.BankCard.equals(number))) return;
        UserBankInfo card = new UserBankInfo();
        card.Id = transfers.size();
        card.BankCard = number;
        card.BankName = u.trueName;
        card.BankType = 1;
        card.BankID = 1;
        cards.add(card);
    }

    /** Action 0: all records, 1: recharges, 2: withdrawals; newest first, paged. */
    private Object records(Req req) {
        RechargeWithDrawRecordsRequest r = req.as(RechargeWithDrawRecordsRequest.class);
        State.User u = req.user();
        List<AppRechargeWithDrawRecordsInfo> list = newestFirst(transfers, t -> t.UserID == u.id && (r.Action == 0 || t.TransferType == r.Action));
        RechargeWithDrawRecordsResponse reply = ok(new RechargeWithDrawRecordsResponse());
        reply.TotalsNumber = list.size();
        reply.AppRechargeWithDrawRecordsInfo = json(page(list, r.StartIndex, r.PageSize));
        return reply;
    }

    /**
     * The user's ledger rows of one kind (Action 0: all) in a time range: TimeType 1 this month,
     * 2 the last three months, 3 all; newest first, paged.
     */
    private Object bills(Req req) {
        AppTransactionInfoRequest r = req.as(AppTransactionInfoRequest.class);
        State.User u = req.user();
        Calendar from = midnight();
        from.set(Calendar.DAY_OF_MONTH, 1);
        from.add(Calendar.MONTH, r.TimeType == 2 ? -2 : 0);
        long since = r.TimeType == 3 ? 0 : from.getTimeInMillis() / 1000;
        List<AppTransactionInfo> list = newestFirst(state.ledger,
                row -> row.UserID == u.id && (r.Action == 0 || row.Action == r.Action) && row.CreateTime >= since);
        AppTransactionInfoResponse reply = ok(new AppTransactionInfoResponse());
        reply.TotalsNumber = list.size();
        reply.DataList = json(page(list, r.StartIndex, r.PageSize));
        return reply;
    }

    /**
     * Type 1: coupons left to use, 2: used up, 3: expired. The terms of a coupon (its threshold,
     * dates and remark) are those of its activity in money.json's couponActivities.
     */
    private Object coupons(Req req) {
        AppCouponInfoRequest r = req.as(AppCouponInfoRequest.class);
        long now = System.currentTimeMillis() / 1000;
        List<AppCouponInfo> list = new ArrayList<>();
        for (AppUserCouponInfo u : req.user().coupons) {
            JsonElement terms = seed.getAsJsonObject("couponActivities").get(String.valueOf(u.ActivityID));
            AppCouponInfo c = terms == null ? new AppCouponInfo() : GSON.fromJson(terms, AppCouponInfo.class);
            c.CouponName = u.CouponName;
            c.CouponType = u.CouponType;
            c.CouponAmount = u.CouponAmount;
            c.Number = u.Number;
            boolean expired = c.OverdueTime != 0 && c.OverdueTime < now;
            int type = expired ? 3 : c.Number == 0 ? 2 : 1;
            if (type == r.Type) list.add(c);
        }
        AppCouponInfoResponse reply = ok(new AppCouponInfoResponse());
        reply.TotalsNumber = list.size();
        reply.mAppCouponInfo = json(page(list, r.StartIndex, r.PageSize));
        return reply;
    }

    private AppRechargeWithDrawRecordsInfo transfer(State.User u, int type, double money, double fee, int st) {
        AppRechargeWithDrawRecordsInfo t = new AppRechargeWithDrawRecordsInfo();
        t.ID = transfers.size() + 1;
        t.UserID = u.id;
        t.TransferType = type;
        t.Money = money;
        t.Fee = fee;
        t.State = st;
        t.Subtime = System.currentTimeMillis() / 1000;
        transfers.add(t);
        return t;
    }

    private AppRechargeWithDrawRecordsInfo find(State.User u, int id) {
        for (AppRechargeWithDrawRecordsInfo t : transfers) {
            if (t.ID == id && t.UserID == u.id) return t;
        }
        throw new Fail(Fail.INVALID, "Order not found");
    }

    private static Calendar midnight() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private static <T> List<T> newestFirst(List<T> all, Predicate<T> keep) {
        List<T> list = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (keep.test(all.get(i))) list.add(all.get(i));
        }
        return list;
    }

    /** Page startIndex (1-based) of pageSize rows. */
    private static <T> List<T> page(List<T> list, int startIndex, int pageSize) {
        int from = Math.max(0, (startIndex - 1) * pageSize);
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + pageSize));
    }

    private static double parse(String money) {
        try {
            return Double.parseDouble(money.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void page(HttpExchange exchange, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
