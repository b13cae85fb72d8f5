/*
 * Turns the dialog_tiktok_feedback layout into an object that holds its ConstraintLayout root and
 * one required text view, tvKnown. inflate builds the view tree and passes the root to bind. bind
 * returns a binding only when tvKnown is found and otherwise throws a NullPointerException that
 * names the missing resource.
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

public final class DialogTiktokFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvKnown;

  private DialogTiktokFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvKnown) {
    this.rootView = rootView;
    this.tvKnown = tvKnown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTiktokFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTiktokFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach step happens here rather than inside the inflater. Passing true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_tiktok_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTiktokFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // This block makes only one lookup, so a break always means tvKnown was not found under
    // rootView.
    missingId: {
      id = R.id.tvKnown;
      TextView tvKnown = rootView.findViewById(id);
      if (tvKnown == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new DialogTiktokFeedbackBinding((ConstraintLayout) rootView, tvKnown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
