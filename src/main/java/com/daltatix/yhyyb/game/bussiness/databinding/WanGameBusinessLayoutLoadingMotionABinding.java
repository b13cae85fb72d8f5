/*
 * Binds the loading layout variant that also carries an ad area: a ConstraintLayout and a
 * FrameLayout for the ad, an ad logo image and ad name text, plus the game icon, progress bar,
 * game name text and loading text. inflate adds the layout's views to the caller's parent and
 * binds the parent, so the binding's root is that parent. bind looks up the eight ids in a fixed
 * order and constructs the binding only when every one is found; otherwise it throws for the first
 * missing id.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;
import com.daltatix.yhyyb.game.bussiness.widget.SimpleHorizontalProgressBar;

public final class WanGameBusinessLayoutLoadingMotionABinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clSplash4Ad;

  @NonNull
  public final FrameLayout flSplash4Ad;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final ImageView ivSplashAdLogo;

  @NonNull
  public final SimpleHorizontalProgressBar progressBar;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvSplashAdName;

  private WanGameBusinessLayoutLoadingMotionABinding(@NonNull View rootView,
      @NonNull ConstraintLayout clSplash4Ad, @NonNull FrameLayout flSplash4Ad,
      @NonNull ImageView ivGameIcon, @NonNull ImageView ivSplashAdLogo,
      @NonNull SimpleHorizontalProgressBar progressBar, @NonNull TextView tvGameName,
      @NonNull TextView tvLoading, @NonNull TextView tvSplashAdName) {
    this.rootView = rootView;
    this.clSplash4Ad = clSplash4Ad;
    this.flSplash4Ad = flSplash4Ad;
    this.ivGameIcon = ivGameIcon;
    this.ivSplashAdLogo = ivSplashAdLogo;
    this.progressBar = progressBar;
    this.tvGameName = tvGameName;
    this.tvLoading = tvLoading;
    this.tvSplashAdName = tvSplashAdName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessLayoutLoadingMotionABinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation because the views are attached to parent and
    // parent becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException(ObfuscatedStrings.decode(""));
    }
    inflater.inflate(R.layout.wan_game_business_layout_loading_motion_a, parent);
    return bind(parent);
  }

  @NonNull
  public static WanGameBusinessLayoutLoadingMotionABinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is clSplash4Ad, flSplash4Ad, ivGameIcon, ivSplashAdLogo, progressBar,
    // tvGameName, tvLoading, tvSplashAdName. For example, with ivSplashAdLogo and tvLoading both
    // absent, the block breaks at the fourth lookup and only ivSplashAdLogo is reported.
    missingId: {
      id = R.id.clSplash4Ad;
      // Each typed lookup casts immediately, so a view with a matching id but a different class
      // throws ClassCastException rather than being reported as missing.
      ConstraintLayout clSplash4Ad = (ConstraintLayout) rootView.findViewById(id);
      if (clSplash4Ad == null) {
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

      id = R.id.ivSplashAdLogo;
      ImageView ivSplashAdLogo = (ImageView) rootView.findViewById(id);
      if (ivSplashAdLogo == null) {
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

      id = R.id.tvSplashAdName;
      TextView tvSplashAdName = (TextView) rootView.findViewById(id);
      if (tvSplashAdName == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Swapping two views of the same
      // type, such as tvGameName and tvLoading, would still compile but would bind the wrong
      // views.
      return new WanGameBusinessLayoutLoadingMotionABinding(rootView, clSplash4Ad, flSplash4Ad,
          ivGameIcon, ivSplashAdLogo, progressBar, tvGameName, tvLoading, tvSplashAdName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
