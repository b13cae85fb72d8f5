/*
 * Binds the layout item_game_list_v2_item_style_3, rooted in a LinearLayout, to eleven typed view
 * fields. Inflation through either inflate overload ends in bind, and bind can also wrap a view
 * that was inflated some other way. The private constructor is reached only after every lookup in
 * bind has found its view, so no field of a returned instance is null. A missing id instead raises
 * a NullPointerException whose message ends with that id's resource name.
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

public final class ItemGameListV2ItemStyle3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GameScoreRatingBar gameScoreRatingBar;

  @NonNull
  public final ImageView itemAmountImg;

  @NonNull
  public final TextView itemAmountText;

  @NonNull
  public final ImageView itemGameImg;

  /**
   * The four itemHeadImg fields are looked up separately, one id each, and all four must exist in
   * the layout.
   */
  @NonNull
  public final ImageView itemHeadImg1;

  @NonNull
  public final ImageView itemHeadImg2;

  @NonNull
  public final ImageView itemHeadImg3;

  @NonNull
  public final ImageView itemHeadImg4;

  @NonNull
  public final TextView itemPersonText;

  @NonNull
  public final TextView tvGameSubTitle;

  @NonNull
  public final TextView tvGameTitle;

  private ItemGameListV2ItemStyle3Binding(@NonNull LinearLayout rootView,
      @NonNull GameScoreRatingBar gameScoreRatingBar, @NonNull ImageView itemAmountImg,
      @NonNull TextView itemAmountText, @NonNull ImageView itemGameImg,
      @NonNull ImageView itemHeadImg1, @NonNull ImageView itemHeadImg2,
      @NonNull ImageView itemHeadImg3, @NonNull ImageView itemHeadImg4,
      @NonNull TextView itemPersonText, @NonNull TextView tvGameSubTitle,
      @NonNull TextView tvGameTitle) {
    this.rootView = rootView;
    this.gameScoreRatingBar = gameScoreRatingBar;
    this.itemAmountImg = itemAmountImg;
    this.itemAmountText = itemAmountText;
    this.itemGameImg = itemGameImg;
    this.itemHeadImg1 = itemHeadImg1;
    this.itemHeadImg2 = itemHeadImg2;
    this.itemHeadImg3 = itemHeadImg3;
    this.itemHeadImg4 = itemHeadImg4;
    this.itemPersonText = itemPersonText;
    this.tvGameSubTitle = tvGameSubTitle;
    this.tvGameTitle = tvGameTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameListV2ItemStyle3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameListV2ItemStyle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the optional addView below does that after inflation,
    // while parent is still used for the root's layout params. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_game_list_v2_item_style_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameListV2ItemStyle3Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, leaving id on the one that failed.
    // For instance, with itemHeadImg1 and itemHeadImg2 present and itemHeadImg3 absent, the break
    // happens with id equal to R.id.itemHeadImg3, and itemHeadImg4 is never searched.
    missingId: {
      id = R.id.gameScoreRatingBar;
      GameScoreRatingBar gameScoreRatingBar = rootView.findViewById(id);
      if (gameScoreRatingBar == null) {
        break missingId;
      }

      id = R.id.itemAmountImg;
      ImageView itemAmountImg = rootView.findViewById(id);
      if (itemAmountImg == null) {
        break missingId;
      }

      id = R.id.itemAmountText;
      TextView itemAmountText = rootView.findViewById(id);
      if (itemAmountText == null) {
        break missingId;
      }

      id = R.id.itemGameImg;
      ImageView itemGameImg = rootView.findViewById(id);
      if (itemGameImg == null) {
        break missingId;
      }

      id = R.id.itemHeadImg1;
      ImageView itemHeadImg1 = rootView.findViewById(id);
      if (itemHeadImg1 == null) {
        break missingId;
      }

      id = R.id.itemHeadImg2;
      ImageView itemHeadImg2 = rootView.findViewById(id);
      if (itemHeadImg2 == null) {
        break missingId;
      }

      id = R.id.itemHeadImg3;
      ImageView itemHeadImg3 = rootView.findViewById(id);
      if (itemHeadImg3 == null) {
        break missingId;
      }

      id = R.id.itemHeadImg4;
      ImageView itemHeadImg4 = rootView.findViewById(id);
      if (itemHeadImg4 == null) {
        break missingId;
      }

      id = R.id.itemPersonText;
      TextView itemPersonText = rootView.findViewById(id);
      if (itemPersonText == null) {
        break missingId;
      }

      id = R.id.tvGameSubTitle;
      TextView tvGameSubTitle = rootView.findViewById(id);
      if (tvGameSubTitle == null) {
        break missingId;
      }

      id = R.id.tvGameTitle;
      TextView tvGameTitle = rootView.findViewById(id);
      if (tvGameTitle == null) {
        break missingId;
      }

      // The cast assumes the bound view is itself a LinearLayout, matching getRoot's return type;
      // any other root type throws ClassCastException.
      return new ItemGameListV2ItemStyle3Binding((LinearLayout) rootView, gameScoreRatingBar,
          itemAmountImg, itemAmountText, itemGameImg, itemHeadImg1, itemHeadImg2, itemHeadImg3,
          itemHeadImg4, itemPersonText, tvGameSubTitle, tvGameTitle);
    }
    // Only reached through a break, so id holds the failing lookup's id, which is resolved to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
