/*
 * Binds the page_launch_dispatch layout, whose root is a FrameLayout with no child views
 * referenced by id, so the binding holds only that root.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class PageLaunchDispatchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PageLaunchDispatchBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageLaunchDispatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the FrameLayout root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageLaunchDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout params; with attachToParent true it must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.page_launch_dispatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageLaunchDispatchBinding bind(@NonNull View rootView) {
    // No ids are looked up, so unlike bindings with children this path never throws a missing-view
    // NullPointerException; its only failure is a ClassCastException when the root is not a
    // FrameLayout.
    return new PageLaunchDispatchBinding((FrameLayout) rootView);
  }
}
