/*
 * Drives the money screens against the stub server: top-up through the payment SDKs and a web pay
 * page, withdrawal with its fee, the phone check, bank-card binding, and the record, bill and
 * coupon lists. Each test signs in, opens a screen from a trade-hall button or straight from an
 * intent, acts on its views, then checks the server's State (balance, ledger, bound card) or the
 * texts shown. Static test flags on the payment SDKs decide whether a payment succeeds, and @After
 * resets both to unpaid. Helpers reach the binding screen through a withdrawal refused for lack of
 * a card, fill the card fields, find a ViewPager page by its fragment tag and gather every text
 * under a view.
 */
package com.valmevex.baofengtrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.paytm.pgsdk.TransactionManager;
import com.valmevex.baofengtrade.baofengtrade.MainActivity;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.fragment.WXPayFragment;
import com.valmevex.baofengtrade.baofengtrade.trade.BillDetailActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.CheckTelephoneActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.CouponActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.H5PayDemoActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.MyBankBindActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.TopUpActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.TransactionRecordsActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.UnionPayActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.UnionPayWebViewActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.VouchersDetailsActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.WithdrawalActivity;
import com.valmevex.baofengtrade.baofengtrade.view.HintDialog;
import com.valmevex.baofengtrade.baofengtrade.view.WithDrawCashDialog;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppUserCouponInfo;
import com.valmevex.baofengtrade.stubserver.State;
import com.valmevex.baofengtrade.stubserver.StubServer;

import net.calnero.paytm.nativesdk.PaytmSDK;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.util.concurrent.TimeUnit;

/** Top up (and the native SDK's models), withdraw, phone check, bank card, records, bills, coupons. */
public class MoneyJobsTest extends AppTest {

    /**
     * Both flags are static, so they are reset after each test; the tests that need a paid payment
     * check the unpaid path first and then set the flag.
     */
    @After
    public void unpaid() {
        TransactionManager.setTestPaymentPaid(false);
        PaytmSDK.setTestPaymentPaid(false);
    }

