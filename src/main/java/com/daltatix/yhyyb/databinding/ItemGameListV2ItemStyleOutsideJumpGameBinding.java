/*
 * Binds the layout item_game_list_v2_item_style_outside_jump_game, rooted in a LinearLayout, to
 * four typed child views. Either inflate overload inflates the layout and hands the root to bind.
 * bind finds each child by id and calls the private constructor only if all four exist; otherwise
 * it throws a NullPointerException ending in the missing id's resource name.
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

import com.biz.base.widget.GameScoreRatingBar;
import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class ItemGameListV2ItemStyleOutsideJumpGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GameScoreRatingBar gameScoreRatingBar;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvMoney;

  private ItemGameListV2ItemStyleOutsideJumpGameBinding(@NonNull LinearLayout rootView,
      @NonNull GameScoreRatingBar gameScoreRatingBar, @NonNull ImageView iv,
      @NonNull TextView tvGameName, @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.gameScoreRatingBar = gameScoreRatingBar;
    this.iv = iv;
    this.tvGameName = tvGameName;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameListV2ItemStyleOutsideJumpGameBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameListV2ItemStyleOutsideJumpGameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent. Attaching
    // happens below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_game_list_v2_item_style_outside_jump_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameListV2ItemStyleOutsideJumpGameBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in order and stop at the first miss with id set to it. If tvGameName is missing,
    // for instance, the first two views were found and tvMoney is not searched.
    missingId: {
      id = R.id.gameScoreRatingBar;
      GameScoreRatingBar gameScoreRatingBar = rootView.findViewById(id);
      if (gameScoreRatingBar == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException.
      return new ItemGameListV2ItemStyleOutsideJumpGameBinding((LinearLayout) rootView,
          gameScoreRatingBar, iv, tvGameName, tvMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
