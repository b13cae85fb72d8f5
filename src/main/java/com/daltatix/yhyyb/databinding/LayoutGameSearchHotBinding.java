/*
 * Binds a hot search panel whose single tracked child is a FlexboxLayout, inflated directly into
 * the supplied parent, which is returned as the binding's root.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.google.android.flexbox.FlexboxLayout;
import com.lanmelor.ObfuscatedStrings;

public final class LayoutGameSearchHotBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FlexboxLayout flowLayout;

  private LayoutGameSearchHotBinding(@NonNull View rootView, @NonNull FlexboxLayout flowLayout) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameSearchHotBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, since the views are attached to it and bind searches
    // it.
    if (parent == null) {
      throw new NullPointerException(ObfuscatedStrings.decode(""));
    }
    // With a non-null root, this inflate overload adds the layout's views to parent.
    inflater.inflate(R.layout.layout_game_search_hot, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGameSearchHotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flowLayout;
      // If a view with this id exists but is not a FlexboxLayout, the assignment throws
      // ClassCastException instead.
      FlexboxLayout flowLayout = rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      return new LayoutGameSearchHotBinding(rootView, flowLayout);
    }
    // Only R.id.flowLayout can be reported here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
