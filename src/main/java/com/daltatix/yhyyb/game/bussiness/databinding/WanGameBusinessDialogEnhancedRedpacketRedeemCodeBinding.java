/*
 * Wraps the redeem-code dialog layout so callers get typed references to its views instead of
 * looking them up by id. Both inflate overloads end in bind, which looks up fifteen child views in
 * a fixed order. It stops and throws at the first id it cannot find; otherwise it builds an
 * instance through the private constructor. The result holds only final view references and
 * exposes the ConstraintLayout root through getRoot.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public final class WanGameBusinessDialogEnhancedRedpacketRedeemCodeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and handed out only through getRoot. It is typed
   * ConstraintLayout because bind casts the root view to that class before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * This field and redBagRequestItem both use the custom EnhancedRedPacketRewardItem view. The
   * layout must declare that class, or a subclass, for both ids, or the cast in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final EnhancedRedPacketRewardItem cashRequestItem;

  @NonNull
  public final ConstraintLayout clRedeem;

  @NonNull
  public final ConstraintLayout clResult;

  @NonNull
  public final EditText etRedeem;

  @NonNull
  public final FrameLayout flResult;

  @NonNull
  public final TextView go2QQ;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRequestBtn;

  @NonNull
  public final ImageView ivRequestVideo;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final EnhancedRedPacketRewardItem redBagRequestItem;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvJust;

  @NonNull
  public final TextView tvRequestBtn;

  /**
   * Private, so an instance can only come from bind, which has already checked each of the fifteen
   * views for null. The constructor itself performs no checks.
   */
  private WanGameBusinessDialogEnhancedRedpacketRedeemCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull EnhancedRedPacketRewardItem cashRequestItem,
      @NonNull ConstraintLayout clRedeem, @NonNull ConstraintLayout clResult,
      @NonNull EditText etRedeem, @NonNull FrameLayout flResult, @NonNull TextView go2QQ,
      @NonNull ImageView ivClose, @NonNull ImageView ivRequestBtn,
      @NonNull ImageView ivRequestVideo, @NonNull LottieAnimationView lottieAnimView,
      @NonNull EnhancedRedPacketRewardItem redBagRequestItem, @NonNull TextView tvConfirm,
      @NonNull TextView tvJust, @NonNull TextView tvRequestBtn) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.cashRequestItem = cashRequestItem;
    this.clRedeem = clRedeem;
    this.clResult = clResult;
    this.etRedeem = etRedeem;
    this.flResult = flResult;
    this.go2QQ = go2QQ;
    this.ivClose = ivClose;
    this.ivRequestBtn = ivRequestBtn;
    this.ivRequestVideo = ivRequestVideo;
    this.lottieAnimView = lottieAnimView;
    this.redBagRequestItem = redBagRequestItem;
    this.tvConfirm = tvConfirm;
    this.tvJust = tvJust;
    this.tvRequestBtn = tvRequestBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketRedeemCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketRedeemCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so inflate returns the
    // layout root rather than the parent, while the parent still supplies layout parameters.
    // Attachment is done separately below.
    View root = inflater.inflate(R.layout.wan_game_business_dialog_enhanced_redpacket_redeem_code, parent,
        false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. The root is added with the
      // layout parameters it received from parent during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketRedeemCodeBinding bind(
      @NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found. The success path returns from inside the block, so the code after it runs only on
    // failure. For example, if etRedeem is absent, the first four lookups succeed, id becomes
    // R.id.etRedeem, and the remaining ten lookups never run.
    missingId: {
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = (FrameLayout) rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.cashRequestItem;
      EnhancedRedPacketRewardItem cashRequestItem =
          (EnhancedRedPacketRewardItem) rootView.findViewById(id);
      if (cashRequestItem == null) {
        break missingId;
      }

      id = R.id.clRedeem;
      ConstraintLayout clRedeem = (ConstraintLayout) rootView.findViewById(id);
      if (clRedeem == null) {
        break missingId;
      }

      id = R.id.clResult;
      ConstraintLayout clResult = (ConstraintLayout) rootView.findViewById(id);
      if (clResult == null) {
        break missingId;
      }

      id = R.id.etRedeem;
      EditText etRedeem = (EditText) rootView.findViewById(id);
      if (etRedeem == null) {
        break missingId;
      }

      id = R.id.flResult;
      FrameLayout flResult = (FrameLayout) rootView.findViewById(id);
      if (flResult == null) {
        break missingId;
      }

      id = R.id.go2QQ;
      TextView go2QQ = (TextView) rootView.findViewById(id);
      if (go2QQ == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivRequestBtn;
      ImageView ivRequestBtn = (ImageView) rootView.findViewById(id);
      if (ivRequestBtn == null) {
        break missingId;
      }

      id = R.id.ivRequestVideo;
      ImageView ivRequestVideo = (ImageView) rootView.findViewById(id);
      if (ivRequestVideo == null) {
        break missingId;
      }

      id = R.id.lottieAnimView;
      LottieAnimationView lottieAnimView = (LottieAnimationView) rootView.findViewById(id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.redBagRequestItem;
      EnhancedRedPacketRewardItem redBagRequestItem =
          (EnhancedRedPacketRewardItem) rootView.findViewById(id);
      if (redBagRequestItem == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvJust;
      TextView tvJust = (TextView) rootView.findViewById(id);
      if (tvJust == null) {
        break missingId;
      }

      id = R.id.tvRequestBtn;
      TextView tvRequestBtn = (TextView) rootView.findViewById(id);
      if (tvRequestBtn == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a view with a root of another class passes
      // all lookups and then fails with a ClassCastException.
      return new WanGameBusinessDialogEnhancedRedpacketRedeemCodeBinding((ConstraintLayout) rootView,
          bannerContainer, cashRequestItem, clRedeem, clResult, etRedeem, flResult, go2QQ, ivClose,
          ivRequestBtn, ivRequestVideo, lottieAnimView, redBagRequestItem, tvConfirm, tvJust,
          tvRequestBtn);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // message names the missing view; in the example above it ends in id/etRedeem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
