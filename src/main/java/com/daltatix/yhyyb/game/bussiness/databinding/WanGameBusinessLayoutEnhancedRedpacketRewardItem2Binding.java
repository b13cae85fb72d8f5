/*
 * Binds a smaller reward item variant made of a background image, a reward image and two text
 * views, with no tag views. inflate places the layout's views inside the given parent and binds
 * that parent. bind resolves the four ids before constructing the binding, whose getRoot then
 * returns the parent.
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

public final class WanGameBusinessLayoutEnhancedRedpacketRewardItem2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  private WanGameBusinessLayoutEnhancedRedpacketRewardItem2Binding(@NonNull View rootView,
      @NonNull ImageView ivBg, @NonNull ImageView ivReward, @NonNull TextView tvName1,
      @NonNull TextView tvName2) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivReward = ivReward;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessLayoutEnhancedRedpacketRewardItem2Binding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException(ObfuscatedStrings.decode(""));
    }
    inflater.inflate(R.layout.wan_game_business_layout_enhanced_redpacket_reward_item_2, parent);
    return bind(parent);
  }

  @NonNull
  public static WanGameBusinessLayoutEnhancedRedpacketRewardItem2Binding bind(
      @NonNull View rootView) {
    int id;
    // The order is ivBg, ivReward, tvName1, tvName2. Each null check breaks with id still set to
    // the lookup that failed, and only when all four views are found does the method return
    // instead of falling through to the throw below.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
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

      return new WanGameBusinessLayoutEnhancedRedpacketRewardItem2Binding(rootView, ivBg, ivReward,
          tvName1, tvName2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the missing view's resource name appended to a fixed message, so the
    // caller learns which id the inflated layout did not contain.
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
