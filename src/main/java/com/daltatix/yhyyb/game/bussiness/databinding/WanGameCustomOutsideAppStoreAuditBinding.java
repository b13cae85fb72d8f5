/*
 * Binds a layout whose root is a ConstraintLayout containing one ImageView, ivMore. inflate builds
 * the root detached from any parent, adds it to parent only when attachToParent is true, and
 * passes the root to bind. bind finds ivMore or throws with the missing id's resource name.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;

public final class WanGameCustomOutsideAppStoreAuditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMore;

  private WanGameCustomOutsideAppStoreAuditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMore) {
    this.rootView = rootView;
    this.ivMore = ivMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameCustomOutsideAppStoreAuditBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attachment, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WanGameCustomOutsideAppStoreAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wan_game_custom_outside_app_store_audit, parent, false);
    // When this is true, parent must be non-null, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameCustomOutsideAppStoreAuditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivMore;
      ImageView ivMore = (ImageView) rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout because getRoot is declared to return that type, and
      // a root of another class throws ClassCastException here.
      return new WanGameCustomOutsideAppStoreAuditBinding((ConstraintLayout) rootView, ivMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
