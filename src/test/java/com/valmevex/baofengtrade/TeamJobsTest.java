/*
 * Drives the team and invitation screens with Robolectric against the in-process server's State.
 * Each test seeds users and orders through State and TeamApi, then builds an activity. It waits
 * for the screen's replies and checks the texts, list rows and started intents that result. The
 * helper member joins a new phone to a leader through the "TEAM_" share code and books its orders
 * as negative ORDER moves. text reads a TextView from an activity's decor view or from any view.
 * assertStarted takes started intents one at a time, so its calls must follow the clicks in the
 * same order.
 */
package com.valmevex.baofengtrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valmevex.baofengtrade.baofengtrade.MainActivity;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.adapter.LoadMoreViewHolder;
import com.valmevex.baofengtrade.baofengtrade.invited.InvitedRecordActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.JoinTeamActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.MyTeamLevelActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.TeamEarningDetailActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.TeamEarningDetailLevel2Activity;
import com.valmevex.baofengtrade.baofengtrade.trade.TeamLevelDetailActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.TeamWeekRewardActivity;
import com.valmevex.baofengtrade.baofengtrade.user.RegisterActivity;
import com.valmevex.baofengtrade.baofengtrade.view.InviteFriendsDialog;
import com.valmevex.baofengtrade.baofengtrade.view.InviteRulesDialog;
import com.valmevex.baofengtrade.baofengtrade.view.MyTeamRuleDialog;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.stubserver.State;
import com.valmevex.baofengtrade.stubserver.TeamApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

/** The team and invitation screens against the stand-in server's team. */
public class TeamJobsTest extends AppTest {

