/*
 * Turns the item_game_intention layout into an object with a FrameLayout root and four child
 * views: two image views, a text view and a plain view. inflate builds the tree from the layout
 * resource and passes its root to bind. bind looks up ivGame, ivSelected, tvGame and vSelected in
 * that order and returns a binding only when none of them is null. The fields are public final, so
 * callers change the views' state, not which views are bound.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class ItemGameIntentionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvGame;

  /**
   * vSelected is typed as a plain View, so any view class in the layout satisfies this lookup.
   */
  @NonNull
  public final View vSelected;

  private ItemGameIntentionBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivGame,
      @NonNull ImageView ivSelected, @NonNull TextView tvGame, @NonNull View vSelected) {
    this.rootView = rootView;
    this.ivGame = ivGame;
    this.ivSelected = ivSelected;
    this.tvGame = tvGame;
    this.vSelected = vSelected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameIntentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameIntentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching. It is added to parent here only when attachToParent
    // is true, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.item_game_intention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameIntentionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. After a break, id still holds the first one that returned null;
    // for example, if ivGame and ivSelected exist but tvGame does not, tvGame is reported.
    missingId: {
      id = R.id.ivGame;
      ImageView ivGame = rootView.findViewById(id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tvGame;
      TextView tvGame = rootView.findViewById(id);
      if (tvGame == null) {
        break missingId;
      }

      id = R.id.vSelected;
      View vSelected = rootView.findViewById(id);
      if (vSelected == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemGameIntentionBinding((FrameLayout) rootView, ivGame, ivSelected, tvGame,
          vSelected);
    }
    // The exception message ends with the resource name of whichever id stopped the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
