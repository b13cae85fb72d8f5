/*
 * Binds a sidebar entry made of two image views and a plain View, inflated into the caller's
 * container. inflate attaches the layout to parent and returns bind(parent). bind checks the three
 * ids in order and throws with the name of the first one that is not found.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;

public final class WanGameBusinessLayoutEnhancedRedpacketSidebarEnterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivDailyCashTips;

  @NonNull
  public final ImageView ivEnter;

  /**
   * This field is declared as View, so callers can only use View methods such as visibility on it
   * unless they cast it.
   */
  @NonNull
  public final View redPoint;

  private WanGameBusinessLayoutEnhancedRedpacketSidebarEnterBinding(@NonNull View rootView,
      @NonNull ImageView ivDailyCashTips, @NonNull ImageView ivEnter, @NonNull View redPoint) {
    this.rootView = rootView;
    this.ivDailyCashTips = ivDailyCashTips;
    this.ivEnter = ivEnter;
    this.redPoint = redPoint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessLayoutEnhancedRedpacketSidebarEnterBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with NullPointerException before LayoutInflater
    // is called.
    if (parent == null) {
      throw new NullPointerException(ObfuscatedStrings.decode(""));
    }
    inflater.inflate(R.layout.wan_game_business_layout_enhanced_redpacket_sidebar_enter, parent);
    return bind(parent);
  }

  @NonNull
  public static WanGameBusinessLayoutEnhancedRedpacketSidebarEnterBinding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivDailyCashTips;
      ImageView ivDailyCashTips = (ImageView) rootView.findViewById(id);
      if (ivDailyCashTips == null) {
        break missingId;
      }

      id = R.id.ivEnter;
      ImageView ivEnter = (ImageView) rootView.findViewById(id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.redPoint;
      // redPoint is taken as a plain View with no cast, so any view type carrying this id
      // satisfies the lookup and only its absence fails.
      View redPoint = rootView.findViewById(id);
      if (redPoint == null) {
        break missingId;
      }

      return new WanGameBusinessLayoutEnhancedRedpacketSidebarEnterBinding(rootView,
          ivDailyCashTips, ivEnter, redPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
