/*
 * This is the view binding for the exit dialog. inflate builds the layout, and bind finds the
 * cancel text, close image, confirm text and tip text in that order and keeps them as fields. The
 * first view not found stops binding with an exception naming its id.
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

public final class DialogExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView exitCancelText;

  @NonNull
  public final ImageView exitCloseImg;

  @NonNull
  public final TextView exitConfirmText;

  @NonNull
  public final TextView exitTipText;

  private DialogExitBinding(@NonNull ConstraintLayout rootView, @NonNull TextView exitCancelText,
      @NonNull ImageView exitCloseImg, @NonNull TextView exitConfirmText,
      @NonNull TextView exitTipText) {
    this.rootView = rootView;
    this.exitCancelText = exitCancelText;
    this.exitCloseImg = exitCloseImg;
    this.exitConfirmText = exitConfirmText;
    this.exitTipText = exitTipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, with attachToRoot false. A true attachToParent then
    // adds the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block leaves id set to the first lookup that returned null. The later
    // views are not searched.
    missingId: {
      id = R.id.exitCancelText;
      TextView exitCancelText = rootView.findViewById(id);
      if (exitCancelText == null) {
        break missingId;
      }

      id = R.id.exitCloseImg;
      ImageView exitCloseImg = rootView.findViewById(id);
      if (exitCloseImg == null) {
        break missingId;
      }

      id = R.id.exitConfirmText;
      TextView exitConfirmText = rootView.findViewById(id);
      if (exitConfirmText == null) {
        break missingId;
      }

      id = R.id.exitTipText;
      TextView exitTipText = rootView.findViewById(id);
      if (exitTipText == null) {
        break missingId;
      }

      // All four views were found. The cast fails with ClassCastException unless the root is a
      // ConstraintLayout.
      return new DialogExitBinding((ConstraintLayout) rootView, exitCancelText, exitCloseImg,
          exitConfirmText, exitTipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with the full resource name of the absent id.
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
