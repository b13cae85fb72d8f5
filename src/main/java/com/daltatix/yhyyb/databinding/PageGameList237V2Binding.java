/*
 * Binds the page_game_list_237_v2 layout. Its ConstraintLayout root holds an AppBarLayout, a
 * TabLayout, a search banner, header and main RecyclerViews, refresh and status containers, and
 * several entry and tips views. Callers either inflate the layout through one of the inflate
 * overloads or pass an already-inflated root to bind. Both paths end in bind, which resolves all
 * seventeen child views by id in a fixed order. The private constructor sets every view field once
 * and each field is final, so a binding stays tied to the view tree it was built from.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.daltatix.yhyyb.game.bussiness.widget.GameAdFreeTimeTips;
import com.daltatix.yhyyb.home.SpeedPassEnterView;
import com.daltatix.yhyyb.home.WelfareCenterEnterView;
import com.daltatix.yhyyb.views.GradientColorView;
import com.daltatix.yhyyb.views.RoundBgView;
import com.daltatix.yhyyb.views.StatusLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lanmelor.ObfuscatedStrings;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class PageGameList237V2Binding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private, so callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GameAdFreeTimeTips adFreeTimeTips;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Declared as a plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View bgGradientView;

  @NonNull
  public final GradientColorView bgGradientView2;

  @NonNull
  public final RoundBgView bgSearch;

  @NonNull
  public final RecyclerView gameRecyclerHeader;

  @NonNull
  public final RecyclerView gameRecyclerView;

  @NonNull
  public final ImageView gameTitleImg;

  @NonNull
  public final ImageView gameTitleImg2;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final Banner searchBanner;

  @NonNull
  public final SpeedPassEnterView speedPassEnterView;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Also a plain View: the lookup only checks that the id exists, not what kind of view it is.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final WelfareCenterEnterView welfareCenterEnterView;

  private PageGameList237V2Binding(@NonNull ConstraintLayout rootView,
      @NonNull GameAdFreeTimeTips adFreeTimeTips, @NonNull AppBarLayout appBarLayout,
      @NonNull View bgGradientView, @NonNull GradientColorView bgGradientView2,
      @NonNull RoundBgView bgSearch, @NonNull RecyclerView gameRecyclerHeader,
      @NonNull RecyclerView gameRecyclerView, @NonNull ImageView gameTitleImg,
      @NonNull ImageView gameTitleImg2, @NonNull ImageView ivSearch, @NonNull Banner searchBanner,
      @NonNull SpeedPassEnterView speedPassEnterView, @NonNull StatusLayout statusLayout,
      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull TabLayout tabLayout,
      @NonNull View vLine, @NonNull WelfareCenterEnterView welfareCenterEnterView) {
    this.rootView = rootView;
    this.adFreeTimeTips = adFreeTimeTips;
    this.appBarLayout = appBarLayout;
    this.bgGradientView = bgGradientView;
    this.bgGradientView2 = bgGradientView2;
    this.bgSearch = bgSearch;
    this.gameRecyclerHeader = gameRecyclerHeader;
    this.gameRecyclerView = gameRecyclerView;
    this.gameTitleImg = gameTitleImg;
    this.gameTitleImg2 = gameTitleImg2;
    this.ivSearch = ivSearch;
    this.searchBanner = searchBanner;
    this.speedPassEnterView = speedPassEnterView;
    this.statusLayout = statusLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.vLine = vLine;
    this.welfareCenterEnterView = welfareCenterEnterView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageGameList237V2Binding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: without a parent the inflater cannot create layout params for the
    // root, so whoever later adds it to a container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGameList237V2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own ConstraintLayout
    // root and not the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.page_game_list_237_v2, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; passing null with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageGameList237V2Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup fails, the block is left with id still
    // set to the failing id, which the code after the block turns into a resource name.
    int id;
    // Any null lookup breaks out to the error path below and skips the constructor call, so a
    // binding is never built with a null field.
    missingId: {
      // Lookups run in this fixed order and stop at the first missing id. For example, if both
      // tabLayout and vLine were absent, only tabLayout would be reported.
      id = R.id.adFreeTimeTips;
      GameAdFreeTimeTips adFreeTimeTips = rootView.findViewById(id);
      if (adFreeTimeTips == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bgGradientView;
      View bgGradientView = rootView.findViewById(id);
      if (bgGradientView == null) {
        break missingId;
      }

      id = R.id.bgGradientView2;
      GradientColorView bgGradientView2 = rootView.findViewById(id);
      if (bgGradientView2 == null) {
        break missingId;
      }

      id = R.id.bgSearch;
      RoundBgView bgSearch = rootView.findViewById(id);
      if (bgSearch == null) {
        break missingId;
      }

      id = R.id.gameRecyclerHeader;
      RecyclerView gameRecyclerHeader = rootView.findViewById(id);
      if (gameRecyclerHeader == null) {
        break missingId;
      }

      id = R.id.gameRecyclerView;
      RecyclerView gameRecyclerView = rootView.findViewById(id);
      if (gameRecyclerView == null) {
        break missingId;
      }

      id = R.id.gameTitleImg;
      ImageView gameTitleImg = rootView.findViewById(id);
      if (gameTitleImg == null) {
        break missingId;
      }

      id = R.id.gameTitleImg2;
      ImageView gameTitleImg2 = rootView.findViewById(id);
      if (gameTitleImg2 == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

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

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.welfareCenterEnterView;
      WelfareCenterEnterView welfareCenterEnterView = rootView.findViewById(id);
      if (welfareCenterEnterView == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after every child was found.
      return new PageGameList237V2Binding((ConstraintLayout) rootView, adFreeTimeTips, appBarLayout,
          bgGradientView, bgGradientView2, bgSearch, gameRecyclerHeader, gameRecyclerView,
          gameTitleImg, gameTitleImg2, ivSearch, searchBanner, speedPassEnterView, statusLayout,
          swipeRefreshLayout, tabLayout, vLine, welfareCenterEnterView);
    }
    // Converts the numeric id into its full resource name (package, type and entry), so the
    // failure identifies the view by name rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with that resource name. A missing view is reported as
    // NullPointerException and not as a lookup-specific exception type.
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
