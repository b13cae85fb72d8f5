/*
 * Holds typed references to the four views of the page_outside_jump_game_list layout and gets them
 * in one of two ways: inflate builds the layout and passes the new root to bind, while bind works
 * on a view tree that already exists. bind fetches each view by id and throws as soon as one is
 * missing, so a returned binding has every field set. The root must be a FrameLayout because bind
 * casts it.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.daltatix.yhyyb.views.GradientColorView;
import com.daltatix.yhyyb.views.StatusLayout;
import com.lanmelor.ObfuscatedStrings;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class PageOutsideJumpGameListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GradientColorView bgGradientView;

  @NonNull
  public final RecyclerView rvGame;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  private PageOutsideJumpGameListBinding(@NonNull FrameLayout rootView,
      @NonNull GradientColorView bgGradientView, @NonNull RecyclerView rvGame,
      @NonNull StatusLayout statusLayout, @NonNull SmartRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.bgGradientView = bgGradientView;
    this.rvGame = rvGame;
    this.statusLayout = statusLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageOutsideJumpGameListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root gets no layout params
    // from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageOutsideJumpGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; attaching is
    // done by the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.page_outside_jump_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageOutsideJumpGameListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so when a lookup returns null the break leaves id naming
    // that view. For example, if bgGradientView is found but rvGame is not, the exception reports
    // the name ending in id/rvGame and the later ids are never checked.
    missingId: {
      id = R.id.bgGradientView;
      GradientColorView bgGradientView = rootView.findViewById(id);
      if (bgGradientView == null) {
        break missingId;
      }

      id = R.id.rvGame;
      RecyclerView rvGame = rootView.findViewById(id);
      if (rvGame == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      StatusLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new PageOutsideJumpGameListBinding((FrameLayout) rootView, bgGradientView, rvGame,
          statusLayout, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
