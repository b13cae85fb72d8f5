/*
 * Gives typed access to the VIP reward dialog layout: two ConstraintLayout sections, a background
 * image, and two LinearLayout rows with two TextViews. Either inflate overload leads to bind,
 * which checks the seven children in order. It constructs the binding only when every one was
 * found, and otherwise throws with the resource name of the first absent id.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;

public final class WanGameBusinessDialogEnhancedRedpacketVipRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clReceive;

  @NonNull
  public final ConstraintLayout clResult;

  @NonNull
  public final ImageView ivBg;

  /**
   * resultItem1 and resultItem2 are looked up as LinearLayout, so changing those layout elements
   * to another ViewGroup type breaks the cast in bind.
   */
  @NonNull
  public final LinearLayout resultItem1;

  @NonNull
  public final LinearLayout resultItem2;

  @NonNull
  public final TextView tvResult1;

  @NonNull
  public final TextView tvResult2;

  private WanGameBusinessDialogEnhancedRedpacketVipRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clReceive, @NonNull ConstraintLayout clResult,
      @NonNull ImageView ivBg, @NonNull LinearLayout resultItem1, @NonNull LinearLayout resultItem2,
      @NonNull TextView tvResult1, @NonNull TextView tvResult2) {
    this.rootView = rootView;
    this.clReceive = clReceive;
    this.clResult = clResult;
    this.ivBg = ivBg;
    this.resultItem1 = resultItem1;
    this.resultItem2 = resultItem2;
    this.tvResult1 = tvResult1;
    this.tvResult2 = tvResult2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketVipRewardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketVipRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so inflate returns its root. Attaching, if requested,
    // happens next through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.wan_game_business_dialog_enhanced_redpacket_vip_reward, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketVipRewardBinding bind(
      @NonNull View rootView) {
    int id;
    // On the first null, the break leaves id pointing at that view. For example, without tvResult1
    // the five earlier lookups pass, id is R.id.tvResult1, and tvResult2 is never checked.
    missingId: {
      id = R.id.clReceive;
      ConstraintLayout clReceive = (ConstraintLayout) rootView.findViewById(id);
      if (clReceive == null) {
        break missingId;
      }

      id = R.id.clResult;
      ConstraintLayout clResult = (ConstraintLayout) rootView.findViewById(id);
      if (clResult == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.resultItem1;
      LinearLayout resultItem1 = (LinearLayout) rootView.findViewById(id);
      if (resultItem1 == null) {
        break missingId;
      }

      id = R.id.resultItem2;
      LinearLayout resultItem2 = (LinearLayout) rootView.findViewById(id);
      if (resultItem2 == null) {
        break missingId;
      }

      id = R.id.tvResult1;
      TextView tvResult1 = (TextView) rootView.findViewById(id);
      if (tvResult1 == null) {
        break missingId;
      }

      id = R.id.tvResult2;
      TextView tvResult2 = (TextView) rootView.findViewById(id);
      if (tvResult2 == null) {
        break missingId;
      }

      // All seven children are non-null here. The cast of the root assumes a ConstraintLayout and
      // throws ClassCastException otherwise.
      return new WanGameBusinessDialogEnhancedRedpacketVipRewardBinding((ConstraintLayout) rootView,
          clReceive, clResult, ivBg, resultItem1, resultItem2, tvResult1, tvResult2);
    }
    // getResourceName produces the package:type/entry form of the failing id, so the message for
    // the earlier example would end in id/tvResult1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
