/*
 * Binds a search history panel inflated straight into the given parent, which becomes the
 * binding's root. bind finds, in order, an edit ConstraintLayout, a FlexboxLayout, a switch icon,
 * and the delete-all and finish texts. It throws a NullPointerException naming the first id not
 * found under the root.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.google.android.flexbox.FlexboxLayout;
import com.lanmelor.ObfuscatedStrings;

public final class LayoutGameSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clEdit;

  /**
   * Declared as a FlexboxLayout, so the view with id flowLayout must be that type or a subclass; a
   * view of another type fails at the assignment in bind with ClassCastException.
   */
  @NonNull
  public final FlexboxLayout flowLayout;

  @NonNull
  public final ImageView ivSwitchEdit;

  @NonNull
  public final TextView tvEditDeleteAll;

  @NonNull
  public final TextView tvEditFinish;

  private LayoutGameSearchHistoryBinding(@NonNull View rootView, @NonNull ConstraintLayout clEdit,
      @NonNull FlexboxLayout flowLayout, @NonNull ImageView ivSwitchEdit,
      @NonNull TextView tvEditDeleteAll, @NonNull TextView tvEditFinish) {
    this.rootView = rootView;
    this.clEdit = clEdit;
    this.flowLayout = flowLayout;
    this.ivSwitchEdit = ivSwitchEdit;
    this.tvEditDeleteAll = tvEditDeleteAll;
    this.tvEditFinish = tvEditFinish;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent must be non-null, as the inflated views are added to it and it is what bind searches
    // and keeps as root.
    if (parent == null) {
      throw new NullPointerException(ObfuscatedStrings.decode(""));
    }
    inflater.inflate(R.layout.layout_game_search_history, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGameSearchHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in field order; e.g. a layout missing tvEditDeleteAll passes the first
    // three checks and breaks with id equal to R.id.tvEditDeleteAll, so tvEditFinish is never
    // checked.
    missingId: {
      id = R.id.clEdit;
      ConstraintLayout clEdit = rootView.findViewById(id);
      if (clEdit == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      FlexboxLayout flowLayout = rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.ivSwitchEdit;
      ImageView ivSwitchEdit = rootView.findViewById(id);
      if (ivSwitchEdit == null) {
        break missingId;
      }

      id = R.id.tvEditDeleteAll;
      TextView tvEditDeleteAll = rootView.findViewById(id);
      if (tvEditDeleteAll == null) {
        break missingId;
      }

      id = R.id.tvEditFinish;
      TextView tvEditFinish = rootView.findViewById(id);
      if (tvEditFinish == null) {
        break missingId;
      }

      // No cast is applied to the root, which is stored as a plain View.
      return new LayoutGameSearchHistoryBinding(rootView, clEdit, flowLayout, ivSwitchEdit,
          tvEditDeleteAll, tvEditFinish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
