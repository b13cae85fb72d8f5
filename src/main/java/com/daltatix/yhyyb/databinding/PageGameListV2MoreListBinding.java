/*
 * Binds the page_game_list_v2_more_list layout: a FrameLayout root holding a RecyclerView and a
 * SmartRefreshLayout. Either inflate overload inflates the layout and calls bind. bind resolves
 * both views by id and returns the binding, or throws with the resource name of the first id that
 * was not found.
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
import com.lanmelor.ObfuscatedStrings;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class PageGameListV2MoreListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvGameList;

  @NonNull
  public final SmartRefreshLayout srlGameList;

  private PageGameListV2MoreListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvGameList, @NonNull SmartRefreshLayout srlGameList) {
    this.rootView = rootView;
    this.rvGameList = rvGameList;
    this.srlGameList = srlGameList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageGameListV2MoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGameListV2MoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; any attachment is done by
    // addView below.
    View root = inflater.inflate(R.layout.page_game_list_v2_more_list, parent, false);
    if (attachToParent) {
      // Attaching needs a parent; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageGameListV2MoreListBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups sit inside this labeled block. A null result breaks out, leaving id set to the
    // missing view's id for the error message.
    missingId: {
      id = R.id.rvGameList;
      RecyclerView rvGameList = rootView.findViewById(id);
      if (rvGameList == null) {
        break missingId;
      }

      id = R.id.srlGameList;
      SmartRefreshLayout srlGameList = rootView.findViewById(id);
      if (srlGameList == null) {
        break missingId;
      }

      // Reached only if both views exist. The cast fails with ClassCastException if the root is
      // not a FrameLayout.
      return new PageGameListV2MoreListBinding((FrameLayout) rootView, rvGameList, srlGameList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
