/*
 * Binds the three child views of the item_game_list_237_v2_item_style_outside_jump_game layout to
 * typed fields, so callers reach them without repeated findViewById calls. Both inflate overloads
 * end in bind, which looks up iv, tvGameName and tvMoney in that order. It either builds the
 * binding from those views or throws, naming the first id it could not find. Each instance holds
 * only the views found when it was bound and shares no state with other bindings.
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

public final class ItemGameList237V2ItemStyleOutsideJumpGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvMoney;

  private ItemGameList237V2ItemStyleOutsideJumpGameBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iv, @NonNull TextView tvGameName, @NonNull TextView tvMoney) {
    this.rootView = rootView;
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
  public static ItemGameList237V2ItemStyleOutsideJumpGameBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameList237V2ItemStyleOutsideJumpGameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is always inflated with attachToParent false, so the parent only supplies layout
    // parameters. Attaching is done separately by addView, which keeps root as the inflated layout
    // itself and not the parent that LayoutInflater would otherwise return.
    View root = inflater.inflate(R.layout.item_game_list_237_v2_item_style_outside_jump_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameList237V2ItemStyleOutsideJumpGameBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break out of this labelled block leaves
    // id naming the missing view. For example, if tvGameName is absent the block exits there and
    // tvMoney is never searched.
    missingId: {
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

      // The cast assumes the layout's root element is a LinearLayout; any other root type fails
      // here with ClassCastException, after every lookup has already succeeded.
      return new ItemGameList237V2ItemStyleOutsideJumpGameBinding((LinearLayout) rootView, iv,
          tvGameName, tvMoney);
    }
    // This is reached only when a lookup above returned null, and it turns the numeric id into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
