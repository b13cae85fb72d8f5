/*
 * Binds a floating action button layout inflated straight into the supplied parent, which becomes
 * the binding's root. bind resolves, in order, a main ImageView button, a FrameLayout menu and
 * three sub-action ImageViews numbered 1 to 3. It throws a NullPointerException naming the first
 * id it cannot find under the root.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class LayoutGuildsFloatingActionButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final FrameLayout actionMenu;

  @NonNull
  public final ImageView subActionButton1;

  @NonNull
  public final ImageView subActionButton2;

  @NonNull
  public final ImageView subActionButton3;

  private LayoutGuildsFloatingActionButtonBinding(@NonNull View rootView,
      @NonNull ImageView actionButton, @NonNull FrameLayout actionMenu,
      @NonNull ImageView subActionButton1, @NonNull ImageView subActionButton2,
      @NonNull ImageView subActionButton3) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionMenu = actionMenu;
    this.subActionButton1 = subActionButton1;
    this.subActionButton2 = subActionButton2;
    this.subActionButton3 = subActionButton3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuildsFloatingActionButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent must be non-null, since the views are added to it and it is then both the search root
    // for bind and the binding's root.
    if (parent == null) {
      throw new NullPointerException(ObfuscatedStrings.decode(""));
    }
    // The two-argument inflate with a non-null parent attaches the inflated views there, so no
    // addView is needed afterwards.
    inflater.inflate(R.layout.layout_guilds_floating_action_button, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGuildsFloatingActionButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup; e.g. if subActionButton2 is missing, the break leaves
    // id at R.id.subActionButton2 and subActionButton3 is skipped.
    missingId: {
      id = R.id.actionButton;
      ImageView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.actionMenu;
      FrameLayout actionMenu = rootView.findViewById(id);
      if (actionMenu == null) {
        break missingId;
      }

      id = R.id.subActionButton1;
      ImageView subActionButton1 = rootView.findViewById(id);
      if (subActionButton1 == null) {
        break missingId;
      }

      id = R.id.subActionButton2;
      ImageView subActionButton2 = rootView.findViewById(id);
      if (subActionButton2 == null) {
        break missingId;
      }

      id = R.id.subActionButton3;
      ImageView subActionButton3 = rootView.findViewById(id);
      if (subActionButton3 == null) {
        break missingId;
      }

      // The root is stored as a plain View, so no cast applies.
      return new LayoutGuildsFloatingActionButtonBinding(rootView, actionButton, actionMenu,
          subActionButton1, subActionButton2, subActionButton3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
