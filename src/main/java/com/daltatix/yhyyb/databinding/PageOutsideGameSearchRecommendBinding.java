/*
 * Binds the page_outside_game_search_recommend layout: a LinearLayout root holding a RecyclerView
 * (rvGameList) and a GameSearchHistoryView. Every inflate call ends in bind, which can also bind a
 * tree inflated elsewhere. bind searches for rvGameList and then searchHistoryView, and it returns
 * a binding only when both are found.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.daltatix.yhyyb.home.search.GameSearchHistoryView;
import com.lanmelor.ObfuscatedStrings;

public final class PageOutsideGameSearchRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGameList;

  @NonNull
  public final GameSearchHistoryView searchHistoryView;

  private PageOutsideGameSearchRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvGameList, @NonNull GameSearchHistoryView searchHistoryView) {
    this.rootView = rootView;
    this.rvGameList = rvGameList;
    this.searchHistoryView = searchHistoryView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageOutsideGameSearchRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the root gets no container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageOutsideGameSearchRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that match the
    // parent; addView below then attaches it if asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.page_outside_game_search_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageOutsideGameSearchRecommendBinding bind(@NonNull View rootView) {
    int id;
    // id always reflects the lookup in progress, so a break carries the failed id to the error
    // path; if rvGameList is missing, searchHistoryView is never looked up.
    missingId: {
      id = R.id.rvGameList;
      RecyclerView rvGameList = rootView.findViewById(id);
      if (rvGameList == null) {
        break missingId;
      }

      id = R.id.searchHistoryView;
      GameSearchHistoryView searchHistoryView = rootView.findViewById(id);
      if (searchHistoryView == null) {
        break missingId;
      }

      // Both children were found; the cast requires the layout's root element to be a
      // LinearLayout.
      return new PageOutsideGameSearchRecommendBinding((LinearLayout) rootView, rvGameList,
          searchHistoryView);
    }
    // The exception message ends with the resource name of the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
