/*
 * Binds the layout_tiktok_cover_video_operate_game layout: a ConstraintLayout root holding the
 * images ivGameIcon and ivRedPacket and the labels tvGameName, tvGameRedPacket and tvGameSubTitle.
 * Both inflate overloads end in bind. bind looks the five children up in declaration order and
 * builds the binding only if all are present. A missing child aborts with a NullPointerException
 * naming its resource, so callers never see a binding with a null field.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class LayoutTiktokCoverVideoOperateGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final ImageView ivRedPacket;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameRedPacket;

  @NonNull
  public final TextView tvGameSubTitle;

  /**
   * Private, so instances come only from bind after all five lookups succeed.
   */
  private LayoutTiktokCoverVideoOperateGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGameIcon, @NonNull ImageView ivRedPacket, @NonNull TextView tvGameName,
      @NonNull TextView tvGameRedPacket, @NonNull TextView tvGameSubTitle) {
    this.rootView = rootView;
    this.ivGameIcon = ivGameIcon;
    this.ivRedPacket = ivRedPacket;
    this.tvGameName = tvGameName;
    this.tvGameRedPacket = tvGameRedPacket;
    this.tvGameSubTitle = tvGameSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTiktokCoverVideoOperateGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params until the caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTiktokCoverVideoOperateGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches here; addView below does that
    // only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_tiktok_cover_video_operate_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTiktokCoverVideoOperateGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id assignment comes before its lookup, so the value left in id after a break names
      // the failed lookup. For example, it is R.id.ivRedPacket when the icon exists but the
      // red-packet image does not.
      id = R.id.ivGameIcon;
      ImageView ivGameIcon = rootView.findViewById(id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.ivRedPacket;
      ImageView ivRedPacket = rootView.findViewById(id);
      if (ivRedPacket == null) {
        break missingId;
      }

      // The labels are looked up after both images, so a layout lacking an image fails before any
      // label lookup runs.
      id = R.id.tvGameName;
      TextView tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvGameRedPacket;
      TextView tvGameRedPacket = rootView.findViewById(id);
      if (tvGameRedPacket == null) {
        break missingId;
      }

      id = R.id.tvGameSubTitle;
      TextView tvGameSubTitle = rootView.findViewById(id);
      if (tvGameSubTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new LayoutTiktokCoverVideoOperateGameBinding((ConstraintLayout) rootView, ivGameIcon,
          ivRedPacket, tvGameName, tvGameRedPacket, tvGameSubTitle);
    }
    // Converts the id of the failed lookup into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
