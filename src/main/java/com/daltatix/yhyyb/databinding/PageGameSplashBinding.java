/*
 * Binds the page_game_splash layout: a FrameLayout root with three FrameLayout children,
 * flGameContainer, flNormal and flPreLoad. Inflating and binding run in one direction: inflate
 * builds the tree, and bind looks up the three children by id in that fixed order. bind then
 * either returns a binding holding all three or throws naming the first child it could not find.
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

public final class PageGameSplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flGameContainer;

  @NonNull
  public final FrameLayout flNormal;

  @NonNull
  public final FrameLayout flPreLoad;

  private PageGameSplashBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flGameContainer,
      @NonNull FrameLayout flNormal, @NonNull FrameLayout flPreLoad) {
    this.rootView = rootView;
    this.flGameContainer = flGameContainer;
    this.flNormal = flNormal;
    this.flPreLoad = flPreLoad;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageGameSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached root: no parent supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGameSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root itself rather than the
    // parent; addView below attaches it only on request, and needs parent to be non-null then.
    View root = inflater.inflate(R.layout.page_game_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageGameSplashBinding bind(@NonNull View rootView) {
    int id;
    // Trace: if flGameContainer is found but flNormal is not, id holds R.id.flNormal at the break,
    // flPreLoad is never looked up, and the exception names flNormal.
    missingId: {
      id = R.id.flGameContainer;
      FrameLayout flGameContainer = rootView.findViewById(id);
      if (flGameContainer == null) {
        break missingId;
      }

      id = R.id.flNormal;
      FrameLayout flNormal = rootView.findViewById(id);
      if (flNormal == null) {
        break missingId;
      }

      id = R.id.flPreLoad;
      FrameLayout flPreLoad = rootView.findViewById(id);
      if (flPreLoad == null) {
        break missingId;
      }

      // The root view itself is cast, not looked up, so the binding is only valid when the
      // layout's top element is a FrameLayout.
      return new PageGameSplashBinding((FrameLayout) rootView, flGameContainer, flNormal,
          flPreLoad);
    }
    // The resource name is looked up only here, after a failed search, so successful binds never
    // pay for the string lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
