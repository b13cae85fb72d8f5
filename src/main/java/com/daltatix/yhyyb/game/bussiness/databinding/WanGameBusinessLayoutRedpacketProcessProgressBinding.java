/*
 * Binds the views of the layout wan_game_business_layout_redpacket_process_progress, which is
 * inflated straight into a parent supplied by the caller. inflate adds the layout's views to
 * parent and then calls bind with parent, so the caller's ViewGroup becomes the binding's root.
 * bind looks up fourteen views by id in field order: layouts, images, a progress bar, several text
 * views and two plain Views. It keeps them in final fields only when all fourteen are found.
 * Otherwise it throws at the first missing id, so a new or renamed id in the layout must also be
 * added to these lookups.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;
import com.daltatix.yhyyb.game.bussiness.widget.MarqueeTextView;
import com.daltatix.yhyyb.game.bussiness.widget.SimpleSectorProgressBar;
import com.daltatix.yhyyb.game.bussiness.widget.StrokeTextView;

public final class WanGameBusinessLayoutRedpacketProcessProgressBinding implements ViewBinding {
  /**
   * This is typed as View and stored without a cast, so whatever view reaches bind, including the
   * caller's parent, can serve as the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clMorph;

  @NonNull
  public final ConstraintLayout flRedPacket;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView ivRedPacket;

  @NonNull
  public final LinearLayout llBottomTips;

  @NonNull
  public final SimpleSectorProgressBar pbLevel;

  @NonNull
  public final MarqueeTextView tvBottomTips;

  @NonNull
  public final TextView tvBottomTips2;

  @NonNull
  public final TextView tvFinishedAllTaskTips;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final StrokeTextView tvUpgradeAddReward;

  @NonNull
  public final View v1;

  @NonNull
  public final View vRedPacket;

  private WanGameBusinessLayoutRedpacketProcessProgressBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clMorph, @NonNull ConstraintLayout flRedPacket,
      @NonNull ImageView iv2, @NonNull ImageView ivRedPacket, @NonNull LinearLayout llBottomTips,
      @NonNull SimpleSectorProgressBar pbLevel, @NonNull MarqueeTextView tvBottomTips,
      @NonNull TextView tvBottomTips2, @NonNull TextView tvFinishedAllTaskTips,
      @NonNull TextView tvMoney, @NonNull TextView tvTips1,
      @NonNull StrokeTextView tvUpgradeAddReward, @NonNull View v1, @NonNull View vRedPacket) {
    this.rootView = rootView;
    this.clMorph = clMorph;
    this.flRedPacket = flRedPacket;
    this.iv2 = iv2;
    this.ivRedPacket = ivRedPacket;
    this.llBottomTips = llBottomTips;
    this.pbLevel = pbLevel;
    this.tvBottomTips = tvBottomTips;
    this.tvBottomTips2 = tvBottomTips2;
    this.tvFinishedAllTaskTips = tvFinishedAllTaskTips;
    this.tvMoney = tvMoney;
    this.tvTips1 = tvTips1;
    this.tvUpgradeAddReward = tvUpgradeAddReward;
    this.v1 = v1;
    this.vRedPacket = vRedPacket;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessLayoutRedpacketProcessProgressBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, because the layout's views are attached to
    // parent and parent is then passed to bind as the root.
    if (parent == null) {
      throw new NullPointerException(ObfuscatedStrings.decode(""));
    }
    // The two-argument inflate attaches the result to parent, because parent is non-null at this
    // point.
    inflater.inflate(R.layout.wan_game_business_layout_redpacket_process_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static WanGameBusinessLayoutRedpacketProcessProgressBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress. If clMorph through v1 are all found but
    // vRedPacket is not, id equals R.id.vRedPacket when the block is left, and the message names
    // it.
    int id;
    missingId: {
      id = R.id.clMorph;
      // Each typed lookup casts the found view. A view with the right id but a different class
      // throws ClassCastException here rather than reaching the null check.
      ConstraintLayout clMorph = (ConstraintLayout) rootView.findViewById(id);
      if (clMorph == null) {
        break missingId;
      }

      id = R.id.flRedPacket;
      ConstraintLayout flRedPacket = (ConstraintLayout) rootView.findViewById(id);
      if (flRedPacket == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = (ImageView) rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.ivRedPacket;
      ImageView ivRedPacket = (ImageView) rootView.findViewById(id);
      if (ivRedPacket == null) {
        break missingId;
      }

      id = R.id.llBottomTips;
      LinearLayout llBottomTips = (LinearLayout) rootView.findViewById(id);
      if (llBottomTips == null) {
        break missingId;
      }

      id = R.id.pbLevel;
      // pbLevel must be a SimpleSectorProgressBar, or the cast fails as described above.
      SimpleSectorProgressBar pbLevel = (SimpleSectorProgressBar) rootView.findViewById(id);
      if (pbLevel == null) {
        break missingId;
      }

      id = R.id.tvBottomTips;
      MarqueeTextView tvBottomTips = (MarqueeTextView) rootView.findViewById(id);
      if (tvBottomTips == null) {
        break missingId;
      }

      id = R.id.tvBottomTips2;
      TextView tvBottomTips2 = (TextView) rootView.findViewById(id);
      if (tvBottomTips2 == null) {
        break missingId;
      }

      id = R.id.tvFinishedAllTaskTips;
      TextView tvFinishedAllTaskTips = (TextView) rootView.findViewById(id);
      if (tvFinishedAllTaskTips == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = (TextView) rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvTips1;
      TextView tvTips1 = (TextView) rootView.findViewById(id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tvUpgradeAddReward;
      StrokeTextView tvUpgradeAddReward = (StrokeTextView) rootView.findViewById(id);
      if (tvUpgradeAddReward == null) {
        break missingId;
      }

      id = R.id.v1;
      // v1 and vRedPacket are kept as plain Views, so any view class with these ids is accepted.
      View v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.vRedPacket;
      View vRedPacket = rootView.findViewById(id);
      if (vRedPacket == null) {
        break missingId;
      }

      // The constructor arguments follow the lookup order, so adding a view means updating the
      // lookup, the constructor parameters and this call together.
      return new WanGameBusinessLayoutRedpacketProcessProgressBinding(rootView, clMorph, flRedPacket,
          iv2, ivRedPacket, llBottomTips, pbLevel, tvBottomTips, tvBottomTips2, tvFinishedAllTaskTips,
          tvMoney, tvTips1, tvUpgradeAddReward, v1, vRedPacket);
    }
    // This is reached only by a break, with id set to the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
