/*
 * Binds the third process-step layout: a cash reward item, request images, a Lottie animation, and
 * give-up and request text views. inflate builds the tree and passes the root to bind. bind finds
 * the six children by id and creates the binding only if all of them are found. Because every
 * field is final and set once, a binding stays tied to the tree it was made from.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;
import com.airbnb.lottie.LottieAnimationView;
import com.daltatix.yhyyb.game.bussiness.widget.enhanced.redpacket.EnhancedRedPacketRewardItem;

public final class WanGameBusinessDialogEnhancedRedpacketProcess3Binding implements ViewBinding {
  /**
   * bind casts its root argument to ConstraintLayout. The layout root must therefore be that type
   * or a subclass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved by R.id.cashReceiveItem, the same id name used by the second and fourth process
   * layouts. Each binding looks it up only within its own tree.
   */
  @NonNull
  public final EnhancedRedPacketRewardItem cashReceiveItem;

  @NonNull
  public final ImageView ivRequestAd;

  @NonNull
  public final ImageView ivRequestBtn;

  /**
   * Cast to LottieAnimationView. A view with this id but another class throws ClassCastException
   * rather than ending up as null.
   */
  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final TextView tvGiveUp;

  @NonNull
  public final TextView tvRequestBtn;

  private WanGameBusinessDialogEnhancedRedpacketProcess3Binding(@NonNull ConstraintLayout rootView,
      @NonNull EnhancedRedPacketRewardItem cashReceiveItem, @NonNull ImageView ivRequestAd,
      @NonNull ImageView ivRequestBtn, @NonNull LottieAnimationView lottieAnimView,
      @NonNull TextView tvGiveUp, @NonNull TextView tvRequestBtn) {
    this.rootView = rootView;
    this.cashReceiveItem = cashReceiveItem;
    this.ivRequestAd = ivRequestAd;
    this.ivRequestBtn = ivRequestBtn;
    this.lottieAnimView = lottieAnimView;
    this.tvGiveUp = tvGiveUp;
    this.tvRequestBtn = tvRequestBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketProcess3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent gives layout params while inflating without attaching, so bind receives the layout
   * root itself. With attachToParent true, addView attaches it and needs a non-null parent.
   */
  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketProcess3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wan_game_business_dialog_enhanced_redpacket_process_3, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketProcess3Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out, and id records the failed id for the error
    // message.
    missingId: {
      id = R.id.cashReceiveItem;
      EnhancedRedPacketRewardItem cashReceiveItem =
          (EnhancedRedPacketRewardItem) rootView.findViewById(id);
      if (cashReceiveItem == null) {
        break missingId;
      }

      id = R.id.ivRequestAd;
      ImageView ivRequestAd = (ImageView) rootView.findViewById(id);
      if (ivRequestAd == null) {
        break missingId;
      }

      id = R.id.ivRequestBtn;
      ImageView ivRequestBtn = (ImageView) rootView.findViewById(id);
      if (ivRequestBtn == null) {
        break missingId;
      }

      id = R.id.lottieAnimView;
      LottieAnimationView lottieAnimView = (LottieAnimationView) rootView.findViewById(id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.tvGiveUp;
      TextView tvGiveUp = (TextView) rootView.findViewById(id);
      if (tvGiveUp == null) {
        break missingId;
      }

      id = R.id.tvRequestBtn;
      TextView tvRequestBtn = (TextView) rootView.findViewById(id);
      if (tvRequestBtn == null) {
        break missingId;
      }

      return new WanGameBusinessDialogEnhancedRedpacketProcess3Binding((ConstraintLayout) rootView,
          cashReceiveItem, ivRequestAd, ivRequestBtn, lottieAnimView, tvGiveUp, tvRequestBtn);
    }
    // Example: a layout lacking only tvRequestBtn passes the first five checks and breaks at the
    // last. The message ends with package:id/tvRequestBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
