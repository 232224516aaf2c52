package com.valmevex.baofengtrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.share.widget.ShareDialog;
import com.valmevex.baofengtrade.baofengtrade.MainActivity;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.invited.InviteHomePageActivity;
import com.valmevex.baofengtrade.baofengtrade.jackpot.dialog.LevelUpgradeSuccessfullyDialog;
import com.valmevex.baofengtrade.baofengtrade.jackpot.ui.DividendRecordActivity;
import com.valmevex.baofengtrade.baofengtrade.task.dialog.CanMeetDialog;
import com.valmevex.baofengtrade.baofengtrade.task.dialog.LotteryResultDialog;
import com.valmevex.baofengtrade.baofengtrade.task.dialog.ShareSuccessDialog;
import com.valmevex.baofengtrade.baofengtrade.task.dialog.TaskTradingDialog;
import com.valmevex.baofengtrade.baofengtrade.task.dialog.VideoDialog;
import com.valmevex.baofengtrade.baofengtrade.task.ui.PuzzleWinsPhoneActivity;
import com.valmevex.baofengtrade.baofengtrade.view.HintDialog;
import com.valmevex.baofengtrade.stubserver.State;
import com.valmevex.baofengtrade.stubserver.TeamApi;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Red-pack tasks, the lottery, the global bonus plan and its dividend records. */
public class TaskJobsTest extends AppTest {

    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    private MainActivity openTab(int tab) {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        main.findViewById(tab).performClick();
        return main;
    }

    private String text(Object from, int id) {
        View v = from instanceof Activity ? ((Activity) from).findViewById(id)
                : from instanceof Dialog ? ((Dialog) from).findViewById(id) : ((View) from).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private RecyclerView list(Activity screen, int id) {
        waitFor("the list", () -> screen.findViewById(id) != null);
        return screen.findViewById(id);
    }

    private void tapItem(Activity screen, int id, int position) {
        RecyclerView list = list(screen, id);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private <T extends Dialog> T dialog(Class<T> type) {
        waitFor(type.getSimpleName(), () -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    @Test
    public void redPackRisesWithTasksAndIsWithdrawnToTheBalance() {
        State.User user = signIn();
        openTab(R.id.btnInvitation);
        waitFor("the red pack", () -> "95.00".equals(text(main, R.id.tv_current_amount)));
        waitFor("the tasks", () -> list(main, R.id.rl_task).getAdapter().getItemCount() == 5);
        assertEquals("23", text(main, R.id.tv_hours));
        assertEquals(server.getBaseUrl() + "static/task_rule.html", shadowOf((WebView) main.findViewById(R.id.wv_strategy)).getLastLoadedUrl());

        // Still running: the withdraw button shows how much is missing.
        main.findViewById(R.id.tv_withdrawal).performClick();
        assertEquals("Only Rs 5.00 more to withdraw", text(dialog(CanMeetDialog.class), R.id.tv_can_withdraw_only));
        ShadowDialog.getLatestDialog().dismiss();

        // The trade task: with nothing traded yet, the first tier is the next one.
        tapItem(main, R.id.rl_task, 1);
        assertEquals("Trade Rs 100 more to get Rs 2", text(dialog(TaskTradingDialog.class), R.id.tv_trading_again_partic));
        ShadowDialog.getLatestDialog().dismiss();

        // The video task: watched to the end, it adds its reward on the server.
        tapItem(main, R.id.rl_task, 0);
        VideoDialog video = dialog(VideoDialog.class);
        shadowOf((VideoView) video.findViewById(R.id.video_cong)).getOnCompletionListener().onCompletion(null);
        ShareSuccessDialog done = dialog(ShareSuccessDialog.class);
        assertEquals("You got Rs 5.00", text(done, R.id.tv_share_reward_com));
        done.findViewById(R.id.tv_returns_the_center).performClick();
        assertEquals("5", text(main, R.id.tv_run_the_animation));
        // The "+5" rises, then the red pack is asked for again.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        waitFor("the full red pack", () -> "100".equals(text(main, R.id.tv_current_amount)));
        assertEquals("Withdraw now", text(main, R.id.tv_withdrawal_has_been_completed));
        RecyclerView log = main.findViewById(R.id.rl_task_log);
        waitFor("the task log", () -> log.getAdapter().getItemCount() == 1);

        main.findViewById(R.id.tv_withdrawal).performClick();
        dialog(ShareSuccessDialog.class).findViewById(R.id.tv_dialog_to_up_but).performClick();
        waitFor("the withdrawn red pack", () -> "Withdrawn".equals(text(main, R.id.tv_withdrawal)));
        assertEquals(1100, user.balance, 0.001);
        assertEquals(State.RED_PACK, server.state.ledger.get(server.state.ledger.size() - 1).Action);

        // A task on a pack that no longer runs is answered "done" (Status 110).
        tapItem(main, R.id.rl_task, 0);
        shadowOf((VideoView) dialog(VideoDialog.class).findViewById(R.id.video_cong)).getOnCompletionListener().onCompletion(null);
        waitFor("the refusal", () -> "Task completed".equals(ShadowToast.getTextOfLatestToast()));

        // The withdrawal records list it the next time the tab loads.
        openTab(R.id.btnInvitation);
        RecyclerView withdrawals = list(main, R.id.rcv_withdraw_record);
        waitFor("the withdrawal record", () -> withdrawals.getAdapter().getItemCount() == 1);
    }

    @Test
    public void lotteryDrawShowsItsPrizeAndNoChanceIsRefused() throws InterruptedException {
        State.User user = signIn();
        // A friend registered with the user's lottery code (the screens send it from the clipboard).
        TeamApi.invited(server.state, server.state.addUser("9000000001"), "LOTTERY_" + user.login);
        openTab(R.id.btnMine);
        waitFor("the lottery switch", () -> main.findViewById(R.id.tv_lottery_num) != null && "1".equals(text(main, R.id.tv_lottery_num)));
        main.findViewById(R.id.iv_lottery_entrance).performClick();
        PuzzleWinsPhoneActivity lottery = next(main, PuzzleWinsPhoneActivity.class);
        mainController.pause().stop(); // as Android does with a screen that another one covers
        waitFor("the prize wheel", () -> "1".equals(text(lottery, R.id.tv_lottery_chance_num)));
        // No piece is won yet: all eight piece slots hide, and the title pictures stay.
        waitFor("the pieces", () -> lottery.findViewById(R.id.iv_piece_8).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, lottery.findViewById(R.id.iv_friend_title).getVisibility());
        // Each turn of the wheel rebinds the 25 cells of its highlight grid; a pool that keeps
        // them all spares re-inflating 20 of them every 100 ms, which is slow on this host.
        ((RecyclerView) lottery.findViewById(R.id.rcv_lottery_cover)).getRecycledViewPool().setMaxRecycledViews(0, 25);
        // The first cell shows its prize's icon (48 px), fetched by Picasso on its own looper.
        RecyclerView wheel = lottery.findViewById(R.id.rcv_lottery);
        waitFor("the prize icon", () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            ImageView icon = wheel.findViewHolderForAdapterPosition(0) == null ? null
                    : wheel.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_lottery_icon);
            return icon != null && icon.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) icon.getDrawable()).getBitmap().getHeight() == 48;
        });

        lottery.findViewById(R.id.tv_start).performClick();
        LotteryResultDialog result = spinToResult();
        assertEquals("0", text(lottery, R.id.tv_lottery_chance_num));
        String prize = text(result, R.id.tv_prize);
        // A cash prize ("Rs 5 cash") is paid to the balance.
        assertEquals(1000 + (prize.endsWith(" cash") ? Integer.parseInt(prize.split(" ")[1]) : 0), user.balance, 0.001);
        // The log, reloaded after the draw, holds the prize the wheel stopped on.
        RecyclerView log = lottery.findViewById(R.id.rcv_record);
        // until the reload, position 0 is the empty-log view
        waitFor("the draw log", () -> ("You won " + prize).equals(firstRowInfo(log)));
        result.dismiss();

        lottery.findViewById(R.id.tv_start).performClick();
        assertEquals("You have no draws left", text(dialog(HintDialog.class), R.id.tvDialogContent));
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(lottery.findViewById(R.id.tv_start).isEnabled());

        // Sharing the lottery link (it hands out the user's lottery code) on Facebook earns a draw.
        lottery.findViewById(R.id.tv_rule_1_2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_fb).performClick();
        assertTrue(ShareDialog.shared.remove(ShareDialog.shared.size() - 1).endsWith("?code=LOTTERY_" + user.login));
        waitFor("the share log", () -> server.calls.contains("requestCode82"));
        lottery.findViewById(R.id.tv_start).performClick();
        spinToResult();

        // The friend who joined with that code is listed under Friends.
        lottery.findViewById(R.id.tv_user_rriends_list).performClick();
        waitFor("the friend", () -> "900****001 joined with your invitation".equals(firstRowInfo(log)));
    }

