/*
 * Binds the game-debug dialog layout, whose root is a LinearLayout holding four text views, and
 * getRoot returns that LinearLayout type. bind resolves the four ids in order through
 * findViewById. It either builds the binding or throws with the name of the first missing one.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;

public final class WanGameBusinessDialogGameDebugBinding implements ViewBinding {
  /**
   * Held as a LinearLayout because bind casts the layout root to that class; a root of any other
   * class fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGPCrash;

  @NonNull
  public final TextView tvMPCrash;

  @NonNull
  public final TextView tvMPCrashWithNewPage;

  @NonNull
  public final TextView tvX5Debug;

  private WanGameBusinessDialogGameDebugBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvGPCrash, @NonNull TextView tvMPCrash,
      @NonNull TextView tvMPCrashWithNewPage, @NonNull TextView tvX5Debug) {
    this.rootView = rootView;
    this.tvGPCrash = tvGPCrash;
    this.tvMPCrash = tvMPCrash;
    this.tvMPCrashWithNewPage = tvMPCrashWithNewPage;
    this.tvX5Debug = tvX5Debug;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessDialogGameDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WanGameBusinessDialogGameDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.wan_game_business_dialog_game_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessDialogGameDebugBinding bind(@NonNull View rootView) {
    int id;
    // If tvMPCrashWithNewPage were absent, tvGPCrash and tvMPCrash would already be found, id
    // would hold R.id.tvMPCrashWithNewPage, and tvX5Debug would be skipped.
    missingId: {
      id = R.id.tvGPCrash;
      TextView tvGPCrash = (TextView) rootView.findViewById(id);
      if (tvGPCrash == null) {
        break missingId;
      }

      id = R.id.tvMPCrash;
      TextView tvMPCrash = (TextView) rootView.findViewById(id);
      if (tvMPCrash == null) {
        break missingId;
      }

      id = R.id.tvMPCrashWithNewPage;
      TextView tvMPCrashWithNewPage = (TextView) rootView.findViewById(id);
      if (tvMPCrashWithNewPage == null) {
        break missingId;
      }

      id = R.id.tvX5Debug;
      TextView tvX5Debug = (TextView) rootView.findViewById(id);
      if (tvX5Debug == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching the rootView field; a root of another class,
      // such as a ConstraintLayout, would throw ClassCastException here.
      return new WanGameBusinessDialogGameDebugBinding((LinearLayout) rootView, tvGPCrash,
          tvMPCrash, tvMPCrashWithNewPage, tvX5Debug);
    }
    // Builds the exception message from the missing id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
