/*
 * Gives typed, final references to the views of the page_game_search_result layout, whose root is
 * a FrameLayout holding a RecyclerView and a StatusLayout. Both inflate overloads build the view
 * tree and pass it to bind, which is also the entry point for a tree inflated elsewhere. bind
 * resolves each child by id once, and the instance keeps those references for as long as it lives.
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
import com.daltatix.yhyyb.views.StatusLayout;
import com.lanmelor.ObfuscatedStrings;

public final class PageGameSearchResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvGameList;

  @NonNull
  public final StatusLayout statusLayout;

  private PageGameSearchResultBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvGameList, @NonNull StatusLayout statusLayout) {
    this.rootView = rootView;
    this.rvGameList = rvGameList;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageGameSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGameSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here, and attaching happens separately
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.page_game_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageGameSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first absent
    // view; statusLayout is searched only once rvGameList has been found.
    missingId: {
      id = R.id.rvGameList;
      RecyclerView rvGameList = rootView.findViewById(id);
      if (rvGameList == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      StatusLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      // Assumes the inflated root is a FrameLayout; any other root type throws ClassCastException
      // at this cast.
      return new PageGameSearchResultBinding((FrameLayout) rootView, rvGameList, statusLayout);
    }
    // Reached only through a break; the message ends with the resource name in package:type/entry
    // form, for example one ending in id/statusLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
