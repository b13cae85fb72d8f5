/*
 * Binds the sidebar-guide dialog layout, which exposes a single ImageView, ivEnter, alongside its
 * ConstraintLayout root. Both inflate overloads lead into bind, which either finds ivEnter or
 * throws.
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

public final class WanGameBusinessDialogEnhancedRedpacketSidebarGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEnter;

  private WanGameBusinessDialogEnhancedRedpacketSidebarGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEnter) {
    this.rootView = rootView;
    this.ivEnter = ivEnter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketSidebarGuideBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketSidebarGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. When attachToParent is
    // true the root is added to parent afterwards, so parent must not be null.
    View root = inflater.inflate(R.layout.wan_game_business_dialog_enhanced_redpacket_sidebar_guide, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketSidebarGuideBinding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      // With one child the labeled block holds a single check. A missing ivEnter leaves id at
      // R.id.ivEnter and jumps to the throw below.
      id = R.id.ivEnter;
      ImageView ivEnter = (ImageView) rootView.findViewById(id);
      if (ivEnter == null) {
        break missingId;
      }

      return new WanGameBusinessDialogEnhancedRedpacketSidebarGuideBinding((ConstraintLayout) rootView,
          ivEnter);
    }
    // The message carries the full resource name of the missing id, so a layout lacking ivEnter
    // produces a name ending in id/ivEnter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
