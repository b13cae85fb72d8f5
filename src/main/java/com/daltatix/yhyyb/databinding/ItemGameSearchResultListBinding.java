/*
 * Holds one search-result row: a LinearLayout root containing a GameScoreRatingBar, two ImageViews
 * and four TextViews. The inflate overloads create this row and pass its root to bind. bind
 * searches for the seven children in a fixed order, so that any layout change removing one of them
 * surfaces at bind time with that child's name rather than later as a null field. The returned
 * holder is just final references read by whoever fills the row.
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

public final class ItemGameSearchResultListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GameScoreRatingBar gameScoreRatingBar;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final ImageView ivRedPacket;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGamePlayNum;

  @NonNull
  public final TextView tvGameRedPacket;

  @NonNull
  public final TextView tvGameSubTitle;

  private ItemGameSearchResultListBinding(@NonNull LinearLayout rootView,
      @NonNull GameScoreRatingBar gameScoreRatingBar, @NonNull ImageView ivGameIcon,
      @NonNull ImageView ivRedPacket, @NonNull TextView tvGameName, @NonNull TextView tvGamePlayNum,
      @NonNull TextView tvGameRedPacket, @NonNull TextView tvGameSubTitle) {
    this.rootView = rootView;
    this.gameScoreRatingBar = gameScoreRatingBar;
    this.ivGameIcon = ivGameIcon;
    this.ivRedPacket = ivRedPacket;
    this.tvGameName = tvGameName;
    this.tvGamePlayNum = tvGamePlayNum;
    this.tvGameRedPacket = tvGameRedPacket;
    this.tvGameSubTitle = tvGameSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameSearchResultListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameSearchResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the row root, which bind needs. The parent argument only shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.item_game_search_result_list, parent, false);
    // This attaches the root only when the caller asks, and it needs a non-null parent in that
    // case. The one-argument inflate never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameSearchResultListBinding bind(@NonNull View rootView) {
    int id;
    // The search order is gameScoreRatingBar, ivGameIcon, ivRedPacket, tvGameName, tvGamePlayNum,
    // tvGameRedPacket, tvGameSubTitle. If ivRedPacket and tvGameSubTitle were both absent, the
    // break at ivRedPacket leaves id at R.id.ivRedPacket, so only that name is reported.
    missingId: {
      id = R.id.gameScoreRatingBar;
      // The view found under this id must be a GameScoreRatingBar. A view of another class throws
      // ClassCastException on assignment instead of reaching the null check.
      GameScoreRatingBar gameScoreRatingBar = rootView.findViewById(id);
      if (gameScoreRatingBar == null) {
        break missingId;
      }

      id = R.id.ivGameIcon;
      ImageView ivGameIcon = rootView.findViewById(id);
      if (ivGameIcon == null) {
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

      id = R.id.tvGamePlayNum;
      TextView tvGamePlayNum = rootView.findViewById(id);
      if (tvGamePlayNum == null) {
        break missingId;
      }

      id = R.id.tvGameRedPacket;
      TextView tvGameRedPacket = rootView.findViewById(id);
      if (tvGameRedPacket == null) {
        break missingId;
      }

      id = R.id.tvGameSubTitle;
      TextView tvGameSubTitle = rootView.findViewById(id);
      if (tvGameSubTitle == null) {
        break missingId;
      }

      // This point is reached only when all seven lookups succeeded. The arguments must stay in
      // constructor order, since several share the type TextView or ImageView and a swap would
      // still compile.
      return new ItemGameSearchResultListBinding((LinearLayout) rootView, gameScoreRatingBar,
          ivGameIcon, ivRedPacket, tvGameName, tvGamePlayNum, tvGameRedPacket, tvGameSubTitle);
    }
    // Only the id from the failed lookup gets here, and its full resource name is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
