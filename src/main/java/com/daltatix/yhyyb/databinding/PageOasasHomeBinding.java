/*
 * Binds the page_oasas_home layout: a LinearLayout root containing an ImageView, ivSetting, and a
 * RecyclerView, rvGameList. The inflate overloads build the tree and finish in bind. bind searches
 * for ivSetting first and rvGameList second, and it returns a binding only when both are present.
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
import com.lanmelor.ObfuscatedStrings;

public final class PageOasasHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final RecyclerView rvGameList;

  private PageOasasHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSetting,
      @NonNull RecyclerView rvGameList) {
    this.rootView = rootView;
    this.ivSetting = ivSetting;
    this.rvGameList = rvGameList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageOasasHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout detached, with no parent to provide layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageOasasHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields the root view itself with layout params
    // fitting the parent; addView then attaches it if requested, and needs a non-null parent.
    View root = inflater.inflate(R.layout.page_oasas_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageOasasHomeBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed: if ivSetting is absent, id is R.id.ivSetting
    // and rvGameList is not searched.
    missingId: {
      id = R.id.ivSetting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.rvGameList;
      RecyclerView rvGameList = rootView.findViewById(id);
      if (rvGameList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be of that type.
      return new PageOasasHomeBinding((LinearLayout) rootView, ivSetting, rvGameList);
    }
    // The exception text ends with the resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
