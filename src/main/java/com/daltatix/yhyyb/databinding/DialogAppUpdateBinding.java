/*
 * This is the view binding for the app update dialog layout. inflate builds the layout and passes
 * its root to bind. bind finds the optional-update frame, close image, download progress view and
 * five text views, and keeps them as final fields. The search stops at the first id not found and
 * throws. Otherwise getRoot returns the root ConstraintLayout.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.daltatix.yhyyb.home.game_list_v2.more.OutsideJumpDownloadProgressView;
import com.lanmelor.ObfuscatedStrings;

public final class DialogAppUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flOptionalUpdate;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final OutsideJumpDownloadProgressView pbDownload;

  @NonNull
  public final TextView tvForceUpdate;

  @NonNull
  public final TextView tvOptionalSkip;

  @NonNull
  public final TextView tvOptionalUpdate;

  @NonNull
  public final TextView tvUpdateInfo;

  @NonNull
  public final TextView tvVersionName;

  private DialogAppUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flOptionalUpdate, @NonNull ImageView ivClose,
      @NonNull OutsideJumpDownloadProgressView pbDownload, @NonNull TextView tvForceUpdate,
      @NonNull TextView tvOptionalSkip, @NonNull TextView tvOptionalUpdate,
      @NonNull TextView tvUpdateInfo, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.flOptionalUpdate = flOptionalUpdate;
    this.ivClose = ivClose;
    this.pbDownload = pbDownload;
    this.tvForceUpdate = tvForceUpdate;
    this.tvOptionalSkip = tvOptionalSkip;
    this.tvOptionalUpdate = tvOptionalUpdate;
    this.tvUpdateInfo = tvUpdateInfo;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent and without attaching means the root's own layout attributes get no
    // parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the root takes that parent's layout
    // params. Attaching is then done separately below.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the first missing
    // view.
    int id;
    missingId: {
      id = R.id.flOptionalUpdate;
      FrameLayout flOptionalUpdate = rootView.findViewById(id);
      if (flOptionalUpdate == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pbDownload;
      OutsideJumpDownloadProgressView pbDownload = rootView.findViewById(id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.tvForceUpdate;
      TextView tvForceUpdate = rootView.findViewById(id);
      if (tvForceUpdate == null) {
        break missingId;
      }

      id = R.id.tvOptionalSkip;
      TextView tvOptionalSkip = rootView.findViewById(id);
      if (tvOptionalSkip == null) {
        break missingId;
      }

      id = R.id.tvOptionalUpdate;
      TextView tvOptionalUpdate = rootView.findViewById(id);
      if (tvOptionalUpdate == null) {
        break missingId;
      }

      id = R.id.tvUpdateInfo;
      TextView tvUpdateInfo = rootView.findViewById(id);
      if (tvUpdateInfo == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      TextView tvVersionName = rootView.findViewById(id);
      if (tvVersionName == null) {
        break missingId;
      }

      // This is reached only when all eight views were found. The cast requires the layout's root
      // to be a ConstraintLayout, or it throws ClassCastException.
      return new DialogAppUpdateBinding((ConstraintLayout) rootView, flOptionalUpdate, ivClose,
          pbDownload, tvForceUpdate, tvOptionalSkip, tvOptionalUpdate, tvUpdateInfo, tvVersionName);
    }
    // The exception message ends with the full resource name of the missing id, for example its
    // package, type and entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
