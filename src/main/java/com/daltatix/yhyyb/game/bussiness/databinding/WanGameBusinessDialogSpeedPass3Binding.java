/*
 * Binds the wan_game_business_dialog_speed_pass_3 layout, exposing its root ConstraintLayout, an
 * ImageView ivTitle and a TextView tvExit. inflate creates the views and passes them to bind. bind
 * resolves both ids or throws a NullPointerException that names the first missing one.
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

public final class WanGameBusinessDialogSpeedPass3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvExit;

  private WanGameBusinessDialogSpeedPass3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTitle, @NonNull TextView tvExit) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.tvExit = tvExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessDialogSpeedPass3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WanGameBusinessDialogSpeedPass3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without being attached. It is attached by hand afterward
    // only when asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.wan_game_business_dialog_speed_pass_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessDialogSpeedPass3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ivTitle is checked before tvExit. If a layout lacked both, the error would name ivTitle,
      // because the second lookup is never reached.
      id = R.id.ivTitle;
      ImageView ivTitle = (ImageView) rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = (TextView) rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      return new WanGameBusinessDialogSpeedPass3Binding((ConstraintLayout) rootView, ivTitle,
          tvExit);
    }
    // The failing id is turned into its resource name and appended to the message of the
    // NullPointerException thrown here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