    @Test
    public void topUpInPaytmRaisesBalanceOnlyWhenPaid() {
        State.User user = signIn();
        TopUpActivity top = fromTradeHall(R.id.rlyTradeTopUp, TopUpActivity.class).get();
        GridView amounts = top.findViewById(R.id.amount_grid_view);
        // Amounts and pay types arrive from the server, and three of each must be shown before
        // anything is clicked.
        waitFor("amounts and pay types", () -> amounts.getChildCount() == 3 && ((RadioGroup) top.findViewById(R.id.payGroup)).getChildCount() == 3);
        assertEquals(R.id.radio_paytm_pay, ((RadioGroup) top.findViewById(R.id.payGroup)).getCheckedRadioButtonId());
        amounts.getChildAt(1).performClick();
        // The second amount shows 500.0 as the money that will arrive.
        assertEquals("500.0", ((TextView) top.findViewById(R.id.txtArrivalMoney)).getText().toString());

        // With the SDK flag unpaid, the payment fails with a toast and the balance stays at its
        // starting 1000.
        top.findViewById(R.id.btnSure).performClick();
        waitFor("the failed payment", () -> "Top-up failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1000, user.balance, 0);

        TransactionManager.setTestPaymentPaid(true);
        top.findViewById(R.id.btnSure).performClick();
        // Once paid, 1000 + 500 = 1500, and the newest ledger entry is a recharge.
        waitFor("the balance", () -> user.balance == 1500);
        waitFor("the success", () -> "Operation successful".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(State.RECHARGE, server.state.ledger.get(server.state.ledger.size() - 1).Action);
    }

    @Test
    public void topUpByUpiCollectRaisesBalanceThroughGatewayCallbackOnlyWhenPaid() {
        State.User user = signIn(); // PayType 4: the native SDK; its ResultInfo from the callback's reply
        TopUpActivity top = Robolectric.buildActivity(TopUpActivity.class).setup().get();
        GridView amounts = top.findViewById(R.id.amount_grid_view);
        waitFor("amounts and pay types", () -> amounts.getChildCount() == 3 && ((RadioGroup) top.findViewById(R.id.payGroup)).getChildCount() == 3);
        // Chooses the UPI button and then the third amount.
        top.findViewById(R.id.radio_payin_pay).performClick(); // "UPI"
        amounts.getChildAt(2).performClick();
        top.findViewById(R.id.btnSure).performClick();
        // While unpaid, the native SDK reports a cancel and the balance is unchanged.
        waitFor("the cancel", () -> "Cancel transaction".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1000, user.balance, 0);

        PaytmSDK.setTestPaymentPaid(true);
        top.findViewById(R.id.btnSure).performClick();
        waitFor("the success", () -> "Txn Success".equals(ShadowToast.getTextOfLatestToast()));
        // 1000 + 100 = 1100, so the third amount is 100.
        assertEquals(1100, user.balance, 0);
    }

    @Test
    public void topUpOnWebPayPageNeedsContactAndAmount() throws Exception {
        State.User user = signIn();
        TopUpActivity top = Robolectric.buildActivity(TopUpActivity.class).setup().get(); // Mine: "Pay"
        GridView amounts = top.findViewById(R.id.amount_grid_view);
        waitFor("amounts and pay types", () -> amounts.getChildCount() == 3 && ((RadioGroup) top.findViewById(R.id.payGroup)).getChildCount() == 3);
        top.findViewById(R.id.radio_union_pay).performClick();
        // The phone number is checked on the device, so the toast is there at once, with no wait.
        top.findViewById(R.id.btnSure).performClick();
        assertEquals("Please enter the phone number", ShadowToast.getTextOfLatestToast());
        ((EditText) top.findViewById(R.id.editPhone)).setText("9876543210");
        ((EditText) top.findViewById(R.id.edt_mailbox)).setText("demo@example.com");
        top.findViewById(R.id.btnSure).performClick();
        // With contact details filled but no amount chosen, the refusal comes as a dialog.
        waitFor("the refusal", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Please choose the amount to top up", dialogText());

        amounts.getChildAt(0).performClick();
        top.findViewById(R.id.btnSure).performClick();
        // peekNextStartedActivity leaves the intent in the queue, so next() can still take it.
        waitFor("the pay page", () -> shadowOf(top).peekNextStartedActivity() != null);
        H5PayDemoActivity page = next(top, H5PayDemoActivity.class);
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.getBaseUrl() + "pay/"));
        // The stub credits the user while serving this request, so the balance can be asserted at
        // once: 1000 + 1000 = 2000, which makes the first amount 1000.
        new URL(url + "?paid=1").openStream().close(); // the page's Pay button
        assertEquals(2000, user.balance, 0);
    }

    @Test
    public void quickPayRechargeKeepsTheCardUntilDeleted() {
        signIn(); // nothing in the app starts UnionPayActivity; an Intent does
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnionPayActivity.class).putExtra("money", "300");
        UnionPayActivity pay = Robolectric.buildActivity(UnionPayActivity.class, intent).setup().get();
        // A first visit has no saved cards.
        waitFor("no cards", () -> pay.findViewById(R.id.txtNoData).getVisibility() == View.VISIBLE);
        ((EditText) pay.findViewById(R.id.editBankCard)).setText("6222020200112233");
        pay.findViewById(R.id.btnSure).performClick();
        waitFor("the bank page", () -> shadowOf(pay).peekNextStartedActivity() != null);
        UnionPayWebViewActivity web = next(pay, UnionPayWebViewActivity.class);
        // Paying with a typed card number opens the bank page at the stub's pay path.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl().startsWith(server.getBaseUrl() + "pay/"));

        // A second screen built from the same intent loads the card saved by the first payment.
        UnionPayActivity again = Robolectric.buildActivity(UnionPayActivity.class, intent).setup().get();
        ListView cards = again.findViewById(R.id.listView);
        waitFor("the card", () -> cards.getAdapter() != null && cards.getAdapter().getCount() == 1);
        View row = cards.getAdapter().getView(0, null, cards);
        // The number is masked down to its first three and last four digits: 6222020200112233
        // becomes 622 **** 2233.
        assertEquals("622 **** 2233", ((TextView) row.findViewById(R.id.txtBankCard)).getText().toString());
        // Delete asks for confirmation; after the server's Deleted message, the adapter holds no
        // rows.
        row.findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogSure).performClick();
        waitFor("the deletion", () -> "Deleted".equals(dialogText()));
        assertEquals(0, cards.getAdapter().getCount());
    }

    @Test
    public void weChatQrCodeDialogOpensWeChat() {
        signIn(); // nothing shows WXPayFragment; it is shown here over the top-up screen
        TopUpActivity top = Robolectric.buildActivity(TopUpActivity.class).setup().get();
        WXPayFragment qr = new WXPayFragment();
        Bundle args = new Bundle();
        args.putString("qrcodeUrl", server.getBaseUrl() + "static/trade/banner.png");
        qr.setArguments(args);
        qr.show(top.getSupportFragmentManager(), "qr");
        // Runs the posted fragment transaction so the dialog's view exists before its button is
        // clicked.
        ShadowLooper.idleMainLooper();
        qr.getView().findViewById(R.id.btnSave).performClick();
        assertEquals("weixin://", shadowOf(top).getNextStartedActivity().getDataString());
    }

    @Test
    public void withdrawTakesFeeFromAmountAndLowersBalance() {
        State.User user = signIn();
        // Takes 100 out as an order, leaving 900 and giving the user a trade, which the untraded
        // test shows a first withdrawal needs.
        server.state.move(user, -100, State.ORDER);
        ActivityController<WithdrawalActivity> screen = fromTradeHall(R.id.rlyTradeWithdrawal, WithdrawalActivity.class);
        WithdrawalActivity out = screen.get();
        loaded(out);
        assertEquals("900.00", ((TextView) out.findViewById(R.id.txtMoney)).getText().toString());
        // 1000 is more than the 900 balance; the refusal is read with no wait, so it is raised on
        // the device.
        withdraw(out, "1000");
        assertEquals("Insufficient balance", dialogText());
        // With no card bound, the withdrawal leads to the binding screen, where bindCard binds the
        // card and the screen closes.
        bindCard(openBinding(out));
        screen.pause().resume(); // back from the binding screen: the card is shown and locked
        // accountNumberInput is read straight from the activity's field; the bound number is shown
        // and can no longer be edited.
        waitFor("the bound card", () -> !out.accountNumberInput.isEnabled());
        assertEquals("1234567890123456", out.accountNumberInput.getText().toString());
        withdraw(out, "200");
        waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof WithDrawCashDialog);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The fee is 5.00 on 200, taken out of the amount, so 195.00 arrives.
        assertEquals("5.00", ((TextView) confirm.findViewById(R.id.tvCharge)).getText().toString());
        assertEquals("195.00", ((TextView) confirm.findViewById(R.id.tvTrueMoney)).getText().toString());
        confirm.findViewById(R.id.btnDialogSure).performClick();
        waitFor("the withdrawal", () -> ShadowDialog.getLatestDialog() instanceof HintDialog);
        assertEquals("Your withdrawal has been submitted", dialogText());
        // 900 − 200 = 700: the whole amount, fee included, leaves the balance.
        assertEquals(700, user.balance, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogSure).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_go_recharge).performClick(); // first-withdrawal tips
        next(out, TopUpActivity.class);

        // Back again: today's withdrawals are counted and run in the marquee.
        WithdrawalActivity again = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        TextView today = again.findViewById(R.id.sda_withdraw_today_nubmer);
        waitFor("today's withdrawals", () -> {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // the number rolls for 2 s
            return "200".equals(today.getText().toString());
        });
        // The latest withdrawal happened moments ago, so the marquee's time reads 0 min ago.
        assertEquals("0 min ago", ((TextView) again.findViewById(R.id.tv_time)).getText().toString());

        // the records, all and by kind
        TransactionRecordsActivity records = Robolectric.buildActivity(TransactionRecordsActivity.class).setup().get();
        // Advances the main looper's clock by 1.1 s, so tasks posted with a delay up to that long
        // run before the pages are read.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        // Page 0 lists every record; the withdrawal shows as -200.0 with the state Withdrawing.
        View all = page(records, R.id.vpTransactionRecordList, 0);
        waitFor("the records", () -> texts(all).contains("-200.0"));
        assertTrue(texts(all).contains("Withdrawing"));
        // The second button selects the pager's page 2, which must list the same withdrawal.
        records.findViewById(R.id.btnTransactionRecordList2).performClick();
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        View withdrawals = page(records, R.id.vpTransactionRecordList, 2);
        waitFor("the withdrawals", () -> texts(withdrawals).contains("-200.0"));
    }

    @Test
    public void unverifiedPhoneIsCheckedFirstAndUntradedUserMustTrade() {
        State.User user = signIn();
        // IsSendReport 0 marks the phone as unverified, so the withdrawal first asks for the phone
        // check.
        SharedPreferencesUserMgr.putInt3("IsSendReport", 0);
        WithdrawalActivity out = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        loaded(out);
        confirmWithdrawal(out, "100");
        assertEquals("Please verify your mobile number before withdrawing", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogSure).performClick();

        // the phone check
        CheckTelephoneActivity check = next(out, CheckTelephoneActivity.class);
        ((EditText) check.findViewById(R.id.etPhone)).setText(user.phone);
        check.findViewById(R.id.tvPhoneMessageClick).performClick();
        // The stub stores the code it sends; waiting for it makes sure the request went out before
        // the code is typed.
        waitFor("the code", () -> server.state.sms(user.phone) != null);
        ((EditText) check.findViewById(R.id.etPhoneMessage)).setText(server.state.sms(user.phone));
        check.findViewById(R.id.tvOk).performClick();
        waitFor("the check", () -> shadowOf(check).peekNextStartedActivity() != null);
        // A passed check returns to the withdrawal screen and sets IsSendReport to 1.
        WithdrawalActivity verified = next(check, WithdrawalActivity.class);
        assertEquals(1, SharedPreferencesUserMgr.getInt("IsSendReport", 0));

        loaded(verified);
        confirmWithdrawal(verified, "100");
        waitFor("the refusal", () -> ShadowDialog.getLatestDialog() instanceof HintDialog);
        // No order has been placed yet, so the server refuses; confirming leads to main and the
        // balance stays at 1000.
        assertEquals("Please place a trade before your first withdrawal", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogSure).performClick();
        next(verified, MainActivity.class);
        assertEquals(1000, user.balance, 0);
    }

    @Test
    public void bankCardIsBoundFromTheWithdrawalPromptAndThenLocked() {
        State.User user = signIn();
        server.state.move(user, -100, State.ORDER);
        WithdrawalActivity out = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        loaded(out);
        MyBankBindActivity bind = openBinding(out);
        TextView state = bind.findViewById(R.id.tvBankCardState);
        waitFor("the card state", () -> "You have not bound a bank card yet".equals(state.getText().toString()));
        bind.findViewById(R.id.tvBindBankCard).performClick();
        // Empty fields are refused on the device; the dialog is read with no wait.
        assertEquals("Please fill in the account name, the account number and the IFSC code", dialogText());
        bindCard(bind);
        assertEquals("1234567890123456", user.accountNumber);
        assertEquals(900, user.balance, 0); // nothing was withdrawn

        MyBankBindActivity again = Robolectric.buildActivity(MyBankBindActivity.class).setup().get();
        // A new binding screen shows the bound state, disables the number field and hides the Bind
        // button.
        waitFor("the bound card", () -> "Your bank card is bound".equals(((TextView) again.findViewById(R.id.tvBankCardState)).getText().toString()));
        assertFalse(again.findViewById(R.id.etAccountNumber).isEnabled());
        assertEquals(View.GONE, again.findViewById(R.id.tvBindBankCard).getVisibility());
    }

    @Test
    public void billsListTheLedgerByTypeOfChange() {
        State.User user = signIn();
        // Two ledger entries: -100 for an order and +180 for a payout.
        server.state.move(user, -100, State.ORDER);
        server.state.move(user, 180, State.PAYOUT);
        BillDetailActivity bills = Robolectric.buildActivity(BillDetailActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        View list = page(bills, R.id.vpBillRecordList, 0);
        // Page 0 shows every change, signed and with two decimals.
        waitFor("the bills", () -> texts(list).contains("-100.00") && texts(list).contains("+180.00"));
        bills.findViewById(R.id.rbBill3).performClick(); // Type 2: payouts
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        // The same page view is reloaded for the filter, so the order entry drops out of it and
        // the payout stays.
        waitFor("the payouts", () -> !texts(list).contains("-100.00"));
        assertTrue(texts(list).contains("+180.00"));
    }

    @Test
    public void couponsListedByStateAndVoucherUsedNow() {
        State.User user = signIn(); // the terms of activities 1 and 2 are in money.json
        // The stub's Gson reads this JSON with unquoted names and single quotes; both coupons are
        // of type 2 and differ only in their activity's terms.
        user.coupons.add(StubServer.GSON.fromJson("{ActivityID:1,CouponName:'Trade voucher',CouponType:2,CouponAmount:50,Number:2}", AppUserCouponInfo.class));
        user.coupons.add(StubServer.GSON.fromJson("{ActivityID:2,CouponName:'Old voucher',CouponType:2,CouponAmount:20,Number:1}", AppUserCouponInfo.class));
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        // Page 0 holds usable coupons and page 2 expired ones; activity 2's terms place its coupon
        // among the expired.
        View usable = page(coupons, R.id.vpVoucherList, 0);
        View expired = page(coupons, R.id.vpVoucherList, 2);
        waitFor("the coupons", () -> texts(usable).contains("Trade voucher") && texts(expired).contains("Old voucher"));
        assertFalse(texts(usable).contains("Old voucher"));
        ((RecyclerView) usable.findViewById(R.id.rvCouponRecord)).getChildAt(0).performClick();
        VouchersDetailsActivity detail = next(coupons, VouchersDetailsActivity.class);
        assertEquals("Trade voucher", ((TextView) detail.findViewById(R.id.tvVoucherType)).getText().toString());
        detail.findViewById(R.id.btnUseNow).performClick();
        // Use Now must close the coupon list as well.
        assertTrue(coupons.isFinishing());
    }

    /**
     * Checks that the button's intent names the expected screen, then builds that screen from the
     * same intent so any extras carry over.
     */
    private <T extends Activity> ActivityController<T> fromTradeHall(int button, Class<T> type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** A withdrawal without a bound card: the server's prompt leads to the binding screen. */
    private MyBankBindActivity openBinding(WithdrawalActivity out) {
        // 200 is within the 900 balance these tests hold, so the refusal is about the missing
        // card, not the amount.
        confirmWithdrawal(out, "200");
        waitFor("the prompt", () -> ShadowDialog.getLatestDialog() instanceof HintDialog);
        assertEquals("You have not bound a bank card yet", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogSure).performClick();
        return next(out, MyBankBindActivity.class);
    }

    /** Binds the card on the binding screen, which then closes. */
    private void bindCard(MyBankBindActivity bind) {
        ((EditText) bind.findViewById(R.id.etAccountName)).setText("Demo");
        ((EditText) bind.findViewById(R.id.etAccountNumber)).setText("1234567890123456");
        ((EditText) bind.findViewById(R.id.etIfscCode)).setText("SBIN0000001");
        bind.findViewById(R.id.tvBindBankCard).performClick();
        // Waits for the server's success before confirming, after which the screen must be
        // finishing.
        waitFor("the binding", () -> "The bank card has been bound".equals(dialogText()));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogSure).performClick();
        assertTrue(bind.isFinishing());
    }

    /** Waits for the balance and the bank card, whose reply empties the card fields. */
    private void loaded(WithdrawalActivity out) {
        // bankCardInfo is a private field read by reflection; once it is non-null the card reply
        // has arrived, so it can no longer empty fields typed later.
        waitFor("the balance and the card", () -> ((TextView) out.findViewById(R.id.txtMoney)).getText().length() > 0
                && ReflectionHelpers.getField(out, "bankCardInfo") != null);
    }

    /** Fills in the card fields, which the screen asks for (the server asks for a bound card), and confirms the amount. */
    private void confirmWithdrawal(WithdrawalActivity out, String amount) {
        // The fields are reached directly on the activity, filled with the same card that bindCard
        // binds.
        out.accountNameInput.setText("Demo");
        out.accountNumberInput.setText("1234567890123456");
        out.documentCodeInput.setText("SBIN0000001");
        withdraw(out, amount);
        waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof WithDrawCashDialog);
        // Confirms the amount; the caller waits for what follows, whether prompt, refusal or
        // success.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogSure).performClick();
    }

    private static void withdraw(WithdrawalActivity out, String amount) {
        ((EditText) out.findViewById(R.id.edWithdrawalValue)).setText(amount);
        out.findViewById(R.id.tvWithDrawCashOk).performClick();
    }

    /** The view of a ViewPager's page (FragmentPagerAdapter's tag). */
    private static View page(AppCompatActivity activity, int pager, int position) {
        // FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>; if that
        // page's fragment has not been created yet, the lookup gives null and getView throws
        // NullPointerException.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + position).getView();
    }

    /** The texts shown in a view and its children. */
    private static String texts(View view) {
        // A TextView gives its text plus a newline; a group gives its children's texts
        // depth-first, in order; any other view gives nothing. The newlines keep values apart, so
        // contains("-100.00") cannot match across two views.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Expects a dialog with a tvDialogContent view; with no dialog, or a dialog of another
        // layout, this throws.
        return ((TextView) dialog.findViewById(R.id.tvDialogContent)).getText().toString();
    }
}
