/*
 * Binds the enterprise-wx dialog layout, exposing the images ivBg, ivClose and ivQRCode and the
 * text view tvSave on a ConstraintLayout root. inflate creates the view tree, and bind resolves
 * the four ids in order, throwing on the first one missing.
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

public final class WanGameBusinessDialogEnterpriseWxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivQRCode;

  @NonNull
  public final TextView tvSave;

  private WanGameBusinessDialogEnterpriseWxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull ImageView ivQRCode,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivQRCode = ivQRCode;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessDialogEnterpriseWxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WanGameBusinessDialogEnterpriseWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets inflate build the root's layout parameters from
    // parent while still returning the root. The attach step that follows calls a method on
    // parent, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.wan_game_business_dialog_enterprise_wx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessDialogEnterpriseWxBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivBg, ivClose, ivQRCode, tvSave. If ivQRCode were missing, the break would leave
    // id at R.id.ivQRCode and tvSave would not be checked.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivQRCode;
      ImageView ivQRCode = (ImageView) rootView.findViewById(id);
      if (ivQRCode == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = (TextView) rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // Only reached after all four lookups succeed. The root cast requires a ConstraintLayout.
      return new WanGameBusinessDialogEnterpriseWxBinding((ConstraintLayout) rootView, ivBg,
          ivClose, ivQRCode, tvSave);
    }
    // Converts the failing id to its resource name so the thrown NullPointerException says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
