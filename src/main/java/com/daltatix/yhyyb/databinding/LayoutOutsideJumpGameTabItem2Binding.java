/*
 * Binds the layout_outside_jump_game_tab_item_2 layout: a ConstraintLayout root with one looked-up
 * child, vTabItem. Both inflate overloads end in bind, which either finds vTabItem or throws
 * NullPointerException naming the missing id.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class LayoutOutsideJumpGameTabItem2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View vTabItem;

  private LayoutOutsideJumpGameTabItem2Binding(@NonNull ConstraintLayout rootView,
      @NonNull View vTabItem) {
    this.rootView = rootView;
    this.vTabItem = vTabItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOutsideJumpGameTabItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOutsideJumpGameTabItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds to parent by hand, so parent supplies layout params in
    // both cases; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_outside_jump_game_tab_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOutsideJumpGameTabItem2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vTabItem;
      View vTabItem = rootView.findViewById(id);
      if (vTabItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new LayoutOutsideJumpGameTabItem2Binding((ConstraintLayout) rootView, vTabItem);
    }
    // Only reached after the break; id still holds R.id.vTabItem, the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