    /** My team tab, with the weekly payout: last week's commission is paid in, this week's is unsettled. */
    @Test
    public void myTeamTabJoinsAndShowsTotalsMembersAndLevel() {
        // The leader is the signed-in user; every member below hangs under this user or under one
        // of its members.
        State.User me = signIn();
        // A level-1 member with a 600 order made this week.
        State.User friend = member(me, "9000000001", 600);
        // A second level-1 member whose 1000 order is moved back 8 days (8 × 86400 s), into last
        // week, so its commission counts as settled rather than pending.
        server.state.move(member(me, "9000000002"), -1000, State.ORDER).CreateTime -= 8 * 86400;
        // A level-2 member, invited by the friend, with a 400 order this week.
        member(friend, "9000000003", 400);
        // The activity is built only after seeding, so its first loads already see all three
        // members.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnMyTeam).performClick();
        // Team data arrives asynchronously; the scroll view shows only once it has loaded.
        waitFor("the team page", () -> main.findViewById(R.id.sclMyteam).getVisibility() == View.VISIBLE);

        // The leader's account type is expected to be 2 after members join; the join form below
        // leads to the same value.
        assertEquals(2, me.accountType);
        // 1000 starting balance plus 1 % of last week's 1000 order, already paid in: 1000 + 10 =
        // 1010.
        assertEquals(1010, me.balance, 0.001);
        assertEquals("10.00", text(main, R.id.tvAllReceipts));
        // Unsettled this week: 1 % of 600 at level 1 plus 0.5 % of 400 at level 2, so 6 + 2 =
        // 8.00.
        assertEquals("8.00", text(main, R.id.tvNotGetReceipts));
        assertEquals("3", text(main, R.id.tvTeamPeopleCount));
        assertEquals("1", text(main, R.id.tvCcommitionLevel));
        assertEquals("10", text(main, R.id.tvExpectReward));
        // This week's turnover is 600 + 400 = 1000, which leaves 4000 to reach the 5000 needed for
        // level 2.
        assertEquals("4000.00 more team turnover this week for level 2", text(main, R.id.tvPbText));
        // 1000 of 5000 gives a progress of 20.
        assertEquals(20, ((ProgressBar) main.findViewById(R.id.pbMyteam)).getProgress());
        RecyclerView names = main.findViewById(R.id.rvTeamName);
        assertEquals(3, names.getAdapter().getItemCount());
        // Row 0 counts the two level-1 members, while the team total above is 3.
        assertEquals("2", text(row(names, 0), R.id.tvTeamCount));
        View level1 = row(main.findViewById(R.id.rvTeamDetail), 0);
        assertEquals("1.0%", text(level1, R.id.tvTeamMoneyPercent));
        // Level-1 turnover covers both weeks, 600 + 1000 = 1600, and 1 % of it is 16.00.
        assertEquals("1600.00", text(level1, R.id.tvTeamMoneyAll));
        assertEquals("16.00", text(level1, R.id.tvTeamMoneyBelongYou));

        // Drops any starts queued during setup, so each assertStarted below sees only the activity
        // its own click started.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.tvTeamLevelDatail).performClick();
        assertStarted(main, TeamLevelDetailActivity.class);
        main.findViewById(R.id.tvTeamEarningDatail).performClick();
        // The earning screen receives the 10 total receipts as the CumulativeGain extra.
        assertEquals(10, assertStarted(main, TeamEarningDetailActivity.class).getDoubleExtra("CumulativeGain", 0), 0.001);
        main.findViewById(R.id.tvThisWeekReward).performClick();
        assertStarted(main, TeamWeekRewardActivity.class);
        main.findViewById(R.id.tvLookTeamRule).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyTeamRuleDialog);
        main.findViewById(R.id.tv_immediately_invited).performClick();
        InviteFriendsDialog invite = (InviteFriendsDialog) ShadowDialog.getLatestDialog();
        invite.findViewById(R.id.tvInviteCopy).performClick();
        // The copied invite link ends with the leader's TEAM_ code, the same code that member uses
        // to join.
        assertTrue(clipboard().endsWith("share.html?code=TEAM_" + me.login));
    }

    /** The members, page by page. */
    @Test
    public void teamLevelDetailPagesTheMembers() {
        State.User me = signIn();
        // Sixteen members with phones 9000000000 to 9000000015; %02d pads the index to two digits.
        for (int i = 0; i < 16; i++) member(me, String.format("90000000%02d", i));
        TeamLevelDetailActivity screen = Robolectric.buildActivity(TeamLevelDetailActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvTeamPeopleCount);
        // Advances the looper's clock by 1 s so the screen's delayed load can run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor("page 1", () -> list.getAdapter().getItemCount() == 16);
        // The name is masked to its first three digits, four stars and its last three digits.
        assertEquals("900****000", text(row(list, 0), R.id.tvRecordName));
        assertEquals("Level 1 member", text(row(list, 0), R.id.tvRecordSub));
        ((SmartRefreshLayout) screen.findViewById(R.id.participants_refresh)).autoLoadMore();
        // After load-more, the list grows by just one, to 17: the 16 members plus a footer.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 17);
        // Position 16 is the load-more footer, and it shows its no-more view because no further
        // member came back.
        assertEquals(View.VISIBLE, ((LoadMoreViewHolder) holder(list, 16)).noMoreView.getVisibility());
    }

    /** Earnings by level, then one level's trades with the commission each earned. */
    @Test
    public void teamEarningsByLevelAndByTrade() {
        State.User me = signIn();
        // A chain of members: the level-1 member orders 200 and invites a level-2 member with
        // orders of 300 and 100. That gives a level-2 turnover of 400.
        member(member(me, "9000000001", 200), "9000000002", 300, 100);
        // The total shown at the top comes from the CumulativeGain extra, so 5.5 is displayed as
        // "5.50" without any server reply.
        TeamEarningDetailActivity screen = Robolectric.buildActivity(TeamEarningDetailActivity.class,
                new Intent().putExtra("CumulativeGain", 5.5)).setup().get();
        assertEquals("5.50", text(screen, R.id.tvReceiptsSettled));
        // The today tab is clicked before the level list is checked.
        screen.findViewById(R.id.tvTeamToday).performClick();
        RecyclerView levels = screen.findViewById(R.id.rvTeamEarningDetail);
        waitFor("the levels", () -> levels.getAdapter().getItemCount() == 3);
        View level2 = row(levels, 1);
        assertEquals("400.00", text(level2, R.id.tvTeamMoneyAll));
        // 0.5 % of the level-2 turnover of 400 is 2.00.
        assertEquals("2.00", text(level2, R.id.tvTeamMoneyBelongYou));

        // Clicking a level row opens that level's trades, which next picks up.
        level2.performClick();
        TeamEarningDetailLevel2Activity trades = next(screen, TeamEarningDetailLevel2Activity.class);
        RecyclerView list = trades.findViewById(R.id.rvTeamReceiptDetails);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor("the trades", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("900****002", text(row(list, 0), R.id.tvRecordName));
        // Row 0 is the 100 order, booked after the 300 one; its commission is 0.5 % of 100, which
        // is +0.50.
        assertEquals("Trade 100.00", text(row(list, 0), R.id.tvRecordValue));
        assertEquals("+0.50", text(row(list, 0), R.id.tvRecordSubValue));
    }

    /** This week's reward levels, the one the team's turnover reached marked. */
    @Test
    public void weekRewardMarksTheLevelReached() {
        State.User me = signIn();
        // 5200 this week is past the 5000 needed for level 2, so the second row is marked.
        member(me, "9000000001", 5200);
        TeamWeekRewardActivity screen = Robolectric.buildActivity(TeamWeekRewardActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvTeamWeekEarning);
        waitFor("the levels", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("This week's team reward", text(screen, R.id.tvHeadText));
        // The week starts on this week's Monday, in ISO yyyy-MM-dd form.
        assertEquals(LocalDate.now().with(DayOfWeek.MONDAY).toString(), text(screen, R.id.tvTimeStart));
        // The first level, already passed, is not marked as current.
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.tvNowLevel).getVisibility());
        View level2 = row(list, 1);
        assertEquals(View.VISIBLE, level2.findViewById(R.id.tvNowLevel).getVisibility());
        assertEquals("60.00", text(level2, R.id.tvReward));
    }

    /** A friend registers with the copied invite code and shows on the inviter's invite page. */
    @Test
    public void invitedFriendShowsOnTheInvitePage() {
        // The inviter is the user with phone 9876543210, taken from the server state without
        // signing in.
        State.User me = server.state.byPhone("9876543210");
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "TEAM_" + me.login));
        // The register screen is built after the clipboard holds the TEAM_ code.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Lets the screen's delayed start-up work run before the form is filled in.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ((EditText) register.findViewById(R.id.etPhone)).setText("9000000001");
        register.findViewById(R.id.tvGetSms).performClick();
        // The server stores the code it sends for the phone, and the test reads it back to type it
        // in.
        waitFor("the SMS", () -> server.state.sms("9000000001") != null);
        ((EditText) register.findViewById(R.id.etPhoneCode)).setText(server.state.sms("9000000001"));
        // The checkbox has to be ticked before registering.
        register.findViewById(R.id.checkbox).performClick();
        register.findViewById(R.id.txtRegister).performClick();
        // the app stores the new session before the inviter's session is put back
        waitFor("the registration", () -> server.state.byPhone("9000000001") != null
                && SharedPreferencesUserMgr.getInt("UserID", 0) == server.state.byPhone("9000000001").id);
        // A 300 order by the new friend; the inviter's reward below is 1 % of it, 3.00, and the
        // friend shows as having traded.
        server.state.move(server.state.byPhone("9000000001"), -300, State.ORDER);

        // Signs the inviter back in, replacing the session that registration stored.
        signIn();
        Activity invite = Robolectric.buildActivity(MyTeamLevelActivity.class).setup().get();
        // The summary arrives asynchronously, so the test polls until one invited friend is shown.
        waitFor("the invite summary", () -> text(invite, R.id.tv_invite_number).equals("1"));
        assertEquals(2, me.accountType);
        assertEquals("3.00", text(invite, R.id.tv_reward_amount));
        View friend = row(invite.findViewById(R.id.rl_transaction_records), 0);
        assertEquals("900****001", text(friend, R.id.tv_invited_account));
        assertEquals("Yes", text(friend, R.id.tv_whether_transaction));
        invite.findViewById(R.id.tv_rules).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof InviteRulesDialog);
        invite.findViewById(R.id.tv_immediately_invited).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvInviteCopy).performClick();
        // The invite dialog copies a link that carries the same TEAM_ code used at registration.
        assertTrue(clipboard().endsWith("code=TEAM_" + me.login));

        invite.findViewById(R.id.tv_look_at_all).performClick();
        InvitedRecordActivity records = next(invite, InvitedRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rvInvitedRecord);
        // The full record list holds the single invited friend.
        waitFor("the records", () -> list.getAdapter().getItemCount() == 1);
    }

    /** The join form refuses an empty name, then joins and keeps the name. */
    @Test
    public void joinTeamFormNeedsANameThenJoins() {
        State.User me = signIn();
        JoinTeamActivity form = Robolectric.buildActivity(JoinTeamActivity.class).setup().get();
        // Pressing confirm with the name empty shows a hint dialog instead of joining.
        form.findViewById(R.id.tvTeamOk).performClick();
        // Passing id 0 makes text read the dialog's content view itself.
        assertEquals(form.getString(R.string.yd_please_enter_the_correct_name),
                text(ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogContent), 0));
        ((EditText) form.findViewById(R.id.etTrueName)).setText(" Ravi ");
        ((EditText) form.findViewById(R.id.etIdCard)).setText("123456789012");
        // The name is padded with spaces; the stored name below is "Ravi" without them.
        form.findViewById(R.id.tvTeamOk).performClick();
        // The stored account type defaults to 1 here and becomes 2 once the join reply is saved.
        waitFor("the join", () -> SharedPreferencesUserMgr.getInt("AccountType", 1) == 2);
        assertEquals(2, me.accountType);
        assertEquals("Ravi", SharedPreferencesUserMgr.getString("TrueName", ""));
        // The form stays while its result shows, and closes on confirm.
        assertFalse(form.isFinishing());
        // Confirming the result dialog is what finishes the form.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogSure).performClick();
        assertTrue(form.isFinishing());
    }

    /** A member invited with the leader's share code, with orders of these amounts made now. */
    private State.User member(State.User leader, String phone, double... orders) {
        // Registers the phone as a new server user and links it to the leader through the leader's
        // "TEAM_" code, as a real invitation would.
        State.User m = TeamApi.invited(server.state, server.state.addUser(phone), "TEAM_" + leader.login);
        // Each amount is booked as a negative ORDER move on the member; with no amounts the member
        // has no orders.
        for (double amount : orders) server.state.move(m, -amount, State.ORDER);
        return m;
    }

    /**
     * Takes the next started intent from the queue and checks its target class; if nothing was
     * started the intent is null and the call fails.
     */
    private Intent assertStarted(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Searches the whole window through the decor view, so ids inside included layouts are found
     * too.
     */
    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * An id of 0 means the given view is the TextView itself.
     */
    private static String text(View view, int id) {
        return ((TextView) (id == 0 ? view : view.findViewById(id))).getText().toString();
    }

    /**
     * Reads the first item of the primary clip, which the invite dialogs fill on copy; with no
     * clip set the call fails.
     */
    private static String clipboard() {
        return ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
    }
}
