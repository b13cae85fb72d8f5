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
import com.daltatix.yhyyb.game.bussiness.widget.RedPacketProcessFloatEnter;

public final class WanGameCustomOutsideRedpacketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RedPacketProcessFloatEnter vRedPacketFloat;

  private WanGameCustomOutsideRedpacketBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivMore, @NonNull RedPacketProcessFloatEnter vRedPacketFloat) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.vRedPacketFloat = vRedPacketFloat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameCustomOutsideRedpacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WanGameCustomOutsideRedpacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wan_game_custom_outside_redpacket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameCustomOutsideRedpacketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivMore;
      ImageView ivMore = (ImageView) rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.vRedPacketFloat;
      RedPacketProcessFloatEnter vRedPacketFloat =
          (RedPacketProcessFloatEnter) rootView.findViewById(id);
      if (vRedPacketFloat == null) {
        break missingId;
      }

      return new WanGameCustomOutsideRedpacketBinding((FrameLayout) rootView, ivMore,
          vRedPacketFloat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
