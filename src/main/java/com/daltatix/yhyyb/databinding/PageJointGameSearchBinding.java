/*
 * Binds the page_joint_game_search layout, a LinearLayout root holding five views: the EditText
 * etSearch, the FrameLayout flContainer, the ImageViews ivBack and ivSearchDelete, and the
 * TextView tvSearch. Inflation always goes through bind, which looks the views up by id in that
 * order. It stops at the first one missing, so a returned binding always has all five views
 * non-null.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class PageJointGameSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearchDelete;

  @NonNull
  public final TextView tvSearch;

  private PageJointGameSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivBack,
      @NonNull ImageView ivSearchDelete, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flContainer = flContainer;
    this.ivBack = ivBack;
    this.ivSearchDelete = ivSearchDelete;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageJointGameSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the result is detached and any later attachment is up to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageJointGameSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at this step; if attachToParent is true, parent must
    // not be null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.page_joint_game_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageJointGameSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each overwrites id first. Trace: with etSearch and
    // flContainer present but ivBack absent, the block breaks with id equal to R.id.ivBack, and
    // ivSearchDelete and tvSearch are never searched.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSearchDelete;
      ImageView ivSearchDelete = rootView.findViewById(id);
      if (ivSearchDelete == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root element is a LinearLayout; another root type
      // fails here with ClassCastException rather than with the missing-id error.
      return new PageJointGameSearchBinding((LinearLayout) rootView, etSearch, flContainer, ivBack,
          ivSearchDelete, tvSearch);
    }
    // Converts the failing id into its full resource name so the exception identifies which of the
    // five views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
