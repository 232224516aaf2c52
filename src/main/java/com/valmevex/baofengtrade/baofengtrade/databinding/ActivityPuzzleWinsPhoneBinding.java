/*
 * Turns the activity_puzzle_wins_phone layout into typed view references. Either inflate overload
 * inflates the layout without letting the inflater attach it, optionally adds the root to the
 * parent, then hands it to bind. bind looks up every required id in a fixed order and casts each
 * result to its expected view type. At the first id with no view, it throws NullPointerException
 * naming that id's resource. On success the private constructor receives every found view but
 * keeps only the root NestedScrollView and a subset of the views as public final fields.
 */
package com.valmevex.baofengtrade.baofengtrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gongwen.marqueen.MarqueeView;
import com.valmevex.baofengtrade.baofengtrade.R;

public final class ActivityPuzzleWinsPhoneBinding implements ViewBinding {

  /**
   * Public fields are assigned once by the constructor from views bind has already null-checked,
   * so none is null on a returned binding; each holds the view under the id matching its name
   * unless noted.
   */
  @NonNull

  public final ConstraintLayout clRule;

  @NonNull

  public final ImageView imgBack;

  @NonNull

  public final ImageView imgPuzzlePhone;

  @NonNull

  public final ImageView ivFriendTitle;

  @NonNull

  public final ImageView ivLogTop;

  /**
   * ivPiece1 to ivPiece8 come from iv_piece_1 to iv_piece_8, which bind looks up in ascending
   * order.
   */
  @NonNull

  public final ImageView ivPiece1;

  @NonNull

  public final ImageView ivPiece2;

  @NonNull

  public final ImageView ivPiece3;

  @NonNull

  public final ImageView ivPiece4;

  @NonNull

  public final ImageView ivPiece5;

  @NonNull

  public final ImageView ivPiece6;

  @NonNull

  public final ImageView ivPiece7;

  @NonNull

  public final ImageView ivPiece8;

  /**
   * Typed as the com.gongwen.marqueen MarqueeView, so the view under R.id.marqueeView must be that
   * class or a subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull

  public final MarqueeView marqueeView;

  @NonNull

  public final RecyclerView rcvLottery;

  /**
   * Found under rcv_lottery_cover, an id separate from rcvLottery's rcv_lottery; both are
   * required.
   */
  @NonNull

  public final RecyclerView rcvLotteryCover;

  @NonNull

  public final RecyclerView rcvRecord;

  /**
   * Field names ending in Text drop the tv_ prefix of their ids: haveObtainedText is
   * R.id.tv_have_obtained, hourText is R.id.tv_hour, and so on.
   */
  @NonNull

  public final TextView haveObtainedText;

  @NonNull

  public final TextView hourText;

  @NonNull

  public final TextView lotteryChanceNumText;

  @NonNull

  public final TextView minuteText;

  @NonNull

  public final TextView puzzlePostText;

  @NonNull

  public final TextView puzzleRuleText;

  @NonNull

  public final TextView rule12Text;

  @NonNull

  public final TextView rule13Text;

  @NonNull

  public final TextView secondText;

  @NonNull

  public final TextView startText;

  /**
   * Bound to R.id.tv_user_rriends_list; the field name and the id are spelled differently.
   */
  @NonNull

  public final TextView userFriendsListText;

  /**
   * viewPuzzlePost, viewPuzzleRule and viewFriendsList are ImageViews; viewFriendsList reads
   * R.id.view_rriends_list.
   */
  @NonNull

  public final ImageView viewPuzzlePost;

  @NonNull

  public final ImageView viewPuzzleRule;

  @NonNull

  public final ImageView viewFriendsList;

