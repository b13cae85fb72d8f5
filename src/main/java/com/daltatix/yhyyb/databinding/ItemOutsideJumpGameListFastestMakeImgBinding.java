/*
 * Binds a single-image list item whose root is a FrameLayout rather than a LinearLayout; inflate
 * inflates it and bind checks for the image before building the binding.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class ItemOutsideJumpGameListFastestMakeImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iv;

  private ItemOutsideJumpGameListFastestMakeImgBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  /**
   * Returns the FrameLayout root, so callers get that type without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutsideJumpGameListFastestMakeImgBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutsideJumpGameListFastestMakeImgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies layout params only; attachment happens once in the addView below when
    // requested.
    View root = inflater.inflate(R.layout.item_outside_jump_game_list_fastest_make_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutsideJumpGameListFastestMakeImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      // A missing iv is the only reason bind can fail.
      if (iv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; a different root type fails here
      // rather than in the lookup.
      return new ItemOutsideJumpGameListFastestMakeImgBinding((FrameLayout) rootView, iv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
