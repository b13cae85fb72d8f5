/*
 * Binds a dialog layout with a ConstraintLayout root and three text views: a title plus cancel and
 * confirm buttons. Callers inflate it or pass an existing root to bind. bind resolves the views in
 * the order tvCancelBtn, tvConfirmBtn, tvTitle and throws NullPointerException with the first
 * missing id's resource name if any is absent.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;

public final class WanGameBusinessDialogAdcardPropsUseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancelBtn;

  @NonNull
  public final TextView tvConfirmBtn;

  @NonNull
  public final TextView tvTitle;

  private WanGameBusinessDialogAdcardPropsUseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancelBtn, @NonNull TextView tvConfirmBtn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancelBtn = tvCancelBtn;
    this.tvConfirmBtn = tvConfirmBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view that was passed to bind, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static WanGameBusinessDialogAdcardPropsUseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the result is detached and its root's layout_
    // attributes are not resolved against any parent; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WanGameBusinessDialogAdcardPropsUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wan_game_business_dialog_adcard_props_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessDialogAdcardPropsUseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvCancelBtn;
      TextView tvCancelBtn = (TextView) rootView.findViewById(id);
      if (tvCancelBtn == null) {
        break missingId;
      }

      id = R.id.tvConfirmBtn;
      TextView tvConfirmBtn = (TextView) rootView.findViewById(id);
      if (tvConfirmBtn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new WanGameBusinessDialogAdcardPropsUseBinding((ConstraintLayout) rootView,
          tvCancelBtn, tvConfirmBtn, tvTitle);
    }
    // At this point id holds the id of the view whose lookup failed, and its resource name is
    // appended to the decoded message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
