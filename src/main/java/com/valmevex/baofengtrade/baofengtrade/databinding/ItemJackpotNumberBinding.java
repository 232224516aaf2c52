/*
 * Wraps the item_jackpot_number layout, whose root is a constraint layout holding two text views
 * that are looked up by id. Both inflate overloads end in bind, and a view that is already
 * inflated can be passed straight to bind. bind looks up each child view, and if one is missing it
 * throws, naming the missing view's resource.
 */
package com.valmevex.baofengtrade.baofengtrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmevex.baofengtrade.baofengtrade.R;

@SuppressWarnings("ALL")
public final class ItemJackpotNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvComma;

  @NonNull
  public final TextView tvNum;

  private ItemJackpotNumberBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvComma,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.tvComma = tvComma;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJackpotNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the layout params of the layout's root are not generated against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJackpotNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the call returns the layout's own root rather than the
    // parent, and bind searches the right view; adding to the parent happens afterwards.
    View root = inflater.inflate(R.layout.item_jackpot_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJackpotNumberBinding bind(@NonNull View rootView) {
    // Any missing child view ends the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_comma;
      TextView tvComma = rootView.findViewById(id);
      if (tvComma == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a root of any other type
      // throws ClassCastException here.
      return new ItemJackpotNumberBinding((ConstraintLayout) rootView, tvComma, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
