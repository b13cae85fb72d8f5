/*
 * Maps the second exit-game layout onto two typed fields: a game list and a confirm text view.
 * inflate produces the tree and bind resolves both children by id. The instance is created only
 * when both are found.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;

public final class WanGameBusinessDialogEnhancedRedpacketExitGame2Binding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so the layout root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvGameList;

  @NonNull
  public final TextView tvConfirm;

  private WanGameBusinessDialogEnhancedRedpacketExitGame2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvGameList, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.rvGameList = rvGameList;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketExitGame2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout params during inflation. The view is attached by addView when
   * attachToParent is true, and that path needs a non-null parent.
   */
  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketExitGame2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wan_game_business_dialog_enhanced_redpacket_exit_game_2, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketExitGame2Binding bind(
      @NonNull View rootView) {
    int id;
    // A failed lookup breaks to the error path with id still set to the missing view's id.
    missingId: {
      id = R.id.rvGameList;
      RecyclerView rvGameList = (RecyclerView) rootView.findViewById(id);
      if (rvGameList == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new WanGameBusinessDialogEnhancedRedpacketExitGame2Binding((ConstraintLayout) rootView,
          rvGameList, tvConfirm);
    }
    // Example: a tree that lacks tvConfirm reaches this line with id = R.id.tvConfirm. The
    // exception message ends with package:id/tvConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
