/*
 * Binds the page_outside_jump_active_new_more layout: a LinearLayout root holding an ImageView
 * (ivBack), a RecyclerView (rvGame), a StatusLayout and a SmartRefreshLayout. Both inflate
 * overloads end in bind, the single place where views are resolved. bind looks the four views up
 * by id in that order and stops at the first one missing, so a returned binding always has every
 * field non-null.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.daltatix.yhyyb.views.StatusLayout;
import com.lanmelor.ObfuscatedStrings;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class PageOutsideJumpActiveNewMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvGame;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  private PageOutsideJumpActiveNewMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvGame, @NonNull StatusLayout statusLayout,
      @NonNull SmartRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvGame = rvGame;
    this.statusLayout = statusLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageOutsideJumpActiveNewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageOutsideJumpActiveNewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself; addView attaches it
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.page_outside_jump_active_new_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageOutsideJumpActiveNewMoreBinding bind(@NonNull View rootView) {
    int id;
    // Trace: ivBack and rvGame found, statusLayout missing, so the block breaks with id set to
    // R.id.statusLayout and swipeRefreshLayout is never searched.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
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

      // The field named swipeRefreshLayout is typed as SmartRefreshLayout, and the lookup returns
      // that type, not the framework's swipe layout.
      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all four views exist; the root cast requires a LinearLayout top element.
      return new PageOutsideJumpActiveNewMoreBinding((LinearLayout) rootView, ivBack, rvGame,
          statusLayout, swipeRefreshLayout);
    }
    // The exception message ends with the resource name of the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
