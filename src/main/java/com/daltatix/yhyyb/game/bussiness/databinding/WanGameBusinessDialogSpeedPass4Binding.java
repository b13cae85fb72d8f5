/*
 * Binds the wan_game_business_dialog_speed_pass_4 layout, whose named children are six TextViews
 * held as public final fields next to the root ConstraintLayout. inflate builds the view tree and
 * delegates to bind. bind finds each TextView in field order and constructs the binding only when
 * none is missing; otherwise it throws a NullPointerException that names the absent id.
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

public final class WanGameBusinessDialogSpeedPass4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvPractice;

  @NonNull
  public final TextView tvPracticeTip;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvStart;

  /**
   * tvStart and tvStart2 are both TextViews with separate ids. Each is looked up on its own, and
   * the binding fails if either is missing.
   */
  @NonNull
  public final TextView tvStart2;

  private WanGameBusinessDialogSpeedPass4Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvInfo, @NonNull TextView tvPractice, @NonNull TextView tvPracticeTip,
      @NonNull TextView tvRule, @NonNull TextView tvStart, @NonNull TextView tvStart2) {
    this.rootView = rootView;
    this.tvInfo = tvInfo;
    this.tvPractice = tvPractice;
    this.tvPracticeTip = tvPracticeTip;
    this.tvRule = tvRule;
    this.tvStart = tvStart;
    this.tvStart2 = tvStart2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessDialogSpeedPass4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WanGameBusinessDialogSpeedPass4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. parent is used only for layout params until the explicit
    // addView below, which runs when attachToParent is true.
    View root = inflater.inflate(R.layout.wan_game_business_dialog_speed_pass_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessDialogSpeedPass4Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each of the six lookups sets id before calling findViewById. If, for example, only tvRule
      // is absent, the first three lookups succeed and the break then leaves id at R.id.tvRule.
      id = R.id.tvInfo;
      TextView tvInfo = (TextView) rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvPractice;
      TextView tvPractice = (TextView) rootView.findViewById(id);
      if (tvPractice == null) {
        break missingId;
      }

      id = R.id.tvPracticeTip;
      TextView tvPracticeTip = (TextView) rootView.findViewById(id);
      if (tvPracticeTip == null) {
        break missingId;
      }

      id = R.id.tvRule;
      TextView tvRule = (TextView) rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = (TextView) rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvStart2;
      TextView tvStart2 = (TextView) rootView.findViewById(id);
      if (tvStart2 == null) {
        break missingId;
      }

      // Every parameter after the root is a TextView. The argument order here must match the
      // constructor, or views would be stored in the wrong fields without any compile error.
      return new WanGameBusinessDialogSpeedPass4Binding((ConstraintLayout) rootView, tvInfo,
          tvPractice, tvPracticeTip, tvRule, tvStart, tvStart2);
    }
    // Only a break reaches this point. The message of the thrown NullPointerException is completed
    // with the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
