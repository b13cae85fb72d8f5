/*
 * Turns the item_game_list_237_v2_banner_2 layout into an object with a LinearLayout root and
 * seven child views: a GameScoreRatingBar, three image views and three text views. inflate builds
 * the tree from the resource and hands the root to bind. bind resolves each id in a fixed sequence
 * and constructs the binding only when every lookup finds a view. On the first missing view it
 * throws a NullPointerException naming that view's resource instead of returning a partial
 * binding.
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

public final class ItemGameList237V2Banner2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The type is GameScoreRatingBar, so the layout must declare this id on that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final GameScoreRatingBar gameScoreRatingBar;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivRedPacket;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameReward;

  @NonNull
  public final TextView tvGameTitle;

  /**
   * Although the name starts with tv, this field is an ImageView, and bind looks it up as an
   * ImageView.
   */
  @NonNull
  public final ImageView tvGo;

  private ItemGameList237V2Banner2Binding(@NonNull LinearLayout rootView,
      @NonNull GameScoreRatingBar gameScoreRatingBar, @NonNull ImageView ivBanner,
      @NonNull ImageView ivRedPacket, @NonNull TextView tvGameName, @NonNull TextView tvGameReward,
      @NonNull TextView tvGameTitle, @NonNull ImageView tvGo) {
    this.rootView = rootView;
    this.gameScoreRatingBar = gameScoreRatingBar;
    this.ivBanner = ivBanner;
    this.ivRedPacket = ivRedPacket;
    this.tvGameName = tvGameName;
    this.tvGameReward = tvGameReward;
    this.tvGameTitle = tvGameTitle;
    this.tvGo = tvGo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameList237V2Banner2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameList237V2Banner2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. When attachToParent is true it is added here, so parent
    // must be non-null on that path.
    View root = inflater.inflate(R.layout.item_game_list_237_v2_banner_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameList237V2Banner2Binding bind(@NonNull View rootView) {
    int id;
    // The id variable moves forward before each lookup. A break leaves it at the first missing
    // view in the order gameScoreRatingBar, ivBanner, ivRedPacket, tvGameName, tvGameReward,
    // tvGameTitle, tvGo.
    missingId: {
      id = R.id.gameScoreRatingBar;
      GameScoreRatingBar gameScoreRatingBar = rootView.findViewById(id);
      if (gameScoreRatingBar == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivRedPacket;
      ImageView ivRedPacket = rootView.findViewById(id);
      if (ivRedPacket == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvGameReward;
      TextView tvGameReward = rootView.findViewById(id);
      if (tvGameReward == null) {
        break missingId;
      }

      id = R.id.tvGameTitle;
      TextView tvGameTitle = rootView.findViewById(id);
      if (tvGameTitle == null) {
        break missingId;
      }

      id = R.id.tvGo;
      // The id R.id.tvGo must sit on an ImageView in this layout. A TextView there would make this
      // assignment throw ClassCastException.
      ImageView tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      // The binding is built only here, after all seven lookups succeed, and only if the root is a
      // LinearLayout.
      return new ItemGameList237V2Banner2Binding((LinearLayout) rootView, gameScoreRatingBar,
          ivBanner, ivRedPacket, tvGameName, tvGameReward, tvGameTitle, tvGo);
    }
    // This is reached only by a break from the block above. The message ends with the resource
    // name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
