/*
 * Wraps the wan_game_business_dialog_props_use layout and exposes three ImageViews (ivCancelBtn,
 * ivClose, ivConfirmBtn) and one TextView, tvSubTitle, next to the root ConstraintLayout.
 * Inflation and binding are split so that a view inflated elsewhere can also be passed straight to
 * bind. bind resolves all four ids or throws, so the fields are always set.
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

public final class WanGameBusinessDialogPropsUseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancelBtn;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConfirmBtn;

  @NonNull
  public final TextView tvSubTitle;

  private WanGameBusinessDialogPropsUseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCancelBtn, @NonNull ImageView ivClose, @NonNull ImageView ivConfirmBtn,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.ivCancelBtn = ivCancelBtn;
    this.ivClose = ivClose;
    this.ivConfirmBtn = ivConfirmBtn;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessDialogPropsUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WanGameBusinessDialogPropsUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. The attachToParent flag is handled by hand right after, and it
    // relies on parent not being null when the flag is true.
    View root = inflater.inflate(R.layout.wan_game_business_dialog_props_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessDialogPropsUseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The three ImageView lookups come first, in field order. If both ivClose and tvSubTitle
      // were absent, the error would name ivClose, because its check is reached first.
      id = R.id.ivCancelBtn;
      ImageView ivCancelBtn = (ImageView) rootView.findViewById(id);
      if (ivCancelBtn == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivConfirmBtn;
      ImageView ivConfirmBtn = (ImageView) rootView.findViewById(id);
      if (ivConfirmBtn == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = (TextView) rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Holds only once all four checks pass. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new WanGameBusinessDialogPropsUseBinding((ConstraintLayout) rootView, ivCancelBtn,
          ivClose, ivConfirmBtn, tvSubTitle);
    }
    // The id left from the last assignment is the one whose lookup returned null. Its resource
    // name is appended to the message of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
