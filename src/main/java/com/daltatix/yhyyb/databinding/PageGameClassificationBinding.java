/*
 * Holds references to the nine looked-up children of the page_game_classification layout under its
 * ConstraintLayout root. These include a search area (bgSearch, ivSearch, tvSearchTips), a back
 * button, an image, a divider, a RecyclerView, a ViewPager2 and a StatusLayout. Both inflate
 * overloads end in bind, the only place an instance is created. bind resolves each child once in
 * declaration order and throws NullPointerException naming the first one missing, so every public
 * field of a returned binding is non-null.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.daltatix.yhyyb.R;
import com.daltatix.yhyyb.views.StatusLayout;
import com.lanmelor.ObfuscatedStrings;

public final class PageGameClassificationBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, as is vLine, so only View methods are available without a cast.
   */
  @NonNull
  public final View bgSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGameClassification1;

  @NonNull
  public final ImageView ivSearch;

  /**
   * rvClassification and vp2Classification are stored as separate fields; this class does not
   * connect them.
   */
  @NonNull
  public final RecyclerView rvClassification;

  /**
   * StatusLayout is a type from this app's views package, found by id like the platform widgets.
   */
  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final TextView tvSearchTips;

  @NonNull
  public final View vLine;

  @NonNull
  public final ViewPager2 vp2Classification;

  /**
   * Private, so instances are built only by bind once all nine lookups succeed.
   */
  private PageGameClassificationBinding(@NonNull ConstraintLayout rootView, @NonNull View bgSearch,
      @NonNull ImageView ivBack, @NonNull ImageView ivGameClassification1,
      @NonNull ImageView ivSearch, @NonNull RecyclerView rvClassification,
      @NonNull StatusLayout statusLayout, @NonNull TextView tvSearchTips, @NonNull View vLine,
      @NonNull ViewPager2 vp2Classification) {
    this.rootView = rootView;
    this.bgSearch = bgSearch;
    this.ivBack = ivBack;
    this.ivGameClassification1 = ivGameClassification1;
    this.ivSearch = ivSearch;
    this.rvClassification = rvClassification;
    this.statusLayout = statusLayout;
    this.tvSearchTips = tvSearchTips;
    this.vLine = vLine;
    this.vp2Classification = vp2Classification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageGameClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGameClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView below attaches the root when attachToParent
    // is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.page_game_classification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageGameClassificationBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it holds the failed one. For example,
    // if the StatusLayout is missing, the first five lookups succeed, the sixth breaks, and id is
    // R.id.statusLayout.
    int id;
    missingId: {
      id = R.id.bgSearch;
      View bgSearch = rootView.findViewById(id);
      if (bgSearch == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivGameClassification1;
      ImageView ivGameClassification1 = rootView.findViewById(id);
      if (ivGameClassification1 == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rvClassification;
      RecyclerView rvClassification = rootView.findViewById(id);
      if (rvClassification == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      // findViewById takes its type from the variable, so a view with this id of a different class
      // throws ClassCastException here instead of the missing-id exception.
      StatusLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tvSearchTips;
      TextView tvSearchTips = rootView.findViewById(id);
      if (tvSearchTips == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vp2Classification;
      // Last lookup; reaching the constructor below means all nine views were found.
      ViewPager2 vp2Classification = rootView.findViewById(id);
      if (vp2Classification == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new PageGameClassificationBinding((ConstraintLayout) rootView, bgSearch, ivBack,
          ivGameClassification1, ivSearch, rvClassification, statusLayout, tvSearchTips, vLine,
          vp2Classification);
    }
    // Reached only by a break; converts the failed id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that resource name, so a layout without one of these ids fails when
    // bind runs.
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
