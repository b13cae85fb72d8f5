/*
 * Binds the layout_widget_game_shortcut_11 layout: a ConstraintLayout root holding the image
 * ivLogo and the label tvPrice. Both inflate overloads end in bind. bind looks ivLogo up first and
 * then tvPrice, and either returns a binding with both set or throws NullPointerException naming
 * the first missing one.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class LayoutWidgetGameShortcut11Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind looks this field up by R.id.ivLogo, before tvPrice.
   */
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private, so only bind creates instances, after both lookups succeed.
   */
  private LayoutWidgetGameShortcut11Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLogo, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetGameShortcut11Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params are not set until the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetGameShortcut11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but does not attach; the addView below does, and
    // only if attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_widget_game_shortcut_11, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetGameShortcut11Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both views are missing, the exception names ivLogo, because the block is left at the
      // first failed lookup.
      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutWidgetGameShortcut11Binding((ConstraintLayout) rootView, ivLogo, tvPrice);
    }
    // id still holds the failed lookup's constant here, and its resource name ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
