/*
 * Exposes three TextViews inside a LinearLayout-rooted item layout: a child-count text, a size
 * text and a name text. inflate creates the view tree and passes the root to bind. bind requires
 * all three ids to be present before constructing the holder, so every public field is non-null
 * afterwards.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;

public final class WanGameBusinessItemGameOfflineFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFileChildCount;

  @NonNull
  public final TextView tvFileSize;

  /**
   * The id and field are both spelled tvFlieName; renaming one without the other breaks the lookup
   * below.
   */
  @NonNull
  public final TextView tvFlieName;

  private WanGameBusinessItemGameOfflineFileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFileChildCount, @NonNull TextView tvFileSize,
      @NonNull TextView tvFlieName) {
    this.rootView = rootView;
    this.tvFileChildCount = tvFileChildCount;
    this.tvFileSize = tvFileSize;
    this.tvFlieName = tvFlieName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessItemGameOfflineFileBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and ignores its layout attributes when building
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WanGameBusinessItemGameOfflineFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams at this point; the root is added to parent below only if
    // attachToParent is true, and that path needs parent to be non-null.
    View root = inflater.inflate(R.layout.wan_game_business_item_game_offline_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessItemGameOfflineFileBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each of the three searches, so whichever lookup returns null first
    // decides the id reported below.
    missingId: {
      id = R.id.tvFileChildCount;
      TextView tvFileChildCount = (TextView) rootView.findViewById(id);
      if (tvFileChildCount == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      TextView tvFileSize = (TextView) rootView.findViewById(id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tvFlieName;
      TextView tvFlieName = (TextView) rootView.findViewById(id);
      if (tvFlieName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new WanGameBusinessItemGameOfflineFileBinding((LinearLayout) rootView,
          tvFileChildCount, tvFileSize, tvFlieName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with the full resource name of the id that was not found.
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
