/*
 * Binds a layout whose views are inflated directly into a parent supplied by the caller. inflate
 * adds the layout's views to parent, then passes parent itself to bind as the root. bind requires
 * a RedPacketProcessProgressView with id dragView somewhere under that root.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;
import com.daltatix.yhyyb.game.bussiness.widget.RedPacketProcessProgressView;

public final class WanGameBusinessLayoutRedpacketProcessFloatBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RedPacketProcessProgressView dragView;

  private WanGameBusinessLayoutRedpacketProcessFloatBinding(@NonNull View rootView,
      @NonNull RedPacketProcessProgressView dragView) {
    this.rootView = rootView;
    this.dragView = dragView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessLayoutRedpacketProcessFloatBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent is required because the inflated views are attached to it and it then becomes the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException(ObfuscatedStrings.decode(""));
    }
    inflater.inflate(R.layout.wan_game_business_layout_redpacket_process_float, parent);
    // bind receives parent, not a separate inflated view, so getRoot later returns the caller's
    // own ViewGroup.
    return bind(parent);
  }

  @NonNull
  public static WanGameBusinessLayoutRedpacketProcessFloatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dragView;
      RedPacketProcessProgressView dragView =
          (RedPacketProcessProgressView) rootView.findViewById(id);
      if (dragView == null) {
        break missingId;
      }

      return new WanGameBusinessLayoutRedpacketProcessFloatBinding(rootView, dragView);
    }
    // This is reached only when dragView was not found. The message ends with that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
