/*
 * Binds the layout item_game_list_v2_recently_play_2, whose root is a FrameLayout, to three typed
 * child views. Both inflate overloads pass the inflated root to bind. bind finds ivDelete,
 * ivGameLogo and tvGameName by id and only then calls the private constructor; a missing id ends
 * in a NullPointerException naming it.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class ItemGameListV2RecentlyPlay2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivGameLogo;

  @NonNull
  public final TextView tvGameName;

  private ItemGameListV2RecentlyPlay2Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDelete, @NonNull ImageView ivGameLogo, @NonNull TextView tvGameName) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivGameLogo = ivGameLogo;
    this.tvGameName = tvGameName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameListV2RecentlyPlay2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameListV2RecentlyPlay2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root. Attaching is done below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_game_list_v2_recently_play_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameListV2RecentlyPlay2Binding bind(@NonNull View rootView) {
    int id;
    // If ivGameLogo is missing, for example, ivDelete was found, id equals R.id.ivGameLogo at the
    // break, and tvGameName is not searched.
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivGameLogo;
      ImageView ivGameLogo = rootView.findViewById(id);
      if (ivGameLogo == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      // The cast requires the bound view to be a FrameLayout, matching getRoot; any other type
      // throws ClassCastException.
      return new ItemGameListV2RecentlyPlay2Binding((FrameLayout) rootView, ivDelete, ivGameLogo,
          tvGameName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
