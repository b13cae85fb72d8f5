/*
 * Binds the wan_game_business_dialog_speed_pass_5 layout, keeping its root ConstraintLayout, an
 * ImageView ivTitle and two TextViews, tv1 and tv2. inflate creates the view and defers to bind.
 * bind checks the three ids in order and returns a binding only when all are present; otherwise it
 * throws, naming the first id it could not find.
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

public final class WanGameBusinessDialogSpeedPass5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTitle;

  /**
   * tv1 and tv2 share a type and are distinguished only by their ids in the layout.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private WanGameBusinessDialogSpeedPass5Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTitle, @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessDialogSpeedPass5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WanGameBusinessDialogSpeedPass5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. The view is added to parent afterward only when attachToParent is true,
    // and a null parent with a true flag fails at addView.
    View root = inflater.inflate(R.layout.wan_game_business_dialog_speed_pass_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessDialogSpeedPass5Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivTitle;
      ImageView ivTitle = (ImageView) rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      // The TextView lookups follow ivTitle, so a missing ivTitle is reported before either of
      // them is checked.
      id = R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      return new WanGameBusinessDialogSpeedPass5Binding((ConstraintLayout) rootView, ivTitle, tv1,
          tv2);
    }
    // id still holds the value set before the failing lookup. Its resource name is appended to the
    // exception message so the missing view can be located in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
