/*
 * Binds the page_game_list_v2_more layout: a LinearLayout root with a back ImageView, a
 * StatusLayout, a TabLayout and a ViewPager2. The inflate overloads create the tree and forward
 * its root to bind. bind finds the four children by id in order and builds the binding only if
 * none is missing; otherwise it throws with the first missing id's resource name.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.daltatix.yhyyb.R;
import com.daltatix.yhyyb.views.StatusLayout;
import com.google.android.material.tabs.TabLayout;
import com.lanmelor.ObfuscatedStrings;

public final class PageGameListV2MoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final TabLayout tbCategory;

  @NonNull
  public final ViewPager2 vpCategory;

  private PageGameListV2MoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull StatusLayout statusLayout, @NonNull TabLayout tbCategory,
      @NonNull ViewPager2 vpCategory) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.statusLayout = statusLayout;
    this.tbCategory = tbCategory;
    this.vpCategory = vpCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageGameListV2MoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGameListV2MoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment, if requested, happens on the next
    // line, so bind always gets the layout's LinearLayout root.
    View root = inflater.inflate(R.layout.page_game_list_v2_more, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageGameListV2MoreBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: breaking out skips the constructor and falls through to the error path, with
    // id holding the lookup that failed.
    missingId: {
      // Lookups stop at the first miss. For example, if tbCategory and vpCategory were both
      // absent, the message would name only tbCategory.
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      StatusLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tbCategory;
      TabLayout tbCategory = rootView.findViewById(id);
      if (tbCategory == null) {
        break missingId;
      }

      id = R.id.vpCategory;
      ViewPager2 vpCategory = rootView.findViewById(id);
      if (vpCategory == null) {
        break missingId;
      }

      // Casting the root requires the layout's root view to be a LinearLayout; any other type
      // throws ClassCastException.
      return new PageGameListV2MoreBinding((LinearLayout) rootView, ivBack, statusLayout,
          tbCategory, vpCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
