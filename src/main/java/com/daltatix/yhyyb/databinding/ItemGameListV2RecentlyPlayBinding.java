/*
 * Holds the recently-played row layout, whose LinearLayout root contains one RecyclerView. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up the RecyclerView
 * by id and returns a holder that keeps the root and that child for the caller.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class ItemGameListV2RecentlyPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvRecentlyPlay;

  private ItemGameListV2RecentlyPlayBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvRecentlyPlay) {
    this.rootView = rootView;
    this.rvRecentlyPlay = rvRecentlyPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameListV2RecentlyPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameListV2RecentlyPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params suited
    // to that parent's type. Attaching, when the caller asks for it, is done separately on the
    // next lines.
    View root = inflater.inflate(R.layout.item_game_list_v2_recently_play, parent, false);
    // attachToParent true requires a non-null parent. The one-argument inflate passes false, so it
    // never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameListV2RecentlyPlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that the failure path after the block can name the
      // view that was not found.
      id = R.id.rvRecentlyPlay;
      RecyclerView rvRecentlyPlay = rootView.findViewById(id);
      if (rvRecentlyPlay == null) {
        break missingId;
      }

      return new ItemGameListV2RecentlyPlayBinding((LinearLayout) rootView, rvRecentlyPlay);
    }
    // getResourceName turns the int id into its full package:type/name form, and the exception
    // message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
