/*
 * Gives typed access to the four child views of the daily-cash dialog layout. A caller uses them
 * without its own lookups. inflate builds the view tree and passes its root to bind. bind finds
 * each child by id and creates an instance only when every lookup succeeds, so a caller never gets
 * a binding with some fields null.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;

public final class WanGameBusinessDialogEnhancedRedpacketDailyCashBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout, so a layout whose root has another type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final TextView tvCash;

  private WanGameBusinessDialogEnhancedRedpacketDailyCashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iv, @NonNull ImageView ivClose, @NonNull ImageView ivGo,
      @NonNull TextView tvCash) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivClose = ivClose;
    this.ivGo = ivGo;
    this.tvCash = tvCash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketDailyCashBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater but not attached, so layout params come from parent while
   * the return value stays the layout's own root. A true attach would return the parent, which
   * bind would then wrongly treat as the root. Attaching is done by addView, which needs a
   * non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketDailyCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wan_game_business_dialog_enhanced_redpacket_daily_cash, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketDailyCashBinding bind(
      @NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found.
    missingId: {
      id = R.id.iv;
      ImageView iv = (ImageView) rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGo;
      ImageView ivGo = (ImageView) rootView.findViewById(id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.tvCash;
      TextView tvCash = (TextView) rootView.findViewById(id);
      if (tvCash == null) {
        break missingId;
      }

      return new WanGameBusinessDialogEnhancedRedpacketDailyCashBinding((ConstraintLayout) rootView,
          iv, ivClose, ivGo, tvCash);
    }
    // Example: if ivGo is absent, id equals R.id.ivGo here and the message ends with a resource
    // name of the form package:id/ivGo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
