/*
 * Wraps the third exit-game layout, which holds three text views for cancel, exit and tips.
 * inflate builds the tree and then delegates to bind. bind finds each child by id and creates the
 * binding only when all three exist.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;

public final class WanGameBusinessDialogEnhancedRedpacketExitGame3Binding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout. Any other root type throws ClassCastException
   * before a binding exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvTips;

  private WanGameBusinessDialogEnhancedRedpacketExitGame3Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvExit, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvExit = tvExit;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketExitGame3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with the parent but without attaching gives the root suitable layout params. The
   * return value stays the layout root that bind expects. The explicit addView runs only on
   * request and needs a non-null parent then.
   */
  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketExitGame3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wan_game_business_dialog_enhanced_redpacket_exit_game_3, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketExitGame3Binding bind(
      @NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks out, and id records which view was missing.
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = (TextView) rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = (TextView) rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new WanGameBusinessDialogEnhancedRedpacketExitGame3Binding((ConstraintLayout) rootView,
          tvCancel, tvExit, tvTips);
    }
    // Example: without tvExit, lookup stops at the second id. The thrown message ends with
    // package:id/tvExit, and tvTips is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
