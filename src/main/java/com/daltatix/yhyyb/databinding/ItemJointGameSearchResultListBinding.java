/*
 * Keeps direct references to the child views of one list-item layout rooted in a LinearLayout, so
 * callers fill its rating bar, icon and texts without repeated lookups. Both inflate overloads
 * inflate the layout and pass the root to bind, which finds each child by id in a fixed order.
 * bind either returns a filled binding or throws on the first view it cannot find.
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

public final class ItemJointGameSearchResultListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GameScoreRatingBar gameScoreRatingBar;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameSubTitle;

  @NonNull
  public final TextView tvGo;

  private ItemJointGameSearchResultListBinding(@NonNull LinearLayout rootView,
      @NonNull GameScoreRatingBar gameScoreRatingBar, @NonNull ImageView ivGameIcon,
      @NonNull TextView tvGameName, @NonNull TextView tvGameSubTitle, @NonNull TextView tvGo) {
    this.rootView = rootView;
    this.gameScoreRatingBar = gameScoreRatingBar;
    this.ivGameIcon = ivGameIcon;
    this.tvGameName = tvGameName;
    this.tvGameSubTitle = tvGameSubTitle;
    this.tvGo = tvGo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJointGameSearchResultListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJointGameSearchResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params for the root,
    // while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_joint_game_search_result_list, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJointGameSearchResultListBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it still names the missing view;
    // the error reports only the first absent view in lookup order.
    int id;
    missingId: {
      id = R.id.gameScoreRatingBar;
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

      id = R.id.tvGameSubTitle;
      TextView tvGameSubTitle = rootView.findViewById(id);
      if (tvGameSubTitle == null) {
        break missingId;
      }

      id = R.id.tvGo;
      TextView tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires the root view to be a
      // LinearLayout.
      return new ItemJointGameSearchResultListBinding((LinearLayout) rootView, gameScoreRatingBar,
          ivGameIcon, tvGameName, tvGameSubTitle, tvGo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
