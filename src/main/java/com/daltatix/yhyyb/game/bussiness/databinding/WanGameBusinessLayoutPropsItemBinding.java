/*
 * Binds the views of the layout wan_game_business_layout_props_item. Unlike the item_2 and item_3
 * bindings, the fourth view here is a StrokeTextView with id tvPropsNum rather than a tag
 * TextView. inflate builds the tree and passes its root to bind. bind looks up the four views in
 * field order and stores them with the ConstraintLayout root. If any lookup returns null, bind
 * throws an exception that names the missing id.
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
import com.daltatix.yhyyb.game.bussiness.widget.StrokeTextView;

public final class WanGameBusinessLayoutPropsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProps;

  @NonNull
  public final ImageView ivPropsBg;

  @NonNull
  public final TextView tvPropsName;

  @NonNull
  public final StrokeTextView tvPropsNum;

  private WanGameBusinessLayoutPropsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivProps, @NonNull ImageView ivPropsBg, @NonNull TextView tvPropsName,
      @NonNull StrokeTextView tvPropsNum) {
    this.rootView = rootView;
    this.ivProps = ivProps;
    this.ivPropsBg = ivPropsBg;
    this.tvPropsName = tvPropsName;
    this.tvPropsNum = tvPropsNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessLayoutPropsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WanGameBusinessLayoutPropsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root and not parent. That
    // view is what bind receives.
    View root = inflater.inflate(R.layout.wan_game_business_layout_props_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessLayoutPropsItemBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so after a break it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.ivProps;
      ImageView ivProps = (ImageView) rootView.findViewById(id);
      if (ivProps == null) {
        break missingId;
      }

      id = R.id.ivPropsBg;
      ImageView ivPropsBg = (ImageView) rootView.findViewById(id);
      if (ivPropsBg == null) {
        break missingId;
      }

      id = R.id.tvPropsName;
      TextView tvPropsName = (TextView) rootView.findViewById(id);
      if (tvPropsName == null) {
        break missingId;
      }

      id = R.id.tvPropsNum;
      // Only a null result is handled here. A view with id tvPropsNum that is not a StrokeTextView
      // fails this cast with ClassCastException instead.
      StrokeTextView tvPropsNum = (StrokeTextView) rootView.findViewById(id);
      if (tvPropsNum == null) {
        break missingId;
      }

      // The root cast also throws ClassCastException when the inflated root is not a
      // ConstraintLayout.
      return new WanGameBusinessLayoutPropsItemBinding((ConstraintLayout) rootView, ivProps,
          ivPropsBg, tvPropsName, tvPropsNum);
    }
    // This uses the id left by the failed lookup to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
