/*
 * Binds a reward item layout made of three image views (background, highest tag, reward) and three
 * text views, inflated straight into the caller's container. inflate adds the views to parent and
 * then binds parent itself. bind looks up all six ids in order, and it either returns a binding
 * that holds them with parent as root or throws for the first id that is missing.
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

public final class WanGameBusinessLayoutEnhancedRedpacketRewardItem1Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivHighestTag;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvTag;

  private WanGameBusinessLayoutEnhancedRedpacketRewardItem1Binding(@NonNull View rootView,
      @NonNull ImageView ivBg, @NonNull ImageView ivHighestTag, @NonNull ImageView ivReward,
      @NonNull TextView tvName1, @NonNull TextView tvName2, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivHighestTag = ivHighestTag;
    this.ivReward = ivReward;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessLayoutEnhancedRedpacketRewardItem1Binding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException(ObfuscatedStrings.decode(""));
    }
    // Because the views join parent, a parent that already has a child using one of these ids can
    // match the lookup in bind instead of the freshly inflated view, since findViewById returns
    // the first match in its search.
    inflater.inflate(R.layout.wan_game_business_layout_enhanced_redpacket_reward_item_1, parent);
    return bind(parent);
  }

  @NonNull
  public static WanGameBusinessLayoutEnhancedRedpacketRewardItem1Binding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivHighestTag;
      ImageView ivHighestTag = (ImageView) rootView.findViewById(id);
      if (ivHighestTag == null) {
        break missingId;
      }

      id = R.id.ivReward;
      ImageView ivReward = (ImageView) rootView.findViewById(id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.tvName1;
      TextView tvName1 = (TextView) rootView.findViewById(id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tvName2;
      TextView tvName2 = (TextView) rootView.findViewById(id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = (TextView) rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      return new WanGameBusinessLayoutEnhancedRedpacketRewardItem1Binding(rootView, ivBg,
          ivHighestTag, ivReward, tvName1, tvName2, tvTag);
    }
    // This line is only reached after a break. getResourceName turns the stored int id into its
    // resource name so the message identifies which view the layout lacks, and it throws
    // Resources.NotFoundException itself if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
