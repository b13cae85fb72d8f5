/*
 * Binds the page_game_classification_fullscreen layout, a FrameLayout root with one looked-up
 * child FrameLayout named container. Both inflate overloads end in bind, which finds container or
 * throws NullPointerException naming the missing id.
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

public final class PageGameClassificationFullscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Also a FrameLayout, so it can host child views directly.
   */
  @NonNull
  public final FrameLayout container;

  private PageGameClassificationFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageGameClassificationFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params are absent until the caller adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGameClassificationFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching happens only through addView when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.page_game_classification_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageGameClassificationFullscreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      // findViewById also checks the root's own id, so if the root carried R.id.container, both
      // fields would refer to the same view.
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new PageGameClassificationFullscreenBinding((FrameLayout) rootView, container);
    }
    // id still holds R.id.container here, the only lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
