/*
 * Wraps a LinearLayout-rooted item layout, exposing one ImageView and two TextViews: a title text
 * and a subtitle text. Callers either inflate through the inflate overloads or pass an existing
 * view to bind. bind searches for each child by id and builds the holder only when all three are
 * present.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;

public final class WanGameBusinessItemGetCashEveryDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRedBag;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private WanGameBusinessItemGetCashEveryDayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRedBag, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivRedBag = ivRedBag;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessItemGetCashEveryDayBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root stays detached and no LayoutParams are produced from its layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WanGameBusinessItemGetCashEveryDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself is returned; attachToParent true adds it to
    // parent afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.wan_game_business_item_get_cash_every_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessItemGetCashEveryDayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivRedBag, tvSubTitle, tvTitle, and id is set before each one, so the error path
    // always names the first view that was not found.
    missingId: {
      id = R.id.ivRedBag;
      ImageView ivRedBag = (ImageView) rootView.findViewById(id);
      if (ivRedBag == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = (TextView) rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new WanGameBusinessItemGetCashEveryDayBinding((LinearLayout) rootView, ivRedBag,
          tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with the full resource name of the missing id.
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
