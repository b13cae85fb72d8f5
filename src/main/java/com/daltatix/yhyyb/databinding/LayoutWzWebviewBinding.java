/*
 * Binds the layout_wz_webview layout by inflating it into a required parent and binding that
 * parent as the root. Besides the UnifiedWebView and the FrameLayout webContainer, it finds the
 * views with ids emptyView and loadingView. Each of those is wrapped in its own nested binding
 * through that binding's bind method, so callers reach their children through the emptyView and
 * loadingView fields. Lookups run in order, and the first missing view ends in a
 * NullPointerException naming it.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.daltatix.yhyyb.web.unified.UnifiedWebView;
import com.lanmelor.ObfuscatedStrings;

public final class LayoutWzWebviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A nested binding, not a View; its root is the view found under R.id.emptyView.
   */
  @NonNull
  public final LayoutCommonPageEmptyBinding emptyView;

  @NonNull
  public final LayoutCommonPageLoadingBinding loadingView;

  @NonNull
  public final UnifiedWebView unifiedWebView;

  /**
   * Typed as FrameLayout, so bind reads a view with this id of another type as a
   * ClassCastException rather than a missing id.
   */
  @NonNull
  public final FrameLayout webContainer;

  private LayoutWzWebviewBinding(@NonNull View rootView,
      @NonNull LayoutCommonPageEmptyBinding emptyView,
      @NonNull LayoutCommonPageLoadingBinding loadingView, @NonNull UnifiedWebView unifiedWebView,
      @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.unifiedWebView = unifiedWebView;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWzWebviewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The null check comes before inflation, so a null parent throws NullPointerException with
    // nothing inflated.
    if (parent == null) {
      throw new NullPointerException(ObfuscatedStrings.decode(""));
    }
    // The two-argument inflate attaches the layout's content to parent, which is why bind receives
    // parent itself.
    inflater.inflate(R.layout.layout_wz_webview, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutWzWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyView;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      // The found view is passed to LayoutCommonPageEmptyBinding.bind, so the nested binding is
      // built before loadingView is even looked up.
      LayoutCommonPageEmptyBinding binding_emptyView = LayoutCommonPageEmptyBinding.bind(emptyView);

      id = R.id.loadingView;
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      // Same pattern as emptyView: the found view becomes the root of a
      // LayoutCommonPageLoadingBinding.
      LayoutCommonPageLoadingBinding binding_loadingView = LayoutCommonPageLoadingBinding.bind(loadingView);

      id = R.id.unifiedWebView;
      // findViewById takes its type from the variable, so a view with this id that is not a
      // UnifiedWebView fails with ClassCastException here rather than with the missing-id
      // exception.
      UnifiedWebView unifiedWebView = rootView.findViewById(id);
      if (unifiedWebView == null) {
        break missingId;
      }

      id = R.id.webContainer;
      FrameLayout webContainer = rootView.findViewById(id);
      if (webContainer == null) {
        break missingId;
      }

      // The root stays a plain View, so building the binding needs no cast of parent.
      return new LayoutWzWebviewBinding(rootView, binding_emptyView, binding_loadingView,
          unifiedWebView, webContainer);
    }
    // Reached only through a break; id names the first of the four lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
