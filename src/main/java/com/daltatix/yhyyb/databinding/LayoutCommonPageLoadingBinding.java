/*
 * Wraps a loading-page layout whose FrameLayout root has no child looked up by id, so the binding
 * exposes only that root.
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

public final class LayoutCommonPageLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutCommonPageLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonPageLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonPageLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout parameters; attachToParent true adds it and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_common_page_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonPageLoadingBinding bind(@NonNull View rootView) {
    // Nothing is checked, so this never throws NullPointerException, but a root that is not a
    // FrameLayout still fails the cast with ClassCastException.
    return new LayoutCommonPageLoadingBinding((FrameLayout) rootView);
  }
}
