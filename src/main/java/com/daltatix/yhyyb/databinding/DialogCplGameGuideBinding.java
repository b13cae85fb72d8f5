/*
 * This is the view binding for the game guide dialog. inflate builds the layout and passes its
 * root to bind. bind finds the close and more images, the game list RecyclerView, and the more and
 * title texts. bind keeps each view as a final field, so callers reach views without lookups. The
 * first absent id stops binding with an exception naming that resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class DialogCplGameGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RecyclerView rvGameList;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  private DialogCplGameGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivMore, @NonNull RecyclerView rvGameList, @NonNull TextView tvMore,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivMore = ivMore;
    this.rvGameList = rvGameList;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCplGameGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCplGameGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the parent only supplies layout params. Adding to the parent
    // happens next, and only on request.
    View root = inflater.inflate(R.layout.dialog_cpl_game_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCplGameGuideBinding bind(@NonNull View rootView) {
    int id;
    // The views are searched in field order. The first null breaks out, so only the first missing
    // view is reported even if several are absent.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.rvGameList;
      RecyclerView rvGameList = rootView.findViewById(id);
      if (rvGameList == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every view was found at this point. The root must be a ConstraintLayout for the cast.
      return new DialogCplGameGuideBinding((ConstraintLayout) rootView, ivClose, ivMore, rvGameList,
          tvMore, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the id that failed.
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
