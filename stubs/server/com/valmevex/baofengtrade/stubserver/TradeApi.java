package com.valmevex.baofengtrade.stubserver;

import static com.valmevex.baofengtrade.stubserver.StubServer.GSON;
import static com.valmevex.baofengtrade.stubserver.StubServer.json;
import static com.valmevex.baofengtrade.stubserver.StubServer.ok;

import com.google.gson.JsonElement;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppHistoryQuotesInfo;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppTradingLimitedSettingsInfo;
import com.valmevex.baofengtrade.model.Entity.DataMD.ChartByTime;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetBannerResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.HistoryOrderListResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.HistoryQuotes;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseHistoryQuotes;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseLsAppTradingLimitedSettings;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseLsTradingLimited;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseUserCouponNumber;
import com.valmevex.baofengtrade.stubserver.StubServer.Fail;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Trading endpoints: the products and their rules (53), quotes and candles (58, 70) from a seeded
 * price process per product, open orders (64), the coupon count (51), the banners (28) and the order history (15).
 */
class TradeApi {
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

        /** One candle "[time ms,open,high,low,close]" over [from, from + seconds). */
        String candle(long from, int seconds) {
            double open = at(from), close = at(from + seconds - 1), high = Math.max(open, close), low = Math.min(open, close);
            for (long s = from; s < from + seconds; s += Math.max(1, seconds / 30)) {
                high = Math.max(high, at(s));
                low = Math.min(low, at(s));
            }
            return "[" + from * 1000 + "," + open + "," + high + "," + low + "," + close + "]";
        }
    }

    final Map<String, AppTradingLimitedSettingsInfo> products = new LinkedHashMap<>();
    final Map<String, Prices> prices = new LinkedHashMap<>();

    TradeApi(StubServer server) {
        for (JsonElement e : server.state.seed.getAsJsonArray("products")) {
            AppTradingLimitedSettingsInfo p = GSON.fromJson(e, AppTradingLimitedSettingsInfo.class);
            products.put(p.TypeName, p);
            prices.put(p.TypeName, new Prices(e.getAsJsonObject().get("Base").getAsDouble(), p.DecimalDigit, p.TradingLimitedSettingsID));
        }
        server.on("getLsAppTradingLimitedSettings", req -> settings());
        server.on("getHistoryQuotes", req -> {
            HistoryQuotes r = req.as(HistoryQuotes.class);
            return quotes(r.Code, r.Range, r.Count, now());
        });
        server.on("getChartByTime", req -> {
            ChartByTime r = req.as(ChartByTime.class);
            return quotes(r.Code, r.Range, 1, r.Time + seconds(r.Range));
        });
        server.on("getLsTradingLimited", req -> {
            // Also asked for by a logged-out user (UserID 0), who has no orders.
            if (req.userId() != 0) req.user();
            ResponseLsTradingLimited reply = ok(new ResponseLsTradingLimited());
            reply.DataList = json(new ArrayList<>());
            return reply;
        });
        server.on("getUserCouponNumber", req -> {
            req.user();
            return ok(new ResponseUserCouponNumber());
        });
        server.on("getLsAdvertising", req -> {
            req.user();
            GetBannerResponse reply = ok(new GetBannerResponse());
            reply.DataList = json(new ArrayList<>());
            return reply;
        });
        server.on("requestCode15", req -> {
            req.user();
            HistoryOrderListResponse reply = ok(new HistoryOrderListResponse());
            reply.DataList = json(new ArrayList<>());
            return reply;
        });
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The products with their current prices and today's range. */
    private ResponseLsAppTradingLimitedSettings settings() {
        long now = now();
        for (Map.Entry<String, AppTradingLimitedSettingsInfo> e : products.entrySet()) {
            Prices p = prices.get(e.getKey());
            AppTradingLimitedSettingsInfo info = e.getValue();
            info.Ask = p.at(now);
            info.Bid = info.Ask;
            info.High = Math.max(info.Ask, p.at(now - 3600));
            info.Low = Math.min(info.Ask, p.at(now - 3600));
        }
        ResponseLsAppTradingLimitedSettings reply = ok(new ResponseLsAppTradingLimitedSettings());
        reply.TotalsNumber = products.size();
        reply.DataList = json(new ArrayList<>(products.values()));
        return reply;
    }

    /** Candle length of a chart range: M1 (and 1M, the one-minute K-line), M5, M15, M30. */
    static int seconds(String range) {
        if (range == null) throw new Fail(Fail.INVALID, "Unknown range");
        switch (range) {
            case "M1":
            case "1M":
                return 60;
            case "M5":
                return 300;
            case "M15":
                return 900;
            case "M30":
                return 1800;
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
        for (int i = Math.max(1, count) - 1; i >= 0; i--) candles.add(p.candle(last - (long) i * len, len));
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
}
