/*
 * Binds one guild-recommendation item rooted in a LinearLayout, exposing two game images, the
 * guild icon and five texts as final fields. Callers either call inflate, or call bind on a view
 * they already hold. inflate inflates the layout, attaches it only on request and then calls bind.
 * bind looks up the eight children in declaration order and returns a binding only when every
 * lookup succeeds.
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

public final class ItemOutsideGameGuildsRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGame1;

  @NonNull
  public final ImageView ivGame2;

  @NonNull
  public final ImageView ivGuildsIcon;

  @NonNull
  public final TextView tvGamePlaceHolder;

  @NonNull
  public final TextView tvGuildsContribute;

  @NonNull
  public final TextView tvGuildsName;

  @NonNull
  public final TextView tvGuildsNum;

  @NonNull
  public final TextView tvJoin;

  private ItemOutsideGameGuildsRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGame1, @NonNull ImageView ivGame2, @NonNull ImageView ivGuildsIcon,
      @NonNull TextView tvGamePlaceHolder, @NonNull TextView tvGuildsContribute,
      @NonNull TextView tvGuildsName, @NonNull TextView tvGuildsNum, @NonNull TextView tvJoin) {
    this.rootView = rootView;
    this.ivGame1 = ivGame1;
    this.ivGame2 = ivGame2;
    this.ivGuildsIcon = ivGuildsIcon;
    this.tvGamePlaceHolder = tvGamePlaceHolder;
    this.tvGuildsContribute = tvGuildsContribute;
    this.tvGuildsName = tvGuildsName;
    this.tvGuildsNum = tvGuildsNum;
    this.tvJoin = tvJoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutsideGameGuildsRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument inflate leaves the root detached and without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutsideGameGuildsRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_outside_game_guilds_recommend, parent, false);
    // Attaching needs a non-null parent; callers that pass no parent must also pass false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutsideGameGuildsRecommendBinding bind(@NonNull View rootView) {
    // Shared across all eight lookups; it is overwritten before each one, so on failure it holds
    // exactly the id that came back null.
    int id;
    missingId: {
      id = R.id.ivGame1;
      ImageView ivGame1 = rootView.findViewById(id);
      if (ivGame1 == null) {
        break missingId;
      }

      id = R.id.ivGame2;
      ImageView ivGame2 = rootView.findViewById(id);
      if (ivGame2 == null) {
        break missingId;
      }

      id = R.id.ivGuildsIcon;
      ImageView ivGuildsIcon = rootView.findViewById(id);
      if (ivGuildsIcon == null) {
        break missingId;
      }

      // tvGamePlaceHolder is required like the image views around it; a layout lacking it fails to
      // bind even if both game images are present.
      id = R.id.tvGamePlaceHolder;
      TextView tvGamePlaceHolder = rootView.findViewById(id);
      if (tvGamePlaceHolder == null) {
        break missingId;
      }

      id = R.id.tvGuildsContribute;
      TextView tvGuildsContribute = rootView.findViewById(id);
      if (tvGuildsContribute == null) {
        break missingId;
      }

      id = R.id.tvGuildsName;
      TextView tvGuildsName = rootView.findViewById(id);
      if (tvGuildsName == null) {
        break missingId;
      }

      id = R.id.tvGuildsNum;
      TextView tvGuildsNum = rootView.findViewById(id);
      if (tvGuildsNum == null) {
        break missingId;
      }

      id = R.id.tvJoin;
      TextView tvJoin = rootView.findViewById(id);
      if (tvJoin == null) {
        break missingId;
      }

      // Constructed only after all eight non-null checks pass, which is what lets every field be
      // marked NonNull.
      return new ItemOutsideGameGuildsRecommendBinding((LinearLayout) rootView, ivGame1, ivGame2,
          ivGuildsIcon, tvGamePlaceHolder, tvGuildsContribute, tvGuildsName, tvGuildsNum, tvJoin);
    }
    // Turns the failing numeric id back into its resource name; for example, a missing tvJoin
    // gives a name ending in id/tvJoin, which the exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
