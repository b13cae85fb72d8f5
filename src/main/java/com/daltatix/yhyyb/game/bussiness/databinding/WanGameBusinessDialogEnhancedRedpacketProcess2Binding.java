/*
 * Binds the second process-step layout: two reward item widgets, a request button container, a
 * tips image and a Lottie animation. inflate creates the tree and hands its root to bind. bind
 * resolves all five children by id and builds the instance only when none is missing. Otherwise it
 * throws with the first missing id's resource name.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;
import com.airbnb.lottie.LottieAnimationView;
import com.daltatix.yhyyb.game.bussiness.widget.enhanced.redpacket.EnhancedRedPacketRewardItem;

public final class WanGameBusinessDialogEnhancedRedpacketProcess2Binding implements ViewBinding {
  /**
   * This root is cast to ConstraintLayout in bind. A different root type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's EnhancedRedPacketRewardItem. redBagReceiveItem has the same type but a
   * separate id, so each field is bound to its own view.
   */
  @NonNull
  public final EnhancedRedPacketRewardItem cashReceiveItem;

  /**
   * A FrameLayout, not a button class. bind casts by this declared type, so the layout must use a
   * FrameLayout or a subclass for this id.
   */
  @NonNull
  public final FrameLayout flRequestBtn;

  @NonNull
  public final ImageView ivRequestTips;

  @NonNull
  public final LottieAnimationView laAnimationView;

  @NonNull
  public final EnhancedRedPacketRewardItem redBagReceiveItem;

  private WanGameBusinessDialogEnhancedRedpacketProcess2Binding(@NonNull ConstraintLayout rootView,
      @NonNull EnhancedRedPacketRewardItem cashReceiveItem, @NonNull FrameLayout flRequestBtn,
      @NonNull ImageView ivRequestTips, @NonNull LottieAnimationView laAnimationView,
      @NonNull EnhancedRedPacketRewardItem redBagReceiveItem) {
    this.rootView = rootView;
    this.cashReceiveItem = cashReceiveItem;
    this.flRequestBtn = flRequestBtn;
    this.ivRequestTips = ivRequestTips;
    this.laAnimationView = laAnimationView;
    this.redBagReceiveItem = redBagReceiveItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketProcess2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only for layout params. When attachToParent is true, addView attaches
   * the root, which requires a non-null parent.
   */
  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketProcess2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wan_game_business_dialog_enhanced_redpacket_process_2, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketProcess2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, and the first null one breaks out of the block with its id kept
    // in id.
    missingId: {
      id = R.id.cashReceiveItem;
      EnhancedRedPacketRewardItem cashReceiveItem =
          (EnhancedRedPacketRewardItem) rootView.findViewById(id);
      if (cashReceiveItem == null) {
        break missingId;
      }

      id = R.id.flRequestBtn;
      FrameLayout flRequestBtn = (FrameLayout) rootView.findViewById(id);
      if (flRequestBtn == null) {
        break missingId;
      }

      id = R.id.ivRequestTips;
      ImageView ivRequestTips = (ImageView) rootView.findViewById(id);
      if (ivRequestTips == null) {
        break missingId;
      }

      id = R.id.laAnimationView;
      LottieAnimationView laAnimationView = (LottieAnimationView) rootView.findViewById(id);
      if (laAnimationView == null) {
        break missingId;
      }

      id = R.id.redBagReceiveItem;
      EnhancedRedPacketRewardItem redBagReceiveItem =
          (EnhancedRedPacketRewardItem) rootView.findViewById(id);
      if (redBagReceiveItem == null) {
        break missingId;
      }

      return new WanGameBusinessDialogEnhancedRedpacketProcess2Binding((ConstraintLayout) rootView,
          cashReceiveItem, flRequestBtn, ivRequestTips, laAnimationView, redBagReceiveItem);
    }
    // Example: if both flRequestBtn and laAnimationView are absent, the break happens at
    // flRequestBtn. The message ends with package:id/flRequestBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
