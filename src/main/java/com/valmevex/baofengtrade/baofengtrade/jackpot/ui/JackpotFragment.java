/*
 * Drives a screen that shows a user's jackpot total, bonus figures and VIP level progress,
 * refreshing from the server on every resume and on pull-to-refresh. onActivityCreated wires the
 * click handlers, builds the reward dialogs and the bonus list, and then onResume sends a jackpot
 * request and a team-join request through separate presenters. Results come back through
 * onDataLoaded, which records seen rewards in preferences, queues reward dialogs behind three
 * pending flags, and then fills the countdown, the digit row, the marquee and two progress bars.
 * onDestroyView cancels the countdown and passes null to setView on both presenters.
 */
package com.valmevex.baofengtrade.baofengtrade.jackpot.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.MainActivity;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseFragment;
import com.valmevex.baofengtrade.baofengtrade.databinding.FragmentJackpotBinding;
import com.valmevex.baofengtrade.baofengtrade.databinding.ItemJackpotNumberBinding;
import com.valmevex.baofengtrade.baofengtrade.invited.InviteHomePageActivity;
import com.valmevex.baofengtrade.baofengtrade.jackpot.adapter.ExpectedBonusAdapter;
import com.valmevex.baofengtrade.baofengtrade.jackpot.adapter.JackpotMarqueeAdapter;
import com.valmevex.baofengtrade.baofengtrade.jackpot.dialog.LevelUpgradeSuccessfullyDialog;
import com.valmevex.baofengtrade.baofengtrade.task.dialog.VideoDialog;
import com.valmevex.baofengtrade.baofengtrade.utils.Device;
import com.valmevex.baofengtrade.baofengtrade.view.HintDialog;
import com.valmevex.baofengtrade.baofengtrade.view.InviteFriendsDialog;
import com.valmevex.baofengtrade.baofengtrade.view.InviteRulesDialog;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesTradeMgr;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.BaseRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.JackpotBean;
import com.valmevex.baofengtrade.model.Entity.DataMD.JackpotRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.JoinTeamRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.JoinTeamResponse;
import com.valmevex.baofengtrade.model.Utils.TimeUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for every tappable view and as the NetworkView that both
 * presenters report to, so presenter results come back through onDataLoaded and onResult.
 */
public class JackpotFragment extends BaseFragment implements View.OnClickListener, NetworkView {

    private FragmentJackpotBinding binding;
    /**
     * Cast from getActivity in onActivityCreated, so the fragment must be hosted by
     * InviteHomePageActivity; any other host fails there with ClassCastException.
     */
    private InviteHomePageActivity homeActivity;
    /**
     * Replaced on each jackpot result that is near enough to the day's end; the previous timer is
     * cancelled first so an old one does not keep writing the countdown text.
     */
    private CountDownTimer countDownTimer;
    /**
     * Recreated by every requestJackpot call; only the latest instance is kept, and that is the
     * one detached in onDestroyView.
     */
    private PresenterServiceData presenter;
    /**
     * Follows the same pattern for requestJoinTeam, but is built with the host activity as its
     * context instead of getContext.
     */
    private PresenterServiceData teamPresenter;
    private InviteFriendsDialog inviteFriendsDialog;
    private InviteRulesDialog inviteRulesDialog;
    private VideoDialog videoDialog;

    private HintDialog hintDialog;

