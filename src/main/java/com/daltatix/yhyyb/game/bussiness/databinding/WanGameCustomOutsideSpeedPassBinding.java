package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;
import com.daltatix.yhyyb.game.bussiness.widget.speed.pass.SpeedPassTimeTips;

public final class WanGameCustomOutsideSpeedPassBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final SpeedPassTimeTips speedPassTimeTips;

  private WanGameCustomOutsideSpeedPassBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivMore, @NonNull SpeedPassTimeTips speedPassTimeTips) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.speedPassTimeTips = speedPassTimeTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameCustomOutsideSpeedPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WanGameCustomOutsideSpeedPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wan_game_custom_outside_speed_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameCustomOutsideSpeedPassBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivMore;
      ImageView ivMore = (ImageView) rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.speedPassTimeTips;
      SpeedPassTimeTips speedPassTimeTips = (SpeedPassTimeTips) rootView.findViewById(id);
      if (speedPassTimeTips == null) {
        break missingId;
      }

      return new WanGameCustomOutsideSpeedPassBinding((FrameLayout) rootView, ivMore,
          speedPassTimeTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
