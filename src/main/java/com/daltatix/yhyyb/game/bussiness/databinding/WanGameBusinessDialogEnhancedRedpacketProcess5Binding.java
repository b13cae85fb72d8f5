/*
 * Binds the fifth process-step layout, which holds two EnhancedRedPacketRewardItem2 widgets.
 * inflate builds the tree and bind looks up both widgets by id. The instance is created only if
 * both exist, and otherwise an exception names the first missing id.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;
import com.daltatix.yhyyb.game.bussiness.widget.enhanced.redpacket.EnhancedRedPacketRewardItem2;

public final class WanGameBusinessDialogEnhancedRedpacketProcess5Binding implements ViewBinding {
  /**
   * bind casts its root argument to ConstraintLayout, so the layout root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * receiveItem1 and receiveItem2 share a type and differ only by id. Which widget ends up in
   * which field depends entirely on those ids in the layout.
   */
  @NonNull
  public final EnhancedRedPacketRewardItem2 receiveItem1;

  @NonNull
  public final EnhancedRedPacketRewardItem2 receiveItem2;

  private WanGameBusinessDialogEnhancedRedpacketProcess5Binding(@NonNull ConstraintLayout rootView,
      @NonNull EnhancedRedPacketRewardItem2 receiveItem1,
      @NonNull EnhancedRedPacketRewardItem2 receiveItem2) {
    this.rootView = rootView;
    this.receiveItem1 = receiveItem1;
    this.receiveItem2 = receiveItem2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketProcess5Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent provides layout params but is not attached during inflation. addView attaches the
   * root when attachToParent is true, and that requires a non-null parent.
   */
  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketProcess5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wan_game_business_dialog_enhanced_redpacket_process_5, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketProcess5Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run receiveItem1 then receiveItem2. The first null result breaks out with its id
    // kept.
    missingId: {
      id = R.id.receiveItem1;
      EnhancedRedPacketRewardItem2 receiveItem1 =
          (EnhancedRedPacketRewardItem2) rootView.findViewById(id);
      if (receiveItem1 == null) {
        break missingId;
      }

      id = R.id.receiveItem2;
      EnhancedRedPacketRewardItem2 receiveItem2 =
          (EnhancedRedPacketRewardItem2) rootView.findViewById(id);
      if (receiveItem2 == null) {
        break missingId;
      }

      return new WanGameBusinessDialogEnhancedRedpacketProcess5Binding((ConstraintLayout) rootView,
          receiveItem1, receiveItem2);
    }
    // Example: when receiveItem2 is missing, id is R.id.receiveItem2 here and the message ends
    // with package:id/receiveItem2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
