/*
 * Turns the dialog_speed_pass layout into an object with typed fields for its three named child
 * views: an animation view, an image view and a plain view. Either inflate method builds the view
 * tree from the layout resource and passes its root to bind. bind finds each child by id and
 * builds the binding only when all three are present. The fields are final and set once in the
 * private constructor, so a binding always points at the tree it was built from.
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

public final class DialogSpeedPassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View vEnter;

  private DialogSpeedPassBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ivBg, @NonNull ImageView ivClose, @NonNull View vEnter) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.vEnter = vEnter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpeedPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpeedPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false, so the root is never added twice; the root is added
    // below only when the caller asks. In that case parent must not be null.
    View root = inflater.inflate(R.layout.dialog_speed_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpeedPassBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before its null check. A break therefore leaves id holding the first
    // missing view in lookup order (ivBg, then ivClose, then vEnter), and that is the one the
    // exception names.
    missingId: {
      id = R.id.ivBg;
      LottieAnimationView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.vEnter;
      View vEnter = rootView.findViewById(id);
      if (vEnter == null) {
        break missingId;
      }

      // The root view must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogSpeedPassBinding((ConstraintLayout) rootView, ivBg, ivClose, vEnter);
    }
    // This point is reached only through a break. The exception message ends with the resource
    // name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
