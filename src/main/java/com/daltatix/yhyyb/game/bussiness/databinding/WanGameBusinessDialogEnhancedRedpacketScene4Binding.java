/*
 * Binds the scene-4 dialog layout to typed fields so callers reach its six child views directly.
 * Either inflate overload ends in bind, which resolves the children in declaration order. It then
 * either builds the object through the private constructor or throws, naming the first missing id.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;
import com.daltatix.yhyyb.game.bussiness.widget.enhanced.redpacket.EnhancedRedPacketRewardItem;

public final class WanGameBusinessDialogEnhancedRedpacketScene4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * cashReceiveItem and redBagReceiveItem are both EnhancedRedPacketRewardItem views. bind casts
   * the found views to that class, so the layout must use it for both ids.
   */
  @NonNull
  public final EnhancedRedPacketRewardItem cashReceiveItem;

  @NonNull
  public final ImageView ivRequestBtn;

  @NonNull
  public final EnhancedRedPacketRewardItem redBagReceiveItem;

  @NonNull
  public final TextView tvJust;

  @NonNull
  public final TextView tvTitle;

  private WanGameBusinessDialogEnhancedRedpacketScene4Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull EnhancedRedPacketRewardItem cashReceiveItem,
      @NonNull ImageView ivRequestBtn, @NonNull EnhancedRedPacketRewardItem redBagReceiveItem,
      @NonNull TextView tvJust, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.cashReceiveItem = cashReceiveItem;
    this.ivRequestBtn = ivRequestBtn;
    this.redBagReceiveItem = redBagReceiveItem;
    this.tvJust = tvJust;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketScene4Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketScene4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the dialog root rather than parent,
    // and parent only contributes layout parameters. parent must be non-null if attachToParent is
    // true, because addView is then called on it.
    View root = inflater.inflate(R.layout.wan_game_business_dialog_enhanced_redpacket_scene_4, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketScene4Binding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id left at the failing id. For instance, if
    // ivRequestBtn is missing, bannerContainer and cashReceiveItem have been found, id equals
    // R.id.ivRequestBtn, and the last three lookups are skipped.
    missingId: {
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = (FrameLayout) rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.cashReceiveItem;
      EnhancedRedPacketRewardItem cashReceiveItem =
          (EnhancedRedPacketRewardItem) rootView.findViewById(id);
      if (cashReceiveItem == null) {
        break missingId;
      }

      id = R.id.ivRequestBtn;
      ImageView ivRequestBtn = (ImageView) rootView.findViewById(id);
      if (ivRequestBtn == null) {
        break missingId;
      }

      id = R.id.redBagReceiveItem;
      EnhancedRedPacketRewardItem redBagReceiveItem =
          (EnhancedRedPacketRewardItem) rootView.findViewById(id);
      if (redBagReceiveItem == null) {
        break missingId;
      }

      id = R.id.tvJust;
      TextView tvJust = (TextView) rootView.findViewById(id);
      if (tvJust == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching this line means all six lookups succeeded. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new WanGameBusinessDialogEnhancedRedpacketScene4Binding((ConstraintLayout) rootView,
          bannerContainer, cashReceiveItem, ivRequestBtn, redBagReceiveItem, tvJust, tvTitle);
    }
    // Only reached on a break. The resource name of id, such as one ending in id/ivRequestBtn, is
    // appended to the decoded message prefix and thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
