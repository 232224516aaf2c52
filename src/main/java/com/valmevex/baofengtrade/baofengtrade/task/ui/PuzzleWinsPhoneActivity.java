/*
 * Runs a prize-draw screen. On creation it lays out a 5x5 prize grid, a cover grid that trails it,
 * and the record and friend lists, then sends five requests whose responses come back through
 * onDataLoaded by request id and fill the grid, piece counter, marquee, log and friend list.
 * Pressing start disables the button and submits a draw. That response drives a CountDownTimer
 * that walks a highlight around the grid's 16 border cells, two fast rounds and then half speed,
 * until it lands on the cell whose code matches the drawn prize. A remaining-time countdown, with
 * a copy stored in shared preferences, detects an ended event and offers to reload everything.
 */
package com.valmevex.baofengtrade.baofengtrade.task.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gongwen.marqueen.MarqueeFactory;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.MainActivity;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.baofengtrade.databinding.ActivityPuzzleWinsPhoneBinding;
import com.valmevex.baofengtrade.baofengtrade.task.adapter.LotteryAdapter;
import com.valmevex.baofengtrade.baofengtrade.task.adapter.LotteryCoverAdapter;
import com.valmevex.baofengtrade.baofengtrade.task.adapter.LotteryFriendAdapter;
import com.valmevex.baofengtrade.baofengtrade.task.adapter.LotteryLogAdapter;
import com.valmevex.baofengtrade.baofengtrade.task.adapter.LotteryMarqueeAdapter;
import com.valmevex.baofengtrade.baofengtrade.task.adapter.LotteryPhoneAdapter;
import com.valmevex.baofengtrade.baofengtrade.task.dialog.LotteryResultDialog;
import com.valmevex.baofengtrade.baofengtrade.task.dialog.LotteryShareDialog;
import com.valmevex.baofengtrade.baofengtrade.view.HintDialog;
import com.valmevex.baofengtrade.baofengtrade.view.LoadingDialog;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesTradeMgr;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.InitLotteryRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.InitLotteryResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.LotteryFriendRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.LotteryFriendResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.LotteryLogRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.LotteryLogResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.LotteryMarqueeRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.LotteryMarqueeResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.LotteryPhoneRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.LotteryPhoneResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.LotteryRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.LotteryResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.ShareLogRequest;
import com.valmevex.baofengtrade.model.Utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 拼图赢手机
 */
