/*
 * Serves the trading endpoints from the in-memory State, the seed's products and trade.json.
 * Prices come from Prices, a pure function of the second and each product's
 * TradingLimitedSettingsID rather than any market feed, so a tick or a finished candle for a past
 * second is the same each time it is asked for. addOrder takes what the user pays off the balance
 * and records it in paid. settleDue, called by the order queries under a lock on state, closes due
 * orders at the price of their CloseTime and pushes the results through QuoteHub.
 */
package com.valmevex.baofengtrade.stubserver;

import static com.valmevex.baofengtrade.stubserver.StubServer.GSON;
import static com.valmevex.baofengtrade.stubserver.StubServer.json;
import static com.valmevex.baofengtrade.stubserver.StubServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.valmevex.baofengtrade.model.Entity.DataMD.AddOrder;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppHistoryQuotesInfo;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppTradingLimitedSettingsInfo;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppUserCouponInfo;
import com.valmevex.baofengtrade.model.Entity.DataMD.ChartByTime;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetBannerResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.HistoryOrderListRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.HistoryOrderListResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.HistoryQuotes;
import com.valmevex.baofengtrade.model.Entity.DataMD.LsSymbolTranTime;
import com.valmevex.baofengtrade.model.Entity.DataMD.LsTranTime;
import com.valmevex.baofengtrade.model.Entity.DataMD.LsTranTimeLW;
import com.valmevex.baofengtrade.model.Entity.DataMD.RespTradingLimitedHistory;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseAddOrder;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseHistoryQuotes;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseLsAppTradingLimitedSettings;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseLsTradingLimited;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseTranTime;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseUserCouponLs;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseUserCouponNumber;
import com.valmevex.baofengtrade.model.Entity.DataMD.SymbolTransTimeInfo;
import com.valmevex.baofengtrade.model.Entity.DataMD.SymbolTransTimeLWInfoDetail;
import com.valmevex.baofengtrade.model.Entity.DataMD.TheLatestDeal;
import com.valmevex.baofengtrade.model.Entity.DataMD.TradingLimitedHistory;
import com.valmevex.baofengtrade.model.Entity.DataMD.TransTimeInfo;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppAdvertisingInfo;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppOrderListInfo;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTradingLimitedInfo;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTradingLimitedSettingsRateListInfo;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTradingLimitedSettingsTimeListInfo;
import com.valmevex.baofengtrade.stubserver.StubServer.Fail;
import com.valmevex.baofengtrade.stubserver.StubServer.Req;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Trading endpoints: the products and their rules (53), quotes and candles (58, 70) from a seeded
 * price process per product, the trading windows (54, 55, 56), the coupons an order can use (52)
 * and their count (51), orders (57), open orders (64), settlement (63), the order history (15),
 * the day's profit ranking (47) and the banners (28). An order settles once its CloseTime has
 * passed and anything asks about orders (63, 64, 15, 47 or the hub's next poll), against the
 * price at CloseTime. The pages the banners and prompts point at are served under /static/trade/.
 */
public class TradeApi {
    /**
     * The price process of one product: a seeded walk over whole seconds, so that every second
     * can bring a new tick and a candle is the same whenever it is asked for.
     */
    static class Prices {
        final double base;
        final int digits;
        final long seed;

        Prices(double base, int digits, long seed) {
            this.base = base;
            this.digits = digits;
            this.seed = seed;
        }

        /** The price at a second (Unix seconds). */
        double at(long second) {
            // Unlike a market quote, the price only swings around the seeded Base: the two waves
            // move it by at most 0.5% and the hash noise by at most 0.03%, so it never drifts
            // away.
            double wave = Math.sin(second / 900.0 + seed) * 0.004 + Math.sin(second / 97.0 + seed * 3) * 0.001;
            long h = (second * 0x9E3779B97F4A7C15L) ^ seed;
            h ^= h >>> 31;
            double noise = ((h & 0xFFFF) / 65535.0 - 0.5) * 0.0006;
            return round(base * (1 + wave + noise));
        }

        double round(double price) {
            double f = Math.pow(10, digits);
            return Math.round(price * f) / f;
        }

        /** The highest (or lowest) price of the hour up to the second, sampled each minute. */
        double extreme(long second, boolean high) {
            double e = at(second);
            for (long s = second - second % 60; s > second - 3600; s -= 60) {
                e = high ? Math.max(e, at(s)) : Math.min(e, at(s));
            }
            return e;
        }

        /** One candle "[time ms,open,high,low,close]" over [from, from + seconds), up to the second now. */
        String candle(long from, int seconds, long now) {
            long to = Math.min(from + seconds - 1, Math.max(from, now));
            double open = at(from), close = at(to), high = Math.max(open, close), low = Math.min(open, close);
            for (long s = from; s < to; s += Math.max(1, seconds / 30)) {
                high = Math.max(high, at(s));
                low = Math.min(low, at(s));
            }
            return "[" + from * 1000 + "," + open + "," + high + "," + low + "," + close + "]";
        }
    }

    private final StubServer server;
    private final State state;
    /**
     * The products by TypeName (53); their duration rules (LsSetting) decide what an order may be.
     */
    public final Map<String, AppTradingLimitedSettingsInfo> products = new LinkedHashMap<>();
    final Map<String, Prices> prices = new LinkedHashMap<>();
    /**
     * Trading hours per Type (54; 1 trading, 2 withdrawal, 3 top-up; Cycle 0 is every day of the
     * week), closed periods per Type in Unix seconds (55) and per-product hours (56, none = open).
     */
    public final List<TransTimeInfo> tradingHours;
    public final List<SymbolTransTimeLWInfoDetail> closedPeriods;
    public final List<SymbolTransTimeInfo> productHours;
    private final List<AppAdvertisingInfo> banners;
    /**
     * What an order took from the balance, by order id (less than its Amount when a coupon paid).
     */
    private final Map<Integer, Double> paid = new HashMap<>();
    /**
     * Seconds the server's clock runs ahead of this machine's.
     */
    public volatile long clockOffset;

    TradeApi(StubServer server) {
        this.server = server;
        state = server.state;
        for (JsonElement e : state.seed.getAsJsonArray("products")) {
            AppTradingLimitedSettingsInfo p = GSON.fromJson(e, AppTradingLimitedSettingsInfo.class);
            products.put(p.TypeName, p);
            prices.put(p.TypeName, new Prices(e.getAsJsonObject().get("Base").getAsDouble(), p.DecimalDigit, p.TradingLimitedSettingsID));
        }
        JsonObject seed = server.load("trade.json").getAsJsonObject();
        tradingHours = GSON.fromJson(seed.get("tradingHours"), new TypeToken<ArrayList<TransTimeInfo>>() {}.getType());
        closedPeriods = GSON.fromJson(seed.get("closedPeriods"), new TypeToken<ArrayList<SymbolTransTimeLWInfoDetail>>() {}.getType());
        productHours = GSON.fromJson(seed.get("productHours"), new TypeToken<ArrayList<SymbolTransTimeInfo>>() {}.getType());
        banners = GSON.fromJson(seed.get("banners"), new TypeToken<ArrayList<AppAdvertisingInfo>>() {}.getType());
        servePages(seed.getAsJsonObject("pages"));

        server.on("getLsAppTradingLimitedSettings", req -> settings());
        server.on("getHistoryQuotes", req -> {
            HistoryQuotes r = req.as(HistoryQuotes.class);
            return quotes(r.Code, r.Range, r.Count, now());
        });
        server.on("getChartByTime", req -> {
            ChartByTime r = req.as(ChartByTime.class);
            // Time is the minute that has just closed; the reply is the candle running after it.
            return quotes(r.Code, r.Range, 1, r.Time + seconds(r.Range));
        });
        server.on("getLsTranTime", req -> {
            LsTranTime r = req.as(LsTranTime.class);
            List<TransTimeInfo> list = new ArrayList<>();
            for (TransTimeInfo t : tradingHours) {
                if (t.Type == r.Type && (t.Cycle == 0 || t.Cycle == r.Cycle)) list.add(t);
            }
            return tranTime(list);
        });
        server.on("getLsTranTimeLW", req -> {
            int type = req.as(LsTranTimeLW.class).Type;
            List<SymbolTransTimeLWInfoDetail> list = new ArrayList<>();
            for (SymbolTransTimeLWInfoDetail c : closedPeriods) {
                if (c.Type == type && c.EndTime > now()) list.add(c);
            }
            return tranTime(list);
        });
        server.on("getLsSymbolTranTime", req -> {
            LsSymbolTranTime r = req.as(LsSymbolTranTime.class);
            List<SymbolTransTimeInfo> list = new ArrayList<>();
            for (SymbolTransTimeInfo t : productHours) {
                if (t.ContractTypeID == r.ContractTypeID && (t.Cycle == 0 || t.Cycle == r.Cycle)) list.add(t);
            }
            return tranTime(list);
        });
        server.on("getUserCouponNumber", req -> {
            ResponseUserCouponNumber reply = ok(new ResponseUserCouponNumber());
            for (AppUserCouponInfo c : req.user().coupons) reply.CouponNumber += c.Number;
            return reply;
        });
        server.on("getLsOrderUserCoupon", req -> {
            List<AppUserCouponInfo> list = new ArrayList<>();
            for (AppUserCouponInfo c : req.user().coupons) {
                if (c.Number > 0) {
                    c.NumberTotals = c.Number;
                    list.add(c);
                }
            }
            ResponseUserCouponLs reply = ok(new ResponseUserCouponLs());
            reply.TotalsNumber = list.size();
            reply.DataList = json(list);
            return reply;
        });
        server.on("getAddOrder", this::addOrder);
        server.on("getLsTradingLimited", req -> {
            // Also asked for by a logged-out user (UserID 0), who has no orders.
            List<AppTradingLimitedInfo> open = new ArrayList<>();
            if (req.userId() != 0) {
                int user = req.user().id;
                settleDue();
                long now = now();
                for (AppTradingLimitedInfo o : state.orders) {
                    if (o.UserID == user && o.ClosePrice == 0) {
                        o.PriceCurrent = prices.get(o.Symbol).at(now);
                        o.CurrDateTime = now;
                        open.add(o);
                    }
                }
            }
            ResponseLsTradingLimited reply = ok(new ResponseLsTradingLimited());
            reply.TotalsNumber = open.size();
            reply.DataList = json(open);
            return reply;
        });
        server.on("getTradingLimitedHistory", req -> {
            TradingLimitedHistory r = req.as(TradingLimitedHistory.class);
            int user = req.user().id;
            settleDue();
            for (AppTradingLimitedInfo o : state.orders) {
                if (o.TradingLimitedID == r.OrderID && o.UserID == user && o.ClosePrice != 0) {
                    RespTradingLimitedHistory reply = ok(new RespTradingLimitedHistory());
                    reply.Data = json(o);
                    return reply;
                }
            }
            throw new Fail(Fail.INVALID, "Order information not found");
        });
        server.on("requestCode15", this::history);
        server.on("requestCode47", req -> ranking(req.userId()));
        server.on("getLsAdvertising", req -> {
            req.user();
            GetBannerResponse reply = ok(new GetBannerResponse());
            reply.TotalsNumber = banners.size();
            reply.DataList = json(banners);
            return reply;
        });
    }

    /** This server's clock, Unix seconds. */
    long now() {
        return System.currentTimeMillis() / 1000 + clockOffset;
    }

    /** The products with their current prices and the hour's range. */
    private ResponseLsAppTradingLimitedSettings settings() {
        long now = now();
        for (Map.Entry<String, AppTradingLimitedSettingsInfo> e : products.entrySet()) {
            Prices p = prices.get(e.getKey());
            AppTradingLimitedSettingsInfo info = e.getValue();
            info.Ask = p.at(now);
            info.Bid = info.Ask;
            info.High = p.extreme(now, true);
            info.Low = p.extreme(now, false);
        }
        ResponseLsAppTradingLimitedSettings reply = ok(new ResponseLsAppTradingLimitedSettings());
        reply.TotalsNumber = products.size();
        reply.DataList = json(new ArrayList<>(products.values()));
        return reply;
    }

    /** One tick per product at the second, as the hub's ReceiveSymbolPrice carries them. */
    List<Map<String, Object>> ticks(long second) {
        List<Map<String, Object>> ticks = new ArrayList<>();
        String ctm = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(second * 1000));
        for (Map.Entry<String, Prices> e : prices.entrySet()) {
            Map<String, Object> tick = new LinkedHashMap<>();
            tick.put("TypeName", e.getKey());
            tick.put("ask", e.getValue().at(second));
            tick.put("bid", e.getValue().at(second));
            tick.put("High", e.getValue().extreme(second, true));
            tick.put("Low", e.getValue().extreme(second, false));
            tick.put("ctm", ctm);
            ticks.add(tick);
        }
        return ticks;
    }

    /** Candle length of a chart range: M1, M5, M15, M30, and 1M, one day. */
    static int seconds(String range) {
        if (range == null) throw new Fail(Fail.INVALID, "Unknown range");
        switch (range) {
            case "M1":
                return 60;
            case "M5":
                return 300;
            case "M15":
                return 900;
            case "M30":
                return 1800;
            case "1M":
                return 86400;
            default:
                throw new Fail(Fail.INVALID, "Unknown range " + range);
        }
    }

    /** count candles, oldest first, the last one the candle running at the second end. */
    private ResponseHistoryQuotes quotes(String code, String range, int count, long end) {
        Prices p = prices.get(code);
        if (p == null) throw new Fail(Fail.INVALID, "Unknown product " + code);
        int len = seconds(range);
        long last = end / len * len;
        List<String> candles = new ArrayList<>();
        for (int i = Math.max(1, count) - 1; i >= 0; i--) candles.add(p.candle(last - (long) i * len, len, now()));
        AppHistoryQuotesInfo info = new AppHistoryQuotesInfo();
        info.type = code;
        info.range = range;
        info.decimalPlace = p.digits;
        info.quotesArr = "[" + String.join(",", candles) + "]";
        ResponseHistoryQuotes reply = ok(new ResponseHistoryQuotes());
        reply.TotalsNumber = candles.size();
        reply.DataList = json(info);
        return reply;
    }

    private ResponseTranTime tranTime(List<?> list) {
        ResponseTranTime reply = ok(new ResponseTranTime());
        reply.TotalsNumber = list.size();
        reply.DataList = json(list);
        return reply;
    }

    /** Whether the Type's hours (54) and closed periods (55) let it trade now. */
    private boolean open(int type) {
        long now = now();
        for (SymbolTransTimeLWInfoDetail c : closedPeriods) {
            if (c.Type == type && c.StartTime < now && now < c.EndTime) return false;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now * 1000);
        int cycle = cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 7 : cal.get(Calendar.DAY_OF_WEEK) - 1;
        String time = new SimpleDateFormat("HH:mm:ss").format(cal.getTime());
        for (TransTimeInfo t : tradingHours) {
            if (t.Type == type && (t.Cycle == 0 || t.Cycle == cycle)
                    && (within(time, t.StartTime1, t.EndTime1) || within(time, t.StartTime2, t.EndTime2))) return true;
        }
        return false;
    }

    private static boolean within(String time, String start, String end) {
        return start != null && end != null && time.compareTo(start) >= 0 && time.compareTo(end) <= 0;
    }

    /**
     * 57: checks the product, duration, amount and coupon, takes what the user pays off the balance
     * and opens the order at the current price. A coupon of type 1 or 3 pays the whole order (its
     * value is the amount); type 2 adds Number coupons' value to the amount paid. The order's rate
     * is the duration's rate plus the bonus of the amount's tier, as PayDialog shows it; an order
     * a coupon pays whole gets the duration's rate alone, which is all the dialog shows for it.
     */
    private Object addOrder(Req req) {
        AddOrder r = req.as(AddOrder.class);
        State.User u = req.user();
        AppTradingLimitedSettingsInfo product = null;
        for (AppTradingLimitedSettingsInfo p : products.values()) {
            if (p.TradingLimitedSettingsID == r.TradingLimitedSettingsID) product = p;
        }
        if (product == null) throw new Fail(Fail.INVALID, "Unknown product");
        AppTradingLimitedSettingsTimeListInfo rule = null;
        for (AppTradingLimitedSettingsTimeListInfo t : product.LsSetting) {
            if (t.TimeType == r.TimeType) rule = t;
        }
        if (rule == null) throw new Fail(Fail.INVALID, "Unknown trading period");
        if (!open(1)) throw new Fail(Fail.INVALID, "The contract has not yet opened");
        double amount;
        try {
            amount = Double.parseDouble(r.Amount);
        } catch (RuntimeException e) {
            throw new Fail(Fail.INVALID, "Please enter the transaction amount");
        }
        AppUserCouponInfo coupon = null;
        if (r.ActivityID != 0) {
            for (AppUserCouponInfo c : u.coupons) {
                if (c.ActivityID == r.ActivityID) coupon = c;
            }
            if (coupon == null || r.CouponNumber < 1 || coupon.Number < r.CouponNumber) throw new Fail(Fail.INVALID, "The coupon cannot be used");
        }
        double pays = coupon != null && coupon.CouponType != 2 ? 0 : amount;
        double stake = coupon == null ? amount : coupon.CouponType == 2 ? amount + r.CouponNumber * coupon.CouponAmount : r.CouponNumber * coupon.CouponAmount;
        if (pays > 0 && (pays < rule.MinAmount || pays > rule.MaxAmount)) {
            throw new Fail(Fail.INVALID, "The amount must be between " + (int) rule.MinAmount + " and " + (int) rule.MaxAmount);
        }
        if (pays > u.balance) throw new Fail(Fail.INVALID, "Insufficient balance");
        if (coupon != null) coupon.Number -= r.CouponNumber;

        long now = now();
        AppTradingLimitedInfo o = new AppTradingLimitedInfo();
        o.TradingLimitedID = state.orders.size() + 1;
        o.UserID = u.id;
        o.Symbol = product.TypeName;
        o.Source = product.SymbolName;
        o.DecimalDigit = product.DecimalDigit;
        o.TimeType = rule.TimeType;
        o.ProfitRate = rule.ProfitRate + (coupon == null || coupon.CouponType == 2 ? bonus(product, amount) : 0);
        o.Action = r.Action;
        o.Amount = stake;
        o.OpenPrice = prices.get(product.TypeName).at(now);
        o.PriceCurrent = o.OpenPrice;
        o.OpenTime = now;
        o.CloseTime = now + rule.TimeType;
        o.CurrDateTime = now;
        state.orders.add(o);
        paid.put(o.TradingLimitedID, pays);
        if (pays > 0) state.move(u, -pays, State.ORDER);

        TheLatestDeal deal = new TheLatestDeal();
        deal.Subtime = new SimpleDateFormat("HH:mm:ss").format(new Date(now * 1000));
        deal.Symbol = product.TypeName;
        deal.BuyCount = coupon != null && pays == 0 ? "0" : String.valueOf((long) amount);
        deal.Direction = r.Action;
        server.area(QuoteHub.class).push(0, "ReceiveTransaction", deal);

        ResponseAddOrder reply = ok(new ResponseAddOrder());
        reply.TradingLimitedID = o.TradingLimitedID;
        reply.CurrentPrice = o.OpenPrice;
        reply.OpenTime = o.OpenTime;
        reply.CloseTime = o.CloseTime;
        reply.CurrentTime = now;
        reply.OrderMoney = stake;
        reply.Balance = u.balance;
        return reply;
    }

    /**
     * The bonus rate of the first LsSettingProfitRate tier whose [AmountStart, AmountEnd) holds the
     * amount, whatever its TimeType, as PayDialog reads the tiers; 0 when none holds it.
     */
    private static int bonus(AppTradingLimitedSettingsInfo product, double amount) {
        for (AppTradingLimitedSettingsRateListInfo tier : product.LsSettingProfitRate) {
            if (amount >= tier.AmountStart && amount < tier.AmountEnd) return tier.ProfitRate;
        }
        return 0;
    }

    /**
     * Settles the open orders whose CloseTime has passed, against the price at CloseTime: a win
     * credits what was paid plus Amount × ProfitRate %, a draw gives back what was paid.
     */
    void settleDue() {
        synchronized (state) {
            long now = now();
            for (AppTradingLimitedInfo o : state.orders) {
                if (o.ClosePrice != 0 || o.CloseTime > now) continue;
                o.ClosePrice = prices.get(o.Symbol).at(o.CloseTime);
                o.PriceCurrent = o.ClosePrice;
                double pays = paid.containsKey(o.TradingLimitedID) ? paid.get(o.TradingLimitedID) : o.Amount;
                State.User u = state.user(o.UserID);
                if (o.ClosePrice == o.OpenPrice) {
                    o.State = 0;
                    o.Profit = 0;
                    if (pays > 0) state.move(u, pays, State.PAYOUT);
                } else if (o.ClosePrice > o.OpenPrice == (o.Action == 1)) {
                    o.State = 2;
                    o.Profit = Math.round(o.Amount * o.ProfitRate) / 100.0;
                    state.move(u, pays + o.Profit, State.PAYOUT);
                    Map<String, String> profit = new LinkedHashMap<>();
                    profit.put("UserDisplayName", name(u));
                    profit.put("Profit", String.format("%.2f", o.Profit));
                    server.area(QuoteHub.class).push(0, "ReceiveUserProfit", profit);
                } else {
                    o.State = 1;
                    o.Profit = -pays;
                }
                server.area(QuoteHub.class).push(o.UserID, "ReceiveTradeClosing", o);
            }
        }
    }

    static String name(State.User u) {
        if (u.nickName != null) return u.nickName;
        if (u.trueName != null) return u.trueName;
        return u.phone == null ? "User" + u.id : u.phone.substring(0, 2) + "****" + u.phone.substring(u.phone.length() - 2);
    }

    /** 15: the settled orders, newest first, of the last DateType days (0 today, -1 all), paged. */
    private Object history(Req req) {
        HistoryOrderListRequest r = req.as(HistoryOrderListRequest.class);
        int user = req.user().id;
        settleDue();
        Calendar from = Calendar.getInstance();
        from.setTimeInMillis(now() * 1000);
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.add(Calendar.DAY_OF_MONTH, -Math.max(0, r.DateType));
        List<AppOrderListInfo> list = new ArrayList<>();
        for (int i = state.orders.size() - 1; i >= 0; i--) {
            AppTradingLimitedInfo o = state.orders.get(i);
            if (o.UserID == user && o.ClosePrice != 0 && (r.DateType < 0 || o.CloseTime * 1000 >= from.getTimeInMillis())) {
                list.add(GSON.fromJson(GSON.toJson(o), AppOrderListInfo.class));
            }
        }
        int size = Math.max(1, r.PageSize), first = (Math.max(1, r.StartIndex) - 1) * size;
        HistoryOrderListResponse reply = ok(new HistoryOrderListResponse());
        reply.TotalsNumber = list.size();
        reply.DataList = json(list.subList(Math.min(first, list.size()), Math.min(first + size, list.size())));
        return reply;
    }

    /** 47: today's ten biggest profits per user (won orders), with the asking user's place. */
    private Map<String, Object> ranking(int userId) {
        settleDue();
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now() * 1000);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        Map<Integer, Double> profits = new LinkedHashMap<>();
        for (AppTradingLimitedInfo o : state.orders) {
            if (o.State == 2 && o.ClosePrice != 0 && o.CloseTime * 1000 >= today.getTimeInMillis()) {
                profits.merge(o.UserID, o.Profit, Double::sum);
            }
        }
        List<Map.Entry<Integer, Double>> ranks = new ArrayList<>(profits.entrySet());
        ranks.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        List<Map<String, Object>> data = new ArrayList<>();
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("Status", 100);
        reply.put("Message", "success");
        reply.put("MyRankingNum", 0);
        for (int i = 0; i < ranks.size(); i++) {
            State.User u = state.user(ranks.get(i).getKey());
            if (u.id == userId) reply.put("MyRankingNum", i + 1);
            if (i >= 10) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("RankingNumber", i + 1);
            row.put("Avatar", u.avatar);
            row.put("DisplayName", name(u));
            row.put("Profit", ranks.get(i).getValue());
            data.add(row);
        }
        reply.put("Data", data);
        return reply;
    }

    /** The pages of trade.json under /static/trade/, and a plain PNG for the banner pictures. */
    private void servePages(JsonObject pages) {
        server.http().createContext("/static/trade/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/static/trade/".length());
            byte[] body;
            String type = "text/html; charset=utf-8";
            // Any name ending in .png gets the same solid-colour 64×24 picture, whatever the
            // banner asks for, where a real server would serve that banner's own image.
            if (name.endsWith(".png")) {
                BufferedImage image = new BufferedImage(64, 24, BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < 64; x++) for (int y = 0; y < 24; y++) image.setRGB(x, y, 0xE8A33D);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                body = png.toByteArray();
                type = "image/png";
            } else if (pages.has(name)) {
                body = pages.get(name).getAsString().getBytes(StandardCharsets.UTF_8);
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }
}
