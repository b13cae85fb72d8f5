/*
 * Gives typed access to the close icon and three text views of the dialog_guilds_explanations_tips
 * layout. Both inflate overloads end in bind, which resolves the four ids in order. bind either
 * returns a binding with every field set or throws a NullPointerException naming the first missing
 * id.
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

public final class DialogGuildsExplanationsTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvJoin;

  private DialogGuildsExplanationsTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvCreate, @NonNull TextView tvInfo,
      @NonNull TextView tvJoin) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCreate = tvCreate;
    this.tvInfo = tvInfo;
    this.tvJoin = tvJoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuildsExplanationsTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the root gets no layout params from a container
    // and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuildsExplanationsTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent instead of the layout root, which bind
    // needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_guilds_explanations_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuildsExplanationsTipsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so the code after the block can name whichever view was
    // missing.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      TextView tvCreate = rootView.findViewById(id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvJoin;
      TextView tvJoin = rootView.findViewById(id);
      if (tvJoin == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root element is a ConstraintLayout.
      return new DialogGuildsExplanationsTipsBinding((ConstraintLayout) rootView, ivClose, tvCreate,
          tvInfo, tvJoin);
    }
    // Reached only on a miss; the missing view's resource name is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
