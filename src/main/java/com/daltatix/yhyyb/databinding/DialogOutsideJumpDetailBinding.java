/*
 * Binds the eleven required children of the dialog_outside_jump_detail layout to final public
 * fields, including a list, a download progress view and several text labels. Both inflate
 * overloads create the tree without attaching it, add it to a parent only when asked, and pass it
 * to bind. bind resolves each id in declaration order and stops at the first view it cannot find,
 * so a returned instance has no null fields. getRoot hands back the ConstraintLayout root.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.daltatix.yhyyb.home.game_list_v2.more.OutsideJumpDownloadProgressView;
import com.lanmelor.ObfuscatedStrings;

public final class DialogOutsideJumpDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * pbDownload is bound by its own id, so bind does not check that it sits inside this
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout flDownloadProgress;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGameIcon;

  /**
   * The view under this id must be an OutsideJumpDownloadProgressView or a subclass; otherwise the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final OutsideJumpDownloadProgressView pbDownload;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvContinueGame;

  @NonNull
  public final TextView tvDownloadGame;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvRewardMoney;

  @NonNull
  public final TextView tvTagType2;

  private DialogOutsideJumpDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flDownloadProgress, @NonNull ImageView ivClose,
      @NonNull ImageView ivGameIcon, @NonNull OutsideJumpDownloadProgressView pbDownload,
      @NonNull RecyclerView rvList, @NonNull TextView tvContinueGame,
      @NonNull TextView tvDownloadGame, @NonNull TextView tvGameName, @NonNull TextView tvReward,
      @NonNull TextView tvRewardMoney, @NonNull TextView tvTagType2) {
    this.rootView = rootView;
    this.flDownloadProgress = flDownloadProgress;
    this.ivClose = ivClose;
    this.ivGameIcon = ivGameIcon;
    this.pbDownload = pbDownload;
    this.rvList = rvList;
    this.tvContinueGame = tvContinueGame;
    this.tvDownloadGame = tvDownloadGame;
    this.tvGameName = tvGameName;
    this.tvReward = tvReward;
    this.tvRewardMoney = tvRewardMoney;
    this.tvTagType2 = tvTagType2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOutsideJumpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOutsideJumpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_outside_jump_detail, parent, false);
    // Attachment happens only here; with attachToParent true, a null parent throws before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOutsideJumpDetailBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups run in field order; if ivGameIcon and tvReward are both absent, the block
    // exits at ivGameIcon and the later views are never searched.
    missingId: {
      id = R.id.flDownloadProgress;
      FrameLayout flDownloadProgress = rootView.findViewById(id);
      if (flDownloadProgress == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGameIcon;
      ImageView ivGameIcon = rootView.findViewById(id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.pbDownload;
      // pbDownload is resolved by id on its own, not through flDownloadProgress, so its position
      // in the layout tree does not matter to bind.
      OutsideJumpDownloadProgressView pbDownload = rootView.findViewById(id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvContinueGame;
      TextView tvContinueGame = rootView.findViewById(id);
      if (tvContinueGame == null) {
        break missingId;
      }

      id = R.id.tvDownloadGame;
      TextView tvDownloadGame = rootView.findViewById(id);
      if (tvDownloadGame == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextView tvReward = rootView.findViewById(id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tvRewardMoney;
      TextView tvRewardMoney = rootView.findViewById(id);
      if (tvRewardMoney == null) {
        break missingId;
      }

      id = R.id.tvTagType2;
      TextView tvTagType2 = rootView.findViewById(id);
      if (tvTagType2 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the root must itself be a
      // ConstraintLayout for the cast.
      return new DialogOutsideJumpDetailBinding((ConstraintLayout) rootView, flDownloadProgress,
          ivClose, ivGameIcon, pbDownload, rvList, tvContinueGame, tvDownloadGame, tvGameName,
          tvReward, tvRewardMoney, tvTagType2);
    }
    // id still holds the last id assigned, which is the one whose lookup failed; its resource name
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
