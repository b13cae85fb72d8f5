/*
 * Exposes two ImageViews and three TextViews of a ConstraintLayout-rooted item layout. The status
 * views are split across two images and one text view, and the other two texts are amount and day
 * texts. inflate inflates the layout and delegates to bind. bind looks up all five children in
 * declaration order and constructs the holder only if every one is found. On the first missing
 * child, bind throws a NullPointerException carrying that child's resource name.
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

public final class WanGameBusinessItemSignInRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStatus2;

  @NonNull
  public final ImageView ivStatus3;

  @NonNull
  public final TextView tvAmountDesc;

  @NonNull
  public final TextView tvDayDesc;

  /**
   * Of the three numbered status views, only this one is a TextView; ivStatus2 and ivStatus3 are
   * ImageViews, and the casts in bind rely on those types.
   */
  @NonNull
  public final TextView tvStatus1;

  private WanGameBusinessItemSignInRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStatus2, @NonNull ImageView ivStatus3, @NonNull TextView tvAmountDesc,
      @NonNull TextView tvDayDesc, @NonNull TextView tvStatus1) {
    this.rootView = rootView;
    this.ivStatus2 = ivStatus2;
    this.ivStatus3 = ivStatus3;
    this.tvAmountDesc = tvAmountDesc;
    this.tvDayDesc = tvDayDesc;
    this.tvStatus1 = tvStatus1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessItemSignInRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and its layout attributes are not turned
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WanGameBusinessItemSignInRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root; when attachToParent is true it is
    // added manually, so parent must not be null.
    View root = inflater.inflate(R.layout.wan_game_business_item_sign_in_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessItemSignInRewardBinding bind(@NonNull View rootView) {
    int id;
    // The order is ivStatus2, ivStatus3, tvAmountDesc, tvDayDesc, tvStatus1; id is overwritten
    // before each search, so a missing tvDayDesc reports R.id.tvDayDesc and tvStatus1 is never
    // looked up.
    missingId: {
      id = R.id.ivStatus2;
      ImageView ivStatus2 = (ImageView) rootView.findViewById(id);
      if (ivStatus2 == null) {
        break missingId;
      }

      id = R.id.ivStatus3;
      ImageView ivStatus3 = (ImageView) rootView.findViewById(id);
      if (ivStatus3 == null) {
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

      id = R.id.tvStatus1;
      // The cast throws ClassCastException if the view with this id is not a TextView.
      TextView tvStatus1 = (TextView) rootView.findViewById(id);
      if (tvStatus1 == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so every public field of the returned holder
      // is non-null.
      return new WanGameBusinessItemSignInRewardBinding((ConstraintLayout) rootView, ivStatus2,
          ivStatus3, tvAmountDesc, tvDayDesc, tvStatus1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing id's full resource name is appended to the exception message.
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
