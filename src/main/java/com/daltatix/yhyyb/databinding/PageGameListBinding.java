/*
 * Binds the page_game_list layout: a ConstraintLayout root with a guide container, a RecyclerView,
 * a title image, a SwipeRefreshLayout and an included empty-page layout. inflate builds the tree
 * and delegates to bind, which resolves the children in declaration order. The included layout is
 * wrapped in its own LayoutCommonPageEmptyBinding, so its inner views are reached through
 * pageError and not found directly.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class PageGameListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flGuide;

  @NonNull
  public final RecyclerView gameRecyclerView;

  @NonNull
  public final ImageView gameTitleImg;

  /**
   * A nested binding rather than a view: the included layout's root is found by the pageError id
   * and then passed to LayoutCommonPageEmptyBinding.bind.
   */
  @NonNull
  public final LayoutCommonPageEmptyBinding pageError;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private PageGameListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flGuide,
      @NonNull RecyclerView gameRecyclerView, @NonNull ImageView gameTitleImg,
      @NonNull LayoutCommonPageEmptyBinding pageError,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.flGuide = flGuide;
    this.gameRecyclerView = gameRecyclerView;
    this.gameTitleImg = gameTitleImg;
    this.pageError = pageError;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled after inflation rather than by the inflater, so the returned root is
    // the layout's own ConstraintLayout.
    View root = inflater.inflate(R.layout.page_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageGameListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flGuide;
      FrameLayout flGuide = rootView.findViewById(id);
      if (flGuide == null) {
        break missingId;
      }

      id = R.id.gameRecyclerView;
      RecyclerView gameRecyclerView = rootView.findViewById(id);
      if (gameRecyclerView == null) {
        break missingId;
      }

      id = R.id.gameTitleImg;
      ImageView gameTitleImg = rootView.findViewById(id);
      if (gameTitleImg == null) {
        break missingId;
      }

      id = R.id.pageError;
      // Looked up as a plain View because only its presence is checked before it is handed to the
      // nested binding.
      View pageError = rootView.findViewById(id);
      if (pageError == null) {
        break missingId;
      }
      // Runs the included layout's own bind before the remaining lookup. If that call throws, the
      // exception leaves this method from here and swipeRefreshLayout is never looked up.
      LayoutCommonPageEmptyBinding binding_pageError = LayoutCommonPageEmptyBinding.bind(pageError);

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw pageError view, so callers use pageError.getRoot()
      // to reach the included root view.
      return new PageGameListBinding((ConstraintLayout) rootView, flGuide, gameRecyclerView,
          gameTitleImg, binding_pageError, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
