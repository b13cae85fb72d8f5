/*
 * Holds references to one image and four text views inside a ConstraintLayout-rooted item layout.
 * The image is a background, and the text views carry amount, day, reward-amount and status texts.
 * inflate builds the view tree and passes its root to bind. bind looks up the five children in a
 * fixed order and builds the holder only when all five are present. Items can be bound from views
 * inflated elsewhere, such as by a list adapter, by calling bind directly.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;

public final class WanGameBusinessItemDailyCashRespNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvAmountDesc;

  @NonNull
  public final TextView tvDayDesc;

  @NonNull
  public final TextView tvSignRewardAmount;

  @NonNull
  public final TextView tvStatus;

  private WanGameBusinessItemDailyCashRespNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull TextView tvAmountDesc, @NonNull TextView tvDayDesc,
      @NonNull TextView tvSignRewardAmount, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvAmountDesc = tvAmountDesc;
    this.tvDayDesc = tvDayDesc;
    this.tvSignRewardAmount = tvSignRewardAmount;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessItemDailyCashRespNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and skips turning its layout attributes into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WanGameBusinessItemDailyCashRespNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent shape the LayoutParams; attachToParent
    // true then adds the root manually and requires parent to be non-null.
    View root = inflater.inflate(R.layout.wan_game_business_item_daily_cash_resp_new, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessItemDailyCashRespNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go ivBg, tvAmountDesc, tvDayDesc, tvSignRewardAmount, tvStatus; id is overwritten
    // before each, so if the first three succeed and tvSignRewardAmount fails, id is
    // R.id.tvSignRewardAmount when the block is left.
    missingId: {
      id = R.id.ivBg;
      // findViewById searches rootView and its descendants, and this cast throws
      // ClassCastException if the matching view is not an ImageView.
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvAmountDesc;
      TextView tvAmountDesc = (TextView) rootView.findViewById(id);
      if (tvAmountDesc == null) {
        break missingId;
      }

      id = R.id.tvDayDesc;
      TextView tvDayDesc = (TextView) rootView.findViewById(id);
      if (tvDayDesc == null) {
        break missingId;
      }

      id = R.id.tvSignRewardAmount;
      TextView tvSignRewardAmount = (TextView) rootView.findViewById(id);
      if (tvSignRewardAmount == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // This return is reached only when all five lookups are non-null, so every public field of
      // the holder is non-null.
      return new WanGameBusinessItemDailyCashRespNewBinding((ConstraintLayout) rootView, ivBg,
          tvAmountDesc, tvDayDesc, tvSignRewardAmount, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with the full resource name of the first id that was not found.
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
