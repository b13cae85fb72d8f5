/*
 * Gives typed access to a ConstraintLayout section with a close icon, a RecyclerView game list and
 * a plain View, all with ids ending in StyleB. inflate builds the tree and passes the root to
 * bind. bind resolves the three children in that order and throws a NullPointerException naming
 * the first absent one.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class LayoutEmbedGameWinningIdeaV2StyleBBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCloseStyleB;

  @NonNull
  public final RecyclerView rvGameListStyleB;

  /**
   * Typed only as View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View vGameListStyleB;

  private LayoutEmbedGameWinningIdeaV2StyleBBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCloseStyleB, @NonNull RecyclerView rvGameListStyleB,
      @NonNull View vGameListStyleB) {
    this.rootView = rootView;
    this.ivCloseStyleB = ivCloseStyleB;
    this.rvGameListStyleB = rvGameListStyleB;
    this.vGameListStyleB = vGameListStyleB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmbedGameWinningIdeaV2StyleBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmbedGameWinningIdeaV2StyleBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is the ConstraintLayout itself and parent only
    // shapes its layout parameters.
    View root = inflater.inflate(R.layout.layout_embed_game_winning_idea_v2_style_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmbedGameWinningIdeaV2StyleBBinding bind(@NonNull View rootView) {
    int id;
    // For example, a layout that has ivCloseStyleB but lacks rvGameListStyleB leaves id at
    // R.id.rvGameListStyleB when it breaks, and vGameListStyleB is never looked up.
    missingId: {
      id = R.id.ivCloseStyleB;
      ImageView ivCloseStyleB = rootView.findViewById(id);
      if (ivCloseStyleB == null) {
        break missingId;
      }

      id = R.id.rvGameListStyleB;
      RecyclerView rvGameListStyleB = rootView.findViewById(id);
      if (rvGameListStyleB == null) {
        break missingId;
      }

      id = R.id.vGameListStyleB;
      View vGameListStyleB = rootView.findViewById(id);
      if (vGameListStyleB == null) {
        break missingId;
      }

      // The ConstraintLayout cast assumes bind receives this layout's root; a view of another type
      // throws ClassCastException.
      return new LayoutEmbedGameWinningIdeaV2StyleBBinding((ConstraintLayout) rootView,
          ivCloseStyleB, rvGameListStyleB, vGameListStyleB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
