/*
 * Binds the page_joint_game_search_recommend layout: a LinearLayout root with two RecyclerViews,
 * rvGameList and rvOutsideGameList, plus a GameSearchHistoryView. Both inflate overloads produce
 * the tree and call bind. bind resolves the three views by id in that order and either returns
 * them together or throws at the first one not found.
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

public final class PageJointGameSearchRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGameList;

  @NonNull
  public final RecyclerView rvOutsideGameList;

  @NonNull
  public final GameSearchHistoryView searchHistoryView;

  private PageJointGameSearchRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvGameList, @NonNull RecyclerView rvOutsideGameList,
      @NonNull GameSearchHistoryView searchHistoryView) {
    this.rootView = rootView;
    this.rvGameList = rvGameList;
    this.rvOutsideGameList = rvOutsideGameList;
    this.searchHistoryView = searchHistoryView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageJointGameSearchRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so the root carries no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageJointGameSearchRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only so it can build layout params; attaching is done by
    // addView below, and a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.page_joint_game_search_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageJointGameSearchRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The two RecyclerViews are found through separate ids, so each field refers to its own list
      // even though both have the same type.
      id = R.id.rvGameList;
      RecyclerView rvGameList = rootView.findViewById(id);
      if (rvGameList == null) {
        break missingId;
      }

      // If rvGameList was found but this lookup fails, the break carries R.id.rvOutsideGameList
      // and searchHistoryView is not searched.
      id = R.id.rvOutsideGameList;
      RecyclerView rvOutsideGameList = rootView.findViewById(id);
      if (rvOutsideGameList == null) {
        break missingId;
      }

      id = R.id.searchHistoryView;
      GameSearchHistoryView searchHistoryView = rootView.findViewById(id);
      if (searchHistoryView == null) {
        break missingId;
      }

      // The root is cast rather than found by id, so a top-level element other than LinearLayout
      // throws ClassCastException here.
      return new PageJointGameSearchRecommendBinding((LinearLayout) rootView, rvGameList,
          rvOutsideGameList, searchHistoryView);
    }
    // Only reached on a break; the exception message ends with the resource name of the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
