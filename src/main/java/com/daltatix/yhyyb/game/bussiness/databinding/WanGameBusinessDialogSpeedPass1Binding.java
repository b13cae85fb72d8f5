/*
 * Binds the wan_game_business_dialog_speed_pass_1 layout and keeps its root ConstraintLayout, two
 * nested ConstraintLayouts (clConfirm and clReset) and eight TextViews as public final fields.
 * inflate creates the view tree and hands it to bind. bind looks up all ten ids in declaration
 * order and builds the binding only if every one is found. If any is missing, it throws a
 * NullPointerException naming the first absent id, so a caller never receives a partly filled
 * binding.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;

public final class WanGameBusinessDialogSpeedPass1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clConfirm and clReset are both ConstraintLayout, the same class as the root. Each is found by
   * its own id, so neither can be confused with getRoot().
   */
  @NonNull
  public final ConstraintLayout clConfirm;

  @NonNull
  public final ConstraintLayout clReset;

  @NonNull
  public final TextView tvBest;

  @NonNull
  public final TextView tvConfirmCancel;

  @NonNull
  public final TextView tvConfirmConfirm;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvTime;

  /**
   * Eight of the parameters are TextView, so the compiler cannot catch a reordering. The call at
   * the end of bind must list them in this same order.
   */
  private WanGameBusinessDialogSpeedPass1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clConfirm, @NonNull ConstraintLayout clReset,
      @NonNull TextView tvBest, @NonNull TextView tvConfirmCancel,
      @NonNull TextView tvConfirmConfirm, @NonNull TextView tvContinue, @NonNull TextView tvLevel,
      @NonNull TextView tvRank, @NonNull TextView tvReset, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clConfirm = clConfirm;
    this.clReset = clReset;
    this.tvBest = tvBest;
    this.tvConfirmCancel = tvConfirmCancel;
    this.tvConfirmConfirm = tvConfirmConfirm;
    this.tvContinue = tvContinue;
    this.tvLevel = tvLevel;
    this.tvRank = tvRank;
    this.tvReset = tvReset;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessDialogSpeedPass1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WanGameBusinessDialogSpeedPass1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. It is added to parent only when attachToParent is true, and
    // a null parent with a true flag fails at addView.
    View root = inflater.inflate(R.layout.wan_game_business_dialog_speed_pass_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessDialogSpeedPass1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The two ConstraintLayout lookups run first. Every lookup records its id before calling
      // findViewById, so a break always reports the view that failed.
      id = R.id.clConfirm;
      ConstraintLayout clConfirm = (ConstraintLayout) rootView.findViewById(id);
      if (clConfirm == null) {
        break missingId;
      }

      id = R.id.clReset;
      ConstraintLayout clReset = (ConstraintLayout) rootView.findViewById(id);
      if (clReset == null) {
        break missingId;
      }

      id = R.id.tvBest;
      TextView tvBest = (TextView) rootView.findViewById(id);
      if (tvBest == null) {
        break missingId;
      }

      // tvConfirmCancel and tvConfirmConfirm are separate ids. If a layout is missing only
      // tvConfirmConfirm, tvConfirmCancel is still found first, and the error names
      // tvConfirmConfirm.
      id = R.id.tvConfirmCancel;
      TextView tvConfirmCancel = (TextView) rootView.findViewById(id);
      if (tvConfirmCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirmConfirm;
      TextView tvConfirmConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirmConfirm == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = (TextView) rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = (TextView) rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = (TextView) rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = (TextView) rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Ten non-null lookups lead here. The cast of rootView is the last check, and it fails with
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new WanGameBusinessDialogSpeedPass1Binding((ConstraintLayout) rootView, clConfirm,
          clReset, tvBest, tvConfirmCancel, tvConfirmConfirm, tvContinue, tvLevel, tvRank, tvReset,
          tvTime);
    }
    // Built only on the failure path. The message ends with the full name of the missing id, for
    // example one ending in id/tvTime if tvTime alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
