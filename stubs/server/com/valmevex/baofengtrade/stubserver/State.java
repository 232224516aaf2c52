package com.valmevex.baofengtrade.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppUserCouponInfo;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppDetailsAddressInfo;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTradingLimitedInfo;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTransactionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * In-memory state of the stand-in server, filled from the seed file. Requests are handled one at
 * a time (StubServer locks this object around each handler).
 */
public class State {
    /**
     * One account. phone is kept without the country code.
     */
    public static class User {
        public int id;
        public int login;
        public String phone;
        public String password;
        public String social;
        public String trueName;
        public String nickName;
        public String avatar;
        public String email;
        public double balance;
        public int accountType = 1;
        public int isSendReport;
        public String clientId;
        /**
         * The bound bank card; accountNumber null while none is bound.
         */
        public String accountName, accountNumber, documenCode;
        public int bankId;
        /** The address book (ProfileApi), oldest first. */
        public final List<AppDetailsAddressInfo> addresses = new ArrayList<>();
        /** The ids of the messages this user has read (ProfileApi). */
        public final Set<Integer> readMessages = new HashSet<>();
        /**
         * Who invited the account into a team (TeamApi.invited), 0 for nobody; with which share code
         * (TEAM_, LOTTERY_, ... and the inviter's Login); when, in Unix seconds.
         */
        public int inviterId;
        public String inviteCode;
        public long invitedAt;
        /**
         * The user's coupons; Number is how many are left, ActivityID names the coupon in an order.
         */
        public final List<AppUserCouponInfo> coupons = new ArrayList<>();
    }

    /**
     * Kinds of balance change (AppTransactionInfo.Action; the bill screen filters by them, 0 = all).
     */
    public static final int ORDER = 1, PAYOUT = 2, RECHARGE = 3, WITHDRAW = 4, FEE = 5, RED_PACK = 6, COMMISSION = 7;
    /** A lottery cash prize (LotteryApi). */
    public static final int LOTTERY = 8;

    public final JsonObject seed;
    /**
     * Every balance change, oldest first.
     */
    public final List<AppTransactionInfo> ledger = new ArrayList<>();
    /**
     * Every order placed (57), oldest first. ClosePrice stays 0 until the order is settled;
     * State is then 0 draw, 1 lost, 2 won (TradeApi.settle).
     */
    public final List<AppTradingLimitedInfo> orders = new ArrayList<>();
    public final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<String> countryCodes = new ArrayList<>();
    private final Random random = new Random();
    private int lastId = 1000;

    State(JsonObject seed) {
        this.seed = seed;
        for (JsonElement c : seed.getAsJsonObject("sysInitialize").getAsJsonArray("CountryCodeList")) {
            countryCodes.add(c.getAsJsonObject().get("Code").getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject s = e.getAsJsonObject();
            User u = addUser(s.get("Phone").getAsString());
            u.password = s.get("Password").getAsString();
            u.balance = s.get("Balance").getAsDouble();
            u.trueName = s.get("TrueName").getAsString();
        }
    }

    public synchronized User addUser(String phone) {
        User u = new User();
        u.id = ++lastId;
        u.login = 800000 + u.id;
        u.phone = phone(phone);
        u.balance = seed.get("newUserBalance").getAsDouble();
        users.put(u.id, u);
        return u;
    }

    /** Changes a balance and writes the ledger row of the change. */
    public synchronized AppTransactionInfo move(User u, double amount, int action) {
        AppTransactionInfo row = new AppTransactionInfo();
        row.TransactionID = ledger.size() + 1;
        row.UserID = u.id;
        row.CreateTime = (int) (System.currentTimeMillis() / 1000);
        row.ChangeFrontBalance = u.balance;
        row.ChangeMoney = amount;
        u.balance = Math.round((u.balance + amount) * 100) / 100.0;
        row.ChangeLastBalance = u.balance;
        row.Action = action;
        ledger.add(row);
        return row;
    }

    public synchronized User user(int id) {
        return users.get(id);
    }

    public synchronized User byPhone(String phone) {
        String p = phone(phone);
        for (User u : users.values()) {
            if (p != null && p.equals(u.phone)) return u;
        }
        return null;
    }

    public synchronized User bySocial(String social) {
        for (User u : users.values()) {
            if (social.equals(u.social)) return u;
        }
        return null;
    }

    public synchronized User byToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** A new LoginToken for the user; earlier ones stay valid. */
    public synchronized String newToken(User u) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, u);
        return token;
    }

    /** Sends a new code to the phone. */
    public synchronized String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone(phone), code);
        return code;
    }

    /** The last code sent to the phone, as its owner reads it. */
    public synchronized String sms(String phone) {
        return smsCodes.get(phone(phone));
    }

    /** Uses up the phone's code; refuses a wrong one. */
    public synchronized void checkSms(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone(phone)))) {
            throw new StubServer.Fail(StubServer.Fail.INVALID, "Incorrect verification code");
        }
        smsCodes.remove(phone(phone));
    }

    /** The phone's digits, without the country code when it is written as +code. */
    public String phone(String raw) {
        if (raw == null) return null;
        String digits = raw.replaceAll("[^0-9]", "");
        if (raw.trim().startsWith("+")) {
            for (String code : countryCodes) {
                if (digits.startsWith(code)) return digits.substring(code.length());
            }
        }
        return digits;
    }
}
