/*
 * Wraps a list-item layout rooted in a LinearLayout that holds only a begin-time text; inflate
 * inflates it and bind confirms that text exists before building the binding.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class ItemOutsideJumpGameListBeginTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBeginTime;

  private ItemOutsideJumpGameListBeginTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBeginTime) {
    this.rootView = rootView;
    this.tvBeginTime = tvBeginTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutsideJumpGameListBeginTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutsideJumpGameListBeginTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent, if given, only supplies layout params; the
    // explicit addView below attaches the root once and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_outside_jump_game_list_begin_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutsideJumpGameListBeginTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvBeginTime;
      TextView tvBeginTime = rootView.findViewById(id);
      // The only failure path: without tvBeginTime, bind throws with that id's resource name.
      if (tvBeginTime == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ItemOutsideJumpGameListBeginTimeBinding((LinearLayout) rootView, tvBeginTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
