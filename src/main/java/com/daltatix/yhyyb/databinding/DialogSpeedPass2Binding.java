/*
 * Binds nine required children of the dialog_speed_pass_2 layout to final fields: close and enter
 * icons, three game icons, three game text views and a red bag icon. Both inflate overloads pass
 * the unattached tree to bind, which resolves every id in a fixed order. bind throws on the first
 * id it cannot find, so a returned binding has no null fields.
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

public final class DialogSpeedPass2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEnter;

  /**
   * ivGame1 to ivGame3 share one type and are told apart only by id, so a swapped id in the layout
   * would bind the wrong view without any error.
   */
  @NonNull
  public final ImageView ivGame1;

  @NonNull
  public final ImageView ivGame2;

  @NonNull
  public final ImageView ivGame3;

  @NonNull
  public final ImageView ivRedBag;

  @NonNull
  public final TextView tvGame1;

  @NonNull
  public final TextView tvGame2;

  @NonNull
  public final TextView tvGame3;

  private DialogSpeedPass2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivEnter, @NonNull ImageView ivGame1, @NonNull ImageView ivGame2,
      @NonNull ImageView ivGame3, @NonNull ImageView ivRedBag, @NonNull TextView tvGame1,
      @NonNull TextView tvGame2, @NonNull TextView tvGame3) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivEnter = ivEnter;
    this.ivGame1 = ivGame1;
    this.ivGame2 = ivGame2;
    this.ivGame3 = ivGame3;
    this.ivRedBag = ivRedBag;
    this.tvGame1 = tvGame1;
    this.tvGame2 = tvGame2;
    this.tvGame3 = tvGame3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpeedPass2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpeedPass2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_speed_pass_2, parent, false);
    if (attachToParent) {
      // parent is used without a null check, so attachToParent true requires a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpeedPass2Binding bind(@NonNull View rootView) {
    int id;
    // All image views are checked before the text views; if ivRedBag and tvGame2 are both missing,
    // only ivRedBag is reported.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivEnter;
      ImageView ivEnter = rootView.findViewById(id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.ivGame1;
      ImageView ivGame1 = rootView.findViewById(id);
      if (ivGame1 == null) {
        break missingId;
      }

      id = R.id.ivGame2;
      ImageView ivGame2 = rootView.findViewById(id);
      if (ivGame2 == null) {
        break missingId;
      }

      id = R.id.ivGame3;
      ImageView ivGame3 = rootView.findViewById(id);
      if (ivGame3 == null) {
        break missingId;
      }

      id = R.id.ivRedBag;
      ImageView ivRedBag = rootView.findViewById(id);
      if (ivRedBag == null) {
        break missingId;
      }

      id = R.id.tvGame1;
      TextView tvGame1 = rootView.findViewById(id);
      if (tvGame1 == null) {
        break missingId;
      }

      id = R.id.tvGame2;
      TextView tvGame2 = rootView.findViewById(id);
      if (tvGame2 == null) {
        break missingId;
      }

      id = R.id.tvGame3;
      TextView tvGame3 = rootView.findViewById(id);
      if (tvGame3 == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; rootView must be a ConstraintLayout for this
      // cast.
      return new DialogSpeedPass2Binding((ConstraintLayout) rootView, ivClose, ivEnter, ivGame1,
          ivGame2, ivGame3, ivRedBag, tvGame1, tvGame2, tvGame3);
    }
    // id still names the lookup that failed, and its resource name ends the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
