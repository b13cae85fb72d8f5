/*
 * Binds the page_outside_jump_game layout: a ConstraintLayout root and eleven child views,
 * including a plain View, a FrameLayout, two ImageViews, a Banner, a StatusLayout, a TabLayout, a
 * ViewPager2 and several custom views. The inflate overloads create the tree and call bind. bind
 * resolves all eleven children by id in a fixed order, so the constructor receives them only after
 * every lookup has succeeded. Any miss ends the sequence at once with a NullPointerException
 * naming that view.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.daltatix.yhyyb.R;
import com.daltatix.yhyyb.home.outside_jump.SpeedPassEnterView;
import com.daltatix.yhyyb.home.outside_jump.guilds.GuildsFloatingActionButton;
import com.daltatix.yhyyb.views.GradientColorView;
import com.daltatix.yhyyb.views.StatusLayout;
import com.google.android.material.tabs.TabLayout;
import com.lanmelor.ObfuscatedStrings;
import com.youth.banner.Banner;

public final class PageOutsideJumpGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bgSearch;

  @NonNull
  public final FrameLayout flDialogContainer;

  @NonNull
  public final GuildsFloatingActionButton guildsFloatingActionButton;

  /**
   * Despite the iv prefix, this field is typed GradientColorView, and bind looks it up as that
   * type.
   */
  @NonNull
  public final GradientColorView ivHeaderBg;

  @NonNull
  public final ImageView ivMineGuilds;

  @NonNull
  public final ImageView ivPersonRankEnter;

  @NonNull
  public final Banner searchBanner;

  @NonNull
  public final SpeedPassEnterView speedPassEnterView;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final TabLayout tbClassification;

  @NonNull
  public final ViewPager2 vp2Classification;

  private PageOutsideJumpGameBinding(@NonNull ConstraintLayout rootView, @NonNull View bgSearch,
      @NonNull FrameLayout flDialogContainer,
      @NonNull GuildsFloatingActionButton guildsFloatingActionButton,
      @NonNull GradientColorView ivHeaderBg, @NonNull ImageView ivMineGuilds,
      @NonNull ImageView ivPersonRankEnter, @NonNull Banner searchBanner,
      @NonNull SpeedPassEnterView speedPassEnterView, @NonNull StatusLayout statusLayout,
      @NonNull TabLayout tbClassification, @NonNull ViewPager2 vp2Classification) {
    this.rootView = rootView;
    this.bgSearch = bgSearch;
    this.flDialogContainer = flDialogContainer;
    this.guildsFloatingActionButton = guildsFloatingActionButton;
    this.ivHeaderBg = ivHeaderBg;
    this.ivMineGuilds = ivMineGuilds;
    this.ivPersonRankEnter = ivPersonRankEnter;
    this.searchBanner = searchBanner;
    this.speedPassEnterView = speedPassEnterView;
    this.statusLayout = statusLayout;
    this.tbClassification = tbClassification;
    this.vp2Classification = vp2Classification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageOutsideJumpGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the ConstraintLayout root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageOutsideJumpGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only provides layout params here; attaching is done by addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_outside_jump_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageOutsideJumpGameBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each of the eleven lookups, so whichever lookup fails first decides
    // the error. Trace: bgSearch through ivMineGuilds are found, ivPersonRankEnter is not, so id
    // is R.id.ivPersonRankEnter at the break and the five later views are never searched.
    missingId: {
      id = R.id.bgSearch;
      View bgSearch = rootView.findViewById(id);
      if (bgSearch == null) {
        break missingId;
      }

      id = R.id.flDialogContainer;
      FrameLayout flDialogContainer = rootView.findViewById(id);
      if (flDialogContainer == null) {
        break missingId;
      }

      id = R.id.guildsFloatingActionButton;
      GuildsFloatingActionButton guildsFloatingActionButton = rootView.findViewById(id);
      if (guildsFloatingActionButton == null) {
        break missingId;
      }

      id = R.id.ivHeaderBg;
      GradientColorView ivHeaderBg = rootView.findViewById(id);
      if (ivHeaderBg == null) {
        break missingId;
      }

      id = R.id.ivMineGuilds;
      ImageView ivMineGuilds = rootView.findViewById(id);
      if (ivMineGuilds == null) {
        break missingId;
      }

      id = R.id.ivPersonRankEnter;
      ImageView ivPersonRankEnter = rootView.findViewById(id);
      if (ivPersonRankEnter == null) {
        break missingId;
      }

      // Lookups continue in declaration order; a layout that lacks several views reports only the
      // earliest missing one, so fixing it may expose the next.
      id = R.id.searchBanner;
      Banner searchBanner = rootView.findViewById(id);
      if (searchBanner == null) {
        break missingId;
      }

      id = R.id.speedPassEnterView;
      SpeedPassEnterView speedPassEnterView = rootView.findViewById(id);
      if (speedPassEnterView == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      StatusLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tbClassification;
      TabLayout tbClassification = rootView.findViewById(id);
      if (tbClassification == null) {
        break missingId;
      }

      // Last lookup; only when vp2Classification is also found does control reach the constructor
      // call.
      id = R.id.vp2Classification;
      ViewPager2 vp2Classification = rootView.findViewById(id);
      if (vp2Classification == null) {
        break missingId;
      }

      // The root is cast, not searched for, so the layout's top element must be a ConstraintLayout
      // or this throws ClassCastException.
      return new PageOutsideJumpGameBinding((ConstraintLayout) rootView, bgSearch,
          flDialogContainer, guildsFloatingActionButton, ivHeaderBg, ivMineGuilds,
          ivPersonRankEnter, searchBanner, speedPassEnterView, statusLayout, tbClassification,
          vp2Classification);
    }
    // Only a break reaches here; the message ends with the resource name of the failed id, in
    // package:type/entry form, ending for example in id/searchBanner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
