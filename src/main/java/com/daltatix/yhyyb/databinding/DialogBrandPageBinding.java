/*
 * This is the view binding for the brand page dialog. inflate creates the layout and passes its
 * root to bind. bind finds the close image, the enter image and the Lottie animation view in that
 * order and keeps them as fields. The first id not found ends the search with an exception naming
 * it.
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

public final class DialogBrandPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final LottieAnimationView laAnimation;

  private DialogBrandPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivEnter, @NonNull LottieAnimationView laAnimation) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivEnter = ivEnter;
    this.laAnimation = laAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBrandPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBrandPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes the parent's layout params while staying detached. It is added to the parent
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_brand_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBrandPageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that was absent.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivEnter;
      ImageView ivEnter = rootView.findViewById(id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.laAnimation;
      LottieAnimationView laAnimation = rootView.findViewById(id);
      if (laAnimation == null) {
        break missingId;
      }

      // All three views exist here. The root must be a ConstraintLayout for this cast to succeed.
      return new DialogBrandPageBinding((ConstraintLayout) rootView, ivClose, ivEnter, laAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the missing id.
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
