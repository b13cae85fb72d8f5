/*
 * Binds the single ImageView of the item_game_list_show_activity_banner layout, under a
 * FrameLayout root. inflate creates the hierarchy and passes it to bind, which looks up ivBanner.
 * bind either wraps that view with its root or throws with the view's resource name when the id is
 * not found.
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

public final class ItemGameListShowActivityBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  private ItemGameListShowActivityBannerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBanner) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameListShowActivityBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameListShowActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so that root stays the layout's own top view; it is added to
    // parent only when attachToParent is set.
    View root = inflater.inflate(R.layout.item_game_list_show_activity_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameListShowActivityBannerBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way out of this block by break is a missing ivBanner, so the
    // exception below always names that id.
    missingId: {
      id = R.id.ivBanner;
      ImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a different root element type in the layout fails
      // here.
      return new ItemGameListShowActivityBannerBinding((FrameLayout) rootView, ivBanner);
    }
    // getResourceName turns the id into its resource name, which is added to the message of the
    // NullPointerException thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