    /** The first row's text, null while no row (or the empty view, which has none) is there. */
    private String firstRowInfo(RecyclerView list) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        TextView info = row == null ? null : row.itemView.findViewById(R.id.tv_info);
        return info == null ? null : info.getText().toString();
    }

    /** Lets the wheel turn (in the looper's time) until it stops on the prize and shows it. */
    private LotteryResultDialog spinToResult() throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!(ShadowDialog.getLatestDialog() instanceof LotteryResultDialog && ShadowDialog.getLatestDialog().isShowing())
                && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        return dialog(LotteryResultDialog.class);
    }

    @Test
    public void globalBonusPlanShowsTheJackpotAndPagesTheDividendRecords() {
        signIn();
        openTab(R.id.btnMine);
        tapItem(main, R.id.rl_com, 1);
        InviteHomePageActivity plan = next(main, InviteHomePageActivity.class);
        // Yesterday's dividend first, then the level the two trading friends give.
        LevelUpgradeSuccessfullyDialog bonus = dialog(LevelUpgradeSuccessfullyDialog.class);
        assertEquals("Rs 52.50 bonus has been added to your balance", text(bonus, R.id.tv_have_been_upgraded));
        bonus.findViewById(R.id.tv_ok).performClick();
        assertEquals("You have been upgraded to VIP1", text(dialog(LevelUpgradeSuccessfullyDialog.class), R.id.tv_have_been_upgraded));
        assertEquals("350", text(plan, R.id.tv_total_bonus));
        assertEquals("Go trade", text(plan, R.id.tv_action));
        assertEquals(7, ((ViewGroup) plan.findViewById(R.id.ll_jackpot_number)).getChildCount());

        plan.findViewById(R.id.tv_record).performClick();
        DividendRecordActivity records = next(plan, DividendRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rl_divid);
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) records.findViewById(R.id.smart_refresh)).autoLoadMore();
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 12);
    }
}
