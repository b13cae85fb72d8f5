/*
 * Binds the views of the layout wan_game_business_layout_speed_pass_time_tips. It exposes three
 * ImageViews and three ExcludeFontPaddingTextViews under a ConstraintLayout root. The inflate
 * overloads create the view tree, optionally add it to a parent, and pass its root to bind. bind
 * resolves the six views in field order and builds the binding only when all are present.
 * Otherwise it throws an exception naming the first id that was not found.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;
import com.daltatix.yhyyb.game.bussiness.widget.ExcludeFontPaddingTextView;

public final class WanGameBusinessLayoutSpeedPassTimeTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivArrow1;

  @NonNull
  public final ImageView ivArrow2;

  @NonNull
  public final ExcludeFontPaddingTextView tvSwitch;

  @NonNull
  public final ExcludeFontPaddingTextView tvTime;

  @NonNull
  public final ExcludeFontPaddingTextView tvTips;

  private WanGameBusinessLayoutSpeedPassTimeTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iv1, @NonNull ImageView ivArrow1, @NonNull ImageView ivArrow2,
      @NonNull ExcludeFontPaddingTextView tvSwitch, @NonNull ExcludeFontPaddingTextView tvTime,
      @NonNull ExcludeFontPaddingTextView tvTips) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.ivArrow1 = ivArrow1;
    this.ivArrow2 = ivArrow2;
    this.tvSwitch = tvSwitch;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessLayoutSpeedPassTimeTipsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WanGameBusinessLayoutSpeedPassTimeTipsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here. When attachToParent is true, the separate addView attaches
    // the view instead, and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.wan_game_business_layout_speed_pass_time_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessLayoutSpeedPassTimeTipsBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it holds the id that returned null.
    // For example, it holds R.id.tvTime when tvSwitch is found but tvTime is not.
    int id;
    missingId: {
      id = R.id.iv1;
      ImageView iv1 = (ImageView) rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ivArrow1;
      ImageView ivArrow1 = (ImageView) rootView.findViewById(id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = R.id.ivArrow2;
      ImageView ivArrow2 = (ImageView) rootView.findViewById(id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.tvSwitch;
      // The three text views are cast to ExcludeFontPaddingTextView. A view with a matching id but
      // a different class throws ClassCastException instead of taking the missing-id path.
      ExcludeFontPaddingTextView tvSwitch = (ExcludeFontPaddingTextView) rootView.findViewById(id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tvTime;
      ExcludeFontPaddingTextView tvTime = (ExcludeFontPaddingTextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTips;
      ExcludeFontPaddingTextView tvTips = (ExcludeFontPaddingTextView) rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise this cast throws ClassCastException after
      // all six lookups have succeeded.
      return new WanGameBusinessLayoutSpeedPassTimeTipsBinding((ConstraintLayout) rootView, iv1,
          ivArrow1, ivArrow2, tvSwitch, tvTime, tvTips);
    }
    // The exception message ends with the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
