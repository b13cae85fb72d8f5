/*
 * Gives typed access to a tab item built from a ConstraintLayout root with a label text and a
 * plain View. inflate produces the tree, and bind picks out both children by id, stopping with a
 * NullPointerException at the first one absent.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class LayoutGameListV2TabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTabItem;

  @NonNull
  public final View vTabItem;

  private LayoutGameListV2TabItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTabItem, @NonNull View vTabItem) {
    this.rootView = rootView;
    this.tvTabItem = tvTabItem;
    this.vTabItem = vTabItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameListV2TabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameListV2TabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource differs from the 237 V2 tab item, but both bindings expect the same
    // tvTabItem and vTabItem ids.
    View root = inflater.inflate(R.layout.layout_game_list_v2_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameListV2TabItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the last lookup attempted, so the exception reports the one that
    // returned null.
    missingId: {
      id = R.id.tvTabItem;
      TextView tvTabItem = rootView.findViewById(id);
      if (tvTabItem == null) {
        break missingId;
      }

      id = R.id.vTabItem;
      View vTabItem = rootView.findViewById(id);
      if (vTabItem == null) {
        break missingId;
      }

      return new LayoutGameListV2TabItemBinding((ConstraintLayout) rootView, tvTabItem, vTabItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
