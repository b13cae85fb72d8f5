/*
 * Binds eight child views of the item_game_list_v2_classify layout to typed fields under a
 * LinearLayout root. These are a tag card and its text, a GameScoreRatingBar, an icon, and several
 * TextViews for the game's name, subtitle, play count and money. inflate creates the tree and
 * delegates to bind. bind checks each view in a fixed order and fails at the first one that is
 * missing. The resulting binding is immutable and stores only references into the inflated
 * hierarchy.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.biz.base.widget.GameScoreRatingBar;
import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class ItemGameListV2ClassifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cdTag;

  @NonNull
  public final GameScoreRatingBar gameScoreRatingBar;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGamePlayNum;

  @NonNull
  public final TextView tvGameSubTitle;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTag;

  /**
   * Argument order follows the field order and must match the call in bind; the five TextView
   * parameters share a type, so a mix-up would still compile.
   */
  private ItemGameListV2ClassifyBinding(@NonNull LinearLayout rootView, @NonNull CardView cdTag,
      @NonNull GameScoreRatingBar gameScoreRatingBar, @NonNull ImageView ivGameIcon,
      @NonNull TextView tvGameName, @NonNull TextView tvGamePlayNum,
      @NonNull TextView tvGameSubTitle, @NonNull TextView tvMoney, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.cdTag = cdTag;
    this.gameScoreRatingBar = gameScoreRatingBar;
    this.ivGameIcon = ivGameIcon;
    this.tvGameName = tvGameName;
    this.tvGamePlayNum = tvGamePlayNum;
    this.tvGameSubTitle = tvGameSubTitle;
    this.tvMoney = tvMoney;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameListV2ClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameListV2ClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching is done explicitly below, so
    // bind always gets the inflated root.
    View root = inflater.inflate(R.layout.item_game_list_v2_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameListV2ClassifyBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookups: cdTag, gameScoreRatingBar, ivGameIcon, tvGameName, tvGamePlayNum,
    // tvGameSubTitle, tvMoney, tvTag. For example, a missing tvGamePlayNum means four views were
    // found and the last three are never searched.
    missingId: {
      id = R.id.cdTag;
      CardView cdTag = rootView.findViewById(id);
      if (cdTag == null) {
        break missingId;
      }

      id = R.id.gameScoreRatingBar;
      // The element with this id must be a GameScoreRatingBar or a subclass, since findViewById's
      // generic result is cast to the declared type.
      GameScoreRatingBar gameScoreRatingBar = rootView.findViewById(id);
      if (gameScoreRatingBar == null) {
        break missingId;
      }

      id = R.id.ivGameIcon;
      ImageView ivGameIcon = rootView.findViewById(id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvGamePlayNum;
      TextView tvGamePlayNum = rootView.findViewById(id);
      if (tvGamePlayNum == null) {
        break missingId;
      }

      id = R.id.tvGameSubTitle;
      TextView tvGameSubTitle = rootView.findViewById(id);
      if (tvGameSubTitle == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the root must be a LinearLayout for
      // the cast to succeed.
      return new ItemGameListV2ClassifyBinding((LinearLayout) rootView, cdTag, gameScoreRatingBar,
          ivGameIcon, tvGameName, tvGamePlayNum, tvGameSubTitle, tvMoney, tvTag);
    }
    // Because id was set just before the failed lookup, the resource name here identifies exactly
    // which view the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
