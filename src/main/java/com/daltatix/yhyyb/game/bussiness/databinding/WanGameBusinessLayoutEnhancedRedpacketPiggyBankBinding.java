/*
 * Binds the six views of a piggy-bank panel: a frame, two Lottie animation views and three text
 * views. inflate adds the layout's views to a caller-supplied parent and binds that parent, so
 * every field is found by searching the parent's whole view tree. bind resolves the ids in a fixed
 * order and fails on the first one that is absent. The constructor only stores what bind found,
 * and getRoot returns the view that bind was given.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;
import com.airbnb.lottie.LottieAnimationView;

public final class WanGameBusinessLayoutEnhancedRedpacketPiggyBankBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flAddMoney;

  @NonNull
  public final LottieAnimationView laPiggy;

  @NonNull
  public final LottieAnimationView laRedPacketFly;

  @NonNull
  public final TextView tvAddMoney;

  @NonNull
  public final TextView tvBottomTips;

  @NonNull
  public final TextView tvRedPacket;

  private WanGameBusinessLayoutEnhancedRedpacketPiggyBankBinding(@NonNull View rootView,
      @NonNull FrameLayout flAddMoney, @NonNull LottieAnimationView laPiggy,
      @NonNull LottieAnimationView laRedPacketFly, @NonNull TextView tvAddMoney,
      @NonNull TextView tvBottomTips, @NonNull TextView tvRedPacket) {
    this.rootView = rootView;
    this.flAddMoney = flAddMoney;
    this.laPiggy = laPiggy;
    this.laRedPacketFly = laRedPacketFly;
    this.tvAddMoney = tvAddMoney;
    this.tvBottomTips = tvBottomTips;
    this.tvRedPacket = tvRedPacket;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessLayoutEnhancedRedpacketPiggyBankBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent is required because the layout's views are added directly to it, so a null parent is
    // rejected here before anything is inflated.
    if (parent == null) {
      throw new NullPointerException(ObfuscatedStrings.decode(""));
    }
    inflater.inflate(R.layout.wan_game_business_layout_enhanced_redpacket_piggy_bank, parent);
    return bind(parent);
  }

  @NonNull
  public static WanGameBusinessLayoutEnhancedRedpacketPiggyBankBinding bind(
      @NonNull View rootView) {
    int id;
    // The lookups run in the order flAddMoney, laPiggy, laRedPacketFly, tvAddMoney, tvBottomTips,
    // tvRedPacket, and id is overwritten before each one so a break leaves the id of the first
    // missing view. For example, if only laRedPacketFly and tvRedPacket are absent, the block
    // stops at laRedPacketFly and that is the name reported.
    missingId: {
      id = R.id.flAddMoney;
      FrameLayout flAddMoney = (FrameLayout) rootView.findViewById(id);
      if (flAddMoney == null) {
        break missingId;
      }

      id = R.id.laPiggy;
      LottieAnimationView laPiggy = (LottieAnimationView) rootView.findViewById(id);
      if (laPiggy == null) {
        break missingId;
      }

      id = R.id.laRedPacketFly;
      // laPiggy and laRedPacketFly share a type but have separate ids, so each must be present on
      // its own. A view that has the id but another class throws ClassCastException at the cast
      // instead of reaching the null check.
      LottieAnimationView laRedPacketFly = (LottieAnimationView) rootView.findViewById(id);
      if (laRedPacketFly == null) {
        break missingId;
      }

      id = R.id.tvAddMoney;
      TextView tvAddMoney = (TextView) rootView.findViewById(id);
      if (tvAddMoney == null) {
        break missingId;
      }

      id = R.id.tvBottomTips;
      TextView tvBottomTips = (TextView) rootView.findViewById(id);
      if (tvBottomTips == null) {
        break missingId;
      }

      id = R.id.tvRedPacket;
      TextView tvRedPacket = (TextView) rootView.findViewById(id);
      if (tvRedPacket == null) {
        break missingId;
      }

      return new WanGameBusinessLayoutEnhancedRedpacketPiggyBankBinding(rootView, flAddMoney,
          laPiggy, laRedPacketFly, tvAddMoney, tvBottomTips, tvRedPacket);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
