/*
 * Binds the close icon and the Lottie animation view of the dialog_outside_jump_speed_pass layout
 * beside its ConstraintLayout root. Either inflate overload ends in bind, which finds both ids in
 * order and throws a NullPointerException naming the first one that is absent.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class DialogOutsideJumpSpeedPassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * This is a view from the Lottie library; bind only finds it and does not start or configure any
   * animation.
   */
  @NonNull
  public final LottieAnimationView lottieAnimView;

  private DialogOutsideJumpSpeedPassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull LottieAnimationView lottieAnimView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lottieAnimView = lottieAnimView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOutsideJumpSpeedPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOutsideJumpSpeedPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind receives the layout root; the optional addView
    // follows.
    View root = inflater.inflate(R.layout.dialog_outside_jump_speed_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOutsideJumpSpeedPassBinding bind(@NonNull View rootView) {
    int id;
    // If both views are missing, only ivClose is reported, since it is looked up first.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lottieAnimView;
      LottieAnimationView lottieAnimView = rootView.findViewById(id);
      if (lottieAnimView == null) {
        break missingId;
      }

      return new DialogOutsideJumpSpeedPassBinding((ConstraintLayout) rootView, ivClose,
          lottieAnimView);
    }
    // Reached only through a break, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