  /**
   * Takes every view bind located, in bind's lookup order, with the root first. Views such as
   * clPuzzleIntermediate, clRule1, ivRuleTitleBg, tvRule11, tvColon1 and tvYouHave are only
   * checked for presence by bind and are not stored. Being private, it is reached only through
   * bind, so this parameter order and the call in bind must change together.
   */
  private ActivityPuzzleWinsPhoneBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clPuzzleIntermediate, @NonNull ConstraintLayout clRule,
      @NonNull ConstraintLayout clRule1, @NonNull ImageView imgBack,
      @NonNull ImageView imgPuzzlePhone, @NonNull ImageView ivFriendTitle,
      @NonNull ImageView ivLogTop, @NonNull ImageView ivPiece1, @NonNull ImageView ivPiece2,
      @NonNull ImageView ivPiece3, @NonNull ImageView ivPiece4, @NonNull ImageView ivPiece5,
      @NonNull ImageView ivPiece6, @NonNull ImageView ivPiece7, @NonNull ImageView ivPiece8,
      @NonNull ImageView ivRule11, @NonNull ImageView ivRule12, @NonNull ImageView ivRule13,
      @NonNull ImageView ivRule2, @NonNull ImageView ivRule3, @NonNull ImageView ivRule4,
      @NonNull ImageView ivRuleTitleBg, @NonNull MarqueeView marqueeView,
      @NonNull RecyclerView rcvLottery, @NonNull RecyclerView rcvLotteryCover,
      @NonNull RecyclerView rcvRecord, @NonNull TextView tvChanceToDraw,
      @NonNull TextView tvColon1, @NonNull TextView tvColon2, @NonNull TextView tvDuration,
      @NonNull TextView haveObtainedText, @NonNull TextView hourText,
      @NonNull TextView lotteryChanceNumText, @NonNull TextView tvLotteryTips,
      @NonNull TextView minuteText, @NonNull TextView puzzlePostText,
      @NonNull TextView puzzleRuleText, @NonNull TextView tvRule11, @NonNull TextView rule12Text,
      @NonNull TextView rule13Text, @NonNull TextView tvRule2, @NonNull TextView tvRule3,
      @NonNull TextView tvRule4, @NonNull TextView tvRuleTitle, @NonNull TextView secondText,
      @NonNull TextView startText, @NonNull TextView tvTimeRemain,
      @NonNull TextView userFriendsListText, @NonNull TextView tvYouHave,
      @NonNull ImageView viewPuzzlePost, @NonNull ImageView viewPuzzleRule,
      @NonNull ImageView viewFriendsList) {
    this.rootView = rootView;
    this.clRule = clRule;
    this.imgBack = imgBack;
    this.imgPuzzlePhone = imgPuzzlePhone;
    this.ivFriendTitle = ivFriendTitle;
    this.ivLogTop = ivLogTop;
    this.ivPiece1 = ivPiece1;
    this.ivPiece2 = ivPiece2;
    this.ivPiece3 = ivPiece3;
    this.ivPiece4 = ivPiece4;
    this.ivPiece5 = ivPiece5;
    this.ivPiece6 = ivPiece6;
    this.ivPiece7 = ivPiece7;
    this.ivPiece8 = ivPiece8;
    this.marqueeView = marqueeView;
    this.rcvLottery = rcvLottery;
    this.rcvLotteryCover = rcvLotteryCover;
    this.rcvRecord = rcvRecord;
    this.haveObtainedText = haveObtainedText;
    this.hourText = hourText;
    this.lotteryChanceNumText = lotteryChanceNumText;
    this.minuteText = minuteText;
    this.puzzlePostText = puzzlePostText;
    this.puzzleRuleText = puzzleRuleText;
    this.rule12Text = rule12Text;
    this.rule13Text = rule13Text;
    this.secondText = secondText;
    this.startText = startText;
    this.userFriendsListText = userFriendsListText;
    this.viewPuzzlePost = viewPuzzlePost;
    this.viewPuzzleRule = viewPuzzleRule;
    this.viewFriendsList = viewFriendsList;
  }

  /**
   * Returns the NestedScrollView passed to the constructor, narrowing the View return type of
   * ViewBinding.getRoot so callers get the scroll view without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  private final NestedScrollView rootView;

  /**
   * With a null parent the inflater has nothing to build LayoutParams from, so layout_ attributes
   * on the layout's root element are dropped.
   */
  @NonNull
  public static ActivityPuzzleWinsPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with a null parent and true,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static ActivityPuzzleWinsPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent; a non-null parent still supplies LayoutParams, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_puzzle_wins_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the layout root in both cases, after any addView, so the same lookups and
    // exception apply whether or not the view was attached.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all required ids, not only a freshly inflated one, since
   * findViewById checks rootView itself and its descendants. The root must be a NestedScrollView
   * because the final constructor call casts it.
   */
  @NonNull
  public static ActivityPuzzleWinsPhoneBinding bind(@NonNull View rootView) {
    // Every required view is looked up in turn; the first one missing ends the block
    // and its id is reported below.
    int id;
    // The label lets each failed lookup skip the return and reach the error path with id still
    // holding the id that failed. For example, with cl_puzzle_intermediate and cl_rule present but
    // cl_rule_1 absent, the block is left at the cl_rule_1 check and the message names cl_rule_1;
    // a second missing view later in the order is not reported.
    missingId: {
      // clPuzzleIntermediate must exist but is handed to the constructor only, not kept as a
      // field.
      id = R.id.cl_puzzle_intermediate;
      ConstraintLayout clPuzzleIntermediate = (ConstraintLayout) rootView.findViewById(id);
      if (clPuzzleIntermediate == null) {
        break missingId;
      }

      id = R.id.cl_rule;
      ConstraintLayout clRule = (ConstraintLayout) rootView.findViewById(id);
      if (clRule == null) {
        break missingId;
      }

      id = R.id.cl_rule_1;
      ConstraintLayout clRule1 = (ConstraintLayout) rootView.findViewById(id);
      if (clRule1 == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_puzzle_phone;
      ImageView imgPuzzlePhone = (ImageView) rootView.findViewById(id);
      if (imgPuzzlePhone == null) {
        break missingId;
      }

      id = R.id.iv_friend_title;
      ImageView ivFriendTitle = (ImageView) rootView.findViewById(id);
      if (ivFriendTitle == null) {
        break missingId;
      }

      id = R.id.iv_log_top;
      ImageView ivLogTop = (ImageView) rootView.findViewById(id);
      if (ivLogTop == null) {
        break missingId;
      }

      // With iv_piece_3 and iv_piece_6 both absent, the error names iv_piece_3, the earlier of the
      // two.
      id = R.id.iv_piece_1;
      ImageView ivPiece1 = (ImageView) rootView.findViewById(id);
      if (ivPiece1 == null) {
        break missingId;
      }

      id = R.id.iv_piece_2;
      ImageView ivPiece2 = (ImageView) rootView.findViewById(id);
      if (ivPiece2 == null) {
        break missingId;
      }

      id = R.id.iv_piece_3;
      ImageView ivPiece3 = (ImageView) rootView.findViewById(id);
      if (ivPiece3 == null) {
        break missingId;
      }

      id = R.id.iv_piece_4;
      ImageView ivPiece4 = (ImageView) rootView.findViewById(id);
      if (ivPiece4 == null) {
        break missingId;
      }

      id = R.id.iv_piece_5;
      ImageView ivPiece5 = (ImageView) rootView.findViewById(id);
      if (ivPiece5 == null) {
        break missingId;
      }

      id = R.id.iv_piece_6;
      ImageView ivPiece6 = (ImageView) rootView.findViewById(id);
      if (ivPiece6 == null) {
        break missingId;
      }

      id = R.id.iv_piece_7;
      ImageView ivPiece7 = (ImageView) rootView.findViewById(id);
      if (ivPiece7 == null) {
        break missingId;
      }

      id = R.id.iv_piece_8;
      ImageView ivPiece8 = (ImageView) rootView.findViewById(id);
      if (ivPiece8 == null) {
        break missingId;
      }

      // The views from iv_rule_1_1 through iv_rule_title_bg must all be present, though none
      // becomes a field.
      id = R.id.iv_rule_1_1;
      ImageView ivRule11 = (ImageView) rootView.findViewById(id);
      if (ivRule11 == null) {
        break missingId;
      }

      id = R.id.iv_rule_1_2;
      ImageView ivRule12 = (ImageView) rootView.findViewById(id);
      if (ivRule12 == null) {
        break missingId;
      }

      id = R.id.iv_rule_1_3;
      ImageView ivRule13 = (ImageView) rootView.findViewById(id);
      if (ivRule13 == null) {
        break missingId;
      }

      id = R.id.iv_rule_2;
      ImageView ivRule2 = (ImageView) rootView.findViewById(id);
      if (ivRule2 == null) {
        break missingId;
      }

      id = R.id.iv_rule_3;
      ImageView ivRule3 = (ImageView) rootView.findViewById(id);
      if (ivRule3 == null) {
        break missingId;
      }

      id = R.id.iv_rule_4;
      ImageView ivRule4 = (ImageView) rootView.findViewById(id);
      if (ivRule4 == null) {
        break missingId;
      }

      id = R.id.iv_rule_title_bg;
      ImageView ivRuleTitleBg = (ImageView) rootView.findViewById(id);
      if (ivRuleTitleBg == null) {
        break missingId;
      }

      // Each cast here runs before its null check, so a view of another class under an id fails
      // with ClassCastException rather than the missing-view message.
      id = R.id.marqueeView;
      MarqueeView marqueeView = (MarqueeView) rootView.findViewById(id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.rcv_lottery;
      RecyclerView rcvLottery = (RecyclerView) rootView.findViewById(id);
      if (rcvLottery == null) {
        break missingId;
      }

      id = R.id.rcv_lottery_cover;
      RecyclerView rcvLotteryCover = (RecyclerView) rootView.findViewById(id);
      if (rcvLotteryCover == null) {
        break missingId;
      }

      id = R.id.rcv_record;
      RecyclerView rcvRecord = (RecyclerView) rootView.findViewById(id);
      if (rcvRecord == null) {
        break missingId;
      }

      id = R.id.tv_chance_to_draw;
      TextView tvChanceToDraw = (TextView) rootView.findViewById(id);
      if (tvChanceToDraw == null) {
        break missingId;
      }

      id = R.id.tv_colon_1;
      TextView tvColon1 = (TextView) rootView.findViewById(id);
      if (tvColon1 == null) {
        break missingId;
      }

      id = R.id.tv_colon_2;
      TextView tvColon2 = (TextView) rootView.findViewById(id);
      if (tvColon2 == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = (TextView) rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_have_obtained;
      TextView haveObtainedText = (TextView) rootView.findViewById(id);
      if (haveObtainedText == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView hourText = (TextView) rootView.findViewById(id);
      if (hourText == null) {
        break missingId;
      }

      id = R.id.tv_lottery_chance_num;
      TextView lotteryChanceNumText = (TextView) rootView.findViewById(id);
      if (lotteryChanceNumText == null) {
        break missingId;
      }

      id = R.id.tv_lottery_tips;
      TextView tvLotteryTips = (TextView) rootView.findViewById(id);
      if (tvLotteryTips == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView minuteText = (TextView) rootView.findViewById(id);
      if (minuteText == null) {
        break missingId;
      }

      id = R.id.tv_puzzle_post;
      TextView puzzlePostText = (TextView) rootView.findViewById(id);
      if (puzzlePostText == null) {
        break missingId;
      }

      id = R.id.tv_puzzle_rule;
      TextView puzzleRuleText = (TextView) rootView.findViewById(id);
      if (puzzleRuleText == null) {
        break missingId;
      }

      id = R.id.tv_rule_1_1;
      TextView tvRule11 = (TextView) rootView.findViewById(id);
      if (tvRule11 == null) {
        break missingId;
      }

      id = R.id.tv_rule_1_2;
      TextView rule12Text = (TextView) rootView.findViewById(id);
      if (rule12Text == null) {
        break missingId;
      }

      id = R.id.tv_rule_1_3;
      TextView rule13Text = (TextView) rootView.findViewById(id);
      if (rule13Text == null) {
        break missingId;
      }

      id = R.id.tv_rule_2;
      TextView tvRule2 = (TextView) rootView.findViewById(id);
      if (tvRule2 == null) {
        break missingId;
      }

      id = R.id.tv_rule_3;
      TextView tvRule3 = (TextView) rootView.findViewById(id);
      if (tvRule3 == null) {
        break missingId;
      }

      id = R.id.tv_rule_4;
      TextView tvRule4 = (TextView) rootView.findViewById(id);
      if (tvRule4 == null) {
        break missingId;
      }

      id = R.id.tv_rule_title;
      TextView tvRuleTitle = (TextView) rootView.findViewById(id);
      if (tvRuleTitle == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView secondText = (TextView) rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView startText = (TextView) rootView.findViewById(id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.tv_time_remain;
      TextView tvTimeRemain = (TextView) rootView.findViewById(id);
      if (tvTimeRemain == null) {
        break missingId;
      }

      id = R.id.tv_user_rriends_list;
      TextView userFriendsListText = (TextView) rootView.findViewById(id);
      if (userFriendsListText == null) {
        break missingId;
      }

      id = R.id.tv_you_have;
      TextView tvYouHave = (TextView) rootView.findViewById(id);
      if (tvYouHave == null) {
        break missingId;
      }

      id = R.id.view_puzzle_post;
      ImageView viewPuzzlePost = (ImageView) rootView.findViewById(id);
      if (viewPuzzlePost == null) {
        break missingId;
      }

      id = R.id.view_puzzle_rule;
      ImageView viewPuzzleRule = (ImageView) rootView.findViewById(id);
      if (viewPuzzleRule == null) {
        break missingId;
      }

      id = R.id.view_rriends_list;
      ImageView viewFriendsList = (ImageView) rootView.findViewById(id);
      if (viewFriendsList == null) {
        break missingId;
      }

      // Returning from inside the block keeps the error path after it from running on success; the
      // rootView cast throws ClassCastException if the layout root is another type.
      return new ActivityPuzzleWinsPhoneBinding((NestedScrollView) rootView, clPuzzleIntermediate,
          clRule, clRule1, imgBack, imgPuzzlePhone, ivFriendTitle, ivLogTop,
          ivPiece1, ivPiece2, ivPiece3, ivPiece4, ivPiece5, ivPiece6, ivPiece7, ivPiece8,
          ivRule11, ivRule12, ivRule13, ivRule2, ivRule3, ivRule4, ivRuleTitleBg, marqueeView,
          rcvLottery, rcvLotteryCover, rcvRecord, tvChanceToDraw, tvColon1, tvColon2, tvDuration,
          haveObtainedText, hourText, lotteryChanceNumText, tvLotteryTips, minuteText,
          puzzlePostText, puzzleRuleText, tvRule11, rule12Text, rule13Text, tvRule2, tvRule3,
          tvRule4, tvRuleTitle, secondText, startText, tvTimeRemain, userFriendsListText, tvYouHave,
          viewPuzzlePost, viewPuzzleRule, viewFriendsList);
    }
    // getResourceName gives the package:type/entry form of the id left by the failed check, so the
    // message shows a readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of inflate or bind see NullPointerException for a layout lacking any required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
