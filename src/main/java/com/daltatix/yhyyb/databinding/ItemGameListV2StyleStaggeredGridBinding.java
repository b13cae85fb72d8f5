/*
 * Holds one card of the staggered-grid game list: a LinearLayout root containing a
 * GameScoreRatingBar, two ImageViews and two TextViews. The inflate overloads create that card
 * from its layout and delegate to bind. bind resolves the five children in a fixed sequence and
 * returns the holder only if every one is present; the first absent child ends the search with an
 * exception naming its id. Callers then read the public final fields to fill the card.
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

public final class ItemGameListV2StyleStaggeredGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GameScoreRatingBar gameScoreRatingBar;

  @NonNull
  public final ImageView itemGameImg;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final TextView tvGameSubTitle;

  @NonNull
  public final TextView tvGameTitle;

  private ItemGameListV2StyleStaggeredGridBinding(@NonNull LinearLayout rootView,
      @NonNull GameScoreRatingBar gameScoreRatingBar, @NonNull ImageView itemGameImg,
      @NonNull ImageView ivGameIcon, @NonNull TextView tvGameSubTitle,
      @NonNull TextView tvGameTitle) {
    this.rootView = rootView;
    this.gameScoreRatingBar = gameScoreRatingBar;
    this.itemGameImg = itemGameImg;
    this.ivGameIcon = ivGameIcon;
    this.tvGameSubTitle = tvGameSubTitle;
    this.tvGameTitle = tvGameTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameListV2StyleStaggeredGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameListV2StyleStaggeredGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached so that inflate returns the card root and bind searches the
    // right subtree. Attaching happens next, and only when asked.
    View root = inflater.inflate(R.layout.item_game_list_v2_style_staggered_grid, parent, false);
    // A true flag needs a non-null parent. The single-argument inflate uses false and so never
    // attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameListV2StyleStaggeredGridBinding bind(@NonNull View rootView) {
    int id;
    // The lookups go gameScoreRatingBar, itemGameImg, ivGameIcon, tvGameSubTitle, tvGameTitle. For
    // example, if both image views were absent, the break after itemGameImg reports that id, and
    // ivGameIcon is never looked up.
    missingId: {
      id = R.id.gameScoreRatingBar;
      // findViewById returns the view assigned to a GameScoreRatingBar variable. If the view with
      // this id is of another class, the assignment throws ClassCastException rather than taking
      // the null path.
      GameScoreRatingBar gameScoreRatingBar = rootView.findViewById(id);
      if (gameScoreRatingBar == null) {
        break missingId;
      }

      id = R.id.itemGameImg;
      ImageView itemGameImg = rootView.findViewById(id);
      if (itemGameImg == null) {
        break missingId;
      }

      id = R.id.ivGameIcon;
      ImageView ivGameIcon = rootView.findViewById(id);
      if (ivGameIcon == null) {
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

      // The constructor arguments follow the field order. A root that is not a LinearLayout throws
      // at this cast.
      return new ItemGameListV2StyleStaggeredGridBinding((LinearLayout) rootView,
          gameScoreRatingBar, itemGameImg, ivGameIcon, tvGameSubTitle, tvGameTitle);
    }
    // The resource name of the last id tried becomes the tail of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
