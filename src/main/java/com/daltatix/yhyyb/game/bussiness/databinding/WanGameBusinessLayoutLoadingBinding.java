/*
 * Binds a loading layout that holds a game icon, a custom horizontal progress bar and two text
 * views for the game name and the loading text. inflate adds the views to a required parent and
 * then calls bind on that parent. bind finds the four ids in order and builds the binding, or
 * throws naming the first absent id.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;
import com.daltatix.yhyyb.game.bussiness.widget.SimpleHorizontalProgressBar;

public final class WanGameBusinessLayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final SimpleHorizontalProgressBar progressBar;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvLoading;

  private WanGameBusinessLayoutLoadingBinding(@NonNull View rootView, @NonNull ImageView ivGameIcon,
      @NonNull SimpleHorizontalProgressBar progressBar, @NonNull TextView tvGameName,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.ivGameIcon = ivGameIcon;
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
  public static WanGameBusinessLayoutLoadingBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException(ObfuscatedStrings.decode(""));
    }
    inflater.inflate(R.layout.wan_game_business_layout_loading, parent);
    // bind receives parent rather than a new root, so getRoot on the result returns the caller's
    // container and every lookup covers all of its children.
    return bind(parent);
  }

  @NonNull
  public static WanGameBusinessLayoutLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivGameIcon;
      ImageView ivGameIcon = (ImageView) rootView.findViewById(id);
      if (ivGameIcon == null) {
        break missingId;
      }

      // The cast to SimpleHorizontalProgressBar means a view with this id of any other class
      // throws ClassCastException here rather than reaching the null check.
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

      return new WanGameBusinessLayoutLoadingBinding(rootView, ivGameIcon, progressBar, tvGameName,
          tvLoading);
    }
    // id still holds the value of the failed lookup because every step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
