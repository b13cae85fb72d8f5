/*
 * Wraps an item layout rooted in a ConstraintLayout, exposing one ImageView and one TextView.
 * Either inflate overload inflates it and delegates to bind. bind searches for both children by id
 * and throws NullPointerException naming the first one absent.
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

public final class WanGameBusinessItemDialogGameResetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final TextView tvGameName;

  private WanGameBusinessItemDialogGameResetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGameIcon, @NonNull TextView tvGameName) {
    this.rootView = rootView;
    this.ivGameIcon = ivGameIcon;
    this.tvGameName = tvGameName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessItemDialogGameResetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent given, the root is returned detached and its layout attributes produce no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WanGameBusinessItemDialogGameResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attaching is done
    // afterwards only when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.wan_game_business_item_dialog_game_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessItemDialogGameResetBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so on a break it identifies the missing
    // view; if ivGameIcon is absent, tvGameName is never searched.
    missingId: {
      id = R.id.ivGameIcon;
      ImageView ivGameIcon = (ImageView) rootView.findViewById(id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = (TextView) rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout or this cast throws ClassCastException.
      return new WanGameBusinessItemDialogGameResetBinding((ConstraintLayout) rootView, ivGameIcon,
          tvGameName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Appends the missing id's full resource name to the exception message.
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
