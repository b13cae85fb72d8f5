/*
 * Binds the layout_welfare_center_enter_ui layout by inflating it directly into a required parent
 * and then binding that parent, so the parent also serves as the root. bind resolves four children
 * in order: the FrameLayout flOpen, the images ivBg and ivOpen, and the label tvOpen. It throws
 * NullPointerException naming the first one it cannot find.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class LayoutWelfareCenterEnterUiBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Because bind searches the whole tree under the parent, these fields can come from any depth,
   * and a view with the same id already inside parent may be matched first.
   */
  @NonNull
  public final FrameLayout flOpen;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final TextView tvOpen;

  private LayoutWelfareCenterEnterUiBinding(@NonNull View rootView, @NonNull FrameLayout flOpen,
      @NonNull ImageView ivBg, @NonNull ImageView ivOpen, @NonNull TextView tvOpen) {
    this.rootView = rootView;
    this.flOpen = flOpen;
    this.ivBg = ivBg;
    this.ivOpen = ivOpen;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWelfareCenterEnterUiBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The null check runs before inflation, so a null parent throws NullPointerException and
    // nothing is inflated.
    if (parent == null) {
      throw new NullPointerException(ObfuscatedStrings.decode(""));
    }
    // The two-argument inflate adds the layout's views to parent itself, so bind is handed parent
    // rather than a separate root.
    inflater.inflate(R.layout.layout_welfare_center_enter_ui, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutWelfareCenterEnterUiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for error reporting: the first missing id among flOpen, ivBg, ivOpen
      // and tvOpen is the one named.
      id = R.id.flOpen;
      FrameLayout flOpen = rootView.findViewById(id);
      if (flOpen == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivOpen;
      ImageView ivOpen = rootView.findViewById(id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      // The root stays a plain View, so no cast can fail here whatever the type of parent.
      return new LayoutWelfareCenterEnterUiBinding(rootView, flOpen, ivBg, ivOpen, tvOpen);
    }
    // Only reached through a break, with id still holding the failed lookup's constant.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