    /**
     * The three reward dialogs share one class and are told apart by the state number passed to
     * setUpgradeState in onDataLoaded: 1 for level, 2 for bonus, 3 for trade.
     */
    private LevelUpgradeSuccessfullyDialog levelUpDialog;
    private LevelUpgradeSuccessfullyDialog bonusDialog;
    private LevelUpgradeSuccessfullyDialog tradeRewardDialog;
    private ExpectedBonusAdapter expectedBonusAdapter;
    /**
     * Holds five views each, filled in level order in onActivityCreated. updateVipProgress indexes
     * them by level position, so a vipLevels list longer than five makes get(i) throw
     * IndexOutOfBoundsException.
     */
    private List<TextView> vipLevelViews = new ArrayList<>();
    private List<TextView> friendCountViews = new ArrayList<>();
    /**
     * Read once when the fragment is constructed, with 0 when no id is stored; it is sent in both
     * requests and prefixes every per-user preference key written in onDataLoaded.
     */
    private int userId = SharedPreferencesUserMgr.getInt("UserID", 0);
    /**
     * Set in onDataLoaded and cleared by showPendingDialog when the matching dialog opens;
     * together they form a small queue, so reward dialogs open one after another as each is
     * dismissed or cancelled.
     */
    private boolean levelUpPending = false;
    private boolean bonusPending = false;
    private boolean tradePending = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the binding is kept in a field because every later method
        // reaches its views through it.
        binding = FragmentJackpotBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        homeActivity = (InviteHomePageActivity) getActivity();
        // Load-more is switched off so the layout only offers pull-to-refresh, which reissues the
        // jackpot request; onResult and onDataLoaded stop the spinner.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestJackpot();
            }
        });
        // Order matters: index 0 is VIP1 and index 4 is VIP5, matching how updateVipProgress
        // compares each index with VipLevelValue - 1.
        vipLevelViews.add(binding.tvVip1);
        vipLevelViews.add(binding.tvVip2);
        vipLevelViews.add(binding.tvVip3);
        vipLevelViews.add(binding.tvVip4);
        vipLevelViews.add(binding.tvVip5);

        friendCountViews.add(binding.tvFriends1);
        friendCountViews.add(binding.tvFriends2);
        friendCountViews.add(binding.tvFriends3);
        friendCountViews.add(binding.tvFriends4);
        friendCountViews.add(binding.tvFriends5);

        binding.tvRecord.setOnClickListener(this);
        binding.tvRule.setOnClickListener(this);
        binding.tvVideo.setOnClickListener(this);
        binding.tvInvite.setOnClickListener(this);
        binding.tvTrade.setOnClickListener(this);
        binding.imgBlack.setOnClickListener(this);
        binding.tvAction.setOnClickListener(this);
        binding.ivSheetOpenClose.setOnClickListener(this);
        // The null checks build each dialog only once per fragment instance, even if
        // onActivityCreated runs again; the share URL starts from the cached preference and is
        // replaced when a jackpot response carries a new one.
        if (inviteFriendsDialog == null) {
            inviteFriendsDialog = new InviteFriendsDialog(getContext());
            inviteFriendsDialog.setShareContent(SharedPreferencesTradeMgr.getString("ShareUrl", ""), "Hi, I'd like to invite you to join the example global bonus plan.  I've received rupees 5370Rs today. It's very easy and rewarding! Click this link to join:");
            inviteFriendsDialog.setShareInfo(null, "", 3);
        }
        // Both listeners advance the dialog queue, so closing a reward dialog by its button or by
        // back press lets the next pending one show.
        DialogInterface.OnDismissListener mOnDismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                showPendingDialog();
            }
        };
        DialogInterface.OnCancelListener mOnCancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                showPendingDialog();
            }
        };
        if (levelUpDialog == null) {
            levelUpDialog = new LevelUpgradeSuccessfullyDialog(getContext());
            levelUpDialog.setOnDismissListener(mOnDismissListener);
            levelUpDialog.setOnCancelListener(mOnCancelListener);
        }
        if (bonusDialog == null) {
            bonusDialog = new LevelUpgradeSuccessfullyDialog(getContext());
            bonusDialog.setOnDismissListener(mOnDismissListener);
            bonusDialog.setOnCancelListener(mOnCancelListener);
        }
        if (tradeRewardDialog == null) {
            tradeRewardDialog = new LevelUpgradeSuccessfullyDialog(getContext());
            tradeRewardDialog.setOnDismissListener(mOnDismissListener);
            tradeRewardDialog.setOnCancelListener(mOnCancelListener);
        }
        // Created empty here; showJackpot later replaces its data with the server's expected bonus
        // rows.
        expectedBonusAdapter = new ExpectedBonusAdapter();
        binding.rvExpectedBonus.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvExpectedBonus.setAdapter(expectedBonusAdapter);
    }

    /**
     * Shows the next queued dialog: bonus first, then level upgrade, then trade reward.
     */
    private void showPendingDialog() {
        // Each branch clears its flag right after showing, so a later call moves on to the next
        // pending dialog; when none is pending, nothing happens.
        if (bonusPending) {
            bonusDialog.show();
            bonusPending = false;
        } else if (levelUpPending) {
            levelUpDialog.show();
            levelUpPending = false;
        } else if (tradePending) {
            tradeRewardDialog.show();
            tradePending = false;
        }
    }

    /**
     * A new factory and data set are attached on every result, then flipping restarts with a 5000
     * ms interval and a 1000 ms animation.
     */
    private void showUserMarquee(List<JackpotBean.GlobalVipShareRedBean.UserShufsBean> users) {
        MarqueeFactory<ConstraintLayout, JackpotBean.GlobalVipShareRedBean.UserShufsBean> factory = new JackpotMarqueeAdapter(binding.getRoot().getContext());
        factory.setData(users);
        MarqueeView marqueeView = binding.marqueeView;
        marqueeView.setMarqueeFactory(factory);
        marqueeView.setFlipInterval(5000);
        marqueeView.setAnimDuration(1000L);
        marqueeView.startFlipping();
    }

    private void showJackpot(JackpotBean.GlobalVipShareRedBean globalVipShareRedBean) {
        // The jackpot amount is truncated toward zero to a whole number before its digits are
        // drawn, so 12345.99 becomes "12345"; toPlainString keeps it out of exponent notation.
        String jackPotMoney = globalVipShareRedBean.YTDJackpot.setScale(0, RoundingMode.DOWN).toPlainString();
        // Any earlier timer is cancelled before deciding whether to start a new one, so a refresh
        // does not leave two timers updating tvCountdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The time left until the day's end comes from TimeUtil. A live countdown starts only when
        // that is at most 79200 in TimeUtil's units; otherwise the settling text is shown with no
        // timer. When a timer finishes, the text switches to the same settling message.
        if ((TimeUtil.getDayEndTimestamp() - TimeUtil.getCurrentTimestamp()) <= 79200L) {
            countDownTimer = TimeUtil.createCountDownTimer(TimeUtil.getDayEndTimestamp() - TimeUtil.getCurrentTimestamp(), new TimeUtil.TimerTick() {
                @Override
                public void onTick(String hour, String minute, String second) {
                    binding.tvCountdown.setText(getString(R.string.jackpot_countdown, hour, minute, second));
                }
            }, new TimeUtil.TimerFinish() {
                @Override
                public void onFinish() {
                    binding.tvCountdown.setText(getString(R.string.jackpot_settling_bonuses));
                }
            });
            countDownTimer.start();
        } else {
            binding.tvCountdown.setText(getString(R.string.jackpot_settling_bonuses));
        }

        // Digits are built from the last one, with a separator view before every third digit
        int length = jackPotMoney.length();
        // For "12345" the loop adds 5, 4, 3, then a separator before 2, then 2 and 1, giving
        // [5,4,3,sep,2,1]; adding these in reverse below lays out 1 2 , 3 4 5. An empty string
        // produces no views and an empty row.
        List<View> views = new ArrayList<>();
        for (int i = 0; i < jackPotMoney.length(); i++) {
            ItemJackpotNumberBinding bindingJackpot = ItemJackpotNumberBinding.inflate(getLayoutInflater());

            // Skipping index 0 keeps a separator from trailing the last digit; a three-digit
            // amount such as "999" gets none.
            if (i % 3 == 0 && i != 0) {
                ItemJackpotNumberBinding commaBinding = ItemJackpotNumberBinding.inflate(getLayoutInflater());
                commaBinding.tvComma.setVisibility(View.VISIBLE);
                commaBinding.tvNum.setVisibility(View.GONE);
                views.add(commaBinding.getRoot());
            }
            bindingJackpot.tvComma.setVisibility(View.GONE);
            bindingJackpot.tvNum.setVisibility(View.VISIBLE);
            bindingJackpot.tvNum.setText(String.valueOf(jackPotMoney.charAt(length - i - 1)));
            views.add(bindingJackpot.getRoot());
        }
        // Old digit views are removed first because each refresh inflates a full new set.
        binding.llJackpotNumber.removeAllViews();
        for (int i = views.size(); i > 0; i--) {
            binding.llJackpotNumber.addView(views.get(i - 1));
        }

        // All three bonus totals are truncated to whole numbers the same way as the jackpot.
        binding.tvLastBonus.setText(globalVipShareRedBean.YTDShareRedMoney.setScale(0, RoundingMode.DOWN).toPlainString());
        binding.tvTotalBonus.setText(globalVipShareRedBean.TotalShareRedMoney.setScale(0, RoundingMode.DOWN).toPlainString());
        binding.tvPredictBonus.setText(globalVipShareRedBean.ToDayExpectShareRedMoney.setScale(0, RoundingMode.DOWN).toPlainString());
        expectedBonusAdapter.setNewData(globalVipShareRedBean.ExpectShareReds);

    }

    /**
     * Renders the VIP card and the trade progress for the user's current level. VipLevelValue 0 is
     * treated as no VIP and 5 as the top level, and the values in between show the next level's
     * requirement.
     */
    private void updateVipProgress(JackpotBean.GlobalVipShareRedBean.UserBean user, List<JackpotBean.GlobalVipShareRedBean.VipLevelsBean> vipLevels) {
        ///////////vip部分
        if (user.VipLevelValue == 0) {
            binding.clVipInfo.setVisibility(View.GONE);
            binding.tvRatioCurrent.setTextColor(0xff151517);
            binding.tvRatioNext.setTextColor(0xff151517);
            binding.tvNoVipTips.setVisibility(View.VISIBLE);
            binding.clVipCard.setBackgroundResource(R.mipmap.vip_bg_short);
        } else {
            binding.clVipInfo.setVisibility(View.VISIBLE);
            binding.tvRatioCurrent.setTextColor(0xffde2b18);
            binding.tvRatioNext.setTextColor(0xffde2b18);
            binding.tvNoVipTips.setVisibility(View.GONE);
            binding.clVipCard.setBackgroundResource(R.mipmap.vip_bg_long);
        }
        // Level 5 hides the next-level block and shows the max ratio, and the tip uses the
        // completion string instead of the upgrade hint.
        if (user.VipLevelValue == 5) {
            binding.clNextLevel.setVisibility(View.GONE);
            binding.tvMaxLevel.setVisibility(View.VISIBLE);
            binding.tvRatioMax.setVisibility(View.VISIBLE);
            binding.tvLevelTips.setText(getString(R.string.jackpot_upgrade_complete));
        } else {
            binding.clNextLevel.setVisibility(View.VISIBLE);
            binding.tvMaxLevel.setVisibility(View.GONE);
            binding.tvRatioMax.setVisibility(View.GONE);
            // The upgrade hint is HTML with the required count and the next level name in red; for
            // example, level 2 with NextLevelNum 3 inserts 3 and VIP3.
            binding.tvLevelTips.setText(Html.fromHtml(getString(R.string.jackpot_upgrade_tips, "<font color=\"#DE2B18\">" + user.NextLevelNum + "</font>", "<br/>",
                    "<font color=\"#DE2B18\">VIP" + (user.VipLevelValue + 1) + "</font>")));
        }
        // Any value outside 0 to 4, including 5 or a larger number, falls through to the last
        // image.
        if (user.VipLevelValue == 0) {
            binding.ivVipLevelImage.setImageResource(R.mipmap.yd_divi_reco_zero);
        } else if (user.VipLevelValue == 1) {
            binding.ivVipLevelImage.setImageResource(R.mipmap.yd_divi_reco_one);
        } else if (user.VipLevelValue == 2) {
            binding.ivVipLevelImage.setImageResource(R.mipmap.yd_divi_reco_two);
        } else if (user.VipLevelValue == 3) {
            binding.ivVipLevelImage.setImageResource(R.mipmap.yd_divi_reco_three);
        } else if (user.VipLevelValue == 4) {
            binding.ivVipLevelImage.setImageResource(R.mipmap.yd_divi_reco_four);
        } else {
            binding.ivVipLevelImage.setImageResource(R.mipmap.yd_divi_reco_fives);
        }
        if (!TextUtils.isEmpty(user.AvatarImg))
            binding.ivAvatar.setImageURI(Uri.parse(user.AvatarImg));
        binding.tvUserId.setText(user.UserID);
        // Ratios arrive as fractions and are shown as whole percentages rounded down, so 0.125
        // displays as 12. tvRatioMax reuses the current ratio because it is visible only at level
        // 5.
        binding.tvRatioCurrent.setText(getString(R.string.ratio_holder,
                user.VipLevelShareRedBili.multiply(BigDecimal.valueOf(100L)).setScale(0, RoundingMode.DOWN).toPlainString()));
        binding.tvRatioNext.setText(getString(R.string.ratio_holder,
                user.NextLevelBili.multiply(BigDecimal.valueOf(100L)).setScale(0, RoundingMode.DOWN).toPlainString()));
        binding.tvRatioMax.setText(getString(R.string.ratio_holder,
                user.VipLevelShareRedBili.multiply(BigDecimal.valueOf(100L)).setScale(0, RoundingMode.DOWN).toPlainString()));


        // Segment widths are 22 for the first level and 19.5 for each later one, so five reached
        // levels sum to 100; a user at level 3 gets 22 + 19.5 + 19.5 = 61.
        float progressVip = 0.0F;
        // An index counts as reached when it is below VipLevelValue; for level 3, indices 0 to 2
        // are reached and 3 and 4 are not.
        for (int i = 0; i < vipLevels.size(); i++) {
            if (user.VipLevelValue - 1 >= i) {
                progressVip += (i == 0) ? 22.0F : 19.5F;
                vipLevelViews.get(i).setTextColor(0xffffffff);
                vipLevelViews.get(i).setBackgroundResource(R.mipmap.ic_vip_reached);
                // The count under the user's own current level is hidden with INVISIBLE, which
                // keeps its space, unless that level is 5. A level 3 user sees no count under VIP3
                // but sees counts under every other marker.
                if (i == user.VipLevelValue - 1 && user.VipLevelValue != 5) {
                    friendCountViews.get(i).setVisibility(View.INVISIBLE);
                } else {
                    friendCountViews.get(i).setVisibility(View.VISIBLE);
                }
            } else {
                vipLevelViews.get(i).setTextColor(0xff27202a);
                vipLevelViews.get(i).setBackgroundResource(R.mipmap.ic_vip_unreached);
                friendCountViews.get(i).setVisibility(View.VISIBLE);
            }
            friendCountViews.get(i).setText(getString(R.string.friends_holder, vipLevels.get(i).InviteAndTransactionNum));
        }
        // Progress is truncated to int, so 61 stays 61 while level 4's 22 + 19.5 × 3 = 80.5
        // becomes 80.
        binding.progressVip.setProgress((int) progressVip);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.tvVipLevel.getLayoutParams();
        // The level label is shifted by the progress scaled over 95 plus a 17 dp offset, and the
        // arrow padding by the progress scaled over 105 plus 2 dp; both depend on the measured
        // widths of the views.
        layoutParams.leftMargin = (int) ((binding.progressVip.getWidth() - binding.tvVipLevel.getWidth()) * progressVip / 95f + Device.dp2px(binding.getRoot().getContext(), 17.0F));
        binding.tvVipLevel.setLayoutParams(layoutParams);
        binding.tvVipLevel.setText(user.VipLevelStr);
        binding.ivVipProgress.setPadding((int) (progressVip * binding.progressVip.getWidth() / 105f + Device.dp2px(binding.getRoot().getContext(), 2.0F)), 0, 0, 0);

        /////////交易部分
        int progress = 100;
        // pro stays 1 and progress 100 when the target is already met; otherwise both come from
        // the ratio of current trade to target trade.
        float pro = 1;
        if (user.NowTradeMoney.compareTo(user.VipLevelTradeMoney) >= 0) {
            binding.tvLevelTradeTips.setText(getString(R.string.jackpot_trade_tips_enough));
        } else {
            binding.tvLevelTradeTips.setText(Html.fromHtml(getString(R.string.jackpot_trade_tips_not_enough,
                    "<font color=\"#DE2B18\">Rs " + user.VipLevelTradeMoney.setScale(0, RoundingMode.DOWN).toPlainString() + "</font>")));
            // The division keeps two decimals rounded down, so 750 over 1000 gives 0.75 and
            // progress 75, and 999 over 1000 gives 0.99 and progress 99.
            pro = user.NowTradeMoney.divide(user.VipLevelTradeMoney, 2, RoundingMode.DOWN).floatValue();
            progress = (int) (pro * 100);
        }
        binding.progressTrade.setProgress(progress);
        binding.tvCurrentTrade.setText(getString(R.string.money_holder, user.NowTradeMoney.setScale(0, RoundingMode.DOWN).toPlainString()));
        binding.tvTargetTrade.setText(getString(R.string.money_holder, user.VipLevelTradeMoney.setScale(0, RoundingMode.DOWN).toPlainString()));

        ConstraintLayout.LayoutParams layoutParams100 = (ConstraintLayout.LayoutParams) binding.tvCurrentTrade.getLayoutParams();
        // The current-trade label and the arrow follow the same fraction pro across the bar's
        // width, scaled by 0.9 with a 10 dp offset and by 0.98 respectively.
        layoutParams100.leftMargin = (int) (pro * binding.progressTrade.getWidth() * .9 + Device.dp2px(binding.getRoot().getContext(), 10.0F));
        binding.tvCurrentTrade.setLayoutParams(layoutParams100);
        binding.ivTradeProgress.setPadding((int) (pro * binding.progressTrade.getWidth() * .98), 0, 0, 0);

        // The action button has three states: invite when the user has no VIP level, disabled with
        // the completion text when the trade target is met, and trade otherwise. The early return
        // keeps the disabled state, while the other two branches reach setEnabled(true), which
        // re-enables a button disabled by an earlier refresh.
        if (user.VipLevelValue == 0) {
            binding.tvAction.setText(getString(R.string.jackpot_to_invite));
        } else if (user.NowTradeMoney.compareTo(user.VipLevelTradeMoney) >= 0) {
            binding.tvAction.setText(getString(R.string.jackpot_trade_tips_enough));
            binding.tvAction.setEnabled(false);
            return;
        } else {
            binding.tvAction.setText(getString(R.string.jackpot_to_trade));
        }
        binding.tvAction.setEnabled(true);
    }

    /**
     * Builds a fresh presenter for each request with this fragment as its view; the jackpot reply
     * is handled under dataType 49 in onDataLoaded. Exceptions while building or submitting are
     * only printed.
     */
    private void requestJackpot() {
        try {
            BaseRequest baseRequest = new JackpotRequest();
            baseRequest.Timestamp = BaseTools.getTimestamp();
            baseRequest.UserId = this.userId;
            presenter = new PresenterServiceData(getContext());
            presenter.setView(this);
            presenter.submitJackpot(baseRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the current user id to the team-join call. The reply is handled under dataType 20,
     * which stores AccountType 2 on status 100 or 3 and otherwise shows the server's message.
     */
    public void requestJoinTeam() {
        JoinTeamRequest baseRequest = new JoinTeamRequest();
        baseRequest.Timestamp = BaseTools.getTimestamp();
        baseRequest.UserID = this.userId;
        try {
            teamPresenter = new PresenterServiceData(homeActivity);
            teamPresenter.setView(this);
            teamPresenter.submitTeamJoin(baseRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Title, content and button text are taken only when the dialog is first built; later calls
     * reuse that instance with its first texts and show it if it is not already visible. The
     * method returns early when the host is missing or finishing.
     */
    protected void showHintDialog6(String title, String content, String btnText1) {
        if (homeActivity == null || homeActivity.isFinishing()) return;
        if (hintDialog == null) {
            hintDialog = new HintDialog(homeActivity, title, content, btnText1);
            hintDialog.setOnDialogBtnClickListener(new HintDialog.OnDialogBtnClickListener() {
                @Override
                public void onCancelClick() {
                    hintDialog.dismiss();
                }

                @Override
                public void onConfirmClick() {
                    hintDialog.dismiss();
                }

            });
        }
        if (!hintDialog.isShowing()) {
            hintDialog.show();
        }
    }

    /**
     * Both callbacks stop the refresh spinner, so a pull-to-refresh ends whichever way the
     * presenter reports.
     */
    @Override
    public void onResult(String errMsg, int errCode, int eventType) {
        super.onResult(errMsg, errCode, eventType);
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void onDataLoaded(Object loadedData, int dataType) {
        super.onDataLoaded(loadedData, dataType);
        binding.refreshLayout.finishRefresh();
        // Each case is wrapped in try/catch, so a failed cast or a null field stops the rest of
        // that update and only prints the stack trace.
        switch (dataType) {
            case 49:
                try {
                    JackpotBean rsp = (JackpotBean) loadedData;
                    // URLs are cached only when present, so a response without them keeps the
                    // earlier values; the rules video button reads RuleVideoUrl from this cache.
                    if (rsp.GlobalVipShareRed.VipLevelRuleUrl != null) {
                        SharedPreferencesTradeMgr.putString("VipLevelRuleUrl", rsp.GlobalVipShareRed.VipLevelRuleUrl);
                    }
                    if (rsp.GlobalVipShareRed.RuleVideoUrl != null) {
                        SharedPreferencesTradeMgr.putString("RuleVideoUrl", rsp.GlobalVipShareRed.RuleVideoUrl);
                    }
                    if (rsp.GlobalVipShareRed.ShareUrl != null) {
                        SharedPreferencesTradeMgr.putString("ShareUrl", rsp.GlobalVipShareRed.ShareUrl);
                        inviteFriendsDialog.setShareContent(rsp.GlobalVipShareRed.ShareUrl, "Hi, I'd like to invite you to join the example global bonus plan.  I've received rupees 5370Rs today. It's very easy and rewarding! Click this link to join:");
                    }
                    // The stored level for each user defaults to 0. The first response with a
                    // nonzero level, and any later change up or down, therefore queues the level
                    // dialog and saves the new value.
                    if (rsp.GlobalVipShareRed.User.VipLevelValue != SharedPreferencesUserMgr.getInt(userId + "VipLevel", 0)) {
                        SharedPreferencesUserMgr.putInt3(userId + "VipLevel", rsp.GlobalVipShareRed.User.VipLevelValue);
                        levelUpDialog.setUpgradeState(1, String.valueOf(rsp.GlobalVipShareRed.User.VipLevelValue));
                        levelUpPending = true;
                    }
                    // The bonus dialog shows once per YTDShareRedTimestamp because the key
                    // includes that timestamp, and only when the amount is above zero; it shows
                    // the amount truncated to two decimals, so 12.349 appears as 12.34.
                    if (!SharedPreferencesUserMgr.getBoolean(userId + "Bonus" + rsp.GlobalVipShareRed.YTDShareRedTimestamp, false) && rsp.GlobalVipShareRed.YTDShareRedMoney.compareTo(BigDecimal.ZERO) > 0) {
                        SharedPreferencesUserMgr.putBoolean3(userId + "Bonus" + rsp.GlobalVipShareRed.YTDShareRedTimestamp, true);
                        bonusDialog.setUpgradeState(2, rsp.GlobalVipShareRed.YTDShareRedMoney.setScale(2, RoundingMode.DOWN).toPlainString());
                        bonusPending = true;
                    }
                    // The trade reward is tracked per level, so meeting the trade target at level
                    // 2 and later at level 3 queues it once for each; level 0 never qualifies.
                    if (!SharedPreferencesUserMgr.getBoolean(userId + "Trade" + rsp.GlobalVipShareRed.User.VipLevelValue, false) &&
                            rsp.GlobalVipShareRed.User.VipLevelValue > 0 && rsp.GlobalVipShareRed.User.NowTradeMoney.compareTo(rsp.GlobalVipShareRed.User.VipLevelTradeMoney) >= 0) {
                        SharedPreferencesUserMgr.putBoolean3(userId + "Trade" + rsp.GlobalVipShareRed.User.VipLevelValue, true);
                        tradeRewardDialog.setUpgradeState(3, "");
                        tradePending = true;
                    }
                    // Opens only the first pending dialog, in the order bonus, level, trade; the
                    // rest follow through the dismiss and cancel listeners.
                    showPendingDialog();
                    showJackpot(rsp.GlobalVipShareRed);
                    showUserMarquee(rsp.GlobalVipShareRed.UserShufs);
                    updateVipProgress(rsp.GlobalVipShareRed.User, rsp.GlobalVipShareRed.VipLevels);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 20:
                try {
                    JoinTeamResponse response = (JoinTeamResponse) loadedData;
                    if (response.Status == 100 || response.Status == 3) {
                        SharedPreferencesUserMgr.putInt3("AccountType", 2);
                    } else {
                        showHintDialog6(getString(R.string.yd_prompt), response.Message, getString(R.string.yd_confirm));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_action:
                // The action is chosen by comparing the button's current text with the string
                // resources set in updateVipProgress; the completion text matches neither, so a
                // tap then does nothing.
                if (getString(R.string.jackpot_to_invite).equals(binding.tvAction.getText().toString())) {
                    inviteFriendsDialog.show();
                } else if (getString(R.string.jackpot_to_trade).equals(binding.tvAction.getText().toString())) {
                    // SKIP_FROM is stored before MainActivity opens and the host finishes; the
                    // trade button below writes the same value.
                    SharedPreferencesTradeMgr.putInt2("SKIP_FROM", 996);
                    intent = new Intent(view.getContext(), MainActivity.class);
                    startActivity(intent);
                    homeActivity.finish();
                }
                break;
            case R.id.tv_invite:
                inviteFriendsDialog.show();
                break;
            case R.id.tv_trade:
                SharedPreferencesTradeMgr.putInt2("SKIP_FROM", 996);
                intent = new Intent(view.getContext(), MainActivity.class);
                startActivity(intent);
                homeActivity.finish();
                break;
            case R.id.tv_record:
                startActivity(new Intent(view.getContext(), DividendRecordActivity.class));
                break;
            case R.id.tv_video:
                if (videoDialog == null) {
                    videoDialog = new VideoDialog(view.getContext());
                }
                videoDialog.bindData(SharedPreferencesTradeMgr.getString("RuleVideoUrl", ""));
                videoDialog.show();
                break;
            case R.id.tv_rule:
                if (inviteRulesDialog == null) {
                    inviteRulesDialog = new InviteRulesDialog(homeActivity);
                }
                inviteRulesDialog.setRuleType(3);
                inviteRulesDialog.show();
                break;
            case R.id.iv_sheet_open_close:
                // Toggles the expected-bonus sheet based on the list's current visibility: a
                // hidden list brings up the long background, the close icon, the header and the
                // list; otherwise the sheet collapses back.
                int visibility = binding.rvExpectedBonus.getVisibility();
                if (visibility == View.GONE) {
                    binding.ivSheet.setImageResource(R.mipmap.sheet_long);
                    binding.ivSheetOpenClose.setImageResource(R.mipmap.ic_sheet_close);
                    binding.rvExpectedBonus.setVisibility(View.VISIBLE);
                    binding.tvExpectedBonusHeader.setVisibility(View.VISIBLE);
                } else {
                    binding.ivSheet.setImageResource(R.mipmap.sheet_short);
                    binding.ivSheetOpenClose.setImageResource(R.mipmap.ic_sheet_open);
                    binding.rvExpectedBonus.setVisibility(View.GONE);
                    binding.tvExpectedBonusHeader.setVisibility(View.GONE);
                }
                break;
            case R.id.img_black:
                homeActivity.finish();
                break;
        }
    }

    /**
     * Cancelling the timer stops its ticks from writing tvCountdown, and setView(null) detaches
     * this fragment from whichever presenters were created.
     */
    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (presenter != null) {
            presenter.setView(null);
        }
        if (teamPresenter != null) {
            teamPresenter.setView(null);
        }

        super.onDestroyView();
    }

    /**
     * Both requests go out on every resume, so returning from DividendRecordActivity or any other
     * screen reloads the data and may queue new reward dialogs.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestJackpot();
        requestJoinTeam();
    }
}
