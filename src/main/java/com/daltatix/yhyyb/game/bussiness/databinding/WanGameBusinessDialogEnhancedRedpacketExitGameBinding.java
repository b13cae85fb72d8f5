/*
 * Binds the exit-game container layout: a close button plus three ViewStub placeholders. A caller
 * can expand each stub on demand. inflate creates the tree and bind resolves the four children by
 * id. The binding is built only when all of them are present.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;

public final class WanGameBusinessDialogEnhancedRedpacketExitGameBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so the layout root has to be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Holds the stub object itself. After a stub is inflated, ViewStub removes it from the tree and
   * puts the inflated view there, while this field still refers to the stub. A second inflate on
   * the same stub throws IllegalStateException.
   */
  @NonNull
  public final ViewStub vGameIntention;

  @NonNull
  public final ViewStub vGameRecommend;

  @NonNull
  public final ViewStub vGameWithdrawTips;

  private WanGameBusinessDialogEnhancedRedpacketExitGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ViewStub vGameIntention,
      @NonNull ViewStub vGameRecommend, @NonNull ViewStub vGameWithdrawTips) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.vGameIntention = vGameIntention;
    this.vGameRecommend = vGameRecommend;
    this.vGameWithdrawTips = vGameWithdrawTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketExitGameBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation but is not attached here. addView does the
   * attaching only when attachToParent is true, with a non-null parent.
   */
  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketExitGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wan_game_business_dialog_enhanced_redpacket_exit_game, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketExitGameBinding bind(@NonNull View rootView) {
    int id;
    // bind has to see the stubs before any of them is inflated. An inflated stub leaves the tree,
    // so its lookup here would not return a ViewStub.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.vGameIntention;
      ViewStub vGameIntention = (ViewStub) rootView.findViewById(id);
      if (vGameIntention == null) {
        break missingId;
      }

      id = R.id.vGameRecommend;
      ViewStub vGameRecommend = (ViewStub) rootView.findViewById(id);
      if (vGameRecommend == null) {
        break missingId;
      }

      id = R.id.vGameWithdrawTips;
      ViewStub vGameWithdrawTips = (ViewStub) rootView.findViewById(id);
      if (vGameWithdrawTips == null) {
        break missingId;
      }

      return new WanGameBusinessDialogEnhancedRedpacketExitGameBinding((ConstraintLayout) rootView,
          ivClose, vGameIntention, vGameRecommend, vGameWithdrawTips);
    }
    // Example: if vGameRecommend has already been replaced, id holds R.id.vGameRecommend. The
    // message ends with package:id/vGameRecommend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
