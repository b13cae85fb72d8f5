/*
 * Binds the views of the layout wan_game_business_layout_props_item_3 with the same fields,
 * lookups and failure handling as the item_2 binding. Inflation creates the tree and hands its
 * root to bind. bind resolves ivProps, ivPropsBg, tvPropsName and tvPropsTag by id under that
 * root. The result either holds all four views plus the ConstraintLayout root, or bind throws an
 * exception naming the first id it could not find.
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

public final class WanGameBusinessLayoutPropsItem3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProps;

  @NonNull
  public final ImageView ivPropsBg;

  @NonNull
  public final TextView tvPropsName;

  @NonNull
  public final TextView tvPropsTag;

  private WanGameBusinessLayoutPropsItem3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivProps, @NonNull ImageView ivPropsBg, @NonNull TextView tvPropsName,
      @NonNull TextView tvPropsTag) {
    this.rootView = rootView;
    this.ivProps = ivProps;
    this.ivPropsBg = ivPropsBg;
    this.tvPropsName = tvPropsName;
    this.tvPropsTag = tvPropsTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessLayoutPropsItem3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WanGameBusinessLayoutPropsItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still lets parent provide layout parameters. Attachment happens
    // only through the explicit addView when attachToParent is true.
    View root = inflater.inflate(R.layout.wan_game_business_layout_props_item_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessLayoutPropsItem3Binding bind(@NonNull View rootView) {
    // Before each lookup, id is set to that lookup's id. A failed lookup breaks out with id still
    // set, for example R.id.tvPropsTag when only that last view is absent.
    int id;
    missingId: {
      id = R.id.ivProps;
      // findViewById searches rootView and its descendants, so a view with this id anywhere under
      // the root satisfies the lookup.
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

      id = R.id.tvPropsTag;
      TextView tvPropsTag = (TextView) rootView.findViewById(id);
      if (tvPropsTag == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException.
      return new WanGameBusinessLayoutPropsItem3Binding((ConstraintLayout) rootView, ivProps,
          ivPropsBg, tvPropsName, tvPropsTag);
    }
    // The exception message ends with the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
