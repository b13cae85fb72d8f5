/*
 * Binds a dialog layout with a ConstraintLayout root holding a FrameLayout banner container, an
 * image and four text views. inflate makes the tree, optionally adds it to the parent, and always
 * ends in bind. bind resolves the six views in field order and returns a holder only when all are
 * present; otherwise it throws NullPointerException carrying the first missing id's resource name.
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

public final class WanGameBusinessDialogEnhancedRedpacketConvertCashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FrameLayout slot in the layout; bind only checks that it exists and adds nothing to it.
   */
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConvert;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTips2;

  private WanGameBusinessDialogEnhancedRedpacketConvertCashBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull ImageView iv2, @NonNull TextView tvCancel,
      @NonNull TextView tvConvert, @NonNull TextView tvTips, @NonNull TextView tvTips2) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.iv2 = iv2;
    this.tvCancel = tvCancel;
    this.tvConvert = tvConvert;
    this.tvTips = tvTips;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketConvertCashBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketConvertCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent to inflate lets the root's layout_ attributes be resolved against it, while
    // attach false defers adding until the attachToParent check.
    View root = inflater.inflate(R.layout.wan_game_business_dialog_enhanced_redpacket_convert_cash, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketConvertCashBinding bind(
      @NonNull View rootView) {
    int id;
    // The order is bannerContainer, iv2, tvCancel, tvConvert, tvTips, tvTips2. With the first
    // three present and tvConvert absent, the break leaves id at R.id.tvConvert, so the message
    // names tvConvert and tvTips and tvTips2 are never looked up.
    missingId: {
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = (FrameLayout) rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = (ImageView) rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConvert;
      TextView tvConvert = (TextView) rootView.findViewById(id);
      if (tvConvert == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = (TextView) rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTips2;
      TextView tvTips2 = (TextView) rootView.findViewById(id);
      if (tvTips2 == null) {
        break missingId;
      }

      // Every argument here was checked for null above, matching the @NonNull fields.
      return new WanGameBusinessDialogEnhancedRedpacketConvertCashBinding((ConstraintLayout) rootView,
          bannerContainer, iv2, tvCancel, tvConvert, tvTips, tvTips2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