public class PuzzleWinsPhoneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds only the most recently created presenter, since each request method overwrites it.
     */
    private PresenterServiceData presenter;
    /**
     * Keeps every presenter created so onDestroy can clear each one's view; the list only grows
     * while the activity lives.
     */
    private List<PresenterServiceData> presenters = new ArrayList<>();
    /**
     * Dismissed in hideLoading after every loaded response, when it is not null.
     */
    private LoadingDialog loadingDialog2;

    /**
     * Drives the spin animation; it is created anew for each draw response and cancelled when the
     * spin stops or the activity is destroyed.
     */
    private CountDownTimer spinTimer;
    /**
     * Event remaining-time countdown; it is cancelled before being replaced on each init response,
     * so two never run at once.
     */
    private CountDownTimer countdownTimer;
    private LotteryResultDialog resultDialog;
    private LotteryShareDialog shareDialog;

    /**
     * Read by updateTabs to pick text colors, visible panels and the adapter on rcvRecord; onClick
     * returns early when the tapped tab is already current.
     */
    private int currentTab = 1; // 1=记录, 2=规则, 3=好友列表
    /**
     * Read once when the activity object is built, before onCreate, and 0 when no UserID is
     * stored; every request sends this value.
     */
    private int USER_ID = SharedPreferencesUserMgr.getInt("UserID", 0);

    /**
     * lotteryAdapter shows the prizes with one selected cell and coverAdapter shows the same list
     * with three trailing positions; both get the same 25-entry list.
     */
    private LotteryAdapter lotteryAdapter = new LotteryAdapter();
    private LotteryCoverAdapter coverAdapter = new LotteryCoverAdapter();
    private LotteryPhoneAdapter phoneAdapter = new LotteryPhoneAdapter();
    private LotteryLogAdapter logAdapter = new LotteryLogAdapter();
    private LotteryFriendAdapter friendAdapter = new LotteryFriendAdapter();

    private List<InitLotteryResponse.LotteryPrizeInfo> prizeList = new ArrayList<>();
    /**
     * Read as a 5x5 grid with index row*5+col, these are the border cells clockwise from the
     * top-left: top row 0-4, right column 9,14,19,24, bottom row 23 back to 20, left column
     * 15,10,5. Server prize i goes to cell prizeOrder[i].
     */
    private int[] prizeOrder = {0, 1, 2, 3, 4, 9, 14, 19, 24, 23, 22, 21, 20, 15, 10, 5}; // 16 slots in spin order

    /**
     * Indexed by entry position in the phone response, so entry i toggles piece view i.
     */
    private ImageView[] prizeViews; // 8 piece ImageViews
    /**
     * The slot reached is spinIndex / 2, so adding 2 per tick moves one slot per tick and adding 1
     * moves one slot every two ticks; it is reset to 0 when the result dialog closes.
     */
    private int spinIndex = 0;
    private Random random = new Random();
    /**
     * Extra slots, 4 to 19, that the spin must pass after its two fast rounds before it may stop.
     */
    private int targetSpin = 0;
    /**
     * Posts the delayed result steps; onDestroy removes all of its pending callbacks.
     */
    private Handler handler = new Handler();

    private ActivityPuzzleWinsPhoneBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPuzzleWinsPhoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Draws the layout under a transparent status bar on API 21 and above; older versions keep
        // the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Views and adapters must exist before requestAll, because the responses write into them.
        initViews();
        requestAll();
    }

    @Override
    protected void onDestroy() {
        // Stops both timers so that no tick touches views after destruction.
        if (spinTimer != null) spinTimer.cancel();
        if (countdownTimer != null) countdownTimer.cancel();
        // Each request assigns a new presenter, so every one created is detached here.
        for (PresenterServiceData p : presenters) p.setView(null);
        // Drops the pending delayed steps of a finished spin.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    protected void initViews() {
        // This order decides which phone-response entry maps to which piece view.
        prizeViews = new ImageView[]{binding.ivPiece1, binding.ivPiece2,
                binding.ivPiece3, binding.ivPiece4, binding.ivPiece5,
                binding.ivPiece6, binding.ivPiece7, binding.ivPiece8};
        // Five columns make the 25-entry prize list fill a 5x5 grid; the cover grid uses the same
        // span so its cells line up.
        binding.rcvLottery.setLayoutManager(new GridLayoutManager(this, 5));
        binding.rcvLottery.setAdapter(lotteryAdapter);

        binding.rcvLotteryCover.setLayoutManager(new GridLayoutManager(this, 5));
        binding.rcvLotteryCover.setAdapter(coverAdapter);

        binding.rcvRecord.setLayoutManager(new LinearLayoutManager(this));
        binding.rcvRecord.setAdapter(logAdapter);
        // Both adapters use rcvRecord as the empty-view parent because updateTabs swaps them on
        // that one RecyclerView.
        logAdapter.setEmptyView(R.layout.empty_lottery_log, binding.rcvRecord);
        friendAdapter.setEmptyView(R.layout.empty_lottery_log, binding.rcvRecord);
        binding.imgBack.setOnClickListener(this);
        binding.puzzleRuleText.setOnClickListener(this);
        binding.userFriendsListText.setOnClickListener(this);
        binding.puzzlePostText.setOnClickListener(this);
        binding.startText.setOnClickListener(this);
        binding.rule12Text.setOnClickListener(this);
        binding.rule13Text.setOnClickListener(this);
        binding.imgPuzzlePhone.setOnClickListener(this);

        resultDialog = new LotteryResultDialog(this);
        shareDialog = new LotteryShareDialog(this);
        // Dismissing or cancelling the result dialog resets the step counter, so the next spin
        // starts from the first slot with a fresh fast phase.
        resultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                spinIndex = 0;
            }
        });
        resultDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                spinIndex = 0;
            }
        });

        updateTabs();
    }

    public void showShareDialog() {
        shareDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Each case matches a view id; a tap on a view whose id has no case does nothing.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_friend_title:
            case R.id.tv_rule_1_2:
                showShareDialog();
                break;
            case R.id.tv_puzzle_post:
                // Tapping the tab already shown returns early and skips the redraw.
                if (currentTab == 1) return;
                currentTab = 1;
                updateTabs();
                break;
            case R.id.tv_puzzle_rule:
                if (currentTab == 2) return;
                currentTab = 2;
                updateTabs();
                break;
            case R.id.tv_user_rriends_list:
                if (currentTab == 3) return;
                currentTab = 3;
                updateTabs();
                break;
            case R.id.tv_rule_1_3:
                // Stores 996 under SKIP_FROM before starting MainActivity; finish is not called,
                // so this screen stays on the back stack.
                SharedPreferencesTradeMgr.putInt2("SKIP_FROM", 996);
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.tv_start:
                // Stays disabled until the draw finishes, when the delayed result step or onResult
                // for request 77 enables it again; this blocks a second draw while one spins.
                binding.startText.setEnabled(false);
                requestLottery();
                break;
        }
    }

    private void updateTabs() {
        // The current tab gets the first color and the other two tabs get the second.
        binding.puzzlePostText.setTextColor(currentTab == 1 ? 0xFFF6DEC1 : 0xFF6B0002);
        binding.puzzleRuleText.setTextColor(currentTab == 2 ? 0xFFF6DEC1 : 0xFF6B0002);
        binding.userFriendsListText.setTextColor(currentTab == 3 ? 0xFFF6DEC1 : 0xFF6B0002);
        binding.viewPuzzlePost.setVisibility(currentTab == 1 ? View.VISIBLE : View.GONE);
        binding.viewPuzzleRule.setVisibility(currentTab == 2 ? View.VISIBLE : View.GONE);
        binding.viewFriendsList.setVisibility(currentTab == 3 ? View.VISIBLE : View.GONE);

        // The phone image shows only on tab 3 and the rule panel only on tab 2; rcvRecord is
        // hidden on tab 2 and shared by tabs 1 and 3.
        binding.imgPuzzlePhone.setVisibility(currentTab == 3 ? View.VISIBLE : View.GONE);
        binding.clRule.setVisibility(currentTab == 2 ? View.VISIBLE : View.GONE);
        binding.rcvRecord.setVisibility(currentTab == 2 ? View.GONE : View.VISIBLE);
        // Switch adapter based on tab
        binding.rcvRecord.setAdapter(currentTab == 1 ? logAdapter : friendAdapter);
    }

    /**
     * Submits a draw with Version 2; its LotteryResponse is handled under request id 77, and a
     * failure reaches onResult under the same id.
     */
    private void requestLottery() {
        LotteryRequest req = new LotteryRequest();
        req.UserID = USER_ID;
        req.Timestamp = BaseTools.getTimestamp();
        req.Version = 2;
        // Each request gets a fresh presenter, added to presenters so onDestroy can detach it even
        // after this field is overwritten.
        presenter = new PresenterServiceData(this);
        presenter.setView(this);
        presenters.add(presenter);
        try {
            presenter.submitLottery(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the first page of up to 100 friend entries, starting at index 1; the result fills
     * friendAdapter under request 78.
     */
    private void requestFriendList() {
        LotteryFriendRequest req = new LotteryFriendRequest();
        req.UserID = USER_ID;
        req.PageSize = 100;
        req.StartIndex = 1;
        req.Timestamp = BaseTools.getTimestamp();
        presenter = new PresenterServiceData(this);
        presenter.setView(this);
        presenters.add(presenter);
        try {
            presenter.submitLotteryFriend(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the prizes, chances, share URL and remaining time, handled under request 75; it is
     * sent again when the event-end dialog is confirmed.
     */
    private void requestInitLottery() {
        InitLotteryRequest req = new InitLotteryRequest();
        req.UserID = USER_ID;
        req.Timestamp = BaseTools.getTimestamp();
        req.Version = 2;
        presenter = new PresenterServiceData(this);
        presenter.setView(this);
        presenters.add(presenter);
        try {
            presenter.submitInitLottery(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the first 100 log entries, handled under 76; it is sent again after each draw
     * result is shown.
     */
    private void requestLotteryLog() {
        LotteryLogRequest req = new LotteryLogRequest();
        req.UserID = USER_ID;
        req.PageSize = 100;
        req.StartIndex = 1;
        req.Timestamp = BaseTools.getTimestamp();
        presenter = new PresenterServiceData(this);
        presenter.setView(this);
        presenters.add(presenter);
        try {
            presenter.submitLotteryLog(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests piece counts, handled under 81; it is sent again after each draw result so newly
     * won pieces appear.
     */
    private void requestPhoneList() {
        LotteryPhoneRequest req = new LotteryPhoneRequest();
        req.UserID = USER_ID;
        req.Timestamp = BaseTools.getTimestamp();
        presenter = new PresenterServiceData(this);
        presenter.setView(this);
        presenters.add(presenter);
        try {
            presenter.submitLotteryPhone(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the marquee entries, handled under 79.
     */
    private void requestMarquee() {
        LotteryMarqueeRequest req = new LotteryMarqueeRequest();
        req.UserID = USER_ID;
        req.Timestamp = BaseTools.getTimestamp();
        presenter = new PresenterServiceData(this);
        presenter.setView(this);
        presenters.add(presenter);
        try {
            presenter.submitLotteryMarquee(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends all five loading requests back to back; each response is handled in its own case by
     * request id, so the handling does not rely on this order.
     */
    protected void requestAll() {
        requestInitLottery();
        requestPhoneList();
        requestMarquee();
        requestLotteryLog();
        requestFriendList();
    }

    @Override
    public void onDataLoaded(Object objData, int requestId) {
        super.onDataLoaded(objData, requestId);
        // Any loaded response dismisses the loading dialog before its case runs.
        hideLoading();
        switch (requestId) {
            case 75:
                try {
                    InitLotteryResponse res = (InitLotteryResponse) objData;
                    // The share URL is saved and then read back from preferences into the share
                    // dialog, so the dialog and requestShareLog use the same stored value.
                    SharedPreferencesUserMgr.putString3("LotteryShareUrl", res.Data.ShareUrl);
                    shareDialog.setShareUrl(SharedPreferencesUserMgr.getString("LotteryShareUrl", ""));
                    // Remap prizes to 5x5 grid positions
                    prizeList.clear();
                    // Fills all 25 cells with empty prize objects first, so the nine inner cells
                    // hold blank entries and the set calls below stay in range.
                    for (int i = 0; i < 25; i++) prizeList.add(new InitLotteryResponse.LotteryPrizeInfo());
                    // Reads exactly 16 prizes; for example, prize 5 lands at prizeOrder[5] = 9,
                    // the top of the right column.
                    for (int i = 0; i < 16; i++) {
                        prizeList.set(prizeOrder[i], res.Data.lotteryPrizes.get(i));
                    }
                    lotteryAdapter.setNewData(prizeList);
                    coverAdapter.setNewData(prizeList); // cover initially shows same as lottery
                    // Remaining chances are total minus used; 5 total and 2 used shows 3.
                    binding.lotteryChanceNumText.setText(String.valueOf(res.Data.lotteryUserActivity.TotalLotteryNum - res.Data.lotteryUserActivity.HasLotteryNum));

                    // Cancels any countdown from an earlier init response, such as one made before
                    // a reload from the event-end dialog.
                    if (countdownTimer != null) countdownTimer.cancel();

                    // A remaining time not lower than the stored one means the event has ended and restarted
                    long lastLeftTime = SharedPreferencesUserMgr.getLong("LotteryLeftTime", 0);
                    // With a stored 3600, a new value of 7200 shows the end dialog and a new value
                    // of 3000 does not; a stored 0, on first run or after a countdown finishes,
                    // skips the check.
                    if (lastLeftTime > 0 && res.Data.lotteryUserActivity.ExpiredTimeNum >= lastLeftTime) {
                        showEventEndDialog(getString(R.string.yd_lottery_notis), getString(R.string.yd_lottery_event_end), getString(R.string.yd_lottery_event_restart));
                    }
                    // Stores the new remaining time to compare against on the next init response.
                    SharedPreferencesUserMgr.putLong3("LotteryLeftTime", res.Data.lotteryUserActivity.ExpiredTimeNum);

                    // Counts down from ExpiredTimeNum and hands each tick hour, minute and second
                    // strings for the clock.
                    countdownTimer = TimeUtil.createCountDownTimer(res.Data.lotteryUserActivity.ExpiredTimeNum, new TimeUtil.TimerTick() {
                        @Override
                        public void onTick(String hour, String minute, String second) {
                            binding.hourText.setText(hour);
                            binding.minuteText.setText(minute);
                            binding.secondText.setText(second);
                        }
                    }, new TimeUtil.TimerFinish() {
                        @Override
                        public void onFinish() {
                            // At the end the clock is pinned to zeros and the end dialog offers a
                            // reload; the stored time is set to 0 so the next init response does
                            // not show the end dialog a second time.
                            binding.hourText.setText("00");
                            binding.minuteText.setText("00");
                            binding.secondText.setText("00");
                            showEventEndDialog(getString(R.string.yd_lottery_notis), getString(R.string.yd_lottery_event_end), getString(R.string.yd_lottery_event_restart));
                            SharedPreferencesUserMgr.putLong3("LotteryLeftTime", 0);
                        }
                    });
                    countdownTimer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 81:
                try {
                    LotteryPhoneResponse res = (LotteryPhoneResponse) objData;
                    phoneAdapter.setNewData(res.Data);
                    // Show the pieces already obtained
                    int count = 0;
                    for (int i = 0; i < res.Data.size(); i++) {
                        // Entry i controls piece view i. With Num values {2,0,1}, pieces 1 and 3
                        // show, piece 2 is hidden but keeps its space, and count is 2.
                        if (res.Data.get(i).Num > 0) {
                            count++;
                            prizeViews[i].setVisibility(View.VISIBLE);
                        } else
                            prizeViews[i].setVisibility(View.INVISIBLE);
                    }
                    // The count is passed into the yd_lottery_obtained format string.
                    binding.haveObtainedText.setText(getString(R.string.yd_lottery_obtained, count));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 79:
                try {
                    // Builds a new marquee factory on each response, replacing any earlier one.
                    setMarqueeData(((LotteryMarqueeResponse) objData).Data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 76:
                try {
                    LotteryLogResponse res = (LotteryLogResponse) objData;
                    // Replaces the whole list with the single page of up to 100 entries that was
                    // requested.
                    logAdapter.setNewData(res.Data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 78:
                try {
                    LotteryFriendResponse res = (LotteryFriendResponse) objData;
                    // Replaces the whole friend list with the single requested page.
                    friendAdapter.setNewData(res.Data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 77:
                try {
                    LotteryResponse res = (LotteryResponse) objData;
                    // The remaining chance count shown comes from the draw response's Num, not
                    // from a recount.
                    binding.lotteryChanceNumText.setText(String.valueOf(res.Data.Num));

                    // nextInt(16) gives 0 to 15, so the target is 4 to 19 extra slots after the
                    // two fast rounds.
                    targetSpin = random.nextInt(16) + 4;
                    // Integer.MAX_VALUE milliseconds with a 100 ms interval keeps the timer
                    // ticking until it cancels itself; onFinish only resets the counter.
                    spinTimer = new CountDownTimer(Integer.MAX_VALUE, 100) {
                        @Override
                        public void onTick(long mis) {
                            // highlight the current slot
                            lotteryAdapter.setSelectedPosition(prizeOrder[(spinIndex / 2) % 16]);

                            // the cover trails the three slots behind it
                            int slot2 = (spinIndex / 2 - 1 >= 0) ? spinIndex / 2 - 1 : spinIndex / 2 + 15;
                            // The highlighted slot is spinIndex / 2 mod 16, and the cover cells
                            // sit one, two and three slots behind it. Adding 15, 14 or 13 instead
                            // of subtracting keeps the index non-negative early on; at slot 1 the
                            // second cover is 1 + 14 = 15, which is cell prizeOrder[15] = 5.
                            coverAdapter.setFirstPosition(prizeOrder[slot2 % 16]);
                            slot2 = (spinIndex / 2 - 2 >= 0) ? spinIndex / 2 - 2 : spinIndex / 2 + 14;
                            coverAdapter.setSecondPosition(prizeOrder[slot2 % 16]);
                            slot2 = (spinIndex / 2 - 3 >= 0) ? spinIndex / 2 - 3 : spinIndex / 2 + 13;
                            coverAdapter.setThirdPosition(prizeOrder[slot2 % 16]);
                            // Repaints the whole cover grid each tick, so all three trailing cells
                            // update together.
                            coverAdapter.notifyDataSetChanged();

                            // after two fast rounds slow down and stop on the drawn prize
                            if (spinIndex / 2 >= 32) {
                                // With targetSpin 7, 32 ticks of +2 bring spinIndex to 64, slot
                                // 32, the start of round three. From there +1 per tick reaches
                                // spinIndex 78 after 14 more ticks, which is slot 39, cell
                                // prizeOrder[7] = 19. The check then runs on every tick after
                                // that.
                                if (spinIndex / 2 >= targetSpin + 32) {
                                    // Reads back the cell highlighted on this tick. Its Code must
                                    // equal the drawn PrizeCode to stop; otherwise the spin goes
                                    // on slot by slot until a matching cell comes round.
                                    InitLotteryResponse.LotteryPrizeInfo target = (InitLotteryResponse.LotteryPrizeInfo) lotteryAdapter.getItem(lotteryAdapter.getSelectedPosition());
                                    if (target != null && res.Data.PrizeCode.equals(target.Code)) {
                                        // Fills in the dialog content now; the dialog is shown
                                        // only in the two-second step.
                                        resultDialog.showResult(res.Data);
                                        // After one second, all three cover positions collapse
                                        // onto the stopping slot.
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                coverAdapter.setFirstPosition(prizeOrder[(spinIndex / 2) % 16]);
                                                coverAdapter.setSecondPosition(prizeOrder[(spinIndex / 2) % 16]);
                                                coverAdapter.setThirdPosition(prizeOrder[(spinIndex / 2) % 16]);
                                                coverAdapter.notifyDataSetChanged();
                                            }
                                        }, 1000);
                                        // After two seconds, the result dialog appears, the piece
                                        // and log lists reload and the start button is enabled
                                        // again.
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                resultDialog.show();
                                                requestPhoneList();
                                                requestLotteryLog();
                                                binding.startText.setEnabled(true);
                                            }
                                        }, 2000);
                                        // Stops further ticks; the counter increment below still
                                        // runs on this last tick.
                                        cancel();
                                    }
                                }
                                // Slow phase: one slot every two ticks, which is every 200 ms.
                                spinIndex++;
                                return;
                            }
                            // Fast phase: one slot per 100 ms tick.
                            spinIndex += 2;
                        }

                        @Override
                        public void onFinish() {
                            spinIndex = 0;
                            cancel();
                        }
                    };
                    spinTimer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onResult(String message, int requestId, int errorCode) {
        super.onResult(message, requestId, errorCode);
        // Only the draw request is handled here, and its button is enabled again whatever the
        // error.
        switch (requestId) {
            case 77:
                binding.startText.setEnabled(true);
                // Error code 96 shows the yd_lottery_no_chance hint; other codes show nothing
                // here.
                if (errorCode == 96) {
                    showHintDialog7(getString(R.string.yd_lottery_notis), getString(R.string.yd_lottery_no_chance), getString(R.string.yd_confirm));
                }
                break;
            default:
                break;
        }
    }

    private void setMarqueeData(List<LotteryMarqueeResponse.LotteryMarqueeData> datas) {
        // The factory is built with the root view's context and holds the entries the marquee view
        // flips through.
        final MarqueeFactory<ConstraintLayout, LotteryMarqueeResponse.LotteryMarqueeData> factory = new LotteryMarqueeAdapter(binding.getRoot().getContext());
        factory.setData(datas);
        binding.marqueeView.setMarqueeFactory(factory);
        binding.marqueeView.startFlipping();
    }

    private void showHintDialog7(String hint1, String hint2, String rightText) {
        // Both buttons only dismiss; nothing is shown while the activity is finishing, so no
        // dialog opens on a closing window.
        if (isFinishing())
            return;
        HintDialog hintDialog = new HintDialog(this, hint1, hint2, rightText);
        hintDialog.setOnDialogBtnClickListener(new HintDialog.OnDialogBtnClickListener() {
            @Override
            public void onConfirmClick() {
                hintDialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                hintDialog.dismiss();
            }
        });
        hintDialog.show();
    }

    /**
     * Works like showHintDialog7, except that confirm sends all five loading requests again before
     * dismissing; cancel only dismisses.
     */
    private void showEventEndDialog(String hint1, String hint2, String rightText) {
        if (isFinishing())
            return;
        HintDialog hintDialog = new HintDialog(this, hint1, hint2, rightText);
        hintDialog.setOnDialogBtnClickListener(new HintDialog.OnDialogBtnClickListener() {
            @Override
            public void onConfirmClick() {
                requestInitLottery();
                requestPhoneList();
                requestMarquee();
                requestLotteryLog();
                requestFriendList();
                hintDialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                hintDialog.dismiss();
            }
        });
        hintDialog.show();
    }

    private void hideLoading() {
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
        }
    }

    public void requestShareLog() {
        ShareLogRequest request = new ShareLogRequest();
        request.UserID = USER_ID;
        request.Timestamp = BaseTools.getTimestamp();
        // Reports a share with ActivityType 1 and the URL stored by the init response, or the
        // default empty string if none was stored yet; like the other requests, it tracks its own
        // presenter.
        request.ActivityType = 1;
        request.Url = SharedPreferencesUserMgr.getString("LotteryShareUrl", "");
        presenter = new PresenterServiceData(this);
        presenter.setView(this);
        presenters.add(presenter);
        try {
            presenter.submitShareLog(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
