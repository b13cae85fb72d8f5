/*
 * Binds the Banner and RectangleIndicator of the item_game_list_v2_banner layout, which has a
 * FrameLayout root. Callers use inflate to create the view tree or bind on an existing one. bind
 * locates banner and then indicator, and builds the binding only when both exist. If a view is
 * missing, the exception names the id of the first one that could not be found.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public final class ItemGameListV2BannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RectangleIndicator indicator;

  private ItemGameListV2BannerBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull RectangleIndicator indicator) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameListV2BannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against a container,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameListV2BannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; the explicit addView below does, so root is always
    // the layout's own top view.
    View root = inflater.inflate(R.layout.item_game_list_v2_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameListV2BannerBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the view that failed. Since banner is searched first, a layout missing
    // both views reports banner.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.indicator;
      RectangleIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, matching the type returned by
      // getRoot.
      return new ItemGameListV2BannerBinding((FrameLayout) rootView, banner, indicator);
    }
    // Reached only through a break above; getResourceName converts the numeric id into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
