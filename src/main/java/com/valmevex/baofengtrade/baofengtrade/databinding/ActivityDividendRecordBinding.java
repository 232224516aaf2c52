/*
 * Binds the dividend-record screen's layout to typed view references. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind looks up five child views by id in a
 * fixed order and fails on the first one that is absent. Three of the found views are kept as
 * public fields for callers, and getRoot returns the ConstraintLayout root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valmevex.baofengtrade.baofengtrade.R;

public final class ActivityDividendRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgWhiteLeftBack;

  @NonNull
  public final RecyclerView rlDivid;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private ActivityDividendRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTltile, @NonNull ImageView imgWhiteLeftBack,
      @NonNull RecyclerView rlDivid, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgWhiteLeftBack = imgWhiteLeftBack;
    this.rlDivid = rlDivid;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDividendRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation: with no parent, the parent's layout params are not applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDividendRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the inflated root itself rather than the parent.
    // Attaching is done explicitly below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dividend_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDividendRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block while id still holds the failing view's id. For
    // example, a layout lacking rl_divid stops at the third check and reports that name.
    missingId: {
      id = R.id.cl_tltile;
      ConstraintLayout clTltile = (ConstraintLayout) rootView.findViewById(id);
      if (clTltile == null) {
        break missingId;
      }

      id = R.id.img_white_left_back;
      ImageView imgWhiteLeftBack = (ImageView) rootView.findViewById(id);
      if (imgWhiteLeftBack == null) {
        break missingId;
      }

      id = R.id.rl_divid;
      RecyclerView rlDivid = (RecyclerView) rootView.findViewById(id);
      if (rlDivid == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = (SmartRefreshLayout) rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityDividendRecordBinding((ConstraintLayout) rootView, clTltile,
          imgWhiteLeftBack, rlDivid, smartRefresh, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
