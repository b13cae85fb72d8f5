/*
 * Holds the outside-jump game row, a LinearLayout root with a Banner and a RecyclerView. inflate
 * creates that tree and hands the root to bind. bind finds the two children in order and returns
 * the holder, or throws naming whichever one is not in the layout.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;
import com.youth.banner.Banner;

public final class ItemGameListV2StyleOutsideJumpGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RecyclerView rvGameList;

  private ItemGameListV2StyleOutsideJumpGameBinding(@NonNull LinearLayout rootView,
      @NonNull Banner banner, @NonNull RecyclerView rvGameList) {
    this.rootView = rootView;
    this.banner = banner;
    this.rvGameList = rvGameList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameListV2StyleOutsideJumpGameBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameListV2StyleOutsideJumpGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root params for that parent's
    // type. The row is added below only when requested.
    View root = inflater.inflate(R.layout.item_game_list_v2_style_outside_jump_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameListV2StyleOutsideJumpGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The banner is searched first. If both children are missing, the exception names banner,
      // because the first break leaves id at R.id.banner.
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.rvGameList;
      RecyclerView rvGameList = rootView.findViewById(id);
      if (rvGameList == null) {
        break missingId;
      }

      // Both children are non-null here, which backs the @NonNull annotations on the fields. Any
      // root that is not a LinearLayout fails at the cast.
      return new ItemGameListV2StyleOutsideJumpGameBinding((LinearLayout) rootView, banner,
          rvGameList);
    }
    // This line runs only after a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
