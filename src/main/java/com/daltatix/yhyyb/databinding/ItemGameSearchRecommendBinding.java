/*
 * Holds the search-recommendation row, whose LinearLayout root contains a game icon ImageView and
 * two TextViews. inflate loads that layout and passes its root to bind. bind locates ivGameIcon,
 * tvGameName and tvNum in turn and returns a holder with all three, or throws at the first that is
 * missing.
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

public final class ItemGameSearchRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvNum;

  private ItemGameSearchRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGameIcon, @NonNull TextView tvGameName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivGameIcon = ivGameIcon;
    this.tvGameName = tvGameName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameSearchRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameSearchRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build matching layout params. With attach false, the inflater
    // returns the row root itself for bind to search.
    View root = inflater.inflate(R.layout.item_game_search_recommend, parent, false);
    // The parent is attached to only on request, and then it must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameSearchRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning id before each search means a break leaves the exact failing id behind. If only
      // tvNum were missing, the message would name tvNum after two successful lookups.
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

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // All three views are present at this point. The cast fixes the root type as LinearLayout,
      // so any other root fails here.
      return new ItemGameSearchRecommendBinding((LinearLayout) rootView, ivGameIcon, tvGameName,
          tvNum);
    }
    // getResourceName resolves the failing int id against the root's Resources to produce readable
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
