/*
 * Binds one detail item rooted in a LinearLayout, exposing two images and four texts. Callers
 * obtain it from inflate, which inflates the layout, optionally attaches it and calls bind, or
 * from bind directly for an existing view. bind checks the six children in declaration order and
 * throws on the first one it cannot find.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class ItemOutsideJumpDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivRewardCard;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  private ItemOutsideJumpDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFinish,
      @NonNull ImageView ivRewardCard, @NonNull TextView tvNum, @NonNull TextView tvReward,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivFinish = ivFinish;
    this.ivRewardCard = ivRewardCard;
    this.tvNum = tvNum;
    this.tvReward = tvReward;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutsideJumpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root starts detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutsideJumpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; attachment is done once below.
    View root = inflater.inflate(R.layout.item_outside_jump_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutsideJumpDetailBinding bind(@NonNull View rootView) {
    // Last id tried; after a failed lookup it identifies the missing child.
    int id;
    missingId: {
      id = R.id.ivFinish;
      ImageView ivFinish = rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.ivRewardCard;
      ImageView ivRewardCard = rootView.findViewById(id);
      if (ivRewardCard == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextView tvReward = rootView.findViewById(id);
      if (tvReward == null) {
        break missingId;
      }

      // tvStatus is checked after the reward views, so if both ivRewardCard and tvStatus are
      // missing the error names ivRewardCard.
      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six references are non-null here, matching the fields' NonNull annotations.
      return new ItemOutsideJumpDetailBinding((LinearLayout) rootView, ivFinish, ivRewardCard,
          tvNum, tvReward, tvStatus, tvTitle);
    }
    // The resource name is appended to the exception message so the missing child can be
    // identified by its id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
