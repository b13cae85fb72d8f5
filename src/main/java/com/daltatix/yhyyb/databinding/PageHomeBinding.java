/*
 * Wraps the page_home layout: a LinearLayout root containing a HomeBottomTabView, a ViewPager2 and
 * an ImageView named ivCplTabGuide. The inflate overloads create the tree and defer to bind, which
 * finds the three children by id in declaration order. It returns them bundled in a single
 * immutable binding or throws a NullPointerException naming the first one missing.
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
import com.daltatix.yhyyb.home.HomeBottomTabView;
import com.lanmelor.ObfuscatedStrings;

public final class PageHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HomeBottomTabView homeBottomTabView;

  @NonNull
  public final ViewPager2 homeViewPager;

  @NonNull
  public final ImageView ivCplTabGuide;

  private PageHomeBinding(@NonNull LinearLayout rootView,
      @NonNull HomeBottomTabView homeBottomTabView, @NonNull ViewPager2 homeViewPager,
      @NonNull ImageView ivCplTabGuide) {
    this.rootView = rootView;
    this.homeBottomTabView = homeBottomTabView;
    this.homeViewPager = homeViewPager;
    this.ivCplTabGuide = ivCplTabGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params that match the
    // parent's type; the optional addView then places it as the parent's last child.
    View root = inflater.inflate(R.layout.page_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path with id
    // still set to that lookup; a tree that has homeBottomTabView but lacks homeViewPager reports
    // homeViewPager.
    missingId: {
      id = R.id.homeBottomTabView;
      HomeBottomTabView homeBottomTabView = rootView.findViewById(id);
      if (homeBottomTabView == null) {
        break missingId;
      }

      id = R.id.homeViewPager;
      ViewPager2 homeViewPager = rootView.findViewById(id);
      if (homeViewPager == null) {
        break missingId;
      }

      id = R.id.ivCplTabGuide;
      ImageView ivCplTabGuide = rootView.findViewById(id);
      if (ivCplTabGuide == null) {
        break missingId;
      }

      // A successful exit returns from inside the block, so the error code after it only runs on a
      // break.
      return new PageHomeBinding((LinearLayout) rootView, homeBottomTabView, homeViewPager,
          ivCplTabGuide);
    }
    // The message is built from the id left by the failed lookup and ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
