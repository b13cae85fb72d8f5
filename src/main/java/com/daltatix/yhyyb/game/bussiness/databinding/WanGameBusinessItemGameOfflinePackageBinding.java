/*
 * Binds a LinearLayout-rooted item layout to a RecyclerView and three TextViews: a folder text, an
 * id-and-name text and a last-index text. The inflate overloads produce the view and delegate to
 * bind. bind looks the four children up in a fixed order and wraps them only if all exist. The
 * nested RecyclerView is only referenced here; its adapter and layout manager must be set by the
 * code that uses this binding.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;

public final class WanGameBusinessItemGameOfflinePackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGameFileList;

  @NonNull
  public final TextView tvGameFolder;

  @NonNull
  public final TextView tvGameIdName;

  @NonNull
  public final TextView tvLastIndex;

  private WanGameBusinessItemGameOfflinePackageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvGameFileList, @NonNull TextView tvGameFolder,
      @NonNull TextView tvGameIdName, @NonNull TextView tvLastIndex) {
    this.rootView = rootView;
    this.rvGameFileList = rvGameFileList;
    this.tvGameFolder = tvGameFolder;
    this.tvGameIdName = tvGameIdName;
    this.tvLastIndex = tvLastIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessItemGameOfflinePackageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent returns a detached root whose layout attributes are not converted into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WanGameBusinessItemGameOfflinePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; a true attachToParent adds it
    // afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.wan_game_business_item_game_offline_package, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessItemGameOfflinePackageBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is rvGameFileList, tvGameFolder, tvGameIdName, tvLastIndex; with the first two
    // found and tvGameIdName missing, id ends as R.id.tvGameIdName and tvLastIndex is skipped.
    missingId: {
      id = R.id.rvGameFileList;
      // The cast throws ClassCastException if the view with this id is not a RecyclerView.
      RecyclerView rvGameFileList = (RecyclerView) rootView.findViewById(id);
      if (rvGameFileList == null) {
        break missingId;
      }

      id = R.id.tvGameFolder;
      TextView tvGameFolder = (TextView) rootView.findViewById(id);
      if (tvGameFolder == null) {
        break missingId;
      }

      id = R.id.tvGameIdName;
      TextView tvGameIdName = (TextView) rootView.findViewById(id);
      if (tvGameIdName == null) {
        break missingId;
      }

      id = R.id.tvLastIndex;
      TextView tvLastIndex = (TextView) rootView.findViewById(id);
      if (tvLastIndex == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new WanGameBusinessItemGameOfflinePackageBinding((LinearLayout) rootView,
          rvGameFileList, tvGameFolder, tvGameIdName, tvLastIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Appends the missing id's full resource name to the exception message.
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
