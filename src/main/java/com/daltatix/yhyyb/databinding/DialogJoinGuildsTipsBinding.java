/*
 * Wraps the dialog_join_guilds_tips layout, whose ConstraintLayout root holds three required text
 * views, in a binding with one final field each. inflate produces the tree, and bind checks each
 * id in turn, throwing on the first absent view.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class DialogJoinGuildsTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTips;

  private DialogJoinGuildsTipsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvGo,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.tvGo = tvGo;
    this.tvSubTitle = tvSubTitle;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinGuildsTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinGuildsTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout params but never attached by the
    // inflater, so the optional addView below is the only attachment.
    View root = inflater.inflate(R.layout.dialog_join_guilds_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinGuildsTipsBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the constructor and falls through to the error path, with id
    // naming that view; if tvSubTitle is missing, tvGo passes and tvTips is never searched.
    missingId: {
      id = R.id.tvGo;
      TextView tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new DialogJoinGuildsTipsBinding((ConstraintLayout) rootView, tvGo, tvSubTitle, tvTips);
    }
    // This is only reached on a miss; the message ends with the resource name of the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
