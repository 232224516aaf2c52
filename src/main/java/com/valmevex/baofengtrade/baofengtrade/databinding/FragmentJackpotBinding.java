/*
 * Holds typed references to the views of the jackpot screen's layout, found once so that fragment
 * code reads fields instead of calling findViewById. The static inflate methods inflate
 * fragment_jackpot and pass the root to bind. bind looks up each id in a fixed order, stops at the
 * first missing one and throws with that id's resource name. Only when every lookup succeeds does
 * it call the private constructor. The root must be a SmartRefreshLayout, and it is stored twice:
 * as rootView for getRoot and as the public refreshLayout field.
 */
package com.valmevex.baofengtrade.baofengtrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gongwen.marqueen.MarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valmevex.baofengtrade.baofengtrade.R;

/**
 * Binds the fragment_jackpot layout, whose root is the SmartRefreshLayout refresh_layout. Binding
 * fails at once if any looked-up view is absent.
 */
public final class FragmentJackpotBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as refreshLayout.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Like every public field here, final, set once by the constructor, and not null once bind has
   * returned.
   */
  @NonNull
  public final ConstraintLayout clNextLevel;

  @NonNull
  public final ConstraintLayout clVipCard;

  @NonNull
  public final ConstraintLayout clVipInfo;

  /**
   * Each field name is the camel-case form of its layout id, for example imgBlack for img_black
   * and ivSheetOpenClose for iv_sheet_open_close.
   */
  @NonNull
  public final ImageView imgBlack;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivSheet;

  @NonNull
  public final ImageView ivSheetOpenClose;

  @NonNull
  public final ImageView ivTradeProgress;

  @NonNull
  public final ImageView ivVipLevelImage;

  @NonNull
  public final ImageView ivVipProgress;

  @NonNull
  public final LinearLayout llJackpotNumber;

  /**
   * A MarqueeView from the com.gongwen.marqueen library, found under the id marqueeView.
   */
  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final ProgressBar progressTrade;

  @NonNull
  public final ProgressBar progressVip;

  /**
   * Not looked up by id: bind fills it with the root view itself, cast to SmartRefreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * bind sets no adapter or layout manager on this RecyclerView; it only finds it.
   */
  @NonNull
  public final RecyclerView rvExpectedBonus;

  /**
   * The TextViews follow in alphabetical order of name. The constructor parameters and the final
   * constructor call in bind list every view in this same order, and the positional call must stay
   * in step with them when a view is added or removed.
   */
  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvCurrentTrade;

  @NonNull
  public final TextView tvExpectedBonusHeader;

  /**
   * tvFriends1 to tvFriends5 map in order to tv_friends_1 through tv_friends_5, as tvVip1 to
   * tvVip5 map to tv_vip_1 through tv_vip_5.
   */
  @NonNull
  public final TextView tvFriends1;

  @NonNull
  public final TextView tvFriends2;

  @NonNull
  public final TextView tvFriends3;

  @NonNull
  public final TextView tvFriends4;

  @NonNull
  public final TextView tvFriends5;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvLastBonus;

  @NonNull
  public final TextView tvLevelTips;

  @NonNull
  public final TextView tvLevelTradeTips;

  @NonNull
  public final TextView tvMaxLevel;

  @NonNull
  public final TextView tvNoVipTips;

  @NonNull
  public final TextView tvPredictBonus;

  @NonNull
  public final TextView tvRatioCurrent;

  @NonNull
  public final TextView tvRatioMax;

  @NonNull
  public final TextView tvRatioNext;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvTargetTrade;

  @NonNull
  public final TextView tvTotalBonus;

  @NonNull
  public final TextView tvTrade;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final TextView tvVip1;

  @NonNull
  public final TextView tvVip2;

  @NonNull
  public final TextView tvVip3;

  @NonNull
  public final TextView tvVip4;

  @NonNull
  public final TextView tvVip5;

  @NonNull
  public final TextView tvVipLevel;

  /**
   * Private, so instances come only from bind, which has already found every view. The parameters
   * follow field order.
   */
  private FragmentJackpotBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ConstraintLayout clNextLevel,
      @NonNull ConstraintLayout clVipCard,
      @NonNull ConstraintLayout clVipInfo,
      @NonNull ImageView imgBlack,
      @NonNull ImageView ivAvatar,
      @NonNull ImageView ivSheet,
      @NonNull ImageView ivSheetOpenClose,
      @NonNull ImageView ivTradeProgress,
      @NonNull ImageView ivVipLevelImage,
      @NonNull ImageView ivVipProgress,
      @NonNull LinearLayout llJackpotNumber,
      @NonNull MarqueeView marqueeView,
      @NonNull ProgressBar progressTrade,
      @NonNull ProgressBar progressVip,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvExpectedBonus,
      @NonNull TextView tvAction,
      @NonNull TextView tvCountdown,
      @NonNull TextView tvCurrentTrade,
      @NonNull TextView tvExpectedBonusHeader,
      @NonNull TextView tvFriends1,
      @NonNull TextView tvFriends2,
      @NonNull TextView tvFriends3,
      @NonNull TextView tvFriends4,
      @NonNull TextView tvFriends5,
      @NonNull TextView tvInvite,
      @NonNull TextView tvLastBonus,
      @NonNull TextView tvLevelTips,
      @NonNull TextView tvLevelTradeTips,
      @NonNull TextView tvMaxLevel,
      @NonNull TextView tvNoVipTips,
      @NonNull TextView tvPredictBonus,
      @NonNull TextView tvRatioCurrent,
      @NonNull TextView tvRatioMax,
      @NonNull TextView tvRatioNext,
      @NonNull TextView tvRecord,
      @NonNull TextView tvRule,
      @NonNull TextView tvTargetTrade,
      @NonNull TextView tvTotalBonus,
      @NonNull TextView tvTrade,
      @NonNull TextView tvUserId,
      @NonNull TextView tvVideo,
      @NonNull TextView tvVip1,
      @NonNull TextView tvVip2,
      @NonNull TextView tvVip3,
      @NonNull TextView tvVip4,
      @NonNull TextView tvVip5,
      @NonNull TextView tvVipLevel) {
    // Plain assignments with no checks; the non-null guarantee rests entirely on bind.
    this.rootView = rootView;
    this.clNextLevel = clNextLevel;
    this.clVipCard = clVipCard;
    this.clVipInfo = clVipInfo;
    this.imgBlack = imgBlack;
    this.ivAvatar = ivAvatar;
    this.ivSheet = ivSheet;
    this.ivSheetOpenClose = ivSheetOpenClose;
    this.ivTradeProgress = ivTradeProgress;
    this.ivVipLevelImage = ivVipLevelImage;
    this.ivVipProgress = ivVipProgress;
    this.llJackpotNumber = llJackpotNumber;
    this.marqueeView = marqueeView;
    this.progressTrade = progressTrade;
    this.progressVip = progressVip;
    this.refreshLayout = refreshLayout;
    this.rvExpectedBonus = rvExpectedBonus;
    this.tvAction = tvAction;
    this.tvCountdown = tvCountdown;
    this.tvCurrentTrade = tvCurrentTrade;
    this.tvExpectedBonusHeader = tvExpectedBonusHeader;
    this.tvFriends1 = tvFriends1;
    this.tvFriends2 = tvFriends2;
    this.tvFriends3 = tvFriends3;
    this.tvFriends4 = tvFriends4;
    this.tvFriends5 = tvFriends5;
    this.tvInvite = tvInvite;
    this.tvLastBonus = tvLastBonus;
    this.tvLevelTips = tvLevelTips;
    this.tvLevelTradeTips = tvLevelTradeTips;
    this.tvMaxLevel = tvMaxLevel;
    this.tvNoVipTips = tvNoVipTips;
    this.tvPredictBonus = tvPredictBonus;
    this.tvRatioCurrent = tvRatioCurrent;
    this.tvRatioMax = tvRatioMax;
    this.tvRatioNext = tvRatioNext;
    this.tvRecord = tvRecord;
    this.tvRule = tvRule;
    this.tvTargetTrade = tvTargetTrade;
    this.tvTotalBonus = tvTotalBonus;
    this.tvTrade = tvTrade;
    this.tvUserId = tvUserId;
    this.tvVideo = tvVideo;
    this.tvVip1 = tvVip1;
    this.tvVip2 = tvVip2;
    this.tvVip3 = tvVip3;
    this.tvVip4 = tvVip4;
    this.tvVip5 = tvVip5;
    this.tvVipLevel = tvVipLevel;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    // Returns the SmartRefreshLayout root, narrowing ViewBinding's View return type.
    return rootView;
  }

  @NonNull
  public static FragmentJackpotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJackpotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the root by hand below; when a parent is given,
    // it still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_jackpot, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated root goes through the same checks as one inflated elsewhere.
    return bind(root);
  }

  /**
   * rootView must be a SmartRefreshLayout holding all the listed ids. A lookup that finds a view
   * of another class fails its cast with ClassCastException, because only null is checked.
   */
  @NonNull
  public static FragmentJackpotBinding bind(@NonNull View rootView) {
    // Any null lookup breaks out with id still holding that view's id, which the error message
    // then reports.
    int id;
    // A labelled block: the return at its end means the code after the block runs only when some
    // lookup broke out.
    missingId: {
      // Ids are checked in a fixed order, so when several are absent the error names the first one
      // in this order. For example, with both tv_rule and tv_vip_1 gone, it reports tv_rule.
      id = R.id.cl_next_level;
      // findViewById searches rootView and its descendants, so these views may sit at any depth in
      // the layout.
      ConstraintLayout clNextLevel = (ConstraintLayout) rootView.findViewById(id);
      if (clNextLevel == null) {
        break missingId;
      }

      id = R.id.cl_vip_card;
      ConstraintLayout clVipCard = (ConstraintLayout) rootView.findViewById(id);
      if (clVipCard == null) {
        break missingId;
      }

      id = R.id.cl_vip_info;
      ConstraintLayout clVipInfo = (ConstraintLayout) rootView.findViewById(id);
      if (clVipInfo == null) {
        break missingId;
      }

      id = R.id.img_black;
      ImageView imgBlack = (ImageView) rootView.findViewById(id);
      if (imgBlack == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_sheet;
      ImageView ivSheet = (ImageView) rootView.findViewById(id);
      if (ivSheet == null) {
        break missingId;
      }

      id = R.id.iv_sheet_open_close;
      ImageView ivSheetOpenClose = (ImageView) rootView.findViewById(id);
      if (ivSheetOpenClose == null) {
        break missingId;
      }

      id = R.id.iv_trade_progress;
      ImageView ivTradeProgress = (ImageView) rootView.findViewById(id);
      if (ivTradeProgress == null) {
        break missingId;
      }

      id = R.id.iv_vip_level_image;
      ImageView ivVipLevelImage = (ImageView) rootView.findViewById(id);
      if (ivVipLevelImage == null) {
        break missingId;
      }

      id = R.id.iv_vip_progress;
      ImageView ivVipProgress = (ImageView) rootView.findViewById(id);
      if (ivVipProgress == null) {
        break missingId;
      }

      id = R.id.ll_jackpot_number;
      LinearLayout llJackpotNumber = (LinearLayout) rootView.findViewById(id);
      if (llJackpotNumber == null) {
        break missingId;
      }

      id = R.id.marqueeView;
      MarqueeView marqueeView = (MarqueeView) rootView.findViewById(id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.progress_trade;
      ProgressBar progressTrade = (ProgressBar) rootView.findViewById(id);
      if (progressTrade == null) {
        break missingId;
      }

      id = R.id.progress_vip;
      ProgressBar progressVip = (ProgressBar) rootView.findViewById(id);
      if (progressVip == null) {
        break missingId;
      }

      // The root itself is the refresh layout.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rv_expected_bonus;
      RecyclerView rvExpectedBonus = (RecyclerView) rootView.findViewById(id);
      if (rvExpectedBonus == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = (TextView) rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = (TextView) rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_current_trade;
      TextView tvCurrentTrade = (TextView) rootView.findViewById(id);
      if (tvCurrentTrade == null) {
        break missingId;
      }

      id = R.id.tv_expected_bonus_header;
      TextView tvExpectedBonusHeader = (TextView) rootView.findViewById(id);
      if (tvExpectedBonusHeader == null) {
        break missingId;
      }

      // The five friend texts, and later the five VIP texts, are separate lookups; a layout with
      // fewer than five of either fails at the first gap.
      id = R.id.tv_friends_1;
      TextView tvFriends1 = (TextView) rootView.findViewById(id);
      if (tvFriends1 == null) {
        break missingId;
      }

      id = R.id.tv_friends_2;
      TextView tvFriends2 = (TextView) rootView.findViewById(id);
      if (tvFriends2 == null) {
        break missingId;
      }

      id = R.id.tv_friends_3;
      TextView tvFriends3 = (TextView) rootView.findViewById(id);
      if (tvFriends3 == null) {
        break missingId;
      }

      id = R.id.tv_friends_4;
      TextView tvFriends4 = (TextView) rootView.findViewById(id);
      if (tvFriends4 == null) {
        break missingId;
      }

      id = R.id.tv_friends_5;
      TextView tvFriends5 = (TextView) rootView.findViewById(id);
      if (tvFriends5 == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      TextView tvInvite = (TextView) rootView.findViewById(id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tv_last_bonus;
      TextView tvLastBonus = (TextView) rootView.findViewById(id);
      if (tvLastBonus == null) {
        break missingId;
      }

      id = R.id.tv_level_tips;
      TextView tvLevelTips = (TextView) rootView.findViewById(id);
      if (tvLevelTips == null) {
        break missingId;
      }

      id = R.id.tv_level_trade_tips;
      TextView tvLevelTradeTips = (TextView) rootView.findViewById(id);
      if (tvLevelTradeTips == null) {
        break missingId;
      }

      id = R.id.tv_max_level;
      TextView tvMaxLevel = (TextView) rootView.findViewById(id);
      if (tvMaxLevel == null) {
        break missingId;
      }

      id = R.id.tv_no_vip_tips;
      TextView tvNoVipTips = (TextView) rootView.findViewById(id);
      if (tvNoVipTips == null) {
        break missingId;
      }

      id = R.id.tv_predict_bonus;
      TextView tvPredictBonus = (TextView) rootView.findViewById(id);
      if (tvPredictBonus == null) {
        break missingId;
      }

      id = R.id.tv_ratio_current;
      TextView tvRatioCurrent = (TextView) rootView.findViewById(id);
      if (tvRatioCurrent == null) {
        break missingId;
      }

      id = R.id.tv_ratio_max;
      TextView tvRatioMax = (TextView) rootView.findViewById(id);
      if (tvRatioMax == null) {
        break missingId;
      }

      id = R.id.tv_ratio_next;
      TextView tvRatioNext = (TextView) rootView.findViewById(id);
      if (tvRatioNext == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = (TextView) rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = (TextView) rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_target_trade;
      TextView tvTargetTrade = (TextView) rootView.findViewById(id);
      if (tvTargetTrade == null) {
        break missingId;
      }

      id = R.id.tv_total_bonus;
      TextView tvTotalBonus = (TextView) rootView.findViewById(id);
      if (tvTotalBonus == null) {
        break missingId;
      }

      id = R.id.tv_trade;
      TextView tvTrade = (TextView) rootView.findViewById(id);
      if (tvTrade == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = (TextView) rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = (TextView) rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.tv_vip_1;
      TextView tvVip1 = (TextView) rootView.findViewById(id);
      if (tvVip1 == null) {
        break missingId;
      }

      id = R.id.tv_vip_2;
      TextView tvVip2 = (TextView) rootView.findViewById(id);
      if (tvVip2 == null) {
        break missingId;
      }

      id = R.id.tv_vip_3;
      TextView tvVip3 = (TextView) rootView.findViewById(id);
      if (tvVip3 == null) {
        break missingId;
      }

      id = R.id.tv_vip_4;
      TextView tvVip4 = (TextView) rootView.findViewById(id);
      if (tvVip4 == null) {
        break missingId;
      }

      id = R.id.tv_vip_5;
      TextView tvVip5 = (TextView) rootView.findViewById(id);
      if (tvVip5 == null) {
        break missingId;
      }

      // The last lookup; getting past it means nothing was missing.
      id = R.id.tv_vip_level;
      TextView tvVipLevel = (TextView) rootView.findViewById(id);
      if (tvVipLevel == null) {
        break missingId;
      }

      // rootView is cast again here for the rootView field; both casts give the same object as
      // refreshLayout.
      return new FragmentJackpotBinding((SmartRefreshLayout) rootView, clNextLevel, clVipCard,
          clVipInfo, imgBlack, ivAvatar, ivSheet, ivSheetOpenClose, ivTradeProgress, ivVipLevelImage,
          ivVipProgress, llJackpotNumber, marqueeView, progressTrade, progressVip, refreshLayout,
          rvExpectedBonus, tvAction, tvCountdown, tvCurrentTrade, tvExpectedBonusHeader, tvFriends1,
          tvFriends2, tvFriends3, tvFriends4, tvFriends5, tvInvite, tvLastBonus, tvLevelTips,
          tvLevelTradeTips, tvMaxLevel, tvNoVipTips, tvPredictBonus, tvRatioCurrent, tvRatioMax,
          tvRatioNext, tvRecord, tvRule, tvTargetTrade, tvTotalBonus, tvTrade, tvUserId, tvVideo,
          tvVip1, tvVip2, tvVip3, tvVip4, tvVip5, tvVipLevel);
    }
    // id is definitely assigned here, because every break follows an assignment to it.
    // getResourceName turns the id into its package:type/entry name; an id with no matching
    // resource would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name, so a missing tv_rule yields a name ending in
    // id/tv_rule.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
