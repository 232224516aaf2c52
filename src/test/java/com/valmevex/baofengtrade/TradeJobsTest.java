/*
 * Drives MainActivity's trading hall and the trade screens against the server's TradeApi and
 * QuoteHub. Tests seed users, coupons and orders straight into server.state. Some shift
 * TradeApi.clockOffset to move the server's clock past a close time or a minute boundary. Every
 * wait goes through await, which runs the main looper and sleeps in turns so that replies and
 * ticks from other threads can land. hall returns once the first tick shows; openDialog opens
 * PayDialog and waits for its trading-time check; confirm ticks an amount and presses confirm; won
 * seeds a winning 500 order that closes at a given second.
 */
package com.valmevex.baofengtrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valmevex.baofengtrade.baofengtrade.MainActivity;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.trade.BannerActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.GuideActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.HistoricalRecordActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.LiveActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.TradeRuleActivity;
import com.valmevex.baofengtrade.baofengtrade.view.BattleDialogActivity;
import com.valmevex.baofengtrade.baofengtrade.view.HintDialog;
import com.valmevex.baofengtrade.baofengtrade.view.PayDialog;
import com.valmevex.baofengtrade.baofengtrade.view.chart.KLineView;
import com.valmevex.baofengtrade.baofengtrade.view.chart.LineView;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesTradeMgr;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppUserCouponInfo;
import com.valmevex.baofengtrade.model.Entity.DataMD.SymbolTransTimeLWInfoDetail;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTradingLimitedInfo;
import com.valmevex.baofengtrade.model.Utils.StringUtils;
import com.valmevex.baofengtrade.model.bean.Quote;
import com.valmevex.baofengtrade.stubserver.QuoteHub;
import com.valmevex.baofengtrade.stubserver.State;
import com.valmevex.baofengtrade.stubserver.TradeApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Trading jobs from the trading hall, against the stand-in server and its hub. */
public class TradeJobsTest extends AppTest {

    /**
     * Ticks change the displayed time; there are two product tabs, and the hub links the
     * connection to the signed-in user.
     */
    @Test
    public void liveQuotesTickInTheProductTabs() {
        State.User user = signIn();
        MainActivity main = hall();
        TextView time = main.findViewById(R.id.tvTradeTime);
        String first = time.getText().toString();
        // A step of 0 runs only tasks that are already due without moving the clock, because the
        // ticks arrive from the hub's own threads.
        await("the next tick", 0, () -> !time.getText().toString().equals(first));
        RadioGroup tabs = main.findViewById(R.id.product_group);
        assertEquals(2, tabs.getChildCount());
        // The second tab reads the product name, a newline, a two-decimal price and an up or down
        // arrow.
        assertTrue(text(tabs.getChildAt(1)).matches("Gold\n\\d+\\.\\d\\d [▲▼]"));
        assertTrue(text(main.findViewById(R.id.tvHighestPrice)).matches("High：\\d{5}\\.\\d\\d?"));
        // the "send" auth ties the connection to the user
        await("the hub to know the user", 0, () -> server.area(QuoteHub.class).connections().containsValue(user.id));
    }

