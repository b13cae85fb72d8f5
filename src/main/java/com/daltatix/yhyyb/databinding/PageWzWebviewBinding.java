/*
 * Binds the page_wz_webview layout, whose FrameLayout root holds a single WzWebView. inflate
 * creates the layout and hands the root to bind, which fetches the WzWebView by id. bind either
 * returns a binding with it set or throws NullPointerException naming the missing id.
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
import com.daltatix.yhyyb.web.business.WzWebView;
import com.lanmelor.ObfuscatedStrings;

public final class PageWzWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WzWebView wzWebView;

  private PageWzWebviewBinding(@NonNull FrameLayout rootView, @NonNull WzWebView wzWebView) {
    this.rootView = rootView;
    this.wzWebView = wzWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWzWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWzWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so parent only lends layout params; addView then attaches
    // it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.page_wz_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWzWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wzWebView;
      WzWebView wzWebView = rootView.findViewById(id);
      if (wzWebView == null) {
        break missingId;
      }

      // The cast requires the bound view to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new PageWzWebviewBinding((FrameLayout) rootView, wzWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
