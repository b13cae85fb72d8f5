/*
 * Binds the layout_speed_pass_enter_ui layout, which is inflated straight into a parent supplied
 * by the caller rather than into a root of its own. inflate requires that parent, adds the
 * layout's views to it, then calls bind on the parent. The binding's root is therefore the parent
 * itself, and its only looked-up child is ivOpen.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class LayoutSpeedPassEnterUiBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivOpen;

  private LayoutSpeedPassEnterUiBinding(@NonNull View rootView, @NonNull ImageView ivOpen) {
    this.rootView = rootView;
    this.ivOpen = ivOpen;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpeedPassEnterUiBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent is checked at run time despite the annotation; null throws NullPointerException
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException(ObfuscatedStrings.decode(""));
    }
    // The two-argument inflate attaches the inflated content to parent directly, so no addView
    // call follows.
    inflater.inflate(R.layout.layout_speed_pass_enter_ui, parent);
    // bind searches the whole parent, so an ivOpen already inside parent before this call could be
    // found instead of the new one.
    return bind(parent);
  }

  @NonNull
  public static LayoutSpeedPassEnterUiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivOpen;
      ImageView ivOpen = rootView.findViewById(id);
      if (ivOpen == null) {
        break missingId;
      }

      // No cast here: the root stays a plain View, whatever type of parent was passed in.
      return new LayoutSpeedPassEnterUiBinding(rootView, ivOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when ivOpen was not found; the message ends with its resource name.
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
