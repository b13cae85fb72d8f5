/*
 * This is the view binding for the game intention dialog. inflate builds the layout and hands its
 * root to bind. bind looks up the game list RecyclerView, the cancel text and the confirm text, in
 * that order. The first absent id stops binding with an exception naming that resource.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class DialogGameIntentionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvGameList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private DialogGameIntentionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvGameList, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.rvGameList = rvGameList;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameIntentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameIntentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the root use the parent's layout params without joining it yet.
    View root = inflater.inflate(R.layout.dialog_game_intention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameIntentionBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so after a break it names the missing view.
    missingId: {
      id = R.id.rvGameList;
      RecyclerView rvGameList = rootView.findViewById(id);
      if (rvGameList == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // All three views exist here. The root must be a ConstraintLayout for this cast.
      return new DialogGameIntentionBinding((ConstraintLayout) rootView, rvGameList, tvCancel,
          tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of the missing id.
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
