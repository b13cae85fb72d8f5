/*
 * Binds the exit-game dialog's first layout to typed fields: a rating bar, the game icon, a game
 * list, and several text views. inflate creates the tree from the layout resource and bind
 * resolves all eight children by id. bind builds the instance only if all of them exist, and
 * otherwise throws with the name of the first missing id. The fields are final and set once in the
 * private constructor, so a binding always mirrors the tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;
import com.biz.base.widget.GameScoreRatingBar;

public final class WanGameBusinessDialogEnhancedRedpacketExitGame1Binding implements ViewBinding {
  /**
   * This is the tree root that getRoot returns, and the field holds the same object bind received.
   * bind casts it to ConstraintLayout, so any other root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Cast to the project's GameScoreRatingBar type. A view with this id but another class fails the
   * cast rather than being skipped.
   */
  @NonNull
  public final GameScoreRatingBar gameScoreRatingBar;

  @NonNull
  public final ImageView ivGameIcon;

  /**
   * Stored exactly as found. bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvGameList;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameScore;

  @NonNull
  public final TextView tvShortcut;

  @NonNull
  public final TextView tvTitle;

  private WanGameBusinessDialogEnhancedRedpacketExitGame1Binding(@NonNull ConstraintLayout rootView,
      @NonNull GameScoreRatingBar gameScoreRatingBar, @NonNull ImageView ivGameIcon,
      @NonNull RecyclerView rvGameList, @NonNull TextView tvExit, @NonNull TextView tvGameName,
      @NonNull TextView tvGameScore, @NonNull TextView tvShortcut, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.gameScoreRatingBar = gameScoreRatingBar;
    this.ivGameIcon = ivGameIcon;
    this.rvGameList = rvGameList;
    this.tvExit = tvExit;
    this.tvGameName = tvGameName;
    this.tvGameScore = tvGameScore;
    this.tvShortcut = tvShortcut;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from. The root
   * therefore carries none until a caller adds it somewhere.
   */
  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketExitGame1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only to get fitting layout params, then attaches through addView when
   * attachToParent is true. Without that step the tree would stay detached. A true flag with a
   * null parent fails at addView.
   */
  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketExitGame1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wan_game_business_dialog_enhanced_redpacket_exit_game_1, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessDialogEnhancedRedpacketExitGame1Binding bind(
      @NonNull View rootView) {
    int id;
    // The labeled block gives each null check a single exit to the error path. id keeps the id of
    // the lookup that failed.
    missingId: {
      // Lookups run in field order. If several views are missing, the one earliest in this
      // sequence is reported.
      id = R.id.gameScoreRatingBar;
      GameScoreRatingBar gameScoreRatingBar = (GameScoreRatingBar) rootView.findViewById(id);
      if (gameScoreRatingBar == null) {
        break missingId;
      }

      id = R.id.ivGameIcon;
      ImageView ivGameIcon = (ImageView) rootView.findViewById(id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.rvGameList;
      RecyclerView rvGameList = (RecyclerView) rootView.findViewById(id);
      if (rvGameList == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = (TextView) rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = (TextView) rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvGameScore;
      TextView tvGameScore = (TextView) rootView.findViewById(id);
      if (tvGameScore == null) {
        break missingId;
      }

      id = R.id.tvShortcut;
      TextView tvShortcut = (TextView) rootView.findViewById(id);
      if (tvShortcut == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new WanGameBusinessDialogEnhancedRedpacketExitGame1Binding((ConstraintLayout) rootView,
          gameScoreRatingBar, ivGameIcon, rvGameList, tvExit, tvGameName, tvGameScore, tvShortcut,
          tvTitle);
    }
    // Example: if tvShortcut and tvTitle are both absent, the break happens at tvShortcut. The
    // message ends with its resource name, package:id/tvShortcut.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
