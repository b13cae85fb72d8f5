/*
 * Binds an icon ImageView and a name TextView from the item_game_list_v2_banner_style_1 layout,
 * under a LinearLayout root. The inflate overloads create the hierarchy and pass its root to bind.
 * bind looks up ivIcon, then tvName, and returns a binding holding both. When either is absent,
 * bind throws an exception naming the missing view.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class ItemGameListV2BannerStyle1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  private ItemGameListV2BannerStyle1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameListV2BannerStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameListV2BannerStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachToParent false leaves attaching to
    // addView, so bind receives the inflated root.
    View root = inflater.inflate(R.layout.item_game_list_v2_banner_style_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameListV2BannerStyle1Binding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so on a break it names the view that was null; if
    // ivIcon is missing, tvName is never searched.
    missingId: {
      id = R.id.ivIcon;
      // findViewById also checks rootView itself, and if several descendants share this id, the
      // first match found is the one bound.
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Both lookups succeeded at this point, and the cast needs the layout root to be a
      // LinearLayout.
      return new ItemGameListV2BannerStyle1Binding((LinearLayout) rootView, ivIcon, tvName);
    }
    // The thrown message is built from this resource name, so it identifies which id the layout
    // lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
