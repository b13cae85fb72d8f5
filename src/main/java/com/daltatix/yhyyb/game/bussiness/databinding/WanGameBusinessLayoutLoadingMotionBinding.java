/*
 * Binds a loading layout that contains a MotionLayout, an age tips text, a FrameLayout for an ad,
 * the game icon, a custom horizontal progress bar, and the game name and loading texts. inflate
 * attaches the layout's views to the supplied parent and calls bind on it. bind resolves seven ids
 * in order and returns a binding rooted at that parent, or throws naming the first id it did not
 * find.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;
import com.daltatix.yhyyb.game.bussiness.widget.SimpleHorizontalProgressBar;

public final class WanGameBusinessLayoutLoadingMotionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView appropriateAgeTips;

  @NonNull
  public final FrameLayout flSplash4Ad;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final SimpleHorizontalProgressBar progressBar;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvLoading;

  private WanGameBusinessLayoutLoadingMotionBinding(@NonNull View rootView,
      @NonNull TextView appropriateAgeTips, @NonNull FrameLayout flSplash4Ad,
      @NonNull ImageView ivGameIcon, @NonNull MotionLayout motionLayout,
      @NonNull SimpleHorizontalProgressBar progressBar, @NonNull TextView tvGameName,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.appropriateAgeTips = appropriateAgeTips;
    this.flSplash4Ad = flSplash4Ad;
    this.ivGameIcon = ivGameIcon;
    this.motionLayout = motionLayout;
    this.progressBar = progressBar;
    this.tvGameName = tvGameName;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessLayoutLoadingMotionBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent must be non-null here because the inflated views are added to it and it is the view
    // that bind searches.
    if (parent == null) {
      throw new NullPointerException(ObfuscatedStrings.decode(""));
    }
    inflater.inflate(R.layout.wan_game_business_layout_loading_motion, parent);
    return bind(parent);
  }

  @NonNull
  public static WanGameBusinessLayoutLoadingMotionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // appropriateAgeTips is checked first, so a layout missing it fails before any other view is
      // looked up.
      id = R.id.appropriateAgeTips;
      TextView appropriateAgeTips = (TextView) rootView.findViewById(id);
      if (appropriateAgeTips == null) {
        break missingId;
      }

      id = R.id.flSplash4Ad;
      FrameLayout flSplash4Ad = (FrameLayout) rootView.findViewById(id);
      if (flSplash4Ad == null) {
        break missingId;
      }

      id = R.id.ivGameIcon;
      ImageView ivGameIcon = (ImageView) rootView.findViewById(id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.motionLayout;
      // The MotionLayout is found as a descendant of rootView, while getRoot still returns
      // rootView, so callers that need the MotionLayout use this field rather than the root.
      MotionLayout motionLayout = (MotionLayout) rootView.findViewById(id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      SimpleHorizontalProgressBar progressBar =
          (SimpleHorizontalProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = (TextView) rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = (TextView) rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      // This argument list contains three TextViews: appropriateAgeTips, tvGameName and tvLoading.
      // Their positions must match the constructor's parameters because the types cannot catch a
      // swap.
      return new WanGameBusinessLayoutLoadingMotionBinding(rootView, appropriateAgeTips,
          flSplash4Ad, ivGameIcon, motionLayout, progressBar, tvGameName, tvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