    @Test
    public void quoteStreamStopsWithoutNetworkAndReconnectsWhenItReturns() {
        // Checks that losing the network closes the hub connection and that getting it back opens
        // a new one.
        MainActivity main = hall();
        QuoteHub hub = server.area(QuoteHub.class);
        // The id of the current connection is kept, so the reconnect can be told apart from the
        // old one.
        String first = hub.connections().keySet().iterator().next();
        ConnectivityManager network = main.getSystemService(ConnectivityManager.class);
        // The online state is saved here so it can be restored later.
        NetworkInfo online = network.getActiveNetworkInfo();
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)); // the sticky first one is ignored
        // Swaps in a disconnected Wi-Fi state before the broadcast that should stop the stream.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await("the stream to stop", 0, () -> hub.connections().isEmpty());
        shadowOf(network).setActiveNetworkInfo(online);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Exactly one connection again, with an id different from the first one: a fresh
        // connection, not the old one kept alive.
        await("a new connection", 0, () -> hub.connections().size() == 1 && !hub.connections().containsKey(first));
        TextView time = main.findViewById(R.id.tvTradeTime);
        String last = time.getText().toString();
        // The time must change again, which shows that ticks flow over the new connection.
        await("ticks again", 0, () -> !time.getText().toString().equals(last));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void oneMinuteKLineShowsMinuteCandlesAndACrossLine() throws Exception {
        MainActivity main = hall();
        KLineView kLine = main.findViewById(R.id.k_line_view);
        main.findViewById(R.id.k_line_one).performClick();
        await("the K-line", 0, () -> kLine.getVisibility() == View.VISIBLE);
        // The candles sit in LineView's private dataList field, so they are read by reflection.
        Field data = LineView.class.getDeclaredField("dataList");
        data.setAccessible(true);
        List<Quote> candles = (List<Quote>) data.get(kLine);
        // Two adjacent candles 60 000 ms apart confirm the one-minute period.
        assertEquals(60_000, candles.get(1).getTime() - candles.get(0).getTime());
        // when the server's clock passes into the next minute, the new candle is asked for (70)
        server.area(TradeApi.class).clockOffset = Math.max(0, 58 - System.currentTimeMillis() / 1000 % 60);
        // The new minute's candle is fetched through getChartByTime, which shows up in the
        // server's call log.
        await("the new minute's candle", 0, () -> server.calls.contains("getChartByTime"));
        // a touch on a candle draws the cross line with the candle's prices
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, kLine.getWidth()), Math.max(1, kLine.getHeight()), Bitmap.Config.ARGB_8888));
        kLine.draw(canvas);
        long now = SystemClock.uptimeMillis();
        // A touch down in the middle of the view picks the candle under it.
        kLine.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, kLine.getWidth() / 2f, kLine.getHeight() / 2f, 0));
        kLine.draw(canvas);
        boolean crossLine = false;
        // Scans every text drawn on the canvas for the cross line's "Opening：" label.
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            crossLine |= shadowOf(canvas).getDrawnTextEvent(i).text.startsWith("Opening：");
        }
        assertTrue(crossLine);
    }

    /**
     * Places a 500 up order for 300 s, checks the balance and the result screen, then settles it
     * as a win.
     */
    @Test
    public void orderTakesTheAmountOffTheBalanceAndOpensTheResult() {
        State.User user = signIn();
        MainActivity main = hall();
        TextView balance = main.findViewById(R.id.tvUserBalance);
        // 1000.00 is the signed-in user's starting balance.
        await("the balance", 0, () -> "1000.00".contentEquals(balance.getText()));
        // the right-hand duration card: 300 s
        View durations = main.findViewById(R.id.coverFlow);
        long now = SystemClock.uptimeMillis();
        // Releasing at the right edge (x = width − 1) selects the right-hand card.
        durations.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, durations.getWidth() - 1, 1, 0));
        // The cover flow is drawn once so the selected card takes effect before the dialog opens.
        durations.draw(new Canvas(Bitmap.createBitmap(Math.max(1, durations.getWidth()), Math.max(1, durations.getHeight()), Bitmap.Config.ARGB_8888)));
        PayDialog dialog = openDialog(main, R.id.rlyBookUp);
        assertEquals("300 s", text(dialog.findViewById(R.id.tvZhouqi)));
        // 500 is in the seed's tier of +5 % on top of the 85 % of 300 s
        String expected = confirm(dialog, "500");
        assertEquals("5%", text(dialog.findViewById(R.id.tvAddRateCount)));
        await("the balance after the order", 0, () -> "500.00".contentEquals(balance.getText()));
        // 1000 − 500: the stake leaves the server-side balance as soon as the order is placed.
        assertEquals(500, user.balance, 0);
        AppTradingLimitedInfo order = server.state.orders.get(0);
        // Action 1 is the up order placed through rlyBookUp.
        assertEquals(1, order.Action);
        assertEquals(300, order.TimeType);
        BattleDialogActivity battle = next(main, BattleDialogActivity.class);
        assertEquals(String.valueOf(order.OpenPrice), text(battle.findViewById(R.id.tvBattleOpenPrice)));
        // opened below any price, the order wins at its close and pays what the dialog expected
        order.OpenPrice = 1.0;
        // Moves the server clock 300 s ahead, past the order's close.
        server.area(TradeApi.class).clockOffset = 300;
        // State 2 is a win, as the array of result texts in the next test shows.
        await("the settlement", 0, () -> order.State == 2);
        // The balance above the remaining 500 is the win, and it must match the figure the dialog
        // predicted.
        assertEquals(expected, StringUtils.formatDouble(user.balance - 500));
    }

    @Test
    public void openPositionSettlesAtItsCloseTime() {
        State.User user = signIn();
        MainActivity main = hall();
        // A 100 down order; per the comment below, its duration is 60 s.
        confirm(openDialog(main, R.id.rlyBookDown), "100");
        await("the result screen", 0, () -> shadowOf(main).peekNextStartedActivity() != null);
        BattleDialogActivity battle = next(main, BattleDialogActivity.class);
        // Switches the lower list to the user's open positions.
        main.findViewById(R.id.button_keeping_order).performClick();
        RecyclerView positions = main.findViewById(R.id.lvTheLatestLimitDeal);
        await("the open position", 0, () -> positions.getAdapter() != null && positions.getAdapter().getItemCount() == 1
                && positions.findViewHolderForAdapterPosition(0) != null);
        assertEquals("BTCUSD", text(positions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvLimitGoods)));
        // the server's clock passes the order's 60 s
        server.area(TradeApi.class).clockOffset = 60;
        TextView result = battle.findViewById(R.id.tvBattleResult);
        String waiting = result.getText().toString();
        // A step of 1000 ms moves the result screen's countdown forward on each round.
        await("the settlement", 1000, () -> !waiting.contentEquals(result.getText()));
        AppTradingLimitedInfo order = server.state.orders.get(0);
        // Indexed by order.State: 0 is a draw, 1 a loss and 2 a win.
        String[] shown = {"Draw, the amount is refunded", "You lost this order", "You won! Profit " + StringUtils.formatAmount(order.Profit)};
        assertEquals(shown[order.State], result.getText().toString());
        // A draw refunds the stake (1000), a loss keeps it (1000 − 100 = 900), and a win adds 80
        // %: 1000 + 100 × 0.8 = 1080.
        assertEquals(order.State == 0 ? 1000 : order.State == 1 ? 900 : 1000 + order.Amount * 0.8, user.balance, 0.001);
        // A settled position leaves the list, and the empty view shows.
        await("the position to leave the list", 1000, () -> main.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        // The balance label is checked only after a win.
        if (order.State == 2) {
            await("the balance", 1000, () -> StringUtils.formatAmount(user.balance).contentEquals(((TextView) main.findViewById(R.id.tvUserBalance)).getText()));
        }
    }

    @Test
    public void closedMarketDisablesConfirmAndTheServerRefusesMoreThanTheBalance() {
        State.User user = signIn();
        // A balance of 50 is below the 100 order, so the server refuses it.
        user.balance = 50;
        MainActivity main = hall();
        PayDialog dialog = openDialog(main, R.id.rlyBookUp);
        confirm(dialog, "100");
        await("the refusal", 0, () -> "Insufficient balance".equals(ShadowToast.getTextOfLatestToast()));
        // The refused order is not stored.
        assertTrue(server.state.orders.isEmpty());
        dialog.findViewById(R.id.ivDialogExit).performClick();
        // A closed period of Type 1 from 60 s ago to 3540 s ahead covers the current time.
        SymbolTransTimeLWInfoDetail closed = new SymbolTransTimeLWInfoDetail();
        closed.Type = 1;
        closed.StartTime = (int) (System.currentTimeMillis() / 1000 - 60);
        closed.EndTime = closed.StartTime + 3600;
        server.area(TradeApi.class).closedPeriods.add(closed);
        // Reopening the dialog now shows the closed-market state; openDialog also accepts this
        // text as the end of its wait.
        TextView sure = openDialog(main, R.id.rlyBookDown).findViewById(R.id.btnDialogSure);
        assertEquals("Not open yet", sure.getText().toString());
        assertFalse(sure.isClickable());
    }

    @Test
    public void latestDealsWinnersAndTheDayRankingShow() {
        State.User other = server.state.addUser("9123456789");
        other.nickName = "Ravi";
        // A win closed a minute ago is settled today, so it counts for the day's ranking.
        won(other, System.currentTimeMillis() / 1000 - 60); // settled today: the ranking (47)
        signIn();
        MainActivity main = hall();
        ViewGroup marquee = main.findViewById(R.id.marqueeView);
        await("the day's ranking", 0, () -> marquee.getChildCount() == 1);
        assertEquals("Ravi", text(marquee.getChildAt(0).findViewById(R.id.tv_user_name)));
        // The user's own order is expected to appear in the latest deals.
        confirm(openDialog(main, R.id.rlyBookUp), "100");
        RecyclerView deals = main.findViewById(R.id.lvTheLatestDeal);
        await("the latest deal", 0, () -> deals.getChildCount() == 1);
        assertEquals("BTCUSD", text(deals.getChildAt(0).findViewById(R.id.tvGoods)));
        List<String> shown = new ArrayList<>();
        ((ViewGroup) main.findViewById(R.id.fl_winner_wrapper)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                shown.add(text(child));
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // This win closes now.
        won(other, System.currentTimeMillis() / 1000); // settles at the hub's next poll, which tells everyone
        // A 100 ms step moves the looper clock on so the notice can appear.
        await("the winner", 100, () -> !shown.isEmpty());
        // 400.00 is 80 % of the 500 stake that won sets.
        assertEquals("Ravi just made a profit of 400.00", shown.get(0));
    }

    @Test
    public void tradeHistoryShowsTheLastFiveAndTodayAndThisWeek() {
        State.User user = signIn();
        long now = System.currentTimeMillis() / 1000;
        // Six wins closed 1 to 6 seconds ago count as today.
        for (int i = 0; i < 6; i++) won(user, now - 1 - i);
        // One more win, closed three days ago.
        won(user, now - 3 * 86400);
        MainActivity main = hall();
        main.findViewById(R.id.button_trade_record).performClick();
        RecyclerView recent = main.findViewById(R.id.rvOrderList);
        // Six items: the five most recent orders plus the footer that leads to the full history.
        await("the last five and the footer", 0, () -> recent.getAdapter().getItemCount() == 6);
        recent.scrollToPosition(5);
        await("the footer", 0, () -> recent.findViewHolderForAdapterPosition(5) != null);
        recent.findViewHolderForAdapterPosition(5).itemView.performClick();
        // The footer starts the history screen; its intent is taken from the application's queue
        // and used to build that screen.
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HistoricalRecordActivity history = Robolectric.buildActivity(HistoricalRecordActivity.class, more).setup().get();
        ViewPager pages = history.findViewById(R.id.vpHistoryRecorder);
        // The today page lists all six wins from today.
        await("today's orders", 100, () -> items(pages, 0) == 6);
        View order = row(pages.getChildAt(0).findViewById(R.id.rvHistoryRecorder), 0);
        assertTrue(text(order.findViewById(R.id.tvOrderKaiMoney)).startsWith(history.getString(R.string.yd_history_open_price)));
        history.findViewById(R.id.tvHosoryWeek).performClick();
        // The week page is expected to list all seven wins.
        await("this week's orders", 100, () -> items(pages, 1) == 7);
    }

    @Test
    public void bannerOpensItsPage() {
        signIn();
        MainActivity main = hall();
        await("the banner", 0, () -> main.findViewById(R.id.banner_layout).getVisibility() == View.VISIBLE);
        // The banner's pager is the first child of the accordion layout.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_main_accordion)).getChildAt(0);
        await("the banner's picture", 0, () -> banner.getChildCount() == 1);
        banner.getChildAt(0).performClick();
        BannerActivity page = next(main, BannerActivity.class);
        // The banner page loads a path under the server's base URL.
        assertEquals(server.getBaseUrl() + "static/trade/banner.html", shadowOf((WebView) page.findViewById(R.id.wvBanner)).getLastLoadedUrl());
    }

    @Test
    public void tutorialOpensOnceForALoggedInUserAndWalksFiveSteps() {
        signIn();
        MainActivity main = hall();
        main.findViewById(R.id.btnTrade).performClick();
        GuideActivity guide = next(main, GuideActivity.class);
        // Steps one to four each move the guide to its next layout.
        for (int next : new int[] {R.id.btnNext1, R.id.btnNext2, R.id.btnNext3, R.id.btnNext4}) {
            guide.findViewById(next).performClick();
        }
        assertEquals(View.VISIBLE, guide.findViewById(R.id.layoutGuide5).getVisibility());
        guide.findViewById(R.id.btnNext5).performClick();
        // The fifth step finishes the guide.
        assertTrue(guide.isFinishing());
        main.findViewById(R.id.btnTrade).performClick();
        // next has already taken the guide's intent, so a null here means the second click started
        // nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void newcomerRewardNoticeShowsOncePerDay() {
        State.User user = signIn();
        // A coupon entry that leads to the newcomer reward notice.
        AppUserCouponInfo reward = new AppUserCouponInfo();
        reward.ActivityID = 7;
        reward.CouponType = 1;
        reward.CouponAmount = 50;
        reward.Number = 1;
        user.coupons.add(reward);
        // The isFirst2 flag is set to false before the hall opens.
        SharedPreferencesTradeMgr.putBoolean("isFirst2", false);
        MainActivity main = hall();
        main.findViewById(R.id.btnTrade).performClick();
        await("the notice", 0, () -> ShadowDialog.getLatestDialog() instanceof HintDialog);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("Your newcomer reward has been credited", text(notice.findViewById(R.id.tvDialogContent)));
        notice.findViewById(R.id.btnDialogSure).performClick();
        // The start image is visible once the notice is confirmed.
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_trade_start).getVisibility());
        // Counts the calls made so far, so only the calls caused by the second click are checked.
        int asked = server.calls.size();
        main.findViewById(R.id.btnTrade).performClick();
        // The second click must not send requestCode16 again, which keeps the notice to one
        // showing.
        assertFalse(server.calls.subList(asked, server.calls.size()).contains("requestCode16"));
    }

    @Test
    public void tradingRulesPageLoadsTheUrlOfPromptEight() {
        // The rules screen is opened without signing in.
        TradeRuleActivity rules = Robolectric.buildActivity(TradeRuleActivity.class).setup().get();
        WebView web = rules.findViewById(R.id.wvAboutUs);
        await("the rules page", 0, () -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(server.getBaseUrl() + "static/trade/rules.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void liveRoomLoadsTheAddressGivenAtLogin() {
        signIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The login made when MainActivity starts stores LiveRoomUrl, which the live screen loads.
        await("the login", 0, () -> !SharedPreferencesUserMgr.getString("LiveRoomUrl", "").isEmpty());
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class).setup().get();
        assertEquals(server.getBaseUrl() + "static/trade/live.html", shadowOf((WebView) live.findViewById(R.id.wvLive)).getLastLoadedUrl());
    }

    /** MainActivity's trading hall once its products show their first tick. */
    private MainActivity hall() {
        // A new MainActivity is built on each call.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView time = main.findViewById(R.id.tvTradeTime);
        // Waits until the time label shows "Time：" followed by hh:mm:ss, which proves the first
        // tick arrived.
        await("a tick", 0, () -> time.getText().toString().matches("Time：\\d\\d:\\d\\d:\\d\\d"));
        return main;
    }

    /** Opens the order dialog and waits for its trading-time checks. */
    private PayDialog openDialog(MainActivity main, int button) {
        // Marks how many calls existed before the click, so only calls that came after it are
        // searched.
        int from = server.calls.size();
        main.findViewById(button).performClick();
        await("the trading-time checks", 0, () -> {
            Dialog last = null;
            // Earlier PayDialogs stay in the shown list, so the wait uses the last one.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof PayDialog) last = d;
            // Done once the dialog asked for the trading times, or once it already shows the
            // closed-market text.
            return last != null && (server.calls.subList(from, server.calls.size()).contains("getLsSymbolTranTime")
                    || "Not open yet".equals(text(last.findViewById(R.id.btnDialogSure))));
        });
        PayDialog dialog = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof PayDialog) dialog = (PayDialog) d;
        return dialog;
    }

    /** Picks the amount's box and confirms; returns the expected return the dialog showed. */
    private String confirm(PayDialog dialog, String amount) {
        // The amounts load asynchronously, so the wait needs at least one child.
        ViewGroup amounts = dialog.findViewById(R.id.amount_grid_view);
        await("the amounts", 0, () -> amounts.getChildCount() > 0);
        for (int i = 0; i < amounts.getChildCount(); i++) {
            // Ticks every checkbox whose label equals the amount; if none matches, nothing is
            // ticked.
            if (amounts.getChildAt(i) instanceof CheckBox && amount.equals(text(amounts.getChildAt(i)))) {
                ((CheckBox) amounts.getChildAt(i)).setChecked(true);
            }
        }
        // The predicted return is read before confirming, while the dialog still shows it.
        String expected = text(dialog.findViewById(R.id.predictedMoney));
        dialog.findViewById(R.id.btnDialogSure).performClick();
        return expected;
    }

    /** Another trader's order of 500 that wins (opened below any price), closing at the second. */
    private void won(State.User user, long closeTime) {
        // Builds an up order (Action 1) of 500 at an 80 % profit rate on BTCUSD for 60 s. It opens
        // at 1.0, below any price, and opens 60 s before closeTime.
        AppTradingLimitedInfo order = new AppTradingLimitedInfo();
        order.UserID = user.id;
        order.Symbol = "BTCUSD";
        order.Action = 1;
        order.OpenPrice = 1.0;
        order.Amount = 500;
        order.ProfitRate = 80;
        order.TimeType = 60;
        order.OpenTime = closeTime - 60;
        order.CloseTime = closeTime;
        // Locks server.state so the new id, orders.size() + 1, and the add happen as one step with
        // respect to other code that locks the same object.
        synchronized (server.state) {
            order.TradingLimitedID = server.state.orders.size() + 1;
            server.state.orders.add(order);
        }
    }

    private static int items(ViewPager pages, int page) {
        // Returns −1 while the page, its list or its adapter does not exist yet, so await keeps
        // polling.
        View root = pages.getChildCount() > page ? pages.getChildAt(page) : null;
        RecyclerView list = root == null ? null : root.findViewById(R.id.rvHistoryRecorder);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Runs the main looper, its clock moving on by step ms a round (countdowns, timers), until the
     * condition holds; fails after 30 s (replies and ticks come from other threads).
     */
    private void await(String what, long step, BooleanSupplier condition) {
        // The limit is 30 s of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            // Runs the main looper and moves its clock on by step ms; a step of 0 runs only tasks
            // that are already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            try {
                // The short sleep gives the server and hub threads time to deliver.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt is rethrown unchecked, because BooleanSupplier-based waits cannot
                // throw checked exceptions.
                throw new IllegalStateException(e);
            }
        }
    }
}
