/*
 * Binds one hot-search game item rooted in a LinearLayout, exposing its icon, money text and name
 * text. inflate inflates the layout and calls bind, which resolves the three views in order and
 * throws on the first one missing.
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

public final class ItemOutsideGameHotSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final TextView tvGameMoney;

  @NonNull
  public final TextView tvGameName;

  private ItemOutsideGameHotSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGameIcon, @NonNull TextView tvGameMoney, @NonNull TextView tvGameName) {
    this.rootView = rootView;
    this.ivGameIcon = ivGameIcon;
    this.tvGameMoney = tvGameMoney;
    this.tvGameName = tvGameName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutsideGameHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutsideGameHotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the root is attached solely by the addView
    // below when asked.
    View root = inflater.inflate(R.layout.item_outside_game_hot_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutsideGameHotSearchBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the view that failed.
    int id;
    missingId: {
      id = R.id.ivGameIcon;
      ImageView ivGameIcon = rootView.findViewById(id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.tvGameMoney;
      TextView tvGameMoney = rootView.findViewById(id);
      if (tvGameMoney == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      // Built only when the icon, money and name views were all found.
      return new ItemOutsideGameHotSearchBinding((LinearLayout) rootView, ivGameIcon, tvGameMoney,
          tvGameName);
    }
    // The exception message ends with this resource name, so a layout without tvGameMoney fails
    // with a message naming that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
