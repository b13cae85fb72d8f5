/*
 * Binds a header made of money and withdraw text views, inflated directly into the given parent,
 * so the binding's root is that parent rather than a new view.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class LayoutGameListV2MoreOutsideJumpHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvWithdraw;

  private LayoutGameListV2MoreOutsideJumpHeaderBinding(@NonNull View rootView,
      @NonNull TextView tvMoney, @NonNull TextView tvWithdraw) {
    this.rootView = rootView;
    this.tvMoney = tvMoney;
    this.tvWithdraw = tvWithdraw;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameListV2MoreOutsideJumpHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is refused with NullPointerException before inflating, because the contents
    // are added to it and bind searches it.
    if (parent == null) {
      throw new NullPointerException(ObfuscatedStrings.decode(""));
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent.
    inflater.inflate(R.layout.layout_game_list_v2_more_outside_jump_header, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGameListV2MoreOutsideJumpHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvMoney;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvWithdraw;
      TextView tvWithdraw = rootView.findViewById(id);
      if (tvWithdraw == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so no cast is applied to the parent.
      return new LayoutGameListV2MoreOutsideJumpHeaderBinding(rootView, tvMoney, tvWithdraw);
    }
    // Reports tvMoney if it is missing, otherwise tvWithdraw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
