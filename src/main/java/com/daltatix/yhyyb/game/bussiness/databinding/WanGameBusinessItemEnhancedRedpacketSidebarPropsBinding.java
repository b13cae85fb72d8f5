/*
 * Holds references to one ImageView and two TextViews of a ConstraintLayout-rooted item layout.
 * The TextViews are a count text and a tag text. The inflate overloads inflate the layout and hand
 * the root to bind. bind searches for each child in order and throws naming the first missing id.
 * Because bind takes any view, the same holder works for views inflated by the caller or by a list
 * adapter.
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

public final class WanGameBusinessItemEnhancedRedpacketSidebarPropsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProps;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPropsTag;

  private WanGameBusinessItemEnhancedRedpacketSidebarPropsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivProps, @NonNull TextView tvNum, @NonNull TextView tvPropsTag) {
    this.rootView = rootView;
    this.ivProps = ivProps;
    this.tvNum = tvNum;
    this.tvPropsTag = tvPropsTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessItemEnhancedRedpacketSidebarPropsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are generated from the root's layout attributes and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WanGameBusinessItemEnhancedRedpacketSidebarPropsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs;
    // attachToParent true then adds it to parent, requiring a non-null parent.
    View root = inflater.inflate(R.layout.wan_game_business_item_enhanced_redpacket_sidebar_props, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessItemEnhancedRedpacketSidebarPropsBinding bind(
      @NonNull View rootView) {
    int id;
    // The order is ivProps, tvNum, tvPropsTag, and id is set before each search; for example, a
    // missing tvNum leaves id as R.id.tvNum and tvPropsTag is not looked up.
    missingId: {
      id = R.id.ivProps;
      ImageView ivProps = (ImageView) rootView.findViewById(id);
      if (ivProps == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = (TextView) rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvPropsTag;
      TextView tvPropsTag = (TextView) rootView.findViewById(id);
      if (tvPropsTag == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new WanGameBusinessItemEnhancedRedpacketSidebarPropsBinding((ConstraintLayout) rootView,
          ivProps, tvNum, tvPropsTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing id.
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
