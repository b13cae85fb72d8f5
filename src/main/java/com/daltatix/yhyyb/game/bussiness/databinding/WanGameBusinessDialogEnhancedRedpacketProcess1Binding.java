/*
 * Binds the first process-step layout, a FrameLayout that holds one Lottie animation view. inflate
 * builds the tree and bind looks up the animation view, throwing if it is absent.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;
import com.airbnb.lottie.LottieAnimationView;

public final class WanGameBusinessDialogEnhancedRedpacketProcess1Binding implements ViewBinding {
  /**
   * Unlike the other layouts here, the root is a FrameLayout. bind casts to that type, and getRoot
   * returns it as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  private WanGameBusinessDialogEnhancedRedpacketProcess1Binding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView lottieAnimView) {
    this.rootView = rootView;
    this.lottieAnimView = lottieAnimView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketProcess1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketProcess1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wan_game_business_dialog_enhanced_redpacket_process_1, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketProcess1Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block has only one lookup, but it keeps the same exit path: a null result breaks
    // out with id set to the missing view.
    missingId: {
      id = R.id.lottieAnimView;
      LottieAnimationView lottieAnimView = (LottieAnimationView) rootView.findViewById(id);
      if (lottieAnimView == null) {
        break missingId;
      }

      return new WanGameBusinessDialogEnhancedRedpacketProcess1Binding((FrameLayout) rootView,
          lottieAnimView);
    }
    // The only failure case: a tree without lottieAnimView throws with a message ending in
    // package:id/lottieAnimView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
